package com.zenranex.moregame.callback;

/**
 * The answer to one request to the more-game server: (true, reply body) or (false, reason).
 */
public interface AdverListCallback
{
    void onAdverList(Boolean isAdverList, String result);
}
