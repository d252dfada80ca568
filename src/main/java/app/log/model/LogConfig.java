package app.log.model;

import java.util.Map;

/** Where and how a logger's lines are uploaded: topic, source, tags, batch size and SDK version. */
public class LogConfig {
    public final String topic;
    public final String source;
    public final Map<String, String> tags;
    /** At least 1. */
    public final int batchSize;
    public final int versionCode;
    public final String versionName;

    public LogConfig(String topic, String source, Map<String, String> tags, int batchSize, int versionCode, String versionName) {
        this.topic = topic;
        this.source = source;
        this.tags = tags;
        this.batchSize = Math.max(1, batchSize);
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
