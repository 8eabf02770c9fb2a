/*
 * Runnable that pushes an HtmlShowDetailActivity page for a given URL, titled with the given text,
 * each time it is run.
 */
package com.tencent.showticket.activity;

import android.content.Intent;

class HtmlShowLauncher
    implements Runnable
{

    final HotShowActivity activity;
    /**
     * Sent as the act_url extra of the pushed page.
     */
    final String actUrl;
    final String title;

    HtmlShowLauncher(HotShowActivity hotShowActivity, String url, String pageTitle)
    {
        activity = hotShowActivity;
        actUrl = url;
        title = pageTitle;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(activity, HtmlShowDetailActivity.class);
        intent.putExtra("act_url", actUrl);
        ActivityManager.pushPage(title, intent);
    }
}
