/*
 * Checks the ChaiDai screen, reached from tile layout_fra1_10 and saved under classify 10, through
 * ScanScreenSupport. A save is refused until a bag number and then a waybill number are entered,
 * and a waybill saves only once. On device 1, a phone scan saves the scanned code and leaves the
 * number field empty.
 */
package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataCaiDai;
import com.talmevan.hyuu.db.DBUtil;

import org.junit.Test;

public class ChaiDaiActivityTest extends ScanScreenSupport {
	@Test
	public void savesAnUnbaggedWaybillOnce() {
		ChaiDaiActivity a = open(R.id.layout_fra1_10, ChaiDaiActivity.class);
		refused(a, 10, R.string.enterbelongbag);
		type(a, R.id.et_qianshou, "BAG0001");
		refused(a, 10, R.string.enterorderno);
		int id = savesOnce(a, 10, R.id.et_no, "YT100010", R.string.ordernoexist);
		DataCaiDai row = DBUtil.getDataCaiDaiById(a, id);
		assertEquals("BAG0001 YT100010 1001", row.getBagNumber() + " " + row.getOrdernumber() + " " + row.getScannetnumber());
		detailList(a, 10);
	}

	@Test
	public void phoneScanSavesTheCode() throws Exception {
		useDevice(1);
		ChaiDaiActivity a = open(R.id.layout_fra1_10, ChaiDaiActivity.class);
		type(a, R.id.et_qianshou, "BAG0001");
		phoneScan(a, "YT200010");
		savedOnce(10, "YT200010");
		assertEquals("", text(a, R.id.et_no));
	}
}
