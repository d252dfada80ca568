/*
 * Helpers for the image loader: bitmap byte size, the memory cache's byte budget, file-name keys
 * for the disk cache, and a main-thread guard.
 */
package image.loader;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class ImageUtils {
    private ImageUtils() {
    }

    static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /** An eighth of the app's memory class, in bytes. */
    static int calculateMemoryCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without ActivityManager the budget assumes 16 MB. A memory class of 256 gives
        // 1024*1024*256/8 = 33554432 bytes.
        int memoryClass = am != null ? am.getMemoryClass() : 16;
        return 1024 * 1024 * memoryClass / 8;
    }

    /** MD5 of the text as 32 hex digits, safe as a file name. */
    static String toCacheKey(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads leading zeros, so the key is 32
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // The fallback is the decimal hashCode, which can carry a minus sign.
            return String.valueOf(text.hashCode());
        }
    }

    static void checkMainThread() {
        // Throws when called from any other thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
    }
}
