/*
 * Keeps the SDKs added through registerSDK, keyed by name, and forwards each Activity lifecycle
 * callback to every one of them. The map is created on the first registration, so every forwarder
 * returns early before then. initSDKs is empty here and is where a subclass registers its SDKs.
 * Forwarding follows HashMap iteration order, not registration order.
 */
package com.cyletec.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SDKManagerBase {
	protected HashMap<String, SDKBase> curSdkList = null;

	public void initSDKs(Activity curActivity) {
	}

	public void onResume() {
		if (null == curSdkList)
			return;

		Iterator<Map.Entry<String, SDKBase>> iter = curSdkList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, SDKBase> entry = iter.next();
			SDKBase curSDK = entry.getValue();
			curSDK.onResume();
		}
	}

	public void onDestroy() {
		if (null == curSdkList)
			return;

		Iterator<Map.Entry<String, SDKBase>> iter = curSdkList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, SDKBase> entry = iter.next();
			SDKBase curSDK = entry.getValue();
			curSDK.onDestroy();
		}
	}

	public void onStart() {
		if (null == curSdkList)
			return;

		Iterator<Map.Entry<String, SDKBase>> iter = curSdkList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, SDKBase> entry = iter.next();
			SDKBase curSDK = entry.getValue();
			curSDK.onStart();
		}
	}

	public void onStop() {
		if (null == curSdkList)
			return;

		Iterator<Map.Entry<String, SDKBase>> iter = curSdkList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, SDKBase> entry = iter.next();
			SDKBase curSDK = entry.getValue();
			curSDK.onStop();
		}
	}

	public void onPause() {
		if (null == curSdkList)
			return;

		Iterator<Map.Entry<String, SDKBase>> iter = curSdkList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, SDKBase> entry = iter.next();
			SDKBase curSDK = entry.getValue();
			curSDK.onPause();
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (null == curSdkList)
			return;

		Iterator<Map.Entry<String, SDKBase>> iter = curSdkList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, SDKBase> entry = iter.next();
			SDKBase curSDK = entry.getValue();
			curSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public void onBackPressed() {
		if (null == curSdkList)
			return;
		
		Iterator<Map.Entry<String, SDKBase>> iter = curSdkList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, SDKBase> entry = iter.next();
			SDKBase curSDK = entry.getValue();
			curSDK.onBackPressed();
		}
	}

	/**
	 * Offers the result to SDKs one at a time and stops at the first that returns true. For
	 * example, with A returning false and B returning true, B's true is returned and later SDKs
	 * are skipped. If every SDK returns false, the last one's false is returned.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (null == curSdkList)
			return false;

		// stays true when no SDK is registered
		boolean bRet = true;
		Iterator<Map.Entry<String, SDKBase>> iter = curSdkList.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, SDKBase> entry = iter.next();
			SDKBase curSDK = entry.getValue();

			bRet = curSDK.onActivityResult(requestCode, resultCode, data);
			if (true == bRet)
				break;
		}
		
		return bRet;
	}

	/**
	 * init runs before the SDK is stored, and init also registers it with Lua2JavaHandler.
	 * Registering a name twice replaces the entry here, while Lua2JavaHandler keeps the first
	 * object.
	 */
	protected void registerSDK(Activity curActivity, String sdkName, SDKBase curSDK, HashMap<String, Object> sdkParam) {
		curSDK.init(curActivity, sdkName, sdkParam);
		if (null == curSdkList)
			curSdkList = new HashMap<String, SDKBase>();

		curSdkList.put(sdkName, curSDK);
	}
}
