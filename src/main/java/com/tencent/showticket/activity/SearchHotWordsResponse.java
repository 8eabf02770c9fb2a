/*
 * Stores the hot word list returned for the search screen and asks the activity to display it.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.DataResponse;

import java.util.ArrayList;

class SearchHotWordsResponse
        extends DataResponse {

    private final SearchActivity activity;

    SearchHotWordsResponse(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int requestType, Object args, Object attach) {
        handleHotWords((ArrayList) response, requestType, args, attach);
    }

    public void handleHotWords(ArrayList response, int requestType, Object args, Object attach) {

        // A null response keeps any earlier list and skips showHotWords; the list is kept raw, and
        // HotWordsClickListener casts its entries by index.
        if (null != response) {
            this.activity.hotWords = response;
            this.activity.showHotWords();
        }
    }

}
