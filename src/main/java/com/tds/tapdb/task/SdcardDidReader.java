/*
 * A tapDid lookup step that reads the id from taptapdid.tmp under TapDBManager.sdcardPath. When
 * the file holds text, it saves the id with source sdcard and sets the shared done flag.
 */
package com.tds.tapdb.task;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tds.tapdb.util.TapLogger;
import com.tds.tapdb.util.io.FileUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

final class SdcardDidReader implements Runnable {
    final AtomicBoolean done;
    final Context context;

    SdcardDidReader(AtomicBoolean done, Context context) {
        this.done = done;
        this.context = context;
    }

    @Override
    public void run() {
        Log.d("TapTapDIDIntentService", "----get result from sdcard -----");
        if (done.get()) {
            return;
        }
        // If READ_EXTERNAL_STORAGE is not granted to this process, the step does nothing and
        // leaves done unset.
        int permissionCheck = context.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, android.os.Process.myPid(), android.os.Process.myUid());
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            try {
                String filePath = TapDBManager.sdcardPath + "/" + "taptapdid.tmp";
                // The bytes are decoded with the platform default charset. An empty file leaves
                // done unset, so later steps still run, and a read failure is only logged.
                String id = new String(FileUtils.readBytes(filePath));
                if (!TextUtils.isEmpty(id)) {
                    TapDBManager.saveTapDid(context, id, "sdcard");
                    done.set(true);
                }
            } catch (IOException e) {
                TapLogger.warn("get did from sd card fail:" + e.getMessage());
            }
        }
    }
}
