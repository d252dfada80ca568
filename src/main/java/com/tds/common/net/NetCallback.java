/*
 * Callback base class whose hooks all do nothing, so subclasses override only what they need.
 */
package com.tds.common.net;

import java.io.IOException;

public abstract class NetCallback {
    public void onSuccess(String baseUrl) {
    }

    public void onFailure(String baseUrl, IOException e) {
    }

    public void onResponse(NetClient.Call response) {
    }
}
