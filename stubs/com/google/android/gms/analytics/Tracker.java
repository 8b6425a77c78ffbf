/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics is not served here): the
 * enable switches do nothing, and it logs each hit with its fields under the tag "GAv4" instead of sending it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    public static final String TAG = "GAv4";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void send(Map<String, String> params) {
        Log.i(TAG, "hit tid=" + trackingId + " " + new TreeMap<String, String>(params));
    }
}
