/*
 * A bound Service whose binder returns the service itself, so a client calls onQueryReward on it
 * directly. Each round sends one reward request per id, counts answers down in a one-element
 * array, and after the last answer schedules the next round on the main Handler. mPoll acts as a
 * generation number: stopReceiveReward increments it and cancels the pending Runnable, so rounds
 * from an older generation end when their answers arrive.
 */
package com.zenranex.moregame.server;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zenranex.moregame.MoreGameApi;
import com.zenranex.moregame.MoreGameSDK;
import com.zenranex.moregame.callback.AdverListCallback;
import com.zenranex.moregame.utils.SPUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * Polls the more-game server for the rewards of the pending task ids. Each reward goes to the
 * callback once and its id leaves the set; the poll goes on while ids remain, until it is stopped
 * or started over: an answer that comes back after that schedules no next query.
 */
public class MoreGameServer extends Service
{
    /**
     * Milliseconds from the last answer of one round to the start of the next.
     */
    public static final long QUERY_INTERVAL = 5 * 1000;
    
    private final MoreGameBinder mBinder = new MoreGameBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mNextQuery;
    private int mPoll;
    
    public class MoreGameBinder extends Binder
    {
        public MoreGameServer getMoreGameServer()
        {
            return MoreGameServer.this;
        }
    }
    
    @Override
    public IBinder onBind(Intent intent)
    {
        return mBinder;
    }
    
    @Override
    public void onDestroy()
    {
        // Ends the poll so no round is posted after the service is gone.
        stopReceiveReward();
        super.onDestroy();
    }
    
    public void onQueryReward(final Activity activity, final String locale, final Set<String> ids, final AdverListCallback callback)
    {
        // Starting a round first ends any earlier poll, so answers from that poll no longer
        // schedule rounds.
        stopReceiveReward();
        // The captured generation; each answer compares it with mPoll to tell whether it is stale.
        final int poll = mPoll;
        final String account = SPUtils.getUserString(activity, "moregame_account");
        // Counts outstanding answers, e.g. three ids give 3, and only the answer that brings it to
        // 0 may schedule the next round; an empty set sends nothing and so ends the poll.
        final int[] waiting = {ids.size()};
        for (final String id : new ArrayList<String>(ids))
        {
            MoreGameApi.getInstance().receiveReward(account, locale, id, new AdverListCallback()
            {
                @Override
                public void onAdverList(Boolean isAdverList, String result)
                {
                    // A reward is passed on only while its id is still in ids, and removeSet is
                    // told of the id before the callback runs.
                    if (isAdverList && ids.contains(id))
                    {
                        MoreGameSDK.getInstance().removeSet(id);
                        callback.onAdverList(true, result);
                    }
                    // Failed and successful answers both count down; the next round is scheduled
                    // only when all answers are in, ids is not empty, and no stop or restart has
                    // changed mPoll since this round began.
                    if (--waiting[0] == 0 && !ids.isEmpty() && poll == mPoll)
                    {
                        mNextQuery = new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                onQueryReward(activity, locale, ids, callback);
                            }
                        };
                        // Kept in mNextQuery so stopReceiveReward can remove it before it runs.
                        mHandler.postDelayed(mNextQuery, QUERY_INTERVAL);
                    }
                }
            });
        }
    }
    
    public void stopReceiveReward()
    {
        // Incrementing the generation is what stops rounds already in flight; removeCallbacks only
        // drops a round that has not started yet.
        mPoll++;
        if (mNextQuery != null)
        {
            mHandler.removeCallbacks(mNextQuery);
            mNextQuery = null;
        }
    }
}
