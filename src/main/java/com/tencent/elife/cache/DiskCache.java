/*
 * Keeps one on-disk cache of strings and bitmaps, keyed by the MD5 of a URL from AppUtils.toMD5,
 * with each entry stored as one file named "<32-char key>_<13-digit deadline in millis>". init
 * must run first: it sets the count and size limits and creates the directory and the shared
 * FileSearchFilter, which the get, add and delete methods rely on. Lookups list the directory
 * through that filter and touch the match's modification time so it counts as recently used, and
 * reads skip files whose deadline in the name has passed. Writes delete any older file for the key
 * before writing a new one, and trimDelCache deletes the least recently touched files until count
 * and byte total fit the limits. Every public instance method is synchronized on the one instance,
 * which also guards the shared filter's mutable name.
 */
package com.tencent.elife.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.elife.utils.AppUtils;
import com.tencent.elife.utils.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Comparator;

public class DiskCache {
    
    private static final String TAG = "DiskCache";
    // 识别符
    private static final String SPLITOR = "_";
    
    // 缓存文件夹
    private File mCacheDirFile;
    // 文件夹所占空间大小 默认10M
    private static long mMaxCacheSize = 10; // 10M
    // 文件夹最多容纳文件的个数
    private static int mMaxCacheNum = 500;
    // 默认10M
    private static final int MAX_CACHE_SIZE = 10;
    // 默认500个
    private static final int MAX_CACHE_NUM = 500;
    
    /**
     * Created by init and reused by every lookup; searchCacheFile changes its target name before
     * each listing, and it stays null until init has run.
     */
    private FileSearchFilter mFileSearcher;
    
    // 单例模式的实例
    private static DiskCache mInstance = null;
    
    /**
     * Private so the only instance comes from getInstance.
     */
    private DiskCache() {
        
    }
    
    public static synchronized DiskCache getInstance() {
        
        // Created lazily under the class lock, so concurrent first calls still share one instance.
        if (mInstance == null) {
            mInstance = new DiskCache();
        }
        return mInstance;
    }
    
    /**
     * 在这里设置缓存文件个数和缓存大小的上限
     * 
     * @param maxNum 缓存文件个数的上限值
     * @param maxSize 缓存大小的上限值，单位MB
     */
    public synchronized void init(Context context, String dirName, int maxNum, int maxSize) {
        
        // Counts outside 1..1000 fall back to the current limit, 500 unless an earlier init
        // changed it; e.g. init(ctx, dir, 0, 20) keeps 500 files and sets 20 MB.
        if (maxNum < 1 || maxNum > 1000) {
            maxNum = mMaxCacheNum;
        }
        
        // 设置最大缓存文件个数
        if (maxNum > 0) {
            mMaxCacheNum = maxNum;
        }
        
        // Sizes of zero or less keep the current limit; the value is in megabytes and trimDelCache
        // multiplies it by 1024 * 1024.
        if (maxSize > 0) {
            mMaxCacheSize = maxSize;
        }
        
        // The directory is set only by the first call that succeeds, so later init calls change
        // the limits but not the location.
        initDir(context, dirName);
        
        // Each init replaces the search filter with a fresh one.
        mFileSearcher = new FileSearchFilter();
    }
    
    /**
     * 初始化目录，如果没有指定目录名 自动读取包名建立目录
     */
    private void initDir(Context context, String dirName) {
        // Runs only while no directory is set, so a call that found too little free space is
        // retried on the next init.
        if (null == mCacheDirFile) {
            String path = "";
            // A non-empty dirName is used directly under the external storage root; otherwise a
            // hidden folder named after the package holds a .cache subfolder.
            if (!TextUtils.isEmpty(dirName)) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + dirName;
            } else {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "." + context.getPackageName() + File.separator + ".cache"
                        + File.separator;
            }
            
            // Free space below MAX_CACHE_SIZE leaves the cache without a directory, and
            // trimDelCache then returns 0 at once.
            long freeSize = AppUtils.getSDCardFreeSpace();
            if (freeSize >= MAX_CACHE_SIZE) {
                mCacheDirFile = new File(path);
                try {
                    if (!mCacheDirFile.exists()) {
                        mCacheDirFile.mkdirs();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "initDir:" + e.toString());
                }
            } else {
                mCacheDirFile = null;
            }
        }
    }
    
    /**
     * 根据URL的MD5值找到对应的缓存文件
     * 
     * @param url URL的MD5值
     * @return 找到的缓存文件，没有则为null
     */
    private File searchCacheFile(String url) {
        
        // Any exception, including one raised when no directory has been set, is logged and turns
        // into a null result.
        try {
            // 判断一下有否文件夹，没有的话创建
            if (!mCacheDirFile.exists()) {
                // Recreates the directory if it was removed after init, so the listing below is
                // not null just for that reason.
                mCacheDirFile.mkdirs();
            }
            // Retargeting the shared filter relies on the synchronized callers, so two lookups
            // cannot swap the name between set and list.
            mFileSearcher.setFileName(url);
            File[] files = mCacheDirFile.listFiles(mFileSearcher);
            
            // The first match in listing order is taken, and touching it makes reads count as use,
            // so trimDelCache, which deletes the oldest modification times first, keeps entries
            // that are still read.
            if (files != null && files.length != 0) {
                // 找到了，改下文件的更新日期
                files[0].setLastModified(System.currentTimeMillis());
                return files[0];
            }

        } catch (Exception e) {
            Log.e(TAG, "searchCacheFile:" + e.toString());
        }
        
        return null;
    }
    
    /**
     * 从磁盘中拿缓存的图片
     * 
     * @param url
     * @param opt 解码的条件参数，为null即可
     * @return
     */
    public synchronized Bitmap getBitmapFromDiskCache(String url, BitmapFactory.Options opt) {
        Bitmap bmp = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        
        // 取得url的md5值，作为key
        String urlMD5 = AppUtils.toMD5(url);
        
        // 看看CACHE文件夹中对应该key的文件是否存在
        File cacheFile = searchCacheFile(urlMD5);
        
        // Expired files are neither decoded nor deleted here, and the search has already touched
        // them; they stay until a new write for the key, delCacheFile or trimDelCache removes
        // them.
        if (cacheFile != null && !isCacheFileExpired(cacheFile.getName())) {
            try {
                // 找到对应的文件，且未过期。
                if (opt != null) {
                    // opt lets callers pass decoding settings such as a sample size; decodeFile
                    // returns null when the file cannot be decoded.
                    bmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), opt);
                } else {
                    bmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                }
            } catch (Exception e) {
                // 出异常了
                Log.e(TAG, "getBitmapFromDiskCache:" + e.toString());
            } catch (OutOfMemoryError e) {
                // 出异常了
                Log.e(TAG, "getBitmapFromDiskCache:" + e.toString());
            }
        }
        // Null covers an empty url, no file, an expired entry, a failed decode or a caught
        // OutOfMemoryError.
        return bmp;
    }
    
    /**
     * 从磁盘中拿缓存的字符串
     * 
     * @param url
     * @return
     */
    public synchronized String getStringFromDiskCache(String url) {
        String str = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        
        // 取得url的md5值，作为key
        String urlMD5 = AppUtils.toMD5(url);
        
        // 看看CACHE文件夹中对应该key的文件是否存在
        File cacheFile = searchCacheFile(urlMD5);
        
        if (cacheFile != null && !isCacheFileExpired(cacheFile.getName())) {
            // 找到对应的文件，且未过期。
            BufferedReader br = null;
            try {
                
                StringBuffer content = new StringBuffer();
                br = new BufferedReader(new InputStreamReader(new FileInputStream(cacheFile)));
                String line = null;
                // readLine drops line terminators, so stored lines come back joined; e.g. "a\nb"
                // is read as "ab".
                while ((line = br.readLine()) != null) {
                    content.append(line);
                }
                str = content.toString();
            } catch (Exception e) {
                // 出异常了
                Log.e(TAG, "getStringFromDiskCache:" + e.toString());
                // A read failure returns an empty string, while a missing or expired entry returns
                // null, so callers can tell the two apart.
                str = "";
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                } catch (Exception e) {
                    // do-nothing
                }
            }
        }
        return str;
    }
    
    /**
     * 根据文件名，解析出过期的时间
     * 
     * @param src 文件名
     * @return 过期时间
     */
    public static long getExpireTime(String src) {
        // Zero is kept for names that do not split into exactly two parts or whose second part is
        // not a number, which makes such names count as already expired.
        long expire = 0;
        try {
            String s = src.trim();
            String temp[] = s.split(SPLITOR);
            if (temp.length == 2) {
                expire = Long.valueOf(temp[1]);
            }
        } catch (Exception e) {
            Log.e(TAG, "getCacheTime:" + e.toString());
        }
        
        return expire;
        
    }
    
    /**
     * 根据文件名，判断文件是否过期
     * 
     * @param fileName
     * @return
     */
    public static boolean isCacheFileExpired(String fileName) {
        // An entry is expired from its deadline millisecond onward; e.g. deadline 5000 with now
        // 5000 already counts as expired.
        return (System.currentTimeMillis() >= getExpireTime(fileName));
    }
    
    /**
     * 根据描述和过期时间创建对应的文件
     * 
     * @param md5Name 文件名中的MD5部分
     * @param cacheDuration 缓存时长，单位毫秒
     * @return 创建的文件，失败时为null
     */
    private File createCacheFile(String md5Name, long cacheDuration) {
        File result = null;
        try {
            // 获取当前时间，并组装出带过期时间的文件名
            long now = System.currentTimeMillis();
            // The deadline is absolute, now plus the duration; e.g. now 1000 and duration 500 give
            // suffix 1500, though the filters recognise only 13-digit suffixes.
            long deadline = now + cacheDuration;
            StringBuilder fileName = new StringBuilder();
            fileName.append(md5Name);
            fileName.append(SPLITOR);
            fileName.append(deadline);
            // Only a path is built here; the file appears on disk when String2File or bmp2File
            // opens a stream on it.
            result = new File(mCacheDirFile, fileName.toString());
            
            result.setLastModified(System.currentTimeMillis());
            
        } catch (Exception e) {
            Log.e(TAG, "createCacheFile:" + e.toString());
            result = null;
        }
        return result;
    }
    
    /**
     * 将URL和对应的内容（字符串或图片），存入磁盘中。
     * 
     * @param cache 字符串或Bitmap对象
     * @param url 对应的URL
     * @param duration 持续时间
     */
    public synchronized boolean addToDiskCache(Object cache, String url, long duration) {
        boolean res = false;
        if (cache == null || TextUtils.isEmpty(url)) {
            return false;
        }
        
        // Negative durations take a fixed default, while zero is kept and makes the entry expire
        // at once because its deadline equals the write time.
        if (duration < 0) {
            duration = 1827387392L; // 未指定时长时的默认值
        }
        
        // 取得url的md5值，作为key
        String urlMD5 = AppUtils.toMD5(url);
        
        // 查找该key已有的旧缓存文件
        File cacheFile = searchCacheFile(urlMD5);
        // Removing the older file first keeps one file per key, since the new name differs in its
        // deadline part.
        if (cacheFile != null) {
            // 删除该旧文件
            cacheFile.delete();
        }
        // 创建缓存文件
        cacheFile = createCacheFile(urlMD5, duration);
        
        // Only String and Bitmap are written; any other type leaves nothing on disk and returns
        // false.
        if (cacheFile != null) {
            
            if (cache instanceof String) {
                res = String2File(cacheFile, (String)cache);
            }
            
            if (cache instanceof Bitmap) {
                res = bmp2File(cacheFile, (Bitmap)cache);
            }
        }
        return res;
    }
    
    /**
     * Writes the text as UTF-8, replacing any earlier content; false is returned only when an
     * exception is thrown.
     */
    public static boolean String2File(File file, String content) {
        boolean res = true;
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            stream.write(content.getBytes("UTF-8"));
            stream.flush();
            
        } catch (Exception e) {
            Log.e(TAG, "String2File:" + e.toString());
            res = false;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
                // do-nothing
            }
            
        }
        return res;
    }
    
    /**
     * Encodes as JPEG at quality 85, so transparency and exact pixels are not kept; true means
     * only that no exception was thrown.
     */
    public static boolean bmp2File(File file, Bitmap bmp) {
        boolean res = true;
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            stream.flush();
        } catch (Exception e) {
            Log.e(TAG, "bmp2File:" + e.toString());
            res = false;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
                // do-nothing
            }
            
        }
        return res;
    }
    
    /**
     * 删除磁盘中缓存文件。
     * 
     * @param url 对应的缓存
     */
    public synchronized boolean delCacheFile(String url) {
        boolean res = false;
        if (!TextUtils.isEmpty(url)) {
            // 看看CACHE文件夹中是否已经存在该文件
            String urlMD5 = AppUtils.toMD5(url);
            File cacheFile = searchCacheFile(urlMD5);
            // 如果存在，则删除
            if (cacheFile != null) {
                // True only when a file for the key was found and delete succeeded; expired
                // entries are found too, since the search ignores the deadline.
                res = cacheFile.delete();
            }
        }
        return res;
    }
    
    /**
     * 这里会进行必要的清理，按最后使用时间删除最早的缓存，直到文件数和总大小不超过上限
     * 如果外部调用时间过于频繁，开另一个线程来调用吧。
     */
    public synchronized int trimDelCache() {
        
        int delNum = 0;
        try {
            // 没有缓存目录则直接返回
            if (mCacheDirFile == null) {
                L.D(TAG, "checkDeleteCache, mCacheDirFile is null");
                return 0;
            }
            long delMark1 = System.currentTimeMillis();
            
            // 取出所有存在对应文件夹中的文件
            if (!mCacheDirFile.exists() || !mCacheDirFile.isDirectory()) {
                // 父目录结构不存在或者不是一个标准目录
                return 0;
            }
            
            long delMark0 = System.currentTimeMillis();
            // A new filter per call so its size total starts at zero; the total grows as listFiles
            // calls accept for each entry.
            CacheFilesFilter filter = new CacheFilesFilter();
            
            // 取得所有合格的缓存文件
            File[] files = mCacheDirFile.listFiles(filter);
            
            // 列目录失败则返回
            if (files == null) {
                L.D(TAG, "checkDeleteCache, cacheFiles is null");
                return 0;
            }
            
            // 取出当前cache文件夹容量
            long dirSize = filter.getDirSize();
            
            // 取出文件数量
            int fileNum = files.length;
            
            long listDoneMark = System.currentTimeMillis();
            
            L.D(TAG, "checkDeleteCache num:" + fileNum + ", MAX:" + mMaxCacheNum);
            L.D(TAG,
                    "checkDeleteCache size:" + dirSize + ", MAX:" + mMaxCacheSize * 1024 * 1024);
            
            // 取得文件夹最大容量 单位：Bytes
            long dirMaxSize = mMaxCacheSize * 1024 * 1024;
            
            // 对列表内文件按时间做排序
            long delMarkA = 0;
            long delMarkB = 0;
            // Sorting only past a limit is enough: otherwise needDelNum is zero or negative and
            // dirSize is within dirMaxSize, so neither delete loop runs. With the default 10 MB,
            // dirMaxSize is 10485760 bytes.
            if (fileNum > mMaxCacheNum || dirSize > dirMaxSize) {
                delMarkA = System.currentTimeMillis();
                CacheFileSorter sorter = new CacheFileSorter();
                Arrays.sort(files, sorter);
                delMarkB = System.currentTimeMillis();
            }
            
            int i = 0;
            // 先删除足够做够缓存数量的文件
            int needDelNum = fileNum - mMaxCacheNum;
            // e.g. 520 files with a limit of 500 give needDelNum 20, so the 20 least recently
            // touched files go first.
            for (; i < needDelNum; i++) {
                // The length is read before delete, because a deleted file's length reads as 0 and
                // would leave the running total too high.
                dirSize -= files[i].length();
                files[i].delete();
                // The count includes every file delete was called on, whether or not it succeeded.
                delNum++;
            }
            L.D(TAG, "after num check del:" + i);
            
            // 再删除足够容量的文件
            while (dirSize > dirMaxSize && i < fileNum) {
                // Continues from where the count pass stopped, deleting the next oldest files
                // until the total fits or every file is gone; e.g. 12 MB left against 10 MB keeps
                // deleting until at least 2 MB is subtracted.
                dirSize -= files[i].length();
                files[i].delete();
                delNum++;
                i++;
            }
            
            long delMark2 = System.currentTimeMillis();
            L.D(TAG, "after size check del:" + i);
            
            L.D(TAG, "list time:" + (listDoneMark - delMark0));
            L.D(TAG, "sort time:" + (delMarkB - delMarkA));
            L.D(TAG, "total time:" + (delMark2 - delMark1) + " cacheSize:" + dirSize
                    + " delNum:" + delNum);
        } catch (Exception e) {
            L.E(TAG, "checkDeleteCache exception:" + e.toString());
        }
        return delNum;
    }
    
    // 按照最后修改时间对文件进行排序 旧->新
    private static class CacheFileSorter implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            long t1 = o1.lastModified();
            long t2 = o2.lastModified();
            
            // Comparing explicitly avoids casting a long difference to int, which could flip the
            // sign for far-apart times; ascending order puts the oldest first.
            return t1 == t2 ? 0 : (t1 > t2 ? 1 : -1);
        }
    }
    
    private static class CacheFilesFilter implements FilenameFilter {
        
        // 取得当前文件夹占用的空间
        long mDirSize = 0;
        
        public long getDirSize() {
            return mDirSize;
        }

        @Override
        public boolean accept(File dir, String filename) {
            boolean res = false;
            
            File file = new File(dir, filename);
            if (file.isFile()) {
                String[] temp = filename.split(SPLITOR);
                
                // Only regular files named <32 chars>_<13 chars> count, matching the key and
                // deadline layout; other files in the directory are neither sized nor deleted.
                if (temp.length == 2 && temp[0].length() == 32 && temp[1].length() == 13) {
                    // Size is added as a side effect of accepting, so getDirSize is meaningful
                    // only after the listFiles call that used this instance.
                    mDirSize += file.length();
                    res = true;
                }
                
            }
            
            return res;
        }
    }
    
    // 删除cache内所有的缓存文件
    public synchronized int delAllDiskCache() {
        int delNum = 0;
        try {
            CacheFilesFilter filter = new CacheFilesFilter();
            
            // 取得所有合格的缓存文件
            File[] files = mCacheDirFile.listFiles(filter);
            
            // 删除所有的文件
            for (int i = 0; i < files.length; i++) {
                // Every matching file is counted, whether or not delete succeeded; an exception,
                // such as one raised when no directory is set, is logged and the count so far is
                // returned.
                files[i].delete();
                delNum++;
            }
        } catch (Exception e) {
            Log.e(TAG, "delAllCache:" + e.toString());
        }
        return delNum;
    }
    
    /**
     * Matches by key only, ignoring the deadline, and unlike CacheFilesFilter it does not check
     * that the entry is a regular file.
     */
    private static class FileSearchFilter implements FilenameFilter {
        
        private String mName = "";
        
        public FileSearchFilter() {
            
        }
        
        public void setFileName(String name) {
            mName = name;
        }

        @Override
        public boolean accept(File dir, String filename) {
            boolean res = false;
            
            String[] temp = filename.split(SPLITOR);
            
            // Names outside the key_deadline layout are rejected before the key is compared.
            if (temp.length == 2 && temp[0].length() == 32 && temp[1].length() == 13) {
                return temp[0].equals(mName);
            }
            
            return res;
        }
    }
}
