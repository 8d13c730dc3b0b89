/*
 * Compresses one image with the Luban library and reports the outcome through a CompressCallback.
 * compress stops early with an error when no Context was given. Otherwise Luban writes into the
 * directory from getCachePath and calls back with the result file or the error text.
 */
package com.obdera.jianshe.gujiashi.data;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obdera.framework.util.StorageUtils;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩
 */
public class ImageCompressor {
	private Context mContext;

	public ImageCompressor(Context context) {
		this.mContext = context;
	}

	/**
	 * 压缩
	 * 
	 * @param path
	 * @param callback
	 */
	public void compress(String path, CompressCallback callback) {

		if (mContext == null) {
			if (callback != null) {
				callback.onError("mContext is null");
			}
			return;
		}

		// 忽略100以下的图片，跳过gif
		Luban.with(mContext).load(path).ignoreBy(100).setTargetDir(getCachePath()).filter(new CompressionPredicate() {

			@Override
			public boolean apply(String imagePath) {
				// The path is lower-cased first, so "a.GIF" is rejected as well as "a.gif". An
				// empty path is also rejected.
				return !TextUtils.isEmpty(imagePath) && !imagePath.toLowerCase().endsWith(".gif");
			}
		}).setCompressListener(new OnCompressListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(File file) {
				if (callback != null) {
					callback.onSuccess(file);
				}
			}

			@Override
			public void onError(Throwable error) {
				if (callback != null) {
					// The Throwable is reduced to its toString text: class name plus message.
					callback.onError(error.toString());
				}
			}
		}).launch();
	}

	/**
	 * 获取路径
	 * 
	 * @return
	 */
	public String getCachePath() {
		// Uses the external storage root when StorageUtils reports it available, else the app's
		// private files directory.
		return StorageUtils.isExternalStorageAvailable() ? Environment.getExternalStorageDirectory().getPath()
				: mContext.getFilesDir().getPath();
	}
}
