/*
 * Robolectric tests of choosing the app language from its two entry points: the login screen, and
 * Mine's other settings. The test class subscribes itself to the default EventBus before each test
 * and unsubscribes after, so posted only holds the events of the running test. Each test first
 * sees English text, picks a language, and checks through assertChosen that the choice is stored,
 * posted once and the language screen closes. It then checks that the next screen shows the chosen
 * language.
 */
package com.talmevan.hyuu.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.activity.mine.OtherSettingActivity;
import com.talmevan.hyuu.activity.user.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class SetLanguageActivityTest extends AppTestSupport {
	/** The language events posted while a test runs. */
	public final List<Integer> posted = new ArrayList<>();

	/**
	 * EventBus's default thread mode delivers on the posting thread, so the event is already in
	 * posted when the click returns.
	 */
	@Subscribe
	public void onChangeLanguageEvent(OnChangeLanguageEvent event) {
		posted.add(event.languageType);
	}

	@Before
	public void listen() {
		EventBus.getDefault().register(this);
	}

	@After
	public void stopListening() {
		EventBus.getDefault().unregister(this);
	}

	@Test
	public void languageChosenFromTheLoginScreen() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// English text shows before any language has been chosen.
		assertEquals("Log in", text(login, R.id.btn_login));
		click(login, R.id.tv_set_language);
		SetLanguageActivity language = next(login, SetLanguageActivity.class);
		click(language, R.id.rb_chinese_simplified);

		assertChosen(LanguageType.LANGUAGE_CHINESE_SIMPLIFIED, language);
		// The language screen itself starts a fresh LoginActivity, which is created with the new
		// language.
		LoginActivity again = next(language, LoginActivity.class);
		assertEquals("登录", text(again, R.id.btn_login));
		assertEquals("设置语言", text(again, R.id.tv_set_language));
	}

	@Test
	public void languageChosenFromMineOtherSettings() {
		MainActivity main = openMain(ACCOUNT);
		assertEquals("Me", text(main, R.id.activity_main_tv4));
		click(main, R.id.activity_main_layout4);
		// Idling lets the Mine tab's views exist before its settings entry is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		click(main, R.id.layout_othersetting);
		OtherSettingActivity other = next(main, OtherSettingActivity.class);
		click(other, R.id.layout_language);

		// OtherSettingActivity opens the language screen for a result. Robolectric only records
		// that request, so the test builds the activity from the recorded intent.
		Intent request = shadowOf(other).getNextStartedActivityForResult().intent;
		assertEquals(SetLanguageActivity.class.getName(), request.getComponent().getClassName());
		ActivityController<SetLanguageActivity> controller = Robolectric.buildActivity(SetLanguageActivity.class, request);
		// The calling activity is set before setup, so the screen sees itself as started for a
		// result.
		shadowOf(controller.get()).setCallingActivity(new ComponentName(other, OtherSettingActivity.class));
		SetLanguageActivity language = controller.setup().get();
		click(language, R.id.rb_vietnamese);
		assertChosen(LanguageType.LANGUAGE_Vietnamese, language);

		// The result is handed back by hand, and on receiving it OtherSettingActivity starts
		// MainActivity again.
		shadowOf(other).receiveResult(request, shadowOf(language).getResultCode(), shadowOf(language).getResultIntent());
		MainActivity again = next(other, MainActivity.class);
		assertEquals("Của tôi", text(again, R.id.activity_main_tv4));
	}

	/** The choice is stored, announced, and the language screen closes. */
	private void assertChosen(int type, Activity language) {
		assertEquals(type, CommSharedUtil.getInstance(language).getInt(MultiLanguageUtil.SAVE_LANGUAGE));
		// Comparing with a one-element list checks that exactly one event was posted.
		assertEquals(List.of(type), posted);
		assertTrue(language.isFinishing());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
