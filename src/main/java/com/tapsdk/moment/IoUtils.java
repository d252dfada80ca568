/*
 * Stream helpers: copy moves bytes in 16 KB chunks until end of stream, and readToString decodes a
 * whole stream into text in 2048-char chunks.
 */
package com.tapsdk.moment;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class IoUtils {
	private static final String STREAM_NULL_MESSAGE = "Stream must not be null.";

	public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
		byte[] buffer = new byte[16*1024];
		int read = 0;
		// Neither stream is closed or flushed here, so the caller keeps ownership of both.
		while ((read = inputStream.read(buffer)) != -1) {

			outputStream.write(buffer, 0, read);
		}
	}

	public static String readToString(InputStream inputStream) throws IOException {
		BufferedInputStream bi = null;
		InputStreamReader in = null;
		try {
			bi = new BufferedInputStream(inputStream);
			in = new InputStreamReader(bi);

			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[2048];
			int len;
			while ((len = in.read(buffer)) != -1) {
				sb.append(buffer, 0, len);
			}
			return sb.toString();
		}
		finally {
			// Quiet closing keeps a close failure from replacing the returned string or an
			// exception already thrown.
			MomentUtils.closeQuietly(bi);
			MomentUtils.closeQuietly(in);
		}
	}

}
