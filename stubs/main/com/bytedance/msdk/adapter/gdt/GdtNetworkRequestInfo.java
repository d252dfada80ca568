package com.bytedance.msdk.adapter.gdt;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

/** Stand-in for GroMore's GDT fallback request (stubs/). */
public class GdtNetworkRequestInfo extends GMNetworkRequestInfo {
    public GdtNetworkRequestInfo(String appId, String codeId) {
        super("gdt", appId, codeId);
    }
}
