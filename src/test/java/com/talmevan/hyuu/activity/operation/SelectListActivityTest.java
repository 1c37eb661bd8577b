/*
 * Each test logs in, downloads the base data through the data-update screen and returns to the
 * main screen, then opens scan screens from their tiles and drives their pickers. pick is the
 * shared step: it starts the real picker activity, so its rows come from the downloaded data, then
 * replays the picker's own result code and intent into the caller and idles the main looper so the
 * caller has handled the result before its views are read. text is also imported by
 * SelectAddrActivityTest.
 */
package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.activity.mine.DataUpdateActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Select… pickers list what 数据更新 stored for network 1001, and the row tapped comes back to each screen that
 * opens the picker and shows there. Each pick takes the second row, so a picker that ignores the position fails.
 */
public class SelectListActivityTest extends AppTestSupport {
	MainActivity main;

	@Before
	public void loginAndDownloadBaseData() {
		main = openMain(ACCOUNT);
		// The download must finish before any picker opens, since the pickers list what it stored;
		// without it the row-1 check in pick cannot pass.
		DataUpdateActivityTest.updateAll(DataUpdateActivityTest.openDataUpdate(main));
		click(main, R.id.activity_main_layout1);
		// Flushes work posted by the click above before a test taps any tile.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a scan screen from its Fragment1 tile. */
	<T extends Activity> T open(int tile, Class<T> type) {
		click(main, tile);
		return next(main, type);
	}

	/**
	 * Taps the caller's select view, checks the picker lists {@code shown} in its second row, taps that row and hands
	 * the picker's result back to the caller; returns the result intent.
	 */
	static Intent pick(Activity caller, int selectView, Class<? extends SelectListActivity> type, String shown) {
		click(caller, selectView);
		SelectListActivity picker = next(caller, type);
		ListView list = (ListView) picker.findViewById(R.id.listview);
		// The message puts the listed row first, so a failed check shows what the picker actually
		// showed.
		assertTrue(list.getAdapter().getItem(1) + " lacks " + shown, list.getAdapter().getItem(1).toString().contains(shown));
		// The view is null and position and id are both 1, so a picker that ignored the position
		// would hand back a different row.
		list.performItemClick(null, 1, 1);
		// The picker has to finish itself on the tap; one that stayed open fails here before any
		// result is delivered.
		assertTrue(picker.isFinishing());
		Intent data = shadowOf(picker).getResultIntent();
		// The picker's own intent serves as the request and its own code as the result code, so
		// the caller receives exactly what the picker set.
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), data);
		// Runs anything the caller posted on receiving the result, so the text checked next is
		// current.
		shadowOf(Looper.getMainLooper()).idle();
		return data;
	}

	/**
	 * The cast also covers the spinners SelectAddrActivityTest reads with it.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void siteDestinationWorkerAndCarrierComeBackToTheScanScreens() {
		FaJianActivity faJian = open(R.id.layout_fra1_2, FaJianActivity.class);
		// getIntExtra falls back to 0, so a missing netid fails rather than passing; row 1 of the
		// downloaded sites carries netid 2.
		assertEquals(2, pick(faJian, R.id.select_next, SelectNetActivity.class, "广州天河网点").getIntExtra("netid", 0));
		assertEquals(2, pick(faJian, R.id.select_destination, SelectDestinationActivity.class, "深圳").getIntExtra("netid", 0));
		// Both views are checked after both picks, so a second pick that overwrote the first field
		// would show here.
		assertEquals("广州天河网点", text(faJian, R.id.select_next));
		assertEquals("深圳", text(faJian, R.id.select_destination));

		DaoJianActivity daoJian = open(R.id.layout_fra1_3, DaoJianActivity.class);
		pick(daoJian, R.id.select_pre, SelectNetActivity.class, "广州天河网点");
		pick(daoJian, R.id.select_destination, SelectDestinationActivity.class, "深圳");
		assertEquals("广州天河网点", text(daoJian, R.id.select_pre));
		assertEquals("深圳", text(daoJian, R.id.select_destination));

		ShouJianJiaoDanActivity jiaoDan = open(R.id.layout_fra1_11, ShouJianJiaoDanActivity.class);
		pick(jiaoDan, R.id.select_next, SelectNetActivity.class, "广州天河网点");
		assertEquals("广州天河网点", text(jiaoDan, R.id.select_next));

		PaiJianActivity paiJian = open(R.id.layout_fra1_4, PaiJianActivity.class);
		// Workers come back under dispatchid instead of netid; row 1, 李四, has id 2.
		assertEquals(2, pick(paiJian, R.id.select_pre, SelectWorkerActivity.class, "李四").getIntExtra("dispatchid", 0));
		assertEquals("李四", text(paiJian, R.id.select_pre));

		PaiJianJiaoDanActivity paiJiaoDan = open(R.id.layout_fra1_12, PaiJianJiaoDanActivity.class);
		pick(paiJiaoDan, R.id.select_pre, SelectWorkerActivity.class, "李四");
		assertEquals("李四", text(paiJiaoDan, R.id.select_pre));

		ZhuanDaiLiActivity zhuan = open(R.id.layout_fra1_6, ZhuanDaiLiActivity.class);
		// Carriers come back as a string code in num rather than a numeric id.
		assertEquals("YH", pick(zhuan, R.id.select_next, SelectCarrierActivity.class, "远航快运").getStringExtra("num"));
		assertEquals("远航快运", text(zhuan, R.id.select_next));

		// 问题件 picks its problem type from a spinner over the downloaded problem types (row 0 is the prompt).
		WenTiJianActivity wenTi = open(R.id.layout_fra1_7, WenTiJianActivity.class);
		click(wenTi, R.id.spinner_itemtype);
		ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Four entries: the prompt in row 0 plus three downloaded types.
		assertEquals(4, types.getAdapter().getCount());
		// Row 2 is the second type after the prompt; the screen's id is then checked as 2.
		types.performItemClick(null, 2, 2);
		assertEquals("电话无人接听", text(wenTi, R.id.spinner_itemtype));
		assertEquals(2, wenTi.id);
	}

	@Test
	public void vehicleSiteDestinationAndShiftComeBackToTheVehicleScreens() {
		ZhuangCheActivity zhuangChe = open(R.id.layout_fra1_13, ZhuangCheActivity.class);
		// The plate itself lands in the et_chepaihao field, not in the select view that was
		// tapped.
		assertEquals(2, pick(zhuangChe, R.id.select_chepaihao, SelectChePaiHaoActivity.class, "粤A67890").getIntExtra("carid", 0));
		pick(zhuangChe, R.id.select_next, SelectNetActivity.class, "广州天河网点");
		assertEquals("粤A67890", text(zhuangChe, R.id.et_chepaihao));
		assertEquals("广州天河网点", text(zhuangChe, R.id.select_next));

		XieCheActivity xieChe = open(R.id.layout_fra1_14, XieCheActivity.class);
		pick(xieChe, R.id.select_chepaihao, SelectChePaiHaoActivity.class, "粤A67890");
		pick(xieChe, R.id.select_pre, SelectNetActivity.class, "广州天河网点");
		assertEquals("粤A67890", text(xieChe, R.id.et_chepaihao));
		assertEquals("广州天河网点", text(xieChe, R.id.select_pre));

		// FaChe and DaoChe take the same four picks and show them under the same view ids, so one
		// loop drives both and only the tile differs.
		for (Class<? extends Activity> type : new Class[]{FaCheActivity.class, DaoCheActivity.class}) {
			Activity car = open(type == FaCheActivity.class ? R.id.layout_fra1_15 : R.id.layout_fra1_16, type);
			pick(car, R.id.select_chepaihao, SelectChePaiHaoActivity.class, "粤A67890");
			pick(car, R.id.select_pre, SelectNetActivity.class, "广州天河网点");
			pick(car, R.id.select_destination, SelectDestinationActivity.class, "深圳");
			// shiftid is read as a long, unlike the int ids of the other pickers; the 2L keeps
			// assertEquals on its long overload.
			assertEquals(2L, pick(car, R.id.select_shift, SelectScanShiftActivity.class, "晚班").getLongExtra("shiftid", 0));
			assertEquals("粤A67890", text(car, R.id.et_chepaihao));
			assertEquals("广州天河网点", text(car, R.id.select_pre));
			assertEquals("深圳", text(car, R.id.select_destination));
			assertEquals("晚班", text(car, R.id.select_shift));
		}
	}

	@Test
	public void destinationAndCustomerComeBackToShouJian() {
		ShouJianActivity shouJian = open(R.id.layout_fra1_1, ShouJianActivity.class);
		pick(shouJian, R.id.select_destination, SelectDestinationActivity.class, "深圳");
		assertEquals("深圳", text(shouJian, R.id.select_destination));
		// destid is a field of the screen, read directly.
		assertEquals(2, shouJian.destid);

		// One customer pick fills the name, sender name, phone, address and sender county id.
		pick(shouJian, R.id.select_customer, SelectCustomerActivity.class, "林二");
		assertEquals("林二", text(shouJian, R.id.select_customer_name));
		assertEquals("林二", text(shouJian, R.id.et_sendername));
		assertEquals("13900000002", text(shouJian, R.id.et_phone));
		assertEquals("中国广东省广州市天河区", text(shouJian, R.id.select_city1));
		assertEquals("体育西路2号", text(shouJian, R.id.et_address));
		assertEquals(2, shouJian.senduserid);
		// countyid0 holds a string, unlike destid and senduserid.
		assertEquals("440106", shouJian.countyid0);
	}
}
