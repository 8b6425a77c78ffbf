/*
 * Hands out one shared SDKBase subclass instance, created on the first getInstance call; nothing
 * is overridden.
 */
package com.zenranex.LJSDKAppsflyer;

import com.cyletec.sdk.SDKBase;

public class SDKAppsflyer extends SDKBase {

    private static SDKAppsflyer curInstance = null;
    public static SDKAppsflyer getInstance() {
        if(curInstance == null) {
            curInstance = new SDKAppsflyer();
        }
        return curInstance;
    }
}
