/*
 * Tests two layout helpers on views laid out at 400 by 800 pixels under the app's theme.
 * FixAppBarLayoutBehavior is driven with nested pre-scroll and scroll calls on an app bar whose
 * single scrolling child is 100 pixels tall. The test counts how often the behavior stops the
 * scrolling target. SpacesItemDecoration is checked by measuring the gap around the only child of
 * a one-item list.
 */
package com.att.hairstyle.girls.step;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.att.hairstyle.girls.step.utils.FixAppBarLayoutBehavior;
import com.att.hairstyle.girls.step.utils.SpacesItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.ContextThemeWrapper;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	/**
	 * The design library's widgets check for an AppCompat theme when they are built, so the plain
	 * application context is wrapped.
	 */
	private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

	@Test
	public void flingStopsOnlyAtTheAppBarsEnds() {
		CoordinatorLayout parent = new CoordinatorLayout(context);
		AppBarLayout bar = new AppBarLayout(context);
		// This height of 100 is the bar's whole scroll range: offset 0 is expanded and -100 is
		// collapsed.
		AppBarLayout.LayoutParams scrolling = new AppBarLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100);
		scrolling.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
		bar.addView(new View(context), scrolling);
		FixAppBarLayoutBehavior behavior = new FixAppBarLayoutBehavior();
		CoordinatorLayout.LayoutParams barParams = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		barParams.setBehavior(behavior);
		parent.addView(bar, barParams);
		// An array, so that the anonymous subclass can change the count.
		final int[] stops = new int[1];
		NestedScrollView target = new NestedScrollView(context) {
			@Override
			public void stopNestedScroll(int type) {
				stops[0]++;
			}
		};
		parent.addView(target, new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Layout comes first so that the bar's scroll range is known.
		layout(parent);
		int[] consumed = new int[2];

		// Expanded, a drag up goes on and a fling up stops.
		behavior.onNestedPreScroll(parent, bar, target, 0, -10, consumed, ViewCompat.TYPE_TOUCH);
		assertEquals(0, stops[0]);
		behavior.onNestedPreScroll(parent, bar, target, 0, -10, consumed, ViewCompat.TYPE_NON_TOUCH);
		assertEquals(1, stops[0]);
		// Between the ends a fling either way goes on.
		behavior.onNestedPreScroll(parent, bar, target, 0, 60, consumed, ViewCompat.TYPE_NON_TOUCH);
		behavior.onNestedPreScroll(parent, bar, target, 0, -10, consumed, ViewCompat.TYPE_NON_TOUCH);
		assertEquals(-60, behavior.getTopAndBottomOffset());
		assertEquals(1, stops[0]);
		// Collapsed, a fling down stops; expanded again by the unconsumed scroll, a fling up stops.
		behavior.onNestedPreScroll(parent, bar, target, 0, 100, consumed, ViewCompat.TYPE_NON_TOUCH);
		assertEquals(2, stops[0]);
		// An unconsumed -200 is more than the 100 needed, so the bar returns to 0 and this fling
		// is stopped as well.
		behavior.onNestedScroll(parent, bar, target, 0, 0, 0, -200, ViewCompat.TYPE_NON_TOUCH);
		assertEquals(3, stops[0]);
	}

	@Test
	public void spacesAreTheSameOnAllFourSides() {
		// A system dimension, so the expected size comes from the same resources the decoration
		// reads.
		int dimen = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
		// 7 pixels on every side, from the constructor that takes raw pixels.
		assertEquals(new Rect(7, 7, 7, 7), offsets(new SpacesItemDecoration(7)));
		assertEquals(new Rect(dimen, dimen, dimen, dimen), offsets(new SpacesItemDecoration(context, android.R.dimen.app_icon_size)));
	}

	/**
	 * Lays out one item and returns the gap between the child and its decorated bounds on each
	 * side, in left, top, right, bottom order.
	 */
	private Rect offsets(SpacesItemDecoration decoration) {
		RecyclerView list = new RecyclerView(context);
		list.setLayoutManager(new LinearLayoutManager(context));
		list.addItemDecoration(decoration);
		// One plain item gives exactly one child to measure.
		list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
				return new RecyclerView.ViewHolder(new View(context)) {};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			}

			@Override
			public int getItemCount() {
				return 1;
			}
		});
		layout(list);
		Rect bounds = new Rect();
		list.getDecoratedBoundsWithMargins(list.getChildAt(0), bounds);
		View child = list.getChildAt(0);
		return new Rect(child.getLeft() - bounds.left, child.getTop() - bounds.top, bounds.right - child.getRight(), bounds.bottom - child.getBottom());
	}

	/**
	 * A fixed exact size, so every view lays out the same way without a window.
	 */
	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 800);
	}
}
