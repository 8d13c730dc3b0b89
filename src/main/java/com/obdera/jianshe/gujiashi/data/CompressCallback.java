/*
 * Receives the outcome of an image compression: either an error text or the resulting file.
 */
package com.obdera.jianshe.gujiashi.data;

import java.io.File;

/**
 * 压缩回调
 */
public interface CompressCallback {
	public void onError(String message);
	public void onSuccess(File file);
}
