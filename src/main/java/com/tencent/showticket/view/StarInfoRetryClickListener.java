/*
 * Retry click that reloads the star view by calling loadShows again with the category, page, page
 * size and starName currently stored on that view.
 */
package com.tencent.showticket.view;

import android.view.View;

/**
 * 重试点击事件：重新加载艺人信息
 *
 */
class StarInfoRetryClickListener implements View.OnClickListener {
	
	final StarInfoView owner;
	
	/**
	 * 重试点击事件：重新加载艺人信息
	 * 
	 * @param owner 重试的view
	 */
	StarInfoRetryClickListener(StarInfoView owner) {
        this.owner = owner;
	}

    @Override
    public void onClick(View view) {
        owner.loadShows(owner.category, owner.page, owner.pageSize, owner.starName);
    }
}
