/*
 * Supplies the tutorial chooser's pages: each is a SelectionFragment built from its position, and
 * there are Const.MAX_TUTORIAL_PAGE of them. The state-saving base class may drop off-screen pages
 * and later rebuild them through getItem.
 */
package com.att.hairstyle.girls.step.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.att.hairstyle.girls.step.fragements.SelectionFragment;
import com.att.hairstyle.girls.step.utils.Const;

public class ListTutorialAdapter extends FragmentStatePagerAdapter{

	public ListTutorialAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return SelectionFragment.newInstance(position,"");
	}

	@Override
	public int getCount() {
		return Const.MAX_TUTORIAL_PAGE;
	}
}
