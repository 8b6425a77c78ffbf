/*
 * A lazily created singleton holding a list of GetAdObserver objects with no duplicates;
 * notifyGetAd calls each one in the order it was added.
 */
package com.zenranex.moregame.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the observers of the promoted-game list and tells them each fetch's result.
 */
public class MoreGameAgent
{
    private static MoreGameAgent mAgent = null;
    private List<MoreGameObserver.GetAdObserver> getAdObservers = new ArrayList<MoreGameObserver.GetAdObserver>();
    
    public synchronized static MoreGameAgent getWecashAgent()
    {
        if (mAgent == null)
        {
            mAgent = new MoreGameAgent();
        }
        return mAgent;
    }
    
    public void addGetAdObserver(MoreGameObserver.GetAdObserver observer)
    {
        // Adding the same observer twice is ignored, so it is told only once per fetch.
        if (!getAdObservers.contains(observer))
        {
            getAdObservers.add(observer);
        }
    }
    
    /**
     * Runs on the caller's thread; when Advertisement calls it, that is the main thread.
     */
    public void notifyGetAd(boolean result)
    {
        for (MoreGameObserver.GetAdObserver observer : getAdObservers)
        {
            observer.handle(result);
        }
    }
}
