/*
 * Receives the promoted games once a fetch, or the cache fallback, is done.
 */
package com.zenranex.moregame.callback;

import com.zenranex.moregame.data.AdData;

import java.util.List;

public interface ResultGetAdCallback
{
    void onAdverList(List<AdData> list);
}
