package com.tds.common.net.interceptor;

import com.tds.common.net.NetClient;
import com.tds.common.net.SdkInfo;

import java.io.IOException;

/** Adds the SDK's identity ({@link SdkInfo#toQueryString()}) to each request as its "X-UA" header. */
public class SdkInfoInterceptor implements NetClient.Interceptor {
    private final SdkInfo sdkInfo;

    public SdkInfoInterceptor(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    @Override
    public NetClient.Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("X-UA", sdkInfo.toQueryString()).build());
    }
}
