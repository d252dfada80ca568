/*
 * A byte buffer whose toString decodes its contents with the owner's charset and drops one
 * trailing '\r' byte. For example, "ab\r" becomes "ab", while "ab\r\r" becomes "ab\r".
 */
package image.loader;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

class CrlfTrimmingStream extends ByteArrayOutputStream {
    final HttpSource owner;

    CrlfTrimmingStream(HttpSource owner, int size) {
        super(size);
        this.owner = owner;
    }

    @Override
    public String toString() {
        int length = count;
        if (length > 0 && buf[length - 1] == '\r') {
            length -= 1;
        }

        try {
            return new String(buf, 0, length, owner.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The charset name comes from an existing Charset, so this failure is not expected.
            throw new AssertionError(e);
        }
    }
}
