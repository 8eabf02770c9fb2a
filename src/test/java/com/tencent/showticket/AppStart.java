package com.tencent.showticket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;

import backend.BackendServer;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.SandboxTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric hosts the app as Android would. It starts the backend replacement
 * (stubs/backend) on a loopback port, writes the setting QQShowTicketConfig.ini that points the
 * app at it, starts the manifest's launcher activity inside the manifest's Application class,
 * lets the splash run until the main tab screen shows, prints the activities shown and writes
 * target/start-screen.png. Run by: mvn -q process-test-classes exec:java (see README).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
    public static void main(String[] args) throws Exception
    {
        RunNotifier notifier = new RunNotifier();
        final int[] failures = {0};
        notifier.addListener(new RunListener()
        {
            @Override
            public void testFailure(Failure failure)
            {
                failures[0]++;
                failure.getException().printStackTrace();
            }
        });
        new Host().run(notifier);
        System.exit(failures[0] == 0 ? 0 : 1);
    }

    /** Runs in Robolectric's sandbox, after the Application's onCreate. */
    public void start() throws Exception
    {
        int port = BackendServer.start(0);
        BackendServer.writeSetting(Environment.getExternalStorageDirectory(), port);
        System.out.println("backend on 127.0.0.1:" + port);

        Application app = RuntimeEnvironment.getApplication();
        // Embedded activities (ActivityGroup, TabActivity) launch through ActivityThread, which asks
        // the package manager about the SDK sandbox; Robolectric's can't answer, so that flag is off.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = launch(intent);
        // The splash hands on through started intents; time moves in steps of 100 ms while
        // background requests get real time to finish.
        for (int step = 0; step < 300 && tabs(shown) == null; step++)
        {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null)
            {
                shown = launch(next);
            }
        }
        for (int step = 0; step < 30; step++)
        {
            settle();
        }
        // On a first start the main screen shows its guide gallery; a user leaves it by the open
        // button on its last page.
        Gallery guide = shown.findViewById(R.id.welcome_gallery);
        if (guide != null && guide.isShown())
        {
            View last = (View) guide.getAdapter().getItem(guide.getAdapter().getCount() - 1);
            last.findViewById(R.id.btn_open).performClick();
            for (int step = 0; step < 30; step++)
            {
                settle();
            }
        }
        TabActivity tabs = tabs(shown);
        if (tabs == null)
        {
            throw new IllegalStateException("main tab screen not shown; last activity: " + shown.getClass().getName());
        }
        System.out.println("Shown: " + shown.getClass().getName() + " > " + tabs.getClass().getName() + " > "
                + tabs.getCurrentActivity().getClass().getName());

        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getPath());
        BackendServer.stop();
    }

    static Activity launch(Intent intent) throws Exception
    {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void settle() throws InterruptedException
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    /** The tab screen shown in the activity, itself or embedded by an ActivityGroup. */
    static TabActivity tabs(Activity activity)
    {
        while (activity != null && !(activity instanceof TabActivity) && activity instanceof ActivityGroup)
        {
            activity = ((ActivityGroup) activity).getLocalActivityManager().getCurrentActivity();
        }
        return activity instanceof TabActivity ? (TabActivity) activity : null;
    }

    /** Robolectric's runner, hosting {@link #start()} instead of test methods. */
    static class Host extends RobolectricTestRunner
    {
        Host() throws InitializationError
        {
            super(AppStart.class);
        }

        @Override
        protected List<FrameworkMethod> computeTestMethods()
        {
            return startMethod(getTestClass().getJavaClass());
        }

        /** Android's own TabHost, TabActivity, ActivityGroup and ViewAnimator (Robolectric shadows them) host the tab screen. */
        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
        {
            InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
            for (String cls : new String[] {"android.widget.TabHost", "android.widget.TabHost$TabSpec", "android.app.TabActivity", "android.app.ActivityGroup",
                    "android.widget.ViewAnimator"})
            {
                builder.doNotInstrumentClass(cls);
            }
            return builder.build();
        }

        @Override
        protected SandboxTestRunner.HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError
        {
            return new RobolectricTestRunner.HelperTestRunner(bootstrappedTestClass)
            {
                @Override
                protected List<FrameworkMethod> computeTestMethods()
                {
                    return startMethod(getTestClass().getJavaClass());
                }
            };
        }

        static List<FrameworkMethod> startMethod(Class<?> cls)
        {
            try
            {
                return Collections.singletonList(new FrameworkMethod(cls.getMethod("start")));
            }
            catch (NoSuchMethodException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }
}
