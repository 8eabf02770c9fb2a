/*
 * Horizontal tab bar in which every child but the last is an equal-width tab, and the last child
 * is moved into a new inner FrameLayout that acts as a sliding indicator. Sizes are computed once
 * on the first measure. The indicator's position is the inner frame's negative horizontal scroll,
 * -(index * itemWidth + slideLeft). A tab click starts a Scroller animation of that scroll,
 * computeScroll applies each frame, and the listener is told the new index at once; the XML
 * attributes index, durition, topSlide and bottomSlide set the start tab, animation length and
 * whether the indicator gets its own strip above or below.
 */
package com.tencent.elife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 滚动的tabbar控件，最后一个view为滚动的view,其他的都为点击的子view
 *
 */
public class SlideTabBar extends FrameLayout {
	
	private int mCount = 0;
	private int mCurIndex = 0;
	private int mDutition = 350;
	private Scroller mScroller;
	private int mHeight = 0;
	private int mWidth = 0;
	private int mItemWidth = 0;
	private int mItemHeight = 0;
	private FrameLayout mSlideFrame;
	private View mSlideView;
	private int mSlideViewHeight = 0;
	private int mSlideViewWidth = 0;
	private int mSlideLeft = 0;
	
	private boolean isSizeInited = false;
	private Context mContext;
	private boolean isTopSlide = true;
	private boolean isBottomSlide = false;
	private OnTabSwitchListener mOnTabSwitchListener = null;
	
	public SlideTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mScroller = new Scroller(context);
		mCurIndex = attrs.getAttributeIntValue(null, "index", 0);
		// The attribute default of 500 ms replaces the field's initial value, and a negative value
		// falls back to 500.
		mDutition = attrs.getAttributeIntValue(null, "durition", 500);
		if (mDutition < 0) {
			mDutition = 500;
		}
		isTopSlide = attrs.getAttributeBooleanValue(null, "topSlide", false);
		isBottomSlide = attrs.getAttributeBooleanValue(null, "bottomSlide", false);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mCount = getChildCount();
		if (mCount < 2) {
			throw new RuntimeException("must have 2 child star view or more~~");
		}
		
	
		// Clamps the start index to the tab range 0..mCount-2, since the last child is the
		// indicator.
		if (mCurIndex < 0) {
			mCurIndex = 0;
		} else if (mCurIndex > (mCount - 2)) {
			mCurIndex = mCount - 2;
		}
		
		// 创建滑动的视图
		mSlideView = getChildAt(mCount - 1);
		mSlideViewLp = (FrameLayout.LayoutParams)mSlideView.getLayoutParams();
		// The indicator is reparented into mSlideFrame, which is added last, so indices
		// 0..mCount-2 stay the tabs and the child count is unchanged.
		removeView(mSlideView);
		mSlideFrame = new FrameLayout(mContext);
		mSlideFrame.addView(mSlideView);
		addView(mSlideFrame);
		for (int i = 0; i < mCount - 1; i++) {
			View view = getChildAt(i);
			view.setTag(i);
			view.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View v) {
					int idx = (Integer)v.getTag();
					if (idx != mCurIndex) {
						// A negative scroll shifts the indicator right. With itemWidth 120 and
						// slideLeft 15, going from tab 0 to tab 2 starts at -15 with delta -240
						// and ends at -255, the position for index 2.
						int xStartPos = -(mCurIndex * mItemWidth + mSlideLeft);
						int xDeltaPos = (mCurIndex - idx) * mItemWidth;
						mCurIndex = idx;
						mScroller.forceFinished(true);
						mScroller.startScroll(xStartPos, 0, xDeltaPos, 0, mDutition);
						
						invalidate();
						// The listener fires at click time, before the animation finishes;
						// clicking the current tab does nothing.
						if (mOnTabSwitchListener != null) {
							mOnTabSwitchListener.onTabSwitch(idx);
						}
					}
				}
			});
		}
	}
	private FrameLayout.LayoutParams mSlideViewLp;
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!isSizeInited) {
			View view = getChildAt(0);
			mWidth = MeasureSpec.getSize(widthMeasureSpec);
			// The parent spec's size is taken as the bar width and split evenly among the tabs;
			// integer division leaves any remainder unused.
			mItemWidth = mWidth / (mCount - 1);
			mItemHeight = view.getMeasuredHeight();
			mHeight = mItemHeight;
			mSlideViewWidth = mSlideView.getMeasuredWidth();
			
			// A measured indicator is centred in its tab. One with zero width gets a margin of an
			// eighth of the tab on each side instead, e.g. tab 120 gives margin 15 and width 90.
			if (mSlideViewWidth > 0) {
				mSlideLeft = (mItemWidth - mSlideViewWidth) / 2;
			} else {
				mSlideLeft = mItemWidth / 8;
				mSlideViewWidth = mItemWidth - mSlideLeft*2;
			}
			mSlideViewHeight = mSlideView.getMeasuredHeight();
			// A separate indicator strip adds its height to the bar; otherwise the bar is as tall
			// as the first tab.
			if (isTopSlide || isBottomSlide) {
				mHeight += mSlideViewHeight;
			}
			mSlideViewLp.width = mSlideViewWidth;
			mSlideViewLp.height = mSlideViewHeight;
			mSlideView.setLayoutParams(mSlideViewLp);
			int initPos = -(mCurIndex * mItemWidth + mSlideLeft);
			mSlideFrame.scrollTo(initPos, 0);
			isSizeInited = true;
		}
		setMeasuredDimension(mWidth, mHeight);
		
		// Tabs are re-measured on every pass to exactly one cell each, overriding their own layout
		// sizes.
		int count = mCount - 1;
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			int wspec = MeasureSpec.makeMeasureSpec(mItemWidth, MeasureSpec.EXACTLY);
			int hspec = MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY);
			view.measure(wspec, hspec);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int count = mCount - 1;
		int vLeft = 0;
		// Without a strip, the indicator frame covers the whole bar over the tabs; when both
		// topSlide and bottomSlide are set, the top branch wins.
		if (!isTopSlide && !isBottomSlide) {
			for (int i = 0; i < count; i++) {
				View view = getChildAt(i);
				view.layout(vLeft, 0, vLeft + mItemWidth, mItemHeight);
				vLeft += mItemWidth;
			}
			mSlideFrame.layout(0, 0, mWidth, mHeight);
		} else if (isTopSlide) {
			mSlideFrame.layout(0, 0, mWidth, mSlideViewHeight);
			for (int i = 0; i < count; i++) {
				View view = getChildAt(i);
				view.layout(vLeft, mSlideViewHeight, vLeft + mItemWidth, mSlideViewHeight + mItemHeight);
				vLeft += mItemWidth;
			}
		} else if (isBottomSlide) {
			for (int i = 0; i < count; i++) {
				View view = getChildAt(i);
				view.layout(vLeft, 0, vLeft + mItemWidth, mItemHeight);
				vLeft += mItemWidth;
			}
			mSlideFrame.layout(0, mItemHeight, mWidth, mItemHeight + mSlideViewHeight);
		}
	}
	
	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			int curPosX = mScroller.getCurrX();
			
			mSlideFrame.scrollTo(curPosX, 0);
			invalidate();
		}
	}
	
	public void setOnTabSwitchListener(OnTabSwitchListener onTabSwitchListener) {
		mOnTabSwitchListener = onTabSwitchListener;
	}
	
	/**
	 * tab的切换
	 *
	 */
	public interface OnTabSwitchListener {
		void onTabSwitch(int index);
	}
}
