package com.tencent.showticket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

	/**
	 * 演出海报列表Cell视图元素抽象
	 */
	public class PosterAdapter$ViewHolder 
	{
		/**
		 * Row views kept in the row tag; posterImage's own tag holds the recyclable flag.
		 */
		ImageView posterImage;
		TextView heatText;
	}
