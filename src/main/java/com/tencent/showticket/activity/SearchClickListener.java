/*
 * Repeats a search using the activity's stored keyword field rather than the current text in the
 * search box.
 */
package com.tencent.showticket.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    private final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.search(this.activity.keyword);
    }

}
