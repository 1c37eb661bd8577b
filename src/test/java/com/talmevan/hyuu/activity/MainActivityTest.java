/*
 * Robolectric tests of the main screen. Each test first logs in, or seeds saved login data,
 * against the backend stub. They cover switching tabs by tap and swipe, automatic re-login and
 * forced logout at start, the push mark on the orders tab, the version check with download,
 * install and mandatory exit, a denied storage permission, and granting the install right in
 * settings. Waits go through waitUntil, which runs the main looper until the app's replies have
 * arrived.
 */
package com.talmevan.hyuu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.user.LoginActivity;
import com.talmevan.hyuu.base.Constant;
import com.talmevan.hyuu.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

public class MainActivityTest extends AppTestSupport {
	/**
	 * Tab views in tab order; index i here, in TEXTS and in DRAWABLES always means tab i+1.
	 */
	private static final int[] ICONS = {R.id.activity_main_icon1, R.id.activity_main_icon2, R.id.activity_main_icon3,
			R.id.activity_main_icon4};
	private static final int[] TEXTS = {R.id.activity_main_tv1, R.id.activity_main_tv2, R.id.activity_main_tv3,
			R.id.activity_main_tv4};
	/**
	 * For each tab, index 0 is the selected icon and index 1 is the unselected one.
	 */
	private static final int[][] DRAWABLES = {{R.drawable.icon_fra1_1, R.drawable.icon_fra1_2},
			{R.drawable.icon_fra2_1, R.drawable.icon_fra2_2}, {R.drawable.icon_fra3_1, R.drawable.icon_fra3_2},
			{R.drawable.icon_fra4_1, R.drawable.icon_fra4_2}};

	private final Context app = RuntimeEnvironment.getApplication();

	private static int icon(MainActivity main, int id) {
		// Returns the resource id the shown drawable was created from, so icons can be compared by
		// id.
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The pager shows page n, its fragment is resumed, and only tab n has the selected icon and colour. */
	private void assertSelected(MainActivity main, int n) {
		// Lets posted page changes and fragment lifecycle steps finish before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = main.findViewById(R.id.activity_main_viewpager);
		assertEquals(n, pager.getCurrentItem());
		// This passes only when getItem returns the fragment instance the pager shows; a new
		// instance would be neither resumed nor attached.
		Fragment shown = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(n);
		assertTrue(shown.isResumed() && shown.getView().getParent() == pager);
		for (int i = 0; i < 4; i++) {
			assertEquals("icon of tab " + (i + 1), DRAWABLES[i][i == n ? 0 : 1], icon(main, ICONS[i]));
			int colour = app.getResources().getColor(i == n ? R.color.col_topcolor : R.color.col_102);
			assertEquals("text of tab " + (i + 1), colour, ((TextView) main.findViewById(TEXTS[i])).getCurrentTextColor());
		}
	}

	@Test
	public void tappingOrSwipingShowsTheTabAndMarksIt() {
		MainActivity main = openMain(ACCOUNT);
		assertSelected(main, 0);
		// swipe from the first page to the second
		ViewPager pager = main.findViewById(R.id.activity_main_viewpager);
		pager.beginFakeDrag();
		// A leftward drag of 80% of the page width, far enough for the pager to settle on the next
		// page.
		pager.fakeDragBy(-pager.getWidth() * 0.8f);
		pager.endFakeDrag();
		assertSelected(main, 1);
		click(main, R.id.activity_main_layout4);
		assertSelected(main, 3);
		// The logout button is on the fourth page, so finding it proves that page's view was
		// created.
		assertNotNull(main.findViewById(R.id.btn_logout));
		click(main, R.id.activity_main_layout3);
		assertSelected(main, 2);
		click(main, R.id.activity_main_layout1);
		assertSelected(main, 0);
	}

	/**
	 * Seeds what an earlier login leaves behind but without the network details, so only a
	 * re-login can fill those in.
	 */
	private void saveWorker(int id, String account) {
		UserUtil.setid(app, id);
		UserUtil.setusername(app, account);
		UserUtil.setpassword(app, PASSWORD);
	}

	@Test
	public void startWithASavedWorkerLogsInAgain() {
		grantLoginPermissions();
		saveWorker(1, ACCOUNT);
		// With a saved worker, start-up logs in again by itself; the wait ends once the reply's
		// network number has been stored.
		Robolectric.buildActivity(MainActivity.class).setup();
		waitUntil("re-login", () -> "1001".equals(UserUtil.getnetnum(app)));
		assertEquals("张三", UserUtil.getwname(app));
		assertEquals("GZ01", UserUtil.getnetcode(app));
		assertEquals(1, UserUtil.getnetid(app));

		// worker 3 may no longer log in (code 2): back to the login screen
		saveWorker(3, "13800000003");
		// The stub refuses this account with code 2, so the screen must close, show the warning
		// and open the login screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitUntil("forced logout", main::isFinishing);
		assertEquals(app.getString(R.string.loginwarn2), toast());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pushedOrderMarksTheOrdersTab() {
		MainActivity main = openMain(ACCOUNT);
		// Sent while the first tab is shown, so the orders tab gets the unselected variant of the
		// push icon.
		main.sendBroadcast(new Intent(Constant.ReceivePushOrder));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.icon_fra3_2_push, icon(main, R.id.activity_main_icon3));
		click(main, R.id.activity_main_layout3);
		main.sendBroadcast(new Intent(Constant.ReceivePushOrder));
		shadowOf(Looper.getMainLooper()).idle();
		// Once the orders tab is selected, the same push shows the selected variant instead.
		assertEquals(R.drawable.icon_fra3_1_push, icon(main, R.id.activity_main_icon3));
	}

	/** Turns System.exit into an exception for the duration of the call; returns the exit status, or null. */
	static Integer exitStatus(Runnable r) {
		SecurityManager before = System.getSecurityManager();
		Integer[] status = {null};
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check is allowed, so only exit is intercepted.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int s) {
				// The status is recorded before throwing; this is how the catch tells an
				// intercepted exit from an unrelated SecurityException.
				status[0] = s;
				throw new SecurityException("exit " + s);
			}
		});
		try {
			r.run();
		} catch (SecurityException e) {
			if (status[0] == null) {
				throw e;
			}
		} finally {
			System.setSecurityManager(before);
		}
		return status[0];
	}

	@Test
	public void newerVersionOnResumeOffersTheUpdate() throws Exception {
		// Mounted external storage lets the download be written, and the install right lets the
		// update go straight to the installer.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
		// Version 2 with 0 gives an optional offer, unlike the 1 used further down.
		backend.setVersion(2, 0); // the installed version is 1
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, login(ACCOUNT)).setup();
		MainActivity main = c.get();
		waitUntil("update offer", () -> main.mPopupWindow != null && main.mPopupWindow.isShowing());
		assertEquals("修复已知问题", ((TextView) main.mPopupWindow.getContentView().findViewById(R.id.pop_newversion_content)).getText().toString());
		main.mPopupWindow.getContentView().findViewById(R.id.pop_newversion_content_update).performClick();
		waitUntil("installer", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The package is handed over as a content URI from the app's FileProvider.
		assertEquals("com.talmevan.hyuu.fileprovider", install.getData().getAuthority());
		File apk = new File(Environment.getExternalStorageDirectory(), "azhcg.apk");
		// The saved file must hold exactly the bytes the stub served.
		assertArrayEquals(backend.apk(), Files.readAllBytes(apk.toPath()));

		// a mandatory update: "next" closes the app
		backend.setVersion(3, 1);
		// Pausing and resuming runs the version check again, this time against version 3 with 1.
		c.pause().resume();
		waitUntil("mandatory offer", () -> main.mPopupWindow.isShowing());
		// Tapping next on a mandatory offer exits the process; exitStatus catches the exit so the
		// test can check for status 0 and that the activity was finishing.
		Integer status = exitStatus(() ->
				main.mPopupWindow.getContentView().findViewById(R.id.pop_newversion_content_next).performClick());
		assertEquals(Integer.valueOf(0), status);
		assertTrue(main.isFinishing());
	}

	@Test
	public void deniedStoragePermissionIsNotAskedForAgainOnResume() {
		Intent intent = login(ACCOUNT);
		// Denied after login, so the main screen, not the login screen, is the one that asks.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
		ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
		assertNotNull(asked);
		int denied = PackageManager.PERMISSION_DENIED;
		// Simulates the user refusing both permissions; the app answers with a toast.
		c.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{denied, denied});
		assertEquals(app.getString(R.string.text_repeatauthorization), toast());
		c.pause().resume(); // the permission dialog closes
		// The same request object means that resuming after the dialog closed asked for nothing
		// new.
		assertSame(asked, shadowOf(c.get()).getLastRequestedPermission());
	}

	@Test
	public void updateInstallsWhenTheRightIsGrantedInSettingsAndLeftWithBack() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Without the install right, the update first asks the user to allow it in settings.
		shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
		backend.setVersion(2, 0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, login(ACCOUNT)).setup().get();
		waitUntil("update offer", () -> main.mPopupWindow != null && main.mPopupWindow.isShowing());
		main.mPopupWindow.getContentView().findViewById(R.id.pop_newversion_content_update).performClick();
		waitUntil("ask for the right", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());
		// The right is granted in settings, and back gives RESULT_CANCELED, yet the install must
		// still start; the app goes by the right, not by the result code.
		shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
		main.onActivityResult(10086, Activity.RESULT_CANCELED, null); // what the settings screen gives on back
		assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
	}
}
