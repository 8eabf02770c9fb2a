/*
 * Drives the More page and the features reached from it or from a show's share bar: feedback,
 * posting a share, WeChat sharing, clearing the cache, the customer-service call, recommendations,
 * the about page's return to the guide, and the update offer. Each test builds a ScreenHost after
 * ScreenHost.prepare and signs in where the server must know the user. It taps views and checks
 * what BackendServer recorded (feedback, posts), the dialogs and toasts shown, the intents
 * started, or values in ShowTicketPreference. openMore opens More from the Mine tab's header, and
 * send taps the header action button whose listener the page on top sets, so it sends whatever
 * that page holds.
 */
package com.tencent.showticket.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;

import backend.BackendServer;

import com.tencent.showticket.AppConfig;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.utils.UpdateUtils;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Share to Weibo, feedback and the More page, signed in as 10001, on the
 * replacement's state.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobTest
{
    @Before
    public void setUp() throws Exception
    {
        // Each test here depends on this running before its host is built.
        ScreenHost.prepare();
    }

    private MoreActivity openMore(ScreenHost host) throws Exception
    {
        // The Mine tab must be current so that the header carries the button that opens More.
        host.tab(AppConfig.TAG.mineTag);
        View button = host.manager.findViewById(R.id.headerFavoriteButton);
        ScreenHost.tap(button);
        // The header button is described by the title of the page it opens.
        assertEquals(ActivityManager.titleStack.get(ActivityManager.titleStack.size() - 1), button.getContentDescription());
        // The cast fails if the header button opened any page other than More.
        return (MoreActivity) ScreenHost.top();
    }

    /** The header's action button, where the page on top sets its listener. */
    private void send(ScreenHost host) throws InterruptedException
    {
        ScreenHost.tap(host.manager.findViewById(R.id.headerRefreshButton));
    }

    @Test
    public void feedbackIsStored() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        // On More, more_share_btn opens FeedBackActivity; the cast on the next line checks that.
        ScreenHost.tap(openMore(host).findViewById(R.id.more_share_btn));
        FeedBackActivity page = (FeedBackActivity) host.top();
        ((EditText) page.findViewById(R.id.feed_back_edit)).setText("选座很方便");
        // The count before sending locates the new entry at index before, whatever earlier tests
        // left in the list.
        int before = BackendServer.feedback.size();
        send(host);
        ScreenHost.waitFor(() -> BackendServer.feedback.size() == before + 1);
        assertEquals("选座很方便", BackendServer.feedback.get(before).get("content"));
        // After a successful send the page closes itself; the wait ends once another page is on
        // top.
        ScreenHost.waitFor(() -> !(host.top() instanceof FeedBackActivity));
        assertEquals(page.getString(R.string.wt_ogc_feedback_succees), ShadowToast.getTextOfLatestToast());
        // An empty stored feedback parameter means nothing is left queued for a later send.
        assertEquals("", ShowTicketPreference.getInstance().getFeedbackParams());
    }

    @Test
    public void failedFeedbackShowsFailureAndIsSentLater() throws Exception
    {
        ScreenHost host = new ScreenHost();
        ScreenHost.signIn();
        ScreenHost.tap(openMore(host).findViewById(R.id.more_share_btn));
        FeedBackActivity page = (FeedBackActivity) host.top();

        // With the edit box still empty, send is refused on the page with the no-content toast.
        send(host);
        assertEquals(page.getString(R.string.no_feedback_content), ScreenHost.toastText());

        ((EditText) page.findViewById(R.id.feed_back_edit)).setText("稍后再发");
        // The running server's port is kept so the server can be restarted on it; stopping the
        // server makes the next send fail.
        int port = BackendServer.start(0);
        BackendServer.stop();
        send(host);
        ScreenHost.waitFor(() -> !page.progressDialog.isShowing());
        // The failed send leaves the page open with the network-error toast, and the text is kept
        // to send later.
        assertEquals(page.getString(R.string.request_network_error_message), ScreenHost.toastText());
        assertTrue(host.top() instanceof FeedBackActivity);

        // Restarting on the saved port lets the queued feedback arrive; the loop polls up to 80
        // times at 100 ms (about 8 seconds) and stops as soon as a new entry appears.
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
        final HotShowActivity hot = (HotShowActivity) host.tab(AppConfig.TAG.hotShowTag);
        ScreenHost.waitFor(() -> !hot.displayCityShows.isEmpty());
        ScreenHost.tap(hot.titleLayout);
        final ShowDetailActivity detail = (ShowDetailActivity) ScreenHost.top();
        // The share starts only after detailBean is loaded, since the test then compares the share
        // text with its show name.
        ScreenHost.waitFor(() -> detail.detailBean != null);
        // The detail's share button opens the share bar, whose left end is Tencent Weibo.
        ScreenHost.tap(detail.shareButtonLayout);
        ScreenHost.tap(host.manager.findViewById(R.id.searchCancelLayout));
        ShareToWeiboActivity page = (ShareToWeiboActivity) host.top();
        String name = detail.detailBean.getShowName();
        // The share text is prefilled with the show name, and the post the server records must
        // still contain it.
        assertTrue(page.contentEdit.getText().toString().contains(name));
        int before = BackendServer.weiboPosts.size();
        send(host);
        ScreenHost.waitFor(() -> BackendServer.weiboPosts.size() == before + 1);
        assertTrue(BackendServer.weiboPosts.get(before).get("text").contains(name));
    }

    @Test
    public void moreClearsTheCache() throws Exception
    {
        ScreenHost host = new ScreenHost();
        MoreActivity more = openMore(host);
        // On More, more_feedback_btn clears the cache: its confirm dialog's positive button starts
        // a clear shown by a progress dialog, and the wait ends when that dialog closes.
        ScreenHost.tap(more.findViewById(R.id.more_feedback_btn));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ScreenHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ScreenHost.waitFor(() -> more.progressDialog != null && !more.progressDialog.isShowing());
        assertEquals(more.getString(R.string.more_cache_cleared), ScreenHost.toastText());
        // The header's back button leads to the Mine tab, whose header button opens More again.
        ScreenHost.tap(ActivityManager.titleView);
        // Reopening More shows that the back navigation left the Mine tab's header button working.
        assertTrue(openMore(host) instanceof MoreActivity);
    }

    @Test
    public void moreCallsTheServiceAndOpensTheRecommendations() throws Exception
    {
        ScreenHost host = new ScreenHost();
        MoreActivity more = openMore(host);
        ScreenHost.tap(more.findViewById(R.id.more_about_btn));
        // The positive button of the call prompt starts ACTION_CALL, which is read from the
        // application's record of started activities.
        ScreenHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(host.manager.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + more.getString(R.string.customer_service_phone), call.getDataString());

        ScreenHost.tap(more.findViewById(R.id.more_recommend_btn));
        assertTrue(host.top() instanceof SoftRecommendedActivity);
        android.webkit.WebView web = (android.webkit.WebView) host.top().findViewById(R.id.soft_recommended_webview);
        // The recommendations WebView must have loaded a URL ending in the recommend page's path.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/recommend/recommend_a_y.html"));
    }

    /**
     * Native graphics mode makes the decor view's draw below render real bitmaps, so a failing
     * image draw surfaces in this test.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aboutBackShowsTheGuideAgainAndItOpensAgain() throws Exception
    {
        ScreenHost host = new ScreenHost();
        // A default host has shown the guide once at start, which guided records.
        assertTrue(host.guided);
        // On More, more_close_btn opens the about page, whose back button brings the guide gallery
        // back.
        ScreenHost.tap(openMore(host).findViewById(R.id.more_close_btn));
        ScreenHost.tap(ScreenHost.top().findViewById(R.id.about_backbutton));
        Gallery guide = host.manager.findViewById(R.id.welcome_gallery);
        assertTrue(guide.isShown());
        // The user pages to the open page, whose image the first guide showed last; it is drawn.
        guide.setSelection(guide.getCount() - 1);
        ScreenHost.settle(5);
        View root = host.manager.getWindow().getDecorView();
        // Drawing the whole decor view into a bitmap of its own size makes each visible image
        // render.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        ScreenHost.tap(guide.getSelectedView().findViewById(R.id.btn_open));
        ScreenHost.settle(30);
        // After the open button the guide is hidden and the about page is on top.
        assertTrue(!guide.isShown());
        assertTrue(host.top() instanceof AboutActivity);
    }

    @Test
    public void startOffersTheUpdateAndIgnoringItIsRemembered() throws Exception
    {
        ScreenHost host = new ScreenHost(false);
        // The offer appears some time after start, so the wait polls until an alert is showing;
        // its message must name version 9.9.9.
        ScreenHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("9.9.9"));
        // The negative button ignores the update; the stored ignore time must be within 60000 ms,
        // one minute, of now.
        ScreenHost.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        long now = System.currentTimeMillis();
        assertTrue(now - ShowTicketPreference.getInstance().getLastAlertUpgradeTime() < 60000);
    }

    @Test
    public void wechatShareGoesToWeChatOrToItsDownload() throws Exception
    {
        ScreenHost host = new ScreenHost();
        final ShowDetailActivity page = host.openShow(1001);
        // The test waits for thumbBitmap to load before opening the share bar.
        ScreenHost.waitFor(() -> page.thumbBitmap != null);

        // The share bar closes by its cancel word.
        ScreenHost.tap(page.shareButtonLayout);
        android.widget.TextView close = host.manager.findViewById(R.id.searchText);
        assertEquals(page.getString(R.string.cancel_text), close.getText().toString());
        ScreenHost.tap(close);
        assertFalse(host.manager.findViewById(R.id.searchHeaderLayout).isShown());

        // The share bar's middle and right: WeChat timeline and WeChat friends; the friends
        // share's prompt names WeChat, not the timeline.
        WXAPIFactory.setWXApp(false, 0);
        // With setWXApp(false, 0) just set, the friends share finds no WeChat app and prompts for
        // it; the positive button starts an ACTION_VIEW intent.
        ScreenHost.tap(page.shareButtonLayout);
        ScreenHost.tap(host.manager.findViewById(R.id.searchSubmitLayout));
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("朋友圈"));
        ScreenHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = shadowOf(host.manager.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());

        // With the app now reported as present, searchBackLayout sends a request that is read back
        // with getLastReq: scene 1 and the show's name as the title.
        WXAPIFactory.setWXApp(true, 553779201);
        ScreenHost.tap(page.shareButtonLayout);
        ScreenHost.tap(host.manager.findViewById(R.id.searchBackLayout));
        SendMessageToWX.Req req = WXAPIFactory.getLastReq();
        assertEquals(1, req.scene);
        assertEquals("林一巡回演唱会", req.message.title);
    }

    @Test
    public void acceptedUpdateDownloadsToItsEndAndRefusesAPackageNotSignedAsTheApp() throws Exception
    {
        // A device with an SD card, where the download goes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ScreenHost host = new ScreenHost(false);
        ScreenHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button accepts the offer and starts the download to external storage,
        // mounted above.
        ScreenHost.tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));

        // The download runs to its end; what the replacement hands out is not signed as this app:
        // no install, and its progress notification is gone.
        ScreenHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
        // The file at UpdateUtils.getApkPath must match, byte for byte, the package under
        // stubs/backend.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/QQShowTicket.apk")),
                Files.readAllBytes(Paths.get(UpdateUtils.getApkPath(host.manager))));
        // The last dialog shows the download-fail message, because the package is not installed.
        assertEquals(host.manager.getString(R.string.update_dialog_download_fail),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        NotificationManager nm = (NotificationManager) host.manager.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notifications left means the progress notification was removed when the download
        // ended.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
