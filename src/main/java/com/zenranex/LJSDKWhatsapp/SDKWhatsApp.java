/*
 * Gives every caller the same instance of this SDKBase subclass, created the first time
 * getInstance runs.
 */
package com.zenranex.LJSDKWhatsapp;

import com.cyletec.sdk.SDKBase;

public class SDKWhatsApp extends SDKBase {

    private static SDKWhatsApp curInstance = null;
    public static SDKWhatsApp getInstance() {
        if(curInstance == null) {
            curInstance = new SDKWhatsApp();
        }
        return curInstance;
    }
}
