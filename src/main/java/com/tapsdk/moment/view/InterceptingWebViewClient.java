/*
 * WebViewClient for the moment page that lets the host's filePicker answer resource requests with
 * its own responses. When filePicker has no response, the request loads as usual.
 */
package com.tapsdk.moment.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InterceptingWebViewClient extends WebViewClient {

    final MomentDialogFragment host;

    InterceptingWebViewClient(MomentDialogFragment momentDialogFragment) {
        host = momentDialogFragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // On API levels other than 21 this overload goes straight to super. WebViewClient's
        // default then calls the string overload below, which does the filePicker check.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
            return super.shouldInterceptRequest(view, request);
        }
        if (host.filePicker != null) {
            String url = request.getUrl().toString();
            WebResourceResponse response = host.filePicker.generateWebResponse(url);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * A null response from generateWebResponse, or a null filePicker, means the request loads
     * normally.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (host.filePicker != null) {
            WebResourceResponse response = host.filePicker.generateWebResponse(url);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }
}
