/*
 * Bridge handler that opens an external link from the page. For a string containing the
 * external-browser scheme, it strips the "?to=" prefix, Base64-decodes the rest and starts an
 * ACTION_VIEW intent. Other strings do nothing, and failures such as a non-string payload or no
 * app to handle the intent are printed and ignored.
 */
package com.tapsdk.moment.view;

import android.content.Intent;
import android.net.Uri;

import com.tapsdk.moment.MomentUtils;

class OpenBrowserHandler implements JavaScriptBridgeWebView.WebViewJavascriptBridgeHandler {

    final MomentDialogFragment fragment;

    OpenBrowserHandler(MomentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(Object data, JavaScriptBridgeWebView.WebViewJavascriptBridgeResponseCallback callback) {
        try {
            String url = (String) data;
            if (url.length() > 0 && url.contains("tapitk://browser/external")) {
                url = url.replace("tapitk://browser/external?to=", "");
                url = MomentUtils.decodeBase64(url);
                // An empty decoded result starts no activity.
                if (url.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    this.fragment.startActivity(intent);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
