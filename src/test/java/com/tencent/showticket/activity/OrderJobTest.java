package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import backend.BackendServer;

import com.tencent.showticket.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * B2-B4: delivery addresses, confirming an order and paying for it, on the replacement's data
 * and state, signed in as 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest
{
    @Before
    public void setUp() throws Exception
    {
        ScreenHost.prepare();
    }

    private static void pick(int index)
    {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private AddressActivity openForm(ScreenHost host) throws Exception
    {
        final SelectAddressActivity list = (SelectAddressActivity) host.push(R.string.select_address,
                new Intent(host.manager, SelectAddressActivity.class));
        ScreenHost.waitFor(() -> list.addressView != null);
        list.findViewById(R.id.confirmButton).performClick();
        ScreenHost.settle(10);
        return (AddressActivity) host.top();
    }

    private void fill(AddressActivity form, String name, String phone, String address, String zip)
    {
        form.nameEdit.setText(name);
        form.phoneEdit.setText(phone);
        form.detailEdit.setText(address);
        form.zipEdit.setText(zip);
    }

    @Test
    public void addressFormRefusesBadFields() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        AddressActivity form = openForm(host);
        form.selectedArea = "110101";
        String[][] cases = {
            {"", "13800000000", "中关村大街1号", "100080", "alert_input_name"},
            {"张三李四王五", "13800000000", "中关村大街1号", "100080", "alert_name_invalid"},
            {"张三", "1380000000", "中关村大街1号", "100080", "alert_phone_invalid"},
            {"张三", "1380000000a", "中关村大街1号", "100080", "alert_phone_invalid"},
            {"张三", "13800000000", "123456789012345678901234567890123", "100080", "alert_address_invalid"},
            {"张三", "13800000000", "中关村大街1号", "10008", "alert_zip_invalid"},
        };
        for (String[] c : cases)
        {
            fill(form, c[0], c[1], c[2], c[3]);
            form.findViewById(R.id.user_info_button).performClick();
            ScreenHost.settle(3);
            int id = form.getResources().getIdentifier(c[4], "string", form.getPackageName());
            assertEquals(c[4], form.getString(id), ScreenHost.toastText());
        }
        assertFalse(BackendServer.addresses.containsKey("10001") && !BackendServer.addresses.get("10001").isEmpty());
    }

    @Test
    public void atMostTenAddresses() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        List<JSONObject> book = new ArrayList<JSONObject>();
        for (int i = 0; i < 10; i++)
        {
            book.add(new JSONObject().put("id", "a" + i).put("name", "张三").put("mobile", "13800000000")
                    .put("postcode", "100080").put("ppid", "110101").put("telephone", "").put("address", "路" + i));
        }
        BackendServer.addresses.put("10001", book);
        final SelectAddressActivity list = (SelectAddressActivity) host.push(R.string.select_address,
                new Intent(host.manager, SelectAddressActivity.class));
        ScreenHost.waitFor(() -> list.addressView != null && list.addressView.getChildCount() == 10);
        list.findViewById(R.id.confirmButton).performClick();
        ScreenHost.settle(5);
        assertTrue(host.top() instanceof SelectAddressActivity);
        assertEquals(list.getString(R.string.toast_too_much_address), ScreenHost.toastText());
    }

    private ConfirmOrderActivity openOrder(ScreenHost host) throws Exception
    {
        List<JSONObject> book = new ArrayList<JSONObject>();
        book.add(new JSONObject().put("id", "1").put("name", "张三").put("mobile", "13800000000")
                .put("postcode", "100080").put("ppid", "110101").put("telephone", "").put("address", "中关村大街1号"));
        BackendServer.addresses.put("10001", book);
        Intent intent = new Intent(host.manager, ConfirmOrderActivity.class);
        intent.putExtra("sShowID", "1001,1");
        intent.putExtra("sTicketsID", "100101,1");
        intent.putExtra("iNum", 2);
        intent.putExtra("ticket_price", 18000);
        intent.putExtra("show_name", "林一巡回演唱会");
        intent.putExtra("show_hall", "hall");
        intent.putExtra("show_time", "20261228193000");
        final ConfirmOrderActivity page = (ConfirmOrderActivity) host.push(R.string.page_confirm_order, intent);
        ScreenHost.waitFor(() -> page.address != null);
        return page;
    }

    @Test
    public void placedOrderIsUnpaidAndOpensThePayPage() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        ConfirmOrderActivity page = openOrder(host);
        assertTrue(page.addressView.getText().toString().startsWith("张三 13800000000"));

        page.findViewById(R.id.confirm_submit).performClick();
        ScreenHost.waitFor(() -> BackendServer.orders.size() == 1 && payDialogShown());
        JSONObject order = BackendServer.orders.values().iterator().next();
        assertEquals(2, order.getInt("num"));
        assertEquals("", order.getString("paydate"));

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenHost.settle(10);
        HtmlPayActivity pay = (HtmlPayActivity) host.top();
        WebView web = (WebView) pay.findViewById(R.id.html_pay_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("order=" + order.getString("orderid") + "&token=" + order.getString("token")));
        assertTrue(url.contains("&login_key="));
        // The billing stand-in answers unpaid: the page leads nowhere and the order stays unpaid.
        assertTrue(fetch(url).contains("未支付"));
        assertEquals("", order.getString("paydate"));
        assertTrue(host.top() instanceof HtmlPayActivity);
    }

    @Test
    public void paidOrderShowsTheSuccessPage() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        ConfirmOrderActivity page = openOrder(host);
        page.findViewById(R.id.confirm_submit).performClick();
        ScreenHost.waitFor(() -> payDialogShown());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenHost.settle(10);
        HtmlPayActivity pay = (HtmlPayActivity) host.top();
        WebView web = (WebView) pay.findViewById(R.id.html_pay_webview);

        // Set among the tests only: the billing stand-in answers paid and leads to the return page.
        BackendServer.paid = true;
        String body = fetch(shadowOf(web).getLastLoadedUrl());
        String next = body.substring(body.indexOf("url=") + 4, body.indexOf("\"></head>"));
        shadowOf(web).getWebViewClient().onPageFinished(web, next);
        ScreenHost.settle(10);
        assertTrue(host.top() instanceof PaySuccessActivity);
        JSONObject order = BackendServer.orders.values().iterator().next();
        assertFalse(order.getString("paydate").isEmpty());
    }

    /**
     * Issue 12 as a whole, and B2: from a show's page, with an address added and picked on the
     * way, to My tickets.
     */
    @Test
    public void orderFromAShowWithANewAddressIsUnpaidInMyTickets() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        Intent intent = new Intent(host.manager, ShowDetailActivity.class);
        intent.putExtra("show_id", 1001);
        intent.putExtra("partner_id", 1);
        final ShowDetailActivity show = (ShowDetailActivity) host.push(R.string.activity_show_detail, intent);
        ScreenHost.waitFor(() -> show.detailBean != null);
        show.infoLayout.performClick();
        ScreenHost.settle(10);
        final SelectTicketActivity tickets = (SelectTicketActivity) host.top();
        ScreenHost.waitFor(() -> tickets.dateAdapter != null && tickets.dateAdapter.getCount() > 0);
        ((android.widget.ListView) tickets.findViewById(R.id.date_list)).performItemClick(null, 0, 0);
        ScreenHost.waitFor(() -> tickets.priceAdapter.getCount() > 0);
        ((com.tencent.showticket.view.PriceGirdView) tickets.findViewById(R.id.price_grid)).performItemClick(null, 0, 0);
        tickets.findViewById(R.id.confirm_selected_count).performClick();
        ScreenHost.settle(10);
        final ConfirmOrderActivity order = (ConfirmOrderActivity) host.top();
        ScreenHost.waitFor(() -> order.addressView != null);

        order.findViewById(R.id.confirm_back_button).performClick();
        ScreenHost.settle(10);
        final SelectAddressActivity list = (SelectAddressActivity) host.top();
        ScreenHost.waitFor(() -> list.addressView != null);
        list.findViewById(R.id.confirmButton).performClick();
        ScreenHost.settle(10);
        AddressActivity form = (AddressActivity) host.top();
        fill(form, "张三", "13800000000", "中关村大街1号", "100080");
        form.findViewById(R.id.user_info_area_province_layout).performClick();
        pick(0);
        form.findViewById(R.id.user_info_area_city_layout).performClick();
        pick(0);
        form.findViewById(R.id.user_info_area_district_layout).performClick();
        pick(0);
        form.findViewById(R.id.user_info_button).performClick();
        ScreenHost.waitFor(() -> host.top() == list && list.addressView.getChildCount() == 1);
        JSONObject stored = BackendServer.addresses.get("10001").get(0);
        assertEquals("张三", stored.getString("name"));
        assertEquals(form.selectedArea, stored.getString("ppid"));
        list.addressView.getChildAt(0).performClick();
        Intent picked = null;
        for (Intent i : shadowOf(host.manager.getApplication()).getBroadcastIntents())
        {
            if ("com.tencent.showticket.SELECT_ADDRESS".equals(i.getAction()))
            {
                picked = i;
            }
        }
        assertEquals("张三", picked.getStringExtra("delivery_username"));
        assertEquals("13800000000", picked.getStringExtra("delivery_mobile"));
        ScreenHost.settle(10);
        assertTrue(host.top() == order && order.address != null);

        order.findViewById(R.id.confirm_submit).performClick();
        ScreenHost.waitFor(() -> payDialogShown());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ScreenHost.settle(10);
        assertTrue(host.top() instanceof HtmlPayActivity);
        JSONObject placed = BackendServer.orders.values().iterator().next();
        assertEquals("张三", placed.getString("username"));
        assertEquals("", placed.getString("paydate"));

        final MyBuyTicketsActivity mine = (MyBuyTicketsActivity) MineJobTest.fromMine(host, R.id.ms_avatar_layout);
        ScreenHost.waitFor(() -> mine.ticketsView != null && mine.ticketsView.getChildCount() == 1);
        assertEquals(placed.getString("orderid"), mine.ticketsView.getChildAt(0).findViewById(R.id.txv_order_code).getTag());
        assertEquals(android.view.View.VISIBLE,
                mine.ticketsView.getChildAt(0).findViewById(R.id.btn_order_repay).getVisibility());
    }

    /** The pay dialog, not the progress dialog shown while the order is placed. */
    private static boolean payDialogShown()
    {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing();
    }

    private static String fetch(String url) throws Exception
    {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A"))
        {
            return s.hasNext() ? s.next() : "";
        }
    }
}
