/*
 * Stand-in for the AppLovin SDK (not served here; ad services are not rebuilt): only what
 * TGSDKADApplovin calls. Ads "load" at once on the main thread and "play" through when shown.
 */
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, Map response);
    void userOverQuota(AppLovinAd ad, Map response);
    void userRewardRejected(AppLovinAd ad, Map response);
    void validationRequestFailed(AppLovinAd ad, int responseCode);
    void userDeclinedToViewAd(AppLovinAd ad);
}
