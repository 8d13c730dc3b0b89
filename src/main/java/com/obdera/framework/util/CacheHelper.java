package com.obdera.framework.util;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存目录
 */
public class CacheHelper {

	private static File cacheDir;

	/** Makes sure the app's cache folder exists. */
	public static void init(Context context) {
		cacheDir = context.getCacheDir();
		// Recreates the cache folder only when it has been removed.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}
}
