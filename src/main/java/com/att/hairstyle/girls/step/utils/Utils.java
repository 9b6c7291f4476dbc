/*
 * Checks whether the device has an active network that is connected right now.
 */
package com.att.hairstyle.girls.step.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    public static boolean connectionAvailable(Context context){
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network the manager gives null, so this returns false instead of
        // throwing.
        return networkInfo != null && networkInfo.isConnected();
    }
}
