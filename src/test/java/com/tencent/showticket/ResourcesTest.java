package com.tencent.showticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Every layout inflates with the view classes it names. */
    @Test
    public void everyLayoutInflates() throws Exception {
        StringBuilder failed = new StringBuilder();
        for (Field field : R.layout.class.getFields()) {
            try {
                LayoutInflater.from(context).inflate(field.getInt(null), new FrameLayout(context), true);
            } catch (Exception e) {
                failed.append(field.getName()).append(": ").append(e.getCause() != null ? e.getCause() : e).append('\n');
            }
        }
        assertEquals("", failed.toString());
    }

    /** The literals in the code name the resources they mean, in both numbering schemes. */
    @Test
    public void numericIdsResolve() throws Exception {
        // MainNewActionReceiver finds the tab views that MainActivity fills by name
        assertEquals(0x7f080039, R.id.imgview_tabIcon);
        assertEquals(0x7f08003b, R.id.imgview_tabHint);
        // hex page titles and the named twins they are pushed and popped against
        assertEquals(R.string.app_ticket_detail, 0x7f0a0018);
        assertEquals(context.getString(R.string.xiao_u_login), context.getString(0x7f0a00fe));
        // decimal texts sit among the ids and carry their text
        assertEquals(context.getString(0x7f0a0064), context.getString(2131230820));
        assertEquals(context.getString(R.string.xiao_u_login), context.getString(2131230974));
        assertEquals(context.getString(R.string.customer_service_phone), context.getString(2131231000));
        // decimal view ids and layouts: the calendar popup and the address row
        FrameLayout popup = (FrameLayout) LayoutInflater.from(context).inflate(2130903060, null);
        assertNotNull(popup.findViewById(2131361882));
        assertTrue(LayoutInflater.from(context).inflate(2130903044, null).getId() == 2131361807);
    }

    /** In-app broadcasts pass between the two permissions the manifest declares and uses. */
    @Test
    public void broadcastsReachReceivers() {
        final Intent[] got = new Intent[1];
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                got[0] = intent;
            }
        }, new IntentFilter("com.tencent.showticket.HAVE_NEW_ACTION"), Manifest.permission.SEND_BROADCAST, null);
        context.sendBroadcast(new Intent("com.tencent.showticket.HAVE_NEW_ACTION"), Manifest.permission.RECEIVE_BROADCAST);
        ShadowLooper.idleMainLooper();
        assertNotNull(got[0]);
    }
}
