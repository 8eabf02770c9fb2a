package com.tencent.showticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.showticket.bean.TopicActionBean;
import com.tencent.showticket.data.ShowImageManager;

import java.util.ArrayList;

/**
 * 专题活动的Grid Adapter, 每格是活动的封面图, 两列
 */
public class TopicActionGridAdapter extends BaseAdapter
{
  private ShowImageManager imageManager;
  private Context context = null;
  private ArrayList actions = null;
  private int itemWidth;
  private int itemHeight;

  /**
   * paramInt is the grid's full width in pixels.
   */
  public TopicActionGridAdapter(Context paramContext, int paramInt)
  {
    this.context = paramContext;
    this.imageManager = new ShowImageManager(paramContext);
    this.actions = new ArrayList();
    this.itemWidth = paramInt / 2;
    this.itemHeight = (106 * this.itemWidth / 146);
  }

  public void setActions(ArrayList paramArrayList)
  {
    this.imageManager.reset();
    this.actions.clear();
    this.actions.addAll(paramArrayList);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.actions.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.actions.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ImageView localImageView = (ImageView)paramView;
    if (localImageView == null)
    {
      localImageView = new ImageView(this.context);
      localImageView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
    }
    TopicActionBean localTopicActionBean = (TopicActionBean)this.actions.get(paramInt);
    this.imageManager.loadImage(new TopicActionImageResponse(this), localTopicActionBean.getPicUrl(), localImageView);
    return localImageView;
  }
}
