/*
 * Serves one chunk of a picked file to the page: it reads id, offset (default 0) and limit
 * (default 10000 bytes) from the request and answers with a "data" field holding the Base64 chunk.
 * A range that FilePicker cannot read gives an empty string rather than an error. A request
 * without an id throws, is logged and gets no reply, and nothing happens when the host has no
 * FilePicker.
 */
package com.tapsdk.moment.view;

import org.json.JSONException;
import org.json.JSONObject;

class FileDataBridgeHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {
    final MomentDialogFragment host;

    FileDataBridgeHandler(MomentDialogFragment host) {
        this.host = host;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        if (host.filePicker != null) {
            JSONObject dataJson = (JSONObject) data;
            try {
                String id = dataJson.getString("id");
                int offset = dataJson.optInt("offset", 0);
                int limit = dataJson.optInt("limit", 10000);
                String fileData = host.filePicker.getFileData(id, offset, limit);
                fileData = fileData == null ? "" : fileData;
                JSONObject result = new JSONObject();
                result.put("data", fileData);
                callback.onResponse(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
