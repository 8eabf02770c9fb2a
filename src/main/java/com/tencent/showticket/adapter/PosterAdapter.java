/*
 * Feeds a poster strip that appears endless: getCount reports Integer.MAX_VALUE, and each position
 * maps onto the poster list by remainder. Built rows are kept in a small cache of parallel
 * position and view lists, most recently used last, so scrolling back reuses a row without
 * reloading its image. When the cache is full the oldest row is dropped and its poster bitmap
 * recycled. release frees the image manager and every cached bitmap.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.WeekHotBean;
import com.tencent.showticket.data.ShowImageManager;

import java.util.ArrayList;

/**
 * 推荐演出海报列表Adapter
 */
public class PosterAdapter extends BaseAdapter 
{
	/**
	 * Upper bound on cached rows; building a new row beyond it evicts the oldest one.
	 */
	private final int maxViews =10;
	private ArrayList posters;
	private Context context;
	private ShowImageManager imageManager;
	/**
	 * positions and views are parallel: positions.get(i) is the adapter position shown by
	 * views.get(i).
	 */
	private ArrayList positions;
	private ArrayList views;

	/**
	 * 构造函数
	 */
	public PosterAdapter(Context context) 
	{	
		// 保存上下文
		this.context = context.getApplicationContext();
		
		// 创建图片下载器
		imageManager = new ShowImageManager(context);
		
		// 创建演出列表及缓存视图列表
		posters = new ArrayList();
		positions = new ArrayList(10);
		views = new ArrayList(10);
	}
	
	/**
	 * 回收一个View占用的资源
	 */
	private void recycleView(View v)
	{
		// 判断View是否合法
		if(null == v)
		{
			return;
		}
		
		// 获取ViewHolder数组
		PosterAdapter.ViewHolder holder = (PosterAdapter.ViewHolder) v.getTag();
		if (holder.posterImage == null)
		{
			return;
		}
		
		// 判断列表中用于显示的图片是否可回收
		if ((Boolean) holder.posterImage.getTag())
		{
			// 获取View的背景图
			BitmapDrawable bitmap = (BitmapDrawable) holder.posterImage.getBackground();
			if (bitmap != null)
			{
				// 获取View的显示图并销毁图片
				Bitmap image = bitmap.getBitmap();
				if (image != null && !image.isRecycled())
				{
					image.recycle();
					System.gc();
				}
			}
			
			// 清空View的背景图
			holder.posterImage.setBackgroundDrawable(null);
		}
	}
	
	/**
	 * 释放资源
	 */
	public void release() 
	{
		// 释放图片下载器资源
		if (imageManager != null) 
		{
			imageManager.release();
		}
		
		// 清空图片引用列表
		if (posters != null) 
		{
			posters.clear();
			posters = null;
		}
		
		// 清空位置列表
		if (positions != null)
		{
			positions.clear();
			positions = null;
		}
		
		// 清空View列表资源占用
		if (views != null)
		{
			for (int i = 0; i < views.size(); i++)
			{
				View v = (View)views.get(i);
				((PosterAdapter.ViewHolder) v.getTag()).posterImage.setTag(true);
				// Each cached view is marked recyclable first so that recycleView frees its
				// bitmap.
				recycleView(v);
			}
		}
	}

	/**
	 * 更新海报列表数据
	 */
	public void replacePosters(ArrayList posters) 
	{
		// 判断输入参数是否合法
		if (posters == null) 
		{
			return;
		}

		try
		{
			// 释放图片下载器占用的资源
			imageManager.reset();
	
			// 清空现有的图片引用列表
			this.posters.clear();
			this.positions.clear();
			// The cache is emptied along with the posters, since cached rows show images from the
			// old list.
			this.views.clear();
			
			// 添加新的图片引用列表
			this.posters.addAll(posters);
	
			// 显示新数据
			notifyDataSetChanged();
			
		} catch (Exception e)
		{
		}
	}

	/**
	 * 获取Item项数量
	 */
	public int getCount() 
	{
		// Reporting Integer.MAX_VALUE lets the strip scroll without end; getItem and getView wrap
		// the position.
		return Integer.MAX_VALUE;
	}

	/**
	 * 获取指定位置的数据
	 */
	public Object getItem(int position)
	{
		if (posters.size() == 0) 
		{
			return new WeekHotBean();
		}
		// Wraps the position; for example, with 3 posters, position 7 maps to 7 % 3 = 1.
		return posters.get(position % posters.size());
	}

	/**
	 * 获取ItemId
	 */
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * 获取指定位置视图
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PosterAdapter.ViewHolder holder;
		View rowView;
		
		// With no posters, a blank row is built on each call and is not cached.
		if (posters.size() == 0) 
		{
			// 如果列表中没有数据
			holder = new PosterAdapter.ViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.row_poster, null);
			holder.posterImage = (ImageView) rowView.findViewById(R.id.poster_image);
			holder.heatText = (TextView) rowView.findViewById(R.id.poster_heat);
		} 
		else 
		{
			// 如果列表中有数据则判断是否有缓存View
			if (positions.contains(position))
			{
				// 如果有缓存View则取View中数据
				int index = positions.indexOf(position);
				
				rowView = (View)views.get(index);
				holder = (PosterAdapter.ViewHolder)rowView.getTag();
				
				// Moving the hit to the end keeps the oldest entry at index 0, where eviction
				// takes it.
				positions.remove(index);
				views.remove(index);
				
				positions.add(position);
				views.add(rowView);				
			}
			else
			{
				// 如果没有缓存View则创建新的View
				holder = new PosterAdapter.ViewHolder();
				rowView = LayoutInflater.from(context).inflate(R.layout.row_poster, null);
				holder.posterImage = (ImageView) rowView.findViewById(R.id.poster_image);
				holder.posterImage.setTag(false);
				holder.heatText = (TextView) rowView.findViewById(R.id.poster_heat);
				rowView.setTag(holder);
				
				// 检查缓存View数量是否超标
				if(views.size() >= maxViews)
				{
					// 如果超标则移除最旧的缓存View
					View view = (View)views.get(0);
					positions.remove(0);
					views.remove(0);
					
					PosterAdapter.ViewHolder vh = (PosterAdapter.ViewHolder) view.getTag();
					vh.posterImage.setTag(true);
					
					// 清空View资源占用
					recycleView(view);
				}
				
				// 增加新的缓存
				positions.add(position);
				views.add(rowView);
				
				// 获取指定位置的数据对象
				WeekHotBean poster = (WeekHotBean) posters.get(position % posters.size());
	
				// 加载图片并设置热度数据
				holder.heatText.setText(String.valueOf(poster.getLikeCount()));
				// The image is loaded only when a row is first built; rows taken from the cache
				// keep the image already set.
				imageManager.loadImage(new PosterImageResponse(this), poster.getPicUrl(), holder.posterImage);
			}
		}
		return rowView;
	}

	/**
	 * 演出海报列表Cell视图元素抽象
	 */
	public static class ViewHolder 
	{
		ImageView posterImage;
		TextView heatText;
	}
}
