package com.tencent.showticket.utils;

import android.content.Context;

final class ShowUpdateRunnable
  implements Runnable
{
  final boolean forced;
  final Context context;
  
  ShowUpdateRunnable(Context paramContext, boolean paramBoolean)
  {
    this.context = paramContext;
    this.forced = paramBoolean;
  }
  
  @Override
  public void run()
  {
    // Dialog type 1 takes the forced flag, boxed, as its only argument.
    UpdateUtils.showUpdateDialog(this.context, 1, new Object[] { Boolean.valueOf(this.forced) });
  }
}
