/*
 * Stand-in for the ad-mediation SDK that hosts the ad adapters (not served here; ad services are
 * not rebuilt): only what com.ixderia.sgsdk.adsdk calls.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import android.content.Context;

import java.util.Map;

/** The host object: holds the app's ad parameters; the newest one made is the current one. */
public class TGSDKAD {
    private static TGSDKAD current;

    private final Context context;
    private final Map<String, String> params;

    public TGSDKAD(Context context, Map<String, String> params) {
        this.context = context;
        this.params = params;
        current = this;
    }

    public static TGSDKAD current() {
        return current;
    }

    public Context getContext() {
        return context;
    }

    public String getFromSGPROMO(String key) {
        return params.get(key);
    }
}
