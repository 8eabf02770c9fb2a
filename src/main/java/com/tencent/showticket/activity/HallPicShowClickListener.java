/*
 * Reloads the hall picture when the page's error view is clicked, by calling the activity's
 * loadPicture again.
 */
package com.tencent.showticket.activity;

import android.view.View;

/**
* 彩图页面出错时，点击后重新发送请求的处理
*/
class HallPicShowClickListener implements View.OnClickListener
{
    final HallPicShowActivity activity;

    HallPicShowClickListener(HallPicShowActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.loadPicture();
    }
}
