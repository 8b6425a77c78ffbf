/*
 * Stand-in for the ad-mediation SDK that hosts the ad adapters (not served here; ad services are
 * not rebuilt): only what com.ixderia.sgsdk.adsdk calls.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

/** One ad network's adapter, as the host loads it. */
public interface ITGSDKAD {
    String version();
    String name();
    String platformId();
    void init(TGSDKAD tgsdkad);
    boolean checkParams(TGSDKAD tgsdkad);
    boolean checkADSDK(TGSDKAD tgsdkad);
    void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adconfig, ITGPreloadListener listener);
    void reloadAd(Activity activity, TGSDKAD tgsdkad);
    boolean couldShow(TGSDKADConfig adconfig);
    void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adconfig);
    void setADListener(ITGADListener listener);
    void setRewardVideoADListener(ITGRewardVideoADListener listener);
    void setADMonitorListener(ITGADMonitorListener listener);
    void cleanCache();
    void back(Activity activity);
    void onStart(Activity activity);
    void onStop(Activity activity);
    void onPause(Activity activity);
    void onResume(Activity activity);
    void onDestroy(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
