package com.tencent.showticket.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that marks an update task as cancelled and removes its notification.
 */
class UpdateCancelReceiver
  extends BroadcastReceiver
{
  final UpdateUtils.UpdateTask task;
  
  UpdateCancelReceiver(UpdateUtils.UpdateTask task)
  {
    this.task = task;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    // The flag is set before cancel is called, so the task sees the cancellation even if cancel
    // throws; any such exception is swallowed.
    this.task.cancelled = true;
    try
    {
      this.task.notificationManager.cancel(2131230966);
      return;
    }
    catch (Exception e)
    {
      return;
    }
  }
}
