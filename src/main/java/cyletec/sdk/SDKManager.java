/*
 * Holds the app's single SDK manager. In initSDKs it registers seven SDK singletons with the base
 * class under fixed lowercase names, each with the given Activity and a null parameter map.
 */
package cyletec.sdk;

import android.app.Activity;

import com.zenranex.LJSDKAppsflyer.SDKAppsflyer;
import com.zenranex.LJSDKBugly.SDKBugly;
import com.zenranex.LJSDKHaiwai.SDKHaiWai;
import com.zenranex.LJSDKTalkingDtata.SDKTalkingData;
import com.zenranex.LJSDKWhatsapp.SDKWhatsApp;
import com.cyletec.ljsdktgad.SDKTGAD;
import com.cyletec.sdk.SDKManagerBase;

public class SDKManager extends SDKManagerBase {
    private static SDKManager curInstance = null;

    /**
     * Private, so getInstance is the only way to get the instance.
     */
    private SDKManager(){

    }

    public static SDKManager getInstance() {
        if(curInstance == null)
            curInstance = new SDKManager();

        return curInstance;
    }

    @Override
    public void initSDKs(Activity activity){

        registerSDK(activity, "ljsdkhaiwai", SDKHaiWai.getInstance(), null);
        registerSDK(activity, "ljsdktalkingdata", SDKTalkingData.getInstance(), null);
        registerSDK(activity, "ljsdkappsflyer", SDKAppsflyer.getInstance(), null);
        registerSDK(activity, "ljsdkbugly", SDKBugly.getInstance(), null);
		registerSDK(activity, "ljsdkwhatsapp", SDKWhatsApp.getInstance(), null);
        registerSDK(activity, "ljsdktgad", SDKTGAD.getInstance(), null);
        registerSDK(activity, "ljsdkgoogleanalytics", SDKGoogleAnalytics.getInstance(), null);
    }
}
