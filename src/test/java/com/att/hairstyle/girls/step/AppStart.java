package com.att.hairstyle.girls.step;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command, not a test (its name keeps it out of surefire's default includes): launches
 * the manifest's launcher activity under Robolectric as Android starts the app, lets the splash's
 * clock run and prints, each second, the activity and each visible view's id and text.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher comes from the manifest, so a change of start activity needs no edit here.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Seven prints, at 0 to 6 s, run past the five-second countdown checked in
		// StartActivityTest.
		for (int second = 0; second <= 6; second++) {
			System.out.println("after " + second + " s: " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			// idleFor moves Robolectric's clock and runs what falls due; no real time passes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	private static void print(View view) {
		// A view that is not visible leaves its whole subtree out of the print.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without an id are not printed, but their children are still walked.
		if (view.getId() != View.NO_ID) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
