/*
 * Exercises LoginActivity against the backend stub. A good login stores the worker and network
 * values that UserUtil reads back and starts MainActivity. Empty fields, a wrong password and the
 * refused account codes each leave the screen open with a toast. A further check shows that a
 * screen joins CloseActivityClass.activityList on setup and leaves it on destroy. The reply helper
 * notes the toast count before submitting and waits for it to rise, so each reply is read only
 * after the asynchronous answer arrives.
 */
package com.talmevan.hyuu.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.util.CloseActivityClass;
import com.talmevan.hyuu.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestSupport {
	@Test
	public void goodLoginOpensMainAndKeepsTheWorkerAndNetwork() {
		Context app = RuntimeEnvironment.getApplication();
		// After login the stored values are those of ACCOUNT: worker id 1 and network id 1, with
		// net number 1001.
		login(ACCOUNT);
		assertEquals(1, UserUtil.getid(app));
		assertEquals("张三", UserUtil.getwname(app));
		assertEquals(1, UserUtil.getnetid(app));
		assertEquals("1001", UserUtil.getnetnum(app));
		assertEquals("广州白云网点", UserUtil.getnetname(app));
		assertEquals("GZ01", UserUtil.getnetcode(app));
		assertEquals("华南速递总部", UserUtil.gethqname(app));

		// code 3 (balance at the warning level) is let in with a warning
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(app.getString(R.string.loginwarn1), reply(login, "13800000004", PASSWORD));
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The warned login overwrites the stored network, so netnum moves from the first account's
		// 1001 to 1002.
		assertEquals("1002", UserUtil.getnetnum(app));
	}

	@Test
	public void refusedLoginsStayOnTheLoginScreen() {
		grantLoginPermissions();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		// empty fields: a toast, and no request (the loading dialog never shows)
		typeAndLogin(login, "", PASSWORD);
		assertEquals(login.getString(R.string.text_user_tip), toast());
		typeAndLogin(login, ACCOUNT, "");
		assertEquals(login.getString(R.string.text_pwd_tip), toast());
		// No dialog at all shows that both empty-field checks returned before a request was
		// started.
		assertNull(ShadowDialog.getLatestDialog());

		assertEquals(login.getString(R.string.wrongaccountorpassword), reply(login, ACCOUNT, "wrong"));
		assertEquals(login.getString(R.string.loginwarn2), reply(login, "13800000003", PASSWORD));
		assertEquals(login.getString(R.string.insufficientlyprepaid), reply(login, "13800000005", PASSWORD));
		// None of the three refused replies started an activity or finished the screen, and netid
		// is still 0 because nothing was stored.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		assertEquals(0, UserUtil.getnetid(login));
	}

	@Test
	public void aDestroyedScreenLeavesTheActivityList() {
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		assertTrue(CloseActivityClass.activityList.contains(c.get()));
		// The controller passes through pause and stop before destroy, as a real lifecycle does,
		// and removal is checked only after destroy.
		c.pause().stop().destroy();
		assertFalse(CloseActivityClass.activityList.contains(c.get()));
	}

	/** Logs in with the given values and returns the toast the reply brought. */
	private static String reply(LoginActivity login, String account, String password) {
		// Taking the count before the click keeps an older toast from being read as this reply.
		int shown = ShadowToast.shownToastCount();
		typeAndLogin(login, account, password);
		waitUntil("login reply", () -> ShadowToast.shownToastCount() > shown);
		return toast();
	}
}
