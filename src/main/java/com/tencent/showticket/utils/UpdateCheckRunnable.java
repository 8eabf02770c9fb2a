package com.tencent.showticket.utils;

import android.content.Context;

import com.tencent.elife.utils.L;
import com.tencent.showticket.ShowTicketPreference;

/**
 * Decides whether the update dialog appears for a fetched version. A manual check always shows it,
 * so only automatic checks are rate-limited.
 */
final class UpdateCheckRunnable
  implements Runnable
{
  final boolean autoCheck;
  final Context context;
  final UpdateUtils.AppVersion version;
  
  UpdateCheckRunnable(UpdateUtils.AppVersion paramAppVersion, boolean paramBoolean, Context paramContext)
  {
    this.version = paramAppVersion;
    this.autoCheck = paramBoolean;
    this.context = paramContext;
  }
  
  @Override
  public void run()
  {
    long l1 = ShowTicketPreference.getInstance().getLastAlertUpgradeTime();
    // Milliseconds since the stored last-alert time. The week test below compares against
    // 604800000 ms, which is 7 × 24 × 3600 × 1000.
    long l2 = System.currentTimeMillis() - l1;
    StringBuilder localStringBuilder = new StringBuilder().append("upgrade interval time:").append(l2).append(" ").append(this.version.isForceUpgrade()).append(" ");
    L.D("UpdateUtils", localStringBuilder.append(!this.autoCheck).toString());
    // Forced upgrade, more than a week since the last alert, or a manual check
    if ((this.version.isForceUpgrade()) || (l2 > 604800000L) || (!this.autoCheck)) {
      // Dialog type 0 takes the version as its only argument.
      UpdateUtils.showUpdateDialog(this.context, 0, new Object[] { this.version });
    }
  }
}
