/*
 * Opens the show detail page for a tapped search result through the ActivityManager page stack,
 * passing the result's show id and partner id.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.SearchBean;

class SearchItemClickListener
        implements
        AdapterView.OnItemClickListener {

    private final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Any exception while reading the row or building the intent is only logged, so a bad
        // position leaves the screen as it is.
        try {
            SearchBean info = this.activity.resultAdapter.getSearchBean(position);

            if (null != info) {

                // A row whose show name equals the more_result string is not a show and is not
                // opened.
                if (this.activity.context.getString(R.string.more_result).equals(info.getShowName())) {

                    return;
                }

                Intent intent = new Intent(this.activity, ShowDetailActivity.class);
                intent.putExtra("show_id", info.getShowId());
                intent.putExtra("partner_id", info.getPartnerId());
                ActivityManager.pushPage(this.activity.getString(R.string.page_ticket_detail),
                        intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
