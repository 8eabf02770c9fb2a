/*
 * Reloads the weekly hot shows by sending message 1 to the page's handler, the same path used
 * after the city is first chosen.
 */
package com.tencent.showticket.activity;

import android.view.View;

/**
* 向服务器重新发送请求，请求并设置热门演出每周的演出展示
*/
class HotShowRefreshListener implements View.OnClickListener
{
    final HotShowActivity activity;

    HotShowRefreshListener(HotShowActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.handler.sendEmptyMessage(1);
    }
}
