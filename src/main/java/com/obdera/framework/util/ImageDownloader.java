/*
 * Copies an HTTP resource to a file: download runs transfer on a new thread and blocks until that
 * thread ends, then returns its result.
 */
package com.obdera.framework.util;

import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载：把 url 的内容存到本地文件
 */
public class ImageDownloader {

	private static final String TAG = "ImageDownloader";

	/**
	 * 下载成功返回 true；失败时不留下残缺的文件。调用方（WebViewClient 回调）在主线程上，Android 不许在主线程
	 * 联网，所以下载在自己的线程上进行，调用方等它结束
	 */
	public static boolean download(final String url, final String path) {
		// A one-element array lets the worker hand its result back out of the anonymous class.
		final boolean[] result = new boolean[1];
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				result[0] = transfer(url, path);
			}
		}, TAG);
		worker.start();
		try {
			worker.join();
		} catch (InterruptedException e) {
			// Restores the interrupt flag for the caller; the worker may still be running.
			Thread.currentThread().interrupt();
			return false;
		}
		return result[0];
	}

	private static boolean transfer(String url, String path) {
		File file = new File(path);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 10 s each for connecting and for waiting on data.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200 fails before the file is opened.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.e(TAG, "download " + url + ": HTTP " + conn.getResponseCode());
				return false;
			}
			file.getParentFile().mkdirs();
			// Both streams close here even when copying throws.
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			}
			return true;
		} catch (IOException e) {
			Logger.e(TAG, "download " + url + ": " + e);
			// Removes whatever part of the file was written.
			file.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
