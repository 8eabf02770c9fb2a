/*
 * Gallery that lets the user drag past either end: when the first item sits centered and the
 * finger moves right, or the last sits centered and it moves left, the whole view scrolls by half
 * the drag and a cancel is fed to the Gallery's own touch handling. Returning true from onTouch
 * then keeps that move from the Gallery's onTouchEvent. On up or cancel a Scroller returns the
 * scroll to zero over 300 ms, advanced frame by frame in computeScroll.
 */
package com.tencent.elife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.Scroller;

public class OverPullGallery extends Gallery implements View.OnTouchListener {
    Scroller mScroller;

    public OverPullGallery(Context context, AttributeSet attrs) {
        super(context, attrs);

        mScroller = new Scroller(context);
        this.setOnTouchListener(this);
    }

    boolean isFirst = true;
    /**
     * X at ACTION_DOWN; each move is measured from here, not from the previous move.
     */
    private float xLast;

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean handled = false;

        if (getAdapter() == null || getAdapter().getCount() <= 0 || getChildCount() <= 0) {
            return false;
        }

        // 首项居中时左侧的留白宽度
        int space = (int)Math.ceil((getWidth()-getChildAt(0).getWidth()) * 0.5f);
        // Example: width 480 and child width 200 give space 140 and rightSpace 340, the edges of a
        // centered child.
        int rightSpace = getWidth()-(getWidth()-getChildAt(0).getWidth()) / 2;
        
        int action = MotionEvent.ACTION_MASK & ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                xLast = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                // Example: a 60 px drag gives deltx 30.
                int deltx = (int)((curX - xLast)/2);

                Log.e("ee", getFirstVisiblePosition() + " " + getLastVisiblePosition() + " " + getChildCount() + ", " + getChildAt(0).getLeft() + " " + getChildAt(0).getWidth()+" "+ getWidth()+", " 
                      +getChildAt(getChildCount() - 1).getRight()+ ", " + deltx + ", "+space+" "+ rightSpace);

                // Needs the first child's left edge exactly at space; scrollTo with a negative x
                // shifts the content right.
                if (getFirstVisiblePosition() == 0 && getChildAt(0).getLeft() == space && deltx > 0) {
                    scrollTo(-deltx, 0);

                    this.doCancel(ev);
                    
                    handled = true;
                } else if (getLastVisiblePosition() == getAdapter().getCount() - 1 && getChildAt(getChildCount() - 1).getRight() == rightSpace && deltx < 0) {
                    scrollTo(-deltx, 0);

                    this.doCancel(ev);
                    
                    handled = true;
                }
                
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getScrollX() != 0) {
                    mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 300);
                    invalidate();
                }

            default:
                break;
        }

        return handled;
    }

    /**
     * Copies the event as ACTION_CANCEL, keeping the upper byte of the original action, feeds it
     * to the Gallery's onTouchEvent, and asks parents not to intercept.
     */
    private void doCancel(MotionEvent ev) {
        this.requestDisallowInterceptTouchEvent(true);
        
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL | ev.getAction() & 0xFF00);

        this.onTouchEvent(cancel);
        cancel.recycle();
    }
    
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                mScroller.forceFinished(true);
            }
        }
    }
}
