/*
 * Holds one level of the province, city and district picker as PCACell rows sorted by
 * ComparatorPCAData. setItems copies the given list into the adapter's own list and sorts that
 * copy, so row positions follow the sorted order rather than the source list. For that reason the
 * pick listeners look a picked name back up to find its index in the source data. getView shows
 * each cell's name.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.AddressCityBean;
import com.tencent.showticket.utils.ComparatorPCAData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择省市县ListView Adapter
 */
public class PCAAdapter extends BaseAdapter  
{
	private ArrayList items = null;
	private Context context = null;
	/**
	 * getView never reads this; the pick listeners set it, and ProvinceItemClickListener reads it
	 * back to choose the first city.
	 */
	private int selectedIndex = 0;
	
	/**
	 * 构造函数
	 */
	public PCAAdapter(Context context)
	{
		this.context = context.getApplicationContext();
		this.items = new ArrayList();
	}
	
	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) 
	{
		this.selectedIndex = selectedIndex;
	}
	/**
	 * 设置显示的列表
	 */
	public void setItems(ArrayList items)
	{
		// Clearing first means rows from a previous province or city never remain.
		this.items.clear();
		this.items.addAll(items);
		
		// 将获取的城市或县排序
		ComparatorPCAData comp = new ComparatorPCAData();
		Collections.sort(this.items, comp);
	}
	
	/**
	 * 获取指定项列表项
	 */
	public AddressCityBean.PCACell getItemAt(int position)
	{
		if(null == items)
		{
			return null;
		}
		else
		{
			return (AddressCityBean.PCACell)items.get(position);
		}
	}
	
	/**
	 * 获取Item数量
	 */
	public int getCount() 
	{
		return (null == items) ? 0 : this.items.size();
	}

	/**
	 * 获取指定位置数据
	 */
	public Object getItem(int position) 
	{
		return getItemAt(position);
	}

	/**
	 * 获取指定位置ItemID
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
		SingleTextHolder holder = null;
		View newView = convertView;
		
		if (newView == null) 
		{
			// Inflate view
			holder = new SingleTextHolder();
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Rows are inflated from textview_addressinfo and, when recycled, reuse the holder
			// stored in their tag.
			newView = inflater.inflate(R.layout.textview_addressinfo, null);			
			holder.textView = (TextView) newView.findViewById(R.id.address);
			newView.setTag(holder);
		} 
		else 
		{
			holder = (SingleTextHolder) convertView.getTag();
		}
		
		// 设置显示数据
		AddressCityBean.PCACell pcaCell = getItemAt(position);
		if(null != pcaCell)
		{
			holder.textView.setText(pcaCell.getName());
		}
		
		return newView;
	}
}
