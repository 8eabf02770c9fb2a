/*
 * Lays out two children so that the second slides sideways to reveal the first. The movement comes
 * either from slide()/unSlide() animations or from horizontal drags. Sizes are read once on the
 * first measure. After that, the single offset mCurSlideWidth is written by computeScroll from the
 * Scroller or by dispatchTouchEvent from finger movement, and onLayout turns it into child bounds
 * after requestLayout. onLayout also derives the expanded flag and reports each arrival at a fully
 * open or fully closed offset to the listener, while the XML attributes animDurition, animType and
 * orientation pick the animation length, interpolator and side of the fixed child.
 */
package com.tencent.elife.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.tencent.elife.utils.L;

public class SlideFrame extends FrameLayout {
	private static final String TAG = "elife.slideframe";
	
	private int mChildCount = 0;
	private View mFixedView;	// 固定的View
	private View mSlidingView;	// 滑动的View
	private int mSlideWidth = 0;	// 整个界面应该滑动宽度
	private int mTotalWidth = 0;
	private int mTotalHeight = 0;
	private int mCurSlideWidth = 0;	// 当前滑动的长度
	private Scroller mScroller;
	private boolean isSizeSet = false;
	private boolean isExpand = false;
	private boolean isFixedViewRight = true;
	private int mAnimDurition = 0;
	private OnSlideListener mOnSlideListener = null;
	
	// touch 监听相关的参数
	private int mSlop = 0;
	private int mLastX = 0;
	private int mDownX = 0;
	/**
	 * Set on ACTION_DOWN while expanded and kept for the rest of that gesture; false hands the
	 * whole gesture to the children with no dragging.
	 */
	private boolean isValidEvent = true;	// 是否有效事件
	
	public SlideFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read with a null namespace, so they are plain unprefixed names; duration
		// defaults to 300 ms, and orientation "left" moves the fixed child to the left edge.
		mAnimDurition  = attrs.getAttributeIntValue(null, "animDurition", 300);
		int animType = attrs.getAttributeIntValue(null, "animType", 0);
		String orientation = attrs.getAttributeValue(null, "orientation");
		if (!TextUtils.isEmpty(orientation) && orientation.equalsIgnoreCase("left")) {
			isFixedViewRight = false;
		}
		Interpolator interpolator = null;
		// animType 1 bounces, 2 is linear, and 0 or any other value decelerates.
		switch (animType) {
		case 0:
			// 减速
			interpolator = new DecelerateInterpolator();
			break;
		case 1:
			// 弹跳
			interpolator = new BounceInterpolator();
			break;
		case 2:
			// linear
			interpolator = new LinearInterpolator();
			break;
		default:
			interpolator = new DecelerateInterpolator();
			break;
		}
		mScroller = new Scroller(context, interpolator);	
		ViewConfiguration vc = ViewConfiguration.get(context);
		mSlop = vc.getScaledTouchSlop();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mChildCount = getChildCount();
		if (mChildCount != 2) {
			throw new RuntimeException("should have two child views~~");
		}
		
		// Child 0 becomes the fixed view and child 1 the sliding view; any other child count stops
		// inflation with an exception.
		mFixedView = getChildAt(0);
		mSlidingView = getChildAt(1);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!isSizeSet) {
			mTotalWidth = mSlidingView.getMeasuredWidth();
			mTotalHeight = mSlidingView.getMeasuredHeight();
			mSlideWidth = mFixedView.getMeasuredWidth();
			// The reveal distance is the fixed child's width, capped at the sliding child's width;
			// the frame then takes the sliding child's size whatever the parent's spec says.
			if (mSlideWidth > mTotalWidth) {
				mSlideWidth = mTotalWidth;
			}
			L.D(TAG, "mSlideWidth:" + mSlideWidth + " total:" + mTotalWidth);
			isSizeSet = true;
		}
		
		setMeasuredDimension(mTotalWidth, mTotalHeight);
	}	
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Fixed on the right: the sliding child shrinks by the offset and its content scrolls left
		// by the same amount, so width 400 and offset 120 give bounds 0..280 showing content from
		// x 120. Fixed on the left: the sliding child starts at the offset instead.
		if (isFixedViewRight) {
			mSlidingView.layout(0, 0, mTotalWidth - mCurSlideWidth, mTotalHeight);
			mFixedView.layout(mTotalWidth - mSlideWidth, 0, mTotalWidth, mTotalHeight);
			mSlidingView.scrollTo(mCurSlideWidth, 0);
		} else {
			mSlidingView.layout(mCurSlideWidth, 0, mTotalWidth, mTotalHeight);
			mFixedView.layout(0, 0, mSlideWidth, mTotalHeight);
		}
		// Only the two end offsets change isExpand, and in-between offsets keep the previous
		// value; the listener fires on every layout pass at an end, not only on a change.
		if (mCurSlideWidth == mSlideWidth) {
			isExpand = true;
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(true);
			}
		} else if (mCurSlideWidth == 0) {
			isExpand = false;
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(false);
			}
		}
		L.D(TAG, "onLayout mCurSlideWidth:" + mCurSlideWidth + 
				" " + (mTotalWidth - mSlideWidth) );
	}
	
	/**
	 * 滑出 
	 */
	public void slide() {
		// Ignored when already expanded; the animation always starts from offset 0, even if a drag
		// left the frame partway open.
		if (!isExpand) {
			mScroller.forceFinished(true);
			mScroller.startScroll(0, 0, mSlideWidth, 0, mAnimDurition);
			invalidate();
		}
	}
	
	
	/**
	 * 滑入
	 */
	public void unSlide() {
		if (isExpand) {
			mScroller.forceFinished(true);
			mScroller.startScroll(mSlideWidth, 0, -mSlideWidth, 0, mAnimDurition);
			invalidate();
		}
	}
	
	@Override
	public void computeScroll() {
		if ( mScroller.computeScrollOffset()) {
			// Each animation frame copies the Scroller's x into the offset and requests layout, so
			// the movement is applied by onLayout rather than by scrolling this view.
			mCurSlideWidth = mScroller.getCurrX();
			L.D(TAG, "computeScroll mCurSlideWidth:" + mCurSlideWidth +
					" " + mSlidingView.getScrollX());
			requestLayout();
			invalidate();
		}
	}
	
	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Claiming ACTION_DOWN keeps the rest of the gesture coming to this frame even when no
			// child consumes the press.
			return true;
		} 
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean bRet = false;
		int action = event.getAction();
		// 最顶层view 时需要处理，判断是否为有效事件，只有相应在该页面才是有效事件
		
		
		if (isExpand) {
			// When fully open, a press inside the fixed child's bounds goes to the children
			// untouched so they can be clicked; a press elsewhere, or while only partly open,
			// starts a drag.
			Rect rect = new Rect();
			mFixedView.getHitRect(rect);
			if (action == MotionEvent.ACTION_DOWN) {
				if (mCurSlideWidth == mSlideWidth) {
					if (rect.contains((int)event.getX(), (int)event.getY())) {
						isValidEvent = false;
					} else {
						isValidEvent = true;
					}
				} else {
					isValidEvent = true;
				}
			}
		} else {
			isValidEvent = true;
		}
		
		if (!isValidEvent) {
			bRet = super.dispatchTouchEvent(event);
		} else {
			
			switch (action)  {
			case MotionEvent.ACTION_DOWN:
				mDownX = (int)event.getX();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDownX = 0;
				mLastX = 0;
				mScroller.forceFinished(true);
				// Release snaps to the nearer end at half the animation length: with mSlideWidth
				// 200 and offset 90, 90 < 100, so it animates back to 0 over 150 ms at the default
				// duration.
				if (mCurSlideWidth < mSlideWidth * 0.5) {
					mScroller.startScroll(mCurSlideWidth, 0, -mCurSlideWidth, 0, mAnimDurition / 2);
				} else {
					mScroller.startScroll(mCurSlideWidth, 0, mSlideWidth - mCurSlideWidth, 0, mAnimDurition / 2);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				int cur = (int)event.getX();
				int disX = 0;
				// mLastX of 0 marks the first move of a gesture, so that step is measured from the
				// down point.
				if (mLastX == 0) {
					disX = cur - mDownX;
				} else {
					disX = cur - mLastX;
				}
				
				mLastX = cur;
				// Once the finger is more than the touch slop from the down point, children
				// receive this move as ACTION_CANCEL, so a drag does not also press them.
				if (Math.abs(cur - mDownX) > mSlop) {
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
				// With the fixed child on the right, a leftward drag (negative disX) grows the
				// offset; on the left, a rightward drag does. Each branch clamps only in its
				// direction of travel.
				if (isFixedViewRight) {
					mCurSlideWidth -= disX;
					if (disX > 0) {
						if (mCurSlideWidth < 0) {
							mCurSlideWidth = 0;
						}
					} else {
						if (mCurSlideWidth > mSlideWidth) {
							mCurSlideWidth = mSlideWidth;
						}
					}
					requestLayout();
				} else {
					mCurSlideWidth += disX;
					if (disX > 0) {
						if (mCurSlideWidth > mSlideWidth) {
							mCurSlideWidth = mSlideWidth;
						}
					} else {
						if (mCurSlideWidth < 0) {
							mCurSlideWidth = 0;
						}
					}
					requestLayout();
				}
				break;
			}
		
			
			bRet = super.dispatchTouchEvent(event);
		}
		return bRet;
	}
	
	/**
	 * 屏幕移动监听
	 *
	 */
	public interface OnSlideListener {
		void onSlide(boolean isSlideOut);
	}
}
