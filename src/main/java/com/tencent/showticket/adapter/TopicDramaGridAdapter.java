/*
 * Backs a two-column grid of drama cells, each a poster and a name. setDramas resets the image
 * manager and copies in the new list before refreshing. getView inflates a fixed-size cell or
 * reuses its tagged ViewHolder, then loads the poster through a TopicDramaImageResponse that shows
 * the image or a default.
 */
package com.tencent.showticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.TopicDramaBean;
import com.tencent.showticket.data.ShowImageManager;

import java.util.ArrayList;

public class TopicDramaGridAdapter extends BaseAdapter
{
  private ShowImageManager imageManager;
  private Context context = null;
  private LayoutInflater inflater;
  private ArrayList dramas = null;
  private int itemWidth;
  private int itemHeight;

  /**
   * gridWidth is the grid's full width in pixels. Cell size is computed once here and is not
   * recomputed if the grid later changes width.
   */
  public TopicDramaGridAdapter(Context context, int gridWidth)
  {
    this.context = context;
    this.imageManager = new ShowImageManager(context);
    this.inflater = LayoutInflater.from(this.context);
    this.dramas = new ArrayList();
    // two columns: the grid width minus paddings and the gap between columns
    this.itemWidth = ((gridWidth - 2 * this.context.getResources().getDimensionPixelSize(R.dimen.topic_side_padding) - 2 * this.context.getResources().getDimensionPixelSize(R.dimen.topic_drama_inner_padding) - this.context.getResources().getDimensionPixelSize(R.dimen.topic_drama_spacing)) / 2);
    // Height follows a 146 by 106 width to height ratio with integer division, so a 336 px wide
    // cell is 106 * 336 / 146 = 243 px tall.
    this.itemHeight = (106 * this.itemWidth / 146);
  }

  public void release()
  {
    if (this.imageManager != null)
      this.imageManager.release();
  }

  public void setDramas(ArrayList dramas)
  {
    // A null argument throws at addAll after the old items are already cleared. Later changes to
    // the caller's list are not seen here.
    this.imageManager.reset();
    this.dramas.clear();
    this.dramas.addAll(dramas);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.dramas.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.dramas.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Position serves as the id, so ids don't follow an item after setDramas.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TopicDramaGridAdapter.ViewHolder holder;
    if (convertView == null)
    {
      holder = new TopicDramaGridAdapter.ViewHolder();
      convertView = this.inflater.inflate(R.layout.topic_drama_grid_item, null);
      convertView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
      holder.poster = ((ImageView)convertView.findViewById(2131361852));
      holder.title = ((TextView)convertView.findViewById(2131361853));
      convertView.setTag(holder);
    }
    else
    {
      holder = (TopicDramaGridAdapter.ViewHolder)convertView.getTag();
    }
    if ((this.dramas != null) && (this.dramas.size() != 0))
    {
      TopicDramaBean drama = (TopicDramaBean)this.dramas.get(position);
      this.imageManager.loadImage(new TopicDramaImageResponse(this), drama.getPicUrl(), holder.poster);
      holder.title.setText(drama.getName());
    }
    return convertView;
  }

/**
 * Cached child views of a cell, kept as its tag.
 */
public static class ViewHolder
{
  public ImageView poster;
  public TextView title;
}
}
