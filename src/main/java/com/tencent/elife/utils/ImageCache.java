package com.tencent.elife.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

/**
 * Process-wide memory cache of bitmaps keyed by string, backed by LruCache and measured in
 * kilobytes. The capacity is read from mMaxCacheSize once, when getInstance first builds the
 * instance, so setMemCacheSize or setMemCacheSizePercent changes the size only if called before
 * that.
 */
public class ImageCache {
    private final static String TAG = "ImageCache";
    
    private LruCache<String, Bitmap> mMemoryCache = null;
    private static ImageCache mInstance = null;
    public static synchronized ImageCache getInstance(){
        if (mInstance == null){
            mInstance = new ImageCache();
        }
        return mInstance;
    }
    
    
    /**
     * In kilobytes, so the default is 5 MB.
     */
    private static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 5;
    private static int mMaxCacheSize = DEFAULT_MEM_CACHE_SIZE; 
    
    private static final float MAX_PERCENT = 0.8f;
    private static final float MIN_PERCENT = 0.01f;
   
    public void addBitmapToCache(String data, Bitmap bitmap) {
        if (!TextUtils.isEmpty(data) && bitmap != null) {
            mMemoryCache.put(data, bitmap);
        }
    }
    
    private int mRemoveCount;
    private ImageCache(){
        L.D(TAG, "ImageCache, new：" + mMaxCacheSize);
        mMemoryCache = new LruCache<String, Bitmap>(mMaxCacheSize){
            
            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                // Every 15th removal, whether an eviction, a replacement or part of evictAll, asks
                // for a collection and restarts the count.
                mRemoveCount++;
                if ( mRemoveCount >= 15){
                    System.gc();
                    mRemoveCount = 0;
                }
                
                Log.e("test", "entryRemoved:");
            }

            // size in KB, at least 1
            @Override
            protected int  sizeOf(String key, Bitmap value) {
                // For example, 100 rows of 400 bytes give 40000 bytes, or 39 KB, and a bitmap
                // under 1024 bytes counts as 1.
                final int bcount = getBitmapSize(value) / 1024;
                return bcount == 0 ? 1 : bcount ;
            }
        };
    }

   public Bitmap getBitmapFromCache(String data) {
        Bitmap ret = null;
        if ( mMemoryCache != null && !TextUtils.isEmpty(data) ){
            ret = mMemoryCache.get(data);
        }
        return ret;
    }
   
   public void clearCache(){
       if ( mMemoryCache != null )
           mMemoryCache.evictAll();
   }
   
   public static void setMemCacheSizePercent(float percent){
        if ( percent < MIN_PERCENT || percent > MAX_PERCENT ){
            return;
        }
        
        // For example, 0.1 with a 65536 KB heap limit gives 6554 KB. Values outside 0.01 to 0.8
        // are ignored.
        mMaxCacheSize = Math.round( percent*Runtime.getRuntime().maxMemory()/1024 );
    }
   
   public static void setMemCacheSize(int pxCacheSize){
       final long maxMemory = Runtime.getRuntime().maxMemory()/1024;
       // The value is in kilobytes. With a 65536 KB heap it must lie between 655 and 52429, or it
       // is ignored.
       if ( pxCacheSize < Math.round(maxMemory*MIN_PERCENT) || pxCacheSize > Math.round(maxMemory*MAX_PERCENT) ){
           return;
       }
       
       mMaxCacheSize = pxCacheSize;
   }
   
   public static int getBitmapSize(Bitmap res){
       return res.getRowBytes()*res.getHeight(); 
   }
}
