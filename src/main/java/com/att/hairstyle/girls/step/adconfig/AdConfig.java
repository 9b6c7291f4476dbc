/*
 * Shared ad coordinator that chooses between an AdMob provider and an Audience Network provider.
 * All its fields except the two choice codes are static, so one instance and its providers serve
 * whichever activity last called newInStance. The choice codes are read once, in the constructor,
 * from a JSON string in shared preferences. A code equal to FB_AD_CONFIG selects Facebook and any
 * other value selects AdMob. Each load method returns early when Utils reports no connection.
 */
package com.att.hairstyle.girls.step.adconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.att.hairstyle.girls.step.BaseActivity;
import com.att.hairstyle.girls.step.utils.RMCControl;
import com.att.hairstyle.girls.step.utils.Utils;

import org.json.JSONObject;

public class AdConfig {
	public static AdmobConfig mAdmobConfig;
	public static FBAdConfig mFBAdConfig;
	public static BaseActivity mParent;
	public static AdConfig self;
	private int mBannerConfig = 0;
	/**
	 * Both stay 0, the AdMob code, if the stored JSON cannot be parsed or lacks a key.
	 */
	private int mInterstitialConfig = 0;

	public AdConfig(BaseActivity activity){
		mParent = activity;
		mAdmobConfig = new AdmobConfig(mParent);
		mFBAdConfig = new FBAdConfig(mParent);
		getAdRMConfig();
	}

	/**
	 * Only the first call constructs; later calls just repoint the parent and the providers'
	 * parents, so later preference changes are not reread.
	 */
	public static AdConfig newInStance(BaseActivity activity){
		if(self == null){
			self = new AdConfig(activity);
		}
		mParent = activity;
		setParent();
		return self;
	}

	public static void setParent(){
		mAdmobConfig.mParent = mParent;
		mFBAdConfig.mParent = mParent;
	}

	public void getAdRMConfig(){
		try {
			SharedPreferences prefs = mParent.getApplicationContext().getSharedPreferences(RMCControl.APP_SHARED_PREF_KEY, Context.MODE_PRIVATE);
			String adConfig =prefs.getString(RMCControl.RM_AD_CONFIG_KEY, RMCControl.AD_CONFIG_DEFAULT);
			JSONObject object =new JSONObject(adConfig);
			// Values are stored as strings, so {"interstial":"1","banner":"0"} gives Facebook
			// interstitials and AdMob banners.
			mInterstitialConfig = Integer.parseInt(object.getString("interstial"));
			mBannerConfig = Integer.parseInt(object.getString("banner"));
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	public void loadAd(){
		if(!Utils.connectionAvailable(mParent)) return;
		loadInterstitialAd();
	}

	public void loadNative(LinearLayout llNative){
		if(!Utils.connectionAvailable(mParent)) return;
		mFBAdConfig.loadFBNativeAd(llNative);
	}

	public void loadBanner(LinearLayout llBanner){
		if(!Utils.connectionAvailable(mParent)) return;
		if(mBannerConfig == FBAdConfig.FB_AD_CONFIG)
			mFBAdConfig.loadBanner(llBanner);
		else mAdmobConfig.loadBanner(llBanner);
	}

	/**
	 * Both providers are asked to load so that showAd can fall back to either one.
	 */
	private void loadInterstitialAd(){
		mAdmobConfig.loadInterstitial();
		mFBAdConfig.loadInterstitial();
	}

	// Facebook first when configured, otherwise AdMob, with Facebook as the fallback
	public boolean showAd(){
		if(mInterstitialConfig == FBAdConfig.FB_AD_CONFIG && mFBAdConfig.isLoaded()){
			mFBAdConfig.showInterstitial();
			return true;
		}else{
			if(mAdmobConfig.isLoaded()){
				mAdmobConfig.showInterstitial();
				return true;
			}else{
				if(mFBAdConfig.isLoaded()){
					mFBAdConfig.showInterstitial();
					return true;
				}
			}
		}
		return false;
	}

	public void adDestroy(){
		mFBAdConfig.adDestroy();
		mAdmobConfig.adDestroy();
	}



}
