/*
 * Keeps one shared instance of this SDKBase subclass, created when getInstance first finds the
 * field null.
 */
package com.zenranex.LJSDKTalkingDtata;

import com.cyletec.sdk.SDKBase;

public class SDKTalkingData extends SDKBase {

    private static SDKTalkingData curInstance = null;
    public static SDKTalkingData getInstance() {
        if(curInstance == null) {
            curInstance = new SDKTalkingData();
        }
        return curInstance;
    }
}
