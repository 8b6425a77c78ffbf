/*
 * Builds each more-game request URL from the manifest's server address, the SDK's app key and id,
 * and per-request query pairs, then sends it through the SDK's shared HttpEngine. request turns
 * the engine's byte reply into UTF-8 text for an AdverListCallback, while getPhoto decodes the
 * bytes into an image for an AdCallback. The singleton keeps no state of its own; each call reads
 * MoreGameSDK's activity, appkey and appid at the moment it runs.
 */
package com.zenranex.moregame;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zenranex.moregame.callback.AdCallback;
import com.zenranex.moregame.callback.AdverListCallback;
import com.zenranex.moregame.http.HttpEngine;

import java.nio.charset.Charset;

/**
 * The more-game server's requests. Each answers its callback on the main thread with
 * (true, reply body) or (false, reason). The server's address is the app's manifest meta-data
 * "com.zenranex.moregame.SERVER".
 */
public class MoreGameApi
{
    public static final String SERVER_KEY = "com.zenranex.moregame.SERVER";
    private static MoreGameApi mApi = null;
    
    public MoreGameApi()
    {
        
    }
    
    public synchronized static MoreGameApi getInstance()
    {
        if (mApi == null)
        {
            mApi = new MoreGameApi();
        }
        return mApi;
    }
    
    /**
     * Returns null when the lookup throws or the meta-data bundle is absent, since the resulting
     * exception is caught; a bundle without the key also gives null.
     */
    public static String getServer(Context context)
    {
        try
        {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString(SERVER_KEY);
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    /**
     * path with query values in pairs: name, value, name, value...
     */
    String url(String path, String... query)
    {
        MoreGameSDK sdk = MoreGameSDK.getInstance();
        // appkey and appid are appended first, and appendQueryParameter adds rather than replaces,
        // so a query pair with the same name appears a second time.
        Uri.Builder builder = Uri.parse(getServer(sdk.getActivity()) + path).buildUpon()
                .appendQueryParameter("appkey", sdk.getAppkey())
                .appendQueryParameter("appid", sdk.getAppId());
        // Pairs are taken two at a time and a trailing name without a value is dropped, e.g. a
        // query of length 3 appends only the pair at 0 and 1, because at i=2 the test 3<3 fails.
        for (int i = 0; i + 1 < query.length; i += 2)
        {
            builder.appendQueryParameter(query[i], query[i + 1]);
        }
        return builder.build().toString();
    }
    
    void request(String url, final AdverListCallback callback)
    {
        // The engine posts its answer to the main thread, so the callback runs there.
        MoreGameSDK.getInstance().getHttpEngine().get(url, new HttpEngine.ResponseCallback()
        {
            @Override
            public void onResponse(byte[] body, String reason)
            {
                if (body != null)
                {
                    // A non-null body only comes from an HTTP 200 answer in HttpEngine; it is
                    // decoded as UTF-8 even when it is empty.
                    callback.onAdverList(true, new String(body, Charset.forName("UTF-8")));
                }
                else
                {
                    // reason is either "HTTP <code> <error body>" or the text of the exception
                    // that ended the request.
                    callback.onAdverList(false, reason);
                }
            }
        });
    }
    
    public void onPrepare(Context context, String locale, AdverListCallback callback)
    {
        request(url("/prepare", "locale", locale), callback);
    }
    
    public void initialize(String account, AdverListCallback callback)
    {
        request(url("/login", "account", account), callback);
    }
    
    public void getAdList(String locale, AdverListCallback callback)
    {
        request(url("/ads", "locale", locale), callback);
    }
    
    public void onClick(String locale, String id, AdverListCallback callback)
    {
        request(url("/click", "locale", locale, "id", id), callback);
    }
    
    public void getTaskList(String account, String locale, AdverListCallback callback)
    {
        request(url("/tasks", "account", account, "locale", locale), callback);
    }
    
    /**
     * The parameters arrive as locale, account, but the URL carries account first and then locale.
     */
    public void hasTask(String locale, String account, AdverListCallback callback)
    {
        request(url("/hasTask", "account", account, "locale", locale), callback);
    }
    
    public void startTaskList(String account, String locale, String id, AdverListCallback callback)
    {
        request(url("/start", "account", account, "locale", locale, "id", id), callback);
    }
    
    public void receiveReward(String account, String locale, String id, AdverListCallback callback)
    {
        request(url("/reward", "account", account, "locale", locale, "id", id), callback);
    }
    
    public void getPhoto(String url, final AdCallback callback)
    {
        MoreGameSDK.getInstance().getHttpEngine().get(url, new HttpEngine.ResponseCallback()
        {
            @Override
            public void onResponse(byte[] body, String reason)
            {
                // decodeByteArray returns null for bytes it cannot decode, so a failed request and
                // an unreadable image both reach the callback as null.
                callback.onLoadImage(body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length));
            }
        });
    }
}
