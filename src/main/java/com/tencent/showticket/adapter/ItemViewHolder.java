/*
 * Plain holder of two LinearLayout and three TextView public fields, with no methods.
 */
package com.tencent.showticket.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder
{
  public LinearLayout infoLayout;
  public LinearLayout layout;
  public TextView infoView;
  public TextView extraView;
  public TextView titleView;
}
