/*
 * Dialog click listener that starts an UpdateTask with the version's APK URL and the stored URL as
 * its two string arguments. It does this whichever button was pressed, because which is ignored.
 */
package com.tencent.showticket.utils;

import android.content.Context;
import android.content.DialogInterface;

final class UpdateConfirmListener
  implements DialogInterface.OnClickListener
{
  final String url;
  final Context context;
  final UpdateUtils.AppVersion version;
  
  UpdateConfirmListener(Context context, UpdateUtils.AppVersion version, String url)
  {
    this.context = context;
    this.version = version;
    this.url = url;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    new UpdateUtils.UpdateTask(this.context).execute(new String[] { this.version.getApkUrl(), this.url });
  }
}
