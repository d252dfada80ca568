/*
 * Pairs one logged line's tag and message with the LogConfig whose topic and batch size govern its
 * upload.
 */
package app.log.model;

/** One logged line waiting for upload. */
public class LogEntry {
    public final LogConfig config;
    public final String tag;
    public final String message;

    public LogEntry(LogConfig config, String tag, String message) {
        this.config = config;
        this.tag = tag;
        this.message = message;
    }
}
