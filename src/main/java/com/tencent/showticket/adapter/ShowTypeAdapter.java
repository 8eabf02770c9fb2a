/*
 * Supplies category names to a Gallery as text cells. Each newly created cell is also added to
 * itemViews, which lets resetTextColor recolour every cell ever created, including those scrolled
 * off screen.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.tencent.showticket.R;

import java.util.ArrayList;

/**
 * 演出分类选择条的Adapter, 每一项是一个分类名称
 */
public class ShowTypeAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<String> typeNames = new ArrayList<String>();
	private ArrayList<TextView> itemViews = new ArrayList<TextView>();

	public ShowTypeAdapter(Context context)
	{
		this.context = context;
	}

	public void setTypeNames(ArrayList<String> names)
	{
		typeNames.clear();
		// The names are copied into the adapter's own list. A null argument makes addAll throw.
		typeNames.addAll(names);
		notifyDataSetChanged();
	}

	/**
	 * 恢复所有分类文字的默认颜色
	 */
	public void resetTextColor()
	{
		for (TextView view : itemViews)
		{
			// The same colour that getView gives a new cell.
			view.setTextColor(Color.parseColor("#FF28221E"));
		}
	}

	@Override
	public int getCount()
	{
		return typeNames.size();
	}

	@Override
	public Object getItem(int position)
	{
		return typeNames.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView item = (TextView) convertView;
		if (item == null)
		{
			// Only new cells are set up and recorded. A recycled cell keeps any colour applied to
			// it until resetTextColor is called.
			item = new TextView(context);
			item.setId(R.id.type_item);
			item.setGravity(Gravity.CENTER);
			// setPadding takes pixels.
			item.setPadding(20, 10, 20, 10);
			item.setTextColor(Color.parseColor("#FF28221E"));
			item.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			itemViews.add(item);
		}
		item.setText(typeNames.get(position));
		return item;
	}
}
