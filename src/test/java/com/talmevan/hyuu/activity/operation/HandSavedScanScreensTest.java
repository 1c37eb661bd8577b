/*
 * Walks each Fragment1 tile from a logged-in MainActivity into its scan screen and saves numbers
 * through the screen's own controls. save types a number, taps submit, and checks the toast
 * together with the not-uploaded count for the classify. pick answers a picker by request code,
 * and choose works a NiceSpinner. download fills local lists through a separate DataUpdateActivity
 * when a screen needs downloaded choices. detailList checks that the detail link carries the
 * classify and lists one record, and dataid finds the saved row to read back.
 */
package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.activity.mine.DataUpdateActivity;
import com.talmevan.hyuu.bean.DataKeHu;
import com.talmevan.hyuu.bean.DataShouJian;
import com.talmevan.hyuu.db.DBUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The scan screens Fragment1's tiles open, saved by hand: each refuses a missing required field, refuses a number
 * already saved under its classify, saves a not-uploaded record, and links to the detail list of its classify.
 */
public class HandSavedScanScreensTest extends AppTestSupport {
	private MainActivity main;
	private Context ctx;

	@Before
	public void logIn() {
		main = openMain(ACCOUNT);
		ctx = RuntimeEnvironment.getApplication();
	}

	/**
	 * Taps a Fragment1 tile on main and returns the screen it started.
	 */
	private <T extends Activity> T open(int tile, Class<T> type) {
		click(main, tile);
		return next(main, type);
	}

	/** Types the number one key at a time (as by hand, so the scanner auto-save does not fire) and taps save. */
	private void save(Activity screen, String no, int classify, int toastId, int rows) {
		EditText et = screen.findViewById(R.id.et_no);
		// Clearing first makes each call start from an empty field, even after a refused save left
		// text in it.
		et.setText("");
		for (char c : no.toCharArray()) {
			et.append(String.valueOf(c));
		}
		// The reset makes toast() report this submit's message, not an earlier one.
		ShadowToast.reset();
		click(screen, R.id.tv_submit);
		assertEquals(screen.getString(toastId), toast());
		// rows is the expected total after this tap, so a refusal keeps the earlier count. For
		// example, a duplicate after a first success still expects 1.
		assertEquals(rows, DBUtil.getAllSaveExpressData(ctx, classify, 2).size());
		if (toastId == R.string.submitsuccessfully) {
			assertEquals("", et.getText().toString());
		}
	}

	/** Taps a picker link and hands back what that picker returns. */
	private static void pick(Activity screen, int button, int code, Intent result) {
		click(screen, button);
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		// A wrong picker fails here on its request code, and the same code is passed back as the
		// result code.
		assertEquals(code, started.requestCode);
		shadowOf(screen).receiveResult(started.intent, code, result);
	}

	/** Picks an entry of a NiceSpinner through its drop-down. */
	private static void choose(Activity screen, int spinner, int position) {
		click(screen, spinner);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
	}

	/** Runs the given data updates (DataUpdateActivity buttons) until they have filled the local lists. */
	private static void download(BooleanSupplier done, int... buttons) {
		// A separate DataUpdateActivity is built instead of one reached through the Mine tab. Its
		// button clicks start the fetches, and done decides when the tables are filled.
		DataUpdateActivity update = Robolectric.buildActivity(DataUpdateActivity.class).setup().get();
		for (int b : buttons) {
			click(update, b);
		}
		waitUntil("data update", done);
	}

	private int dataid(int classify) {
		// Takes the first not-uploaded row of the classify. Each test calls this after exactly one
		// successful save of that classify, so that row is the saved one.
		return DBUtil.getAllSaveExpressData(ctx, classify, 2).get(0).getDataid();
	}

	/** Opens the screen's detail list, which must list the one saved record of its classify. */
	private static ListView detailList(Activity screen, int classify) {
		click(screen, R.id.tv_detaillist);
		DetailListActivity list = next(screen, DetailListActivity.class);
		// The classify extra is read with -1 as its default, so a missing extra fails the
		// comparison.
		assertEquals(classify, list.getIntent().getIntExtra("classify", -1));
		ListView rows = list.findViewById(R.id.listview);
		assertEquals(1, rows.getAdapter().getCount());
		return rows;
	}

	/**
	 * Result intent for the net and destination pickers, which both return netid and netname.
	 */
	private static Intent net(int id, String name) {
		return new Intent().putExtra("netid", id).putExtra("netname", name);
	}

	@Test
	public void shouJianSavesByHand() {
		ShouJianActivity s = open(R.id.layout_fra1_1, ShouJianActivity.class);
		save(s, "", 1, R.string.enterorderno, 0);
		save(s, "YT100001", 1, R.string.submitsuccessfully, 1);
		// The same number again is refused, and the count stays at 1.
		save(s, "YT100001", 1, R.string.ordernoexist, 1);
		detailList(s, 1);

		// a hardware Enter, key down and key up, saves once
		EditText et = s.findViewById(R.id.et_no);
		for (char c : "YT100002".toCharArray()) {
			et.append(String.valueOf(c));
		}
		ShadowToast.reset();
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Both key events go to the field, and the count goes from 1 to 2, so the pair produces
		// one save, not two.
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(s.getString(R.string.submitsuccessfully), toast());
		assertEquals(2, DBUtil.getAllSaveExpressData(ctx, 1, 2).size());
	}

	@Test
	public void shouJianGetsNumberAndQuoteAndKeepsPickedFields() {
		// The goods, express and pay types are downloaded first so their spinners have entries.
		download(() -> !DBUtil.getGoodsType(ctx).isEmpty() && !DBUtil.getExpressType(ctx).isEmpty()
						&& !DBUtil.getPayType(ctx).isEmpty(),
				R.id.tv_updatewupinleixing, R.id.tv_updatewkuaijianleixing, R.id.tv_updatepaytype);
		ShouJianActivity s = open(R.id.layout_fra1_1, ShouJianActivity.class);
		// Index 2 ends up as the second entry of each downloaded list, which is why the stored row
		// holds 电子产品, 特快专递 and 到付.
		choose(s, R.id.spinner_itemtype, 2);
		choose(s, R.id.spinner_expresstype, 2);
		choose(s, R.id.spinner_paytype, 2);
		pick(s, R.id.select_destination, SelectDestinationActivity.SelectDestination, net(2, "深圳"));
		DataKeHu kehu = new DataKeHu(1, "白云电子商行");
		kehu.setRealname("陈一");
		kehu.setPhone("13900000001");
		kehu.setAreaid(440111);
		kehu.setArea("白云区");
		// The customer is passed as the kehu extra. Its realname becomes the sender name, and its
		// areaid 440111 becomes countyid.
		pick(s, R.id.select_customer, SelectCustomerActivity.SelectCustomer, new Intent().putExtra("kehu", kehu));
		// The address picker's districtid 440305 is stored as the receiver's countyid1.
		pick(s, R.id.select_city2, SelectAddrActivity.SelectAddr, new Intent().putExtra("country", "中国")
				.putExtra("province", "广东省").putExtra("city", "深圳市").putExtra("district", "南山区")
				.putExtra("countryid", "1").putExtra("provinceid", "44").putExtra("cityid", "4403")
				.putExtra("districtid", "440305"));

		EditText weight = s.findViewById(R.id.et_expressweight);
		EditText price = s.findViewById(R.id.et_price);
		// "2,5kg" does not parse as a weight, so the quote is refused with a toast.
		weight.setText("2,5kg");
		click(s, R.id.getOffer);
		assertEquals(s.getString(R.string.pleaseenterthecorrectweight), toast());
		weight.setText("2.5");
		click(s, R.id.getOffer);
		waitUntil("quote", () -> price.length() > 0);
		// For 2.5 kg, the 1.5 kg beyond the first counts as 2 further kg: 12 + 2 × 5 = 22.
		assertEquals("22.0", price.getText().toString()); // 1001 → 深圳: 12 for the first kg, 5 for each further kg

		// the number handed out fills the empty field in one go, which saves the record at once
		click(s, R.id.getordernumber);
		// The wait is on the saved count, because the save comes from the number arriving, not
		// from a submit tap.
		waitUntil("order number", () -> DBUtil.getAllSaveExpressData(ctx, 1, 2).size() == 1);
		assertEquals(s.getString(R.string.submitsuccessfully), toast());
		DataShouJian row = DBUtil.getShouJianById(ctx, dataid(1));
		// The number handed out is 8801 followed by six digits.
		assertTrue(row.getOrdernumber(), row.getOrdernumber().matches("8801\\d{6}"));
		assertEquals("22.0", row.getPrice());
		assertEquals("2.5", row.getExpressweight());
		assertEquals("电子产品", row.getGoodstype());
		assertEquals("特快专递", row.getExpresstype());
		assertEquals("到付", row.getPaytypename());
		assertEquals("深圳", row.getDesname());
		assertEquals("陈一", row.getSendername());
		assertEquals("440111", row.getCountyid());
		assertEquals("440305", row.getCountyid1());
	}

	@Test
	public void faJianNeedsNextSiteAndDestination() {
		FaJianActivity s = open(R.id.layout_fra1_2, FaJianActivity.class);
		// The refusals come in a fixed order: next site first, then destination, then the number.
		save(s, "YT200001", 2, R.string.selectnextsite, 0);
		pick(s, R.id.select_next, SelectNetActivity.SelectNet, net(2, "广州天河网点"));
		save(s, "YT200001", 2, R.string.selectdestination, 0);
		pick(s, R.id.select_destination, SelectDestinationActivity.SelectDestination, net(3, "北京"));
		save(s, "", 2, R.string.enterorderno, 0);
		save(s, "YT200001", 2, R.string.submitsuccessfully, 1);
		save(s, "YT200001", 2, R.string.ordernoexist, 1);
		// The ids of the picked net and destination are stored on the FaJian row.
		assertEquals(2, DBUtil.getDataFaJianById(ctx, dataid(2)).getNextstationid());
		assertEquals(3, DBUtil.getDataFaJianById(ctx, dataid(2)).getDestid());
		detailList(s, 2);
	}

	@Test
	public void daoJianKeepsPreviousSite() {
		DaoJianActivity s = open(R.id.layout_fra1_3, DaoJianActivity.class);
		pick(s, R.id.select_pre, SelectNetActivity.SelectNet, net(2, "广州天河网点"));
		// This screen's empty-number refusal uses text_yundangbianhao_tip instead of enterorderno.
		save(s, "", 3, R.string.text_yundangbianhao_tip, 0);
		save(s, "YT300001", 3, R.string.submitsuccessfully, 1);
		save(s, "YT300001", 3, R.string.ordernoexist, 1);
		assertEquals(2, DBUtil.getDataDaoJianById(ctx, dataid(3)).getLaststopid());
		detailList(s, 3);
	}

	@Test
	public void paiJianNeedsCourier() {
		PaiJianActivity s = open(R.id.layout_fra1_4, PaiJianActivity.class);
		save(s, "YT400001", 4, R.string.selectpickmember, 0);
		// The courier picker returns dispatchid and dispatchname, and dispatchid 2 is stored on
		// the row.
		pick(s, R.id.select_pre, SelectWorkerActivity.SelectWorker,
				new Intent().putExtra("dispatchid", 2).putExtra("dispatchname", "李四"));
		save(s, "", 4, R.string.enterorderno, 0);
		save(s, "YT400001", 4, R.string.submitsuccessfully, 1);
		save(s, "YT400001", 4, R.string.ordernoexist, 1);
		assertEquals(2, DBUtil.getDataPaiJianById(ctx, dataid(4)).getDispatchid());
		detailList(s, 4);
	}

	@Test
	public void qianShouNeedsSignerAndIsListedUnder5() {
		QianShouActivity s = open(R.id.layout_fra1_5, QianShouActivity.class);
		save(s, "YT500001", 5, R.string.entersignuser, 0);
		((EditText) s.findViewById(R.id.et_signuser)).setText("王女士");
		save(s, "", 5, R.string.enterorderno, 0);
		save(s, "YT500001", 5, R.string.submitsuccessfully, 1);
		save(s, "YT500001", 5, R.string.ordernoexist, 1);
		assertEquals("王女士", DBUtil.getDataQianShouById(ctx, dataid(5)).getSignuser());
		ListView rows = detailList(s, 5);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("YT500001", ((TextView) row.findViewById(R.id.item_datalist_no)).getText().toString());
		// The detail row for classify 5 shows 签收 as its type.
		assertEquals("签收", ((TextView) row.findViewById(R.id.item_datalist_type)).getText().toString());
	}

	@Test
	public void zhuanDaiLiNeedsCarrier() {
		ZhuanDaiLiActivity s = open(R.id.layout_fra1_6, ZhuanDaiLiActivity.class);
		save(s, "YT600001", 6, R.string.selectlogisticscompany, 0);
		pick(s, R.id.select_next, SelectCarrierActivity.SelectCarrier,
				new Intent().putExtra("num", "ST").putExtra("name", "顺途物流"));
		save(s, "", 6, R.string.enterorderno, 0);
		save(s, "YT600001", 6, R.string.submitsuccessfully, 1);
		save(s, "YT600001", 6, R.string.ordernoexist, 1);
		assertEquals("ST", DBUtil.getDataZhuanDaiLiById(ctx, dataid(6)).getTurnoutkd());
		detailList(s, 6);
	}

	@Test
	public void wenTiJianNeedsDownloadedProblemType() {
		// Problem types must be downloaded before the spinner has entries. Index 1 stores 地址不详,
		// the first downloaded type.
		download(() -> !DBUtil.getDataProblemType(ctx).isEmpty(), R.id.tv_updatequestiontype);
		WenTiJianActivity s = open(R.id.layout_fra1_7, WenTiJianActivity.class);
		save(s, "YT700001", 7, R.string.selectproblemtypes, 0);
		choose(s, R.id.spinner_itemtype, 1);
		save(s, "", 7, R.string.enterorderno, 0);
		save(s, "YT700001", 7, R.string.submitsuccessfully, 1);
		save(s, "YT700001", 7, R.string.ordernoexist, 1);
		assertEquals("地址不详", DBUtil.getDataWenTiJianById(ctx, dataid(7)).getProblemmsg());
		detailList(s, 7);
	}

	@Test
	public void zhuangDaiGetsBagNumberFromBackend() {
		ZhuangDaiActivity s = open(R.id.layout_fra1_9, ZhuangDaiActivity.class);
		save(s, "YT900001", 9, R.string.enterbelongbag, 0);
		EditText bag = s.findViewById(R.id.et_qianshou);
		// getdaihao fetches a bag number from the backend into et_qianshou asynchronously, hence
		// the wait.
		click(s, R.id.getdaihao);
		waitUntil("bag number", () -> bag.length() > 0);
		// The bag number is D1001 followed by five digits.
		assertTrue(bag.getText().toString(), bag.getText().toString().matches("D1001\\d{5}"));
		save(s, "", 9, R.string.enterorderno, 0);
		save(s, "YT900001", 9, R.string.submitsuccessfully, 1);
		save(s, "YT900001", 9, R.string.ordernoexist, 1);
		// The stored bag number equals the one fetched into the field.
		assertEquals(bag.getText().toString(), DBUtil.getDataZhuangDaiById(ctx, dataid(9)).getBagNumber());
		detailList(s, 9);
	}
}
