/*
 * Checks the FaChe screen, reached from tile layout_fra1_15 and saved under classify 15. The test
 * answers each picker with a result Intent in the order the screen demands: the save is refused
 * until the next site is picked, then the plate, then a trip number. It then reads back the trip
 * row by id and its extra row by the same id, and opens the detail list.
 */
package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataFaChe;
import com.talmevan.hyuu.bean.DataFaDaochenewdata;
import com.talmevan.hyuu.db.DBUtil;

import org.junit.Test;

public class FaCheActivityTest extends ScanScreenSupport {
	/** FaChe keys its record on the trip number (车次), not on a waybill. */
	@Test
	public void savesADepartingTripOnce() {
		FaCheActivity a = open(R.id.layout_fra1_15, FaCheActivity.class);
		refused(a, 15, R.string.selectnextsite);
		// select_pre supplies the next site on this screen: the refusal before it asks for
		// selectnextsite, and the picked net is stored as nextstation and nextstationid.
		pick(a, R.id.select_pre, SelectNetActivity.SelectNet, net(1002, "North hub"));
		refused(a, 15, R.string.selectlicensenumber);
		pick(a, R.id.select_chepaihao, SelectChePaiHaoActivity.SelectChePaiHao,
				new Intent().putExtra("carid", 5).putExtra("carplate", "YUE-A12345"));
		refused(a, 15, R.string.entertrainnumber);
		pick(a, R.id.select_destination, SelectDestinationActivity.SelectDestination, net(21, "Guangzhou"));
		pick(a, R.id.select_shift, SelectScanShiftActivity.SelectShift,
				new Intent().putExtra("shiftid", 3L).putExtra("shiftname", "Night"));
		type(a, R.id.et_expressweight, "12.5");
		int id = savesOnce(a, 15, R.id.et_carnumber, "T0815", R.string.trainnumberexist);
		DataFaChe row = DBUtil.getDataFaCheById(a, id);
		assertEquals("T0815 YUE-A12345 5 North hub 1002", row.getCarnumber() + " " + row.getCarplate() + " "
				+ row.getCarid() + " " + row.getNextstation() + " " + row.getNextstationid());
		// The value 1 selects the departing-trip extra row; DaoChe's arrivals use 2 in the same
		// table.
		DataFaDaochenewdata more = DBUtil.getDataFaDaochenewdataByID(a, id, 1);
		assertEquals("Night Guangzhou 21 12.5", more.getShift() + " " + more.getDest() + " " + more.getDestid() + " " + more.getExpressweight());
		detailList(a, 15);
	}
}
