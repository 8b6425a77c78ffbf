/*
 * Adapts the AppLovin SDK to the ITGSDKAD interface. On its first call, preload creates one shared
 * AppLovinSdk from the "ApplovinSDKKey" value, then creates a rewarded ad or an interstitial
 * depending on the ad type. couldShow and show check readiness before displaying. This object
 * registers itself as every AppLovin listener and translates those callbacks into calls on the
 * preload, show, reward and monitor listeners set from outside. preload must run before show for a
 * given type, because show uses the ad object that preload creates.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import java.util.Map;

public class TGSDKADApplovin extends TGSDKADApplovinVersion implements AppLovinAdLoadListener, AppLovinAdDisplayListener,
AppLovinAdVideoPlaybackListener, AppLovinAdClickListener,AppLovinAdRewardListener{

	private ITGADListener listener						= null;
	/**
	 * Keeps the last non-null listener passed to preload; a null argument leaves the previous one
	 * in place.
	 */
	private ITGPreloadListener preloadListener			= null;
	private ITGRewardVideoADListener rewardAdListener	= null;
	private ITGADMonitorListener monitorListener		= null;

	/**
	 * Created on the first preload and reused afterwards, so the key is read only once.
	 */
	private AppLovinSdk sdk								= null;
	private AppLovinInterstitialAdDialog ad				= null;
	private AppLovinIncentivizedInterstitial rewardAd	= null;

	/**
	 * This and the next four reward callbacks each report to rewardAdListener and to
	 * monitorListener with a success flag. Only userRewardVerified reports success; the others
	 * pass a reason text.
	 */
	@Override
	public void userDeclinedToViewAd(final AppLovinAd ad) {
		TGSDKUtil.debug("applovin onADAwardFailed : userDeclinedToViewAd");
		if(rewardAdListener != null) {
			rewardAdListener.onADAwardFailed(this.name(),"userDeclinedToViewAd");
		}
		if(monitorListener != null) {
			monitorListener.onADAward(false, this.name());
		}
	}

	@Override
	public void userOverQuota(final AppLovinAd ad, final Map response) {
		TGSDKUtil.debug("applovin onADAwardFailed : userOverQuota");
		if(rewardAdListener != null) {
			rewardAdListener.onADAwardFailed(this.name(),"userOverQuota");
		}
		if(monitorListener != null) {
			monitorListener.onADAward(false, this.name());
		}
	}

	@Override
	public void userRewardRejected(final AppLovinAd ad, final Map response) {
		TGSDKUtil.debug("applovin onADAwardFailed : userReqardRejected");
		if(rewardAdListener != null) {
			rewardAdListener.onADAwardFailed(this.name(),"userRewardRejected");
		}
		if(monitorListener != null) {
			monitorListener.onADAward(false, this.name());
		}
	}

	@Override
	public void userRewardVerified(final AppLovinAd ad, final Map response) {
		TGSDKUtil.debug("applovin onADAwardSuccess : applovin");
		if(rewardAdListener != null) {
			rewardAdListener.onADAwardSuccess(this.name());
		}
		if(monitorListener != null) {
			monitorListener.onADAward(true, this.name());
		}
	}

	@Override
	public void validationRequestFailed(final AppLovinAd ad, final int responseCode) {
		TGSDKUtil.debug("applovin onADAwardFailed : validationRequestFailed");
		if(rewardAdListener != null) {
			// The reason carries the response code, for example "validationRequestFailed : 500".
			rewardAdListener.onADAwardFailed(this.name(),"validationRequestFailed : "+responseCode);
		}
		if(monitorListener != null) {
			monitorListener.onADAward(false, this.name());
		}
	}

	@Override
	public void adClicked(AppLovinAd appLovinAd) {
		TGSDKUtil.debug("applovin onADClick");
		if(listener != null){
			listener.onADClick(this.name());
		}
	}

	/**
	 * Playback start is only logged; no listener is told.
	 */
	@Override
	public void videoPlaybackBegan(AppLovinAd appLovinAd) {
		TGSDKUtil.debug("applovin videoPlaybackBegan");
		
	}

	/**
	 * onADComplete is sent whatever percentViewed and fullyWatched say.
	 */
	@Override
	public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
		TGSDKUtil.debug("applovin onADComplete");
		if(listener != null){
			listener.onADComplete(this.name());
		}
		
	}
	
	@Override
	public void adDisplayed(AppLovinAd appLovinAd) {
		TGSDKUtil.debug("applovin onShowSuccess");
		if(listener != null){
			listener.onShowSuccess(this.name());
		}
	}

	/**
	 * Any ad closing, interstitials included, triggers a new rewarded preload, so the next
	 * rewarded ad loads without an explicit reloadAd call.
	 */
	@Override
	public void adHidden(AppLovinAd appLovinAd) {
		if(rewardAd != null) {
			rewardAd.preload(this);
		}
		TGSDKUtil.debug("applovin onADClose");
		if(listener != null){
			listener.onADClose(this.name());
		}
	}
	/**
	 * One load callback serves both ad kinds. It checks each ad's readiness, so a single call can
	 * fire both onVideoADLoaded and onCPADLoaded when both ads are ready.
	 */
	@Override
	public void adReceived(AppLovinAd appLovinAd) {
		TGSDKUtil.debug("applovin onVideoADLoaded: "+ appLovinAd.getAdIdNumber());
		if(preloadListener != null) {
			if(rewardAd != null && rewardAd.isAdReadyToDisplay()) {
				preloadListener.onVideoADLoaded(this.name());
			}
			if(ad != null && ad.isAdReadyToDisplay()) {
				preloadListener.onCPADLoaded(this.name());
			}
		}
	}

	/**
	 * Load failures go only to monitorListener; preloadListener hears nothing.
	 */
	@Override
	public void failedToReceiveAd(int errorCode) {
		TGSDKUtil.debug("applovin failedToReceiveAd : "+errorCode);
		if(monitorListener!= null) {
			monitorListener.onADFetchFailed(this.name(),"applovin failedToReceiveAd : "+errorCode);
		}
	}
	
	@Override
	public void init(TGSDKAD tgsdkad) {
	}

	@Override
	public boolean checkParams(TGSDKAD tgsdkad) {
		// Passes only when the key parameter is present and the AppLovin interstitial activity is
		// declared.
		if(TGSDKADSDKFactory.checkADSDKParams(this.name(),new String[] { "ApplovinSDKKey" }) && checkADSDK(tgsdkad)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean checkADSDK(TGSDKAD tgsdkad) {
		if(TGSDKADSDKFactory.checkADSDKActivity(this.name(),new String[] { "com.applovin.adview.AppLovinInterstitialActivity" })) {
			return true;
		}
		return false;
	}

	@Override
	public String name() {
		return "applovin";
	}

	@Override
	public String platformId() {
		return "6";
	}

	@Override
	public void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adconfig, ITGPreloadListener listener) {
		if(listener != null) {
			this.preloadListener = listener;
		}
		// Later preloads reuse sdk even if the configured key has changed. getInstance and
		// initialize receive the same key and settings.
		if(sdk == null) {
			String key = tgsdkad.getFromSGPROMO("ApplovinSDKKey");
			AppLovinSdkSettings settings = new AppLovinSdkSettings();
			settings.setAutoPreloadSizes("INTER");
			settings.setAutoPreloadTypes("REGULAR,REWARD");
			sdk = AppLovinSdk.getInstance(key,settings,activity);
			sdk.initialize(key, settings, activity);
			
		}
		// Only the reward case starts a load with preload(this). The interstitial case creates the
		// dialog once and attaches this object as its listeners. TGAdType3rdVideo reaches the
		// default branch here, so no ad is created for it, although couldShow and show treat it as
		// an interstitial.
		switch(adconfig.type) {
		case TGAdType3rdAward:
			if(rewardAd == null) {
				rewardAd = AppLovinIncentivizedInterstitial.create(sdk);
			}
			rewardAd.preload(this);
			break;
		case TGAdType3rdCP:
		case TGAdType3rdPop:
			if(ad == null) {
				ad = AppLovinInterstitialAd.create(sdk, activity);
				ad.setAdClickListener(this);
				ad.setAdDisplayListener(this);
				ad.setAdLoadListener(this);
				ad.setAdVideoPlaybackListener(this);
			}
			break;
		default:
			TGSDKUtil.warning("applovin unknow ad type");
			break;
		}
	}

	/**
	 * Preloads the rewarded ad again. An existing interstitial is replaced by a new one with the
	 * same listeners; if no interstitial exists, none is created. A non-null ad implies preload
	 * already set sdk.
	 */
	@Override
	public void reloadAd(Activity activity, TGSDKAD tgsdkad) {
		if(rewardAd != null) {
			rewardAd.preload(this);
		}
		if(ad != null) {
			ad = AppLovinInterstitialAd.create(sdk, activity);
			ad.setAdClickListener(this);
			ad.setAdDisplayListener(this);
			ad.setAdLoadListener(this);
			ad.setAdVideoPlaybackListener(this);
		}
	}

	/**
	 * For example, TGAdType3rdAward with rewardAd null or not ready gives false. An unlisted type
	 * gives false and logs a warning naming adconfig.scene.
	 */
	@Override
	public boolean couldShow(TGSDKADConfig adconfig) {
		boolean couldshow = true;
		switch(adconfig.type) {
		case TGAdType3rdAward:
			if(rewardAd == null || rewardAd.isAdReadyToDisplay() == false) {
				couldshow = false;
			}
			break;
		case TGAdType3rdCP:
		case TGAdType3rdPop:
		case TGAdType3rdVideo:
			if(ad == null || ad.isAdReadyToDisplay() == false) {
				couldshow = false;
			}
			break;
		default:
			couldshow = false;
			TGSDKUtil.warning(this.name() + " not support [" + adconfig.scene + "] AD type");
			break;
		}
		return couldshow;
	}

	@Override
	public void setADListener(ITGADListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void setRewardVideoADListener(ITGRewardVideoADListener listener) {
		this.rewardAdListener = listener;
	}

	@Override
	public void setADMonitorListener(ITGADMonitorListener listener) {
		this.monitorListener = listener;
	}

	/**
	 * Passing couldShow guarantees the chosen ad object is non-null before it is dereferenced
	 * below. The inner readiness checks report failure with an empty ad name instead of
	 * this.name().
	 */
	@Override
	public void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adconfig) {
		if(couldShow(adconfig) == false) {
			if(listener != null) {
				listener.onShowFailed(this.name(), this.name() + " not ready");
			}
		}else {
			if(TGAdType.TGAdType3rdAward == adconfig.type){
				if(rewardAd.isAdReadyToDisplay()) {
					// This object serves as the reward, playback, display and click listener, so
					// the callbacks above fire for the rewarded ad.
					rewardAd.show(activity, this, this, this, this);
				}else {
					if(listener != null) {
						listener.onShowFailed("", "applovin not ready");
					}
				}
				
			}else if(TGAdType.TGAdType3rdVideo == adconfig.type ||
					TGAdType.TGAdType3rdCP == adconfig.type || 
					TGAdType.TGAdType3rdPop == adconfig.type){
				if(ad.isAdReadyToDisplay()) {
					ad.show();
				}else {
					if(listener != null) {
						listener.onShowFailed("", "applovin not ready");
					}
				}
			}
		}
	}

	/**
	 * Only logs, since AppLovin cache clearing is not offered here.
	 */
	@Override
	public void cleanCache() {
		TGSDKUtil.debug(this.name() + " not support cleanCache");
	}

	/**
	 * This and the lifecycle hooks below are empty for this network.
	 */
	@Override
	public void back(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data_intent) {

	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		
	}
}
