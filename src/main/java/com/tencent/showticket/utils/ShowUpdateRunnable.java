/*
 * Runnable that opens the update dialog of kind 1, passing the forced flag boxed as the single
 * extra argument.
 */
package com.tencent.showticket.utils;

import android.content.Context;

final class ShowUpdateRunnable
  implements Runnable
{
  final boolean forced;
  final Context context;
  
  ShowUpdateRunnable(Context context, boolean forced)
  {
    this.context = context;
    this.forced = forced;
  }
  
  @Override
  public void run()
  {
    UpdateUtils.showUpdateDialog(this.context, 1, new Object[] { Boolean.valueOf(this.forced) });
  }
}
