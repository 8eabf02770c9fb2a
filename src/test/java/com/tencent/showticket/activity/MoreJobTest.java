package com.tencent.showticket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import backend.BackendServer;

import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * B11-B13: share to Weibo, feedback and the More page, signed in as 10001, on the
 * replacement's state.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobTest
{
    @Before
    public void setUp() throws Exception
    {
        ScreenHost.prepare();
    }

    private MoreActivity openMore(ScreenHost host) throws Exception
    {
        host.tab(AppConfig.TAG.mineTag);
        host.manager.findViewById(R.id.headerFavoriteButton).performClick();
        ScreenHost.settle(10);
        return (MoreActivity) ScreenHost.top();
    }

    private void send(ScreenHost host)
    {
        host.manager.findViewById(R.id.headerRefreshButton).performClick();
    }

    @Test
    public void feedbackIsStored() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        openMore(host).findViewById(R.id.more_share_btn).performClick();
        ScreenHost.settle(10);
        FeedBackActivity page = (FeedBackActivity) host.top();
        ((EditText) page.findViewById(R.id.feed_back_edit)).setText("选座很方便");
        int before = BackendServer.feedback.size();
        send(host);
        ScreenHost.waitFor(() -> BackendServer.feedback.size() == before + 1);
        assertEquals("选座很方便", BackendServer.feedback.get(before).get("content"));
        ScreenHost.waitFor(() -> !(host.top() instanceof FeedBackActivity));
        assertEquals(page.getString(R.string.wt_ogc_feedback_succees), ShadowToast.getTextOfLatestToast());
        assertEquals("", ShowTicketPreference.getInstance().getFeedbackParams());
    }

    @Test
    public void failedFeedbackShowsFailureAndIsSentLater() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        openMore(host).findViewById(R.id.more_share_btn).performClick();
        ScreenHost.settle(10);
        FeedBackActivity page = (FeedBackActivity) host.top();

        send(host);
        assertEquals(page.getString(R.string.no_feedback_content), ScreenHost.toastText());

        ((EditText) page.findViewById(R.id.feed_back_edit)).setText("稍后再发");
        int port = BackendServer.start(0);
        BackendServer.stop();
        send(host);
        ScreenHost.waitFor(() -> !page.progressDialog.isShowing());
        assertEquals(page.getString(R.string.request_network_error_message), ScreenHost.toastText());
        assertTrue(host.top() instanceof FeedBackActivity);

        BackendServer.start(port);
        int before = BackendServer.feedback.size();
        for (int i = 0; i < 80 && BackendServer.feedback.size() == before; i++)
        {
            Thread.sleep(100);
        }
        assertEquals("稍后再发", BackendServer.feedback.get(before).get("content"));
    }

    @Test
    public void weiboShareIsPosted() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        Intent intent = new Intent(host.manager, ShareToWeiboActivity.class);
        intent.putExtra("show_name", "林一巡回演唱会");
        intent.putExtra("show_id", 1001);
        intent.putExtra("partner_id", 1);
        ShareToWeiboActivity page = (ShareToWeiboActivity) host.push(R.string.page_share_weibo, intent);
        assertTrue(page.contentEdit.getText().toString().contains("林一巡回演唱会"));
        int before = BackendServer.weiboPosts.size();
        send(host);
        ScreenHost.waitFor(() -> BackendServer.weiboPosts.size() == before + 1);
        assertTrue(BackendServer.weiboPosts.get(before).get("text").contains("林一巡回演唱会"));
    }

    @Test
    public void moreClearsTheCache() throws Exception
    {
        ScreenHost host = new ScreenHost();
        MoreActivity more = openMore(host);
        more.findViewById(R.id.more_feedback_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenHost.waitFor(() -> more.progressDialog != null && !more.progressDialog.isShowing());
        assertEquals(more.getString(R.string.more_cache_cleared), ScreenHost.toastText());
    }

    @Test
    public void moreCallsTheServiceAndOpensTheRecommendations() throws Exception
    {
        ScreenHost host = new ScreenHost();
        MoreActivity more = openMore(host);
        more.findViewById(R.id.more_about_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenHost.settle(1);
        Intent call = shadowOf(host.manager.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + more.getString(R.string.customer_service_phone), call.getDataString());

        more.findViewById(R.id.more_recommend_btn).performClick();
        ScreenHost.settle(10);
        assertTrue(host.top() instanceof SoftRecommendedActivity);
        android.webkit.WebView web = (android.webkit.WebView) host.top().findViewById(R.id.soft_recommended_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/recommend/recommend_a_y.html"));
    }

    @Test
    public void startOffersTheUpdateAndIgnoringItIsRemembered() throws Exception
    {
        ScreenHost host = new ScreenHost(false);
        ScreenHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("9.9.9"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ScreenHost.settle(1);
        long now = System.currentTimeMillis();
        assertTrue(now - ShowTicketPreference.getInstance().getLastAlertUpgradeTime() < 60000);
    }

    @Test
    public void wechatShareGoesToWeChatOrToItsDownload() throws Exception
    {
        ScreenHost host = new ScreenHost();
        Intent intent = new Intent(host.manager, ShowDetailActivity.class);
        intent.putExtra("show_id", 1001);
        intent.putExtra("partner_id", 1);
        final ShowDetailActivity page = (ShowDetailActivity) host.push(R.string.activity_show_detail, intent);
        ScreenHost.waitFor(() -> page.detailBean != null && page.thumbBitmap != null);

        WXAPIFactory.setWXApp(false, 0);
        host.manager.findViewById(R.id.searchSubmitLayout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenHost.settle(1);
        Intent download = shadowOf(host.manager.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());

        WXAPIFactory.setWXApp(true, 553779201);
        host.manager.findViewById(R.id.searchBackLayout).performClick();
        SendMessageToWX.Req req = WXAPIFactory.getLastReq();
        assertEquals(1, req.scene);
        assertEquals("林一巡回演唱会", req.message.title);
    }

    @Test
    public void acceptedUpdateDownloadsUnderANotificationAndRefusesAForeignFile() throws Exception
    {
        // A device with an SD card, where the download goes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ScreenHost host = new ScreenHost(false);
        ScreenHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenHost.settle(1);
        NotificationManager nm = (NotificationManager) host.manager.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // What the replacement hands out is not this app signed as this app: no install.
        ScreenHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
        assertEquals(host.manager.getString(R.string.update_dialog_download_fail),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
