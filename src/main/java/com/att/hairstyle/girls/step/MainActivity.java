/*
 * Home screen: sets the main layout and opens the tutorial list when its hairstyles button is
 * clicked.
 */
package com.att.hairstyle.girls.step;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void openListTutorialActivity(View view){
		startActivity(new Intent(this,ListTutorialActivity.class));
	}

	/**
	 * Overrides BaseActivity's hook with an empty body, so closing an interstitial here continues
	 * nothing.
	 */
	@Override
	public void closeInterstitialAd() {

	}
}
