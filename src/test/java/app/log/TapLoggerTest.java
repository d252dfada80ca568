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
        StubServer.LOG_UPLOADS.clear();
        TapLogger logger = TapLogger.getLogger("common_log");
        for (int i = 0; i < TapLogger.BATCH_SIZE; i++) {
            logger.log("Tag", "line " + i);
        }
        // A full batch goes out at once.
        JSONObject batch = new JSONObject(StubServer.LOG_UPLOADS.poll(10, TimeUnit.SECONDS));
        assertEquals("common_log", batch.getString("__topic__"));
        assertEquals(TapLogger.BATCH_SIZE, batch.getJSONArray("__logs__").length());
        assertEquals("line 0", batch.getJSONArray("__logs__").getJSONObject(0).getString("message"));

        StubServer.stop();
        TapLogger.getInstance().log("offline 1");
        TapLogger.getInstance().log("offline 2");
        flushTimer();
        assertNull(StubServer.LOG_UPLOADS.poll(1, TimeUnit.SECONDS));

        StubServer.start();
        flushTimer();
        String upload = StubServer.LOG_UPLOADS.poll(10, TimeUnit.SECONDS);
        assertNotNull(upload);
        batch = new JSONObject(upload);
        assertEquals("tds_sdk", batch.getString("__topic__"));
        assertEquals(2, batch.getJSONArray("__logs__").length());
    }

    @Test
    public void aFullQueueIsStillSent() throws Exception {
        StubServer.start();
        StubServer.LOG_UPLOADS.clear();
        LogDispatchHandler handler = new LogDispatchHandler(Looper.getMainLooper());
        LogConfig config = new LogConfig("full", null, new HashMap<>(), 1000, 1, "1");
        List<LogEntry> pending = new ArrayList<>();
        for (int i = 0; i < LogDispatchHandler.MAX_PENDING; i++) {
            pending.add(new LogEntry(config, "Tag", "line " + i));
        }
        handler.pendingByTopic.put("full", pending);
        handler.handleMessage(Message.obtain(handler, 2));
        assertEquals(0, pending.size());
        assertEquals(2, StubServer.LOG_UPLOADS.size());
    }

    /** Runs the log thread's delayed flush: advances the clock past its interval and lets the thread work. */
    private static void flushTimer() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LogDispatchHandler.FLUSH_INTERVAL_MS + 100));
        Thread.sleep(500);
    }
}
