/*
 * Stand-in for the AppLovin SDK (not served here; ad services are not rebuilt): only what
 * TGSDKADApplovin calls. Ads "load" at once on the main thread and "play" through when shown.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** One SDK per key; each ad it serves gets a new id number. */
public class AppLovinSdk {
    private static final Map<String, AppLovinSdk> instances = new HashMap<String, AppLovinSdk>();
    private static final AtomicLong nextAdId = new AtomicLong(1);

    private AppLovinSdkSettings settings;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static synchronized AppLovinSdk getInstance(String key, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(key);
        if (sdk == null) {
            sdk = new AppLovinSdk(settings);
            instances.put(key, sdk);
        }
        return sdk;
    }

    public void initialize(String key, AppLovinSdkSettings settings, Context context) {
        this.settings = settings;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /** A new ad, as the ad server would send it. */
    public AppLovinAd nextAd() {
        final long id = nextAdId.getAndIncrement();
        return new AppLovinAd() {
            @Override
            public long getAdIdNumber() {
                return id;
            }
        };
    }

    /** Runs on the main thread, after the caller returns, as network answers do. */
    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
