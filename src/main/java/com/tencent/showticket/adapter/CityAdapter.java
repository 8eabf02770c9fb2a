/*
 * Builds the city picker list from fetched city data: a header, four fixed hot cities, a second
 * header, then every other city sorted with ComparatorCity. setCities rebuilds the row list and
 * stores the code of the current city. getView draws header rows as titles and city rows as names,
 * showing a status mark on the row whose city id equals that code. getItem returns CityListItem
 * rows, and their isHeader flag tells the two kinds apart.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.CityDataBean;
import com.tencent.showticket.utils.ComparatorCity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 城市选择列表Adapter
 */
public class CityAdapter extends BaseAdapter  
{
	private Context context = null;
	private ArrayList items = null;
	/**
	 * Compared against each row's cityId in getView to decide which row shows the status view.
	 */
	private int selectedCode = 0;		// 目前选择城市编码
	
	/**
	 * 构造函数
	 */
	public CityAdapter(Context context)
	{
		this.context = context.getApplicationContext();
		this.items = new ArrayList();
	}

	/**
	 * 获取ListView项
	 */
	public CityAdapter.CityListItem getListItem(int position)
	{
		return (CityAdapter.CityListItem)items.get(position);
	}
	
	/**
	 * 设置城市列表
	 */
	public void setCities(ArrayList cities, int code) 
	{
		// 获取默认城市
		selectedCode = code;
		
		// 清除原有的列表项目
		this.items.clear();
		
		// 增加热点城市和其他城市标题项
		ArrayList hotCities = new ArrayList();
		// Hot cities start with id 0 and get their real id only if the fetched list has a city
		// with the same name.
		hotCities.add(new CityAdapter.CityListItem(context.getString(R.string.hot_city_beijing), "beijing", 0));
		hotCities.add(new CityAdapter.CityListItem(context.getString(R.string.hot_city_shanghai), "shanghai", 0));
		hotCities.add(new CityAdapter.CityListItem(context.getString(R.string.hot_city_guangzhou), "guangzhou", 0));
		hotCities.add(new CityAdapter.CityListItem(context.getString(R.string.hot_city_shenzhen), "shenzhen", 0));
		ArrayList otherCities = new ArrayList();

		// 将获得的城市加入到城市列表中
		for(int i = 0; i < cities.size(); i++)
		{
			String name = ((CityDataBean)cities.get(i)).getCityName();
			// The first pinyin letter, upper-cased, plus a dash prefixes the shown name; for
			// example, pinyin "chengdu" puts "C-" before the name. An empty pinyin makes substring
			// throw.
			String pinyin = ((CityDataBean)cities.get(i)).getPinyin().substring(0, 1).toUpperCase() + "-";
			int cityId = ((CityDataBean)cities.get(i)).getCityId();

			// 将城市添加到列表中
			if(name.equals(context.getString(R.string.hot_city_beijing)))
			{
				((CityAdapter.CityListItem)hotCities.get(0)).cityId = cityId;
			}
			else if(name.equals(context.getString(R.string.hot_city_shanghai)))
			{
				((CityAdapter.CityListItem)hotCities.get(1)).cityId = cityId;
			}
			else if(name.equals(context.getString(R.string.hot_city_guangzhou)))
			{
				((CityAdapter.CityListItem)hotCities.get(2)).cityId = cityId;
			}
			else if(name.equals(context.getString(R.string.hot_city_shenzhen)))
			{
				((CityAdapter.CityListItem)hotCities.get(3)).cityId = cityId;
			}
			else
			{				
				// 将其他城市添加到数组中
				otherCities.add(new CityAdapter.CityListItem(pinyin + name, ((CityDataBean)cities.get(i)).getPinyin(), cityId));
			}
		}
		
		// 将其他城市排序
		Collections.sort(otherCities, new ComparatorCity());
		
		// 组合完成的城市列表		
		items.add(new CityAdapter.CityListItem(context.getString(R.string.city_hot_head)));
		items.addAll(hotCities);
		items.add(new CityAdapter.CityListItem(context.getString(R.string.city_other_head)));
		// With n other cities the list has n + 6 rows: the hot cities sit at positions 1 to 4 and
		// the others start at position 6.
		items.addAll(otherCities);
	}
	
	public int getCount() 
	{
		return this.items.size();
	}

	public Object getItem(int itemid) 
	{
		return getListItem(itemid);
	}

	public long getItemId(int position) 
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ItemViewHolder holder = null;
		View newView = convertView;
		
		if (newView == null) 
		{
			// Inflate view
			holder = new ItemViewHolder();
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			newView = inflater.inflate(R.layout.row_city, null);
			
			// Find elements
			holder.layout = (LinearLayout) newView.findViewById(R.id.layout_head);
			holder.titleView = (TextView) newView.findViewById(R.id.title);
			holder.infoLayout = (LinearLayout) newView.findViewById(R.id.layout_info);
			holder.infoView = (TextView) newView.findViewById(R.id.content);
			holder.extraView = (TextView) newView.findViewById(R.id.status);

			newView.setTag(holder);
		} 
		else 
		{
			// Recycled rows come back with the holder stored in their tag, so headers and cities
			// share one layout.
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		// 显示城市列表项数据
		CityAdapter.CityListItem item = getListItem(position);
		// Both sections are switched on every call because a recycled row may last have shown the
		// other kind.
		if(item.isHeader)
		{
			holder.layout.setVisibility(View.VISIBLE);
			holder.infoLayout.setVisibility(View.GONE);
			holder.titleView.setText(item.title);
		}
		else
		{
			holder.layout.setVisibility(View.GONE);
			holder.infoLayout.setVisibility(View.VISIBLE);
			holder.infoView.setText(item.name);
			// If no row's id matches the code, no status view is shown.
			if(item.cityId == selectedCode)
			{
				holder.extraView.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.extraView.setVisibility(View.GONE);
			}
		}
		
		return newView;
	}

	/**
	 * 城市列表ITEM抽象
	 */
	public static class CityListItem	
	{
		public String title = null;
		public String name = null;
		public String pinyin = null;
		public int cityId = 0;
		public boolean isHeader = false;
		
		/**
		 * Header rows carry only a title; name, pinyin and cityId stay at their defaults.
		 */
		public CityListItem(String title)
		{
			this.title = title;
			this.isHeader = true;
		}
		
		public CityListItem(String name, String pinyin, int cityId)
		{
			this.name = name;
			this.pinyin= pinyin;
			this.cityId = cityId;
		}
	}
}
