package com.tapsdk.moment;

import java.util.List;

import lib.tap.common.permission.PermissionCallback;

class StoragePermissionCallback implements PermissionCallback {
    final SaveImageClickListener handler;

    StoragePermissionCallback(SaveImageClickListener listener) {
        handler = listener;
    }

    /**
     * Any refusal reports false to the owner's callback when one is set. On success the image is
     * saved with the listener's activity.
     */
    @Override
    public void onPermissionResult(boolean success, List<String> granted, List<String> denied) {
        if (!success) {
            if (handler.popupOwner.callback != null) {
                handler.popupOwner.callback.onFinished(false);
            }
        } else {
            handler.popupOwner.saveImage(handler.activity);
        }
    }
}
