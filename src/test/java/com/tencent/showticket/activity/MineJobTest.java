/*
 * Drives the Mine tab's blocks end to end through the page host. Each test builds a ScreenHost and
 * seeds the state it needs: an order posted to the local server's order endpoint, or collected
 * shows and stars saved through ShowTicketPreference. It then opens a page from a Mine block with
 * fromMine, taps through it, and checks the views, the dialogs, the server's stored orders or the
 * saved lists. ScreenHost.prepare in setUp runs before any host is built. fromMine ties each block
 * to the page it opens by finding, inside the tapped block, the title that was just pushed onto
 * ActivityManager.titleStack.
 */
package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * My tickets, order detail, collected shows and liked stars (the Mine tab showing the
 * account: LoginJobTest), signed in as 10001 (Alice) of the sign-in stand-in, on the
 * replacement's state and the stored lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest
{
    @Before
    public void setUp() throws Exception
    {
        // Every test relies on this running first; the tests only build hosts, sign in and seed
        // their own data.
        ScreenHost.prepare();
    }

    /** An unpaid order of 10001 in the replacement's state, placed through its order CGI. */
    private static JSONObject placeOrder(String lsKey) throws Exception
    {
        // Form-encoded body: uin and lskey identify the signed-in user, and the caller passes the
        // lskey from ScreenHost.signIn; showid, ticketsid and ticketnum choose what is ordered,
        // two tickets here.
        String body = "uin=10001&lskey=" + lsKey + "&showid=1001,1&ticketsid=100101,1&ticketnum=2"
                + "&mobile=13800000000&address=addr&username=x";
        // BackendServer.start(0) is used for the port it returns, which forms the local URL of the
        // order endpoint.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.start(0)
                + "/cgi-bin/yanchu/app/makeorder.fcg").openConnection();
        // doOutput must be set before getOutputStream, or the connection refuses to write a body;
        // writing one turns the request into a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream())
        {
            out.write(body.getBytes("UTF-8"));
        }
        // The "\\A" delimiter matches only at the start of input, so s.next() returns the whole
        // response as one token; its "data" object holds the new order, and the caller reads
        // iOrderID from it.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A"))
        {
            return new JSONObject(s.next()).getJSONObject("data");
        }
    }

    /** The user opens the Mine tab and taps one of its blocks; returns the page it opens. */
    static Activity fromMine(ScreenHost host, int block) throws Exception
    {
        // host.tab makes the Mine tab current and returns its page, so the search for the block
        // covers only that page's views.
        View view = host.tab(AppConfig.TAG.mineTag).findViewById(block);
        ScreenHost.tap(view);
        // The block is labelled with the title of the page it opens.
        java.util.ArrayList<View> label = new java.util.ArrayList<View>();
        // With FIND_VIEWS_WITH_TEXT this collects views in the tapped block whose text contains
        // the title now on top of titleStack; exactly one match ties the block to the page it
        // opened.
        view.findViewsWithText(label, (String) ActivityManager.titleStack.get(ActivityManager.titleStack.size() - 1),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, label.size());
        // Callers cast the page on top, so a block that opens the wrong page fails at the cast.
        return ScreenHost.top();
    }

    @Test
    public void myTicketsRepayOpensThePayPageUnpaid() throws Exception
    {
        ScreenHost host = new ScreenHost();
        // The order is placed before the tickets list opens, so the list loads it along with the
        // account's data.
        String orderId = placeOrder(ScreenHost.signIn().getLsKey()).getString("iOrderID");
        final MyBuyTicketsActivity list = (MyBuyTicketsActivity) fromMine(host, R.id.ms_avatar_layout);
        // Two cards are expected: the single paid order that orderDetailRewardIsClaimedOnce sees
        // alone, plus the new order at index 1, whose order-code view carries the order id as its
        // tag.
        ScreenHost.waitFor(() -> list.ticketsView != null && list.ticketsView.getChildCount() == 2);
        View card = list.ticketsView.getChildAt(1);
        assertEquals(orderId, card.findViewById(R.id.txv_order_code).getTag());

        ScreenHost.tap(card.findViewById(R.id.btn_order_repay));
        // Repay first shows a ProgressDialog while its request runs; once the latest dialog is no
        // longer one, the confirmation alert has taken its place.
        ScreenHost.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ScreenHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        WebView web = (WebView) ((HtmlPayActivity) host.top()).findViewById(R.id.html_pay_webview);
        // The pay page's WebView URL names the order and a token; the test then fetches that same
        // URL itself to read the page's answer.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/pay/tenpay.html?order=" + orderId + "&token="));
        // The billing stand-in answers unpaid: the order stays unpaid.
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A"))
        {
            assertTrue(s.next().contains("未支付"));
        }
        // Checked on the server's own order map, independently of the page text: paydate must
        // still be empty.
        assertEquals("", BackendServer.orders.get(orderId).getString("paydate"));
    }

    /** The data's paid order of a show now over: its reward is claimed from the order detail, once. */
    @Test
    public void orderDetailRewardIsClaimedOnce() throws Exception
    {
        ScreenHost host = new ScreenHost();
        // No order is placed here, so the list holds only the data's paid order, id 19001, as its
        // single card.
        ScreenHost.signIn();
        final MyBuyTicketsActivity list = (MyBuyTicketsActivity) fromMine(host, R.id.ms_avatar_layout);
        ScreenHost.waitFor(() -> list.ticketsView != null && list.ticketsView.getChildCount() == 1);
        ScreenHost.tap(list.ticketsView.getChildAt(0));
        final MyTicketsDetailActivity detail = (MyTicketsDetailActivity) host.top();
        ScreenHost.waitFor(() -> detail.order != null);
        assertEquals("4", detail.order.getStatus());
        assertEquals(detail.getString(R.string.exit_confirm_title),
                ((android.widget.TextView) detail.findViewById(R.id.td_cancel_button)).getText().toString());

        assertEquals("可领取返现2元", detail.refundText.getText().toString());
        // With the order loaded, payButton claims the reward; the wait polls the server's record
        // until its rewarded field becomes 1.
        ScreenHost.tap(detail.payButton);
        ScreenHost.waitFor(() -> BackendServer.orders.get("19001").getInt("rewarded") == 1);
        assertEquals(detail.getString(R.string.toast_reward_success), ScreenHost.toastText());
        // After the claim the button stays visible but disabled, and the refund text is still
        // shown.
        assertTrue(detail.payButton.isShown() && !detail.payButton.isEnabled() && detail.refundText.isShown());

        // Opened again, the claimed reward's button is greyed out: a tap sends nothing.
        ActivityManager.popBackPage();
        // Lets the back navigation finish before the same list object, now on top again, gets its
        // card tapped.
        ScreenHost.settle(10);
        ScreenHost.tap(list.ticketsView.getChildAt(0));
        final MyTicketsDetailActivity again = (MyTicketsDetailActivity) host.top();
        // Waits until the reloaded order reports the reward as received, so the tap below hits the
        // greyed button and not a page still loading.
        ScreenHost.waitFor(() -> again.order != null && again.order.getRewardReceived() == 1);
        ScreenHost.tap(again.payButton);
        // The progress dialog not showing after the tap means no request was started.
        assertFalse(again.progressDialog.isShowing());
    }

    /** One show collected, the user opens the collected shows from the Mine tab. */
    private static MyCollectShowActivity openCollected(ScreenHost host) throws Exception
    {
        // Saved before the page opens, so the collected list loads exactly this one entry; the
        // date uses the form yyyyMMddHHmmss.
        CollectShowBean show = new CollectShowBean();
        show.setId("1001");
        show.setPartId("1");
        show.setName("林一巡回演唱会");
        show.setDate("20991228193000");
        ShowTicketPreference.getInstance().addCollectShow(show);
        // The collected-shows page is reached from the ms_ticket_layout block; fromMine checks its
        // label against the pushed title.
        final MyCollectShowActivity page = (MyCollectShowActivity) fromMine(host, R.id.ms_ticket_layout);
        ScreenHost.waitFor(() -> page.collectView != null && page.collectView.getChildCount() == 1);
        return page;
    }

    @Test
    public void collectedShowsOpenAndRemove() throws Exception
    {
        ScreenHost host = new ScreenHost();
        final MyCollectShowActivity page = openCollected(host);
        java.util.ArrayList<View> date = new java.util.ArrayList<View>();
        // The stored 20991228193000 splits into 2099, 12, 28, 19, 30 and must render as
        // "2099-12-28 19:30", with the seconds dropped.
        page.collectView.findViewsWithText(date, "2099-12-28 19:30", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, date.size());

        // The header's action button turns the edit mode on.
        ScreenHost.tap(host.manager.findViewById(R.id.headerRefreshButton));
        // Tapped only after the header tap above has turned edit mode on.
        ScreenHost.tap(page.collectView.getChildAt(0).findViewById(R.id.order_delete_ign));
        ScreenHost.waitFor(() -> page.collectView.getChildCount() == 0);
        // Removal must clear the stored list as well as the view.
        assertTrue(ShowTicketPreference.getInstance().loadCollectShowList().isEmpty());
    }

    /** The last collected show uncollected on its own page: back on the list, the empty text. */
    @Test
    public void uncollectingTheLastShowLeavesTheEmptyText() throws Exception
    {
        ScreenHost host = new ScreenHost();
        final MyCollectShowActivity page = openCollected(host);
        ScreenHost.tap(page.collectView.getChildAt(0));
        final ShowDetailActivity detail = (ShowDetailActivity) host.top();
        // collectShowLayout is tapped only once detailBean is loaded, so the tap acts on this
        // show.
        ScreenHost.waitFor(() -> detail.detailBean != null);
        ScreenHost.tap(detail.collectShowLayout);
        // Sent through the host manager's onKeyDown, as a device back press is, which returns to
        // the collected list.
        host.manager.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        ScreenHost.settle(10);
        assertTrue(host.top() == page && page.loadView.isShown());
        // The empty-state text is the load view's second child.
        assertEquals("暂无内容", ((android.widget.TextView) page.loadView.getChildAt(1)).getText().toString());
    }

    @Test
    public void likedStarOpensItsShowsAndUnfollows() throws Exception
    {
        ScreenHost host = new ScreenHost();
        // The star carries one show with clickState false and a new count of 1; the test expects
        // hasNewStarShow to turn false only after that show is opened.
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
        // The card's first child is its header; tapping it makes the second child, which holds the
        // show list, visible.
        ScreenHost.tap(card.getChildAt(0));
        assertEquals(View.VISIBLE, card.getChildAt(1).getVisibility());
        android.widget.ListView shows = (android.widget.ListView) ((ViewGroup) card.getChildAt(1)).getChildAt(0);
        // Opening the star's show from the list clears the new-show mark.
        ScreenHost.tapItem(shows, 0);
        assertFalse(ShowTicketPreference.getInstance().hasNewStarShow());
        assertTrue(host.top() instanceof ShowDetailActivity);

        ActivityManager.popBackPage();
        ScreenHost.settle(10);
        // Back on the list, the header action button turns on edit mode; the first child of the
        // card header then removes the star.
        ScreenHost.tap(host.manager.findViewById(R.id.headerRefreshButton));
        ScreenHost.tap(((ViewGroup) card.getChildAt(0)).getChildAt(0));
        ScreenHost.waitFor(() -> page.starView.getChildCount() == 0);
        // Unfollowing must clear the stored star list as well as the view.
        assertTrue(ShowTicketPreference.getInstance().loadCollectStarList().isEmpty());
    }
}
