package com.tencent.showticket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 演出日历Cell视图元素抽象
 */
public class CalenderShowListAdapter$ViewHolder 
{
	/**
	 * Views of one calendar row, kept in the row's tag so they are looked up only once.
	 */
	public TextView indexText;
	public ImageView posterView;
	public TextView nameText;
	public TextView venueText;
	public TextView dateText;
	public TextView priceText;
}
