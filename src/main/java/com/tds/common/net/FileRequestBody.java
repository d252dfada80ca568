/*
 * Supplies a file on disk as an outgoing request body: the length is read from the file each time
 * contentLength is called, and writeTo leaves the copying to IoUtils.
 */
package com.tds.common.net;

import lib.sdk.common.io.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

final class FileRequestBody extends NetClient.RequestBody {
    final String contentType;
    final File file;

    FileRequestBody(String contentType, File file) {
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        IoUtils.copy(file, os);
    }
}
