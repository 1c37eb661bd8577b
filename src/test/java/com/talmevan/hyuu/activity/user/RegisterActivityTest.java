/*
 * Walks registration end to end. The flow goes from LoginActivity's register button to
 * RegisterActivity, then through the phone check, the code fetched from the backend stub and the
 * password confirmation. It finishes by logging in with the new account. The stub's worker record
 * is checked after the mismatched confirmation and again after success, so a refused form is shown
 * to create nothing.
 */
package com.talmevan.hyuu.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AppTestSupport {
	private static final String TEL = "13912345678";

	@Test
	public void registerFromTheLoginScreenThenLogIn() {
		grantLoginPermissions();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.btn_register);
		RegisterActivity reg = next(login, RegisterActivity.class);

		// a phone CheckUtil refuses gets no code
		type(reg, R.id.et_tel, "1391234567");
		click(reg, R.id.tv_getcode);
		assertEquals(reg.getString(R.string.entercorrectphone), toast());

		type(reg, R.id.et_tel, TEL);
		click(reg, R.id.tv_getcode);
		TextView getcode = reg.findViewById(R.id.tv_getcode);
		// The code button's text ending in s is taken as the sign that the request went through
		// and a countdown is showing.
		waitUntil("the code", () -> getcode.getText().toString().endsWith("s"));
		type(reg, R.id.et_nickname, "小明");
		// backend.telCode returns the code the stub issued for TEL.
		type(reg, R.id.et_code, backend.telCode(TEL));

		// the confirmation must match in case too
		type(reg, R.id.et_pwd, "Pass12");
		type(reg, R.id.et_pwd2, "pass12");
		click(reg, R.id.btn_register);
		assertEquals(reg.getString(R.string.pwdnoequal), toast());
		assertNull(backend.worker(TEL));

		type(reg, R.id.et_pwd2, "Pass12");
		click(reg, R.id.btn_register);
		// isFinishing turning true marks the end of the asynchronous registration, so the toast
		// and the stub's record are checked only after it.
		waitUntil("registration", reg::isFinishing);
		assertEquals(reg.getString(R.string.regsuccess), toast());
		assertNotNull(backend.worker(TEL));

		typeAndLogin(login, TEL, "Pass12");
		// The wait ends either when a network id is stored or when the loginwarn2 toast shows. A
		// refused login then fails at assertNotNull with its toast in the message rather than by
		// timing out.
		waitUntil("login", () -> UserUtil.getnetid(login) != 0 || toast().equals(login.getString(R.string.loginwarn2)));
		Intent main = shadowOf(login).getNextStartedActivity();
		assertNotNull("login refused: " + toast(), main);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("小明", UserUtil.getwname(login));
		assertTrue(login.isFinishing());
	}

	private static void type(RegisterActivity reg, int id, String text) {
		((EditText) reg.findViewById(id)).setText(text);
	}
}
