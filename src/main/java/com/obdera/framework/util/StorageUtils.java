package com.obdera.framework.util;

import android.os.Environment;

/**
 * 存储工具
 */
public class StorageUtils {

	/** Whether external storage is mounted for reading and writing. */
	public static boolean isExternalStorageAvailable() {
		// A read-only mount does not count, since only MEDIA_MOUNTED matches.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
