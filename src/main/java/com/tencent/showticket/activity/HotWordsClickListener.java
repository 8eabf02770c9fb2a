/*
 * Fills the search box with the tapped hot word and runs a search for it.
 */
package com.tencent.showticket.activity;

import com.tencent.showticket.view.HotWordsView;

class HotWordsClickListener implements HotWordsView.OnClickHotWordsListener {

    private final SearchActivity activity;

    HotWordsClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onHotWordClick(int wordId) {

        try {
            // wordId is used as an index into hotWords; an out-of-range id or a missing list
            // throws, and the catch below only logs it, so the tap does nothing.
            this.activity.searchEditText.setText((CharSequence) this.activity.hotWords.get(wordId));

            this.activity.search((String) this.activity.hotWords.get(wordId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
