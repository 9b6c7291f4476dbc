/*
 * Checks the tutorial list pager, which has 28 pages of four menu images each, and checks that
 * clicking a menu opens its tutorial.
 */
package com.att.hairstyle.girls.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.att.hairstyle.girls.step.utils.Const;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListTutorialActivityTest {
	private static final int[] MENUS = {R.id.menu0, R.id.menu1, R.id.menu2, R.id.menu3};

	@Test
	public void lastPageShowsItsMenuImagesAndOneOpensItsTutorial() throws Exception {
		ListTutorialActivity list = Robolectric.buildActivity(ListTutorialActivity.class).setup().get();
		ViewPager pager = list.findViewById(R.id.pager);
		// 28 pages of 4 menus reach MENU_ORDER index 111 at most.
		assertEquals(28, pager.getAdapter().getCount());
		assertEquals(28, ((TabLayout) list.findViewById(R.id.pageDots)).getTabCount());

		pager.setCurrentItem(27, false);
		// Lets the pager build the last page's fragment before the test looks it up.
		shadowOf(Looper.getMainLooper()).idle();
		View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 27)).getView();
		for (int i = 0; i < 4; i++) {
			SimpleDraweeView menu = page.findViewById(MENUS[i]);
			// Menu i on page p is entry p * 4 + i, so 108 to 111 here.
			int id = Const.MENU_ORDER[27 * 4 + i];
			assertEquals(id, menu.getTag());
			assertTrue(menu.getController().toString().contains("uri=asset:///menu/" + id + ".jpg"));
			// Opening the asset shows that the image file named by the URI exists.
			list.getAssets().open("menu/" + id + ".jpg").close();
		}

		page.findViewById(R.id.menu1).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(Tutorial2Activity.class.getName(), started.getComponent().getClassName());
		// menu1 on page 27 is entry 27 * 4 + 1 = 109.
		assertEquals(String.valueOf(Const.MENU_ORDER[109]), started.getStringExtra(Tutorial2Activity.KEY_TUTORIAL_ID));
	}
}
