/*
 * Receives ImageSaver's result, makes a saved file visible to the media gallery, and then tells
 * the click handler's callback that saving finished.
 */
package com.tapsdk.moment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.tapsdk.moment.image.ImageSaveListener;

import java.io.File;

class ImageSaveCallback implements ImageSaveListener {

    final ClickEventHandler clickHandler;

    final Activity activity;

    ImageSaveCallback(ClickEventHandler clickHandler, Activity activity){
        this.clickHandler = clickHandler;
        this.activity = activity;
    }

    @Override
    public void onImageSaved(boolean isSaved, File file) {
        // Without an activity no broadcast can be sent, so the result is dropped without any
        // callback.
        if (activity == null) {
            return;
        }

        if (isSaved) {
            if (file.exists()) {
                // On API 24 and above, only a media scanner broadcast carrying the file URI is
                // sent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ContentValues localContentValues = new ContentValues();
                    localContentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }else{
                    // Below API 24 the path is inserted into the external images table, and the
                    // content URI returned by the insert is broadcast as a new picture.
                    ContentValues localContentValues = new ContentValues();
                    localContentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    Uri localUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
                    activity.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", localUri));
                }
                // onFinished is only ever called with true; a failed save or a missing file
                // produces no callback at all.
                if (clickHandler.callback != null) {
                    clickHandler.callback.onFinished(true);
                }
            }
        }
    }
}
