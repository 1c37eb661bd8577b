/*
 * Runs each scan screen reached from a Fragment1 tile with device type 2 selected. For every
 * screen it fills the fields that screen requires, sends one barcode by broadcast and checks a
 * single saved record under that screen's type number. The scan helper chains the steps: tile
 * opens the screen, the fill callback prepares it, broadcastScan sends the code and savedOnce
 * checks the store. The screen is destroyed before the next tile opens.
 */
package com.talmevan.hyuu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.operation.*;
import com.talmevan.hyuu.bean.DataProblemType;
import com.talmevan.hyuu.db.DBUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/** Every Fragment1 scan screen takes a code from the broadcast PDA (type 2) and saves it on its own. */
public class Fragment1ScanTest extends ScanScreenSupport {
	@Test
	public void broadcastScanSavesOnEveryScreen() throws Exception {
		// The device type is chosen before any screen opens, so every screen below is built with
		// type 2 in place.
		useDevice(2);
		// A problem type is stored first so that WenTiJianActivity's type dialog has an entry for
		// clickOnItem(1) below.
		DBUtil.insertProblemType(RuntimeEnvironment.getApplication(), new DataProblemType(0, 4, "Damaged", ""));
		Intent worker = new Intent().putExtra("dispatchid", 7).putExtra("dispatchname", "Courier Li");
		// car fills the trip and plate fields used by two screens and is chained with andThen to
		// each screen's own pick.
		Consumer<Activity> car = a -> {
			type(a, R.id.et_carnumber, "T0815");
			type(a, R.id.et_chepaihao, "YUE-A12345");
		};
		// The type numbers skip 8; no tile between layout_fra1_7 and layout_fra1_9 is scanned
		// here.
		scan(R.id.layout_fra1_1, ShouJianActivity.class, 1, null, a -> { });
		scan(R.id.layout_fra1_2, FaJianActivity.class, 2, null, a -> {
			pick(a, R.id.select_next, SelectNetActivity.SelectNet, net(1002, "North hub"));
			pick(a, R.id.select_destination, SelectDestinationActivity.SelectDestination, net(21, "Guangzhou"));
		});
		scan(R.id.layout_fra1_3, DaoJianActivity.class, 3, null, a -> { });
		scan(R.id.layout_fra1_4, PaiJianActivity.class, 4, null, a -> pick(a, R.id.select_pre, SelectWorkerActivity.SelectWorker, worker));
		scan(R.id.layout_fra1_5, QianShouActivity.class, 5, null, a -> type(a, R.id.et_signuser, "Wang"));
		scan(R.id.layout_fra1_6, ZhuanDaiLiActivity.class, 6, null, a -> pick(a, R.id.select_next, SelectCarrierActivity.SelectCarrier,
				new Intent().putExtra("num", "SF").putExtra("name", "Carrier SF")));
		scan(R.id.layout_fra1_7, WenTiJianActivity.class, 7, null, a -> {
			click(a, R.id.spinner_itemtype);
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		});
		scan(R.id.layout_fra1_9, ZhuangDaiActivity.class, 9, null, a -> type(a, R.id.et_qianshou, "BAG0001"));
		scan(R.id.layout_fra1_10, ChaiDaiActivity.class, 10, null, a -> type(a, R.id.et_qianshou, "BAG0001"));
		scan(R.id.layout_fra1_11, ShouJianJiaoDanActivity.class, 11, null,
				a -> pick(a, R.id.select_next, SelectNetActivity.SelectNet, net(1002, "North hub")));
		scan(R.id.layout_fra1_12, PaiJianJiaoDanActivity.class, 12, null, a -> pick(a, R.id.select_pre, SelectWorkerActivity.SelectWorker, worker));
		scan(R.id.layout_fra1_13, ZhuangCheActivity.class, 13, null, car.andThen(
				a -> pick(a, R.id.select_next, SelectNetActivity.SelectNet, net(1002, "North hub"))));
		scan(R.id.layout_fra1_14, XieCheActivity.class, 14, null, car.andThen(
				a -> pick(a, R.id.select_pre, SelectNetActivity.SelectNet, net(1003, "South hub"))));
		// 发车 and 到车 save the trip typed beside the scan field; the scan only sets the save off.
		scan(R.id.layout_fra1_15, FaCheActivity.class, 15, "T0815", a -> {
			pick(a, R.id.select_pre, SelectNetActivity.SelectNet, net(1002, "North hub"));
			type(a, R.id.et_chepaihao, "YUE-A12345");
			type(a, R.id.et_carnumber, "T0815");
		});
		// For 发车 and 到车, savedOnce is given the trip typed into et_carnumber in fill rather than
		// the scanned code, so the two values must match.
		scan(R.id.layout_fra1_16, DaoCheActivity.class, 16, "T0816", a -> {
			pick(a, R.id.select_pre, SelectNetActivity.SelectNet, net(1003, "South hub"));
			type(a, R.id.et_chepaihao, "YUE-A12345");
			type(a, R.id.et_carnumber, "T0816");
		});
	}

	/** Opens the screen from its tile, fills what it requires, scans a code into it, checks the record, closes it. */
	private <T extends Activity> void scan(int tileId, Class<T> type, int classify, String key, Consumer<Activity> fill) {
		ActivityController<T> screen = tile(tileId, type);
		fill.accept(screen.get());
		// Each screen gets its own code: type 13 gives BC200013.
		String code = "BC" + (200000 + classify);
		broadcastScan(code);
		// A null key falls back to the scanned code itself.
		savedOnce(classify, key != null ? key : code);
		// The message names the screen that failed, and an empty et_no shows the field was cleared
		// after the save.
		assertEquals(type.getSimpleName(), "", text(screen.get(), R.id.et_no));
		// Destroying each screen first means only one scan screen is alive when the next broadcast
		// is sent.
		screen.pause().stop().destroy();
	}
}
