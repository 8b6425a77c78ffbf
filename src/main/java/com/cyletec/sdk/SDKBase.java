/*
 * Base class each SDK integration extends. init stores the activity, name and config, then
 * registers the object with Lua2JavaHandler under that name, so incoming messages whose "id"
 * matches reach handlerMessage. The lifecycle hooks are empty defaults for subclasses to override.
 * Helpers build JSON replies carrying the SDK name as "id", convert JSON to maps, show alerts,
 * load asset bitmaps, and forward one broadcast action to onBroadcastReceive. alert and
 * getImageFromAssetsFile do nothing until init has run.
 */
package com.cyletec.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKBase {

	protected HashMap<String, Object> curConfigInfo = null;
	protected String curSDKName;
	protected Activity curActivity = null;
	protected boolean isDebug = false;
	protected boolean isTest = false;
	protected boolean isInited = false;
	protected BroadcastReceiver curBroadcastReceiver;

	protected SDKBase() {

	}

	/**
	 * The handler registers under sdkName, so if another SDK already holds that name this object
	 * receives no messages. isInited is set only after registration.
	 */
	public void init(Activity activity, String sdkName, HashMap<String, Object> configInfo) {
		curActivity = activity;
		curSDKName = sdkName;
		curConfigInfo = configInfo;
		Lua2JavaHandler.getInstance().registerLua2Java(this);
		isInited = true;
	}	
	
	/**
	 * Does nothing without an activity or with an empty action. Each call overwrites
	 * curBroadcastReceiver, so unRegisterBroadcastReceiver afterwards unregisters only the latest
	 * receiver.
	 */
	public void registerBroadcastReceiver(String action) {
		if (null == curActivity || action.isEmpty())
			return;

		curBroadcastReceiver = new BroadcastReceiver() {
			@Override  
            public void onReceive(Context context, Intent intent) {
				onBroadcastReceive(intent);
			}
		};
		
		IntentFilter actionFilter = new IntentFilter();
		actionFilter.addAction(action);
		curActivity.registerReceiver(curBroadcastReceiver, actionFilter);
	}
	
	public void unRegisterBroadcastReceiver() {
		if (null != curActivity)
			curActivity.unregisterReceiver(curBroadcastReceiver);
	}

	/**
	 * The default reply is empty. A JSONException thrown by an override is caught in
	 * Lua2JavaHandler.handlerMsg, which then returns an empty string.
	 */
	public String handlerMessage(String msgStr) throws JSONException {
		return "";
	}

	protected void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	public void onResume() {

	}

	public void onDestroy() {

	}

	public void onBackPressed() {

	}

	public void onStart() {

	}

	public void onStop() {

	}

	public void onPause() {

	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}
	
	/**
	 * Returning true tells SDKManagerBase.onActivityResult that the result was consumed, which
	 * stops it from offering the result to the remaining SDKs.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
	
	public void onBroadcastReceive(Intent intent) {
		
	}

	public void showManuals() {
		
	}
	
	protected void setTest(boolean isTest) {
		this.isTest = isTest;
	}
	
	public String getSDKName() {
		return curSDKName;
	}
	
	/**
	 * Returns "non-package" until init has supplied an activity.
	 */
	public String getPackage() {
		String sPackage = "non-package";
		if (null != curActivity)
			sPackage = curActivity.getPackageName();
			
		return sPackage;
	}

	public HashMap<String, Object> getConfigInfo() {
		return curConfigInfo;
	}
	
	/**
	 * With curSDKName "pay", cmd 3 and param "x", this yields {"id":"pay","cmd":3,"param":"x"}.
	 * With an empty param it yields {"id":"pay","cmd":3}, and String.format ignores the unused
	 * third argument.
	 */
	protected String generateParam(int cmd, String param) {
		String sFormat = "{\"id\":\"%s\",\"cmd\":%d}";
		if(!param.isEmpty())
			sFormat = "{\"id\":\"%s\",\"cmd\":%d,\"param\":\"%s\"}";
		
		String sRet = String.format(sFormat, curSDKName, cmd, param);
		return sRet;
	}

	/**
	 * Returns null for an empty param or for text that fails to parse as a JSON object.
	 */
	protected JSONObject getParamObj(String param) {
		JSONObject paramObj = null;
		if(!param.isEmpty())
			try {
				paramObj = new JSONObject(param);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		return paramObj;
	}

	/**
	 * Builds the same id/cmd pair as generateParam, but as an object that callers can add more
	 * fields to.
	 */
	protected JSONObject generateParamJsonObj(int cmd) throws JSONException {
		JSONObject paramObj = new JSONObject();
		paramObj.put("id", curSDKName);
		paramObj.put("cmd", cmd);
		
		return paramObj;
	}

	protected void debugLog(String TAG, String sLog) {
		if (isDebug)
			Log.d(TAG, sLog);
	}
	
	protected String getCurrentLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	protected String getCurrentCountry() {
		return Locale.getDefault().getCountry();
	}
	
	protected void alert(String sMsg) {
		if (false == isInited || null == curActivity)
			return;

		AlertDialog.Builder bld = new AlertDialog.Builder(curActivity);
		bld.setMessage(sMsg);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}
	
	/**
	 * A package counts as installed when PackageManager returns its info; NameNotFoundException
	 * means it is not installed.
	 */
	protected boolean isAppInstalled(Activity activity, String packagename) {
		boolean installed = false;
		PackageManager pm = activity.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
		
	/**
	 * Nested objects become nested HashMaps through recursion, while JSONArray values are stored
	 * as JSONArray. opt returns JSONObject.NULL for explicit JSON nulls, which is not null, so
	 * those keys are kept with that value.
	 */
	protected HashMap<String, Object> json2HashMap(JSONObject jsonObj) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		
		Iterator<String> iter = jsonObj.keys();
		while(iter.hasNext()) {
			String sKey = iter.next();
			try {
				Object o = jsonObj.opt(sKey);
				if(o != null) {
					if (o instanceof JSONObject) {
						o = json2HashMap((JSONObject)jsonObj.get(sKey));

					} else if (o instanceof JSONArray) {
						// arrays are stored unchanged
					}

					resultMap.put(sKey, o);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// Stops at the first failing key, and the returned map holds only the keys
				// converted before it.
				break;
			}
		}

		return resultMap;
	}
	
	/**
	 * Returns null before init, when the asset cannot be opened, or when BitmapFactory cannot
	 * decode the stream.
	 */
	protected Bitmap getImageFromAssetsFile(String fileName)
	{
		if (false == isInited || null == curActivity)
			return null;
		
	    Bitmap image = null;
	    AssetManager am = curActivity.getResources().getAssets();
	    try
	    {
	        InputStream is = am.open(fileName);
	        image = BitmapFactory.decodeStream(is);
	        is.close();
	    }
	    catch (IOException e)
	    {
	        e.printStackTrace();
	    }
	 
	    return image;
	}
}
