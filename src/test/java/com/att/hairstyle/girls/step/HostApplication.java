package com.att.hairstyle.girls.step;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.att.hairstyle.girls.step.adconfig.AdConfig;
import com.att.hairstyle.girls.step.adconfig.AdmobConfig;

import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric, named in robolectric.properties. Each test is a fresh start of
 * the app's process, but Robolectric keeps static fields between tests, so the ad state that a
 * process starts with is set here. Android gives every app a native library folder, which Fresco's
 * SoLoader reads; Robolectric leaves it unset.
 */
public class HostApplication extends Application {
	@Override
	public void onCreate() {
		AdConfig.self = null;
		AdmobConfig.isInterstitialLoading = false;
		// Any folder that exists will do, since SoLoader only needs the path set.
		getApplicationInfo().nativeLibraryDir = getCacheDir().getAbsolutePath();
		super.onCreate();
	}

	/**
	 * Runs the main looper, as Android does on its own, until the work of other threads makes done
	 * true, for five seconds at most.
	 */
	public static void runUntil(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 10 ms make the five seconds. A timeout does not fail, so callers assert
		// afterwards.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Runs the callbacks that other threads posted to the main looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
