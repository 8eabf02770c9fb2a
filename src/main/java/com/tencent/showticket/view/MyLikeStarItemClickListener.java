package com.tencent.showticket.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.activity.ShowDetailActivity;
import com.tencent.showticket.adapter.ShowsOfStarAdapter;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.bean.CollectStarShowBean;

import java.util.ArrayList;

/**
 * The listener implements android.widget.AdapterView.OnItemClickListener.
 */
class MyLikeStarItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The instance of MyLikeStarView.
     */
    final MyLikeStarView starView;

    /**
     * The list of show bean.
     */
    final ArrayList starShows;

    /**
     * The bean of collect star.
     */
    final CollectStarBean starBean;

    /**
     * Count of the star show.
     */
    final TextView countView;

    /**
     * The state list.
     */
    final ArrayList checkedStates;

    /**
     * The adapter of show star.
     */
    final ShowsOfStarAdapter adapter;

    /**
     * The items.
     */
    final ArrayList adapterItems;

    /**
     * Constructor.
     *
     * @param starView the instance of MyLikeStarView
     * @param starShows the list of show bean
     * @param starBean the bean of collect star
     * @param countView the instance of TextView
     * @param checkedStates the state list
     * @param adapter the adapter of show star
     * @param adapterItems the items
     */
    MyLikeStarItemClickListener(final MyLikeStarView starView, final ArrayList starShows,
                                      final CollectStarBean starBean, final TextView countView,
                                      final ArrayList checkedStates, final ShowsOfStarAdapter adapter,
                                      final ArrayList adapterItems) {
        // Opens a star's show detail page and, on the first click, marks the show as seen and
        // updates the new-count badge.
        this.starView = starView;
        this.starShows = starShows;
        this.starBean = starBean;
        this.countView = countView;
        this.checkedStates = checkedStates;
        this.adapter = adapter;
        this.adapterItems = adapterItems;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(final AdapterView view, final View listItemView,
                                    final int position, final long id) {
        // Does nothing when starShows is null or the position is outside it.
        if (starShows != null && starShows.size() > position) {

            // Shows already marked as clicked skip the counter and state update and go straight to
            // the detail page.
            if (!((CollectStarShowBean) starShows.get(position))
                    .isClickState()) {
                // The count drops only when markStarShowClicked returns true, and never below 0.
                // For example, 1 becomes 0 and hides the badge, and 0 stays 0.
                if (ShowTicketPreference.getInstance().markStarShowClicked(
                        starBean.getStarId(), (CollectStarShowBean) starShows.get(position))) {
                    int count = starBean.getNewCount();
                    count -= 1;
                    if (count <= 0) {
                        count = 0;
                    }
                    starBean.setNewCount(count);
                }
                if (starBean.getNewCount() > 0) {
                    countView.setText(String.valueOf(starBean.getNewCount()));
                    countView.setVisibility(View.VISIBLE);
                } else {
                    countView.setVisibility(View.GONE);
                }
                // checkedStates must be at least as long as starShows at this position, or set
                // throws.
                checkedStates.set(position, true);
                adapter.setData(adapterItems , checkedStates);
            }
            // Both ids are parsed with parseInt, so a non-numeric value throws
            // NumberFormatException.
            Intent intent = new Intent(starView.context, ShowDetailActivity.class);
            intent.putExtra("show_id", Integer.parseInt(((CollectStarShowBean) starShows.get(
                    position)).getId()));
            intent.putExtra("partner_id", Integer.parseInt(((CollectStarShowBean) starShows.get(
                    position)).getPartId()));
            ActivityManager.pushPage(starView.context.getString(R.string.star_show_detail),
                    intent);
        }
    }
}
