/*
 * Builds a PullRefreshAbsListView by hand from a HeadWrapper with a 50 px content view and a
 * three-item ListView. It drags 300 px, checks the grown header, releases, and lets the scroll run
 * frame by frame. The refresh listener must receive the list, with the header resting at 50 px.
 * setRefreshEnd then folds it back to 0.
 */
package com.tencent.elife.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pulling the list down past the header's height and letting go starts a refresh, with the
 * header resting at its natural height; setRefreshEnd folds it away again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElifePullRefreshTest {

    /**
     * Set by the refresh listener, so after release it must be the ListView itself.
     */
    private AbsListView refreshed;

    @Test
    public void pullPastHeaderStartsRefresh() {
        Application app = RuntimeEnvironment.getApplication();
        PullRefreshAbsListView pull = new PullRefreshAbsListView(app, null);
        PullRefreshAbsListView.HeadWrapper head = new PullRefreshAbsListView.HeadWrapper(app);
        View headContent = new View(app);
        head.addView(headContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        ListView list = new ListView(app);
        list.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1,
                new String[] {"a", "b", "c"}));
        pull.addView(head, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pull.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Called by hand because no inflater is used here.
        pull.onFinishInflate(); // what the layout inflater calls once the children are added
        pull.setOnRefreshListener(new PullRefreshAbsListView.OnRefreshListener() {
            public void onRefresh(AbsListView absListView) {
                refreshed = absListView;
            }

            public void onHeadStateChanged(View headView, int state) {
            }

            public void onCancel() {
            }
        });
        layout(pull);
        // The header starts fully folded, even though its content is 50 px tall.
        assertEquals(0, head.getHeight());

        // drag 300 px down: the header grows by 0.35 of it, past its 50 px
        touch(pull, MotionEvent.ACTION_DOWN, 100);
        touch(pull, MotionEvent.ACTION_MOVE, 400);
        touch(pull, MotionEvent.ACTION_MOVE, 400);
        layout(pull);
        assertEquals(105, head.getHeight());
        // The header is 105 px tall and its content 50 px, so the content's top is 105 − 50 = 55.
        assertEquals(55, headContent.getTop()); // the header's content hangs at its bottom
        touch(pull, MotionEvent.ACTION_UP, 400);
        settle(pull);

        assertSame(list, refreshed);
        // After release the header settles at its content's 50 px, not at the dragged 105 px.
        assertEquals(50, head.getHeight());

        pull.setRefreshEnd();
        settle(pull);
        assertEquals(0, head.getHeight());
    }

    private static void layout(View v) {
        // Every layout uses an exact 480 × 800 frame, so heights after each step can be compared.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Touches land at x 240, the frame's middle, with no meta state, and are recycled after
        // dispatch.
        MotionEvent ev = MotionEvent.obtain(now, now, action, 240, y, 0);
        v.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** Lets the header's scroll animation run to its end, frame by frame. */
    private static void settle(PullRefreshAbsListView pull) {
        // Thirty rounds of 20 ms advance the clock 600 ms. Each round drives computeScroll by
        // hand, since nothing draws here, and lays out again so the header's height updates.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            pull.computeScroll();
            layout(pull);
        }
    }
}
