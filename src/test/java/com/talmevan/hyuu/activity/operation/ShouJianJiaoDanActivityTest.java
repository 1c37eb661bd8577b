/*
 * Checks the ShouJianJiaoDan screen under type 11: refusals until a next site and a number are
 * given, a single save with its repeat, and a save by the serial-port engine with no tap on
 * submit.
 */
package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataShouJianJiaoDan;
import com.talmevan.hyuu.db.DBUtil;

import org.junit.Test;

public class ShouJianJiaoDanActivityTest extends ScanScreenSupport {
	@Test
	public void savesAHandedInWaybillOnce() {
		ShouJianJiaoDanActivity a = open(R.id.layout_fra1_11, ShouJianJiaoDanActivity.class);
		refused(a, 11, R.string.selectnextsite);
		pick(a, R.id.select_next, SelectNetActivity.SelectNet, net(1002, "North hub"));
		refused(a, 11, R.string.enterorderno);
		int id = savesOnce(a, 11, R.id.et_no, "YT100011", R.string.ordernoexist);
		DataShouJianJiaoDan row = DBUtil.getDataShouJianJiaoDanById(a, id);
		assertEquals("YT100011 North hub 1002", row.getOrdernumber() + " " + row.getNextstation() + " " + row.getNextstationid());
		detailList(a, 11);
	}

	@Test
	public void engineScanSavesTheCode() throws Exception {
		useDevice(3);
		ShouJianJiaoDanActivity a = open(R.id.layout_fra1_11, ShouJianJiaoDanActivity.class);
		pick(a, R.id.select_next, SelectNetActivity.SelectNet, net(1002, "North hub"));
		// The condition stops resending once a record exists, so sends swallowed by engine
		// detection do not lead to a double save.
		engineScan("YT300011", () -> !saved(11).isEmpty());
		savedOnce(11, "YT300011");
		assertEquals("", text(a, R.id.et_no));
	}
}
