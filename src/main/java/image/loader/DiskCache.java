package image.loader;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Downloaded image files under the app's cache dir, one file per key. */
class DiskCache {
    private final File dir;

    DiskCache(Context context) {
        dir = new File(context.getCacheDir(), "image_loader");
    }

    /** The file kept under the key, or null when there is none. */
    File getFile(String key) {
        File file = new File(dir, key);
        return file.length() > 0 ? file : null;
    }

    /** Writes through a temporary file, so a broken download never stands under the key. */
    void save(String key, ResponseHandler handler) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File temp = new File(dir, key + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            handler.writeTo(out);
        }
        if (!temp.renameTo(new File(dir, key))) {
            temp.delete();
            throw new IOException("cannot store " + key);
        }
    }
}
