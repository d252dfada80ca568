/*
 * Handles the first option of a bottom sheet by asking for storage read and write permissions with
 * a localized rationale. StoragePermissionCallback then either saves the image or reports failure.
 * Other positions are ignored.
 */
package com.tapsdk.moment;

import android.Manifest;
import android.app.Activity;

import com.tapsdk.moment.view.BottomSheetFragment;

import lib.tap.common.permission.PermissionHelper;
import lib.tap.common.permission.PermissionRationale;

class SaveImageClickListener implements BottomSheetFragment.OnItemClickListener {
    final ClickEventHandler clickHandler;
    final Activity activity;

    SaveImageClickListener(ClickEventHandler clickHandler, Activity activity) {
        this.clickHandler = clickHandler;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String item) {
        // Only position 0 starts the save flow; the callback later reads clickHandler and activity
        // through this listener.
        if (position == 0) {
            PermissionHelper.with(activity).permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE})
                    .rationale(new PermissionRationale(MomentUtils.getLocalString("access_file_permission"),
                            MomentUtils.getLocalString("save_image_hint"), MomentUtils.getLocalString("to_open")))
                    .callback(new StoragePermissionCallback(this));
        }
    }
}
