/*
 * Shows a numbered list of shows, each row with a poster, name, hall, start date and price range.
 * updateData supplies the shows and a parallel list of date strings matched by position, resets
 * the image loader and redraws; getView fills a row from both lists. The constructor attaches a
 * scroll listener built around this adapter to the list view.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.elife.utils.SyncImageLoader;
import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.ShowSimpleBean;
import com.tencent.showticket.utils.PriceUtils;

import java.util.ArrayList;

public class CalenderShowListAdapter extends BaseAdapter 
{
	private Context context = null;
	private ArrayList items = null;
	private ArrayList dates = null;
	SyncImageLoader imageLoader = null;
	ListView listView = null;
	
	/**
	 * 构造函数
	 */
	public CalenderShowListAdapter(Context context, ListView listView)
	{
		// The application context is kept so the adapter does not hold on to the context passed
		// in.
		this.context = context.getApplicationContext();
		this.items = new ArrayList();
		this.listView = listView;

		imageLoader = new SyncImageLoader();
		imageLoader.setImageMode(true);
		imageLoader.setBitmapCacheTime(AppConfig.CACHE.dayExpiryShow);
		
		// Instance field initializers run before the constructor body, so scrollListener is
		// already built here.
		this.listView.setOnScrollListener(scrollListener); 
	}
	
	private AbsListView.OnScrollListener scrollListener = new CalenderShowScrollListener(this);
	
	/**
	 * 更新数据
	 */
	public void updateData(ArrayList items, ArrayList dates)
	{
		// 判断数据是否合法
		if(null == items || null == dates)
		{
			// When either list is null nothing changes, and the old shows and dates stay.
			return;
		}
		
		// 设置新的演出数据列表
		this.items = items;
		
		// 重置图片下载器
		this.imageLoader.reset();
		
		// 设置日期数据
		this.dates = dates;
		
		// 通知Adapter改变体现数据
		notifyDataSetChanged();
	}

	/**
	 * 获取Item数量
	 */
	@Override
	public int getCount()
	{
		return items.size();
	}

	/**
	 * 获取Item数据
	 */
	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	/**
	 * 获取ItemId
	 */
	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	/**
	 * 获取指定位置View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 判断是否需要生成新的页面
		if (convertView == null) 
		{
			// 生成新的页面元素, 建立页面元素和数据对应
			convertView = ViewHolder.inflateRow(context);
		}
		// 获取已有页面元素
		CalenderShowListAdapter.ViewHolder holder = (CalenderShowListAdapter.ViewHolder) convertView.getTag();
		
		// 获取当前位置数据
		ShowSimpleBean showSimpleInfo = (ShowSimpleBean) items.get(position);
		// Row numbers start at 1: position 0 shows "1".
		holder.indexText.setText(String.valueOf(position+1));
		imageLoader.loadImage(showSimpleInfo.getPic(), holder.posterView, position);
		holder.nameText.setText(showSimpleInfo.getName());
		holder.venueText.setText(showSimpleInfo.getHall());
		
		try 
		{
			// Only the first five characters of the date are shown. A date shorter than five
			// characters, or a dates list shorter than the shows list, throws and is caught,
			// leaving whatever the row's date text already held.
			String startTime = ((String) dates.get(position)).substring(0, 5);
			holder.dateText.setText(startTime);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		holder.priceText.setText(PriceUtils.formatPriceRange(showSimpleInfo.getPrice(),
															context.getText(R.string.price_specification_from),
															context.getText(R.string.price_specification_unit)));	
		return convertView;
	}

/**
 * 演出日历Cell视图元素抽象
 */
public static class ViewHolder 
{
	public TextView indexText;
	public ImageView posterView;
	public TextView nameText;
	public TextView venueText;
	public TextView dateText;
	public TextView priceText;

	/**
	 * 生成一行(row_calendershow), 它的ViewHolder放在行的tag里
	 */
	static View inflateRow(Context context)
	{
		// Inflating with a null parent means the layout root's size parameters are not applied.
		View row = LayoutInflater.from(context).inflate(R.layout.row_calendershow, null);
		ViewHolder holder = new ViewHolder();
		holder.indexText = (TextView) row.findViewById(R.id.index);
		holder.posterView = (ImageView) row.findViewById(R.id.pic);
		holder.nameText = (TextView) row.findViewById(R.id.name);
		holder.venueText = (TextView) row.findViewById(R.id.city_venue);
		holder.dateText = (TextView) row.findViewById(R.id.date);
		holder.priceText = (TextView) row.findViewById(R.id.price);
		// getView relies on this tag to recover the holder when a row is recycled.
		row.setTag(holder);
		return row;
	}
}
}
