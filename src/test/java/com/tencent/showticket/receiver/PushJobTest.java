package com.tencent.showticket.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tencent.showticket.activity.ScreenHost;
import com.tencent.showticket.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A system broadcast starts the push service, which pulls the replacement's message and
 * shows it as a notification (at once inside its hours, else by alarm) that opens the show.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest
{
    @Test
    public void pulledMessageBecomesANotificationThatOpensTheShow() throws Exception
    {
        ScreenHost.prepare();
        Application app = RuntimeEnvironment.getApplication();

        new PushReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PushMessage.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(PushMessage.class, start).create();

        // Shown at once inside the message's hours, else an alarm brings it at their start.
        Intent shown = null;
        for (int i = 0; i < 100 && shown == null; i++)
        {
            Thread.sleep(100);
            for (Intent sent : shadowOf(app).getBroadcastIntents())
            {
                if ("com.tencent.showticket.NOTIFICATION_ACTION".equals(sent.getAction()))
                {
                    shown = sent;
                }
            }
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                    .getScheduledAlarms())
            {
                Intent at = shadowOf(alarm.operation).getSavedIntent();
                if ("com.tencent.showticket.NOTIFICATION_ACTION".equals(at.getAction()))
                {
                    shown = at;
                }
            }
        }
        assertNotNull(shown);
        new ShowNotifReceiver().onReceive(app, shown);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // Android 8 and later drop a notification whose channel does not exist.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("push_dest", -1));
        assertEquals(1001, open.getIntExtra("push_showid", -1));
    }
}
