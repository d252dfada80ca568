/*
 * Mutable analytics settings with public fields and plain setters; enable defaults to false and
 * the strings to null.
 */
package sdk.common.core.config;

/**
 * Analytics settings handed over at init.
 */
public class TapDbConfig {
    public boolean enable;
    public String channel;
    public String gameVersion;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }
}
