/*
 * Click handler for the about page that sends the user back to the welcome screen through
 * ActivityManager.showWelcome.
 */
package com.tencent.showticket.activity;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutClickListener(AboutActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View arg0) {
		ActivityManager.showWelcome();
	}

}
