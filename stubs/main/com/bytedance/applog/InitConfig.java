package com.bytedance.applog;

/** Stand-in for AppLog's init settings (stubs/): holds what it is given for AppLog.init to log. */
public class InitConfig {
    final String appId;
    final String channel;
    ILogger logger;
    private String settings = "";

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /**
     * Only kept as text for toString here; the real config applies each setting.
     */
    public void setUriConfig(int uriConfig) {
        settings += " uriConfig=" + uriConfig;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setEnablePlay(boolean enable) {
        settings += " enablePlay=" + enable;
    }

    public void setAbEnable(boolean enable) {
        settings += " abEnable=" + enable;
    }

    public void setAutoStart(boolean autoStart) {
        settings += " autoStart=" + autoStart;
    }

    @Override
    public String toString() {
        return "appId=" + appId + " channel=" + channel + settings;
    }
}
