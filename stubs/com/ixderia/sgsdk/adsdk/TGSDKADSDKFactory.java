/*
 * Stand-in for the ad-mediation SDK that hosts the ad adapters (not served here; ad services are
 * not rebuilt): only what com.ixderia.sgsdk.adsdk calls.
 */
package com.ixderia.sgsdk.adsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

/** The host's checks that an adapter can run: its parameters are given and its activities declared. */
public class TGSDKADSDKFactory {

    public static boolean checkADSDKParams(String name, String[] keys) {
        TGSDKAD current = TGSDKAD.current();
        for (String key : keys) {
            if (current == null || TextUtils.isEmpty(current.getFromSGPROMO(key))) {
                TGSDKUtil.warning(name + " missing parameter " + key);
                return false;
            }
        }
        return true;
    }

    public static boolean checkADSDKActivity(String name, String[] activities) {
        TGSDKAD current = TGSDKAD.current();
        if (current == null)
            return false;
        Context context = current.getContext();
        for (String activity : activities) {
            try {
                context.getPackageManager().getActivityInfo(new ComponentName(context, activity), 0);
            } catch (PackageManager.NameNotFoundException e) {
                TGSDKUtil.warning(name + " activity not declared " + activity);
                return false;
            }
        }
        return true;
    }
}
