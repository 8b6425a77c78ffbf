/*
 * Stand-in for the ad-mediation SDK that hosts the ad adapters (not served here; ad services are
 * not rebuilt): only what com.ixderia.sgsdk.adsdk calls.
 */
package com.ixderia.sgsdk.tgsdklib;

import android.util.Log;

public class TGSDKUtil {
    public static final String TAG = "TGSDK";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warning(String msg) {
        Log.w(TAG, msg);
    }
}
