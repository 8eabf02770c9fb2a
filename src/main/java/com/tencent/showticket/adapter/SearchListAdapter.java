/*
 * Keeps the search results, appended a page at a time by addItems and emptied by clearItems, which
 * also resets the image loader. Rows reuse CalenderShowListAdapter's layout and holder. getView
 * fills each row from the SearchBean at that position and starts a poster load keyed by the
 * position.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.elife.utils.SyncImageLoader;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.SearchBean;
import com.tencent.showticket.utils.DateUtils;
import com.tencent.showticket.utils.PriceUtils;

import java.util.ArrayList;

/**
 * 搜索结果列表的Adapter, 结果按页追加
 */
public class SearchListAdapter extends BaseAdapter
{
	private Context context = null;
	private ArrayList<SearchBean> items = new ArrayList<SearchBean>();
	private SyncImageLoader imageLoader = null;

	public SearchListAdapter(Context context)
	{
		// Only the application context is stored, so the adapter keeps no reference to the
		// activity that built it.
		this.context = context.getApplicationContext();
		imageLoader = new SyncImageLoader();
		imageLoader.setImageMode(true);
		imageLoader.setBitmapCacheTime(AppConfig.CACHE.dayExpiryShow);
	}

	public void clearItems()
	{
		items.clear();
		// The loader is reset whenever the list is emptied, so the two stay in step.
		imageLoader.reset();
	}

	public void addItems(ArrayList<SearchBean> list)
	{
		// New results go after the existing rows, so page two follows page one. A null list makes
		// addAll throw a NullPointerException.
		items.addAll(list);
	}

	/**
	 * 位置超出列表(例如列表底部的加载更多)时返回 null
	 */
	public SearchBean getSearchBean(int position)
	{
		if (position < 0 || position >= items.size())
		{
			return null;
		}
		return items.get(position);
	}

	public SyncImageLoader getImageLoader()
	{
		return imageLoader;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getSearchBean(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = CalenderShowListAdapter.ViewHolder.inflateRow(context);
		}
		// The holder is read back from the row's tag, so rows must come from inflateRow for the
		// cast to find a ViewHolder.
		CalenderShowListAdapter.ViewHolder holder = (CalenderShowListAdapter.ViewHolder) convertView.getTag();

		SearchBean bean = items.get(position);
		imageLoader.loadImage(bean.getShowLogo(), holder.posterView, position);
		holder.nameText.setText(bean.getShowName());
		holder.venueText.setText(bean.getHallName() + " " + bean.getCityName());
		holder.dateText.setText(DateUtils.formatDatePair(bean.getShowTimeBeg(), bean.getShowTimeEnd(), "-", ""));
		holder.priceText.setText(PriceUtils.formatPricePair(bean.getMinPrice(), bean.getMaxPrice(),
				context.getText(R.string.price_specification_from),
				context.getText(R.string.price_specification_unit)));
		// The int is concatenated into a String because setText(int) would treat it as a resource
		// id.
		holder.indexText.setText("" + bean.getLikeCount());
		return convertView;
	}
}
