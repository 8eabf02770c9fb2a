/*
 * Click listener whose every click calls ActivityManager.hideSearch(), whichever view was clicked.
 * It keeps the star info view it was created for.
 */
package com.tencent.showticket.view;

import android.view.View;

import com.tencent.showticket.activity.ActivityManager;

/**
 * 返回点击事件实体类
 *
 */
class BackClickListener implements View.OnClickListener {
	
	final StarInfoView owner;
	
	/**
	 * 返回点击事件实体类
	 * 
	 * @param owner 当前view
	 */
	BackClickListener(StarInfoView owner) {
        this.owner = owner;
	}

    @Override
    public void onClick(View view) {
        ActivityManager.hideSearch();
    }
}
