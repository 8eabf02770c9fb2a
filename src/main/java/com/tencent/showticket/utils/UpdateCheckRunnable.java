/*
 * Runnable that decides whether to show the update dialog of kind 0 for a version. It compares the
 * time since the last stored upgrade alert with a fixed interval and logs the elapsed time, the
 * force flag and whether the check was manual.
 */
package com.tencent.showticket.utils;

import android.content.Context;

import com.tencent.elife.utils.L;
import com.tencent.showticket.ShowTicketPreference;

final class UpdateCheckRunnable
  implements Runnable
{
  final boolean autoCheck;
  final Context context;
  final UpdateUtils.AppVersion version;
  
  UpdateCheckRunnable(UpdateUtils.AppVersion version, boolean autoCheck, Context context)
  {
    this.version = version;
    this.autoCheck = autoCheck;
    this.context = context;
  }
  
  @Override
  public void run()
  {
    long lastAlertTime = ShowTicketPreference.getInstance().getLastAlertUpgradeTime();
    // This is elapsed milliseconds. For example, three days is 259200000, which is below
    // 604800000, so an automatic check for a version that isn't forced shows nothing; this method
    // never writes the alert time itself.
    long sinceLastAlert = System.currentTimeMillis() - lastAlertTime;
    StringBuilder logText = new StringBuilder().append("upgrade interval time:").append(sinceLastAlert).append(" ").append(this.version.isForceUpgrade()).append(" ");
    L.D("UpdateUtils", logText.append(!this.autoCheck).toString());
    // Forced upgrade, more than a week since the last alert, or a manual check
    if ((this.version.isForceUpgrade()) || (sinceLastAlert > 604800000L) || (!this.autoCheck)) {
      UpdateUtils.showUpdateDialog(this.context, 0, new Object[] { this.version });
    }
  }
}
