/*
 * Robolectric tests of SDKBase helpers, run on the SDKWhatsApp singleton after init with a fresh
 * activity. They check building JSON messages of id, cmd and param, parsing param text, turning a
 * JSONObject into a HashMap, finding installed packages, and routing broadcasts to
 * onBroadcastReceive. ReceivingSDK records the action of each broadcast it is handed, so tests can
 * check which broadcasts arrived and in what order.
 */
package com.cyletec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenranex.LJSDKWhatsapp.SDKWhatsApp;

@RunWith(RobolectricTestRunner.class)
public class SDKBaseTest {

    static class ReceivingSDK extends SDKBase {
        final List<String> received = new ArrayList<String>();

        @Override
        public void onBroadcastReceive(Intent intent) {
            received.add(intent.getAction());
        }
    }

    private Activity activity;
    private SDKBase sdk;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The singleton is reused across tests, and init runs again each time with the new
        // activity.
        sdk = SDKWhatsApp.getInstance();
        sdk.init(activity, "ljsdkwhatsapp", null);
    }

    @Test
    public void generatedParamsCarryTheSdkNameAndCmd() throws Exception {
        // The name passed to init becomes the id in every generated message.
        assertEquals("{\"id\":\"ljsdkwhatsapp\",\"cmd\":3,\"param\":\"x\"}", sdk.generateParam(3, "x"));
        // An empty param leaves the param key out entirely.
        assertEquals("{\"id\":\"ljsdkwhatsapp\",\"cmd\":3}", sdk.generateParam(3, ""));
        JSONObject obj = sdk.generateParamJsonObj(3);
        assertEquals("ljsdkwhatsapp", obj.getString("id"));
        assertEquals(3, obj.getInt("cmd"));
    }

    @Test
    public void paramObjIsNullForEmptyOrBadJson() {
        assertEquals(1, sdk.getParamObj("{\"a\":1}").optInt("a"));
        // Both empty and malformed text give null instead of throwing.
        assertNull(sdk.getParamObj(""));
        assertNull(sdk.getParamObj("{broken"));
    }

    @Test
    public void json2HashMapNestsObjectsAndKeepsArrays() throws Exception {
        // Nested objects become nested maps, while arrays stay JSONArray and numbers keep their
        // JSON type, e.g. a is the Integer 1.
        HashMap<String, Object> map = sdk.json2HashMap(new JSONObject("{\"a\":1,\"o\":{\"b\":\"c\"},\"l\":[1,2]}"));
        assertEquals(1, map.get("a"));
        assertEquals("c", ((HashMap<?, ?>) map.get("o")).get("b"));
        assertTrue(map.get("l") instanceof JSONArray);
    }

    @Test
    public void isAppInstalledFindsInstalledPackagesOnly() {
        assertTrue(sdk.isAppInstalled(activity, activity.getPackageName()));
        assertFalse(sdk.isAppInstalled(activity, "com.example.missing"));
    }

    @Test
    public void registeredReceiverHandsBroadcastsToTheSdk() {
        ReceivingSDK receiving = new ReceivingSDK();
        // Called before init with an empty action; the test only requires that this neither throws
        // nor adds a second delivery later.
        receiving.registerBroadcastReceiver("");
        receiving.init(activity, "receiving", null);
        receiving.registerBroadcastReceiver("com.cyletec.PING");
        activity.sendBroadcast(new Intent("com.cyletec.PING"));
        activity.sendBroadcast(new Intent("com.cyletec.OTHER"));
        // Broadcasts are delivered on the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the registered action arrives; OTHER is not delivered.
        assertEquals("[com.cyletec.PING]", receiving.received.toString());

        receiving.unRegisterBroadcastReceiver();
        activity.sendBroadcast(new Intent("com.cyletec.PING"));
        shadowOf(Looper.getMainLooper()).idle();
        // After unregistering, the new PING is not delivered, so the count stays at 1.
        assertEquals(1, receiving.received.size());
    }
}
