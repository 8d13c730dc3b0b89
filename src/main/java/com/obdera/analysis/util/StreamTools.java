/*
 * Reads a stream fully into a byte array, closing the stream, and reports a file's size as a Long,
 * which is 0 when the file is missing or cannot be read.
 */
package com.obdera.analysis.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class StreamTools {
	public static byte[] getBytes(final InputStream data) throws Exception {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len = 0;
		try {
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((len = data.read(buf)) != -1) {
				outputStream.write(buf, 0, len);
			}
		} finally {
			// The input is closed even when reading fails, so callers must not reuse it.
			data.close();
		}
		outputStream.flush();
		outputStream.close();
		return outputStream.toByteArray();
	}

	public static Long getFileSize(File file) {
		FileInputStream fis;
		int size = 0;
		try {
			if (file.exists()) {
				fis = new FileInputStream(file);
				size = fis.available();
				fis.close();
				return new Long(size);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Long(0);
	}
}
