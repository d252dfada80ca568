/*
 * Drives TapLogger end to end against StubServer and reads what it receives from its LOG_UPLOADS
 * queue. The first test checks that a full batch goes out at once. It then checks that lines
 * logged while the server is stopped stay queued through a timer flush and go out once the server
 * is back. The second test fills LogDispatchHandler's pending list to MAX_PENDING directly, then
 * checks that one handled message empties the list and that uploads follow.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import app.log.model.LogConfig;
import app.log.model.LogEntry;
import apphost.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapLoggerTest {

    @Test
    public void linesAreBatchedAndQueuedWhileTheServerIsDown() throws Exception {
        StubServer.start();
        TapLogger logger = TapLogger.getLogger("test_log");
        for (int i = 0; i < TapLogger.BATCH_SIZE; i++) {
            logger.log("Tag", "line " + i);
        }
        // A full batch goes out at once.
        JSONObject batch = upload("test_log", 10);
        assertEquals(TapLogger.BATCH_SIZE, batch.getJSONArray("__logs__").length());
        assertEquals("line 0", batch.getJSONArray("__logs__").getJSONObject(0).getString("message"));
        assertEquals("Tag", batch.getJSONArray("__logs__").getJSONObject(0).getString("logTag"));

        StubServer.stop();
        TapLogger offline = TapLogger.getLogger("test_offline");
        offline.log("offline 1");
        offline.log("offline 2");
        flushTimer();
        // With the server stopped, the flush delivers nothing, so no upload for this topic arrives
        // within one second.
        assertNull(upload("test_offline", 1));

        StubServer.start();
        flushTimer();
        batch = upload("test_offline", 10);
        assertEquals(2, batch.getJSONArray("__logs__").length());
        // Lines logged without a tag take the logger's topic as their logTag.
        assertEquals("test_offline", batch.getJSONArray("__logs__").getJSONObject(0).getString("logTag"));
    }

    @Test
    public void aFullQueueIsStillSent() throws Exception {
        StubServer.start();
        LogDispatchHandler handler = new LogDispatchHandler(Looper.getMainLooper());
        LogConfig config = new LogConfig("test_full", null, new HashMap<>(), 1000, 1, "1");
        List<LogEntry> pending = new ArrayList<>();
        for (int i = 0; i < LogDispatchHandler.MAX_PENDING; i++) {
            pending.add(new LogEntry(config, "Tag", "line " + i));
        }
        // Puts the full list straight into the handler's per-topic map, so reaching MAX_PENDING
        // needs no timing.
        handler.pendingByTopic.put("test_full", pending);
        handler.handleMessage(Message.obtain(handler, 2));
        // The list is drained in place, and at least two uploads then arrive for the topic.
        assertEquals(0, pending.size());
        assertNotNull(upload("test_full", 1));
        assertNotNull(upload("test_full", 1));
    }

    /** The next upload of the topic that reaches the stand-in server within the time, or null. */
    private static JSONObject upload(String topic, int seconds) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        // Each poll waits only for the time left before the deadline and skips uploads for other
        // topics; poll returns null when the time runs out, which ends the loop.
        for (String upload; (upload = StubServer.LOG_UPLOADS.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS)) != null; ) {
            JSONObject json = new JSONObject(upload);
            if (topic.equals(json.optString("__topic__"))) {
                return json;
            }
        }
        return null;
    }

    /** Runs the log thread's delayed flush: advances the clock past its interval and lets the thread work. */
    private static void flushTimer() throws InterruptedException {
        // The sleeps around idleFor give the logger's background thread time to post its timer
        // before the clock moves, and time to finish its work afterwards.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LogDispatchHandler.FLUSH_INTERVAL_MS + 100));
        Thread.sleep(500);
    }
}
