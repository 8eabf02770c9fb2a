package com.tencent.elife.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Once an ELifeApplication has started, an exception that no code catches, in any thread,
 * reaches its onException with the stack trace and the app's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ElifeCrashHandlerTest.CrashApp.class)
public class ElifeCrashHandlerTest {

    /** A library caller's application, as an app built on elife would write it. */
    public static class CrashApp extends ELifeApplication {
        String verName;
        String crashInfo;
        Thread thread;

        @Override
        public void onException(String date, String verName, String mobileInfo, String crashInfo,
                Thread thread, Throwable ex) {
            this.verName = verName;
            this.crashInfo = crashInfo;
            this.thread = thread;
        }
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(((CrashApp) RuntimeEnvironment.getApplication()).mDefaultErrHandler);
    }

    @Test
    public void uncaughtExceptionReachesOnException() throws Exception {
        CrashApp app = (CrashApp) RuntimeEnvironment.getApplication();
        Thread worker = new Thread(new Runnable() {
            public void run() {
                throw new IllegalStateException("order list broke");
            }
        });
        worker.start();
        worker.join(5000);

        assertSame(worker, app.thread);
        assertTrue(app.crashInfo, app.crashInfo.startsWith("java.lang.IllegalStateException: order list broke"));
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, app.verName);
    }
}
