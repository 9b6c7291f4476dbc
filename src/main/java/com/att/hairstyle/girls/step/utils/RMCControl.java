/*
 * Fetches Firebase Remote Config when constructed and copies the RM_AD_CONFIG string into private
 * SharedPreferences under the same key. The fetch is asynchronous, so the stored value changes
 * only after the constructor has returned, and only when the fetch succeeds; a failed fetch keeps
 * whatever was stored before. AD_CONFIG_DEFAULT holds a JSON string with both the banner and
 * interstial fields set to "0".
 */
package com.att.hairstyle.girls.step.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RMCControl {
    public static final String APP_SHARED_PREF_KEY = "HSB_Hairstyle";

    public static final String RM_AD_CONFIG_KEY = "RM_AD_CONFIG";

    public static final String AD_CONFIG_DEFAULT = "{" +
            "   \"banner\": \"0\", " +
            "  \"interstial\": \"0\" " +
            "}";

    private FirebaseRemoteConfig mFirebaseRm;
    private Context mContex;

    /**
     * Any exception during setup is swallowed, so construction itself never throws.
     */
    public RMCControl(Context contex){
        try {
            mContex = contex;
            mFirebaseRm = FirebaseRemoteConfig.getInstance();
            fetchData();
        } catch (Exception e){}
    }

    private void fetchData(){
        try {
            boolean isDev = mFirebaseRm.getInfo().getConfigSettings().isDeveloperModeEnabled();
            // An expiration of 0 asks for fresh values instead of values cached from an earlier
            // fetch.
            long cacheExpiration = 0;
            mFirebaseRm.fetch(cacheExpiration)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                // The fetched values must be activated before getString, or it
                                // would return the previously active config.
                                mFirebaseRm.activateFetched();
                                String config = mFirebaseRm.getString(RM_AD_CONFIG_KEY);
                                setRemoteData2Local(config);
                            }

                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setRemoteData2Local(String jsonData){
        SharedPreferences pref = mContex.getSharedPreferences(APP_SHARED_PREF_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(RM_AD_CONFIG_KEY, jsonData);
        // commit writes synchronously, unlike apply.
        editor.commit();
    }
}
