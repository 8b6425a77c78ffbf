/*
 * Hands out one shared instance of this SDKBase subclass, created on the first getInstance call.
 */
package com.cyletec.ljsdktgad;

import com.cyletec.sdk.SDKBase;

public class SDKTGAD extends SDKBase {

    private static SDKTGAD curInstance = null;
    public static SDKTGAD getInstance() {
        if(curInstance == null) {
            curInstance = new SDKTGAD();
        }
        return curInstance;
    }
}
