/*
 * Writes a short text file under the update download name in the activity's files folder and
 * passes its path to UpdateTask.onDownloadFinished. It then checks that no activity was started
 * and that the latest dialog shows the download-failed string.
 */
package com.tencent.showticket.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.tencent.showticket.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A downloaded file is installed only when it is this app's package signed as this app;
 * anything else is refused with the download-failed dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateInstallTest
{
    @Test
    public void foreignDownloadIsNotInstalled() throws Exception
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(activity.getFilesDir(), "QQShowTicket_download.apk");
        Files.write(apk.toPath(), "not this app".getBytes("UTF-8"));

        new UpdateUtils.UpdateTask(activity).onDownloadFinished(apk.getPath());

        assertNull(shadowOf(activity).getNextStartedActivity());
        // getLatestAlertDialog gives the most recent dialog shown during the test, and its message
        // must be the failure text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.update_dialog_download_fail),
                shadowOf(dialog).getMessage().toString());
    }
}
