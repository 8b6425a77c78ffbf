/*
 * Stand-in for the maker's platform SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls.
 */
package com.zenranex.official.sdk.utils;

import android.util.Log;

public class JoySdkLogger {
    public static void d(String msg) {
        Log.d("JoySdk", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
