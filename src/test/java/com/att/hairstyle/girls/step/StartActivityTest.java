/*
 * Tests the splash screen. During the countdown, back is refused with a toast. After five seconds,
 * back or the close button opens the home screen and finishes the splash. With no network, the
 * splash goes to the home screen at once.
 */
package com.att.hairstyle.girls.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void backWaitsForTheCountdownThenBackOrCloseOpensMain() {
		// Runs the same countdown twice, once ending with the back key and once with the close
		// button.
		for (boolean back : new boolean[]{true, false}) {
			StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
			View close = start.findViewById(R.id.btnClose);
			assertEquals(View.GONE, close.getVisibility());
			start.onBackPressed();
			assertEquals("Plese wait a short time", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(start).getNextStartedActivity());

			// Moves the main looper's clock on by five seconds so the countdown can finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertEquals(View.VISIBLE, close.getVisibility());
			assertEquals(View.GONE, start.findViewById(R.id.tvCounter).getVisibility());
			if (back) {
				start.onBackPressed();
			} else {
				close.performClick();
			}
			assertOpensMain(start);
		}
	}

	@Test
	public void withNoConnectionGoesStraightToMain() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the connection check false.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertOpensMain(Robolectric.buildActivity(StartActivity.class).setup().get());
	}

	/**
	 * Checks both which screen was started and that the splash itself is finishing.
	 */
	private static void assertOpensMain(Activity activity) {
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
