package com.talmevan.hyuu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.activity.user.LoginActivity;
import com.talmevan.hyuu.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the tests: a fresh backend stub per test, the app's process-wide singletons cleared (Robolectric keeps
 * static fields between tests, while each test gets a new application and data directory), waiting for the app's
 * HTTP replies, and logging in through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	public static final String PASSWORD = "123456";
	/** Seed account of network 1001 that logs in with code 1. */
	public static final String ACCOUNT = "13800000001";

	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		// Cleared before the backend starts, so no state from an earlier test reaches it.
		clearSingletons();
		backend = Backend.start();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Clears the singletons the app keeps in static fields, so each test starts as a new process would. */
	public static void clearSingletons() throws Exception {
		// These names must match the field declarations exactly. A renamed field makes every test
		// fail with NoSuchFieldException.
		setStatic("com.talmevan.hyuu.db.DatabaseHelper", "mInstance", null);
		setStatic("com.talmevan.hyuu.function.CommSharedUtil", "helper", null);
		setStatic("com.talmevan.hyuu.util.AppConfig", "deviceType", 0);
		setStatic("com.ixnevik.industry.services.ScannerService", "mInstance", null);
		setStatic("com.ixnevik.industry.ScannerManager", "sInstance", null);
		// Without this, activities from earlier tests would stay listed and be finished by
		// exitClient.
		com.talmevan.hyuu.util.CloseActivityClass.activityList.clear();
		// FileProvider keeps the roots it resolved, which lie in an earlier test's directories
		setStatic("android.support.v4.content.FileProvider", "sCache", new java.util.HashMap<>());
	}

	private static void setStatic(String className, String field, Object value) throws Exception {
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Runs the main looper, where xUtils posts its replies, until the condition holds; fails after 15 s. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// idle() runs the callbacks xUtils has posted so far. The HTTP work runs on other
			// threads, hence the sleep and retry.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The condition is checked before the deadline, so a condition that holds on the last
			// pass still succeeds.
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Grants what the login screen asks for, so its login button goes straight to the request. */
	public static void grantLoginPermissions() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/** Types the account and password into the login screen and taps login. */
	public static void typeAndLogin(Activity login, String account, String password) {
		((EditText) login.findViewById(R.id.et_phone)).setText(account);
		((EditText) login.findViewById(R.id.et_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** Logs in through the launcher screen with the backend stub answering; returns the intent that opens MainActivity. */
	public static Intent login(String account) {
		grantLoginPermissions();
		// setup() runs create, start and resume, so the screen is ready for input.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		typeAndLogin(login, account, PASSWORD);
		// && binds tighter than ||. The wait ends when a net id is saved, or when a toast is shown
		// and the login screen is finishing.
		waitUntil("login", () -> UserUtil.getnetid(login) != 0 || ShadowToast.getLatestToast() != null && login.isFinishing());
		Intent next = shadowOf(login).getNextStartedActivity();
		assertNotNull("login opened no screen; toast: " + ShadowToast.getTextOfLatestToast(), next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Logs in through the launcher screen and opens MainActivity with the intent the login screen started. */
	public static MainActivity openMain(String account) {
		return Robolectric.buildActivity(MainActivity.class, login(account)).setup().get();
	}

	/** Builds and shows the activity that {@code from} started last, which must be of the given type. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent, so a second call returns the next one
		// started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Presents the device of the given AppConfig type (1 phone, 2 broadcast PDA, 3 ScannerManager PDA). */
	public static void useDevice(int type) throws Exception {
		// Only type 2 gets model "N5" and only type 3 gets manufacturer "ZLTD". Type 1 matches
		// neither.
		ShadowBuild.setModel(type == 2 ? "N5" : "Phone");
		ShadowBuild.setManufacturer(type == 3 ? "ZLTD" : "Maker");
		// Clears the cached type, so the next getDeviceType() reads the new model and
		// manufacturer.
		setStatic("com.talmevan.hyuu.util.AppConfig", "deviceType", 0);
	}

	/** Clicks a view by id. */
	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull("no view " + id, v);
		v.performClick();
	}

	/** The text of the latest toast, or null. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
