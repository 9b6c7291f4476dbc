/*
 * Checks that the home screen's hairstyles button starts the tutorial list screen.
 */
package com.att.hairstyle.girls.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void itsButtonOpensTheTutorialList() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btnHairstyles).performClick();
		// Robolectric records the started intent instead of launching it, so the test reads it
		// from the shadow.
		assertEquals(ListTutorialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
