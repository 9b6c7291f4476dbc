/*
 * Base for the app's screens. On create it sets up Fresco and the Mobile Ads SDK; on every start
 * it binds the shared AdConfig to the current activity and requests the ads its flags allow.
 * Subclasses set the flags and container fields before onStart runs, typically in onCreate. They
 * also implement closeInterstitialAd, which the ad listeners call once an interstitial is
 * dismissed, so the screen can carry on with the action the ad interrupted.
 */
package com.att.hairstyle.girls.step;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.att.hairstyle.girls.step.adconfig.AdConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;

public abstract class BaseActivity extends AppCompatActivity{
	public AdConfig mAdconfig;
	public boolean isShowBanner = true;
	public boolean isShowNative = false;
	public boolean isShowInterstitial = true;
	public LinearLayout mLLBannerContainer;
	public LinearLayout mLLNativeContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fresco.initialize(this.getApplicationContext());
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// newInStance reuses one AdConfig across activities and repoints it at this one, so ad
		// callbacks reach the screen now in front.
		mAdconfig = AdConfig.newInStance(this);

		if(isShowInterstitial) {
			mAdconfig.loadAd();
		}

		// A null container means the subclass never assigned one, so that kind of ad is skipped.
		if(mLLBannerContainer != null && isShowBanner) {
			mAdconfig.loadBanner(mLLBannerContainer);
		}

		if(mLLNativeContainer != null && isShowNative) {
			mAdconfig.loadNative(mLLNativeContainer);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyAd();
	}

	public void destroyAd(){
		// The shared config is destroyed only while this activity is its parent, as the next
		// activity may already have started and loaded ads through it.
		if(mAdconfig != null && AdConfig.mParent == this)
			mAdconfig.adDestroy();
	}

	protected void setStatusBarTranslucent(boolean makeTranslucent) {
		if (makeTranslucent) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	/**
	 * Returns true when an interstitial was shown; the caller must then wait for
	 * closeInterstitialAd instead of acting at once.
	 */
	public boolean showAd(){
		return mAdconfig.showAd();
	}
	public abstract void closeInterstitialAd();
}
