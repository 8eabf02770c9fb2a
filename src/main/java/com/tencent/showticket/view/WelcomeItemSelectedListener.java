/*
 * When the gallery selects a page, sets the welcome image to the drawable stored at the same index
 * in welcome.images. A position outside that list leaves the image unchanged.
 */
package com.tencent.showticket.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 欢迎界面图片监听器
 *
 */
class WelcomeItemSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final WelcomeView welcome;
	
	/**
	 * 欢迎界面图片监听器
	 * 
	 * @param welcome 欢迎图片所在的欢迎界面
	 */
	WelcomeItemSelectedListener(WelcomeView welcome) {
        this.welcome = welcome;
	}

    @Override
    public void onItemSelected(AdapterView parent, View itemView, int pos, long id) {
        if (welcome.images != null && welcome.images.size() > pos) {
            welcome.welcomeImage.setImageResource(welcome.images.get(pos));
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
