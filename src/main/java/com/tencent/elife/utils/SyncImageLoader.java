/*
 * Loads bitmaps into ImageViews of a scrolling list: a bitmap already in ImageCache is shown at
 * once, otherwise the view is blanked and a new thread is started for that request. The thread
 * waits while loading is locked, checks the item position against the current load window, obtains
 * the bitmap through CacheManager, optionally passes it through ProcessBitmapListener, caches it
 * and posts a fade-in to mHandler. As the list's scroll listener, it locks loading during a fling,
 * unlocks on touch scroll or idle, and keeps the window within two positions of the visible items.
 * Each view's tag holds the URL last requested for it, so results for a reused view are dropped.
 */
package com.tencent.elife.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.tencent.elife.cache.CacheManager;

/**
 * class for loading imageView background Drawable
 */
public class SyncImageLoader implements AbsListView.OnScrollListener {
    private static final String TAG = "elife.SyncImageLoader";

    /**
     * Monitor that load threads wait on while isAllowLoad is false; unlock, reset and clear each
     * call notifyAll on it to release them.
     */
    private Object mLock = new Object();
    private volatile boolean isAllowLoad = true;
    /**
     * While true, isImgCanShow accepts any position because no window has been set yet; lock
     * clears it and reset restores it.
     */
    private volatile boolean isFirstLoad = true;
    private volatile boolean isSetImgBackGround = false;
    private ProcessBitmapListener mProcessLisener;
    /**
     * Inclusive window of positions allowed to load, widened by two on each side in setLoadLimit;
     * clear sets both to -1.
     */
    private volatile int mBeginPos = 0;
    private volatile int mEndPos = 0;
    private ImageCache mImageCache;
    private long mCacheTime = 0;
    /**
     * Built without a Looper argument, so it posts to the Looper of the thread that constructs the
     * loader, and setBmp's view updates run there.
     */
    private final Handler mHandler = new Handler();
    private AbsListView mAbsListView = null;

    public interface ProcessBitmapListener {
        /**
         * 负责将加载好的bitmap进行修改后返回 返回bitmap为null则不显示也不缓存
         */
        public Bitmap processBitmap(Bitmap orgBmp, String url);
    }

    public SyncImageLoader(AbsListView absListView) {
        mAbsListView = absListView;
        if (mAbsListView == null) {
            throw new RuntimeException(
                    "AbsListView is null in SyncImageLoader(AbsListView absListView)");
        }
        init();
    }
    public SyncImageLoader() {
        init();
    }    

    private void init() {
        mImageCache = ImageCache.getInstance();
    }

    /**
     * Example: beginPos 10 and endPos 15 give a window of 8 to 17; a call with beginPos greater
     * than endPos leaves the window unchanged.
     */
    public synchronized void setLoadLimit(int beginPos, int endPos) {
        if (beginPos <= endPos) {
            mBeginPos = beginPos - 2;
            mEndPos = endPos + 2;
            L.D(TAG, "setLoadLimit:" + beginPos + " " +endPos);
        }
    }    

    /**
     * Always false while loading is locked; otherwise positions outside the window are rejected
     * once lock has cleared isFirstLoad.
     */
    private synchronized boolean isImgCanShow(int position) {
        boolean ret = false;
        if (isAllowLoad) {
            if (isFirstLoad || (position <= mEndPos && position >= mBeginPos)) {
                ret = true;
            }
            L.D(TAG, "isImgCanShow:" + position +" " +mBeginPos + " " + mEndPos+" " + ret);
            
        }
        return ret;
    }

    public void setImageMode(boolean isSetBackground) {
        isSetImgBackGround = isSetBackground;
    }

    public synchronized void lock() {
        isAllowLoad = false;
        // begin pos is not init
        isFirstLoad = false;
    }

    /**
     * The flag is set before notifyAll so threads woken here see loading allowed when they reach
     * isImgCanShow.
     */
    public void unlock() {
        isAllowLoad = true;
        synchronized (mLock) {
            mLock.notifyAll();
        }
    }

    public void setBitmapCacheTime(long cacheTimeMills) {
        mCacheTime = cacheTimeMills < 0 ? 0 : cacheTimeMills;
    }

    public void reset() {
        synchronized (mLock) {
            mLock.notifyAll();
        }

        synchronized (this) {
            isAllowLoad = true;
            isFirstLoad = true;
            mBeginPos = 0;
            mEndPos = 0;
        }

        System.gc();
    }

    /**
     * The flag and window are set before waking waiters, so those threads fail isImgCanShow and
     * skip their load; dropping the list also stops idle scroll from reading positions.
     */
    public void clear() {
        synchronized (this) {
            isAllowLoad = false;
            mBeginPos = -1;
            mEndPos = -1;
        }
        synchronized (mLock) {
            mLock.notifyAll();
        }

        mAbsListView = null;

        System.gc();
    }

    /**
     * The tag is set first so a later result can be matched against the view's current URL; every
     * cache miss starts its own Thread.
     */
    public void loadImage(final String imageUrl, final ImageView view,
            final int position) {
        view.setTag(imageUrl);

        Bitmap bmp = mImageCache.getBitmapFromCache(imageUrl);
        // 如果缓存过就直接从缓存取出。
        if (bmp != null) {
            if (isSetImgBackGround) {
                view.setBackgroundDrawable(new BitmapDrawable(bmp));
            } else {
                view.setImageBitmap(bmp);
            }
        } else {
            if (isSetImgBackGround) {
                view.setBackgroundDrawable(null);
            } else {
                view.setImageDrawable(null);
            }

            new Thread(new Runnable() {

                @Override
                public void run() {
                    synchronized (mLock) {
                        if (!isAllowLoad) {
                            try {
                                mLock.wait();
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    
                    // The position is checked after waking, so items that left the window during a
                    // fling are not loaded.
                    if (isImgCanShow(position)) {
                        loadBmpFromNet(imageUrl, view, position);
                    }
                }
            }).start();
        }
    }

    /**
     * A null from the listener means the bitmap is neither cached nor shown; otherwise it is
     * cached even when the view now wants another URL. Any exception is caught and reported here.
     */
    private void loadBmpFromNet(final String imageUrl, final ImageView view, int position) {
        try {
            L.D(TAG, "loadBmpFromNet:" + position);
            Bitmap rawBmp = CacheManager.fetchStaticBitmap(imageUrl, mCacheTime);

            if (rawBmp != null) {
                Bitmap bmp = rawBmp;
                if (mProcessLisener != null) {
                    bmp = mProcessLisener.processBitmap(rawBmp, imageUrl);
                }

                if (bmp != null) {
                    mImageCache.addBitmapToCache(imageUrl, bmp);

                    String curUrl = (String) view.getTag();
                    if (imageUrl.equals(curUrl)) {
                        L.D(TAG, "setBmp:" + position);
                        setBmp(imageUrl,view,bmp);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.E(TAG, e.toString());
        }
    }

    private void setBmp(final String imageUrl, final ImageView view, final Bitmap bmp) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Checked again on the Handler thread because the view may have been rebound
                // between the post and this run.
                if (!imageUrl.equals(view.getTag())) {
                    return;
                }
                TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                        new ColorDrawable(android.R.color.transparent),
                        new BitmapDrawable(bmp) });

                if (isSetImgBackGround) {
                    view.setBackgroundDrawable(td);
                } else {
                    view.setImageDrawable(td);
                }
                td.startTransition(500);
            }
        });
    }

    /**
     * FLING locks loading; TOUCH_SCROLL unlocks; IDLE first sets the window from the list's
     * visible positions when a list was given, then unlocks.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                // 快速滑动时锁定
                lock();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                unlock();
                break;

            case SCROLL_STATE_IDLE:
                if (mAbsListView != null) {
                    int start = mAbsListView.getFirstVisiblePosition();
                    int end = mAbsListView.getLastVisiblePosition();

                    setLoadLimit(start, end);
                }

                unlock();
                break;
        }
    }

    /**
     * Example: firstVisibleItem 5 with 4 visible gives 5 to 8, so a window of 3 to 10; with 0
     * visible the end falls below the start and the call is ignored.
     */
    @Override
    public void onScroll(
            AbsListView view,
            int firstVisibleItem,
            int visibleItemCount,
            int totalItemCount) {
        setLoadLimit(firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
    }

    public void setProcessBitmapListener(ProcessBitmapListener processLisener) {
        mProcessLisener = processLisener;
    }

    public Bitmap getBitmapFromCache(String url) {
        return mImageCache != null ? mImageCache.getBitmapFromCache(url) : null;
    }
}
