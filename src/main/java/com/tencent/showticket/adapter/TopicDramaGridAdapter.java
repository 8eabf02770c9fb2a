package com.tencent.showticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.showticket.bean.TopicDramaBean;
import com.tencent.showticket.data.ShowImageManager;

import java.util.ArrayList;

/**
 * Grid adapter for drama posters. Every cell gets the same fixed size, computed from the grid
 * width passed to the constructor.
 */
public class TopicDramaGridAdapter extends BaseAdapter
{
  private ShowImageManager imageManager;
  private Context context = null;
  private LayoutInflater inflater;
  private ArrayList dramas = null;
  private int itemWidth;
  private int itemHeight;

  /**
   * paramInt is the grid's full width in pixels. Cell size is computed once here and is not
   * recomputed if the grid later changes width.
   */
  public TopicDramaGridAdapter(Context paramContext, int paramInt)
  {
    this.context = paramContext;
    this.imageManager = new ShowImageManager(paramContext);
    this.inflater = LayoutInflater.from(this.context);
    this.dramas = new ArrayList();
    // two columns: the grid width minus paddings and the gap between columns
    this.itemWidth = ((paramInt - 2 * this.context.getResources().getDimensionPixelSize(2131165216) - 2 * this.context.getResources().getDimensionPixelSize(2131165219) - this.context.getResources().getDimensionPixelSize(2131165220)) / 2);
    // Height keeps a 146:106 ratio, truncated by integer math. For example, width 292 gives 106 *
    // 292 / 146 = 212.
    this.itemHeight = (106 * this.itemWidth / 146);
  }

  /**
   * Hands cleanup to the image manager, the only resource this adapter holds.
   */
  public void release()
  {
    if (this.imageManager != null)
      this.imageManager.release();
  }

  /**
   * The image manager is reset before the data is swapped. Items are copied into the adapter's own
   * list, so later changes to the caller's list are not seen. A null list throws.
   */
  public void setDramas(ArrayList paramArrayList)
  {
    this.imageManager.reset();
    this.dramas.clear();
    this.dramas.addAll(paramArrayList);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.dramas.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.dramas.get(paramInt);
  }

  /**
   * The id is only the position, so ids do not stay with an item across setDramas.
   */
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TopicDramaGridAdapter.ViewHolder localViewHolder;
    if (paramView == null)
    {
      localViewHolder = new TopicDramaGridAdapter.ViewHolder();
      paramView = this.inflater.inflate(2130903053, null);
      // Fixed layout params size every cell to itemWidth by itemHeight, whatever the inflated
      // layout declares.
      paramView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
      localViewHolder.poster = ((ImageView)paramView.findViewById(2131361852));
      localViewHolder.title = ((TextView)paramView.findViewById(2131361853));
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (TopicDramaGridAdapter.ViewHolder)paramView.getTag();
    }
    if ((this.dramas != null) && (this.dramas.size() != 0))
    {
      TopicDramaBean localTopicDramaBean = (TopicDramaBean)this.dramas.get(paramInt);
      // A fresh response object is used for each bind. A failed load leaves the default poster
      // background.
      this.imageManager.loadImage(new TopicDramaImageResponse(this), localTopicDramaBean.getPicUrl(), localViewHolder.poster);
      localViewHolder.title.setText(localTopicDramaBean.getName());
    }
    return paramView;
  }

/**
 * Caches the poster and title views of one cell through the view tag.
 */
public static class ViewHolder
{
  public ImageView poster;
  public TextView title;
}
}
