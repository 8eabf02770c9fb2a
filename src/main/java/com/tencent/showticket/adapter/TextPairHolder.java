/*
 * Plain holder with two public TextView fields and no methods.
 */
package com.tencent.showticket.adapter;

import android.widget.TextView;

class TextPairHolder
{
  public TextView firstText;
  public TextView secondText;
}
