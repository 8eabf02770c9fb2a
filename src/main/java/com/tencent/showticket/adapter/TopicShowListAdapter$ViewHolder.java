package com.tencent.showticket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one show row's views, so rebinding skips findViewById.
 */
public class TopicShowListAdapter$ViewHolder
{
  ImageView posterView;
  TextView nameText;
  TextView priceText;
  TextView statusText;
  TextView infoText;
  TextView dateText;
  TextView countText;

  public TopicShowListAdapter$ViewHolder()
  {
  }
}
