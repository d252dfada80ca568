/*
 * Takes a Base64 string from the page, decodes it, URL-decodes the resulting text, and reads name
 * and idCard from that JSON, passing them on only when XdSdkReflector reports its SDK is
 * available. No reply is sent through the callback, and any decode or parse error, a missing field
 * included, is only logged.
 */
package com.tapsdk.moment.view;

import android.util.Base64;

import com.tapsdk.moment.XdSdkReflector;

import java.net.URLDecoder;

import org.json.JSONObject;

class IdCardVerifyHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment host;

    IdCardVerifyHandler(MomentDialogFragment host) {
        this.host = host;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        try {
            String json = new String(Base64.decode(((String) data).getBytes(), Base64.NO_WRAP));
            json = URLDecoder.decode(json, "utf-8");
            JSONObject info = new JSONObject(json);

            String name = info.getString("name");
            String idCard = info.getString("idCard");
            if (XdSdkReflector.isXdSdkAvailable()) {
                XdSdkReflector.sendRealNameInfo(name, idCard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
