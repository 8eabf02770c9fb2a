package com.tencent.showticket.adapter;

	/**
	 * 城市列表ITEM抽象
	 */
	public class CityAdapter$CityListItem	
	{
		public String title = null;
		public String name = null;
		public String pinyin = null;
		public int cityId = 0;
		public boolean isHeader = false;
		
		/**
		 * Header rows carry only a title; city rows carry only name, pinyin and id.
		 */
		public CityAdapter$CityListItem(String title)
		{
			this.title = title;
			this.isHeader = true;
		}
		
		public CityAdapter$CityListItem(String name, String pinyin, int cityId)
		{
			this.name = name;
			this.pinyin= pinyin;
			this.cityId = cityId;
		}
	}
