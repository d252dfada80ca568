/*
 * Forwards four WebViewClient callbacks to owner.webClient when it is set and to WebViewClient's
 * defaults otherwise. After the first page finishes loading, it drains the bridge's queue of
 * startup messages.
 */
package com.tapsdk.moment.view;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

/**
 * The web view client the bridge web view installs: it hands each callback to the client set with
 * setWebViewClient, and once the page has loaded sends the messages queued until then.
 */
class WebClientWrapper extends WebViewClient {
    final JavaScriptBridgeWebView owner;

    WebClientWrapper(JavaScriptBridgeWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (owner.webClient != null) {
            owner.webClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
        // Queued messages go out only after the delegate's onPageFinished has run.
        List<JavaScriptBridgeWebView.WebViewJavascriptBridgeMessage> queued = owner.startupMessage;
        if (queued != null) {
            // The queue field is cleared before dispatching, so a later onPageFinished, for
            // example after a reload, finds null and does not send those messages again.
            owner.startupMessage = null;
            for (JavaScriptBridgeWebView.WebViewJavascriptBridgeMessage message : queued) {
                owner.dispatchMessageToJs(message);
            }
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (owner.webClient != null) {
            owner.webClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * Both interception overloads are forwarded, because the web view calls the String form before
     * API 21 and the request form from then on.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return owner.webClient != null ? owner.webClient.shouldInterceptRequest(view, request)
                : super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return owner.webClient != null ? owner.webClient.shouldInterceptRequest(view, url)
                : super.shouldInterceptRequest(view, url);
    }
}
