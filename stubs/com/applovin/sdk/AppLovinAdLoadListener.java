/*
 * Stand-in for the AppLovin SDK (not served here; ad services are not rebuilt): only what
 * TGSDKADApplovin calls. Ads "load" at once on the main thread and "play" through when shown.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
    void failedToReceiveAd(int errorCode);
}
