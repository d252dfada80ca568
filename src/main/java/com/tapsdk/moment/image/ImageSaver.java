/*
 * Writes an image from a data URI or a URL to a new PNG file in the public pictures folder on a
 * worker thread. It then calls the listener on the main thread with the outcome and the file.
 */
package com.tapsdk.moment.image;

import android.os.Environment;
import android.util.Base64;

import com.tapsdk.moment.IoUtils;
import com.tapsdk.moment.TaskRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves the image the page names (a URL or a base64 data URI) into the pictures folder, off the
 * main thread, and reports on the main thread.
 */
public class ImageSaver {

    public static void saveImage(final String data, final ImageSaveListener listener) {
        TaskRunner.runOnWorker(() -> {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The name uses the current time in milliseconds, so saves made at different
            // milliseconds get distinct files.
            File file = new File(dir, "moment_" + System.currentTimeMillis() + ".png");
            boolean saved = false;
            try {
                // Any exception from mkdirs, decoding, the file or the network only leaves saved
                // false, and the listener is still called.
                dir.mkdirs();
                write(data, file);
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The lambda cannot capture saved because it is reassigned, so a final copy is made.
            final boolean result = saved;
            TaskRunner.runOnMain(() -> listener.onImageSaved(result, file));
        });
    }

    private static void write(String data, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (data.startsWith("data:")) {
                // Everything after the first comma is treated as base64, so a header such as
                // data:image/png;base64, is dropped before decoding.
                out.write(Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT));
            } else {
                try (InputStream in = new URL(data).openStream()) {
                    IoUtils.copy(in, out);
                }
            }
        }
    }
}
