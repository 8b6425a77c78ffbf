/*
 * Stand-in for the AppLovin SDK (not served here; ad services are not rebuilt): only what
 * TGSDKADApplovin calls. Ads "load" at once on the main thread and "play" through when shown.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public interface AppLovinInterstitialAdDialog {
    void setAdClickListener(AppLovinAdClickListener listener);
    void setAdDisplayListener(AppLovinAdDisplayListener listener);
    void setAdLoadListener(AppLovinAdLoadListener listener);
    void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener);
    boolean isAdReadyToDisplay();
    void show();
}
