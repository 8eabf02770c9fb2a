/*
 * Listener for the map SDK's app-key check, holding the map activity it was created for.
 */
package com.tencent.showticket.activity;

import com.tencent.mapapi.service.QAppKeyCheck;

/**
* 请求检测key是否合法的监听器
*/
class HallMapAppKeyListener implements QAppKeyCheck.QAppKeyCheckListener
{
    final HallMapActivity activity;

    HallMapAppKeyListener(HallMapActivity activity)
    {
        this.activity = activity;
    }

    //验证APPKEY结果。
    public void notifyAppKeyCheckResult(int result)
    {
    }

}
