/*
 * Turns messages from the HTML show-detail page into native page pushes through ActivityManager.
 * Message what 1 opens a show's detail page, 2 opens ticket selection and 3 opens a star's info
 * page; other codes push nothing. Each push is wrapped so a failure is printed, and every message
 * is still passed on to Handler.handleMessage.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.showticket.R;

class HtmlShowDetailHandler extends Handler
{

    final HtmlShowDetailActivity activity;

    HtmlShowDetailHandler(HtmlShowDetailActivity htmlShowDetailActivity)
    {
        activity = htmlShowDetailActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            try
            {
                Intent intent = new Intent(activity.context, ShowDetailActivity.class);
                // For what 1 the show id travels in arg1 and the partner id in arg2, not in the
                // data bundle.
                intent.putExtra("show_id", message.arg1);
                intent.putExtra("partner_id", message.arg2);
                ActivityManager.pushPage(activity.context.getString(R.string.app_ticket_detail), intent);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            break;

        case 2:
            try
            {
                Bundle bundle = message.getData();
                Intent intent = new Intent(activity.context, SelectTicketActivity.class);
                // Missing int keys default to 0, while missing string keys come through as null.
                intent.putExtra("show_id", bundle.getInt("show_id", 0));
                intent.putExtra("partner_id", bundle.getInt("partner_id", 0));
                intent.putExtra("show_time", bundle.getString("show_time"));
                intent.putExtra("selected_price", bundle.getString("selected_price"));
                ActivityManager.pushPage(activity.context.getString(R.string.page_select_ticket), intent);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            break;

        case 3:
            try
            {
                Bundle bundle = message.getData();
                Intent intent = new Intent(activity.context, StarDetailInfoActivity.class);
                // The star page follows the same bundle rule: star_id defaults to 0 and the two
                // strings may be null.
                intent.putExtra("star_id", bundle.getInt("star_id", 0));
                intent.putExtra("star_img_url", bundle.getString("star_img_url"));
                intent.putExtra("show_count", bundle.getString("show_count"));
                ActivityManager.pushPage(activity.context.getString(R.string.star_info), intent);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            break;

        default:
            break;
        }
        super.handleMessage(message);
    }
}
