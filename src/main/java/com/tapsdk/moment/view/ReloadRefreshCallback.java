/*
 * Network-error dialog callbacks for the moment dialog: closing dismisses the host fragment, and
 * refreshing reloads the host's web view when one exists.
 */
package com.tapsdk.moment.view;

class ReloadRefreshCallback implements NetworkErrorDialog.RefreshCallback {
    final InitWebViewRunnable owner;

    ReloadRefreshCallback(InitWebViewRunnable initWebViewRunnable) {
        this.owner = initWebViewRunnable;
    }

    @Override
    public void onClose() {
        owner.host.dismiss();
    }

    @Override
    public void onRefresh() {
        if (owner.host.webView != null) {
            owner.host.webView.reload();
        }
    }
}
