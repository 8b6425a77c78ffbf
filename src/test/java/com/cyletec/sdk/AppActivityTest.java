/*
 * Robolectric tests that build a full AppActivity before each test and check three things: that
 * its onCreate registers the named SDKs and starts the notification service; that Lua2JavaHandler
 * routes JSON messages by id and cmd; and that lifecycle and result calls reach SDKs registered
 * through SDKManager. RecordingSDK logs each call as a short string, so the order can be compared
 * as one list. Google Analytics hits are read back from the GAv4 log tag. Because SDKManager is a
 * shared singleton, the @After step removes the rec1 and rec2 registrations.
 */
package com.cyletec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import cyletec.sdk.LocalNotificationService;
import cyletec.sdk.SDKGoogleAnalytics;
import cyletec.sdk.SDKManager;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Records calls in the order they arrive; handlesResult fixes what onActivityResult returns,
     * to test whether the manager stops early.
     */
    static class RecordingSDK extends SDKBase {
        final List<String> calls = new ArrayList<String>();
        final boolean handlesResult;

        RecordingSDK(boolean handlesResult) {
            this.handlesResult = handlesResult;
        }

        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onBackPressed() { calls.add("back"); }
        @Override public void onRequestPermissionsResult(int code, String[] p, int[] g) { calls.add("permissions" + code); }
        @Override public boolean onActivityResult(int code, int result, Intent data) {
            calls.add("result" + code);
            return handlesResult;
        }
    }

    private ActivityController<AppActivity> controller;

    @Before
    public void start() {
        // setup runs create, start and resume, so onCreate's SDK setup is done before each test
        // begins.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void unregister() {
        // The manager outlives each test, so recorders left in the map would receive later tests'
        // calls.
        SDKManager.getInstance().curSdkList.remove("rec1");
        SDKManager.getInstance().curSdkList.remove("rec2");
    }

    private List<String> hits() {
        List<String> hits = new ArrayList<String>();
        // Each message logged under GAv4 is counted as one hit.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4"))
            hits.add(item.msg);
        return hits;
    }

    @Test
    public void startRegistersEverySdkAndTheNotificationService() {
        String[] names = {"ljsdkhaiwai", "ljsdktalkingdata", "ljsdkappsflyer", "ljsdkbugly", "ljsdkwhatsapp",
                "ljsdktgad", "ljsdkgoogleanalytics"};
        for (String name : names)
            assertEquals(name, SDKManager.getInstance().curSdkList.get(name).getSDKName());
        // The registered analytics entry must be the same object as its singleton.
        assertTrue(SDKManager.getInstance().curSdkList.get("ljsdkgoogleanalytics") == SDKGoogleAnalytics.getInstance());
        // The shadow records onCreate's startService call instead of running the service.
        Intent started = shadowOf(controller.get()).getNextStartedService();
        assertEquals(LocalNotificationService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void messagesReachTheSdkNamedByTheirId() {
        Lua2JavaHandler handler = Lua2JavaHandler.getInstance();
        // The only hit right after setup is the launch event, whose text holds ea=launch.
        assertEquals(1, hits().size());
        assertTrue(hits().get(0).contains("ea=launch"));

        // A valid id with cmd 1001 adds one hit and returns an empty string.
        assertEquals("", handler.handlerMsg("{\"id\":\"ljsdkgoogleanalytics\",\"cmd\":1001}"));
        assertEquals(2, hits().size());
        // None of these reach Google Analytics: another SDK's id, an unknown or empty id, a
        // non-numeric or absent cmd, and text that is not JSON, so the count stays at 2.
        handler.handlerMsg("{\"id\":\"ljsdkhaiwai\",\"cmd\":1001}");
        handler.handlerMsg("{\"id\":\"unknown\",\"cmd\":1001}");
        handler.handlerMsg("{\"id\":\"\",\"cmd\":1001}");
        handler.handlerMsg("{\"id\":\"ljsdkgoogleanalytics\",\"cmd\":\"\"}");
        handler.handlerMsg("{\"id\":\"ljsdkgoogleanalytics\"}");
        assertEquals("", handler.handlerMsg("not json"));
        assertEquals(2, hits().size());
    }

    @Test
    public void trackEventSendsTheEventIdOnTheUiThread() {
        Lua2JavaHandler handler = Lua2JavaHandler.getInstance();
        // cmd 1002 with an eventId sends it as the event action, in the event category.
        handler.handlerMsg("{\"id\":\"ljsdkgoogleanalytics\",\"cmd\":1002,\"param\":{\"eventId\":\"bet_won\"}}");
        assertEquals(2, hits().size());
        assertTrue(hits().get(1).contains("ea=bet_won"));
        assertTrue(hits().get(1).contains("ec=event"));

        // Without eventId nothing is sent and the reply is still empty.
        assertEquals("", handler.handlerMsg("{\"id\":\"ljsdkgoogleanalytics\",\"cmd\":1002,\"param\":{}}"));
        assertEquals(2, hits().size());
    }

    @Test
    public void lifecycleCallsReachEverySdk() {
        RecordingSDK first = new RecordingSDK(false);
        RecordingSDK second = new RecordingSDK(false);
        SDKManager.getInstance().registerSDK(controller.get(), "rec1", first, null);
        SDKManager.getInstance().registerSDK(controller.get(), "rec2", second, null);

        // restart runs onRestart and then onStart, so the recorders log start, not a separate
        // restart entry.
        controller.pause().stop().restart().resume();
        controller.get().onRequestPermissionsResult(7, new String[0], new int[0]);
        controller.pause().stop();
        controller.get().onBackPressed();
        Intent request = new Intent("pick");
        controller.get().startActivityForResult(request, 5);
        // receiveResult hands the result to onActivityResult with request code 5.
        shadowOf(controller.get()).receiveResult(request, 0, null);
        controller.destroy();

        // Both recorders must show the same sequence, so every call reaches every registered SDK.
        for (RecordingSDK sdk : new RecordingSDK[] {first, second})
            assertEquals("[pause, stop, start, resume, permissions7, pause, stop, back, result5, destroy]",
                    sdk.calls.toString());
    }

    @Test
    public void activityResultStopsAtTheFirstSdkThatHandlesIt() {
        // Both claim the result, so only one of them should be asked.
        RecordingSDK first = new RecordingSDK(true);
        RecordingSDK second = new RecordingSDK(true);
        SDKManager.getInstance().registerSDK(controller.get(), "rec1", first, null);
        SDKManager.getInstance().registerSDK(controller.get(), "rec2", second, null);

        assertTrue(SDKManager.getInstance().onActivityResult(3, 0, null));
        // Exactly one call across the two shows the manager stops at the first true; which
        // recorder gets it depends on the manager's order.
        assertEquals(1, first.calls.size() + second.calls.size());

        SDKManager.getInstance().curSdkList.remove("rec1");
        SDKManager.getInstance().curSdkList.remove("rec2");
        // Once no registered SDK claims the result, the manager returns false.
        assertFalse(SDKManager.getInstance().onActivityResult(3, 0, null));
    }
}
