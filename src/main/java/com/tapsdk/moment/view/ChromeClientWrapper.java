/*
 * Sits between the web view and the client held in owner.chromeClient. Window creation, custom
 * views and file choosers go to that client when it is set and to WebChromeClient's defaults when
 * it is null. Alert and confirm boxes, in contrast, are shown here as native dialogs whatever
 * client is set.
 */
package com.tapsdk.moment.view;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client the bridge web view installs: it hands each callback to the client set with
 * setWebChromeClient and shows the page's alert and confirm boxes.
 */
class ChromeClientWrapper extends WebChromeClient {
    final JavaScriptBridgeWebView owner;

    ChromeClientWrapper(JavaScriptBridgeWebView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // setCancelable(false) keeps back and outside taps from closing the box, which would leave
        // the JsResult without an answer while the page's script waits.
        new AlertDialog.Builder(view.getContext()).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, result)).show();
        // Returning true tells the web view that the alert is handled here, so it shows no box of
        // its own.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // One listener receives both buttons' clicks, and the which argument of a dialog click
        // tells OK from Cancel.
        CancelableClickListener listener = new CancelableClickListener(this, result);
        new AlertDialog.Builder(view.getContext()).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener).show();
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        // owner.chromeClient is read at each call, so a client set later takes effect from the
        // next callback on.
        return owner.chromeClient != null ? owner.chromeClient.onCreateWindow(view, dialog, userGesture, resultMsg)
                : super.onCreateWindow(view, dialog, userGesture, resultMsg);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (owner.chromeClient != null) {
            owner.chromeClient.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (owner.chromeClient != null) {
            owner.chromeClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return owner.chromeClient != null ? owner.chromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
