package com.tencent.showticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Turns messages into page pushes: what 1 goes to the native show detail, 2 to ticket selection, 3
 * to star detail. Other values are ignored.
 */
class HtmlShowDetailHandler extends Handler
{

    final HtmlShowDetailActivity activity;

    HtmlShowDetailHandler(HtmlShowDetailActivity htmlshowdetailactivity)
    {
        activity = htmlshowdetailactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        // Case 1 reads the ids from arg1 and arg2, not from the data bundle.
        case 1:
            try
            {
                Intent intent = new Intent(activity.context, ShowDetailActivity.class);
                intent.putExtra("show_id", message.arg1);
                intent.putExtra("partner_id", message.arg2);
                ActivityManager.pushPage(activity.context.getString(0x7f0a0018), intent);
            }
            catch(Exception exception3)
            {
                exception3.printStackTrace();
            }
            break;

        case 2:
            try
            {
                Bundle bundle = message.getData();
                Intent intent2 = new Intent(activity.context, SelectTicketActivity.class);
                // Missing int keys default to 0, and missing string keys are passed on as null
                // extras.
                intent2.putExtra("show_id", bundle.getInt("show_id", 0));
                intent2.putExtra("partner_id", bundle.getInt("partner_id", 0));
                intent2.putExtra("show_time", bundle.getString("show_time"));
                intent2.putExtra("selected_price", bundle.getString("selected_price"));
                ActivityManager.pushPage(activity.context.getString(0x7f0a0064), intent2);
            }
            catch(Exception exception2)
            {
                exception2.printStackTrace();
            }
            break;

        case 3:
            // Each case is wrapped on its own, so a bad message only prints its exception.
            try
            {
                Bundle bundle1 = message.getData();
                Intent intent1 = new Intent(activity.context, StarDetailInfoActivity.class);
                intent1.putExtra("star_id", bundle1.getInt("star_id", 0));
                intent1.putExtra("star_img_url", bundle1.getString("star_img_url"));
                intent1.putExtra("show_count", bundle1.getString("show_count"));
                ActivityManager.pushPage(activity.context.getString(0x7f0a0134), intent1);
            }
            catch(Exception exception1)
            {
                exception1.printStackTrace();
            }
            break;

        default:
            break;
        }
        // The base handler runs after every message, including ignored ones.
        super.handleMessage(message);
    }
}
