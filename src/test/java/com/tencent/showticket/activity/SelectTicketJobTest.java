/*
 * Checks the select-ticket page of show 1001: its price range, the count stepper, the hand-off to
 * the order page or the sign-in page, and prices that are locked. open is the shared path: the
 * show's page, a tap on its ticket block, then the second of two dates and a wait for three
 * prices. Show 1009 checks a show whose ticket block has no price and does not lead on. Each test
 * starts from setUp and a new ScreenHost; only the first signs in.
 */
package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.QueryTicketCgiBean;
import com.tencent.showticket.data.ParserManager;
import com.tencent.showticket.utils.PriceUtils;
import com.tencent.showticket.view.PriceGirdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Date, price and count on the select-ticket page, reached from the ticket block of show
 * 1001's page (on sale: two sessions, prices 180/380/680).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTicketJobTest
{
    @Before
    public void setUp() throws Exception
    {
        // Resets the singletons and BackendServer before each ScreenHost is built.
        ScreenHost.prepare();
    }

    private SelectTicketActivity open(ScreenHost host) throws Exception
    {
        final ShowDetailActivity show = host.openShow(1001);
        // The range runs from the lowest price to the highest.
        assertEquals("¥180-680", show.titleView.getText().toString());
        ScreenHost.tap(show.buyLayout);
        final SelectTicketActivity page = (SelectTicketActivity) ScreenHost.top();
        // Waits for both sessions before tapping one, or the row would not exist.
        ScreenHost.waitFor(() -> page.dateAdapter != null && page.dateAdapter.getCount() == 2);
        ScreenHost.tapItem((ListView) page.findViewById(R.id.date_list), 1);
        // Choosing a date loads that session's prices, three here.
        ScreenHost.waitFor(() -> page.priceAdapter.getCount() == 3);
        return page;
    }

    @Test
    public void pickedTicketsGoToTheOrderPage() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        SelectTicketActivity page = open(host);

        ScreenHost.tapItem((PriceGirdView) page.findViewById(R.id.price_grid), 1);
        // One tap on count_prev moves the count to 3.
        ScreenHost.tap(page.findViewById(R.id.count_prev));
        assertEquals("3", page.countText.getText().toString());
        // The total is price times count: 38000 × 3 = 114000, formatted with the total prefix.
        assertEquals(PriceUtils.formatPriceWithPrefix(38000 * 3, page.getString(R.string.total_prefix)),
                ((TextView) page.findViewById(R.id.total_price)).getText().toString());

        ScreenHost.tap(page.findViewById(R.id.confirm_selected_count));
        assertTrue(host.top() instanceof ConfirmOrderActivity);
        Intent order = host.top().getIntent();
        assertEquals("1001,1", order.getStringExtra("sShowID"));
        // Date row 1 and price cell 1 reach the order page as these ids, with count 3 and price
        // 38000.
        assertEquals("100102,2", order.getStringExtra("sTicketsID"));
        assertEquals(3, order.getIntExtra("iNum", 0));
        assertEquals(38000, order.getIntExtra("ticket_price", 0));
    }

    @Test
    public void withoutSignInConfirmOpensTheSignInPage() throws Exception
    {
        ScreenHost host = new ScreenHost();
        // Nobody is signed in here, so confirming goes to LoginActivity instead.
        SelectTicketActivity page = open(host);
        ScreenHost.tapItem((PriceGirdView) page.findViewById(R.id.price_grid), 0);
        ScreenHost.tap(page.findViewById(R.id.confirm_selected_count));
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals(2, host.top().getIntent().getIntExtra("login_to_flag", 0));
    }

    @Test
    public void countStaysWithinOneToTwenty() throws Exception
    {
        SelectTicketActivity page = open(new ScreenHost());
        for (int i = 0; i < 25; i++)
        {
            // Twenty-five taps upward stop at 20.
            ScreenHost.tap(page.findViewById(R.id.count_prev));
        }
        assertEquals("20", page.countText.getText().toString());
        for (int i = 0; i < 25; i++)
        {
            // Twenty-five taps on count_next bring the count down and stop at 1.
            ScreenHost.tap(page.findViewById(R.id.count_next));
        }
        assertEquals("1", page.countText.getText().toString());
    }

    /** A show sold by online seat choice (1009): its ticket block says so without a price, and a tap stays. */
    @Test
    public void onlineSeatShowKeepsItsPage() throws Exception
    {
        ScreenHost host = new ScreenHost();
        final ShowDetailActivity show = host.openShow(1009);
        // The date line shows the online-seat text and the price line is hidden.
        assertEquals(show.getString(R.string.show_right_title), show.dateText.getText().toString());
        assertEquals(View.GONE, show.titleView.getVisibility());
        ScreenHost.tap(show.buyLayout);
        assertTrue(ScreenHost.top() == show);
    }

    @Test
    public void lockedPriceCannotBeChosen() throws Exception
    {
        SelectTicketActivity page = open(new ScreenHost());
        // The replacement answers flag 2 (locked) once a ticket is sold out; the 380 tickets of
        // the second session are.
        QueryTicketCgiBean reply = ParserManager.parseQueryTicketCgi("{\"ret\":\"0\",\"data\":{"
                + "\"100102,1\":{\"stock_num\":5,\"flag\":\"1\",\"ticket_price\":18000},"
                + "\"100102,2\":{\"stock_num\":0,\"flag\":\"2\",\"ticket_price\":38000}}}");
        // Feeds the parsed reply straight to the response handler, as if the page's stock query
        // had returned it.
        new QueryTicketResponse(page).onResponse(reply, 0, null, null);
        PriceGirdView grid = (PriceGirdView) page.findViewById(R.id.price_grid);

        ScreenHost.tapItem(grid, 1);
        // Tapping the locked cell leaves nothing selected and the price at 0.
        assertEquals(-1, page.priceAdapter.getSelectedIndex());
        assertEquals(0, page.ticketPrice);
        ScreenHost.tap(page.findViewById(R.id.confirm_selected_count));
        // With no price chosen, confirming keeps the page.
        assertTrue(ScreenHost.top() instanceof SelectTicketActivity);

        ScreenHost.tapItem(grid, 0);
        // The unlocked cell can still be chosen, and it sets its price.
        assertEquals(18000, page.ticketPrice);
    }
}
