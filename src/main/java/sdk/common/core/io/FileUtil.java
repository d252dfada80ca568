/*
 * Each helper opens and closes its own stream, so callers pass only a File; makeDirs simply
 * forwards to File.mkdirs.
 */
package sdk.common.core.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Whole-file text reads and writes (UTF-8); a failure gives null or false. */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Replaces any existing content; a null text throws NullPointerException, which is not caught
     * here.
     */
    public static boolean writeText(File file, String text) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Collects the whole file in memory before decoding, so a multibyte character split across two
     * reads still decodes intact.
     */
    public static String readText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Also returns false when the directory already exists.
     */
    public static boolean makeDirs(File dir) {
        return dir.mkdirs();
    }
}
