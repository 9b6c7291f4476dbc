/*
 * Wraps Audience Network banner, interstitial and native ads for the activity in mParent, matching
 * AdmobConfig so that AdConfig can use either. Banner and native views are reused across
 * activities while still valid, by moving or re-rendering them into the new container. An
 * interstitial is requested only when none is loading and no valid one is held, and dismissing it
 * calls the parent's closeInterstitialAd. adDestroy releases the banner every time but the native
 * ad only when MainActivity is the parent.
 */
package com.att.hairstyle.girls.step.adconfig;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.att.hairstyle.girls.step.BaseActivity;
import com.att.hairstyle.girls.step.utils.Const;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class FBAdConfig {
	/**
	 * Compared with the codes AdConfig reads from preferences; AdmobConfig's code is 0.
	 */
	public static final int FB_AD_CONFIG = 1;
	public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
	public static String NATIVE_ID = "YOUR_NATIVE_PLACEMENT_ID";
	public static String BANNER_ID = "YOUR_BANNER_PLACEMENT_ID";
	/**
	 * Per instance, unlike the static flag in AdmobConfig.
	 */
	public boolean isInterstitialLoading = false;
	public boolean isBannerLoaded = false;
	public BaseActivity mParent;
	public NativeAd mFBNativeAd;
	public NativeAd mNativeAd;
	public InterstitialAd mInterstitial;
	public AdView mBanner;

	public FBAdConfig(BaseActivity activity){
		mParent = activity;
		AudienceNetworkAds.initialize(mParent.getApplicationContext());
	}

	public void loadBanner(final LinearLayout llBanner){
		if(mBanner != null && isBannerLoaded){
			if(mBanner.getParent() != null){
				((ViewGroup)mBanner.getParent()).removeView(mBanner);
			}
			llBanner.addView(mBanner);
			return;
		}

		mBanner = new AdView(mParent.getApplicationContext(),BANNER_ID,AdSize.BANNER_HEIGHT_50);
		llBanner.addView(mBanner);
		mBanner.loadAd();
		mBanner.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				Log.d(Const.TAG,"fb banner failed: " + adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.d(Const.TAG,"fb banner loaded ");
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});
	}

	public void loadInterstitial(){
		try{
			// Returns early while a request is loading, or while a loaded ad is held that the SDK
			// has not invalidated; an invalidated ad is replaced.
			if(isInterstitialLoading || (mInterstitial != null && mInterstitial.isAdLoaded() && !mInterstitial.isAdInvalidated())) return;
			isInterstitialLoading = true;
			mInterstitial = null;
			mInterstitial = new InterstitialAd(mParent.getApplicationContext(),INTERSTITIAL_ID);
			// The listener is attached before loadAd below, so its callbacks cover this request.
			mInterstitial.setAdListener(new InterstitialAdExtendedListener() {
				@Override
				public void onInterstitialDisplayed(Ad ad) {

				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					// Hands control back to the activity, which carries on with the action the ad
					// interrupted.
					mParent.closeInterstitialAd();
					Log.d(Const.TAG,"Close FB interstitial closed");
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					isInterstitialLoading = false;
					// Clearing the reference makes isLoaded false, so showAd falls back to AdMob.
					mInterstitial = null;
				}

				@Override
				public void onAdLoaded(Ad ad) {
					isInterstitialLoading = false;
					Log.d(Const.TAG,"FB interstitial loaded");
				}

				@Override
				public void onAdClicked(Ad ad) {

				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}

				@Override
				public void onInterstitialActivityDestroyed() {

				}

				@Override
				public void onRewardedAdCompleted() {

				}

				@Override
				public void onRewardedAdServerSucceeded() {

				}

				@Override
				public void onRewardedAdServerFailed() {

				}
			});
		}
		catch (Exception ex){
			mInterstitial = null;
			isInterstitialLoading = false;
		}
		mInterstitial.loadAd();
	}

	/**
	 * Unlike the check in loadInterstitial, this one ignores invalidation.
	 */
	public boolean isLoaded(){
		return mInterstitial != null && mInterstitial.isAdLoaded();
	}

	public void showInterstitial(){
		mInterstitial.show();
	}

	public void loadFBNativeAd(final LinearLayout llNativeAdContainer){
		// With no container, nothing is requested.
		if(llNativeAdContainer == null) return;

		// A loaded ad that is still valid is re-rendered into the new container, replacing its
		// children, without a new request.
		if(mFBNativeAd != null && mFBNativeAd.isAdLoaded() && !mFBNativeAd.isAdInvalidated()){
			llNativeAdContainer.removeAllViews();
			llNativeAdContainer.addView(NativeAdView.render(mParent.getApplicationContext(), mFBNativeAd));
			return;
		}
		try{
			mFBNativeAd = null;
			mFBNativeAd = new NativeAd(mParent.getApplicationContext(),NATIVE_ID);
			mFBNativeAd.setAdListener(new NativeAdListener() {
				@Override
				public void onError(Ad ad, AdError adError) {
					Log.d(Const.TAG,"fb native ad load failed:" + adError.getErrorMessage());
					mFBNativeAd = null;
				}

				@Override
				public void onAdLoaded(Ad ad) {
					try{
						// onError or adDestroy may have cleared mFBNativeAd before this callback
						// runs, so it is checked again.
						if(mFBNativeAd != null){
							View adView = NativeAdView.render(mParent.getApplicationContext(), mFBNativeAd);
							if(adView.getParent() != null){
								((ViewGroup)adView.getParent()).removeView(adView);
							}
							// The container is filled and made visible only once ad content
							// exists.
							llNativeAdContainer.addView(adView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
							llNativeAdContainer.setVisibility(View.VISIBLE);
						}
					}catch (Exception e){
						e.printStackTrace();
						Log.d(Const.TAG,e.toString());
					}
				}

				@Override
				public void onAdClicked(Ad ad) {

				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}

				@Override
				public void onMediaDownloaded(Ad ad) {

				}
			});
			mFBNativeAd.loadAd();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
	}

	public void adDestroy(){
		if(mBanner != null){
			mBanner.destroy();
			mBanner = null;
		}
		// The native ad outlives other activities so the next screen can re-render it.
		// getLocalClassName gives the class name relative to the package, here "MainActivity".
		if(mFBNativeAd != null && mParent.getLocalClassName().equals("MainActivity")){
			mFBNativeAd.destroy();
			mFBNativeAd = null;
		}
	}

}
