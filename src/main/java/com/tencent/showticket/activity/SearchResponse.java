/*
 * Handles each page of search results for the search screen. It hides the loading view, resets
 * hasMore so the scroll listener may request again, records the total on the first page, advances
 * pageNo, shows or hides the footer and passes the results to the activity. Failures on the first
 * page switch to the network error view; later pages fail quietly.
 */
package com.tencent.showticket.activity;

import android.view.View;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.SearchCgiBean;

class SearchResponse
        extends DataResponse {

    private final SearchActivity activity;

    SearchResponse(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int requestType, Object args, Object attach) {
        handleSearchResult((SearchCgiBean) response, requestType, args, attach);
    }

    public void handleSearchResult(SearchCgiBean response, int requestType, Object args,
            Object attach) {

        this.activity.netErrView.hideLoading();

        this.activity.hasMore = true;

        if (null == response) {

            // Only a first-page failure replaces the screen; a failed later page keeps the results
            // already shown.
            if (1 == this.activity.pageNo) {
                this.activity.netErrView.showNetError();
            }

        } else {

            if (1 == this.activity.pageNo) {
                // offset holds the first page's total count, which later decides whether more
                // pages are requested.
                this.activity.offset = response.getTotalCount();

                this.activity.tipView.setVisibility(View.VISIBLE);
                this.activity.tipView.setText(this.activity.buildHighlightText(this.activity.offset
                        + ""));
            }

            this.activity.pageNo++;

            // 10 results per page
            if ((this.activity.pageNo - 1) * 10 >= response.getTotalCount()) {
                this.activity.footerView.setVisibility(View.GONE);
            } else {
                this.activity.footerView.setVisibility(View.VISIBLE);
            }

            // A total of 0 skips updateResults; args is cast to String, so the request must carry
            // the keyword as its args.
            if (this.activity.offset != 0) {
                this.activity.updateResults(response.getResults(), (String) args);

            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, Command command, BaseManager manager) {
        super.onError(errorCode, errorMsg, command, manager);

        // hasMore is reset on errors too, so scrolling can trigger another request after a
        // failure.
        this.activity.hasMore = true;

        if (1 == this.activity.pageNo) {
            this.activity.netErrView.showNetError();
        }
    }

}
