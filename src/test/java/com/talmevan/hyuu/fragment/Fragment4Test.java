/*
 * Robolectric tests of the Mine tab (Fragment4) inside MainActivity: the worker's details and
 * counters, re-uploading locally saved scans to the fake backend in chunks, the settings entries,
 * the version check and update install, and logout. Every test starts from openMine, which logs
 * in, waits for MainActivity's own re-login and opens the tab. saveScan writes rows straight into
 * the local database through DBUtil. reupload and chunks then drive the upload and read back the
 * sizes Fragment4 logged. The backend from AppTestSupport is both what the uploads reach and what
 * the counters are read from.
 */
package com.talmevan.hyuu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.activity.mine.DataUpdateActivity;
import com.talmevan.hyuu.activity.mine.OtherSettingActivity;
import com.talmevan.hyuu.activity.user.LoginActivity;
import com.talmevan.hyuu.bean.DataShouJian;
import com.talmevan.hyuu.bean.DataZhuangDai;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.service.LocationService;
import com.talmevan.hyuu.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class Fragment4Test extends AppTestSupport {
	private final Context app = RuntimeEnvironment.getApplication();

	/** Logs in, opens the Mine tab and waits for MainActivity's re-login and the tab's counters. */
	private MainActivity openMine() {
		Intent intent = login(ACCOUNT);
		// Clearing the code first gives the wait below something to detect. Without it, the value
		// left by login() would satisfy the wait before MainActivity's re-login had run.
		UserUtil.setnetcode(app, ""); // set again by the re-login
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		waitUntil("re-login", () -> !UserUtil.getnetcode(app).isEmpty());
		click(main, R.id.activity_main_layout4);
		// An empty first counter means the tab's counters have not been filled yet. Any text at
		// all, even "0", marks them loaded.
		waitUntil("counters", () -> text(main, R.id.fra_4_1).length() > 0);
		return main;
	}

	/**
	 * Throws ClassCastException if the id belongs to a view that is not a TextView.
	 */
	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Looks the tab up among the support fragment manager's fragments rather than keeping a
	 * reference. Fails the test with an AssertionError if the Mine tab was never added.
	 */
	private static Fragment4 mine(MainActivity main) {
		for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof Fragment4) {
				return (Fragment4) f;
			}
		}
		throw new AssertionError("no Mine tab");
	}

	/** A bagging (classify 9) or pick-up (classify 1) record saved locally; type 1 = uploaded, 2 = not yet. */
	private void saveScan(int classify, int type, String number) {
		String time = "2024-05-01 10:00:00";
		if (classify == 9) {
			DBUtil.insertZhuangDai(app, new DataZhuangDai(0, "D100100001", "", number, 1, "张三", 1, "1001", "广州白云网点"));
			DBUtil.insertSaveExpressData(app, new SaveExpressData(0, 9, type, number, time,
					DBUtil.getDataZhuangDaiIDByordernumber(app, number)));
		} else {
			DBUtil.insertDataShouJian(app, new DataShouJian(2, "深圳", "标准快递", 1, "文件", 1, "1", 1, 1, "张三", number,
					1, "张三", 1, "1001", "广州白云网点", 1, "张三", "合同", 1, "寄付", "0", number, "深圳", 2, "1", "12", "0",
					number, "王先生", 0, "王先生", "13900000000", "1", "中国", "44", "广东", "4401", "广州", "440111", "白云区", "机场路1号",
					"李女士", "13900000001", "1", "中国", "44", "广东", "4403", "深圳", "440305", "南山区", "科技园2号"));
			DBUtil.insertSaveExpressData(app, new SaveExpressData(0, 1, type, number, time,
					DBUtil.getDataShouJianIDByordernumber(app, number)));
		}
	}

	/** Taps a re-upload entry, confirms, and waits for "upload completed". */
	private void reupload(MainActivity main, int entry) {
		// The toast is reset before each upload so the wait cannot be satisfied by the "upload
		// completed" toast left from an earlier upload in the same test.
		ShadowToast.reset();
		click(main, entry);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("re-upload", () -> app.getString(R.string.uploadcompleted).equals(toast()));
	}

	/** The sizes of the re-upload requests Fragment4 logged with this prefix. */
	private static Set<String> chunks(String prefix) {
		// A TreeSet drops duplicates, so this tells which request sizes occurred, not how many
		// requests had each size. Repeated uploads with the same prefix add nothing new.
		Set<String> sizes = new TreeSet<>();
		// Fragment4 logs these lines under the tag "Fragment1".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Fragment1")) {
			if (item.msg.startsWith(prefix)) {
				sizes.add(item.msg.substring(prefix.length()));
			}
		}
		return sizes;
	}

	@Test
	public void mineShowsTheWorkerAndItsCountersAndReuploads() {
		// 301 = 300 + 1 records, enough to force a second, one-record request after a full one.
		for (int i = 0; i < 301; i++) {
			saveScan(9, 1, "ZD" + (100000 + i));
		}
		// 151 = 150 + 1, so pick-ups are likewise split into a full request and a one-record
		// remainder.
		for (int i = 0; i < 151; i++) {
			saveScan(1, 1, "SJ" + (100000 + i));
		}
		saveScan(1, 2, "SJ900000"); // not uploaded yet: counted locally, not re-uploaded
		MainActivity main = openMine();
		assertEquals("张三", text(main, R.id.tv_name));
		assertEquals("GZ01 / " + ACCOUNT, text(main, R.id.tv_username));
		assertEquals("广州白云网点", text(main, R.id.tv_netname));
		// The second counter shows the single record saved with type 2.
		assertEquals("1", text(main, R.id.fra_4_2));
		// The first counter shows 0 while the backend holds no scans.
		assertEquals("0", text(main, R.id.fra_4_1));

		reupload(main, R.id.layout_upzhuangdai);
		assertEquals(301, backend.scans("bagginScan", null).size());
		// Both sizes appear, which shows the 301 bagging records went out as 300 and then 1.
		assertEquals(Set.of("300", "1"), chunks("allzhuangdai  "));
		reupload(main, R.id.layout_upshoujian);
		List<JsonObject> received = backend.scans("receivingScan", null);
		assertEquals(151, received.size());
		assertEquals(Set.of("150", "1"), chunks("allshoujian  "));
		// The first received scan carries the county codes from the pick-up record built in
		// saveScan.
		assertEquals("440111", received.get(0).get("countyid").getAsString());
		assertEquals("440305", received.get(0).get("countyid1").getAsString());
		// sent again, the server accepts the same records without counting them twice
		reupload(main, R.id.layout_upshoujian);
		assertEquals(151, backend.scans("receivingScan", null).size());

		// back on the tab, the counters come from the scans the server now holds for the network
		mine(main).onPause();
		mine(main).onResume();
		// 452 = 301 bagging + 151 pick-up scans on the server. The type-2 record was never
		// uploaded, so it is not part of that count.
		waitUntil("new counters", () -> text(main, R.id.fra_4_1).equals("452"));
		assertEquals("151", text(main, R.id.fra_4_6));
		assertEquals("151", text(main, R.id.fra_4_3));
		assertEquals("1812.00", text(main, R.id.fra_4_12));
		assertEquals("5000.0", text(main, R.id.fra_4_5));
	}

	@Test
	public void settingsEntriesOpenTheirScreens() {
		MainActivity main = openMine();
		// Each entry is expected to start its screen; next checks the started activity's class.
		click(main, R.id.layout_dataupdate);
		next(main, DataUpdateActivity.class);
		click(main, R.id.layout_othersetting);
		next(main, OtherSettingActivity.class);
	}

	@Test
	public void versionEntryChecksTheServer() {
		// External storage is mounted and installs are allowed, so the download can be written and
		// the flow reaches the install step without asking for the right.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
		MainActivity main = openMine();
		click(main, R.id.layout_version);
		// With the backend's default version, the app only toasts that it is already up to date.
		waitUntil("no newer version", () -> app.getString(R.string.alearynewversion).equals(toast()));

		// After this call the server reports a newer version, so the same click now opens the
		// update popup.
		backend.setVersion(2, 0);
		click(main, R.id.layout_version);
		Fragment4 mine = mine(main);
		waitUntil("update offer", () -> mine.mPopupWindow != null && mine.mPopupWindow.isShowing());
		// Reset so the wait below only matches a toast raised by the download.
		ShadowToast.reset();
		mine.mPopupWindow.getContentView().findViewById(R.id.pop_newversion_content_update).performClick();
		// the file arrives, but a package not signed like this app is not handed to the installer
		waitUntil("refusal", () -> app.getString(R.string.loadfail).equals(toast()));
		// The downloaded package is written as azhcg.apk at the root of external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "azhcg.apk").length() > 0);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void updateInstallsWhenTheRightIsGrantedInSettingsAndLeftWithBack() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With installs not allowed, the update must first ask the user for the right.
		shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
		MainActivity main = openMine();
		backend.setVersion(2, 0);
		click(main, R.id.layout_version);
		Fragment4 mine = mine(main);
		waitUntil("update offer", () -> mine.mPopupWindow != null && mine.mPopupWindow.isShowing());
		mine.mPopupWindow.getContentView().findViewById(R.id.pop_newversion_content_update).performClick();
		waitUntil("ask for the right", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Granting the right here stands for the user turning it on in the settings screen.
		shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
		ShadowToast.reset();
		mine.onActivityResult(10086, Activity.RESULT_CANCELED, null); // what the settings screen gives on back
		// on to the install, which refuses this package as it is not signed like the app
		assertEquals(app.getString(R.string.loadfail), toast());
	}

	@Test
	public void logoutEndsTheSession() {
		MainActivity main = openMine();
		click(main, R.id.btn_logout);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted after the confirm button before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		// A user id of 0 shows the stored session was cleared.
		assertEquals(0, UserUtil.getid(app));
		assertTrue(main.isFinishing());
		// Logout stops the location service that MainActivity started.
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(LocationService.class.getName(), stopped.getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
