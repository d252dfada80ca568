/*
 * WebViewClient for pop-up windows opened through MomentChromeClient.onCreateWindow. Every URL a
 * pop-up tries to load is handed to another app by ACTION_VIEW instead of loading in the WebView.
 */
package com.tapsdk.moment.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExternalLinkWebViewClient extends WebViewClient {

    final MomentChromeClient bridge;

    ExternalLinkWebViewClient(MomentChromeClient momentChromeClient) {
        bridge = momentChromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // When no app can open the URL, the error is only printed. True is still returned, so
            // the WebView never loads the URL itself.
            bridge.host.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
