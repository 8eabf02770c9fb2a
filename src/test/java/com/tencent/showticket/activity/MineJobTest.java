package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectShowBean;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.bean.CollectStarShowBean;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * B6-B10: my tickets, order detail, collected shows and liked stars (the Mine tab showing the
 * account: LoginJobTest), signed in as 10001 (Alice) of the sign-in stand-in, on the
 * replacement's state and the stored lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest
{
    @Before
    public void setUp() throws Exception
    {
        ScreenHost.prepare();
    }

    /** An unpaid order of 10001 in the replacement's state, placed through its order CGI. */
    private static JSONObject placeOrder(String lsKey) throws Exception
    {
        String body = "uin=10001&lskey=" + lsKey + "&showid=1001,1&ticketsid=100101,1&ticketnum=2"
                + "&mobile=13800000000&address=addr&username=x";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.start(0)
                + "/cgi-bin/yanchu/app/makeorder.fcg").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream())
        {
            out.write(body.getBytes("UTF-8"));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A"))
        {
            return new JSONObject(s.next()).getJSONObject("data");
        }
    }

    /** The user opens the Mine tab and taps one of its blocks; returns the page it opens. */
    static Activity fromMine(ScreenHost host, int block) throws Exception
    {
        host.tab(AppConfig.TAG.mineTag).findViewById(block).performClick();
        ScreenHost.settle(10);
        return ScreenHost.top();
    }

    @Test
    public void myTicketsListTheUnpaidOrderAndItsDetail() throws Exception
    {
        ScreenHost host = new ScreenHost();
        String orderId = placeOrder(ScreenHost.signIn().getLsKey()).getString("iOrderID");
        final MyBuyTicketsActivity list = (MyBuyTicketsActivity) fromMine(host, R.id.ms_avatar_layout);
        ScreenHost.waitFor(() -> list.ticketsView != null && list.ticketsView.getChildCount() == 1);
        View card = list.ticketsView.getChildAt(0);
        assertEquals(orderId, card.findViewById(R.id.txv_order_code).getTag());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_order_repay).getVisibility());

        card.performClick();
        ScreenHost.settle(10);
        final MyTicketsDetailActivity detail = (MyTicketsDetailActivity) host.top();
        ScreenHost.waitFor(() -> detail.order != null);
        assertEquals("1", detail.order.getStatus());
        assertEquals(View.VISIBLE, detail.payButton.getVisibility());
        assertEquals(1, ((Integer) detail.payButton.getTag()).intValue());
    }

    @Test
    public void collectedShowsOpenAndRemove() throws Exception
    {
        ScreenHost host = new ScreenHost();
        CollectShowBean show = new CollectShowBean();
        show.setId("1001");
        show.setPartId("1");
        show.setName("林一巡回演唱会");
        show.setDate("20991228193000");
        ShowTicketPreference.getInstance().addCollectShow(show);
        final MyCollectShowActivity page = (MyCollectShowActivity) fromMine(host, R.id.ms_ticket_layout);
        ScreenHost.waitFor(() -> page.collectView != null && page.collectView.getChildCount() == 1);

        page.collectView.setEditMode(2);
        page.collectView.getChildAt(0).findViewById(R.id.order_delete_ign).performClick();
        ScreenHost.waitFor(() -> page.collectView.getChildCount() == 0);
        assertTrue(ShowTicketPreference.getInstance().loadCollectShowList().isEmpty());
    }

    @Test
    public void likedStarOpensItsShowsAndUnfollows() throws Exception
    {
        ScreenHost host = new ScreenHost();
        CollectStarBean star = new CollectStarBean();
        star.setStarId("501");
        star.setStarName("林一");
        star.setNewCount(1);
        CollectStarShowBean show = new CollectStarShowBean();
        show.setId("1001");
        show.setPartId("1");
        show.setName("林一巡回演唱会");
        show.setTime("20991228193000");
        show.setClickState(false);
        star.addShow(show);
        ShowTicketPreference.getInstance().addCollectStar(star);
        final MyLikeStarActivity page = (MyLikeStarActivity) fromMine(host, R.id.ms_star_layout);
        ScreenHost.waitFor(() -> page.starView != null && page.starView.getChildCount() == 1);

        ViewGroup card = (ViewGroup) page.starView.getChildAt(0);
        card.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, card.getChildAt(1).getVisibility());
        android.widget.ListView shows = (android.widget.ListView) ((ViewGroup) card.getChildAt(1)).getChildAt(0);
        shows.performItemClick(null, 0, 0);
        assertFalse(ShowTicketPreference.getInstance().hasNewStarShow());
        ScreenHost.settle(10);
        assertTrue(host.top() instanceof ShowDetailActivity);

        ActivityManager.popBackPage();
        ScreenHost.settle(10);
        page.starView.showEditMode();
        ((ViewGroup) card.getChildAt(0)).getChildAt(0).performClick();
        ScreenHost.waitFor(() -> page.starView.getChildCount() == 0);
        assertTrue(ShowTicketPreference.getInstance().loadCollectStarList().isEmpty());
    }
}
