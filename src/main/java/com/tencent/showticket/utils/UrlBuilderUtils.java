package com.tencent.showticket.utils;

/**
 * URL拼接工具类
 */
public class UrlBuilderUtils {
	private static String httpScheme = "http://";

	private static String allCitiesPath = "/piao/data/app/jingdian/data/type/all_cities.json";

	private static String cityDataPath = "/piao/data/app/yanchu/data/type/data_city.json";

	/**
	 * Its three %d slots are filled in the order position, type, city; for example (1, 2, 3) gives
	 * data_1_2_3.json.
	 */
	private static String ticketDataPathFormat = "/piao/data/app/yanchu/data/type/data_%d_%d_%d.json";

	/**
	 * The first slot is the directory from id % 100, followed by the id and limit; detailUrl(1203,
	 * 10) gives detail/3/detail_1203_10.json.
	 */
	private static String detailPathFormat = "/piao/data/app/yanchu/data/detail/%d/detail_%d_%d.json";

	private static String weekHotPath = "/piao/data/app/yanchu/data/app/rcmd/week_hot.json";

	/**
	 * starUrl(12345) fills this as star/45/star_12345.json.
	 */
	private static String starPathFormat = "/piao/data/app/yanchu/data/app/star/%d/star_%d.json";

	/**
	 * Same layout as the detail path: appDetailUrl(1203, 10) gives
	 * appdetail/3/appdetail_1203_10.json under the app directory.
	 */
	private static String appDetailPathFormat = "/piao/data/app/yanchu/data/app/detail/%d/appdetail_%d_%d.json";

	private static String starListPath = "/piao/data/app/yanchu/data/app/starlist/star_list.json";

	/**
	 * actListUrl(250) fills this as actlist/50/act_250.json.
	 */
	private static String actListPathFormat = "/piao/data/app/yanchu/data/app/actlist/%d/act_%d.json";

	private static String startBannerPath = "/piao/data/app/yanchu/data/app/rcmd/start_baner.json";

	/**
	 * This path is served from the HTML host rather than the image-cache host.
	 */
	private static String hotKeywordsPath = "/soso/hotkeywords.json";

	/**
	 * This and the following .fcg paths are joined to the CGI host.
	 */
	private static String myOrdersPath = "/cgi-bin/yanchu/app/myorders.fcg";

	private static String queryTicketsPath = "/cgi-bin/yanchu/app/qrytickets.fcg";

	private static String makeOrderPath = "/cgi-bin/yanchu/app/makeorder.fcg";

	private static String sosoSearchPath = "/cgi-bin/yanchu/soso/app_soso_search.fcg";

	private static String queryOrderPath = "/cgi-bin/yanchu/app/qryorder.fcg";

	private static String deleteOrderPath = "/cgi-bin/yanchu/app/delorder.fcg";

	private static String favorPath = "/cgi-bin/yanchu/favor/get_favor.fcg";

	private static String qqInfoPath = "/cgi-bin/dianying/mb_app_api/qq_info.fcg";

	private static String rewardPath = "/cgi-bin/yanchu/app/getreward.fcg";

	private static String suggestPath = "/cgi-bin/yanchu/app/suggest.fcg";

	private static String fqbQueryPath = "/cgi-bin/yanchu/app/qryfqb.fcg";

	private static String repayOrderPath = "/cgi-bin/yanchu/app/repayorder.fcg";

	private static String devUpPath = "cgi-bin/yanchu/app/devup.fcg";
	
	private static String deliveryPath = "/cgi-bin/yanchu/app/delivery.fcg";
	
	private static String weiboAddPath = "/cgi-bin/yanchu/app/weiboadd.fcg";

	/**
	 * 获取城市列表URL
	 * 
	 * @return 城市列表URL
	 */
	public static String allCitiesUrl() {
		// The host is looked up on every call, so a config file that appears while the app runs
		// affects URLs built afterwards. Every path used with a host here starts with a slash, so
		// no separator is added.
		return httpScheme + UrlConfigUtils.getImageCacheHost() + allCitiesPath;
	}

	/**
	 * 获取明星信息URL
	 * 
	 * @param keyCode
	 *            作为URL参数
	 * @return 明星信息URL
	 */
	public static String starUrl(int keyCode) {
		// keyCode % 100 picks one of 100 directories. Java's remainder keeps the sign, so a
		// negative id such as -7 gives directory -7.
		return httpScheme + UrlConfigUtils.getImageCacheHost()
				+ String.format(starPathFormat, keyCode % 100, keyCode);
	}

	/**
	 * 获取演出详细信息URL
	 * 
	 * @param targetId
	 *            作为URL参数
	 * @param limit
	 *            作为URL参数
	 * @return 演出详细信息URL
	 */
	public static String detailUrl(int targetId, int limit) {
		// The detail path is filled in the order targetId % 100, targetId, limit.
		return httpScheme + UrlConfigUtils.getImageCacheHost()
				+ String.format(detailPathFormat, targetId % 100, targetId,
						limit);
	}

	/**
	 * 
	 * @param position
	 *            作为URL参数
	 * @param type
	 *            作为URL参数
	 * @param city
	 *            作为URL参数
	 * @return 演出票务URL
	 */
	public static String ticketDataUrl(int position, int type, int city) {
		// No modulo here: position, type and city go straight into the file name.
		return httpScheme + UrlConfigUtils.getImageCacheHost()
				+ String.format(ticketDataPathFormat, position, type, city);
	}

	/**
	 * 获取演出URL
	 * 
	 * @return 演出URL
	 */
	public static String cityDataUrl() {
		return httpScheme + UrlConfigUtils.getImageCacheHost() + cityDataPath;
	}

	/**
	 * 获取最新动态信息URL
	 * 
	 * @param targetId
	 *            作为URL参数
	 * @return 最新动态信息URL
	 */
	public static String actListUrl(int targetId) {
		// Same directory rule as starUrl: the id modulo 100, then the id itself in the file name.
		return httpScheme
				+ UrlConfigUtils.getImageCacheHost()
				+ String.format(actListPathFormat, targetId % 100, targetId);
	}

	/**
	 * 获取演出详情URL
	 * 
	 * @param targetId
	 *            作为URL参数
	 * @param limit
	 *            作为URL参数
	 * @return 演出详情URL
	 */
	public static String appDetailUrl(int targetId, int limit) {
		return httpScheme
				+ UrlConfigUtils.getImageCacheHost()
				+ String.format(appDetailPathFormat, targetId % 100, targetId,
						limit);
	}

	/**
	 * 获取演出热点URL
	 * 
	 * @return 演出热点URL
	 */
	public static String weekHotUrl() {
		return httpScheme + UrlConfigUtils.getImageCacheHost() + weekHotPath;
	}

	/**
	 * 获取明星列表URL
	 * 
	 * @return 明星列表URL
	 */
	public static String starListUrl() {
		return httpScheme + UrlConfigUtils.getImageCacheHost() + starListPath;
	}

	/**
	 * 获取starbanner URL
	 * 
	 * @return starbanner URL
	 */
	public static String startBannerUrl() {
		return httpScheme + UrlConfigUtils.getImageCacheHost()
				+ startBannerPath;
	}

	/**
	 * 获取热点关键字列表URL
	 * 
	 * @return 热点关键字列表URL
	 */
	public static String hotKeywordsUrl() {
		// The only builder that uses the HTML host, so a test_html entry in the config file moves
		// only this URL.
		return httpScheme + UrlConfigUtils.getHtmlHost() + hotKeywordsPath;
	}

	/**
	 * 获取myorders列表URL
	 * 
	 * @return myorders列表URL
	 */
	public static String myOrdersUrl() {
		// The order and account endpoints below all share the CGI host, so one test_cgi entry in
		// the config file redirects them together.
		return httpScheme + UrlConfigUtils.getCgiHost() + myOrdersPath;
	}

	/**
	 * 获取查询门票URL
	 * 
	 * @return 查询门票URL
	 */
	public static String queryTicketsUrl() {
		return httpScheme + UrlConfigUtils.getCgiHost() + queryTicketsPath;
	}

	/**
	 * 获取提交订单URL
	 * 
	 * @return 提交订单URL
	 */
	public static String makeOrderUrl() {
		return httpScheme + UrlConfigUtils.getCgiHost() + makeOrderPath;
	}

	/**
	 * 获取搜索URL
	 * 
	 * @return 搜索URL
	 */
	public static String sosoSearchUrl() {
		return httpScheme + UrlConfigUtils.getCgiHost() + sosoSearchPath;
	}

	/**
	 * 获取查询订单URL
	 * 
	 * @return 查询订单URL
	 */
	public static String queryOrderUrl() {
		return httpScheme + UrlConfigUtils.getCgiHost() + queryOrderPath;
	}

	/**
	 * 获取删除订单URL
	 * 
	 * @return 删除订单URL
	 */
	public static String deleteOrderUrl() {
		return httpScheme + UrlConfigUtils.getCgiHost() + deleteOrderPath;
	}

	/**
	 * @return 获取我要喜欢URL
	 */
	public static String favorUrl() {
		return httpScheme + UrlConfigUtils.getCgiHost() + favorPath;
	}
	/**
	 * @return 获取QQ头像、昵称URL
	 */
	public static String qqInfoUrl() {
		return httpScheme + UrlConfigUtils.getCgiHost() + qqInfoPath;
	}
	
	/**
	 * @return 获取领奖URL
	 */
	public static String rewardUrl() {
		return httpScheme + UrlConfigUtils.getCgiHost() + rewardPath;
	}
	
	/**
	 * @return 建议反馈URL
	 */
	public static String suggestUrl() {
		return httpScheme + UrlConfigUtils.getCgiHost() + suggestPath;
	}
	
	/**
	 * @return 分期Q币查询URL
	 */
	public static String fqbQueryUrl() {
		return httpScheme + UrlConfigUtils.getCgiHost() + fqbQueryPath;
	}
	
	/**
	 * @return 重新生成U币支付订单URL
	 */
	public static String repayOrderUrl()  {
		return httpScheme + UrlConfigUtils.getCgiHost() + repayOrderPath;
	}
	public static String deliveryUrl()  {
		return httpScheme + UrlConfigUtils.getCgiHost() + deliveryPath;
	}
	public static String weiboAddUrl()  {
		return httpScheme + UrlConfigUtils.getCgiHost() + weiboAddPath;
	}
}
