/*
 * Pull-to-refresh container whose first child is a HeadWrapper and second an AbsListView: the head
 * is laid out at the top with height mCurHeadH and the list fills the space below it. When the
 * list is at its top, a downward drag is intercepted and becomes head height (start height plus
 * drag times mFactor), reported to OnRefreshListener as crossings of the head's natural height. On
 * release a Scroller settles the head to zero or to that natural height; computeScroll applies it
 * each frame and starts a refresh when the settle reaches it, and setRefreshEnd collapses the head
 * again.
 */
package com.tencent.elife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class PullRefreshAbsListView extends FrameLayout {
    /**
     * Example: a 200 px drag at 0.35 adds 70 px of head height.
     */
    private float mFactor = 0.35f;
    private int mTotalW, mTotalH;
    /**
     * Head height at ACTION_DOWN, so a drag that starts with the head open continues from that
     * height.
     */
    private int yTmpH;
    private float yDown, yCur;
    private Scroller mScroller;
    private HeadWrapper mHeadView;
    private AbsListView mAbsListChild;
    private OnRefreshListener mRefreshListener;
    private int mTouchSlop = 0;
    /**
     * Head's measured natural height: the HALF/OVERHEAD threshold and the settle target that
     * starts a refresh.
     */
    private int mHeadInitH = 0;
    private int mCurHeadH = 0;
    private int mScrollTime = 400;
    /**
     * True from the refresh start in computeScroll until setRefreshEnd; while true, drags report
     * no head states.
     */
    private boolean isLoading = false;
    private boolean mCancelable = true;
    /**
     * Top of the list's first child, captured once; a pull starts only while the first child is at
     * or below it. MAX_VALUE means not yet captured.
     */
    private int mFirstChildTop = Integer.MAX_VALUE;
    
    /**
     * INIT is sent as a pull begins and on setRefreshEnd, OVERHEAD when the height rises to
     * mHeadInitH or above, HALF when it drops below, LOADING when a refresh starts.
     */
    public static final int STATE_INIT       = 0;
    public static final int STATE_HALF       = 1;
    public static final int STATE_LOADING    = 2;
    public static final int STATE_OVERHEAD   = 3;
    
    boolean isItemClickableOnLoading = false;

    public interface OnRefreshListener {
        public void onRefresh(AbsListView absListView);

        public void onHeadStateChanged(View headView, int state);
        
        public void onCancel();
    }

    public PullRefreshAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Child 0 must be a HeadWrapper and child 1 an AbsListView, as both are cast here; fewer than
     * two children throws.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (this.getChildCount() < 2) {
            throw new RuntimeException("should have two child views~~");
        }

        mHeadView = (HeadWrapper) this.getChildAt(0);
        mAbsListChild = (AbsListView) this.getChildAt(1);

    }

    public void setPullDisFactor(float factor) {
        if (factor > 0) {
            mFactor = factor;
        }
    }
    
    public void setScrollBackTime(int scrollBackTime){
        if(scrollBackTime>0){
            mScrollTime=scrollBackTime;
        }
    }

    /**
     * The head pushes the list down and shortens it: a head at 80 px puts the list from 80 to
     * mTotalH.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (mCurHeadH < 0) {
            mCurHeadH = 0;
        }

        mHeadView.layout(0, 0, mTotalW, mCurHeadH);
        mAbsListChild.layout(0, mCurHeadH, mTotalW, mTotalH);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalH = this.getMeasuredHeight();
        mTotalW = this.getMeasuredWidth();

        mHeadInitH = mHeadView.getMeasuredHeight();
    }
    
    /**
     * Calling requestDisallowInterceptTouchEvent(false) on every event clears any disallow flag a
     * descendant set, so onInterceptTouchEvent keeps being consulted.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(mFirstChildTop == Integer.MAX_VALUE 
                && mAbsListChild.getAdapter() != null
                && mAbsListChild.getChildCount() != 0)
        {
            mFirstChildTop = mAbsListChild.getChildAt(0).getTop();
        }
        
        this.requestDisallowInterceptTouchEvent(false);
        
        return super.dispatchTouchEvent(ev);
    }
    

    /**
     * While the Scroller runs, or the list has no adapter or children, every event is intercepted;
     * otherwise only a downward pull at the list's top is.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEvent.ACTION_MASK & ev.getAction();
        int deltY;

        boolean handled = false;

        if (mScroller.isFinished()
                && mAbsListChild.getAdapter() != null
                && mAbsListChild.getChildCount() != 0) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    yCur = ev.getY();
                    deltY = yTmpH + (int) ((yCur - yDown) * mFactor);

                    // 加载中且允许点击列表项时，移动未超过触摸阈值则不拦截，让列表响应点击。
                    if (isItemClickableOnLoading && isLoading
                        && mCurHeadH == mHeadInitH  && Math.abs(yCur-yDown) < mTouchSlop) {
                    } else if (mAbsListChild.getFirstVisiblePosition() == 0
                            && mAbsListChild.getChildAt(0).getTop() >= mFirstChildTop
                            && deltY > 0) {

                        // Once this returns true, later moves go to onTouchEvent, which keeps
                        // resizing the head.
                        mCurHeadH = deltY;
                        requestLayout();

                        if (mRefreshListener != null && !isLoading) {
                            mRefreshListener.onHeadStateChanged(
                                    mHeadView, STATE_INIT);
                        }

                        // 拦截滑动。
                        handled = true;
                    }

                    break;

                case MotionEvent.ACTION_DOWN:
                    yDown = ev.getY();
                    yTmpH = mCurHeadH;
                    break;
                default:
                    break;
            }

        // 回滚过程中拦截掉所有事件，以避免下层View获得事件。
        } else {
            // A down during the settle records the animated height, so the next drag resumes from
            // it.
            if (action == MotionEvent.ACTION_DOWN) {
                yDown = ev.getY();
                yTmpH = mCurHeadH;
            }

            handled = true;
        }

        return handled;
    }

    /**
     * Always returns true so the rest of the gesture comes here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int deltY;
        int action = MotionEvent.ACTION_MASK & ev.getAction();
        if (mScroller.isFinished()
                && mAbsListChild.getAdapter() != null
                && mAbsListChild.getChildCount() != 0) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    yCur = ev.getY();
                    deltY = yTmpH + (int) ((yCur - yDown) * mFactor);
                    // States are sent only on crossings: with mHeadInitH 100, going from 90 to 105
                    // sends OVERHEAD and from 105 back to 90 sends HALF.
                    if (mRefreshListener != null && !isLoading) {
                        if (mCurHeadH < mHeadInitH
                                && deltY >= mHeadInitH) {
                            mRefreshListener
                                    .onHeadStateChanged(mHeadView, STATE_OVERHEAD);
                        } else if (mCurHeadH >= mHeadInitH
                                && deltY < mHeadInitH) {
                            mRefreshListener
                                    .onHeadStateChanged(mHeadView, STATE_HALF);
                        }
                    }
                    
                    // A negative result leaves the height unchanged.
                    if (deltY >= 0) {
                        mCurHeadH = deltY;
                        requestLayout();
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Released below the natural height: collapse to 0, calling onCancel first if
                    // a refresh is running and mCancelable allows; otherwise settle to mHeadInitH,
                    // which computeScroll turns into a refresh when not loading.
                    if (mCurHeadH < mHeadInitH) {
                        if (mRefreshListener != null 
                                && isLoading
                                && mCancelable) {
                            mRefreshListener.onCancel();
                        }

                        mScroller.abortAnimation();
                        mScroller.startScroll(0, mCurHeadH, 0, -mCurHeadH, mScrollTime);
                        invalidate();
                    } else {
                        mScroller.abortAnimation();
                        mScroller.startScroll(0, mCurHeadH, 0,
                                mHeadInitH - mCurHeadH, mScrollTime);
                        invalidate();
                    }

                    break;

                case MotionEvent.ACTION_DOWN:
                    yDown = ev.getY();
                    yTmpH = mCurHeadH;
                    break;

                default:
                    break;
            }

        } else if (action == MotionEvent.ACTION_DOWN) {
            // 回滚过程中，响应用户touch。
            yDown = ev.getY();
            yTmpH = mCurHeadH;
        }

        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mCurHeadH = mScroller.getCurrY();
            invalidate();
            requestLayout();

            // A refresh starts when a settle toward mHeadInitH lands exactly on it while not
            // loading. isLoading is set first so later frames do not fire it again.
            if (!isLoading
                    && mCurHeadH == mHeadInitH
                    && mScroller.getFinalY() == mHeadInitH
                    && mRefreshListener != null) {
                isLoading = true;

                mRefreshListener.onHeadStateChanged(mHeadView,
                        STATE_LOADING);

                mRefreshListener.onRefresh(mAbsListChild);
            }

            // Marks the Scroller finished on its last frame so the touch handlers, which require
            // isFinished, resume.
            if (mScroller.getCurrY() == mScroller.getFinalY()) {
                mScroller.forceFinished(true);
            }
        }
    }

    /**
     * 设置加载过程中列表项是否可点击
     */
    public void setItemClickableOnLoading(boolean isClickable) {
        isItemClickableOnLoading = isClickable;
    }

    /**
     * Only decides whether onCancel is called; a cancel does not change isLoading.
     */
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }
    
    public void setRefreshEnd() {
        // 头部恰好处于初始高度时减一，避免回弹时 computeScroll 再次触发刷新。
        if(mCurHeadH == mHeadInitH && mHeadInitH >= 1){
            mCurHeadH -= 1;
        }
        
        if (mRefreshListener != null) {
            mRefreshListener.onHeadStateChanged(mHeadView, STATE_INIT);
        }

        // Rebasing on the latest finger position with height 0 lets a drag still in progress
        // continue from the collapsed head instead of jumping back.
        yDown = yCur;
        yTmpH = 0;
        
        mScroller.startScroll(0, mCurHeadH, 0, -mCurHeadH, mScrollTime);
        invalidate();
        
        isLoading = false;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * 头部容器（布局中写作 com.tencent.elife.view.PullRefreshAbsListView$HeadWrapper）。它的测量高度是内容的自然高度，
     * 被拉开的高度小于自然高度时，内容贴着底边摆放，只露出下面的一部分。
     */
    public static class HeadWrapper extends FrameLayout {

        public HeadWrapper(Context context) {
            super(context);
        }

        public HeadWrapper(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Each child is bottom-aligned: with height 40 and a child of 100, it spans -60 to 40
            // and only its lower 40 px show.
            int height = b - t;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childH = child.getMeasuredHeight();
                child.layout(0, height - childH, r - l, height);
            }
        }
    }
}
