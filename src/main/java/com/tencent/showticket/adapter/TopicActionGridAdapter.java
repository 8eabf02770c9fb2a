/*
 * Feeds a two-column grid with one ImageView per topic action, each cell half the grid width, and
 * loads each cell's picture from the action's URL through ShowImageManager. setActions replaces
 * the whole list and resets the image manager before the grid is told to redraw. getView reuses a
 * recycled cell when it gets one.
 */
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
   * gridWidth is the grid's full width in pixels.
   */
  public TopicActionGridAdapter(Context context, int gridWidth)
  {
    this.context = context;
    this.imageManager = new ShowImageManager(context);
    this.actions = new ArrayList();
    this.itemWidth = gridWidth / 2;
    // Keeps a 146:106 width-to-height ratio in integer math, multiplying before dividing so less
    // is lost: a 720 px grid gives cells 360 wide and 106*360/146 = 261 high, with the fraction
    // dropped.
    this.itemHeight = (106 * this.itemWidth / 146);
  }

  public void setActions(ArrayList actions)
  {
    this.imageManager.reset();
    this.actions.clear();
    // Copies the caller's items instead of keeping that list, so later changes to the caller's
    // list reach the grid only through another setActions call.
    this.actions.addAll(actions);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.actions.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.actions.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView imageView = (ImageView)convertView;
    if (imageView == null)
    {
      imageView = new ImageView(this.context);
      imageView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemHeight));
    }
    TopicActionBean action = (TopicActionBean)this.actions.get(position);
    this.imageManager.loadImage(new TopicActionImageResponse(this), action.getPicUrl(), imageView);
    return imageView;
  }
}
