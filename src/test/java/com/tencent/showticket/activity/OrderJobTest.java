/*
 * Drives the address book, the order-confirmation page and the pay page of a started app through
 * ScreenHost, with BackendServer holding the addresses and orders behind it. Each test begins from
 * setUp, then builds a new ScreenHost, signs in and often seeds BackendServer.addresses before
 * opening a page. It then taps views and waits for the looper with waitFor or settle, and checks
 * widgets, toasts and what BackendServer stored. openOrder is the shared way onto
 * ConfirmOrderActivity, payDialogShown tells the pay dialog apart from the progress dialog, and
 * fetch reads a pay URL over HTTP.
 */
package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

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
 * Delivery addresses, confirming an order and paying for it, on the replacement's data
 * and state, signed in as 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest
{
    @Before
    public void setUp() throws Exception
    {
        // Resets the singletons and BackendServer for this test's Application before any
        // ScreenHost is built.
        ScreenHost.prepare();
        // Only the orders these tests place (not the data's order of a show now over).
        BackendServer.orders.clear();
    }

    /**
     * Taps a row of the latest alert dialog's list, here the province, city or district chooser
     * opened just before.
     */
    private static void pick(int index) throws InterruptedException
    {
        ScreenHost.tapItem(ShadowAlertDialog.getLatestAlertDialog().getListView(), index);
    }

    /**
     * The add path: the address list opens, and once its rows have loaded, confirmButton opens the
     * form, which is returned from the top of the page stack.
     */
    private AddressActivity openForm(ScreenHost host) throws Exception
    {
        final SelectAddressActivity list = (SelectAddressActivity) host.push(R.string.select_address,
                new Intent(host.manager, SelectAddressActivity.class));
        ScreenHost.waitFor(() -> list.addressView != null);
        ScreenHost.tap(list.findViewById(R.id.confirmButton));
        ScreenHost.settle(10);
        return (AddressActivity) host.top();
    }

    /**
     * Sets the four text fields directly rather than typing, so a test can swap one field at a
     * time.
     */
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
        // The region is set without the dialogs, so each case below differs from the valid entry
        // only in the one text field it breaks.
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
            ScreenHost.tap(form.findViewById(R.id.user_info_button));
            ScreenHost.settle(3);
            // Resolves the alert key to its string resource, so a failure message names the key
            // and the check compares the shown text.
            int id = form.getResources().getIdentifier(c[4], "string", form.getPackageName());
            assertEquals(c[4], form.getString(id), ScreenHost.toastText());
        }
        // Passes whether 10001 has no entry or an empty list: none of the refused forms may have
        // stored an address.
        assertFalse(BackendServer.addresses.containsKey("10001") && !BackendServer.addresses.get("10001").isEmpty());
    }

    @Test
    public void atMostTenAddresses() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        List<JSONObject> book = new ArrayList<JSONObject>();
        // Ten addresses, ids a0 to a9, fill the book before the list opens.
        for (int i = 0; i < 10; i++)
        {
            book.add(new JSONObject().put("id", "a" + i).put("name", "张三").put("mobile", "13800000000")
                    .put("postcode", "100080").put("ppid", "110101").put("telephone", "").put("address", "路" + i));
        }
        BackendServer.addresses.put("10001", book);
        final SelectAddressActivity list = (SelectAddressActivity) host.push(R.string.select_address,
                new Intent(host.manager, SelectAddressActivity.class));
        // Waits until all ten rows are drawn, so the tap on confirmButton sees the full book.
        ScreenHost.waitFor(() -> list.addressView != null && list.addressView.getChildCount() == 10);
        ScreenHost.tap(list.findViewById(R.id.confirmButton));
        ScreenHost.settle(5);
        // With ten addresses the add button opens no form: the list stays on top and a toast says
        // so.
        assertTrue(host.top() instanceof SelectAddressActivity);
        assertEquals(list.getString(R.string.toast_too_much_address), ScreenHost.toastText());
    }

    /**
     * Seeds one address for 10001 so the confirm page has one to load, then opens it for two
     * tickets at 18000 each. page.address is set once that load has come back.
     */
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
        // The address line starts with the seeded name and mobile.
        assertTrue(page.addressView.getText().toString().startsWith("张三 13800000000"));
        // 10001 is a green-diamond member: 5% of the 360 yuan comes back.
        ScreenHost.waitFor(() -> page.addressLayout.isShown());
        assertEquals("绿钻返现：18元", page.amountView.getText().toString());

        ScreenHost.tap(page.findViewById(R.id.confirm_submit));
        // Waits both for BackendServer to store the order and for the pay dialog itself; the
        // progress dialog shown while placing is an AlertDialog too.
        ScreenHost.waitFor(() -> BackendServer.orders.size() == 1 && payDialogShown());
        JSONObject order = BackendServer.orders.values().iterator().next();
        assertEquals(2, order.getInt("num"));
        // An empty paydate is how a stored order reads as unpaid.
        assertEquals("", order.getString("paydate"));

        // The dialog's positive button leads to HtmlPayActivity.
        ScreenHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ScreenHost.settle(10);
        HtmlPayActivity pay = (HtmlPayActivity) host.top();
        WebView web = (WebView) pay.findViewById(R.id.html_pay_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL carries the stored order's id and token, which ties the page to the order
        // BackendServer recorded.
        assertTrue(url, url.contains("order=" + order.getString("orderid") + "&token=" + order.getString("token")));
        assertTrue(url.contains("&login_key="));
        // The billing stand-in answers unpaid: the page leads nowhere and the order stays unpaid.
        assertTrue(fetch(url).contains("未支付"));
        // Fetching the page alone does not mark the order paid, and no page replaces the pay page.
        assertEquals("", order.getString("paydate"));
        assertTrue(host.top() instanceof HtmlPayActivity);
    }

    @Test
    public void paidOrderShowsTheSuccessPage() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        ConfirmOrderActivity page = openOrder(host);
        ScreenHost.tap(page.findViewById(R.id.confirm_submit));
        ScreenHost.waitFor(() -> payDialogShown());
        ScreenHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ScreenHost.settle(10);
        HtmlPayActivity pay = (HtmlPayActivity) host.top();
        WebView web = (WebView) pay.findViewById(R.id.html_pay_webview);

        // Set among the tests only: the billing stand-in answers paid and leads to the return page.
        BackendServer.paid = true;
        // With paid set, the fetched page carries a redirect to the return page.
        String body = fetch(shadowOf(web).getLastLoadedUrl());
        // Cuts the target out of the redirect: from just after "url=" (the +4 skips those four
        // characters) up to the closing quote before "></head>".
        String next = body.substring(body.indexOf("url=") + 4, body.indexOf("\"></head>"));
        // Robolectric's WebView only records loads, so the client is told the target page
        // finished, as a device's WebView would after following the redirect.
        shadowOf(web).getWebViewClient().onPageFinished(web, next);
        ScreenHost.settle(10);
        assertTrue(host.top() instanceof PaySuccessActivity);
        JSONObject order = BackendServer.orders.values().iterator().next();
        // Reaching the return page after paying has given the order a pay date.
        assertFalse(order.getString("paydate").isEmpty());
    }

    /**
     * From a show's page, with an address added and picked on the
     * way, to My tickets, signed in as 10002, who is not a member (the member block is hidden):
     * the picked region reaches the address list, the confirm page and the order.
     */
    @Test
    public void orderFromAShowWithANewAddressIsUnpaidInMyTickets() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn("10002", "654321", "Bob");
        final ShowDetailActivity show = host.openShow(1001);
        ScreenHost.tap(show.buyLayout);
        final SelectTicketActivity tickets = (SelectTicketActivity) host.top();
        // Waits for the session dates before checking the title.
        ScreenHost.waitFor(() -> tickets.dateAdapter != null && tickets.dateAdapter.getCount() > 0);
        String title = ((TextView) tickets.findViewById(R.id.title_text)).getText().toString();
        // The title is one date in yyyy-MM-dd form, or two joined by 至 for a span.
        assertTrue(title, title.matches("\\d{4}-\\d\\d-\\d\\d(至\\d{4}-\\d\\d-\\d\\d)?"));
        ScreenHost.tapItem((AdapterView<?>) tickets.findViewById(R.id.date_list), 0);
        ScreenHost.waitFor(() -> tickets.priceAdapter.getCount() > 0);
        ScreenHost.tapItem((AdapterView<?>) tickets.findViewById(R.id.price_grid), 0);
        ScreenHost.tap(tickets.findViewById(R.id.confirm_selected_count));
        final ConfirmOrderActivity order = (ConfirmOrderActivity) host.top();
        // addressLayout holds the member cashback shown for 10001 above; for 10002 it stays GONE.
        ScreenHost.waitFor(() -> order.addressView != null && order.addressLayout.getVisibility() == View.GONE);

        // confirm_back_button opens the address list.
        ScreenHost.tap(order.findViewById(R.id.confirm_back_button));
        final SelectAddressActivity list = (SelectAddressActivity) host.top();
        ScreenHost.waitFor(() -> list.addressView != null);
        // With no address yet, the list's button offers to add one.
        assertEquals("新增收货地址", list.confirmButton.getText().toString());
        ScreenHost.tap(list.findViewById(R.id.confirmButton));
        AddressActivity form = (AddressActivity) host.top();
        assertEquals("确定", ((TextView) form.findViewById(R.id.user_info_button)).getText().toString());
        fill(form, "张三", "13800000000", "中关村大街1号", "100080");
        // Picking row 0 in each of the province, city and district dialogs gives region 110101,
        // stored and shown as 北京, 北京市, 东城区.
        ScreenHost.tap(form.findViewById(R.id.user_info_area_province_layout));
        assertEquals("选择省份", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        pick(0);
        ScreenHost.tap(form.findViewById(R.id.user_info_area_city_layout));
        pick(0);
        ScreenHost.tap(form.findViewById(R.id.user_info_area_district_layout));
        pick(0);
        ScreenHost.tap(form.findViewById(R.id.user_info_button));
        // Saving returns to the same list instance, which now holds one row.
        ScreenHost.waitFor(() -> host.top() == list && list.addressView.getChildCount() == 1);
        JSONObject stored = BackendServer.addresses.get("10002").get(0);
        assertEquals("张三", stored.getString("name"));
        assertEquals("110101", stored.getString("ppid"));
        // The row's second line (id 2131361809, as DeliveryAddressView reads it).
        TextView row = (TextView) list.addressView.getChildAt(0).findViewById(2131361809);
        assertEquals("北京北京市东城区中关村大街1号 100080", row.getText().toString());

        // Tapping the row picks it and goes back to the same confirm page, now showing that
        // address.
        ScreenHost.tap(list.addressView.getChildAt(0));
        assertTrue(host.top() == order && order.address != null);
        assertTrue(order.addressView.isShown() && order.addressDetailView.isShown());
        assertEquals("张三 13800000000", order.addressView.getText().toString());
        assertEquals("北京北京市东城区中关村大街1号", order.addressDetailView.getText().toString());

        ScreenHost.tap(order.findViewById(R.id.confirm_submit));
        ScreenHost.waitFor(() -> payDialogShown());
        // The negative button leaves the order unpaid yet still opens HtmlPayActivity.
        ScreenHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(host.top() instanceof HtmlPayActivity);
        JSONObject placed = BackendServer.orders.values().iterator().next();
        assertEquals("张三", placed.getString("username"));
        assertEquals("北京", placed.getString("province"));
        assertEquals("北京市", placed.getString("city"));
        assertEquals("东城区", placed.getString("area"));
        assertEquals("中关村大街1号", placed.getString("address"));
        assertEquals("", placed.getString("paydate"));

        // The user goes back to the tabs with the back key, then opens My tickets.
        while (ActivityManager.activityIds.size() > 1)
        {
            // Each back key closes one page; the loop ends once only the root page is left.
            host.manager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            ScreenHost.settle(5);
        }
        // Opens My tickets from the avatar layout on the mine tab.
        final MyBuyTicketsActivity mine = (MyBuyTicketsActivity) MineJobTest.fromMine(host, R.id.ms_avatar_layout);
        ScreenHost.waitFor(() -> mine.ticketsView != null && mine.ticketsView.getChildCount() == 1);
        // The row's order-code view keeps the order id as its tag.
        assertEquals(placed.getString("orderid"), mine.ticketsView.getChildAt(0).findViewById(R.id.txv_order_code).getTag());
        // An unpaid order shows the repay button.
        assertEquals(View.VISIBLE, mine.ticketsView.getChildAt(0).findViewById(R.id.btn_order_repay).getVisibility());

        // Its detail shows the unpaid badge and the total, and pays through the pay page.
        ScreenHost.tap(mine.ticketsView.getChildAt(0));
        final MyTicketsDetailActivity detail = (MyTicketsDetailActivity) host.top();
        ScreenHost.waitFor(() -> detail.order != null);
        // The detail shows both the show image and the discount text for this order.
        assertTrue(detail.showImage.isShown() && detail.discountText.isShown());
        ScreenHost.tap(detail.payButton);
        ScreenHost.waitFor(() -> payDialogShown());
        ScreenHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        String url = shadowOf((WebView) host.top().findViewById(R.id.html_pay_webview)).getLastLoadedUrl();
        // Paying from the detail opens the pay page for the same order.
        assertTrue(url, url.contains("order=" + placed.getString("orderid") + "&token="));
    }

    /** The pay dialog, not the progress dialog shown while the order is placed. */
    private static boolean payDialogShown()
    {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A progress dialog is an AlertDialog as well, so it is excluded; the dialog must also
        // still be showing.
        return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing();
    }

    private static String fetch(String url) throws Exception
    {
        // The \A delimiter makes the whole response a single token.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A"))
        {
            // An empty body has no token, so the result is an empty string.
            return s.hasNext() ? s.next() : "";
        }
    }
}
