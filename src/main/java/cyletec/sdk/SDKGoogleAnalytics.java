/*
 * Sends Google Analytics event hits through one lazily created, shared Tracker. init stores the
 * Activity and sends a launch event. handlerMessage parses a JSON command and either sends another
 * launch event or queues a named event on the UI thread, then passes the message to the base
 * class.
 */
package cyletec.sdk;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cyletec.sdk.SDKBase;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKGoogleAnalytics extends SDKBase {

    private static SDKGoogleAnalytics curInstance = null;
    /**
     * Lazy singleton created without locking; SDKManager registers this instance.
     */
    public static SDKGoogleAnalytics getInstance() {
        if(curInstance == null) {
            curInstance = new SDKGoogleAnalytics();
        }
        return curInstance;
    }

    private static final int CMD_INIT = 1001;
    private static final int CMD_TRACK_EVENT = 1002;
    private static final String TRACKID = "UA-XXXXXXXXX-X";

    private static Activity m_Activity;
    private static Tracker mTracker;

    /**
     * Builds the tracker on the first call from m_Activity, so init must run before it. The method
     * is synchronized so that two threads cannot create two trackers.
     */
    synchronized public static Tracker getDefaultTracker() {
        if(mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(m_Activity).newTracker(TRACKID);

            mTracker.enableExceptionReporting(true);
            mTracker.enableAutoActivityTracking(true);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }
    @Override
    public void init(Activity activity, String msgTarget, HashMap<String, Object> param){
        super.init(activity, msgTarget, param);

        m_Activity = activity;
        initTracker();
    }

    @Override
    public String handlerMessage(String msg) throws JSONException {
        JSONObject json = new JSONObject(msg);
        int cmd = json.getInt("cmd");
        switch (cmd){
            case CMD_INIT:
                initTracker();
                break;
            case CMD_TRACK_EVENT:
                TrackEventData(json);
            default:
                break;
        }

        return super.handlerMessage(msg);
    }

    private void initTracker()
    {
        // Every call sends a hit with category "app" and action "launch", so a CMD_INIT after init
        // counts a second launch.
        Tracker t = getDefaultTracker();

        t.send(new HitBuilders.EventBuilder()
                .setCategory("app")
                .setAction("launch")
                .build());
    }

    private void TrackEventData(JSONObject json) throws JSONException
    {
        JSONObject paramJson = json.getJSONObject("param");
        // Parsed on the calling thread, so a missing eventId throws JSONException out of
        // handlerMessage instead of failing on the UI thread.
        final String eventId = paramJson.getString("eventId");

        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Tracker t = getDefaultTracker();
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.setCategory("event");
                builder.setAction(eventId);
                t.send(builder.build());
            }
        });
    }

}
