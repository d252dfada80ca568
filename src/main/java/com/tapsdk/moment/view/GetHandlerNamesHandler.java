/*
 * Bridge handler that answers the page with the names of all handlers registered on the host's web
 * view.
 */
package com.tapsdk.moment.view;

import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler;
import com.tapsdk.moment.view.JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 获取已注册的处理接口名称列表
 */
class GetHandlerNamesHandler implements WebViewJavascriptBridgeHandler {

    final MomentDialogFragment host;

    GetHandlerNamesHandler(MomentDialogFragment momentDialogFragment) {
        host = momentDialogFragment;
    }

    @Override
    public void handle(Object data, WebViewJavascriptBridgeResponseCallback responseCallback) {
        // The reply has the form {"name": [names...]}. If building it throws, the exception is
        // printed and the reply may be empty or partial, but onResponse is still called.
        JSONObject returnData = new JSONObject();
        try {
            JSONArray nameArray = new JSONArray();

            List<String> ret = host.webView.getRegisteredHandlerNameList();
            for (String name : ret) {
                nameArray.put(name);
            }

            returnData.put("name", nameArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        responseCallback.onResponse(returnData);
    }
}
