/*
 * Gives out one shared instance of this SDKBase subclass, made lazily by getInstance.
 */
package com.zenranex.LJSDKBugly;

import com.cyletec.sdk.SDKBase;

public class SDKBugly extends SDKBase {

    private static SDKBugly curInstance = null;
    public static SDKBugly getInstance() {
        if(curInstance == null) {
            curInstance = new SDKBugly();
        }
        return curInstance;
    }
}
