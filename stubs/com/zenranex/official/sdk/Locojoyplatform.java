/*
 * Stand-in for the maker's platform SDK (a sign-in service, not rebuilt here): only what
 * ZenranexFacebookShare calls.
 */
package com.zenranex.official.sdk;

import android.util.Log;

import org.json.JSONObject;

/** Logs each result it is given under the tag "Locojoyplatform"; a login's id becomes the user id. */
public class Locojoyplatform {
    public static final String TAG = "Locojoyplatform";
    private static Locojoyplatform instance;

    private String userID = "";

    public static synchronized Locojoyplatform getInstance() {
        if (instance == null)
            instance = new Locojoyplatform();
        return instance;
    }

    public String getUserID() {
        return userID;
    }

    public void onLoginResult(boolean success, int type, String msg) {
        if (success)
            userID = msg;
        Log.i(TAG, "onLoginResult " + success + " " + type + " " + msg);
    }

    public void onBindResult(boolean success, int type, String msg) {
        Log.i(TAG, "onBindResult " + success + " " + type + " " + msg);
    }

    public void onShareResult(boolean success, String name, Object result) {
        Log.i(TAG, "onShareResult " + success + " " + name + " " + result);
    }

    public void onGetInfo(boolean success, String name, JSONObject json) {
        Log.i(TAG, "onGetInfo " + success + " " + name + " " + json);
    }
}
