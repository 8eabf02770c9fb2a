/*
 * Holds the shows of one category for the list. setShowList keeps only the shows of the current
 * showType, so setShowType has to be called before setShowList. A type set later has no effect
 * until the list is set again. The constructor attaches a ShowSetScrollListener, given this
 * adapter, to the list view. getView fills rows shared with CalenderShowListAdapter.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tencent.elife.utils.SyncImageLoader;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.ShowSimpleBean;
import com.tencent.showticket.utils.DateUtils;
import com.tencent.showticket.utils.PriceUtils;
import com.tencent.showticket.utils.TypeUtils;

import java.util.ArrayList;

/**
 * 演出列表(按分类)的Adapter, 分类 0 表示全部
 */
public class ShowSetListAdapter extends BaseAdapter
{
	private Context context = null;
	private ArrayList<ShowSimpleBean> shows = new ArrayList<ShowSimpleBean>();
	private int showType = 0;
	SyncImageLoader imageLoader = null;
	ListView listView = null;

	public ShowSetListAdapter(Context context, ListView listView)
	{
		this.context = context.getApplicationContext();
		this.listView = listView;
		imageLoader = new SyncImageLoader();
		imageLoader.setImageMode(true);
		imageLoader.setBitmapCacheTime(AppConfig.CACHE.dayExpiryShow);
		// The adapter installs the list's scroll listener itself, replacing any listener set
		// earlier.
		this.listView.setOnScrollListener(new ShowSetScrollListener(this));
	}

	/**
	 * 位置超出列表时返回 null
	 */
	public ShowSimpleBean getShow(int position)
	{
		if (position < 0 || position >= shows.size())
		{
			return null;
		}
		return shows.get(position);
	}

	/**
	 * 只留下当前分类的演出
	 */
	public void setShowList(ArrayList<ShowSimpleBean> list)
	{
		shows.clear();
		// Resetting the loader with each new list keeps it matched to the rows.
		imageLoader.reset();
		// A null list throws a NullPointerException in this loop.
		for (ShowSimpleBean show : list)
		{
			// Type 0 keeps every show. Any other type keeps only the shows whose type name
			// matches.
			if (showType == 0 || isOfType(show, showType))
			{
				shows.add(show);
			}
		}
	}

	public void clearShowList()
	{
		shows.clear();
		imageLoader.reset();
	}

	public void setShowType(int typeId)
	{
		showType = typeId;
	}

	/**
	 * 演出的类型名称和分类 id 对应的名称相同
	 */
	private static boolean isOfType(ShowSimpleBean show, int typeId)
	{
		String typeName = TypeUtils.lookup(typeId);
		// An id that lookup does not know gives null, so no show matches it and the filtered list
		// comes out empty.
		return typeName != null && typeName.equals(show.getTypeName());
	}

	@Override
	public int getCount()
	{
		return shows.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getShow(position);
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
		CalenderShowListAdapter.ViewHolder holder = (CalenderShowListAdapter.ViewHolder) convertView.getTag();

		ShowSimpleBean show = shows.get(position);
		// The poster load is keyed by row position, matching how rows are recycled.
		imageLoader.loadImage(show.getPic(), holder.posterView, position);
		holder.nameText.setText(show.getName());
		holder.venueText.setText(show.getHall());
		holder.dateText.setText(DateUtils.formatSimpleRange(show.getDate(), "-", ""));
		holder.priceText.setText(PriceUtils.formatPriceRange(show.getPrice(),
				context.getText(R.string.price_specification_from),
				context.getText(R.string.price_specification_unit)));
		// 喜欢的人数, 收藏广播会更新它
		holder.indexText.setText("" + show.getLikeCount());
		return convertView;
	}
}
