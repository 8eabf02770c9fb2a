/*
 * Drives image loading and paging for the search result list. While the list scrolls, the
 * adapter's image loader is locked; once it settles, loading is limited to the visible rows and
 * unlocked. onScroll records the last visible position in resultCount, and when the list is idle
 * at that position the next page is requested, with hasMore as a guard that SearchResponse sets
 * back to true.
 */
package com.tencent.showticket.activity;

import android.view.View;
import android.widget.AbsListView;

class SearchScrollListener
        implements
        AbsListView.OnScrollListener {

    private final SearchActivity activity;

    SearchScrollListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (null == this.activity.resultAdapter) {
            return;
        }

        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                this.activity.resultAdapter.getImageLoader().lock();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                this.activity.resultAdapter.getImageLoader().lock();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // bottom and top hold the first and last visible positions, in that order.
                int bottom = this.activity.resultList.getFirstVisiblePosition();
                int top = this.activity.resultList.getLastVisiblePosition();
                // The last visible position can lie past the adapter's last row, so it is clamped
                // to the last result index before limiting the loader.
                if (top >= this.activity.resultAdapter.getCount()) {
                    top = this.activity.resultAdapter.getCount() - 1;
                }
                this.activity.resultAdapter.getImageLoader().setLoadLimit(bottom, top);
                this.activity.resultAdapter.getImageLoader().unlock();
                break;
            default:
                break;
        }

        int count = this.activity.resultAdapter.getCount();

        // e.g. 10 results with first position 0 and 11 visible rows give resultCount 10, equal to
        // the count, so the end is on screen; hasMore is then cleared so a later idle event cannot
        // send a second request before the response.
        if (this.activity.hasMore
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && count == this.activity.resultCount) {
            this.activity.footerView.setVisibility(View.VISIBLE);

            this.activity.hasMore = false;

            // Fewer results than the total in offset requests page pageNo; otherwise everything is
            // loaded and the footer is hidden again.
            if (this.activity.resultAdapter.getCount() < this.activity.offset) {
                this.activity.requestSearch(this.activity.keyword, this.activity.pageNo);
            } else {

                if (this.activity.footerView.getVisibility() == View.VISIBLE) {
                    this.activity.footerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // first + visible - 1 is the last visible position, compared with the adapter count when
        // scrolling stops.
        this.activity.resultCount = firstVisibleItem + visibleItemCount - 1;
    }
}
