/*
 * Background thread that deletes every cached file through CacheManager and then sends message 2
 * to the activity's handler.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.cache.CacheManager;

/**
 * 清除缓存线程
 * 
 */
class CacheClearThread extends Thread
{
	final ClearCacheConfirmListener owner;
	
	CacheClearThread(ClearCacheConfirmListener owner)
	{
		this.owner = owner;
	}
	
    /**
     * 删除缓存文件
     */
    public void run()
    {
        CacheManager.delAllCache(owner.owner.activity.context);
        // This is sent only after delAllCache returns, so the handler receives message 2 once
        // deletion has finished.
        owner.owner.activity.handler.sendEmptyMessage(2);
    }
}
