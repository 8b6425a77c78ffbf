/*
 * Fetches the promoted-game list through MoreGameApi, parses the JSON array reply into AdData,
 * stores it in the SQLite cache and hands it to the caller, falling back to the cached rows when
 * the fetch, the parse or the save fails. After that, the MoreGameAgent observers learn whether
 * fresh data arrived. A click is passed straight on to the API, with the caller's callback.
 */
package com.zenranex.moregame.module.ad;

import com.zenranex.moregame.MoreGameApi;
import com.zenranex.moregame.callback.AdverListCallback;
import com.zenranex.moregame.callback.ResultGetAdCallback;
import com.zenranex.moregame.data.AdData;
import com.zenranex.moregame.db.MoreGameDbManager;
import com.zenranex.moregame.observer.MoreGameAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The promoted games: fetched from the server and kept in the cache.
 */
public class Advertisement
{
    /**
     * A fetched list replaces the cache. When the fetch fails, callback gets the cached list.
     * The observers are told either way.
     */
    public void getAdvertList(String locale, final ResultGetAdCallback callback)
    {
        MoreGameApi.getInstance().getAdList(locale, new AdverListCallback()
        {
            @Override
            public void onAdverList(Boolean isAdverList, String result)
            {
                List<AdData> list = null;
                if (isAdverList)
                {
                    try
                    {
                        // The reply must be a JSON array of objects; any other shape throws and is
                        // handled like a failed fetch.
                        JSONArray array = new JSONArray(result);
                        list = new ArrayList<AdData>();
                        for (int i = 0; i < array.length(); i++)
                        {
                            list.add(AdData.fromJson(array.getJSONObject(i)));
                        }
                        // The save sits inside the try, so a database error also throws away the
                        // parsed list and the rolled-back cache is read instead.
                        MoreGameDbManager.getInstance().saveAd(list);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Reset so a half-built list is never handed on.
                        list = null;
                    }
                }
                if (callback != null)
                {
                    // list is non-null only after a full parse and save; otherwise the cache is
                    // read, which may give an empty list.
                    callback.onAdverList(list != null ? list : MoreGameDbManager.getInstance().selectAd());
                }
                // Runs even when callback is null, and reports true only for a fresh list; a cache
                // fallback reports false even if the cache had rows.
                MoreGameAgent.getWecashAgent().notifyGetAd(list != null);
            }
        });
    }
    
    public void createOnClick(String locale, String id, AdverListCallback callback)
    {
        MoreGameApi.getInstance().onClick(locale, id, callback);
    }
}
