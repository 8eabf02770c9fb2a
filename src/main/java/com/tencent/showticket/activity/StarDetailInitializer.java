/*
 * Runnable that builds the star detail screen. It inflates the loading stub, binds the activity's
 * view fields, starts the star image download and the data load, and wires the retry and like
 * handlers. The view fields are assigned before loadImage and loadData run, because
 * StarBackgroundResponse writes starBanner and starImage, and the like listener uses
 * showCountText.
 */
package com.tencent.showticket.activity;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.view.ShowListView;

class StarDetailInitializer implements Runnable
{
	final StarDetailInfoActivity activity;
	
	StarDetailInitializer(StarDetailInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// A ViewStub can be inflated only once, so this runnable must not run twice on the same
		// activity.
		activity.loadingStub.inflate();
		activity.netErrView.hideLoading();
		activity.netErrView.setOnRetryClickListener(new StarDetailRefreshClickListener(this));
		activity.showListView = (ShowListView) activity.findViewById(R.id.scroll_show_listview);
		activity.scrollView = (ScrollView) activity.findViewById(R.id.scroll_show_layout);
		activity.starImage = (ImageView) activity.findViewById(R.id.star_image);
		activity.starBanner = (ImageView) activity.findViewById(R.id.star_banner);
		activity.starNameText = (TextView) activity.findViewById(R.id.star_name_id);
		activity.starInfoText = (TextView) activity.findViewById(R.id.star_show_count_id);
		activity.showCountText = (TextView) activity.findViewById(R.id.show_count_text_id);
		activity.imageManager.loadImage(new StarBackgroundResponse(this), activity.starImgUrl, null);
		// Attached only after showCountText is found, because the like listener reads and writes
		// this view's tag and text.
		activity.showCountText.setOnClickListener(new StarLikeClickListener(this));
		activity.loadData();
	}

}
