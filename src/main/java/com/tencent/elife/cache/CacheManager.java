/*
 * Caches HTTP responses as files in one directory. Each file is named by the MD5 of a key (usually
 * the URL), then "_", then the absolute expiry time in milliseconds, so freshness is read from the
 * name alone. There are two fetch paths. fetchByteArrayWithCache serves a fresh file, or fetches
 * through NetUtils and writes the result back. updateCacheFile adds If-Modified-Since
 * revalidation, gzip unwrapping for text and a server-header check before storing. init must run
 * first to pick the directory; until it sets one, fetches go straight to the network and the disk
 * helpers return nothing. checkDeleteCache trims the directory by count and by size, earliest
 * expiry first.
 */
package com.tencent.elife.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.elife.net.NetUtils;
import com.tencent.elife.statis.NetStatisHelper;
import com.tencent.elife.utils.AppUtils;
import com.tencent.elife.utils.L;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import org.apache.http.util.ByteArrayBuffer;

/**
 * 缓存管理模块。 对于移动客户端应该主要是图片缓存和静态文件缓存，采用缓存的办法把这些请求自动缓存。
 */
public class CacheManager
{
    /**
     * Log tag used for every message in this class; it is public and not final, so other code can
     * reassign it.
     */
    public static  String TAG = "elife.cache" ;

    /**
     * Relative path appended to the storage root in getCacheDirPath and delAllCache; init may
     * replace it.
     */
    private static String mCacheDirPath = ".elife/cache/" ; // 默认的缓存路径

    /**
     * Set only when init resolves a directory path; while null, every fetch skips the disk and the
     * bitmap helpers return false or null.
     */
    private static File   mCacheDirFile = null ;

    /**
     * Measured in megabytes, since checkDeleteCache multiplies it by 1024 * 1024; getCacheDirPath
     * compares this raw number against the free-space values.
     */
    private static long   mMaxCacheSize = 5 ; // 设定缓存的最大尺寸，默认是5M

    /**
     * File-count limit enforced by checkDeleteCache, which removes the earliest-expiring files
     * above it.
     */
    private static int    mMaxCacheNum  = 300 ; // 缓存的最大个数

    public final static int MAX_CACHE_NUM   = 300 ;

    public final static int MAX_CACHE_SIZE  = 5 ;

    public final static long ONE_MINUTE     = 60 * 1000 ;

    public final static long ONE_DAY        = 24 * 60 * 60 * 1000 ;

    /**
     * Lifetime used by overloads that take no duration: 86,400,000 ms.
     */
    public final static long DEF_CACHE_TIME = ONE_DAY ;

    /**
     * TYPE_PIC bodies are stored as received, while TYPE_TXT requests ask for gzip and have it
     * unwrapped in updateCacheFile.
     */
    public static final int TYPE_PIC        = 0 ;

    public static final int TYPE_TXT        = 1 ;

    /**
     * Separates key and expiry in cache file names; an MD5 hex key has no underscore, so a cache
     * name splits into exactly two parts.
     */
    public static final String SPLITOR      = "_" ;

    public synchronized static void init( Context context, String path )
    {
        // Passes the default limits of 300 files and 5 MB.
        init( context, path, 300, 5 ) ;
    }

    /**
     * 初始化缓存目录及缓存的个数和大小限制
     * 
     * @param path 缓存文件存放目录
     */
    public synchronized static void init( Context context, String path, int cacheFileNum, int cacheDirSize )
    {
        // Only the first call that yields a directory takes effect. If the path could not be
        // resolved, mCacheDirFile stays null and a later call can try again, though the path and
        // limits set by the failed call remain.
        if ( mCacheDirFile != null )
        {
            // 发现重复的init的调用
            return ;
        }

        if ( !TextUtils.isEmpty( path ) )
        {
            mCacheDirPath = path ;
        }

        // Zero or negative limits leave the current values in place.
        if ( cacheFileNum > 0 )
        {
            mMaxCacheNum = cacheFileNum ;
        }
        if ( cacheDirSize > 0 )
        {
            mMaxCacheSize = cacheDirSize ;
        }

        // Returns an empty string when neither storage has room or the lookup throws; caching then
        // stays off.
        String cacheDir = getCacheDirPath( context ) ;

        if ( !TextUtils.isEmpty( cacheDir ) )
        {
            mCacheDirFile = new File( cacheDir ) ;
            // The mkdirs result is not checked; if the directory is still missing,
            // fetchByteArrayWithCache sees exists() as false and goes straight to the network.
            if ( !mCacheDirFile.exists() )
            {
                // 如果目录不存在，直接创建文件夹
                mCacheDirFile.mkdirs() ;
            }
        }
    }

    /**
     * 返回cache目录的全路径。存储剩余空间优先。
     */
    private static String getCacheDirPath( Context context )
    {
        // Stays empty when neither the SD card nor internal storage has more free space than
        // mMaxCacheSize.
        String fullPath = "" ;
        try
        {
            // 更改为优先使用SDCARD
            if ( AppUtils.getSDCardFreeSpace() > mMaxCacheSize )
            {
                // SDCard够用,如果有SD卡并且剩余空间足够，就使用SDCard
                String sdcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() ;
                // The SD card root plus the relative cache path, which ends in a separator, gives
                // the full directory.
                fullPath = sdcardRoot + File.separator + mCacheDirPath ;
            }
            else if ( AppUtils.getInternalFreeSpace() > mMaxCacheSize )
            {
                // SD卡不够用了，判断手机内部才存储卡,内部存储空间足够就使用内部存储空间
                String dataPath = context.getFilesDir().toString() ;
                fullPath = dataPath + File.separator + mCacheDirPath ;
            }
            L.D( TAG,"getCacheDirPath:" + fullPath ) ;
            return fullPath ;
        }
        catch ( Exception e )
        {
            L.E( TAG,"getCacheDirPath:" + e.toString() ) ;
            // Any exception yields an empty path, which init treats as no cache directory.
            return "" ;
        }
    }

    /**
     * 得到缓存的文件目录对象
     */
    public static File getCacheDirFile()
    {
        // Null before a successful init.
        return mCacheDirFile ;
    }

    /**
     * 带缓存机制的取得字节数据的方法
     * 
     * @param url
     * @param postParams
     * @param identity
     * @param effectiveDuration
     * @throws Exception
     */
    public static byte[] fetchByteArrayWithCache( String url, String postParams, String identity,
            long effectiveDuration, boolean isPost, String interfaceName ) throws Exception
    {
        byte[] result = null ;
        // Without a usable directory, the request goes straight to the network, nothing is stored,
        // and identity and effectiveDuration are ignored.
        if ( mCacheDirFile == null || !mCacheDirFile.exists() )
        {
            if ( isPost )
            {
                result = NetUtils.fetchByteArrayFromPost( url, postParams, interfaceName ) ;
            }
            else
            {
                result = NetUtils.fetchByteArrayFromGet( url, interfaceName ) ;
            }
            return result ;
        }

        // 先取本地缓冲，没有网络连接则返回缓存，有网络则取最新数据
        File cacheFile ;
        synchronized ( CacheManager.class )
        {
            // identity is the cache key. The lookup and freshness test run under the class lock,
            // the same monitor the static synchronized methods use, so a concurrent write cannot
            // swap the file between them. fileToByteArray never returns null, so an empty fresh
            // file counts as a hit and returns an empty array. A non-numeric expiry suffix makes
            // isNeedUpdate throw out of this method.
            cacheFile = getCacheFile( mCacheDirFile, identity ) ;
            if ( !isNeedUpdate( cacheFile ) )
            {
                // 本地缓存未过期,返回本地缓存
                result = fileToByteArray( cacheFile ) ;
                if ( result != null )
                {
                    return result ;
                }
            }
        }

        // Reached when there is no file or the file is stale. A stale file stays in cacheFile as
        // the offline fallback.
        if ( NetUtils.isNetworkActive() )
        {
            // 网络有效，取得数据
            if ( isPost )
            {
                result = NetUtils.fetchByteArrayFromPost( url, postParams, interfaceName ) ;
            }
            else
            {
                result = NetUtils.fetchByteArrayFromGet( url, interfaceName ) ;
            }
            // With a zero or negative duration, the network result is returned as is and any stale
            // file stays on disk untouched.
            if ( effectiveDuration <= 0 )
            {
                // 不需要缓存
                return result ;
            }

            // Null or empty responses do not replace the existing file.
            if ( !( result == null || result.length <= 0 ) )
            {
                synchronized ( CacheManager.class )
                {
                    try
                    {
                        // The old file must go before the new one is created. The expiry is part
                        // of the name, so keeping both would leave two files for one key, and
                        // getCacheFile could return either.
                        if ( cacheFile != null )
                        {
                            // 如果本地缓存文件存在,删除
                            cacheFile.delete() ;
                        }

                        // 缓存获取到的数据
                        cacheFile = createCacheFile( mCacheDirFile, identity, effectiveDuration ) ;
                        // byteArrayToFile swallows write errors and removes a partial file; the
                        // catch below only logs. Either way, the caller still receives the network
                        // result.
                        byteArrayToFile( result, cacheFile ) ;
                    }
                    catch ( Exception e )
                    {
                        L.E( TAG,e.toString() ) ;
                    }
                }
            }
        }
        else
        {
            // 网络无效，本地没有缓存，但是有过有效的缓存，使用
            synchronized ( CacheManager.class )
            {
                // 本地缓冲，没有网络连接则返回缓存
                if ( cacheFile != null )
                {
                    // 将缓存文件转换为数据
                    result = fileToByteArray( cacheFile ) ;
                    if ( result != null )
                    {
                        return result ;
                    }
                }
            }

            // 网络无效，报告异常
            if ( !NetUtils.isNetworkActive() )
            {
                // Records the refused request in the statistics with zero time and size before
                // throwing.
                NetStatisHelper.getInstance().addReqRecord( "blocked", 0, 0, false ) ;
                throw new UnknownHostException( "network unactive!" ) ;
            }
            result = null ;
        }
        return result ;
    }

    public static String fetchTextFromPost( String url, String postParams, String identity, long effectiveDuration )
            throws Exception
    {
        // A null result becomes an empty string; bytes are decoded as UTF-8.
        byte vcode[] = fetchByteArrayFromPost( url, postParams, identity, effectiveDuration ) ;
        return vcode != null ? new String( vcode, "UTF-8" ) : "" ;
    }

    /**
     * @param interfaceName 记录MTA日志所需的接口名称
     */
    public static String fetchTextFromPost( String url, String postParams, String identity, long effectiveDuration,
            String interfaceName ) throws Exception
    {
        byte vcode[] = fetchByteArrayFromPost( url, postParams, identity, effectiveDuration, interfaceName ) ;
        return vcode != null ? new String( vcode, "UTF-8" ) : "" ;
    }

    public static byte[] fetchByteArrayFromPost( String url, String postParams, String identity, long effectiveDuration )
            throws Exception
    {
        // An empty interfaceName is passed for the statistics.
        return fetchByteArrayFromPost( url, postParams, identity, effectiveDuration, "" ) ;
    }

    /**
     * @param interfaceName 记录MTA日志所需的接口名称
     */
    public static byte[] fetchByteArrayFromPost( String url, String postParams, String identity,
            long effectiveDuration, String interfaceName ) throws Exception
    {
        // Always a POST. The cache key is the caller's identity only and does not include
        // postParams, so requests with different bodies need different identities to avoid sharing
        // one entry.
        return fetchByteArrayWithCache( url, postParams, identity, effectiveDuration, true, interfaceName ) ;
    }

    public static Bitmap fetchBitmapFromGet( String strPath ) throws Exception
    {
        // Uses the one-day default lifetime.
        return fetchBitmapFromGet( strPath, DEF_CACHE_TIME, "" ) ;
    }

    /**
     * @param interfaceName 记录MTA日志所需的接口名称
     */
    public static Bitmap fetchBitmapFromGet( String strPath, String interfaceName ) throws Exception
    {
        return fetchBitmapFromGet( strPath, DEF_CACHE_TIME, interfaceName ) ;
    }

    public static Bitmap fetchBitmapFromGet( String strPath, long effectiveDuration ) throws Exception
    {
        return fetchBitmapFromGet( strPath, effectiveDuration, "" ) ;
    }

    /**
     * 动态下载图片资源, 有效期可设置，
     * 
     * @param interfaceName 记录MTA日志所需的接口名称
     */
    public static Bitmap fetchBitmapFromGet( String strPath, long effectiveDuration, String interfaceName )
            throws Exception
    {
        boolean fRecycle = false ;
        Bitmap result = null ;
        // The URL serves both as the request target and as the cache key.
        byte[] b = fetchByteArrayWithCache( strPath, "", strPath, effectiveDuration, false, interfaceName ) ;
        if ( b == null || b.length == 0 )
        {
            // No data means no decode attempt and a null result.
            return null ;
        }
        try
        {
            // decodeByteArray returns null for bytes it cannot decode as an image, so callers also
            // get null in that case.
            result = BitmapFactory.decodeByteArray( b, 0, b.length ) ;
        }
        catch ( OutOfMemoryError e )
        {
            // oom
            L.E( TAG,"fetchDynBitmap, OOM:" + e.toString() ) ;
            // After an OutOfMemoryError, result was never assigned, so the method logs and returns
            // null.
            if ( fRecycle && result != null && !result.isRecycled() )
            {
                result.recycle() ;
                result = null ;
            }
        }
        return result ;
    }

    /**
     * 动态的Get内容
     * 
     * @param strPath
     * @param effectiveDuration 有效期； 0：不需要缓存，/ >0：标识缓存的有效时间
     * @param interfaceName 记录MTA日志所需的接口名称
     */
    public static String fetchTextFromGet( String strPath, long effectiveDuration, String interfaceName )
            throws Exception
    {
        // Decodes with UTF-8.
        return fetchTextFromGet( strPath, effectiveDuration, "UTF-8", interfaceName ) ;
    }

    public static String fetchTextFromGet( String strPath, long effectiveDuration ) throws Exception
    {
        return fetchTextFromGet( strPath, effectiveDuration, "UTF-8", "" ) ;
    }

    public static String fetchTextFromGet( String strPath, long effectiveDuration, String code, String interfaceName )
            throws Exception
    {
        // Same request-and-key arrangement as fetchBitmapFromGet.
        byte[] vcode = fetchByteArrayWithCache( strPath, "", strPath, effectiveDuration, false, interfaceName ) ;

        if ( vcode == null || vcode.length == 0 )
        {
            return "" ;
        }
        // code must name a charset Java supports, or this throws UnsupportedEncodingException.
        return new String( vcode, code ) ;
    }

    /**
     * 通过服务器缓存机制的文本下载方式 此方式带有压缩下载功能
     */
    public static String fetchStaticText( String url ) throws Exception
    {
        // Uses the one-day default lifetime.
        return fetchStaticText( url, DEF_CACHE_TIME ) ;
    }

    /**
     * 通过服务器缓存机制的文本下载方式 此方式带有压缩下载功能
     */
    public static String fetchStaticTextWithoutCache( String url ) throws Exception
    {
        // A duration of 0 makes updateCacheFile contact the server every time and never write a
        // new cache file.
        return fetchStaticText( url, 0 ) ;
    }

    /**
     * 通过服务器缓存机制的文本下载方式 此方式带有压缩下载功能
     * 
     * @param url
     * @param effectiveDuration 有效期, 单位毫秒
     */
    public static String fetchStaticText( String url, long effectiveDuration ) throws Exception
    {
        return fetchStaticText( url, effectiveDuration, "" ) ;
    }

    /**
     * 通过服务器缓存机制的文本下载方式 此方式带有压缩下载功能
     * 
     * @param url
     * @param effectiveDuration 有效期, 单位毫秒
     * @param interfaceName 记录MTA日志所需的接口名称
     */
    public static String fetchStaticText( String url, long effectiveDuration, String interfaceName ) throws Exception
    {
        L.D( TAG,"fetchStaticText:" + url ) ;
        // The updateCacheFile path adds revalidation and gzip handling; an empty host keeps the
        // URL's own Host header.
        byte[] vcode = updateCacheFile( url, "", TYPE_TXT, effectiveDuration, interfaceName ) ;
        if ( vcode == null || vcode.length == 0 )
        {
            return "" ;
        }
        return new String( vcode, "UTF-8" ) ;
    }

    /**
     * 通过服务器缓存机制的文本下载方式 此方式带有压缩下载功能
     * 
     * @param reqUrl 请求的 url
     * @param host 请求的 host值
     * @param effectiveDuration 有效期, 单位毫秒
     */
    public static String fetchStaticText( String reqUrl, String host, long effectiveDuration ) throws Exception
    {
        return fetchStaticText( reqUrl, host, effectiveDuration, "" ) ;
    }

    /**
     * 通过服务器缓存机制的文本下载方式 此方式带有压缩下载功能
     * 
     * @param reqUrl
     * @param host
     * @param effectiveDuration 有效期, 单位毫秒
     * @param interfaceName 记录MTA日志所需的接口名称
     */
    public static String fetchStaticText( String reqUrl, String host, long effectiveDuration, String interfaceName )
            throws Exception
    {
        L.D( TAG,"fetchStaticText:" + reqUrl ) ;
        // host only replaces the Host request header. The cache key is reqUrl alone, so the same
        // URL sent with different hosts shares one file.
        byte[] vcode = updateCacheFile( reqUrl, host, TYPE_TXT, effectiveDuration, interfaceName ) ;
        if ( vcode == null || vcode.length == 0 )
        {
            return "" ;
        }
        return new String( vcode, "UTF-8" ) ;
    }

    public static Bitmap fetchStaticBitmap( String url ) throws Exception
    {
        return fetchStaticBitmap( url, DEF_CACHE_TIME ) ;
    }

    public static Bitmap fetchStaticBitmapWithoutCache( String url ) throws Exception
    {
        return fetchStaticBitmap( url, 0 ) ;
    }

    /**
     * 通过服务器缓存机制的Bitmap下载方式
     * 
     * @param url
     * @param effectiveDuration 有效期, 单位毫秒
     */
    public static Bitmap fetchStaticBitmap( String url, long effectiveDuration ) throws Exception
    {
        return fetchStaticBitmap( url, effectiveDuration, "" ) ;
    }

    /**
     * 通过服务器缓存机制的Bitmap下载方式
     * 
     * @param interfaceName 记录MTA日志所需的接口名称
     */
    public static Bitmap fetchStaticBitmap( String url, long effectiveDuration, String interfaceName )
            throws Exception
    {
        boolean fRecycle = false ;
        Bitmap result = null ;
        // Logs the URL through the single-argument L.E.
        L.E( "fetchStaticBitmap:" + url ) ;
        // TYPE_PIC sends no Accept-Encoding header and keeps the body exactly as read.
        byte[] vcode = updateCacheFile( url, "", TYPE_PIC, effectiveDuration, interfaceName ) ;
        if ( vcode == null || vcode.length == 0 )
        {
            return null ;
        }
        try
        {
            result = BitmapFactory.decodeByteArray( vcode, 0, vcode.length ) ;
        }
        catch ( OutOfMemoryError e )
        {
            // oom
            L.E( TAG,"fetchStaticBitmap, OOM:" + e.toString() ) ;
            if ( fRecycle && result != null && !result.isRecycled() )
            {
                result.recycle() ;
                result = null ;
            }
        }
        return result ;
    }

    /**
     * 更新缓存URL资源
     * 
     * @param reqUrl
     * @param host
     * @param filetype
     * @param effectiveDuration
     * @param interfaceName
     */
    private static byte[] updateCacheFile( String reqUrl, String host, int filetype, long effectiveDuration,
            String interfaceName ) throws Exception
    {
        byte[] result ;

        L.D( TAG,"updateCacheFile, " + " type:" + filetype + " validTime:" + effectiveDuration + " "
                + reqUrl ) ;
        // lastMod stays 0 unless a local file exists to revalidate, so If-Modified-Since is only
        // sent when a 304 has something to fall back on.
        File cacheFile = null ;
        long lastMod = 0 ;
        synchronized ( CacheManager.class )
        {
            if ( mCacheDirFile == null )
            {
                // Without a directory, forcing the duration to 0 stops any write; getCacheFile
                // with a null directory also returns null.
                effectiveDuration = 0 ;
            }
            cacheFile = getCacheFile( mCacheDirFile, reqUrl ) ;
            // A duration of 0 forces a request even when the file is still fresh, and that file's
            // time is then sent for revalidation.
            if ( isNeedUpdate( cacheFile ) || effectiveDuration == 0 )
            {
                // 本地缓冲过期，需要重新获取
                if ( cacheFile != null )
                {
                    // When the file was written, its modification time was set to the server's
                    // Last-Modified value, so this sends back the server's own timestamp.
                    lastMod = cacheFile.lastModified() ;
                }
                L.D( TAG,"local cache expired, " + reqUrl ) ;
            }
            else
            {
                // 本地缓冲未过期
                L.D( TAG,"use local cache file, " + reqUrl ) ;
                result = fileToByteArray( cacheFile ) ;
                // A fresh hit returns without network access or statistics.
                return result ;
            }
        }

        long s1 = System.currentTimeMillis() ;
        HttpURLConnection conn = null ;
        BufferedInputStream bis = null ;
        try
        {
            result = null ;
            // retcode stays 0 in the failure statistics when the connection fails before a
            // response arrives.
            int retcode = 0 ;
            int len = 0 ;
            try
            {
                conn = getConnection( reqUrl, host, filetype, lastMod ) ;
                retcode = conn.getResponseCode() ;
                len = conn.getContentLength() ;
                // checkServerCacheTime follows. A response that fails it is still returned to the
                // caller; it is just not stored, and on a 304 the existing file gets an expiry of
                // now.
                L.D( TAG,"updateCacheFile, retCode:" + retcode ) ;

                // 检查服务器的缓存的有效时间与设置的缓存时间，如果存在无效的情况，则关闭本地缓存
                if ( !checkServerCacheTime( conn ) )
                {
                    // 关闭本地缓存
                    effectiveDuration = 0 ;
                }

                if ( retcode == HttpURLConnection.HTTP_OK )
                {
                    // The old file is deleted before the body is read, so a failed read leaves no
                    // copy of this URL; the catch then tries the delete again.
                    if ( cacheFile != null )
                    {
                        // 如果本地缓存文件存在,删除
                        cacheFile.delete() ;
                    }

                    if ( filetype == TYPE_PIC )
                    {
                        bis = new BufferedInputStream( conn.getInputStream() ) ;
                    }
                    else if ( filetype == TYPE_TXT )
                    {
                        // 文件类型为文件时，进行gzip解压缩
                        String encoding = conn.getContentEncoding() ;
                        // Only a "gzip" Content-Encoding is unwrapped; any other encoding is
                        // stored as received.
                        if ( TextUtils.isEmpty( encoding ) || !"gzip".equalsIgnoreCase( encoding.trim() ) )
                        {
                            bis = new BufferedInputStream( conn.getInputStream() ) ;
                        }
                        else
                        {
                            bis = new BufferedInputStream( new GZIPInputStream( conn.getInputStream() ) ) ;
                        }
                    }
                    // 从服务器获取信息成功
                    result = streamToByteArray( bis ) ;
                    // 记录网络请求日志
                    String statisNetType = NetUtils.getStatisNetType() ;
                    // usetime covers connect plus body read; len is the Content-Length header,
                    // which HttpURLConnection reports as -1 when it is absent.
                    long usetime = System.currentTimeMillis() - s1 ;
                    NetStatisHelper.getInstance().addReqRecord( statisNetType, usetime, len, true ) ;
                    NetStatisHelper.getInstance().addMTAReqRecord( interfaceName, statisNetType, usetime, len, true,
                            retcode ) ;

                    // 如果缓存时效有效时间小于0，则不生成本地缓存
                    if ( effectiveDuration > 0 && result.length != 0 )
                    {
                        // 将获取的数据保存到本地
                        synchronized ( CacheManager.class )
                        {
                            // 缓存获取到的数据
                            cacheFile = createCacheFile( mCacheDirFile, reqUrl, effectiveDuration ) ;
                            // The new name's expiry is now plus the duration: with now 1,000,000
                            // and a duration of 600,000, the name becomes key_1600000. The file's
                            // mtime is then set to the server's Last-Modified, or to 0 when that
                            // header is missing, and a 0 later means no If-Modified-Since is sent.
                            byteArrayToFile( result, cacheFile ) ;

                            // 设置Last-Modify时间
                            cacheFile.setLastModified( conn.getLastModified() ) ;
                        }
                    }
                }
                else if ( retcode == HttpURLConnection.HTTP_NOT_MODIFIED )
                {
                    // 返回NOT-MODIFIED，代表本地缓存有效，从本地读取信息
                    synchronized ( CacheManager.class )
                    {
                        // A 304 only follows an If-Modified-Since, which needs an existing file,
                        // so the stored bytes are returned. updateFileName then renames the file
                        // to now plus the duration; with a duration of 0 the new expiry is now, so
                        // the next call revalidates again. A failed rename is only logged.
                        result = fileToByteArray( cacheFile ) ;

                        // 更新已经存在的缓存文件的过期时间
                        boolean bRet = updateFileName( cacheFile, effectiveDuration ) ;
                        L.D( TAG,"updateFileName:" + bRet ) ;
                    }

                    // 记录网络请求日志
                    String statisNetType = NetUtils.getStatisNetType() ;
                    // The simple record gets zero time and size, while the per-interface record
                    // gets the elapsed time and the 304 code.
                    NetStatisHelper.getInstance().addReqRecord( statisNetType, 0, 0, true ) ;
                    NetStatisHelper.getInstance().addMTAReqRecord( interfaceName, statisNetType,
                            System.currentTimeMillis() - s1, 0, true, retcode ) ;
                }

                // Any other status, such as 404 or 500, leaves result null with no statistics and
                // no exception; the callers turn that into "" or null.
                long s2 = System.currentTimeMillis() ;
                L.D( TAG,"updateCacheFile time:" + ( s2 - s1 ) ) ;
            }
            catch ( Exception e )
            {
                // 处理异常，并且删除可能存在的缓存文件
                if ( cacheFile != null )
                {
                    // On failure, the file for this URL is removed so that neither a half-written
                    // copy nor an unconfirmed one remains.
                    cacheFile.delete() ;
                }

                // 记录网络请求日志
                String statisNetType = NetUtils.getStatisNetType() ;
                NetStatisHelper.getInstance().addReqRecord( statisNetType, 0, 0, false ) ;
                NetStatisHelper.getInstance().addMTAReqRecord( interfaceName, statisNetType,
                        System.currentTimeMillis() - s1, 0, false, retcode ) ;

                // Rethrown to the caller. Unlike fetchByteArrayWithCache, this path does not fall
                // back to a stale file.
                throw e ;
            }
        }
        finally
        {
            // 关闭连接
            if ( bis != null )
            {
                try
                {
                    // Close errors are ignored, and the connection is always released afterwards.
                    bis.close() ;
                }
                catch ( IOException e )
                {
                    // DO NOTHING
                }
            }
            if ( conn != null )
            {
                conn.disconnect() ;
            }
        }

        // 返回数据
        return result ;
    }

    /**
     * 检查服务器的缓存的有效时间与设置的缓存时间，如果存在无效的情况，则关闭本地缓存
     * 
     * @param conn
     */
    private static boolean checkServerCacheTime( HttpURLConnection conn )
    {
        // Returns true only when Date, Expires and max-age are all positive and Expires is later
        // than Date. Example: Date 1,000,000, Expires 1,600,000 and "max-age=600" pass. A missing
        // Expires header makes getExpiration return 0, which fails. The values are never compared
        // with effectiveDuration; the local lifetime still comes from the caller.
        boolean isValid = true ;

        long serverDate = conn.getDate() ;
        long serverExpireDate = conn.getExpiration() ;

        int maxAge = 0 ;
        final String cacheControl = conn.getHeaderField( "Cache-Control" ) ;
        if ( !TextUtils.isEmpty( cacheControl ) )
        {
            // The directive name is not checked: "public, max-age=600" splits into two parts and
            // gives 600. A header with two "=" signs, such as "max-age=600, s-maxage=300", gives
            // three parts and leaves maxAge at 0.
            String[] attrArr = cacheControl.split( "=" ) ;
            if ( attrArr.length == 2 )
            {
                // The header must hold exactly one "=" with an integer after it, up to any comma.
                // "max-age=600" gives 600, and "max-age=600, no-cache" also gives 600; any other
                // value makes Integer.valueOf throw, which reaches updateCacheFile.
                maxAge = Integer.valueOf( attrArr[1].split( "," )[0].trim() ) ;
            }
        }
        L.D( TAG,"serverDate:" + serverDate + " Expire:" + serverExpireDate + " Max-age:" + maxAge ) ;
        // Any zero or negative value, or an Expires no later than Date, turns off local storage
        // for this response.
        if ( serverExpireDate <= 0 || serverDate <= 0 || maxAge <= 0 || ( serverExpireDate - serverDate <= 0 ) )
        {
            isValid = false ;
        }

        return isValid ;
    }

    /**
     * 将byte[] 数据保存到本地文件中
     * 
     * @param data
     * @param file
     */
    private static void byteArrayToFile( byte[] data, File file ) throws Exception
    {
        long s1 = System.currentTimeMillis() ;
        BufferedOutputStream fo1 = null ;
        try
        {
            // FileOutputStream creates the file or truncates an existing one.
            fo1 = new BufferedOutputStream( new FileOutputStream( file ) ) ;
            fo1.write( data ) ;
            fo1.flush() ;

            long s2 = System.currentTimeMillis() ;
            L.D( TAG,"byteArrayToFile:" + ( s2 - s1 ) ) ;
        }
        catch ( Exception e )
        {
            // Errors are logged and the partial file deleted, but nothing is rethrown, so callers
            // cannot tell that the write failed.
            L.D( TAG,"byteArrayToFile:" + e.toString() ) ;
            file.delete() ;
        }
        finally
        {
            if ( fo1 != null )
            {
                try
                {
                    fo1.close() ;
                }
                catch ( IOException e )
                {
                    // DO NOTHING
                }
            }
        }
    }

    /**
     * 从本地缓存读取文件数据
     * 
     * @param cachefile
     * @throws IOException
     */
    public static byte[] fileToByteArray( File cachefile ) throws IOException
    {
        long s1 = System.currentTimeMillis() ;
        // Starts with 30 KB of capacity, grows as needed, and reads in 4 KB blocks.
        ByteArrayBuffer baf = new ByteArrayBuffer( 30 * 1024 ) ;
        BufferedInputStream bis = null ;
        try
        {
            // If the file was removed by a cleanup or another thread after lookup,
            // FileNotFoundException propagates to the caller.
            bis = new BufferedInputStream( new FileInputStream( cachefile ) ) ;
            byte[] block = new byte[4096] ;
            int count = -1 ;
            while ( ( count = bis.read( block ) ) != -1 )
            {
                baf.append( block, 0, count ) ;
            }
        }
        finally
        {
            if ( bis != null )
            {
                try
                {
                    bis.close() ;
                }
                catch ( IOException e )
                {
                    // DO NOTHING
                }
            }
        }

        long s2 = System.currentTimeMillis() ;
        L.D( TAG,"fileToByteArray:" + ( s2 - s1 ) ) ;
        // An empty file gives a zero-length array; this method never returns null.
        return baf.toByteArray() ;
    }

    /**
     * InputStream 转换为 byte[]
     * 
     * @param is
     */
    public static byte[] streamToByteArray( InputStream is ) throws IOException
    {
        long s1 = System.currentTimeMillis() ;
        // Starts with 10 KB of capacity and reads in 2 KB chunks.
        ByteArrayBuffer baf = new ByteArrayBuffer( 10 * 1024 ) ;
        byte[] cs = new byte[2048] ;
        int count = -1 ;
        try
        {
            // Read errors are logged and rethrown, so partial data is never returned. The stream
            // is not closed here; the caller closes it.
            while ( ( count = is.read( cs ) ) != -1 )
            {
                baf.append( cs, 0, count ) ;
            }
        }
        catch ( IOException e )
        {
            L.E( "exception:" + e.getMessage() ) ;
            throw e ;
        }

        long s2 = System.currentTimeMillis() ;
        L.D( TAG,"streamToByteArray:" + ( s2 - s1 ) ) ;
        return baf.toByteArray() ;
    }

    /**
     * 建立网络连接
     * 
     * @param reqUrl 请求URL
     * @param host URL的host字段
     * @param filetype 文件类型(即是图片还是文本)
     * @throws IOException
     */
    private static HttpURLConnection getConnection( String reqUrl, String host, int filetype, long modifyTime )
            throws IOException
    {
        long u1 = System.currentTimeMillis() ;
        // All headers below must be set before connect() sends the request.
        HttpURLConnection httpConn = NetUtils.getHttpConnection( reqUrl ) ;
        if ( !TextUtils.isEmpty( host ) )
        {
            httpConn.setRequestProperty( "Host", host ) ;
        }
        if ( filetype == TYPE_TXT )
        {
            httpConn.setRequestProperty( "Accept-Encoding", "gzip,deflate" ) ;// 文件类型为文件时，进行gzip压缩
        }
        if ( modifyTime > 0 )
        {
            // Sent only for a positive time, which updateCacheFile passes only when a local file
            // exists.
            httpConn.setIfModifiedSince( modifyTime ) ;
        }
        // 添加 Connection:close 头，这样Server就会主动关闭socket
        httpConn.setRequestProperty( "Connection", "close" ) ;
        httpConn.connect() ;

        L.D( TAG,"getConnection, url:" + reqUrl ) ;
        L.D( TAG,"getConnection, content-length:" + httpConn.getContentLength() ) ;
        L.D( TAG,"getConnection, content-type:" + httpConn.getContentType() ) ;
        L.D( TAG,"getConnection, content-encode:" + httpConn.getContentEncoding() ) ;

        long u2 = System.currentTimeMillis() ;
        L.D( TAG,"getConnection, time:" + ( u2 - u1 ) ) ;
        return httpConn ;
    }

    /**
     * 根据url在目录中得到缓存文件
     * 
     * @param urlStr
     */
    public static File getCacheFile( File dicectory, String urlStr )
    {
        // A null directory gives null, which callers treat as no file, and isNeedUpdate treats as
        // stale.
        if ( dicectory != null )
        {
            String cacheKey = AppUtils.toMD5( urlStr ) ;

            // Matches any name that contains the key. If several files match, the order of
            // listFiles is unspecified and the first one is taken.
            File[] files = dicectory.listFiles( new MD5FindFilter( cacheKey ) ) ;

            if ( files != null && files.length != 0 )
            {
                return files[0] ;
            }
        }
        return null ;
    }

    public static boolean delCacheFile( String urlStr )
    {
        boolean bRet = false ;
        // Before init there is nothing to delete, so the method returns false.
        if ( mCacheDirFile == null )
            return bRet ;

        String cacheKey = AppUtils.toMD5( urlStr ) ;
        synchronized ( CacheManager.class )
        {
            // Runs under the same class lock as the fetch paths; only the first matching file is
            // removed.
            File[] files = mCacheDirFile.listFiles( new MD5FindFilter( cacheKey ) ) ;
            if ( files != null && files.length != 0 )
            {
                bRet = files[0].delete() ;
            }
        }
        return bRet ;
    }

    /**
     * 创建缓存文件
     * 
     * @param url url请求字符串
     * @param durition 有效时长
     */
    private static File createCacheFile( File director, String url, long durition )
    {
        // Returns null if hashing or date formatting throws.
        File file = null ;
        try
        {
            // 计算URL的MD5
            String key = AppUtils.toMD5( url ) ;

            // 缓存文件的名字
            long validTime = System.currentTimeMillis() + durition ;
            // Example: key "abc" with now 1,000 and a duration of 500 gives "abc_1500".
            String cacheName = key + SPLITOR + validTime ;

            L.D( TAG,"createCacheFile:" + formatDate( validTime ) ) ;
            file = new File( director, cacheName ) ;
        }
        catch ( Exception e )
        {
            // 忽略所有的错误信息
        }
        return file ;
    }

    /**
     * 更换缓存文件名称中的过期时间
     * 
     * @param oldFile
     * @param duriton
     */
    private static boolean updateFileName( File oldFile, long duriton )
    {
        // names[0] is the MD5 key. Example: "key_1000" renamed at now 5,000 with a duration of
        // 600,000 becomes "key_605000". The caller's File object still points to the old name.
        String[] names = oldFile.getName().trim().split( SPLITOR ) ;
        StringBuffer sb = new StringBuffer( 100 ) ;
        sb.append( oldFile.getParent() ).append( File.separator ).append( names[0] ).append( SPLITOR ) ;
        long curTime = System.currentTimeMillis() ;
        sb.append( curTime + duriton ) ;
        L.D( TAG,"updateFileName:" + formatDate( curTime ) + " " + formatDate( curTime + duriton ) ) ;
        // renameTo returns false on failure; the file then keeps its old expiry.
        return oldFile.renameTo( new File( sb.toString() ) ) ;
    }

    /**
     * 缓存文件是否需要更新
     * 
     * @param file
     */
    public static boolean isNeedUpdate( File file )
    {
        // A null file, or a name that does not split into two parts, needs an update. A
        // non-numeric suffix makes Long.valueOf throw a NumberFormatException to the caller.
        boolean isNeed = true ;
        if ( file != null )
        {
            String name = file.getName() ;
            String[] vals = name.trim().split( SPLITOR ) ;
            if ( vals != null && vals.length == 2 )
            {
                long validlimit = Long.valueOf( vals[1] ) ;
                long cm = System.currentTimeMillis() ;
                L.D( TAG,"isNeedUpdate, valideTime:" + formatDate( validlimit ) + "  curTime:"
                        + formatDate( cm ) ) ;
                // An expiry equal to the current time still counts as fresh, so a file written
                // with duration 0 goes stale one millisecond later.
                if ( validlimit >= cm )
                {
                    // 缓存未过期，不需要更新缓存
                    isNeed = false ;
                }
            }
        }
        return isNeed ;
    }

    public static String formatDate( long ms )
    {
        Date d1 = new Date( ms ) ;
        // A new formatter per call means concurrent callers never share a SimpleDateFormat, which
        // is not thread-safe; the output uses the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ) ;
        return dateFormat.format( d1 ) ;
    }

    public synchronized static int checkDeleteCache()
    {
        int delFileNum = 0 ;
        try
        {
            // Converts megabytes to bytes: 5 becomes 5,242,880.
            final long max = mMaxCacheSize * 1024 * 1024 ;
            if ( mCacheDirFile == null )
            {
                L.D( TAG,"checkDeleteCache, mCacheDirFile is null" ) ;
                return delFileNum ;
            }

            long s1 = System.currentTimeMillis() ;
            long s2, s3, s4, s5 ;
            if ( mCacheDirFile.exists() && mCacheDirFile.isDirectory() )
            {
                s2 = System.currentTimeMillis() ;
                // 优化只直接采用文件的筛选处理，避免再进行一次文件的刷选
                CacheFilesFilter filter = new CacheFilesFilter() ;
                // Listing through the filter also totals the file sizes in the same pass; only
                // cache-named regular files are counted.
                String[] caches = mCacheDirFile.list( filter ) ;
                if ( caches == null )
                {
                    L.D( TAG,"checkDeleteCache, caches is null" ) ;
                    return delFileNum ;
                }
                long cacheSize = filter.getDirSize() ;
                int cacheNum = caches.length ;
                // 得到所有的缓存文件，判断缓存文件的个数是否超过限制
                s3 = System.currentTimeMillis() ;
                L.D( TAG,"checkDeleteCache num:" + cacheNum + ", MAX:" + mMaxCacheNum ) ;
                L.D( TAG,"checkDeleteCache size:" + cacheSize + ", MAX:" + max ) ;

                // The list is sorted only when a limit is exceeded; otherwise both delete loops
                // below run zero times.
                if ( cacheNum > mMaxCacheNum || cacheSize > max )
                {
                    // 按过期时间从早到晚排序，从最早过期的开始删除
                    s4 = System.currentTimeMillis() ;
                    // Sorts by ascending expiry; names whose expiry cannot be parsed get 0 and
                    // come first.
                    Arrays.sort( caches, new CacheFileSorter() ) ;
                    s5 = System.currentTimeMillis() ;
                }
                else
                {
                    s4 = s5 = 0 ;
                }
                int i = 0 ;
                // 删除超出个数的部分
                for ( i = 0 ; i < ( cacheNum - mMaxCacheNum ) ; i++ )
                {
                    // Example: 310 files against a limit of 300 removes caches[0] through
                    // caches[9]. Each removed length is subtracted so the size loop starts from
                    // the reduced total.
                    File f = new File( mCacheDirFile, caches[i] ) ;
                    cacheSize = cacheSize - f.length() ;
                    f.delete() ;
                    delFileNum++ ;
                }
                L.D( TAG,"after num check del:" + i ) ;
                // 删除超出大小的部分
                for ( i = i ; cacheSize > max ; i++ )
                {
                    // Continues from where the count loop stopped and removes the next
                    // earliest-expiring files until the total is at or under the byte limit. The
                    // count includes deletes that fail.
                    File f = new File( mCacheDirFile, caches[i] ) ;
                    cacheSize = cacheSize - f.length() ;
                    f.delete() ;
                    delFileNum++ ;
                }
                long s6 = System.currentTimeMillis() ;
                L.D( TAG,"after size check del:" + i ) ;

                L.D( TAG,"list time:" + ( s3 - s2 ) ) ;
                L.D( TAG,"sort time:" + ( s5 - s4 ) ) ;
                L.D( TAG,"total time:" + ( s6 - s1 ) + " cacheSize:" + cacheSize + " delNum:" + delFileNum ) ;
            }
        }
        catch ( Exception ex )
        {
            // Any exception is logged, and the number of files removed so far is returned.
            L.E( TAG,"checkDeleteCache exception:" + ex.toString() ) ;
        }
        return delFileNum ;
    }

    public static long delAllCache( Context ctx )
    {
        // Both possible roots are cleared whichever one init chose, using the current relative
        // path.
        String sdcardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() ;
        String cacheDir = sdcardRoot + File.separator + mCacheDirPath ;
        String dataPath = ctx.getFilesDir().toString() + File.separator + mCacheDirPath ;

        int delNum = 0 ;
        // The sum of two int counts is widened to the long return type.
        delNum = delCacheDir( cacheDir ) + delCacheDir( dataPath ) ;
        return delNum ;
    }

    /**
     * 删除缓存目录中的内容
     * 
     * @return 删除个数
     */
    private static int delCacheDir( String cacheDirPath )
    {
        L.D( TAG,"del cacheDir:" + cacheDirPath ) ;
        int delFileNum = 0 ;
        File cacheDir = new File( cacheDirPath ) ;

        if ( cacheDir.exists() && cacheDir.isDirectory() )
        {
            // Only cache-named regular files are removed; subdirectories and other names are left
            // alone.
            CacheFilesFilter filter = new CacheFilesFilter() ;

            String[] caches = cacheDir.list( filter ) ;
            if ( caches != null )
            {
                for ( int i = 0 ; i < caches.length ; i++ )
                {
                    File f = new File( cacheDir, caches[i] ) ;
                    f.delete() ;
                    // Counted whether or not delete succeeded.
                    delFileNum++ ;
                }
            }
        }
        return delFileNum ;
    }

    /**
     * 测试用.. 删除速度的测试
     * 
     * @param cnt
     */
    public static void DelTest( int cnt )
    {
        long s1 = System.currentTimeMillis() ;

        String cacheDirPath = "/sdcard/--movieTieket--/cache" ;
        long ss = 1000000000L ;
        int delNum = 0 ;
        for ( int i = 0 ; i < cnt ; i++ )
        {
            // Builds names with the same prefix and suffix scheme that createTmpFile uses,
            // starting at 1,000,000,000; only successful deletes are counted.
            File f = new File( cacheDirPath, "1234567890qwertyuiopadgk12345675" + SPLITOR + ( i + ss ) ) ;
            if ( f.delete() )
            {
                delNum++ ;
            }
        }
        long s2 = System.currentTimeMillis() ;
        // The per-delete time is computed in double arithmetic, so zero deletions print Infinity
        // or NaN instead of throwing.
        L.E( "del time:" + ( s2 - s1 ) + " delNum:" + delNum + " per:" + 1.0 * ( s2 - s1 ) / delNum ) ;

    }

    /**
     * 测试用，创建20k的文件
     * 
     * @param cnt
     */
    public static void createTmpFile( int cnt )
    {
        long ss = 1000000000l ;
        String path = "/sdcard/--movieTieket--/cache" ;
        File ff = new File( path ) ;
        ff.mkdirs() ;

        for ( int i = 0 ; i < cnt ; i++ )
        {
            // Uses cache-style names, so CacheFilesFilter counts these files and checkDeleteCache
            // and delCacheDir can remove them.
            File f = new File( path, "1234567890qwertyuiopadgk12345675" + SPLITOR + ( i + ss ) ) ;
            FileOutputStream fout = null ;
            try
            {
                fout = new FileOutputStream( f ) ;
                // Each file holds 20 KB of zero bytes; any failure is ignored and the loop moves
                // on.
                byte[] cnts = new byte[20 * 1024] ;
                fout.write( cnts ) ;
                fout.close() ;
            }
            catch ( Exception ex )
            {
                // nothing
            }
        }
    }

    /**
     * 本地存储Bitmap对象
     */
    public synchronized static boolean cacheBitmapToDisk( Bitmap bmp, String sign )
    {
        // The static synchronized modifier takes the same class monitor as the synchronized blocks
        // in the fetch paths.
        boolean bRet = false ;
        if ( TextUtils.isEmpty( sign ) || mCacheDirFile == null )
        {
            return bRet ;
        }
        BufferedOutputStream bos = null ;
        try
        {
            // The appended suffix keeps bitmap keys apart from URL keys built from the same sign.
            File oldFile = getCacheFile( mCacheDirFile, sign + "cacheBitmapToDisk" ) ;
            if ( oldFile != null )
            {
                oldFile.delete() ;
            }
            // A duration of 0 sets the expiry to the creation time, so checkDeleteCache sorts
            // these files among the earliest to delete.
            File file = createCacheFile( mCacheDirFile, sign + "cacheBitmapToDisk", 0 ) ;
            bos = new BufferedOutputStream( new FileOutputStream( file ) ) ;
            // PNG keeps every pixel and the alpha channel exactly.
            bmp.compress( Bitmap.CompressFormat.PNG, 100, bos ) ;
            bos.flush() ;
            bRet = true ;
        }
        catch ( Exception ex )
        {
            L.D( TAG,"cacheBitmapToDisk:" + ex.toString() ) ;
        }
        finally
        {
            if ( bos != null )
            {
                try
                {
                    bos.close() ;
                }
                catch ( Exception e )
                {
                }
            }
        }
        return bRet ;
    }

    public synchronized static Bitmap getBitmapFromDisk( String sign )
    {
        Bitmap result = null ;
        if ( TextUtils.isEmpty( sign ) || mCacheDirFile == null )
        {
            return result ;
        }
        // The expiry in the name is not checked; any stored file is decoded.
        File file = getCacheFile( mCacheDirFile, sign + "cacheBitmapToDisk" ) ;
        try
        {
            if ( file != null )
            {
                // decodeFile returns null for a file it cannot decode; an OutOfMemoryError is
                // swallowed below, also leaving null.
                result = BitmapFactory.decodeFile( file.getAbsolutePath() ) ;
            }
        }
        catch ( OutOfMemoryError e )
        {
        }
        return result ;
    }

    /**
     * Matches file names containing the key as a substring; an empty or null key matches nothing.
     */
    public static class MD5FindFilter implements FilenameFilter
    {
        String mMD5 ;

        public MD5FindFilter( String md5 )
        {
            mMD5 = md5 ;
        }

        public boolean accept( File dir, String filename )
        {
            return !TextUtils.isEmpty( mMD5 ) && filename.contains( mMD5 ) ;
        }
    }

    /**
     * 定义缓存文件对象的排序:从小到大排序对象.
     */
    private static class CacheFileSorter implements Comparator<String>
    {
        /**
         * Orders names by ascending expiry, so the earliest to expire come first.
         */
        public int compare( String str1, String str2 )
        {
            long p = getValidTime( str1 ) ;
            long q = getValidTime( str2 ) ;
            return p == q ? 0 : ( p > q ? 1 : -1 ) ;
        }

        public long getValidTime( String str )
        {
            // Names without a parsable expiry get 0 and therefore sort to the front.
            long vt = 0 ;
            String[] vals = str.trim().split( SPLITOR ) ;
            if ( vals.length == 2 )
            {
                try
                {
                    vt = Long.valueOf( vals[1] ) ;
                }
                catch ( Exception ex )
                {
                }
            }
            return vt ;
        }
    }

    // 针对文件的过滤器，具体用于文件名，避免多次access文件的情况出现同时得到文件的大小.
    public static class CacheFilesFilter implements FilenameFilter
    {
        // 记录制定路径下文件的总大小，删除时可以不需要再次累计
        long dirSize = 0 ;

        public long getDirSize()
        {
            return dirSize ;
        }

        @Override
        public boolean accept( File dir, String filename )
        {
            boolean bRet = false ;
            File f = new File( dir, filename ) ;
            // Directories and names that do not split into exactly two parts are rejected and add
            // nothing to the size.
            if ( f.isFile() )
            {
                String[] args = filename.split( SPLITOR ) ;
                if ( args.length == 2 )
                {
                    dirSize += f.length() ;
                    bRet = true ;
                }
            }
            return bRet ;
        }
    }
}
