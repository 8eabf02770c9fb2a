/*
 * Frame layout for the welcome screen that inflates its content lazily and can drop it again.
 * ensureInitialized inflates the gallery and image only when the view has no children. reset
 * removes the children and frees the adapter and the image list. setupGallery attaches a new
 * adapter and shows the first image id in images. Inflation uses the application context stored at
 * construction.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.showticket.R;

import java.util.ArrayList;

public class WelcomeView extends FrameLayout {

	GuideViewGallery guideGallery;
	ImageView welcomeImage;
	boolean loaded;
	ArrayList<Integer> images;
	Context appContext;
	private WelcomeGalleryAdapter adapter;
	static Object lock = new Object();

	public WelcomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		appContext = context.getApplicationContext();
	}

	public WelcomeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		appContext = context.getApplicationContext();
	}

	private void inflateViews(Context cxt) {
		// images starts out empty here, so setupGallery shows no first image until ids have been
		// added to it.
		loaded = false;
		images = new ArrayList<Integer>();

		View view = LayoutInflater.from(cxt).inflate(R.layout.welcome_content, this);

		guideGallery = (GuideViewGallery) view.findViewById(R.id.welcome_gallery);
		welcomeImage = (ImageView) view.findViewById(R.id.welcome_image);

		guideGallery.setOnItemSelectedListener(new WelcomeItemSelectedListener(this));
	}

	/**
	 * The image view reference is dropped; its bitmap belongs to the app's Resources, which hand
	 * it out again, so it is not recycled. After reset, ensureInitialized must run again before
	 * setupGallery, which uses welcomeImage.
	 */
	private void releaseResources() {
		if (this.adapter != null) {
			this.adapter.recycle();
			this.adapter = null;
		}
		if (this.images != null) {
			this.images.clear();
			this.images = null;
		}
		this.welcomeImage = null;
	}

	public void ensureInitialized() {
		if (this.getChildCount() == 0) {
			this.inflateViews(this.appContext);
		}
	}

	public void reset() {
		this.removeAllViews();
		this.releaseResources();
	}

	public void setupGallery() {
		this.adapter = new WelcomeGalleryAdapter(this);
		
		// Before the first inflation, guideGallery and images are both null, so setupGallery then
		// only creates the adapter.
		if(this.guideGallery != null) {
			guideGallery.setAdapter(adapter);
		}
		
		if (this.images != null && this.images.size() > 0) {
			this.welcomeImage.setImageResource(((Integer) this.images.get(0)).intValue());
		}
	}
}
