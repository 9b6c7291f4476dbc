/*
 * Stand-in for Crashlytics (com.crashlytics.sdk.android, which no registry here serves): a
 * crash-reporting service is not rebuilt, so log writes the message to the Android log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void log(String msg) {
        // Writes to logcat only; nothing reaches a crash report.
        Log.d("Crashlytics", msg);
    }
}
