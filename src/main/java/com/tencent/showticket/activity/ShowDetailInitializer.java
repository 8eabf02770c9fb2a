package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Runnable that sets up the show detail page, then starts loading its data.
 */
class ShowDetailInitializer implements Runnable {
   final ShowDetailActivity activity;

   ShowDetailInitializer(ShowDetailActivity activity) {
      this.activity = activity;
   }

   public void run() {
      // The error flipper is inflated before netErrView is hidden or given its reload listener.
      this.activity.netErrFlipper.inflate();
      this.activity.netErrView.hide();
      this.activity.netErrView.setReloadListener(new ReloadClickListener(this));
      this.activity.shadeView = (ImageView)this.activity.findViewById(2131362041);
      this.activity.backGroundLayout = (RelativeLayout)this.activity.findViewById(2131362050);
      this.activity.collectBtn = (ImageView)this.activity.findViewById(2131362051);
      this.activity.backIcon = (ImageView)this.activity.findViewById(2131362052);
      this.activity.imageIcon = (ImageView)this.activity.findViewById(2131362053);
      this.activity.priceText = (TextView)this.activity.findViewById(2131362054);
      this.activity.timeText = (TextView)this.activity.findViewById(2131362055);
      this.activity.arrowImage = (ImageView)this.activity.findViewById(2131362056);
      this.activity.hallText = (TextView)this.activity.findViewById(2131362042);
      this.activity.starText = (TextView)this.activity.findViewById(2131362046);
      this.activity.cityText = (TextView)this.activity.findViewById(2131362044);
      this.activity.buyBtn = (Button)this.activity.findViewById(2131362048);
      this.activity.cancelBtn = (Button)this.activity.findViewById(2131362047);
      this.activity.collectText = (TextView)this.activity.findViewById(2131362058);
      this.activity.locationBtn = (LinearLayout)this.activity.findViewById(2131362059);
      this.activity.shareBtn = (LinearLayout)this.activity.findViewById(2131362060);
      this.activity.middleImage = (ImageView)this.activity.findViewById(2131362061);
      this.activity.middleLayout = (LinearLayout)this.activity.findViewById(2131362062);
      this.activity.timeText2 = (TextView)this.activity.findViewById(2131362063);
      this.activity.starText2 = (TextView)this.activity.findViewById(2131362064);
      // Animations are loaded before their listeners are attached.
      this.activity.slideInFromTop = AnimationUtils.loadAnimation(this.activity.context, 2130968583);
      this.activity.slideOutToTop = AnimationUtils.loadAnimation(this.activity.context, 2130968589);
      this.activity.slideInFromTop.setAnimationListener(this.activity.slideInListener);
      this.activity.slideOutToTop.setAnimationListener(this.activity.slideOutListener);
      this.activity.cancelBtn.setOnClickListener(new HallMapClickListener(this));
      this.activity.buyBtn.setOnClickListener(new SeatPictureClickListener(this));
      this.activity.backGroundLayout.setOnClickListener(new StarInfoClickListener(this));
      this.activity.locationBtn.setOnClickListener(new ShowDetailActionClickListener(this));
      // These are static listeners on ActivityManager, so this page replaces whatever was set
      // before.
      ActivityManager.setSearchClickListener(new QzoneShareClickListener(this));
      ActivityManager.setLeftTouchListener(new TencentWeiboShareClickListener(this));
      ActivityManager.setMiddleTouchListener(new TimelineShareClickListener(this));
      ActivityManager.setRightTouchListener(new RightButtonClickListener(this));
      this.activity.shareBtn.setOnClickListener(new CollectShowClickListener2(this));
      this.activity.middleLayout.setOnClickListener(new SelectTicketClickListener(this));
      // show_id and partner_id default to 0 when the extras are missing.
      Intent intent = this.activity.getIntent();
      this.activity.showId = intent.getIntExtra("show_id", 0);
      this.activity.partnerId = intent.getIntExtra("partner_id", 0);
      // loadData runs last, so every view and listener above is ready when results arrive.
      this.activity.loadData();
   }
}
