/*
 * Backs a four-column grid of square star cells, each an avatar and a name, in one of three modes.
 * MODE_MORE reports eight cells and turns the eighth into a more label; the other modes show every
 * star. setStars stores the mode, resets the image manager and copies the list before refreshing,
 * while setMode only changes the mode and refreshes. getView loads each avatar through a
 * TopicStarImageResponse, which falls back to a default image.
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
import com.tencent.showticket.bean.TopicStarBean;
import com.tencent.showticket.data.ShowImageManager;

import java.util.ArrayList;

public class TopicStarGridAdapter extends BaseAdapter
{
  public static int MODE_DEFAULT = 0;
  public static int MODE_MORE = 1;
  public static int MODE_FULL = 2;
  private ShowImageManager imageManager;
  private Context context = null;
  private LayoutInflater inflater;
  private ArrayList stars = null;
  private int itemSize;
  /**
   * Starts at 0, the value of MODE_DEFAULT.
   */
  private int mode = 0;

  /**
   * gridWidth is the grid's full width in pixels. Cell size is computed once here.
   */
  public TopicStarGridAdapter(Context context, int gridWidth)
  {
    this.context = context;
    this.imageManager = new ShowImageManager(context);
    this.inflater = LayoutInflater.from(this.context);
    this.stars = new ArrayList();
    // four square columns: the grid width minus paddings and the three gaps
    this.itemSize = ((gridWidth - 2 * this.context.getResources().getDimensionPixelSize(R.dimen.topic_side_padding) - 2 * this.context.getResources().getDimensionPixelSize(R.dimen.topic_star_inner_padding) - 3 * this.context.getResources().getDimensionPixelSize(R.dimen.topic_star_spacing)) / 4);
  }

  public int getMode()
  {
    return this.mode;
  }

  public void setMode(int mode)
  {
    this.mode = mode;
    notifyDataSetChanged();
  }

  public void setStars(ArrayList stars, int mode)
  {
    this.mode = mode;
    this.imageManager.reset();
    this.stars.clear();
    this.stars.addAll(stars);
    notifyDataSetChanged();
  }

  public void release()
  {
    if (this.imageManager != null)
      this.imageManager.release();
  }

  @Override
  public int getCount()
  {
    // In MODE_MORE the count is 8 whatever the list size, and positions 0 to 6 are read from the
    // list, so at least seven stars are needed.
    if (this.mode == MODE_MORE)
      return 8;
    if (this.mode == MODE_FULL)
      return this.stars.size();
    return this.stars.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.stars.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TopicStarGridAdapter.ViewHolder holder;
    if (convertView == null)
    {
      holder = new TopicStarGridAdapter.ViewHolder();
      convertView = this.inflater.inflate(R.layout.topic_star_grid_item, null);
      // Cells are square, with itemSize on both sides.
      convertView.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
      holder.avatar = ((ImageView)convertView.findViewById(2131361854));
      holder.nameText = ((TextView)convertView.findViewById(2131361855));
      holder.moreText = ((TextView)convertView.findViewById(2131361856));
      convertView.setTag(holder);
    }
    else
    {
      holder = (TopicStarGridAdapter.ViewHolder)convertView.getTag();
    }
    // With no stars nothing is bound, even in MODE_MORE, where the eight cells stay as inflated.
    if ((this.stars != null) && (this.stars.size() != 0))
    {
      // in MODE_MORE the eighth cell is a "more" label instead of a star
      if ((this.mode == MODE_MORE) && (position == 7))
      {
        holder.moreText.setText(this.context.getString(2131231024));
        holder.moreText.setVisibility(View.VISIBLE);
      }
      else
      {
        TopicStarBean star = (TopicStarBean)this.stars.get(position);
        // A reused cell may have been the more cell, so the label is hidden again.
        holder.moreText.setVisibility(View.GONE);
        this.imageManager.loadImage(new TopicStarImageResponse(this), star.getStarImg(), holder.avatar);
        holder.nameText.setText(star.getStarName());
      }
    }
    return convertView;
  }

public static class ViewHolder
{
  public ImageView avatar;
  public TextView nameText;
  public TextView moreText;
}
}
