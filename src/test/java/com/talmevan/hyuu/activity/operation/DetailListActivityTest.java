/*
 * Exercises DetailListActivity over the local scan tables, the backend stub and shadowed
 * Bluetooth. Each test logs in on device 1, builds scans with save and opens the list from
 * MainActivity. save writes a screen's own row and then the saveexpressdata row that points at it.
 * The list is driven through its two spinners, the row check images and the operate buttons, and
 * read back through its adapter with rows and numbers. The tests then check the database, the
 * toast, the stub's stored scans or the printer's drawn commands.
 */
package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.bean.DataCaiDai;
import com.talmevan.hyuu.bean.DataDaoChe;
import com.talmevan.hyuu.bean.DataDaoJian;
import com.talmevan.hyuu.bean.DataFaChe;
import com.talmevan.hyuu.bean.DataFaDaochenewdata;
import com.talmevan.hyuu.bean.DataFaJian;
import com.talmevan.hyuu.bean.DataPaiJian;
import com.talmevan.hyuu.bean.DataPaiJianJiaoDan;
import com.talmevan.hyuu.bean.DataQianShou;
import com.talmevan.hyuu.bean.DataShouJian;
import com.talmevan.hyuu.bean.DataShouJianJiaoDan;
import com.talmevan.hyuu.bean.DataWenTiJian;
import com.talmevan.hyuu.bean.DataXieChe;
import com.talmevan.hyuu.bean.DataZhuanDaiLi;
import com.talmevan.hyuu.bean.DataZhuangChe;
import com.talmevan.hyuu.bean.DataZhuangDai;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.jqbluetooth.BtConfigActivity;
import com.talmevan.hyuu.jqbluetooth.printer.JQPrinter;
import com.talmevan.hyuu.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** The detail list: listing, deleting, uploading and printing the saved scans, with the backend stub. */
public class DetailListActivityTest extends AppTestSupport {
	/**
	 * Scan time put on every row that save builds. The upload test expects the server to receive
	 * it unchanged as scantime.
	 */
	private static final String TIME = "2024-05-01 10:00:00";
	/**
	 * Bluetooth address of the paired printer shadow. It is expected back in the list's JQPrinter
	 * after the pick.
	 */
	private static final String PRINTER = "00:11:22:33:44:55";

	private MainActivity main;
	private Context ctx;

	@Before
	public void logIn() throws Exception {
		// Set before openMain, so the main screen is built with device 1.
		useDevice(1);
		main = openMain(ACCOUNT);
		ctx = RuntimeEnvironment.getApplication();
	}

	@Test
	public void listShowsTheChosenTypeAndState() {
		save(1, "YT001");
		save(2, "YT002");
		save(2, "YT003");
		// YT003 is moved out of the default state, so the first list shows only YT001 and YT002,
		// and the other state of spinner1 shows only YT003.
		DBUtil.updateSaveExpressData(ctx, 2, "YT003");

		DetailListActivity all = openFromMain();
		assertEquals(Arrays.asList("YT001 收件", "YT002 发件"), rows(all));
		View first = row(all, 0);
		// The sender and destination shown come from the classify-1 row that save built, not from
		// saveexpressdata.
		assertEquals("陈寄", ((TextView) first.findViewById(R.id.item_datalist_jjr)).getText().toString());
		assertEquals("广州", ((TextView) first.findViewById(R.id.item_datalist_mdd)).getText().toString());
		// tv_count counts the rows shown, 2 here, not the three saved scans.
		assertEquals("2", ((TextView) all.findViewById(R.id.tv_count)).getText().toString());

		// Index 1 of spinner1 switches to the other state, where the upload button
		// layout_operate_4 is hidden.
		choose(all, R.id.spinner1, 1);
		assertEquals(Collections.singletonList("YT003 发件"), rows(all));
		assertEquals(View.GONE, all.findViewById(R.id.layout_operate_4).getVisibility());
		// Type index 1 narrows the list to classify 1, which has no scan in that state, so the
		// list is empty.
		choose(all, R.id.spinner2, 1);
		assertEquals(Collections.emptyList(), rows(all));

		// Opened from the FaJian screen, the list starts on classify 2 in the default state, so
		// only YT002 shows.
		click(main, R.id.layout_fra1_2);
		FaJianActivity faJian = next(main, FaJianActivity.class);
		click(faJian, R.id.tv_detaillist);
		assertEquals(Collections.singletonList("YT002 发件"), rows(next(faJian, DetailListActivity.class)));
	}

	@Test
	public void deleteRemovesTheSelectedRecords() {
		save(1, "YT001");
		save(2, "YT002");
		DetailListActivity list = openFromMain();

		click(list, R.id.layout_operate_3);
		assertEquals(ctx.getString(R.string.selectthedatatodelete), toast());

		// Tapping the first row's image selects YT001, and the positive button of the confirm
		// dialog deletes it.
		row(list, 0).findViewById(R.id.item_datalist_img).performClick();
		click(list, R.id.layout_operate_3);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the dialog click before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList("YT002 发件"), rows(list));
		// With 0, 0 the query returns the one row left, so YT001's saveexpressdata row is gone
		// from the table, not just hidden from the list.
		List<SaveExpressData> left = DBUtil.getAllSaveExpressData(ctx, 0, 0);
		assertEquals(1, left.size());
		assertEquals("YT002", left.get(0).getExpressno());
	}

	/** Per classify: the operation it goes to and the fields (beyond the common ones) the stored scan must carry. */
	private static final String[][] UPLOADS = {
			{"1", "receivingScan", "countyid", "440111", "countyid1", "440305", "address1", "科技园2号"},
			{"2", "hairPiece", "nextstationid", "2", "nextstation", "广州天河网点"},
			{"3", "toThePiece", "laststopid", "2", "topiecemoney", "5"},
			{"4", "dispatchScan", "dispatchid", "2", "dispatchname", "李四"},
			{"5", "signIn", "signuser", "王签"},
			{"6", "agentScan", "turnoutnumber", "SF100", "turnoutname", "顺丰"},
			{"7", "problemScan", "problemid", "1", "problemmsg", "破损"},
			{"9", "bagginScan", "bagnumber", "D100100001"},
			{"10", "bagdismantlingScan", "bagnumber", "D100100001"},
			{"11", "documentScan", "nextstationid", "2", "nextstation", "广州天河网点"},
			{"12", "paiDocumentScan", "dispatchid", "2", "dispatchname", "李四"},
			{"13", "loadcarScan", "carnumber", "T100", "nextstationid", "2"},
			{"14", "unloadCarScan", "carnumber", "T100", "laststopid", "2"},
			{"15", "startCarScan", "shift", "早班", "nextstationid", "2"},
			{"16", "getToTheCarScan", "shift", "早班", "laststopid", "2"},
	};

	@Test
	public void uploadSendsEachTypeAndMarksWhatTheServerStored() {
		// One scan is saved for each classify in UPLOADS, numbered YT plus the classify, for
		// example YT13 for classify 13.
		for (String[] u : UPLOADS) {
			save(Integer.parseInt(u[0]), "YT" + u[0]);
		}
		DetailListActivity list = openFromMain();
		for (String[] u : UPLOADS) {
			int classify = Integer.parseInt(u[0]);
			String no = "YT" + u[0];
			// spinner2's index equals the classify, so the list narrows to exactly that one scan.
			choose(list, R.id.spinner2, classify);
			assertEquals(Collections.singletonList(no), numbers(list));
			// layout_operate_2 selects every row shown before the upload.
			click(list, R.id.layout_operate_2);
			// Toasts are reset after the select click, so the wait sees only the upload's result.
			ShadowToast.reset();
			click(list, R.id.layout_operate_4);
			// u[1], the operation name, labels the wait and every assertion, so a failure names
			// its classify.
			waitUntil(u[1], () -> toast() != null);
			assertEquals(u[1], ctx.getString(R.string.uploadsuccessful), toast());
			assertEquals(u[1], Collections.emptyList(), numbers(list));
			// After upload the scan leaves the not-uploaded view, and the same classify queried
			// with state 1 holds one row; save wrote it with state 2.
			assertEquals(u[1], 1, DBUtil.getAllSaveExpressData(ctx, classify, 1).size());

			// The stub returns what it stored under this operation for this number, and exactly
			// one entry means the scan was sent once.
			List<JsonObject> stored = backend.scans(u[1], no);
			assertEquals(u[1], 1, stored.size());
			JsonObject s = stored.get(0);
			assertEquals(u[1], UserUtil.getid(ctx), s.get("scanuserid").getAsInt());
			assertEquals(u[1], "1001", s.get("scannetnumber").getAsString());
			assertEquals(u[1], TIME, s.get("scantime").getAsString());
			// Extra fields come in name and value pairs from index 2. For classify 1 this checks
			// countyid, countyid1 and address1. A field the server did not store compares as null,
			// so the assertion fails instead of throwing.
			for (int k = 2; k < u.length; k += 2) {
				assertEquals(u[1] + "." + u[k], u[k + 1], s.get(u[k]) == null ? null : s.get(u[k]).getAsString());
			}
		}
	}

	@Test
	public void uploadIsRefusedForAllTypesOrNothingSelectedAndAFailedRequestMarksNothing() throws Exception {
		save(2, "YT002");
		DetailListActivity list = openFromMain();
		click(list, R.id.layout_operate_2);
		// With spinner2 on all types, upload is refused even after everything is selected.
		click(list, R.id.layout_operate_4);
		assertEquals(ctx.getString(R.string.pleaseselectthedatatypetoupload), toast());

		choose(list, R.id.spinner2, 2);
		// A type is chosen this time, but nothing is selected.
		click(list, R.id.layout_operate_4);
		assertEquals(ctx.getString(R.string.pleaseselectthedatatoupload), toast());

		// the server goes away: the request fails and the record stays not uploaded
		int port = backend.port();
		backend.stop();
		// The JVM http proxy properties now point at the port the stub just gave up.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		click(list, R.id.layout_operate_2);
		ShadowToast.reset();
		click(list, R.id.layout_operate_4);
		waitUntil("failed upload", () -> toast() != null);
		assertEquals(ctx.getString(R.string.loadfail), toast());
		// The failed upload leaves YT002 listed and its row still in state 2.
		assertEquals(Collections.singletonList("YT002"), numbers(list));
		assertEquals(1, DBUtil.getAllSaveExpressData(ctx, 2, 2).size());
	}

	@Test
	public void printSendsEachSelectedLabelToThePickedPrinter() throws Exception {
		save(1, "YT001");
		save(1, "YT002");
		// The printer is paired before the list opens; both scans are classify 1, so the spinner
		// choice below shows both.
		pairPrinter();
		DetailListActivity list = openFromMain();
		choose(list, R.id.spinner2, 1);
		click(list, R.id.layout_operate_2);
		// Print with rows selected starts BtConfigActivity for a result. The test builds that
		// activity from the started intent and plays its part by hand.
		click(list, R.id.layout_operate_print);

		ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
		BtConfigActivity config = Robolectric.buildActivity(BtConfigActivity.class, pick.intent).setup().get();
		ListView devices = config.findViewById(R.id.listview);
		// The picker lists the bonded device as its name, a newline and its address.
		assertEquals("JQ-Printer\n" + PRINTER, devices.getAdapter().getItem(0));
		devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		// Clicking the item ends the picker with RESULT_OK, and its result intent is handed to the
		// list through receiveResult.
		shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(config).getResultIntent());

		// The printer is read by reflection. A non-null value whose mAddress is PRINTER shows the
		// result built a JQPrinter for the picked device.
		JQPrinter printer = (JQPrinter) field(list, DetailListActivity.class, "printer");
		assertNotNull(printer);
		assertEquals(PRINTER, field(printer, JQPrinter.class, "mAddress"));
		// jpl.getDrawn lists every drawing command as text. One "print" per label means two labels
		// went out.
		List<String> drawn = printer.jpl.getDrawn();
		assertEquals(2, Collections.frequency(drawn, "print"));
		for (String no : new String[]{"YT001", "YT002"}) {
			// Each label carries its number as text at 350,14 and as a Code 128 barcode at
			// 200,465.
			assertTrue(drawn.contains("text 350,14 " + no));
			assertTrue(drawn.contains("code128 200,465 " + no));
		}
		// These lines come from the classify-1 rows that save built. The receiver's country,
		// province, city and district are joined by single spaces, and each name and phone by two
		// spaces.
		for (String text : new String[]{"text 0,10 华南速递总部", "text 45,180 李收  13900000002",
				"text 45,205 中国 广东 深圳 南山区", "text 45,230 科技园2号", "text 45,330 陈寄  13900000001",
				"text 45,380 机场路1号", "text 5,850 运费:12"}) {
			assertTrue(text + " in " + drawn, drawn.contains(text));
		}
	}

	@Test
	public void printWithoutSelectionPrinterOrConnectionShowsItsMessage() throws Exception {
		save(1, "YT001");
		DetailListActivity list = openFromMain();
		choose(list, R.id.spinner2, 1);
		// Print with nothing selected only shows a toast and starts no picker.
		click(list, R.id.layout_operate_print);
		assertEquals(ctx.getString(R.string.selectthedatatoprint), toast());

		// no paired printer: the picker says so
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		// The permission is granted and Bluetooth is on, but nothing is bonded, so the picker
		// shows its tv_empty view.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		click(list, R.id.layout_operate_2);
		click(list, R.id.layout_operate_print);
		ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
		BtConfigActivity config = Robolectric.buildActivity(BtConfigActivity.class, pick.intent).setup().get();
		assertEquals(View.VISIBLE, config.findViewById(R.id.tv_empty).getVisibility());

		// a printer that can't be opened (Bluetooth went off before it was picked)
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		// The result intent is built by hand, with the printer address under this extra key,
		// instead of coming from BtConfigActivity.
		shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("Bluetooth Device Adrress", PRINTER));
		assertEquals(ctx.getString(R.string.printerconnectionfailed), toast());
	}

	// ---- helpers ----

	/** Bluetooth on with one paired printer. */
	private static void pairPrinter() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bt).setEnabled(true);
		// A shadow device with the PRINTER address, named JQ-Printer, becomes the only bonded
		// device.
		BluetoothDevice printer = ShadowBluetoothDevice.newInstance(PRINTER);
		shadowOf(printer).setName("JQ-Printer");
		shadowOf(bt).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
	}

	/** Opens the list through Fragment1's detail link (all types, not uploaded). */
	private DetailListActivity openFromMain() {
		click(main, R.id.tv_detaillist);
		return next(main, DetailListActivity.class);
	}

	/** Picks an entry of one of the list's two NiceSpinners (spinner1 state, spinner2 type). */
	private static void choose(Activity activity, int spinner, int index) {
		click(activity, spinner);
		// The NiceSpinner opens an android.app.AlertDialog, and clicking its item at index picks
		// that entry.
		shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
	}

	private static View row(DetailListActivity list, int position) {
		ListView lv = list.findViewById(R.id.listview);
		// The row view is built fresh from the adapter, so it shows the adapter's data whether or
		// not the ListView has laid it out.
		return lv.getAdapter().getView(position, null, lv);
	}

	/** Each shown row as "number type". */
	private static List<String> rows(DetailListActivity list) {
		List<String> out = new ArrayList<>();
		// Every adapter item is read, including rows off screen.
		for (int i = 0; i < ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount(); i++) {
			View v = row(list, i);
			out.add(((TextView) v.findViewById(R.id.item_datalist_no)).getText() + " "
					+ ((TextView) v.findViewById(R.id.item_datalist_type)).getText());
		}
		return out;
	}

	private static List<String> numbers(DetailListActivity list) {
		List<String> out = new ArrayList<>();
		for (String r : rows(list)) {
			// The number is the text before the first space, so numbers must not contain a space.
			out.add(r.substring(0, r.indexOf(' ')));
		}
		return out;
	}

	/**
	 * Looks the field up on the given class, so a field declared on a superclass is reached by
	 * naming that class.
	 */
	private static Object field(Object o, Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Saves one scan of a classify as its screen does: the screen's own row (from the logged-in worker's values),
	 * then the not-uploaded saveexpressdata row pointing at it. For 15/16 the number is the vehicle trip number.
	 */
	private void save(int classify, String no) {
		// Worker and network values come from UserUtil after login, so each row carries the
		// logged-in account as a screen would. The upload test checks scanuserid against the same
		// getid.
		int uid = UserUtil.getid(ctx);
		String wname = UserUtil.getwname(ctx);
		int netid = UserUtil.getnetid(ctx);
		String netnum = UserUtil.getnetnum(ctx);
		String netname = UserUtil.getnetname(ctx);
		// Name of network 2, used as next or previous station by classifies 2, 3, 11, 13, 14, 15
		// and 16.
		String next = "广州天河网点";
		int id;
		switch (classify) {
			case 1:
				DBUtil.insertDataShouJian(ctx, new DataShouJian(1, "广州", "标快", 1, "文件", 1, "2.5", 1, uid, wname, no,
						uid, wname, netid, netnum, netname, uid, wname, "资料", 1, "寄付", "0", no, "广州", 1, "2.5", "12",
						"0", no, "陈寄", 0, "陈寄", "13900000001", "86", "中国", "44", "广东", "4401", "广州", "440111",
						"白云区", "机场路1号", "李收", "13900000002", "86", "中国", "44", "广东", "4403", "深圳", "440305",
						"南山区", "科技园2号"));
				// Each screen row's id is found again by its number, so a number must be unique
				// within a classify in one test.
				id = DBUtil.getDataShouJianIDByordernumber(ctx, no);
				break;
			case 2:
				DBUtil.insertDataFaJian(ctx, new DataFaJian(0, no, uid, wname, netid, netnum, netname, 2, next, 1, "广州", "2.5", TIME));
				id = DBUtil.getDataFaJianIDByordernumber(ctx, no);
				break;
			case 3:
				DBUtil.insertDaoJian(ctx, new DataDaoJian(0, no, uid, wname, netid, netnum, netname, 2, next, "2.5", 1, "标快",
						1, "文件", "5", "6", 1, "广州", TIME));
				id = DBUtil.getDataDaoJianIDByordernumber(ctx, no);
				break;
			case 4:
				DBUtil.insertPaiJian(ctx, new DataPaiJian(2, "李四", no, uid, wname, netid, netnum, netname));
				id = DBUtil.getDataPaiJianIDByordernumber(ctx, no);
				break;
			case 5:
				DBUtil.insertQianShou(ctx, new DataQianShou(0, no, uid, wname, netid, netnum, netname, "王签", TIME));
				id = DBUtil.getDataQianShouIDByordernumber(ctx, no);
				break;
			case 6:
				DBUtil.insertDataZhuanDaiLi(ctx, new DataZhuanDaiLi(0, "SF100", "8", "顺丰", "SF", "", no, uid, wname, netid,
						netnum, netname, TIME));
				id = DBUtil.getDataZhuanDaiLiIDByordernumber(ctx, no);
				break;
			case 7:
				DBUtil.insertWenTiJian(ctx, new DataWenTiJian(0, no, uid, wname, netid, netnum, netname, TIME, "破损", 1, "外包装破损"));
				id = DBUtil.getDataWenTiJianIDByordernumber(ctx, no);
				break;
			case 9:
				DataZhuangDai bag = new DataZhuangDai(0, "D100100001", "", no, uid, wname, netid, netnum, netname);
				// The scan time is set through a setter here, not through the constructor.
				bag.setScantime(TIME);
				DBUtil.insertZhuangDai(ctx, bag);
				id = DBUtil.getDataZhuangDaiIDByordernumber(ctx, no);
				break;
			case 10:
				DataCaiDai unbag = new DataCaiDai(0, "D100100001", "", no, uid, wname, netid, netnum, netname);
				unbag.setScantime(TIME);
				DBUtil.insertCaiDai(ctx, unbag);
				id = DBUtil.getDataCaiDaiIDByordernumber(ctx, no);
				break;
			case 11:
				DBUtil.insertDataShouJianJiaoDan(ctx, new DataShouJianJiaoDan(0, no, uid, wname, netid, netnum, netname, TIME, next, 2));
				id = DBUtil.getDataShouJianJiaoDanIDByordernumber(ctx, no);
				break;
			case 12:
				DBUtil.insertDataPaiJianJiaoDan(ctx, new DataPaiJianJiaoDan(0, no, uid, wname, netid, netnum, netname, TIME, "李四", 2));
				id = DBUtil.getDataPaiJianJiaoDanIDByordernumber(ctx, no);
				break;
			case 13:
				DBUtil.insertDataZhuangChe(ctx, new DataZhuangChe(0, no, uid, wname, netid, netnum, netname, TIME, "T100",
						"粤A12345", 1, next, 2));
				id = DBUtil.getDataZhuangCheIDByordernumber(ctx, no);
				break;
			case 14:
				DBUtil.insertDataXieChe(ctx, new DataXieChe(0, no, uid, wname, netid, netnum, netname, TIME, "T100", "粤A12345",
						1, next, 2));
				id = DBUtil.getDataXieCheIDByordernumber(ctx, no);
				break;
			case 15:
				DBUtil.insertDataFaChe(ctx, new DataFaChe(0, uid, wname, netid, netnum, netname, TIME, no, "粤A12345", 1, next, 2));
				// Classifies 15 and 16 find their row by carnumber, which holds the passed number.
				// They then add an extra row keyed by that id, with 1 for a departing trip and 2
				// for an arriving one.
				id = DBUtil.getDataFaCheIDBycarnumber(ctx, no);
				DBUtil.insertDataFaDaochenewdata(ctx, new DataFaDaochenewdata(0L, id, 1, "早班", 1, "广州", "30"));
				break;
			case 16:
				DBUtil.insertDataDaoChe(ctx, new DataDaoChe(0, uid, wname, netid, netnum, netname, TIME, no, "粤A12345", 1, next, 2));
				id = DBUtil.getDataDaoCheIDBycarnumber(ctx, no);
				DBUtil.insertDataFaDaochenewdata(ctx, new DataFaDaochenewdata(0L, id, 2, "早班", 1, "广州", "30"));
				break;
			default:
				// Classify 8 and every value outside these cases throws, which is why UPLOADS has
				// no 8.
				throw new IllegalArgumentException("no screen saves classify " + classify);
		}
		// The saveexpressdata row is written last, in state 2 with TIME and the screen row's id as
		// dataid; the list reads the screen row through that id.
		DBUtil.insertSaveExpressData(ctx, new SaveExpressData(0, classify, 2, no, TIME, id));
	}
}
