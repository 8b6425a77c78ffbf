/*
 * Lazily creates one shared instance of this SDKBase subclass and returns it on every getInstance
 * call.
 */
package com.zenranex.LJSDKHaiwai;

import com.cyletec.sdk.SDKBase;

public class SDKHaiWai extends SDKBase {

    private static SDKHaiWai curInstance = null;
    public static SDKHaiWai getInstance() {
        if(curInstance == null) {
            curInstance = new SDKHaiWai();
        }
        return curInstance;
    }
}
