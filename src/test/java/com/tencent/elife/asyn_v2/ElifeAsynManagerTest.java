/*
 * Runs two tasks through one BaseAsynManager with a shared TaskResponse that records, in order,
 * each outcome in a string. The first task sets a result, which must arrive on the main looper.
 * The second throws JSONException, which must arrive as CODE_JSON_PARSER_ERROR. waitFor drives
 * Robolectric's main looper until the record matches.
 */
package com.tencent.elife.asyn_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A task runs on the manager's worker thread and its response comes back on the main thread;
 * a failing task reports the mapped error code instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElifeAsynManagerTest {

    /**
     * Written only by the shared response's callbacks and read by waitFor, so the order of the
     * text is the order of delivery.
     */
    private final StringBuilder seen = new StringBuilder();

    @Test
    public void taskResultAndErrorReachTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseAsynManager manager = new BaseAsynManager(app);
        TaskResponse response = new TaskResponse() {
            public void onResponse(Object result) {
                // Records whether the callback ran on the main looper, giving "@main;" or
                // "@other;".
                seen.append(result).append(Looper.myLooper() == Looper.getMainLooper() ? "@main;" : "@other;");
            }

            public void onError(int errCode, String exception, TaskWorker worker, BaseAsynManager m) {
                seen.append(errCode).append(';');
            }
        };
        manager.addTask(new TaskWorker() {
            public void doInBackGround(TaskResponse r) {
                r.setResult("sum=" + (20 + 22));
            }
        }, response);
        waitFor("sum=42@main;");

        manager.addTask(new TaskWorker() {
            public void doInBackGround(TaskResponse r) throws Exception {
                throw new JSONException("bad reply");
            }
        }, response);
        // The expected text repeats the first result, so a duplicate or lost callback fails the
        // exact comparison.
        waitFor("sum=42@main;" + BaseAsynManager.ErrorCode.CODE_JSON_PARSER_ERROR + ";");
        manager.release();
    }

    private void waitFor(String expected) throws InterruptedException {
        // Tries up to 500 rounds of 10 ms, about 5 s. Each round idles the main looper so
        // callbacks posted there can run.
        for (int i = 0; i < 500 && !seen.toString().equals(expected); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, seen.toString());
    }
}
