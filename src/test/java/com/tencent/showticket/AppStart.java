package com.tencent.showticket;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import backend.BackendServer;

import com.tencent.showticket.activity.ScreenHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.SandboxTestRunner;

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
        ScreenHost.prepare();
        System.out.println("backend on 127.0.0.1:" + BackendServer.start(0));
        ScreenHost host = new ScreenHost(false);
        ScreenHost.settle(30);
        System.out.println("Shown: " + host.manager.getClass().getName() + " > " + host.main.getClass().getName() + " > "
                + host.main.getCurrentActivity().getClass().getName());

        View root = host.manager.getWindow().getDecorView();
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
