/*
 * Holds app-wide settings as mutable static fields grouped into nested classes: fragment tags, the
 * product and cache parameters that ShowTicketApp passes into its startup calls, cache lifetimes
 * in milliseconds, and a feedback switch. The fields are neither final nor constants, so any code
 * can reassign them at run time, and a change only affects calls made afterwards.
 */
package com.tencent.showticket;

public class AppConfig
{

    public static class ACTION
    {

    }

    public static class PERMISSION
    {

    }

    /**
     * 需要用到tag的地方(fragment tag)
     */
    public static class TAG
    {
        //最热
        public static String hotShowTag = "hot_show";

        //演出套票
        public static String showSetTag = "show_set";

        //专题
        public static String topicTag = "topic";

        //我的
        public static String mineTag = "mine";
    }

    public static class APP
    {
        /**
         * 产品ID (placeholder; LoginManager refuses 0)
         */
        public static int productId = 1;

        /**
         * 微信appid
         */
        public static String wxAppId = "YOUR_WX_APP_ID";

        /**
         * 本地缓存路径
         */
        public static String cacheDirectory = ".qqshowticket/cache/";

        /**
         * Passed together with cacheDirectory and cacheMaxPages to CacheManager.init when the
         * application starts, so changing it after startup has no effect on that call.
         */
        public static int cacheMaxItems = 500;

        public static int cacheMaxPages = 20;

    }

    public static class TIME
    {

    }

    public static class MARK
    {

    }

    /**
     * 缓存相关配置
     */
    public static class CACHE
    {
        /**
         * Static fields initialize in textual order, so these three must stay above the expiry
         * fields and in this order; msPerHour works out to 3,600,000 and msPerDay to 86,400,000,
         * which still fits in an int.
         */
        private static int msPerMinute = 60 * 1000;

        private static int msPerHour = 60 * msPerMinute;

        private static int msPerDay = 24 * msPerHour;

        /**
         * 演出缓存过期时间（1天，单位：ms）
         */
        public static int dayExpiryShow = msPerDay;

        /**
         * 列表缓存过期时间（1天，单位：ms）
         */
        public static int dayExpiryList = msPerDay;

        /**
         * 明星缓存过期时间（1天，单位：ms）
         */
        public static int dayExpiryStar = msPerDay;

        /**
         * 演出缓存过期时间（1小时，单位：ms）
         */
        public static int hourExpiryShow = msPerHour;

        /**
         * 不缓存
         */
        public static int zeroDelay = 0;

        /**
         * 明星缓存过期时间（1小时，单位：ms）
         */
        public static int hourExpiryStar = msPerHour;

        /**
         * 海报缓存过期时间 1天
         */
        public static int dayExpiryPoster = msPerDay;

        /**
         * 海报缓存过期时间 1小时
         */
        public static int hourExpiryPoster = msPerHour;

        public static int dayExpiryNews = msPerDay;

        public static int hourExpiryNews = msPerHour;

        public static int hourExpiryAlert = msPerHour;

    }

    public static class FEEDBACK
    {
        /**
         * Declared volatile so a value written on one thread is seen by reads on any other thread.
         */
        public static volatile boolean feedbackEnabled = false;
    }

    public static class URL
    {

    }
}
