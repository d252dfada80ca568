/*
 * Batches log entries per topic on a background looper and posts them as JSON to the log endpoint.
 * enqueue only posts a Message, so producers on any thread hand their entries to the looper
 * thread, where handleMessage changes the batching state. Each appended entry sends a batch at
 * once when its topic reaches the configured batch size; any leftover entries schedule a delayed
 * flush message that sends whatever is still pending. When a send fails, the entries are kept and
 * the flush is retried after FLUSH_INTERVAL_MS.
 */
package app.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.log.model.LogConfig;
import app.log.model.LogEntry;
import com.tds.common.net.ApiClient;
import com.tds.common.net.NetClient;
import com.tds.common.net.host.HostReplacer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LogDispatchHandler extends Handler {

    /**
     * Per-topic cap: once a topic holds this many unsent entries, appendLog drops new ones until
     * sends succeed.
     */
    public static final int MAX_PENDING = 2000;
    public static final int FLUSH_INTERVAL_MS = 5000;
    /** Goes through HostReplacer at each send, so the host setting in force then applies. */
    static final String LOG_URL = "http://log-service.example/logstores/app-logs/track";
    private static final String TAG = "LogHandler";

    private static final int MSG_LOG = 1;
    private static final int MSG_FLUSH = 2;

    /**
     * A list is created the first time a topic is seen and is kept afterwards, even when empty.
     */
    Map<String, List<LogEntry>> pendingByTopic = new HashMap<>();
    Map<String, String> tags = new HashMap<>();
    Map<String, String> headers = new HashMap<>();
    ApiClient logClient;

    public LogDispatchHandler(Looper looper) {
        super(looper);

        // Redirects are disabled, and each post call receives the full URL, so the base URL stays
        // empty.
        NetClient.Client postClient = NetClient.newBuilder()
                .followRedirects(false)
                .build();
        logClient = new ApiClient.Builder()
                .setClient(postClient)
                .setBaseUrl("")
                .build();
        headers.put("x-log-apiversion", "0.6.0");
        headers.put("x-log-bodyrawsize", "3145728");
        headers.put("Content-Type", "application/json");
    }

    private boolean hasPending() {
        for (Map.Entry<String, List<LogEntry>> entry : pendingByTopic.entrySet()) {
            if (entry.getValue().size() > 0) {
                return true;
            }
        }
        return false;
    }

    private void flushAll() {
        for (Map.Entry<String, List<LogEntry>> entry : pendingByTopic.entrySet()) {
            if (entry.getValue() != null) {
                List<LogEntry> subLogs = entry.getValue();
                while (subLogs.size() > 0) {
                    LogEntry first = subLogs.get(0);
                    LogConfig config = first.config;
                    // Batch size comes from the first entry's config; for example, 25 pending
                    // entries with batchSize 10 are sent as 10, 10, then 5.
                    int count = Math.min(subLogs.size(), config.batchSize);
                    try {
                        List<LogEntry> batch = subLogs.subList(0, count);
                        logClient.post(HostReplacer.getInstance().replace(LOG_URL), tags, headers, buildPayload(batch));
                        subLogs.removeAll(batch);
                    } catch (Exception e) {
                        // Returning on the first failure leaves this topic and any later topics
                        // pending for the delayed retry.
                        scheduleFlush();
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
    }

    public void enqueue(LogConfig config, String tag, String msg) {
        Message message = Message.obtain(this, MSG_LOG, new LogEntry(config, tag, msg));
        this.sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Unknown message codes and non-LogEntry payloads are ignored.
        if (msg.what != MSG_LOG && msg.what != MSG_FLUSH) {
            return;
        }

        if (msg.what == MSG_LOG) {
            if (!(msg.obj instanceof LogEntry)) {
                return;
            }
            appendLog((LogEntry) msg.obj);
        } else {
            flushAll();
        }
    }

    private JSONObject buildPayload(List<LogEntry> logs) throws JSONException {
        JSONObject data = new JSONObject();
        JSONArray jsonLogs = new JSONArray();
        for (int i = 0; i < logs.size(); i++) {
            LogEntry log = logs.get(i);
            LogConfig config = log.config;
            // Topic, source and tags are written once, from the first entry, since every batch is
            // drawn from a single topic's list.
            if (i == 0) {
                // setting common info.
                data.put("__topic__", config.topic);//topic
                if (!TextUtils.isEmpty(config.source)) {
                    data.put("__source__", config.source);
                }

                JSONObject tags = new JSONObject();
                for (Map.Entry<String, String> item : config.tags.entrySet()) {
                    // Tags with null or empty values are left out.
                    if (!TextUtils.isEmpty(item.getValue())) {
                        tags.put(item.getKey(), item.getValue());
                    }
                }
                data.put("__tags__", tags);
            }
            JSONObject item = new JSONObject();
            item.put("message", log.message);// log msg
            if (!TextUtils.isEmpty(log.tag)) {
                item.put("logTag", log.tag);// log tag
            }

            item.put("logType", "Debug");// logType
            // Version fields come from each entry's own config, not from the first entry's.
            item.put("SDK_VERSION_CODE", String.valueOf(config.versionCode));
            item.put("SDK_VERSION_NAME", config.versionName);
            jsonLogs.put(item);

        }
        // An empty list yields an object without "__logs__".
        if (jsonLogs.length() > 0) {
            data.put("__logs__", jsonLogs);
        }
        return data;
    }

    public void scheduleFlush() {
        // Each call queues another delayed flush, so several can be waiting at once; a flush that
        // finds nothing pending sends nothing.
        this.sendMessageDelayed(
                Message.obtain(this, MSG_FLUSH), FLUSH_INTERVAL_MS);
    }

    private boolean isBatchFull(List<LogEntry> pending) {
        return pending != null && pending.size() >= MAX_PENDING;
    }

    private void appendLog(LogEntry log) {
        LogConfig config = log.config;

        List<LogEntry> pending = null;
        if (pendingByTopic.containsKey(config.topic)) {
            pending = pendingByTopic.get(config.topic);
        } else {
            pending = new ArrayList<>();
            pendingByTopic.put(config.topic, pending);
        }

        if (pending == null) {
            return;
        }
        // Once the cap is reached the entry is dropped silently, bounding memory per topic.
        if (isBatchFull(pending)) {
            return;
        }

        pending.add(log);
        // Example: with batchSize 10, the tenth queued entry sends entries 0 to 9 at once instead
        // of waiting for the timer.
        if (pending.size() >= config.batchSize) {
            try {

                List<LogEntry> batch = pending.subList(0, config.batchSize);

                logClient.post(HostReplacer.getInstance().replace(LOG_URL), tags, headers, buildPayload(batch));
                pending.removeAll(batch);
            } catch (Exception e) {
                scheduleFlush();
                e.printStackTrace();
                return;
            }
        }
        // Leftovers smaller than a full batch, or entries of other topics, are sent by a flush
        // after FLUSH_INTERVAL_MS.
        if (hasPending()) {
            this.scheduleFlush();
        }
    }
}
