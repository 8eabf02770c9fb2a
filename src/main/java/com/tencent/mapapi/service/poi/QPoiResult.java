package com.tencent.mapapi.service.poi;

import java.util.List;

/**
 * POI结果类。
 */
public class QPoiResult {
	/**
	 * POI基本检索的结果类型，表示POI结果类型为基本的POI列表，表示为一个POI列表。
	 */
	public static final int KQPOIRESULTTYPE_POILIST = 0;
	
	/**
	 * POI基本检索的结果类型，表示POI结果类型为周边检索的POI列表。
	 */
	public static final int KQPOIRESULTTYPE_ROUNDPOILIST = 1;
	
	/**
	 * POI基本检索的结果类型，表示POI结果类型为区域检索的POI列表。
	 */
	public static final int KQPOIRESULTTYPE_AREA = 2;
	
	/**
	 * POI基本检索的结果类型，表示POI结果类型为城市列表。
	 */
	public static final int KQPOIRESULTTYPE_CITYLIST = 3;
	
	/**
	 * POI检索结果类型。
	 * <p>
	 * * POI基本检索的结果类型，表示POI结果类型为基本的POI列表，包括：<br>
	 * KQPOIRESULTTYPE_POILIST:基本POI列表<br>
	 * KQPOIRESULTTYPE_ROUNDPOILIST：周边POI列表<br>
	 * KQPOIRESULTTYPE_AREA：区域POI列表<br>
	 * KQPOIRESULTTYPE_CITYLIST：城市列表
	 * </p>
	 */
	public int poiResultType = -1;
	
	/**
	 * POI检索结果，此内容的类型必须是poiResultType表明的类型。
	 */
	public Object poiResult = null;
	
	/**
	 * POI分页结果的类。
	 */
	public static class QPoiData {
		/**
		 * POI的总结果数。
		 */
		public int totalPoiNum = 0;
		
		/**
		 * 当前页POI结果。
		 */
		public List<QPoiInfo> poiList = null;
	}
}
