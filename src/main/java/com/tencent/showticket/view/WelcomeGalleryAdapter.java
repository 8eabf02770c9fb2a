/*
 * Supplies the pages of the welcome gallery: two full-size image pages and an inflated open page
 * holding a button. All are built once in the constructor. For each page, a matching drawable id
 * is added to welcome.images at the same index, and WelcomeItemSelectedListener reads that list by
 * position. The open button's click starts an animation whose end is handled by
 * WelcomeAnimationListener. After recycle(), the page list is null, getCount returns 0, and
 * getItem and getView return a new empty ImageView.
 */
package com.tencent.showticket.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.tencent.showticket.R;

import java.util.ArrayList;

/**
 * 欢迎界面滚动图片数据
 *
 */
class WelcomeGalleryAdapter extends BaseAdapter {
	
	final WelcomeView welcome;
	
	/**
	 * The last entry is the open-page FrameLayout; every earlier entry is an ImageView.
	 */
	private ArrayList<View> views = new ArrayList<View>();

	/**
	 * 欢迎界面滚动图片数据
	 * 
	 * @param welcome 欢迎滚动图片的界面
	 */
	public WelcomeGalleryAdapter(WelcomeView welcome) {
        this.welcome = welcome;
        // This runs from the constructor, so welcome.appContext, welcome.images and
        // welcome.guideGallery must already be set.
        initViews();
	}

	private void initViews() {
		ImageView iv = new ImageView(welcome.appContext);
		iv.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		iv.setBackgroundResource(R.drawable.welcome_1);
		views.add(iv);
		// This entry must stay at the same index as its page in views.
		welcome.images.add(R.drawable.s1);
		
    	iv = new ImageView(welcome.appContext);
		iv.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT));
		iv.setBackgroundResource(R.drawable.welcome_2);
		views.add(iv);
		welcome.images.add(R.drawable.s2);
		
		// 添加开启页
		FrameLayout fl = (FrameLayout) LayoutInflater.from(welcome.appContext).inflate(R.layout.welcome_item_open, welcome.guideGallery, false);
		Button button = (Button) fl.findViewById(R.id.btn_open);
		views.add(fl);
		welcome.images.add(R.drawable.s3);
		
		// One Animation instance is shared by both views that the button animates.
		final Animation animaion = AnimationUtils.loadAnimation(welcome.appContext, R.anim.welcome_anim_btnalpha);
        animaion.setAnimationListener(new WelcomeAnimationListener(this, fl));
        button.setOnClickListener(new WelcomeButtonClickListener(this, fl, animaion));
	}

    /**
     * 释放图片（位图归应用的 Resources 所有，再次显示时还要用，不回收）
     */
    public void recycle() {
        if (views != null && views.size() > 0) {
            // The loop stops before the last entry because that entry is the FrameLayout, and
            // casting it to ImageView would throw. The open page's image is found by id instead.
            for (int i = 0; i < views.size() - 1; i++) {
                ImageView iv = (ImageView) views.get(i);
                if (iv != null) {
                    iv.setBackgroundDrawable(null);
                }
            }

            View fl = views.get(views.size() - 1);
            ImageView iv = (ImageView) fl.findViewById(R.id.gallery_item_iv);
            if (iv != null) {
                iv.setBackgroundDrawable(null);
            }

            views.clear();
        }
        // Once views is null, the getters below fall back to 0 or an empty ImageView.
        views = null;
        System.gc();
    }

    @Override
    public int getCount() {
    	return views != null ? views.size() : 0;
    }

    @Override
    public Object getItem(int position) {
    	// A position past the end returns a new blank ImageView instead of throwing.
    	return views != null && views.size() > position ? views.get(position) : new ImageView(welcome.appContext);
    }

    @Override
    public long getItemId(int position) {
    	return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// convertView is ignored, so each position always returns its own prebuilt page.
    	return views != null && views.size() > position ? (View) views.get(position) : new ImageView(welcome.appContext);
    }
}
