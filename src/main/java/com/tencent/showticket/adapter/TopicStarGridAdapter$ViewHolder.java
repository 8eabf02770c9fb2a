package com.tencent.showticket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One star cell's views. moreText is visible only on the "more" cell.
 */
public class TopicStarGridAdapter$ViewHolder
{
  public ImageView avatar;
  public TextView nameText;
  public TextView moreText;
}
