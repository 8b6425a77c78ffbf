/*
 * Receives the offer-wall tasks parsed from the server's reply, possibly an empty list.
 */
package com.zenranex.moregame.callback;

import com.zenranex.moregame.data.IntegralWallData;

import java.util.List;

public interface ResultGetIntegralWallCallback
{
    void onGetIntegralWallList(List<IntegralWallData> list);
}
