package com.tencent.showticket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the poster and title views of one cell through the view tag.
 */
public class TopicDramaGridAdapter$ViewHolder
{
  public ImageView poster;
  public TextView title;
}
