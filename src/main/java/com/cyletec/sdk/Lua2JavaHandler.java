/*
 * Routes JSON message strings to registered SDKBase objects by matching the message's "id" field
 * against each SDK's registered name, and returns that SDK's reply. The result is an empty string
 * when "id" or "cmd" is missing or empty, when no SDK matches, or when parsing or handling throws
 * JSONException. A single shared instance is created lazily on the first getInstance call.
 */
package com.cyletec.sdk;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Lua2JavaHandler {
	public final static String TAG = "----MrC----";
	
	private boolean isDebug = false;
	
	private static Lua2JavaHandler curInstance = null;
	private HashMap<String, SDKBase> curSDKList = null;
	
	private Lua2JavaHandler() {
		curSDKList = new HashMap<String, SDKBase>();
	}
	
	public static Lua2JavaHandler getInstance() {
		if (null == curInstance)
			curInstance = new Lua2JavaHandler();
		
		return curInstance;
	}
	
	public void registerLua2Java(SDKBase sdkInstance) {
		// The first SDK registered under a name wins; later registrations with the same name are
		// ignored.
		if (!curSDKList.containsKey(sdkInstance.getSDKName()))
			curSDKList.put(sdkInstance.getSDKName(), sdkInstance);
	}
		
	public String handlerMsg(String msgStr) {
		String sRet = "";
		
		try {			
			if (isDebug)
				Log.d(TAG, msgStr);
			
			JSONObject jsonObj = new JSONObject(msgStr);
			if (null != jsonObj) {
				String sMsgID = jsonObj.getString("id");
				String sMsgCMD = jsonObj.getString("cmd");
				if (sMsgID.isEmpty() || sMsgCMD.isEmpty())
					return sRet;
				
				if (curSDKList.get(sMsgID) != null)
					sRet = curSDKList.get(sMsgID).handlerMessage(msgStr);				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return sRet;
	}
	
	public void SetDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}
}
