package image.loader;

import com.tds.common.net.Http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes one download's body into the disk cache. */
class ResponseHandler {
    final BitmapFetcher fetcher;
    final Http.Response response;

    ResponseHandler(BitmapFetcher fetcher, Http.Response response) {
        this.fetcher = fetcher;
        this.response = response;
    }

    void writeTo(OutputStream out) throws IOException {
        InputStream in = response.stream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
