package com.zenranex.moregame.observer;

public class MoreGameObserver
{
    /**
     * Told whether the promoted games were fetched.
     */
    public interface GetAdObserver
    {
        void handle(boolean result);
    }
}
