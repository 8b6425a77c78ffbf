/*
 * Exercises the ad adapter under Robolectric. Before each test it builds a fresh activity, a host
 * TGSDKAD carrying the "ApplovinSDKKey" parameter, and an adapter whose ad, reward-video and
 * monitor listeners all point at one Events recorder. Tests call preload, couldShow, show,
 * reloadAd and the network callbacks directly, then compare the recorded strings in order. Work
 * the adapter posts to the main looper runs only when a test idles that looper, so some assertions
 * deliberately sit before an idle and others after it.
 */
package com.ixderia.sgsdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADApplovinTest {

    /**
     * Records each callback as a short string in arrival order, so a test can compare the whole
     * sequence through list.toString(). Failure callbacks record the error text rather than the
     * name, and onADAward records only its success flag.
     */
    static class Events implements ITGADListener, ITGPreloadListener, ITGRewardVideoADListener, ITGADMonitorListener {
        final List<String> list = new ArrayList<String>();
        public void onShowSuccess(String name) { list.add("showSuccess " + name); }
        public void onShowFailed(String name, String error) { list.add("showFailed " + error); }
        public void onADClick(String name) { list.add("click " + name); }
        public void onADComplete(String name) { list.add("complete " + name); }
        public void onADClose(String name) { list.add("close " + name); }
        public void onVideoADLoaded(String name) { list.add("videoLoaded " + name); }
        public void onCPADLoaded(String name) { list.add("cpLoaded " + name); }
        public void onADAwardSuccess(String name) { list.add("awardSuccess " + name); }
        public void onADAwardFailed(String name, String error) { list.add("awardFailed " + error); }
        public void onADAward(boolean success, String name) { list.add("monitorAward " + success); }
        public void onADFetchFailed(String name, String error) { list.add("fetchFailed " + error); }
    }

    /**
     * One shared config per third-party ad type. The readiness test shows that AWARD is tracked on
     * its own, while CP, POP and VIDEO become showable together once CP is preloaded.
     */
    private static final TGSDKADConfig AWARD = new TGSDKADConfig(TGAdType.TGAdType3rdAward, "reward");
    private static final TGSDKADConfig CP = new TGSDKADConfig(TGAdType.TGAdType3rdCP, "cp");
    private static final TGSDKADConfig POP = new TGSDKADConfig(TGAdType.TGAdType3rdPop, "pop");
    private static final TGSDKADConfig VIDEO = new TGSDKADConfig(TGAdType.TGAdType3rdVideo, "video");

    private Activity activity;
    private TGSDKAD host;
    private TGSDKADApplovin adapter;
    private Events events;

    /**
     * Runs before every test, so no adapter state or recorded event carries over from one test to
     * the next.
     */
    @Before
    public void load() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<String, String>();
        // checkParams accepts the host only when this key is present; an empty map is rejected
        // further down.
        params.put("ApplovinSDKKey", "test-key");
        host = new TGSDKAD(activity, params);
        adapter = new TGSDKADApplovin();
        events = new Events();
        adapter.setADListener(events);
        adapter.setRewardVideoADListener(events);
        adapter.setADMonitorListener(events);
    }

    /**
     * The adapter reports loads through the main looper. Without the idle no loaded callback would
     * be recorded and couldShow would stay false.
     */
    private void preload(TGSDKADConfig config) {
        adapter.preload(activity, host, config, events);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkParamsNeedsTheKeyAndTheDeclaredActivity() {
        assertTrue(adapter.checkParams(host));
        assertFalse(adapter.checkParams(new TGSDKAD(activity, new HashMap<String, String>())));
    }

    @Test
    public void preloadReportsEachLoadedKind() {
        preload(AWARD);
        // Preloading the award kind reports exactly one event, videoLoaded, under the name
        // "applovin".
        assertEquals("[videoLoaded applovin]", events.list.toString());
        preload(POP);
        // contains is used here because the list still holds the award event from the first
        // preload.
        assertTrue(events.list.contains("cpLoaded applovin"));
    }

    @Test
    public void couldShowFollowsReadinessPerType() {
        assertFalse(adapter.couldShow(AWARD));
        assertFalse(adapter.couldShow(CP));
        preload(VIDEO);
        // A VIDEO preload on its own is not enough; VIDEO turns showable only after CP is
        // preloaded.
        assertFalse(adapter.couldShow(VIDEO));
        preload(AWARD);
        assertTrue(adapter.couldShow(AWARD));
        assertFalse(adapter.couldShow(CP));
        preload(CP);
        assertTrue(adapter.couldShow(CP));
        assertTrue(adapter.couldShow(POP));
        assertTrue(adapter.couldShow(VIDEO));
    }

    @Test
    public void showPlaysAReadyAdThroughAndFailsOtherwise() {
        // With nothing preloaded, show fails at once and reports "applovin not ready" as the
        // error.
        adapter.show(activity, host, AWARD);
        assertEquals("[showFailed applovin not ready]", events.list.toString());

        preload(AWARD);
        events.list.clear();
        adapter.show(activity, host, AWARD);
        // A ready award ad runs its whole sequence inside show, with no idle: show, complete,
        // award, monitor flag true, close.
        assertEquals("[showSuccess applovin, complete applovin, awardSuccess applovin, monitorAward true, close applovin]",
                events.list.toString());
        // Right after it is shown, the award ad is not ready. Idling the looper lets the adapter
        // load it again.
        assertFalse(adapter.couldShow(AWARD));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.couldShow(AWARD));

        preload(CP);
        events.list.clear();
        adapter.show(activity, host, CP);
        assertEquals("showSuccess applovin", events.list.get(0));
        assertEquals("close applovin", events.list.get(events.list.size() - 1));
        // The interstitial is not reloaded after a show. Even after the idle in the reload test it
        // stays unready until reloadAd is called.
        assertFalse(adapter.couldShow(CP));
    }

    @Test
    public void appLovinFailureCallbacksReachTheListeners() {
        // Each reward rejection records awardFailed with the callback name, followed by a false
        // monitor award. A failed validation appends " : " and the code, for example 403 becomes
        // "validationRequestFailed : 403".
        adapter.userDeclinedToViewAd(null);
        adapter.userOverQuota(null, Collections.emptyMap());
        adapter.userRewardRejected(null, Collections.emptyMap());
        adapter.validationRequestFailed(null, 403);
        // A fetch failure goes to the preload listener as "applovin failedToReceiveAd : 204". A
        // click goes to the ad listener.
        adapter.failedToReceiveAd(204);
        adapter.adClicked(null);
        assertEquals("[awardFailed userDeclinedToViewAd, monitorAward false, awardFailed userOverQuota, monitorAward false, "
                + "awardFailed userRewardRejected, monitorAward false, awardFailed validationRequestFailed : 403, "
                + "monitorAward false, fetchFailed applovin failedToReceiveAd : 204, click applovin]", events.list.toString());
    }

    @Test
    public void reloadAdPreloadsAgainAndRebuildsTheInterstitial() {
        // Calling reloadAd before anything has been preloaded records no event at all.
        adapter.reloadAd(activity, host);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.list.isEmpty());

        preload(AWARD);
        preload(CP);
        adapter.show(activity, host, CP);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adapter.couldShow(CP));
        events.list.clear();
        adapter.reloadAd(activity, host);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.couldShow(CP));
        // Besides rebuilding the interstitial, reloadAd preloads the award ad again, which shows
        // up as videoLoaded.
        assertTrue(events.list.contains("videoLoaded applovin"));
    }
}
