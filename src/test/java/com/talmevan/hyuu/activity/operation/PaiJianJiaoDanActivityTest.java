/*
 * Walks the PaiJianJiaoDan screen through its save rules in the order it checks them under type
 * 12: no worker, then no number, then a saved number and its repeat, before reading the row back
 * by the id savesOnce returned.
 */
package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataPaiJianJiaoDan;
import com.talmevan.hyuu.db.DBUtil;

import org.junit.Test;

public class PaiJianJiaoDanActivityTest extends ScanScreenSupport {
	@Test
	public void savesADeliveryHandInOnce() {
		PaiJianJiaoDanActivity a = open(R.id.layout_fra1_12, PaiJianJiaoDanActivity.class);
		refused(a, 12, R.string.selectpickmember);
		pick(a, R.id.select_pre, SelectWorkerActivity.SelectWorker,
				new Intent().putExtra("dispatchid", 7).putExtra("dispatchname", "Courier Li"));
		refused(a, 12, R.string.enterorderno);
		int id = savesOnce(a, 12, R.id.et_no, "YT100012", R.string.ordernoexist);
		DataPaiJianJiaoDan row = DBUtil.getDataPaiJianJiaoDanById(a, id);
		// One joined string checks number, name and id together; the name and the 7 come from the
		// extras passed to pick.
		assertEquals("YT100012 Courier Li 7", row.getOrdernumber() + " " + row.getDispatchname() + " " + row.getDispatchid());
		detailList(a, 12);
	}
}
