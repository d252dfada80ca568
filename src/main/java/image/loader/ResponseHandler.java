/*
 * Streams a successful network response's body into an output stream supplied by the caller. A
 * status that is not a success throws an IOException before any of the body is read.
 */
package image.loader;

import com.tds.common.net.NetClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes one download's body into the disk cache. */
class ResponseHandler {
    final BitmapFetcher fetcher;
    final NetClient.Response response;

    ResponseHandler(BitmapFetcher fetcher, NetClient.Response response) {
        this.fetcher = fetcher;
        this.response = response;
    }

    /**
     * Copies in 8192-byte chunks until read returns -1, and leaves both streams open, so the
     * caller keeps ownership of out.
     */
    void writeTo(OutputStream out) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + response.url);
        }
        InputStream in = response.body().byteStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
