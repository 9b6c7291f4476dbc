/*
 * Shows the tutorial chooser as swipeable pages with a dot indicator and a banner, and opens the
 * chosen tutorial. A tap stores the tapped view's tag as the tutorial id. Then either an
 * interstitial is shown and Tutorial2Activity opens once it is dismissed, or, with no ad ready, it
 * opens at once.
 */
package com.att.hairstyle.girls.step;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.att.hairstyle.girls.step.adapter.ListTutorialAdapter;

public class ListTutorialActivity extends BaseActivity {

	private ViewPager mViewPager;
	private TabLayout mTab;
	private String mTutorialSelected = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_tutorial);
		initView();
	}

	private void initView(){
		mViewPager = findViewById(R.id.pager);
		mTab = findViewById(R.id.pageDots);
		mLLBannerContainer = findViewById(R.id.llTutorialBanner);
		ListTutorialAdapter adapter = new ListTutorialAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
		mTab.setupWithViewPager(mViewPager);
	}

	public void openTutorialActivity(View view){
		// The tag must be set on the tapped view; it is kept in a field because opening may be
		// deferred until the ad closes.
		mTutorialSelected = view.getTag().toString();
		if(!showAd()){
			openTutorial();
		}
	}

	private void openTutorial(){
		Intent i = new Intent(getApplicationContext(),Tutorial2Activity.class);
		i.putExtra(Tutorial2Activity.KEY_TUTORIAL_ID,mTutorialSelected);
		startActivity(i);
	}

	@Override
	public void closeInterstitialAd() {
		openTutorial();
	}
}
