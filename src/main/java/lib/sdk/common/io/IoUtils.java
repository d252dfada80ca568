/*
 * Static stream helpers: one copies a file's bytes into a caller's stream, the other closes a
 * resource and discards any IOException.
 */
package lib.sdk.common.io;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers of the SDK's common library. */
public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Try-with-resources closes the file stream, but os stays open; a missing file throws
     * FileNotFoundException before anything is written.
     */
    public static void copy(File file, OutputStream os) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                os.write(buffer, 0, n);
            }
        }
    }

    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
