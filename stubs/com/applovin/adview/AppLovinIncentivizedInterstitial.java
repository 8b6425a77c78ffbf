/*
 * Stand-in for the AppLovin SDK (not served here; ad services are not rebuilt): only what
 * TGSDKADApplovin calls. Ads "load" at once on the main thread and "play" through when shown.
 */
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

/** A rewarded video ad: preload loads one, show plays it through and uses it up. */
public class AppLovinIncentivizedInterstitial {
    private final AppLovinSdk sdk;
    private AppLovinAd loaded;

    private AppLovinIncentivizedInterstitial(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(sdk);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        sdk.post(new Runnable() {
            @Override
            public void run() {
                loaded = sdk.nextAd();
                if (listener != null)
                    listener.adReceived(loaded);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return loaded != null;
    }

    public void show(Activity activity, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener videoListener,
            AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd ad = loaded;
        loaded = null;
        displayListener.adDisplayed(ad);
        videoListener.videoPlaybackBegan(ad);
        videoListener.videoPlaybackEnded(ad, 100, true);
        rewardListener.userRewardVerified(ad, new HashMap<String, String>());
        displayListener.adHidden(ad);
    }
}
