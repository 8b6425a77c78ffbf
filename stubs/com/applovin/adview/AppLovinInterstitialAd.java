/*
 * Stand-in for the AppLovin SDK (not served here; ad services are not rebuilt): only what
 * TGSDKADApplovin calls. Ads "load" at once on the main thread and "play" through when shown.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/** Makes interstitials; one loads by itself when the SDK's settings auto-preload "INTER". */
public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(final AppLovinSdk sdk, Context context) {
        final Dialog dialog = new Dialog();
        if (sdk.getSettings() != null && sdk.getSettings().getAutoPreloadSizes().contains("INTER")) {
            sdk.post(new Runnable() {
                @Override
                public void run() {
                    dialog.loaded = sdk.nextAd();
                    if (dialog.loadListener != null)
                        dialog.loadListener.adReceived(dialog.loaded);
                }
            });
        }
        return dialog;
    }

    private static class Dialog implements AppLovinInterstitialAdDialog {
        AppLovinAd loaded;
        AppLovinAdLoadListener loadListener;
        private AppLovinAdDisplayListener displayListener;
        private AppLovinAdVideoPlaybackListener videoListener;

        /**
         * The listener is dropped, so adClicked never fires, unlike the AppLovin SDK.
         */
        @Override
        public void setAdClickListener(AppLovinAdClickListener listener) {
        }

        @Override
        public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            displayListener = listener;
        }

        @Override
        public void setAdLoadListener(AppLovinAdLoadListener listener) {
            loadListener = listener;
        }

        @Override
        public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
            videoListener = listener;
        }

        @Override
        public boolean isAdReadyToDisplay() {
            return loaded != null;
        }

        /**
         * Plays the ad through within this call, fully watched, unlike the SDK, which shows it on
         * screen and reports playback as it happens.
         */
        @Override
        public void show() {
            AppLovinAd ad = loaded;
            loaded = null;
            if (displayListener != null)
                displayListener.adDisplayed(ad);
            if (videoListener != null) {
                videoListener.videoPlaybackBegan(ad);
                videoListener.videoPlaybackEnded(ad, 100, true);
            }
            if (displayListener != null)
                displayListener.adHidden(ad);
        }
    }
}
