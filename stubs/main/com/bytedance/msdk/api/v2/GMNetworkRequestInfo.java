package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's fallback network request (stubs/): which network, app and code id. */
public class GMNetworkRequestInfo {
    private final String network;
    private final String appId;
    private final String codeId;

    protected GMNetworkRequestInfo(String network, String appId, String codeId) {
        this.network = network;
        this.appId = appId;
        this.codeId = codeId;
    }

    @Override
    public String toString() {
        return network + " appId=" + appId + " codeId=" + codeId;
    }
}
