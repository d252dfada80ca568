/*
 * Continues a web file upload after the storage permission request. On denial it answers any
 * pending upload callback with null and clears it. On success it opens a system chooser for the
 * first accepted MIME type, or for images when no type is given.
 */
package com.tapsdk.moment.view;

import android.content.Intent;

import java.util.List;

import lib.tap.common.permission.PermissionCallback;

class FileChooserPermissionCallback implements PermissionCallback {

    final MomentDialogFragment host;
    final String[] acceptTypes;

    FileChooserPermissionCallback(MomentDialogFragment momentDialogFragment, String[] acceptTypes) {
        host = momentDialogFragment;
        this.acceptTypes = acceptTypes;
    }

    @Override
    public void onPermissionResult(boolean isSuccess, List<String> grantedRequest, List<String> deniedRequest) {
        // Both the single-URI and the multi-URI callbacks are answered with null, which tells the
        // page nothing was picked. The fields are then cleared so that a later request starts
        // fresh.
        if (!isSuccess) {
            if (host.uploadMessage != null) {
                host.uploadMessage.onReceiveValue(null);
                host.uploadMessage = null;
            }
            if (host.uploadMessages != null) {
                host.uploadMessages.onReceiveValue(null);
                host.uploadMessages = null;
            }
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (acceptTypes != null && acceptTypes.length > 0) {
            intent.setType(acceptTypes[0]);
        } else {
            intent.setType("image/*");
        }
        // The result comes back to the host under FILE_CHOOSER_REQUEST_CODE.
        // waitingForActivityResult marks that a chooser is open.
        host.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), MomentDialogFragment.FILE_CHOOSER_REQUEST_CODE);
        host.waitingForActivityResult = true;
    }
}
