/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings: developer mode is off, as it
 * is by default.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public boolean isDeveloperModeEnabled() {
        return false;
    }
}
