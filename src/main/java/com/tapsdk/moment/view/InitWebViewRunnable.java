/*
 * Deferred start-up for MomentDialogFragment: it checks for a notch, sizes the layout for the
 * current orientation and loads the page. It also shows a network error dialog when the device is
 * offline.
 */
package com.tapsdk.moment.view;

import android.app.Activity;

import com.tapsdk.moment.MomentUtils;
import com.tapsdk.moment.screen.ScreenHelper;

class InitWebViewRunnable implements Runnable {

    final MomentDialogFragment host;

    InitWebViewRunnable(MomentDialogFragment momentDialogFragment) {
        host = momentDialogFragment;
    }

    @Override
    public void run() {
        // Does nothing once the fragment is no longer added, because the dialog and activity used
        // below may be gone.
        if (host.isAdded()) {
            host.hasNotch = ScreenHelper.getInstance().checkNotch(host.getDialog().getWindow());
            host.adjustLayoutForOrientation(host.getOrientation());

            // The URL is baseUrl, then clientId and a slash, then urlExtra; for example, base
            // "B/", id "42" and extra "?x" give "B/42/?x".
            host.webView.loadUrl(String.format(host.baseUrl + "%s/", host.clientId) + host.urlExtra);

            Activity activity = host.getActivity();
            int networkStatus = MomentUtils.getNetworkType(activity);
            // A network type of zero or below counts as offline. The page is still loaded, but an
            // error dialog is shown with a ReloadRefreshCallback built on this runnable.
            if (networkStatus <= 0) {
                host.networkErrorDialog = new NetworkErrorDialog(activity, host.hasNotch, new ReloadRefreshCallback(this));
                host.networkErrorDialog.show();
            }
        }
    }
}
