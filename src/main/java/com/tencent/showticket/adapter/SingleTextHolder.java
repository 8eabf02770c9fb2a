/*
 * Plain holder with one public TextView field and no methods.
 */
package com.tencent.showticket.adapter;

import android.widget.TextView;

class SingleTextHolder
{
  public TextView textView;
}
