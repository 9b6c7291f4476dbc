/*
 * Splash screen that shows a native ad and a five-second countdown before the close button
 * appears. Without a connection it goes straight to MainActivity. initData sets the ad flags
 * during onCreate, so BaseActivity.onStart loads an interstitial and a native ad into llNativeAd,
 * but no banner. Back is refused until the countdown reaches zero, and closeInterstitialAd does
 * nothing here.
 */
package com.att.hairstyle.girls.step;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.att.hairstyle.girls.step.utils.RMCControl;
import com.att.hairstyle.girls.step.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class StartActivity extends BaseActivity {
	ImageView btnClose;
	TextView tvCounter;
	/**
	 * Seconds left; it also sets the timer length and is read by onBackPressed to decide whether
	 * leaving is allowed.
	 */
	int counter = 5;
	boolean isFinishTime = false;
	private FirebaseAnalytics mFirebaseAnalytics;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		if(!Utils.connectionAvailable(getApplicationContext())){
			gotoMainActivity();
		}
		setUpView();
		initData();
	}

	public void setUpView(){
		btnClose = findViewById(R.id.btnClose);
		tvCounter = findViewById(R.id.tvCounter);
		mLLNativeContainer = findViewById(R.id.llNativeAd);

		btnClose.setVisibility(View.GONE);
		tvCounter.setVisibility(View.VISIBLE);
		tvCounter.setText(counter + "");
	}

	public void openMainActivity(View v){
		gotoMainActivity();
	}

	private void gotoMainActivity(){
		startActivity(new Intent(this,MainActivity.class));
		finish();
	}

	private void initData(){
		isShowBanner = false;
		isShowInterstitial = true;
		isShowNative = true;
		// RMCControl is built only for its side effects; the instance is not kept.
		new RMCControl(this);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		try {
			// With counter at 5 the timer runs 5000 ms, ticking every 1000 ms. The number of ticks
			// delivered can differ from 5, so onFinish forces counter to 0 to unlock the back
			// button.
			CountDownTimer countDownTimer = new CountDownTimer(1000 * counter, 1000) {
				@Override
				public void onTick(long l) {
					counter--;
					tvCounter.setText(counter +"");
				}

				@Override
				public void onFinish() {
					btnClose.setVisibility(View.VISIBLE);
					tvCounter.setVisibility(View.GONE);
					isFinishTime = true;
					counter = 0;
				}
			};

			countDownTimer.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		if(counter <= 0){
		gotoMainActivity();
		}else{
			Toast.makeText(getApplicationContext(),"Plese wait a short time",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void closeInterstitialAd() {

	}
}
