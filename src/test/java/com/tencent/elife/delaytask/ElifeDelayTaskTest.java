/*
 * Starts a local HttpServer on a free loopback port that records each request body and answers
 * {"ret":0}. Initialises NetUtils and DelayTaskManager and queues one POST. checkRunTask must
 * start DelayTaskService. Robolectric only records that start, so the test builds the service from
 * the recorded intent, waits for the body at the server and then polls the task table until it is
 * empty.
 */
package com.tencent.elife.delaytask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.elife.net.NetUtils;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A queued POST is kept in the database until checkRunTask's service has sent it to the
 * server, and is then removed from the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElifeDelayTaskTest {

    @Test
    public void queuedPostIsSentByTheServiceAndDequeued() throws Exception {
        // The handler runs on the server's thread, so bodies cross to the test thread through a
        // blocking queue.
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<String>();
        // Port 0 lets the system choose a free port, which is read back when the url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feedback", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                received.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
                byte[] body = "{\"ret\":0}".getBytes("UTF-8");
                // The length matches the body bytes, so the response carries a content-length.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            NetUtils.init(app);
            DelayTaskManager manager = DelayTaskManager.getInstance();
            manager.init(app);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/feedback";
            assertTrue(manager.addTask(new DelayTask(url, DelayTask.POST, "content=很好")));
            // The task table holds exactly one entry before checkRunTask runs.
            assertEquals(1, manager.queryAllTask().size());

            manager.checkRunTask();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(DelayTaskService.class.getName(), started.getComponent().getClassName());
            // Runs the recorded start by hand with flags 0 and startId 1, since Robolectric does
            // not run a started service on its own.
            Robolectric.buildService(DelayTaskService.class, started).create().startCommand(0, 1);

            // Blocks up to 10 s for the request and compares the posted form text, including its
            // non-ASCII characters.
            assertEquals("content=很好", received.poll(10, TimeUnit.SECONDS));
            // Removal can come after the request arrives, so the table is checked every 50 ms for
            // up to 5 s.
            for (int i = 0; i < 100 && !manager.queryAllTask().isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals(0, manager.queryAllTask().size());
        } finally {
            // Stops the server even when an assertion fails, so its port and thread are released.
            server.stop(0);
        }
    }
}
