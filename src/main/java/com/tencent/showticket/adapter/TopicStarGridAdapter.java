package com.tencent.showticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.showticket.bean.TopicStarBean;
import com.tencent.showticket.data.ShowImageManager;

import java.util.ArrayList;

/**
 * Grid of square star cells with three display modes that control the cell count and the last
 * cell.
 */
public class TopicStarGridAdapter extends BaseAdapter
{
  /**
   * MODE_MORE caps the grid at eight cells. MODE_DEFAULT and MODE_FULL show every star.
   */
  public static int MODE_DEFAULT = 0;
  public static int MODE_MORE = 1;
  public static int MODE_FULL = 2;
  private ShowImageManager imageManager;
  private Context context = null;
  private LayoutInflater inflater;
  private ArrayList stars = null;
  private int itemSize;
  private int mode = 0;

  /**
   * paramInt is the grid's full width in pixels. Cell size is computed once here.
   */
  public TopicStarGridAdapter(Context paramContext, int paramInt)
  {
    this.context = paramContext;
    this.imageManager = new ShowImageManager(paramContext);
    this.inflater = LayoutInflater.from(this.context);
    this.stars = new ArrayList();
    // four square columns: the grid width minus paddings and the three gaps
    this.itemSize = ((paramInt - 2 * this.context.getResources().getDimensionPixelSize(2131165216) - 2 * this.context.getResources().getDimensionPixelSize(2131165217) - 3 * this.context.getResources().getDimensionPixelSize(2131165218)) / 4);
  }

  public int getMode()
  {
    return this.mode;
  }

  /**
   * Changing the mode refreshes the grid, because the cell count depends on it.
   */
  public void setMode(int paramInt)
  {
    this.mode = paramInt;
    notifyDataSetChanged();
  }

  /**
   * Mode and data are replaced together, so a single refresh covers both.
   */
  public void setStars(ArrayList paramArrayList, int paramInt)
  {
    this.mode = paramInt;
    this.imageManager.reset();
    this.stars.clear();
    this.stars.addAll(paramArrayList);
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
    // MODE_MORE always reports 8 cells, whatever the list size. Cells 0 to 6 read stars from the
    // list, so it needs at least seven stars.
    if (this.mode == MODE_MORE)
      return 8;
    if (this.mode == MODE_FULL)
      return this.stars.size();
    return this.stars.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.stars.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TopicStarGridAdapter.ViewHolder localViewHolder;
    if (paramView == null)
    {
      localViewHolder = new TopicStarGridAdapter.ViewHolder();
      paramView = this.inflater.inflate(2130903055, null);
      // Cells are square, itemSize on each side.
      paramView.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
      localViewHolder.avatar = ((ImageView)paramView.findViewById(2131361854));
      localViewHolder.nameText = ((TextView)paramView.findViewById(2131361855));
      localViewHolder.moreText = ((TextView)paramView.findViewById(2131361856));
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (TopicStarGridAdapter.ViewHolder)paramView.getTag();
    }
    if ((this.stars != null) && (this.stars.size() != 0))
    {
      // in MODE_MORE the eighth cell is a "more" label instead of a star
      if ((this.mode == MODE_MORE) && (paramInt == 7))
      {
        // The label is set on every bind of this cell, so it stays correct after recycling.
        localViewHolder.moreText.setText(this.context.getString(2131231024));
        localViewHolder.moreText.setVisibility(0);
      }
      else
      {
        TopicStarBean localTopicStarBean = (TopicStarBean)this.stars.get(paramInt);
        // Hidden for star cells, so a recycled "more" cell does not keep its label.
        localViewHolder.moreText.setVisibility(8);
        this.imageManager.loadImage(new TopicStarImageResponse(this), localTopicStarBean.getStarImg(), localViewHolder.avatar);
        localViewHolder.nameText.setText(localTopicStarBean.getStarName());
      }
    }
    return paramView;
  }

/**
 * One star cell's views. moreText is visible only on the "more" cell.
 */
public static class ViewHolder
{
  public ImageView avatar;
  public TextView nameText;
  public TextView moreText;
}
}
