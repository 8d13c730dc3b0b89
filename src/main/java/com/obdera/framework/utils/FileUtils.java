package com.obdera.framework.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文件读写
 */
public class FileUtils {

	/** Creates the file and its missing parent folders; an existing file is kept. */
	public static File createFile(String filePath) throws IOException {
		File file = new File(filePath);
		File parent = file.getParentFile();
		// Checked for existence first, because mkdirs returns false for a folder that is already
		// there.
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			throw new IOException("cannot create " + parent);
		}
		// The file was just checked, so false here means it could not be created.
		if (!file.exists() && !file.createNewFile()) {
			throw new IOException("cannot create " + file);
		}
		return file;
	}

	/** Writes content over the file in the given charset ("" for UTF-8); false when it cannot be written. */
	public static boolean writeFile(String filePath, String content, String charset) {
		// charset must not be null. Missing parent folders are not created, so that case returns
		// false. An unknown charset name also returns false.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(filePath), charset.isEmpty() ? "UTF-8" : charset)) {
			out.write(content);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
