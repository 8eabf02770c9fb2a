/*
 * Runs a search for the current search-box text, passed as is without trimming, when the search
 * button is tapped.
 */
package com.tencent.showticket.activity;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    private final SearchActivity activity;

    SearchButtonClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.search(this.activity.searchEditText.getText().toString());
    }

}
