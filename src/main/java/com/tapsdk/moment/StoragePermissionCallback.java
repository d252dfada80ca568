/*
 * Finishes the save flow that SaveImageClickListener starts. If the permissions are granted, it
 * saves through the listener's click handler; otherwise it reports false to that handler's
 * callback, if one is set.
 */
package com.tapsdk.moment;

import java.util.List;

import lib.tap.common.permission.PermissionCallback;

class StoragePermissionCallback implements PermissionCallback {
    final SaveImageClickListener listener;

    StoragePermissionCallback(SaveImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionResult(boolean success, List<String> granted, List<String> denied) {
        if (!success) {
            if (listener.clickHandler.callback != null) {
                listener.clickHandler.callback.onFinished(false);
            }
        } else {
            listener.clickHandler.saveImage(listener.activity);
        }
    }
}
