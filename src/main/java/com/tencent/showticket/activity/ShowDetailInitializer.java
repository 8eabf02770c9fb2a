/*
 * Builds ShowDetailActivity's screen. It looks up the views into activity fields and loads the
 * slide-in and slide-out animations. It then attaches this package's click listeners, some to the
 * views and some to ActivityManager's search, left, middle and right slots. Each listener keeps
 * this initializer and reaches the activity through it. Last, it reads show_id and partner_id from
 * the intent and calls loadData.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.showticket.R;

class ShowDetailInitializer implements Runnable {
   final ShowDetailActivity activity;

   ShowDetailInitializer(ShowDetailActivity activity) {
      this.activity = activity;
   }

   public void run() {
      // The content stub is inflated before netErrView is hidden or given its reload listener.
      this.activity.loadingStub.inflate();
      this.activity.netErrView.hideLoading();
      // A retry on the error view goes through ReloadClickListener, which calls loadData again.
      this.activity.netErrView.setOnRetryClickListener(new ReloadClickListener(this));
      // The views are assigned before any listener is attached, because the setOnClickListener
      // calls below are made on these fields.
      this.activity.posterView = (ImageView)this.activity.findViewById(2131362041);
      this.activity.contentLayout = (RelativeLayout)this.activity.findViewById(2131362050);
      this.activity.collectIcon = (ImageView)this.activity.findViewById(2131362051);
      this.activity.starBackgroundImage = (ImageView)this.activity.findViewById(2131362052);
      this.activity.starBackgroundCover = (ImageView)this.activity.findViewById(2131362053);
      this.activity.priceText = (TextView)this.activity.findViewById(2131362054);
      this.activity.timeText = (TextView)this.activity.findViewById(2131362055);
      this.activity.venueIcon = (ImageView)this.activity.findViewById(2131362056);
      this.activity.venueText = (TextView)this.activity.findViewById(2131362042);
      this.activity.titleText = (TextView)this.activity.findViewById(2131362046);
      this.activity.cityText = (TextView)this.activity.findViewById(2131362044);
      this.activity.hallPicButton = (Button)this.activity.findViewById(2131362048);
      this.activity.hallMapButton = (Button)this.activity.findViewById(2131362047);
      this.activity.likeCountText = (TextView)this.activity.findViewById(2131362058);
      this.activity.shareButtonLayout = (LinearLayout)this.activity.findViewById(2131362059);
      this.activity.collectShowLayout = (LinearLayout)this.activity.findViewById(2131362060);
      this.activity.collectShowIcon = (ImageView)this.activity.findViewById(2131362061);
      this.activity.buyLayout = (LinearLayout)this.activity.findViewById(2131362062);
      this.activity.dateText = (TextView)this.activity.findViewById(2131362063);
      this.activity.titleView = (TextView)this.activity.findViewById(2131362064);
      // The activity's fadeInListener and fadeOutListener are attached so they receive these
      // animations' callbacks.
      this.activity.slideInAnim = AnimationUtils.loadAnimation(this.activity.context, R.anim.slide_in_from_top);
      this.activity.slideOutAnim = AnimationUtils.loadAnimation(this.activity.context, R.anim.slide_out_to_top);
      this.activity.slideInAnim.setAnimationListener(this.activity.fadeInListener);
      this.activity.slideOutAnim.setAnimationListener(this.activity.fadeOutListener);
      this.activity.hallMapButton.setOnClickListener(new HallMapClickListener(this));
      this.activity.hallPicButton.setOnClickListener(new SeatPictureClickListener(this));
      this.activity.contentLayout.setOnClickListener(new StarInfoClickListener(this));
      this.activity.shareButtonLayout.setOnClickListener(new ShowDetailActionClickListener(this));
      // The Qzone, Tencent Weibo, timeline and ShareWxClickListener handlers are registered with
      // ActivityManager's slots, not with views found here.
      ActivityManager.setSearchClickListener(new QzoneShareClickListener(this));
      ActivityManager.setLeftTouchListener(new TencentWeiboShareClickListener(this));
      ActivityManager.setMiddleTouchListener(new TimelineShareClickListener(this));
      ActivityManager.setRightTouchListener(new ShareWxClickListener(this));
      this.activity.collectShowLayout.setOnClickListener(new ToggleCollectShowClickListener(this));
      this.activity.buyLayout.setOnClickListener(new SelectTicketClickListener(this));
      // A missing extra defaults to 0. Both ids are stored before loadData is called.
      Intent intent = this.activity.getIntent();
      this.activity.showId = intent.getIntExtra("show_id", 0);
      this.activity.partnerId = intent.getIntExtra("partner_id", 0);
      this.activity.loadData();
   }
}
