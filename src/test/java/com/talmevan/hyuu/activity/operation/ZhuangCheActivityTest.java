/*
 * Drives ZhuangCheActivity, opened from tile layout_fra1_13, through its checks one field at a
 * time, saves waybill YT100013 under type 13 and reads the stored row back from the database. It
 * then builds DetailListActivity from the intent detailList gives for type 13 and checks that the
 * list holds that one waybill with the 装车 label.
 */
package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataZhuangChe;
import com.talmevan.hyuu.db.DBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ZhuangCheActivityTest extends ScanScreenSupport {
	@Test
	public void savesALoadedWaybillOnceAndListsItAsNotUploaded() {
		ZhuangCheActivity a = open(R.id.layout_fra1_13, ZhuangCheActivity.class);
		// The refused checks alternate with the fills, and each one names the string for the field
		// that is still blank at that point: trip number, plate, next site, then order number.
		refused(a, 13, R.string.entertrainnumber);
		type(a, R.id.et_carnumber, "T0815");
		refused(a, 13, R.string.selectlicensenumber);
		pick(a, R.id.select_chepaihao, SelectChePaiHaoActivity.SelectChePaiHao,
				new Intent().putExtra("carid", 5).putExtra("carplate", "YUE-A12345"));
		refused(a, 13, R.string.selectnextsite);
		pick(a, R.id.select_next, SelectNetActivity.SelectNet, net(1002, "North hub"));
		refused(a, 13, R.string.enterorderno);
		// savesOnce is given the et_no field, the waybill and the ordernoexist string id, and
		// returns the id used to read the row back below.
		int id = savesOnce(a, 13, R.id.et_no, "YT100013", R.string.ordernoexist);
		DataZhuangChe row = DBUtil.getDataZhuangCheById(a, id);
		// The six fields are joined into one string so that a single assertion shows every
		// mismatch. The expected values are the ones typed and picked above: trip T0815, plate
		// YUE-A12345, car id 5 and station 1002.
		assertEquals("YT100013 T0815 YUE-A12345 5 North hub 1002", row.getOrdernumber() + " " + row.getCarnumber() + " "
				+ row.getCarplate() + " " + row.getCarid() + " " + row.getNextstation() + " " + row.getNextstationid());

		DetailListActivity list = Robolectric.buildActivity(DetailListActivity.class, detailList(a, 13)).setup().get();
		ListView rows = list.findViewById(R.id.listview);
		assertEquals(1, rows.getAdapter().getCount());
		// A null convertView makes the adapter build row 0 afresh, so the check sees it as first
		// drawn.
		View shown = rows.getAdapter().getView(0, null, rows);
		assertEquals("YT100013", ((TextView) shown.findViewById(R.id.item_datalist_no)).getText().toString());
		assertEquals("装车", ((TextView) shown.findViewById(R.id.item_datalist_type)).getText().toString());
	}
}
