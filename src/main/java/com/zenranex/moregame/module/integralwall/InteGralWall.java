/*
 * Reads the account saved under moregame_account, asks the server for that account's tasks, and
 * parses the JSON array reply into IntegralWallData for the caller.
 */
package com.zenranex.moregame.module.integralwall;

import android.app.Activity;

import com.zenranex.moregame.MoreGameApi;
import com.zenranex.moregame.callback.AdverListCallback;
import com.zenranex.moregame.callback.ResultGetIntegralWallCallback;
import com.zenranex.moregame.data.IntegralWallData;
import com.zenranex.moregame.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The offer wall: the saved account's tasks.
 */
public class InteGralWall
{
    /**
     * The callback gets an empty list when the tasks can't be had.
     */
    public void getTaskList(Activity activity, String locale, final ResultGetIntegralWallCallback callback)
    {
        // An account that was never saved reads as an empty string, and it is still sent.
        String account = SPUtils.getUserString(activity, "moregame_account");
        MoreGameApi.getInstance().getTaskList(account, locale, new AdverListCallback()
        {
            @Override
            public void onAdverList(Boolean isAdverList, String result)
            {
                // Created up front so a failure still yields a list; a parse that fails partway
                // keeps the tasks read before the error, e.g. a bad third element leaves two.
                List<IntegralWallData> list = new ArrayList<IntegralWallData>();
                if (isAdverList)
                {
                    try
                    {
                        JSONArray array = new JSONArray(result);
                        for (int i = 0; i < array.length(); i++)
                        {
                            list.add(IntegralWallData.fromJson(array.getJSONObject(i)));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Called once for every answer, whether the request succeeded or not.
                callback.onGetIntegralWallList(list);
            }
        });
    }
}
