/*
 * Wraps the Google Mobile Ads banner and interstitial for the activity in mParent, which
 * AdConfig.setParent reassigns when another activity takes over. The banner view is kept across
 * activities: once flagged loaded, it is moved into the next container instead of being requested
 * again. The interstitial goes from loading to loaded to shown to closed. Closing clears it and
 * calls the parent's closeInterstitialAd, so the next loadInterstitial builds a new one.
 */
package com.att.hairstyle.girls.step.adconfig;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.att.hairstyle.girls.step.BaseActivity;
import com.att.hairstyle.girls.step.utils.Const;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdmobConfig {
	public static final int ADMOB_AD_CONFIG = 0;
	public static final String BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
	public static String GG_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000001";
	/**
	 * Static, so every instance shares it; it blocks overlapping requests and is cleared on load,
	 * failure, close or an exception.
	 */
	public static boolean isInterstitialLoading = false;
	public InterstitialAd mInterstitialAd;
	public AdView mBanner;
	public BaseActivity mParent;
	public boolean isBannerLoaded = false;

	public AdmobConfig(BaseActivity activity){
		mParent = activity;
		MobileAds.initialize(mParent.getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
	}

	public void loadBanner(final LinearLayout llBanner){
		// A view can have only one parent, so it is detached from the previous activity's
		// container before being added.
		if(mBanner != null && isBannerLoaded){
			if(mBanner.getParent() != null){
				((ViewGroup)mBanner.getParent()).removeView(mBanner);
			}
			llBanner.addView(mBanner);
			return;
		}

		mBanner = new AdView(mParent.getApplicationContext());
		llBanner.addView(mBanner);
		mBanner.setAdSize(AdSize.SMART_BANNER);
		mBanner.setAdUnitId(BANNER_ID);
		AdRequest adBannRequest = new AdRequest.Builder().build();
		mBanner.loadAd(adBannRequest);
		mBanner.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				isBannerLoaded = true;
			}

			@Override
			public void onAdFailedToLoad(int i) {
				Log.d(Const.TAG,"Admob banner failed:" + i);
				// Failure also sets the flag, so later calls reuse this view instead of sending a
				// new request.
				isBannerLoaded = true;
			}
		});
	}

	public void loadInterstitial(){
		try{
			// Skips when a request is in flight or a loaded ad has not yet been shown.
			if(isInterstitialLoading || (mInterstitialAd != null && mInterstitialAd.isLoaded())) return;
			isInterstitialLoading = true;
			mInterstitialAd = null;
			mInterstitialAd = new InterstitialAd(mParent.getApplicationContext());
			mInterstitialAd.setAdUnitId(GG_INTERSTITIAL_ID);
			mInterstitialAd.loadAd(new AdRequest.Builder().build());
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					Log.d(Const.TAG,"Admob interstitial loaded");
					isInterstitialLoading = false;
				}

				@Override
				public void onAdFailedToLoad(int i) {
					Log.d(Const.TAG,"Admob interstitial load failed: " + i);
					isInterstitialLoading = false;
					mInterstitialAd = null;
				}

				@Override
				public void onAdClosed() {
					// Clearing the ad after the callback lets the next loadInterstitial start a
					// fresh request.
					mParent.closeInterstitialAd();
					mInterstitialAd = null;
					isInterstitialLoading = false;
				}
			});
		}
		catch (Exception ex){
			mInterstitialAd = null;
			isInterstitialLoading = false;
		}
	}

	/**
	 * AdConfig.showAd uses this to choose a provider; showInterstitial relies on it having
	 * returned true.
	 */
	public boolean isLoaded(){
		return mInterstitialAd != null && mInterstitialAd.isLoaded();
	}

	public void showInterstitial(){
		mInterstitialAd.show();
	}

	/**
	 * Only the banner is released; the interstitial state is left as it is.
	 */
	public void adDestroy(){
		if(mBanner != null){
			mBanner.destroy();
			mBanner = null;
		}
	}


}
