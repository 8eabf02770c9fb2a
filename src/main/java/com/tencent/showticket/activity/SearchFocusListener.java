/*
 * Shows the search button only while the watched view has focus, and sets it to GONE when focus
 * leaves, so it takes no layout space.
 */
package com.tencent.showticket.activity;

import android.view.View;

class SearchFocusListener implements android.view.View.OnFocusChangeListener {

    private final SearchActivity activity;

    SearchFocusListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean state) {

        if (state) {
            this.activity.searchButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.searchButton.setVisibility(View.GONE);
        }
    }

}
