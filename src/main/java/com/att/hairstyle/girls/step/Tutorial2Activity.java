/*
 * Shows the pages of one tutorial as a swipeable pager with a banner, and leaves through an
 * interstitial when one is ready. The tutorial id arrives as an intent extra and indexes
 * Const.TUTORIAL_IMAGE_NUMBER to give the page count. The pager is filled only once storage
 * permission is held, either at once in onCreate or later in onRequestPermissionsResult. Leaving
 * by back or the back view either shows an ad and finishes in closeInterstitialAd, or finishes
 * directly.
 */
package com.att.hairstyle.girls.step;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.att.hairstyle.girls.step.fragements.Tutorial2Fragement;
import com.att.hairstyle.girls.step.utils.Const;
import com.att.hairstyle.girls.step.utils.Utils;

public class Tutorial2Activity extends BaseActivity {
	public static final String KEY_TUTORIAL_ID = "KEY_TUTORIAL_ID";
	private ViewPager mPager;
	private TabLayout mTabLayout;
	/**
	 * Parsed as an int index in getNumOfImage and passed unchanged to each page fragment.
	 */
	private String mTutorialId = "";
	private LinearLayout mLLBaner;
	private int mNumOfImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial2);
		initView();
		if (!checkPermission()) {
			requestPermission();
		}else{
			initData();
		}
	}

	private void initView(){
		mPager = findViewById(R.id.tutorialViewPager);
		mTabLayout = findViewById(R.id.tutorialPageDot);
		mLLBaner = findViewById(R.id.llBanner);
		// Assigned here so BaseActivity.onStart, which runs after onCreate, finds the banner
		// container.
		mLLBannerContainer = mLLBaner;
	}

	private void initData(){
		try {
			// Only a warning; setup continues offline.
			if (!Utils.connectionAvailable(getApplicationContext())) {
				Toast.makeText(getApplicationContext(), "Please connect to internet", Toast.LENGTH_SHORT).show();
			}
			// Any failure here, such as a missing extras bundle, is caught and leaves the pager
			// without an adapter.
			mTutorialId = getIntent().getExtras().getString(KEY_TUTORIAL_ID);
			mNumOfImage = getNumOfImage();
			TutorialFragementAdapter adapter = new TutorialFragementAdapter(getSupportFragmentManager());
			mPager.setAdapter(adapter);
			mTabLayout.setupWithViewPager(mPager);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Returns 0 when the id is not a number or falls outside the table, which gives a pager with
	 * no pages; an id of "2" returns TUTORIAL_IMAGE_NUMBER[2].
	 */
	private int getNumOfImage(){
		int num = 0;
		try{
			num = Const.TUTORIAL_IMAGE_NUMBER[Integer.parseInt(mTutorialId)];
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return num;
	}

	private boolean checkPermission(){
		// True when either of the two storage permissions is granted.
		return (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getApplicationContext(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED);
	}

	private void requestPermission(){
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},Const.REQUEST_PERMISSION);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only the first result, read storage, decides whether the pager is loaded.
		if (requestCode == Const.REQUEST_PERMISSION) {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				initData();
			} else {
				Toast.makeText(this, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * Builds one Tutorial2Fragement per page, passing the tutorial id and the page index as
	 * strings, so id "3" page 0 gives ("3","0"). The page count is mNumOfImage, fixed when
	 * initData runs.
	 */
	class TutorialFragementAdapter extends FragmentPagerAdapter{

		public TutorialFragementAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return Tutorial2Fragement.newInstance(mTutorialId,position+"");
		}

		@Override
		public int getCount() {
			return mNumOfImage;
		}
	}

	@Override
	public void closeInterstitialAd() {
		finish();
	}

	public void backClick(View view) {
		if(!showAd()){
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if(!showAd()){
			finish();
		}
	}
}
