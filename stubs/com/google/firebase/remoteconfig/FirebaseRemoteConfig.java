/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, which no registry here
 * serves). fetch reads the values from a properties file on this machine, named by the system
 * property firebase.remoteconfig.file.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final String VALUES_PROPERTY = "firebase.remoteconfig.file";
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final FirebaseRemoteConfigInfo mInfo = new FirebaseRemoteConfigInfo();
    private Properties mFetched;
    private Properties mActive = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return mInfo;
    }

    /**
     * Reads the values file off the main thread; the task fails when no file is set or it cannot
     * be read.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.call(EXECUTOR, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // cacheExpirationSeconds is ignored and every fetch rereads the file, unlike
                // Firebase, which serves cached values within that time.
                String file = System.getProperty(VALUES_PROPERTY);
                if (file == null) {
                    throw new IllegalStateException("No values: set " + VALUES_PROPERTY);
                }
                Properties values = new Properties();
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                }
                synchronized (FirebaseRemoteConfig.this) {
                    mFetched = values;
                }
                return null;
            }
        });
    }

    /**
     * Makes the last fetched values the active ones; false when nothing new was fetched.
     */
    public synchronized boolean activateFetched() {
        if (mFetched == null) {
            return false;
        }
        mActive = mFetched;
        mFetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        return mActive.getProperty(key, "");
    }
}
