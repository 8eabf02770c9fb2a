package com.tencent.showticket;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's shadows of TabHost, TabActivity, ActivityGroup and ViewAnimator only record the
 * tabs and never start a tab's page. These shadows, named in robolectric.properties, add nothing
 * in their place, so Android's own code hosts MainActivity's tabs as on a device (an SDK jar
 * that comes instrumented already leaves no class out of instrumentation: shadows, not the
 * class-loader setting, do it).
 */
public class RealTabs
{
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup
    {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec
    {
    }

    @Implements(TabActivity.class)
    public static class Tabs extends ShadowActivity
    {
    }

    @Implements(ActivityGroup.class)
    public static class Group extends ShadowActivity
    {
    }

    @Implements(ViewAnimator.class)
    public static class Animator extends ShadowViewGroup
    {
    }
}
