/*
 * WebChromeClient for MomentDialogFragment that handles upload requests, pop-up windows and
 * full-screen custom views. Each upload entry point stores the page's callback on the host and
 * asks the host for storage permission with the accepted types; FileChooserPermissionCallback
 * later opens the chooser or answers null. A pop-up gets a separate WebView whose URLs are sent to
 * other apps. A custom view replaces the web view in the host's root layout until it is hidden.
 */
package com.tapsdk.moment.view;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MomentChromeClient extends WebChromeClient {

    final MomentDialogFragment host;

    /**
     * Non-null while a custom view is shown; it is used to refuse a second one.
     */
    private View customView;
    private CustomViewCallback customViewCallback;

    MomentChromeClient(MomentDialogFragment momentDialogFragment) {
        host = momentDialogFragment;
    }

    public void setUploadCallback(ValueCallback<Uri> uploadMsg) {
        host.uploadMessage = uploadMsg;
        // Passes null accept types to the permission request.
        host.requestStoragePermission(null);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        // The new WebView is not added to any layout here. It only receives the pop-up's
        // navigation, which ExternalLinkWebViewClient hands to another app, and returning true
        // tells WebView that a window was created.
        WebView newWindowWebView = new WebView(view.getContext());
        newWindowWebView.setWebViewClient(new ExternalLinkWebViewClient(this));
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWindowWebView);
        resultMsg.sendToTarget();

        return true;
    }


    @Override
    public void onHideCustomView() {
        // A hide request with no custom view shown is ignored.
        if (customView == null) {
            return;
        }
        // Puts the web view back, tells WebView that the custom view is gone and clears the field
        // so that a new one can be shown.
        host.rootLayout.removeView(customView);
        host.webView.setVisibility(View.VISIBLE);
        customViewCallback.onCustomViewHidden();
        customView = null;
        super.onHideCustomView();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // While a view is already shown, a new one is refused at once through its own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        customView = view;
        host.rootLayout.addView(customView);
        host.webView.setVisibility(View.GONE);
        customView.setVisibility(View.VISIBLE);
        customView.bringToFront();
        customViewCallback = callback;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The multi-URI callback is stored before permission is requested. Returning true tells
        // WebView that this callback will be answered.
        host.uploadMessages = filePathCallback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            host.requestStoragePermission(fileChooserParams.getAcceptTypes());
        }
        return true;
    }

    /**
     * Works like setUploadCallback but with a single accept type. The raw ValueCallback is stored
     * as the single-URI callback.
     */
    public void setUploadCallbackWithType(ValueCallback uploadMsg, String
            acceptType) {
        host.uploadMessage = uploadMsg;
        host.requestStoragePermission(new String[]{acceptType});
    }

    /**
     * Only acceptType is passed on; capture plays no part.
     */
    public void setUploadCallbackWithTypes(ValueCallback<Uri> uploadMsg, String
            acceptType, String capture) {
        host.uploadMessage = uploadMsg;
        host.requestStoragePermission(new String[]{acceptType});
    }
}
