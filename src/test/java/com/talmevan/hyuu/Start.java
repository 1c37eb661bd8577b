/*
 * Starts the backend stub, resolves the launcher activity from the manifest and builds it through
 * its full start-up. It then prints the visible text views of the screen as an indented tree. The
 * stub is stopped afterwards even when start-up fails.
 */
package com.talmevan.hyuu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The start command (see README): runs the app in Robolectric with the backend stub, launches the manifest's
 * launcher activity and prints what its screen shows. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Backend backend = Backend.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			// Limited to this app's package, so only its own launcher entry can match.
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
			ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
			// The class is loaded by name from the resolved entry, so whichever activity the
			// manifest marks as launcher is the one started.
			Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
					.setup().get();
			System.out.println("== " + launcher.activityInfo.name + " (backend stub on 127.0.0.1:" + backend.port() + ")");
			print(activity.getWindow().getDecorView(), "");
		} finally {
			backend.stop();
		}
	}

	private static void print(View view, String indent) {
		// Returning here also skips every child of a hidden group.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Empty text falls back to the hint in brackets, for example "(password)"; when there
			// is no hint either, the value is an empty string.
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() != null ? "(" + text.getHint() + ")" : "";
			String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
			System.out.println(indent + (view instanceof EditText ? "[field" : "[text") + id + "] " + shown);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
