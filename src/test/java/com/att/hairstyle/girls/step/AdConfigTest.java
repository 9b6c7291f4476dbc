/*
 * Tests how the ad setup picks between AdMob and Facebook from the config string kept in shared
 * preferences. The splash screen's remote-config fetch writes that string. The tests reset
 * AdConfig.self so that the next screen builds its ad setup from the stored preferences again, as
 * a new app start would. Fake AdMob and Facebook configs placed in AdConfig's static slots decide
 * whether each interstitial counts as loaded, and record which one was shown.
 */
package com.att.hairstyle.girls.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.att.hairstyle.girls.step.adconfig.AdConfig;
import com.att.hairstyle.girls.step.adconfig.AdmobConfig;
import com.att.hairstyle.girls.step.adconfig.FBAdConfig;
import com.att.hairstyle.girls.step.utils.Const;
import com.att.hairstyle.girls.step.utils.RMCControl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
	/**
	 * Holds the properties file that the remote-config fetch reads; JUnit deletes it after each
	 * test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Unsets the values file so that a later test's fetch fails rather than reading this test's
	 * file.
	 */
	@After
	public void clearValues() {
		System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY);
	}

	@Test
	public void configFetchedBySplashMakesTheNextStartsBannerFacebooks() throws Exception {
		// Banner 1 is expected to give Facebook's banner; interstitial 0 is a valid value, so
		// parsing reaches the banner.
		String config = "{\"banner\":\"1\",\"interstial\":\"0\"}";
		File values = folder.newFile("remote-config.properties");
		// Stored under RM_AD_CONFIG, the key the splash copies into preferences without changing
		// the value.
		Files.write(values.toPath(), ("RM_AD_CONFIG=" + config + "\n").getBytes("UTF-8"));
		System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, values.getPath());

		Robolectric.buildActivity(StartActivity.class).setup();
		SharedPreferences prefs = preferences();
		// The fetch runs on another thread, so the main looper is pumped until the value arrives,
		// for five seconds at most.
		HostApplication.runUntil(() -> prefs.contains(RMCControl.RM_AD_CONFIG_KEY));
		assertEquals(config, prefs.getString(RMCControl.RM_AD_CONFIG_KEY, null));

		// The app's next start reads the preferences again.
		AdConfig.self = null;
		assertTrue(listBanner() instanceof com.facebook.ads.AdView);
	}

	@Test
	public void bannerIsAdmobsWithoutConfigOrWhenParsingStops() {
		// With nothing stored, the banner falls back to AdMob's view.
		assertTrue(listBanner() instanceof com.google.android.gms.ads.AdView);
		// The interstitial's bad value stops parsing before the banner's is read.
		preferences().edit().putString(RMCControl.RM_AD_CONFIG_KEY, "{\"banner\":\"1\",\"interstial\":\"x\"}").commit();
		AdConfig.self = null;
		assertTrue(listBanner() instanceof com.google.android.gms.ads.AdView);
	}

	@Test
	public void showAdTriesFacebookFirstOnlyWhenConfigured() {
		// Used only as the activity that builds the configs; its own ad objects are replaced in
		// each case.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// interstitial config, Facebook loaded, AdMob loaded, the network expected to show
		Object[][] cases = {
				{"1", true, true, "facebook"},
				{"1", false, true, "admob"},
				{"0", true, true, "admob"},
				{"0", true, false, "facebook"},
				{"0", false, false, null},
		};
		// For example, case two puts Facebook first but not loaded, so AdMob shows; case four puts
		// AdMob first but not loaded, so Facebook shows; with neither loaded, showAd returns false
		// and nothing is shown.
		for (Object[] c : cases) {
			preferences().edit().putString(RMCControl.RM_AD_CONFIG_KEY, "{\"banner\":\"0\",\"interstial\":\"" + c[0] + "\"}").commit();
			// Built after the preferences write, so it reads this case's interstitial value.
			AdConfig config = new AdConfig(main);
			FakeFacebook facebook = new FakeFacebook(main, (Boolean) c[1]);
			FakeAdmob admob = new FakeAdmob(main, (Boolean) c[2]);
			// The slots are static, so the fakes are set after construction, and showAd uses them.
			AdConfig.mFBAdConfig = facebook;
			AdConfig.mAdmobConfig = admob;
			assertEquals(c[3] != null, config.showAd());
			assertEquals("facebook".equals(c[3]), facebook.shown);
			assertEquals("admob".equals(c[3]), admob.shown);
		}
	}

	@Test
	public void closingTheInterstitialContinuesTheCurrentScreen() {
		ListTutorialActivity list = Robolectric.buildActivity(ListTutorialActivity.class).setup().get();
		FakeAdmob admob = new FakeAdmob(list, true);
		// Reset before loading, as HostApplication also does at each app start.
		AdmobConfig.isInterstitialLoading = false;
		// Runs the real AdmobConfig load, which gives the mInterstitialAd whose listener is called
		// below.
		admob.loadInterstitial();
		AdConfig.mAdmobConfig = admob;

		View menu = list.findViewById(R.id.menu0);
		// With an interstitial loaded, the click shows the ad and holds back the tutorial screen
		// until the ad closes.
		menu.performClick();
		assertTrue(admob.shown);
		assertNull(shadowOf(list).getNextStartedActivity());
		// Closing the ad runs the held-back step, so the tutorial for the first menu entry opens.
		admob.mInterstitialAd.getAdListener().onAdClosed();
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(String.valueOf(Const.MENU_ORDER[0]), opened.getStringExtra(Tutorial2Activity.KEY_TUTORIAL_ID));

		// Once the tutorial screen is up, a later close acts on that screen and finishes it.
		Tutorial2Activity tutorial = Robolectric.buildActivity(Tutorial2Activity.class, opened).setup().get();
		assertFalse(tutorial.isFinishing());
		admob.mInterstitialAd.getAdListener().onAdClosed();
		assertTrue(tutorial.isFinishing());
	}

	/**
	 * The preferences file the ad config is written to and read from.
	 */
	private static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(RMCControl.APP_SHARED_PREF_KEY, Context.MODE_PRIVATE);
	}

	/**
	 * Builds a fresh list screen and returns the first child of its banner container, which is the
	 * banner view the current config picked.
	 */
	private static View listBanner() {
		ListTutorialActivity list = Robolectric.buildActivity(ListTutorialActivity.class).setup().get();
		return ((LinearLayout) list.findViewById(R.id.llTutorialBanner)).getChildAt(0);
	}

	/** An AdMob config whose interstitial is loaded or not as the test says. */
	static class FakeAdmob extends AdmobConfig {
		/**
		 * Whether isLoaded reports an interstitial as ready.
		 */
		final boolean loaded;
		/**
		 * Set by showInterstitial, which records the call instead of showing an ad.
		 */
		boolean shown;

		FakeAdmob(BaseActivity activity, boolean loaded) {
			super(activity);
			this.loaded = loaded;
		}

		@Override
		public boolean isLoaded() {
			return loaded;
		}

		@Override
		public void showInterstitial() {
			shown = true;
		}
	}

	/** A Facebook config whose interstitial is loaded or not as the test says. */
	static class FakeFacebook extends FBAdConfig {
		final boolean loaded;
		boolean shown;

		FakeFacebook(BaseActivity activity, boolean loaded) {
			super(activity);
			this.loaded = loaded;
		}

		@Override
		public boolean isLoaded() {
			return loaded;
		}

		@Override
		public void showInterstitial() {
			shown = true;
		}
	}
}
