/*
 * Holds an in-memory byte array as an outgoing request body, reporting the array length as the
 * content length and writing the whole array to the stream in one call.
 */
package com.tds.common.net;

import java.io.IOException;
import java.io.OutputStream;

final class ByteArrayRequestBody extends NetClient.RequestBody {
    final String contentType;
    final byte[] content;

    ByteArrayRequestBody(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public long contentLength() throws IOException {
        return content.length;
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        os.write(content);
    }
}
