/*
 * Runs CacheManager.checkDeleteCache as a Runnable, so it can be handed to another thread; any
 * exception from the cache check is caught and dropped.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.cache.CacheManager;

class CacheCleanTask
    implements Runnable
{

    final MainActivity activity;

    CacheCleanTask(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    @Override
    public void run()
    {
        try
        {
            CacheManager.checkDeleteCache();
        }
        catch(Exception exception) { }
    }
}
