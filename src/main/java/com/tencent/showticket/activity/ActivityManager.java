/*
 * Hosts a stack of child activity pages inside one ActivityGroup and owns the shared title bar,
 * search header, loading spinner and header buttons, all kept in static fields so other screens
 * drive them through static methods. onCreate resets the static flags, loads the animations and
 * calls initViews, which reads the update switch, builds the first page's intent from push extras
 * and shows that page in the ViewFlipper. pushPage and popBackPage move through the stack, and
 * each switch ends by rotating contentLayout through titleRotateAnimation. The back key goes to
 * the search header first, then the title animation, then the page stack.
 */
package com.tencent.showticket.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.anim.RotateTitleAnimation;
import com.tencent.showticket.anim.Scale3DAnimation;
import com.tencent.showticket.utils.AppUtils;
import com.tencent.showticket.utils.PropertyReader;
import com.tencent.showticket.utils.UpdateUtils;
import com.tencent.showticket.view.StarInfoView;
import com.tencent.showticket.view.WelcomeView;

import java.io.IOException;
import java.util.ArrayList;

public class ActivityManager extends ActivityGroup {

    /**
     * Set to the running instance in onCreate so the static finishAll can finish it.
     */
    private static Activity activity;

    /**
     * One WindowLauncher per page, oldest first; the last entry is the page on screen and the
     * count decides whether back pops a page.
     */
    static ArrayList tabItems = null;
    /**
     * Page titles in the same order as tabItems; popPage and popToTab use one index for
     * titleStack, tabItems and activityIds, so the three lists must stay aligned.
     */
    static ArrayList titleStack = null;
    /**
     * LocalActivityManager ids indexed like tabItems; the entries are passed to destroyActivity
     * when pages are popped.
     */
    static ArrayList activityIds = null;
    static LocalActivityManager localActivityManager = null;
    private static ViewFlipper viewFlipper = null;

    static Context context;
    private static Animation outAnimation;
    private static Animation inAnimation;
    private static Animation outReverseAnimation;
    private static Animation inReverseAnimation;
    /**
     * False after pushPage and true after popBackPage, marking the direction of the latest switch.
     */
    static boolean isFromBack = false;

    /**
     * Cleared by rotateTitle at the start of every page switch.
     */
    static boolean isRotating = false;
    /**
     * pushPage and popBackPage clear this and ignore calls while it is false; within this class
     * only onCreate sets it true again.
     */
    static boolean canSwitch = true;
    /**
     * True while popBackPage unwinds pages; setTitleText leaves the title text and titleStack
     * alone while it is set, and it is cleared once only one page remains.
     */
    private static boolean isClearing = false;
    /**
     * When true, a back press calls hideSearch; hideSearch and onCreate clear it.
     */
    private static boolean isTitleAnimating = false;
    /**
     * Read by showRightButtons to decide whether the red dot over the right button is shown.
     */
    static boolean hasRedDot = false;
    /**
     * Drawable id put on titleView and stored as its tag; setTitleWithWidth only redraws the title
     * while the tag still equals this id.
     */
    static int titleBackgroundRes = 0;
    static int backButtonRes = 0;

    /**
     * Set by showSearch; while true the back key slides the search header away instead of popping
     * a page.
     */
    public static boolean isSearchShown = false;

    static TextView titleView = null;
    static TextView titleTextView = null;
    static LinearLayout titleLayout = null;
    static ImageView starImage = null;
    static StarInfoView starInfoView = null;
    static RelativeLayout contentLayout = null;
    private static LinearLayout bottomLayout = null;

    /**
     * Shared by every hideSearch call, which switches it to fade-out mode and plays it on
     * starImage.
     */
    static Scale3DAnimation flipAnimation = null;

    static RotateTitleAnimation titleRotateAnimation = null;

    Animation.AnimationListener searchAnimationListener = new TitleAnimationListener(this);

    private static ImageView leftButtonImage = null;
    private static ImageView middleButtonImage = null;
    private static ImageView rightButtonImage = null;
    static ImageView redDotImage = null;
    private static Button actionButton = null;
    private static ImageView loadingImage = null;
    private static AnimationDrawable loadingAnimation = null;

    static RelativeLayout searchLayout = null;
    private static LinearLayout leftTouchLayout = null;
    private static LinearLayout middleTouchLayout = null;
    private static LinearLayout rightTouchLayout = null;
    static ImageView leftImage = null;
    static ImageView middleImage = null;
    static ImageView rightImage = null;
    static TextView searchText = null;

    static String title;
    /**
     * Returned by getTitleWidth; setTitleWithWidth and setTitleWidth overwrite it.
     */
    private static int titleWidth = 0;

    private static WelcomeView welcomeView = null;
    private static Display display = null;

    static Handler handler = new VisibilityHandler();

    private static Animation hideAnimation = null;
    private static Animation showAnimation = null;
    /**
     * Attached to the slide-out that hideSearch plays on starInfoView.
     */
    private static Animation.AnimationListener hideListener = new ClearAnimationListener();
    /**
     * Attached to hideAnimation, not showAnimation, in onCreate.
     */
    private Animation.AnimationListener showListener = new ToolbarAnimationListener(this);

    private static LayoutInflater inflater = null;

    private View.OnClickListener titleClickListener = new CityClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        // context and activity are static, so they always point at the latest created instance;
        // every static helper below goes through them.
        context = this;
        activity = this;
        // The static flags outlive a previous instance, so they are reset here before any view or
        // page exists.
        isFromBack = false;
        isRotating = false;
        canSwitch = true;
        isClearing = false;
        isTitleAnimating = false;
        isSearchShown = false;
        inflater = this.getLayoutInflater();
        title = this.getString(R.string.default_city);
        titleWidth = 221;
        // The group's own LocalActivityManager; pages popped from the stack are destroyed through
        // it by their activityIds entry.
        localActivityManager = getLocalActivityManager();
        titleStack = new ArrayList();
        activityIds = new ArrayList();
        tabItems = new ArrayList();
        // pushPage uses the two _in animations and popBackPage the two _out ones, so a forward and
        // a back switch slide in opposite directions.
        inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        inReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        outReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);

        display = getWindowManager().getDefaultDisplay();

        // Two arguments come from the screen size: on a 480x800 display they are 240 and 40.
        flipAnimation = new Scale3DAnimation(0, 50, display.getWidth() / 2, (display.getHeight() / 20),
                300.0f, true);
        // Fill-after keeps starImage in the animation's end state once the flip finishes.
        flipAnimation.setFillAfter(true);
        flipAnimation.setDuration(500);

        // Both slides run in 100 ms; showSearch plays showAnimation and hideSearchWithAnimation
        // plays hideAnimation.
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
        showAnimation.setDuration(100);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top);
        hideAnimation.setDuration(100);
        hideAnimation.setAnimationListener(showListener);
        initViews();
    }

    private void initViews() {
        /* 获取主View */
        titleLayout = (LinearLayout) findViewById(R.id.titlebarLayout);
        starImage = (ImageView) findViewById(R.id.star_image);
        starInfoView = (StarInfoView) findViewById(R.id.star_info);
        searchLayout = (RelativeLayout) findViewById(R.id.searchHeaderLayout);
        // The search header starts hidden; only showSearch makes it visible.
        searchLayout.setVisibility(View.GONE);
        leftTouchLayout = (LinearLayout) searchLayout.findViewById(R.id.searchCancelLayout);
        middleTouchLayout = (LinearLayout) searchLayout.findViewById(R.id.searchBackLayout);
        rightTouchLayout = (LinearLayout) searchLayout.findViewById(R.id.searchSubmitLayout);
        leftImage = (ImageView) searchLayout.findViewById(R.id.searchCancelImage);
        middleImage = (ImageView) searchLayout.findViewById(R.id.searchBackImage);
        rightImage = (ImageView) searchLayout.findViewById(R.id.searchSubmitImage);
        searchText = (TextView) searchLayout.findViewById(R.id.searchText);
        searchText.setOnClickListener(new HideSearchClickListener(this));
        welcomeView = (WelcomeView) findViewById(R.id.welcomeView);
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        titleView = (TextView) findViewById(R.id.headerCityNameText);
        titleTextView = (TextView) findViewById(R.id.headerTitleText);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomButtonLayout);
        leftButtonImage = (ImageView) findViewById(R.id.headerBackImage);
        middleButtonImage = (ImageView) findViewById(R.id.headerHomeImage);
        rightButtonImage = (ImageView) findViewById(R.id.headerFavoriteButton);
        redDotImage = (ImageView) findViewById(R.id.favoriteNotifyingImage);
        actionButton = (Button) findViewById(R.id.headerRefreshButton);
        loadingImage = (ImageView) findViewById(R.id.headerLoadingImage);
        // The cast needs the loading image's background in the layout to be an AnimationDrawable;
        // start and stop calls go to this drawable.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFilpper1);

        String switchStr;
        try {
            // Reads UPDATE_SWITCH from channel.ini in the assets; an IOException counts as "0",
            // which skips the update check and the welcome gallery.
            switchStr = ((PropertyReader.fromAssets("channel.ini", getApplicationContext())
                    .getValue("", "UPDATE_SWITCH"))).trim();
        } catch (IOException e) {
            e.printStackTrace();
            switchStr = "0";
        }
        // Only the exact value "1" turns on the update check and the welcome gallery.
        if (switchStr != null && switchStr.equals("1")) {
            UpdateUtils.checkUpdate(context, true);
            // When the stored app version differs, the welcome gallery covers the screen and the
            // title bar is hidden; saving the current version name makes this happen once per
            // version.
            if (ShowTicketPreference.getInstance().isAppVersionChanged()) {
                welcomeView.ensureInitialized();
                welcomeView.setupGallery();
                welcomeView.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
                ShowTicketPreference.getInstance().setAppVersionName(
                        AppUtils.getVersionName(context));
            }
        }

        // Runs whatever the update switch says.
        new VersionCheckThread(this).start();
        titleView.setOnClickListener(titleClickListener);

        // Every model except "R807" gets the title typeface loaded from the asset; that one model
        // keeps the default font.
        if (!Build.MODEL.equals("R807")) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "pic.mp3");
            titleTextView.setTypeface(typeface);
        }

        // These animations only cover the first page; pushPage and popBackPage set their own pair
        // before each switch.
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
        titleBackgroundRes = R.drawable.header_top_bg;
        backButtonRes = R.drawable.header_button_back_selector;
        // The tag is what setTitleWithWidth later compares against titleBackgroundRes.
        if (titleView != null) {
            titleView.setBackgroundResource(titleBackgroundRes);
            titleView.setTag(Integer.valueOf(titleBackgroundRes));
        }

        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TitleLayoutListener(this));

        // The first page always hosts MainActivity; the launch intent's push extras are copied
        // across according to push_dest.
        Intent pushIntent = new Intent(this, MainActivity.class);
        try {
            Intent startIntent = this.getIntent();
            if (startIntent != null) {
                if (startIntent.hasExtra("push_dest")) {
                    pushIntent.putExtra("push_dest", startIntent.getIntExtra("push_dest", -1));
                    // Each case copies only the extras its destination uses: 4 copies city, show
                    // id and partner id, and 5 adds the activity URL and title; any other value
                    // carries only push_dest. Missing int extras arrive as -1.
                    switch (startIntent.getIntExtra("push_dest", -1)) {
                        case 0:
                            pushIntent.putExtra("push_city",
                                    startIntent.getStringExtra("push_city"));
                            break;
                        case 4:
                            pushIntent.putExtra("push_city",
                                    startIntent.getStringExtra("push_city"));
                            pushIntent.putExtra("push_showid",
                                    startIntent.getIntExtra("push_showid", -1));
                            pushIntent.putExtra("push_partnerid",
                                    startIntent.getIntExtra("push_partnerid", -1));
                            break;
                        case 5:
                            pushIntent.putExtra("push_city",
                                    startIntent.getStringExtra("push_city"));
                            pushIntent.putExtra("push_showid",
                                    startIntent.getIntExtra("push_showid", -1));
                            pushIntent.putExtra("push_partnerid",
                                    startIntent.getIntExtra("push_partnerid", -1));
                            pushIntent.putExtra("push_act_url",
                                    startIntent.getStringExtra("push_act_url"));
                            pushIntent.putExtra("push_act_title",
                                    startIntent.getStringExtra("push_act_title"));
                            break;
                        case 7:
                            pushIntent.putExtra("push_starid",
                                    startIntent.getIntExtra("push_starid", -1));
                            pushIntent.putExtra("push_star_img_url",
                                    startIntent.getStringExtra("push_star_img_url"));
                            pushIntent.putExtra("push_show_count",
                                    startIntent.getStringExtra("push_show_count"));
                            break;
                        case 8:
                            pushIntent
                                    .putExtra("push_act_id", startIntent.getStringExtra("push_act_id"));
                            pushIntent.putExtra("push_act_name",
                                    startIntent.getStringExtra("push_act_name"));
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {

        }

        // The first page is added even when copying the extras threw part way, since the exception
        // is swallowed above.
        tabItems.add(new WindowLauncher(context.getString(R.string.header_title_show_list),
                pushIntent));

        // tabItems has one entry here, so offset 0 opens this first page's window; a null view
        // leaves the flipper empty.
        View view = getPageView(0);
        if (view != null) {
            viewFlipper.addView(view, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Key code 4 is KeyEvent.KEYCODE_BACK; search, then a title animation, then the page stack
        // are checked in that order.
        if (4 == keyCode) {
            if (isSearchShown) {
                // searchText is made unclickable so its HideSearchClickListener cannot start
                // another hide while the slide-out runs.
                searchText.setClickable(false);
                ActivityManager.hideSearchWithAnimation();
            } else if (isTitleAnimating) {
                ActivityManager.hideSearch();
            } else if ((tabItems != null) && (1 == tabItems.size())) {
                // On the root page the back key gets the default handling instead of popping.
                result = super.onKeyDown(keyCode, event);
            } else {
                ActivityManager.popBackPage();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    static private void addToTitleStack(String pageTitle) {
        if (titleStack != null) {
            titleStack.add(pageTitle);
        }
    }

    private static void popTitle() {
        // Does nothing on an empty stack, so an extra pop cannot throw.
        if ((titleStack != null) && (titleStack.size() != 0)) {
            titleStack.remove(titleStack.size() - 1);
        }
    }

    public static void clearTitleStack() {
        titleStack.clear();
    }

    public static String getHeaderTitle() {
        return title;
    }

    /**
     * Always stores title and width, but redraws titleView only while its tag equals
     * titleBackgroundRes; titles of up to two characters get 16sp text and longer ones 11sp, so a
     * two-character name shows at 16 and a three-character one at 11.
     */
    public static void setTitleWithWidth(String newTitle, int width) {
        title = newTitle;
        titleWidth = width;
        if ((titleView != null)
                && (((Integer) titleView.getTag()).intValue() == titleBackgroundRes)) {
            if (title.length() <= 2) {
                titleView.setTextSize(16.0f);
            } else {
                titleView.setTextSize(11.0f);
            }
            titleView.setText(newTitle);
        }
    }

    public static int getTitleWidth() {
        return titleWidth;
    }

    public static Context getContext() {
        return context;
    }

    public static void disableActionButton() {
        if (actionButton != null) {
            actionButton.setClickable(false);
        }
    }

    public static void enableActionButton() {
        if (actionButton != null) {
            actionButton.setClickable(true);
        }
    }

    /**
     * Leaves the button clickable with no listener, undoing disableActionButton and
     * setActionClickListener at once.
     */
    public static void clearActionButton() {
        if (actionButton != null) {
            actionButton.setClickable(true);
            actionButton.setOnClickListener(null);
        }
    }

    public static void setActionClickListener(View.OnClickListener listener) {
        if (actionButton != null) {
            actionButton.setOnClickListener(listener);
        }
    }

    /**
     * The button is made visible on every call; the cancel string gets white text on the delete
     * background and any other text dark text on the normal header background.
     */
    public static void setActionText(String text) {
        if (actionButton != null) {
            actionButton.setText(text);
            actionButton.setVisibility(View.VISIBLE);
            if (text.equals(context.getString(R.string.city_cancel))) {
                actionButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                actionButton.setBackgroundResource(R.drawable.delete_button_selector);
            } else {
                actionButton.setTextColor(Color.parseColor("#FF28221E"));
                actionButton.setBackgroundResource(R.drawable.header_button_selector);
            }
        }
    }

    public static void hideActionButton() {
        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
    }

    public static void startLoadingAnimation() {
        if (loadingImage != null) {
            // The check skips the visibility change when the spinner is already shown.
            if (loadingImage.getVisibility() != View.VISIBLE) {
                loadingImage.setVisibility(View.VISIBLE);
            }
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
        }
    }

    public static void stopLoadingAnimation() {
        // Stops only a running drawable and hides only a spinner that is not already gone.
        if ((loadingAnimation != null) && (loadingAnimation.isRunning())) {
            loadingAnimation.stop();
        }
        if ((loadingImage != null) && (loadingImage.getVisibility() != View.GONE)) {
            loadingImage.setVisibility(View.GONE);
        }
    }

    public static void showSearch() {
        // Set before the slide starts so a back press during the animation already routes to
        // hiding the search header.
        isSearchShown = true;
        searchLayout.setVisibility(View.VISIBLE);
        searchLayout.startAnimation(showAnimation);
    }

    public static void hideSearchWithAnimation() {
        // Neither isSearchShown nor the header's visibility changes here; the listener attached to
        // hideAnimation in onCreate runs when the slide ends.
        searchLayout.startAnimation(hideAnimation);
    }

    /**
     * isTitleAnimating is cleared at once, so a second back press does not start this again. The
     * star image flip runs as a fade-out, and FadeOutListener hides the image at its end.
     */
    public static void hideSearch() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top);
        animation.setAnimationListener(hideListener);
        starInfoView.startAnimation(animation);
        isTitleAnimating = false;
        flipAnimation.setFadeOut(true);
        flipAnimation.setAnimationListener(new FadeOutListener());
        starImage.startAnimation(flipAnimation);
    }

    public static void popToTab(int tabIndex) {
        try {
            // Always removes the second-to-last entry, so only the root page and the current top
            // page remain: with 4 pages the entries at 2 and then 1 go, leaving 2.
            while (activityIds.size() > 2) {
                localActivityManager.destroyActivity(
                        (String) activityIds.get(activityIds.size() - 2), true);
                activityIds.remove(activityIds.size() - 2);
                tabItems.remove(tabItems.size() - 2);
                titleStack.remove(titleStack.size() - 2);
            }
            // The tab switches only if MainActivity's tab host exists and has a tab at tabIndex;
            // the root title then becomes the city header string.
            if ((MainActivity.tabHost != null)
                    && (MainActivity.tabHost.getTabWidget().getChildCount() > tabIndex)) {
                MainActivity.tabHost.setCurrentTab(tabIndex);
                titleStack.set(0, context.getString(R.string.header_title_city));
            }

        } catch (Exception e) {
            // An exception from any step lands here and is printed; entries removed before it stay
            // removed.
            e.printStackTrace();
        }

    }

    public static void finishAll() {
        if (activity != null) {
            activity.finish();
            // The lists are cleared only when an instance was recorded, and after finish has been
            // requested.
            if (activityIds != null) {
                activityIds.clear();
            }
            if (tabItems != null) {
                tabItems.clear();
            }
            if (titleStack != null) {
                titleStack.clear();
            }
        }
    }

    public static void pushPage(String pageTitle, Intent intent) {
        // A call during a running switch is dropped entirely, so the page is not added to
        // tabItems.
        if (!canSwitch) {
            return;
        }
        View view;
        // The launcher is added first so that getPageView(0) opens the new page, not the current
        // one.
        tabItems.add(new WindowLauncher(pageTitle, intent));
        view = getPageView(0);
        if ((viewFlipper != null) && (view != null)) {
            canSwitch = false;
            isFromBack = false;
            addToTitleStack(pageTitle);
            // The new view goes in after the current one, showNext animates to it and
            // removeViewAt(0) drops the old view, so the flipper holds a single child between
            // switches.
            viewFlipper.addView(view, 1);
            if ((inAnimation != null) && (inReverseAnimation != null)) {
                viewFlipper.setInAnimation(inAnimation);
                viewFlipper.setOutAnimation(inReverseAnimation);
            }
            viewFlipper.showNext();
            viewFlipper.removeViewAt(0);
            // A forward switch rotates 0 to -90 degrees; popBackPage rotates 0 to 90.
            rotateTitle(0, -90);
        }
    }

    public static void popPage(String pageTitle) {
        // lastIndexOf picks the most recent page with this title wherever it sits; the flipper's
        // view is not touched, and an unknown title does nothing.
        int i = titleStack.lastIndexOf(pageTitle);
        if (i != -1) {
            try {
                localActivityManager.destroyActivity((String) activityIds.get(i), true);
                activityIds.remove(i);
                tabItems.remove(i);
                titleStack.remove(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void popBackPage() {
        // Needs at least two pages and no switch under way; otherwise only the isClearing reset at
        // the end runs.
        if ((viewFlipper != null) && (tabItems.size() > 1) && canSwitch) {
            isClearing = true;
            // The page below the top is reopened through its WindowLauncher, since the flipper
            // keeps only the current view.
            View view = getPageView(-1);
            if (view == null) {
                return;
            }
            canSwitch = false;
            isFromBack = true;
            if ((inAnimation != null) && (inReverseAnimation != null)) {
                viewFlipper.setInAnimation(outAnimation);
                viewFlipper.setOutAnimation(outReverseAnimation);
            }
            // The lower page goes in at index 0, setDisplayedChild(1) keeps the current page on
            // screen, showPrevious animates back to index 0 and removeViewAt(1) drops the old top
            // view.
            viewFlipper.addView(view, 0);
            viewFlipper.setDisplayedChild(1);
            viewFlipper.showPrevious();
            viewFlipper.removeViewAt(1);
            // The top page's activity is destroyed and its entries removed from activityIds,
            // tabItems and titleStack before the title rotates.
            localActivityManager.destroyActivity((String) activityIds.get(activityIds.size() - 1), true);
            activityIds.remove(activityIds.get(activityIds.size() - 1));
            tabItems.remove(tabItems.size() - 1);
            popTitle();
            rotateTitle(0, 90);
        }
        // Once only the root page remains, setTitleText may again update the title.
        if (tabItems.size() == 1) {
            isClearing = false;
        }
    }

    // 0 returns the top page, -1 the page below it
    private static View getPageView(int offset) {
        // Any other offset, a null or empty tabItems, or -1 with fewer than two pages returns
        // null.
        View view = null;
        if ((tabItems != null) && (tabItems.size() != 0)) {
            if ((offset == 0) || (-1 == offset)) {
                if (offset == 0) {
                    view = ((WindowLauncher) tabItems.get(-1 + tabItems.size())).openWindow();
                } else if (-1 == offset) {
                    if (tabItems.size() >= 2) {
                        view = ((WindowLauncher) tabItems.get(-2 + tabItems.size())).openWindow();
                    }
                }
            }
        }
        return view;
    }

    /**
     * Left and middle header images are shown with the bottom bar, while the right image and red
     * dot are hidden.
     */
    public static void showLeftButtons() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (leftButtonImage != null) {
            leftButtonImage.setVisibility(View.VISIBLE);
        }
        if (middleButtonImage != null) {
            middleButtonImage.setVisibility(View.VISIBLE);
        }
        if (rightButtonImage != null) {
            rightButtonImage.setVisibility(View.GONE);
        }
        if (redDotImage != null) {
            redDotImage.setVisibility(View.GONE);
        }

    }

    public static void showRightButtons() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (leftButtonImage != null) {
            leftButtonImage.setVisibility(View.GONE);
        }
        if (middleButtonImage != null) {
            middleButtonImage.setVisibility(View.GONE);
        }
        if (rightButtonImage != null) {
            rightButtonImage.setVisibility(View.VISIBLE);
        }
        if (redDotImage != null) {
            // The red dot is hidden first and shown again only if hasRedDot is set.
            redDotImage.setVisibility(View.GONE);
            if (hasRedDot) {
                redDotImage.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Hides the whole bottom bar but leaves each button image's own visibility as it was.
     */
    public static void hideLeftButtons() {
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }

    }

    public static void setLeftTouchListener(View.OnClickListener listener) {
        // A null listener leaves both the previous touch and click listeners in place.
        if (listener != null) {
            leftTouchLayout.setOnTouchListener(new ActivityTouchListener());
            leftTouchLayout.setOnClickListener(listener);
        }
    }

    public static void setMiddleTouchListener(View.OnClickListener listener) {
        if (listener != null) {
            middleTouchLayout.setOnTouchListener(new BackgroundTouchListener());
            middleTouchLayout.setOnClickListener(listener);
        }
    }

    public static void setRightTouchListener(View.OnClickListener listener) {
        if (listener != null) {
            rightTouchLayout.setOnTouchListener(new ButtonTouchListener());
            rightTouchLayout.setOnClickListener(listener);
        }
    }

    public static void setLeftClickListener(View.OnClickListener listener) {
        if (leftButtonImage != null) {
            leftButtonImage.setOnClickListener(listener);
        }
    }

    public static void setRightClickListener(View.OnClickListener listener) {
        if (rightButtonImage != null) {
            rightButtonImage.setOnClickListener(listener);
        }
    }

    public static void setMiddleClickListener(View.OnClickListener listener) {
        if (middleButtonImage != null) {
            middleButtonImage.setOnClickListener(listener);
        }
    }

    public static void setSearchClickListener(View.OnClickListener listener) {

    }

    public static void setTitleText(String text) {
        // The city-name view is hidden only on the root page when the text contains the city or
        // talent header string.
        if ((text.contains(context.getString(R.string.header_title_city)) || (text
                .contains(context.getString(R.string.header_title_talent))))
                && (tabItems != null) && (tabItems.size() == 1)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        // Skipped while popBackPage is unwinding; otherwise titleStack is reset to hold just this
        // text.
        if ((titleTextView != null) && (titleStack != null) && !isClearing) {
            clearTitleStack();
            titleTextView.setText(text);
            titleStack.add(text);
            // Settings is tested before city, so a text containing both strings gets the left
            // buttons.
            if (text.contains(context.getString(R.string.header_title_settings))) {
                showLeftButtons();
            } else if (text.contains(context.getString(R.string.header_title_city))) {
                showRightButtons();
            } else {
                hideLeftButtons();
            }
        }
    }

    /**
     * Same as setTitleWithWidth without redrawing titleView.
     */
    public static void setTitleWidth(String newTitle, int width) {
        title = newTitle;
        titleWidth = width;
    }

    private static void rotateTitle(int start, int end) {
        // titleRotateAnimation is not created in this class and must be set before the first page
        // switch reaches here.
        isRotating = false;
        titleRotateAnimation.setFromDegrees(start);
        titleRotateAnimation.setToDegrees(end);
        titleRotateAnimation.setFadeIn(false);
        contentLayout.startAnimation(titleRotateAnimation);
    }

    public static void showWelcome() {
        welcomeView.setVisibility(View.VISIBLE);
        // Same order as in initViews: the view is initialized before its gallery is set up.
        welcomeView.ensureInitialized();
        welcomeView.setupGallery();
        Animation welcomeAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
        welcomeAnimation.setAnimationListener(new HideAnimationListener());
        welcomeView.startAnimation(welcomeAnimation);
    }

    public static void hideWelcome() {
        // clearAnimation stops a slide-in still running from showWelcome before the view is reset
        // and hidden.
        welcomeView.clearAnimation();
        welcomeView.reset();
        welcomeView.setVisibility(View.GONE);
    }

    public static void showToast(int stringId) {
        // Does nothing until onCreate has set inflater; the inflated tip layout replaces the
        // toast's default view and is shown centered.
        if (inflater != null) {
            View toastLayout = inflater.inflate(R.layout.common_tip, null);
            ((TextView) toastLayout.findViewById(R.id.commonTipTopImage))
                    .setBackgroundResource(R.drawable.tip_bg);
            ((TextView) toastLayout.findViewById(R.id.commonTipTipText)).setText(stringId);
            Toast tip = Toast.makeText(context, stringId, Toast.LENGTH_SHORT);
            tip.setGravity(Gravity.CENTER, 0, 0);
            tip.setView(toastLayout);
            tip.show();
        }
    }
    
    public static void showLoading() {
        // titleLayout is made visible before the slide so the animation has a visible view to
        // draw, including after initViews hid it for the welcome gallery.
        titleLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_top);
        animation.setAnimationListener(new AnimationCompletionListener());
        titleLayout.startAnimation(animation);
    }
    
    
}
