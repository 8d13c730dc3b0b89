/*
 * Control runs on the caller's thread in download. It settles on a working URL, learns the size
 * from a 200 response, sizes the target file and starts one thread per byte range. It then polls
 * every 100 ms until a subclass clears running. The part threads share downloadSize and percent
 * through a synchronized counter, pass errors back through failure and stop on paused. Any
 * exception ends the run, pauses the parts and is rethrown.
 */
package com.obdera.download.core;

import android.content.Context;

import com.obdera.download.common.DownloadListener;
import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 多线程下载：把 downloadUrl 分成 threadNum 段，各段用一个线程以 Range 请求写入 saveDir/fileName。
 * 子类在 tryDownload 中选定下载地址，在 reportProgress 中报告进度，在 checkDownloadState 中判断完成或停滞并结束下载（running = false）。
 */
public abstract class BaseDownloader {

	private static final String TAG = "BaseDownloader";

	protected Context context;
	protected DownloadListener downloadListener;
	protected String downloadUrl;
	protected String saveDir;
	protected String fileName;
	/**
	 * Number of byte ranges; values below 1 count as 1.
	 */
	protected int threadNum = 1;
	/** 已下载字节数 */
	protected volatile int downloadSize;
	/**
	 * Whole-number share of fileSize downloaded, from 0 to 100, updated together with
	 * downloadSize.
	 */
	protected volatile int percent;
	/**
	 * Read by the part threads before each read; download also sets it on failure so the other
	 * parts stop without reporting.
	 */
	protected volatile boolean paused;
	/**
	 * Condition of the poll loop; download sets it, and a subclass clears it from
	 * checkDownloadState to finish.
	 */
	protected volatile boolean running;
	protected File saveFile;

	/**
	 * Set from a 200 response's Content-Length, which is -1 when the server sends none.
	 */
	private volatile int fileSize;
	/**
	 * An error from a part thread, rethrown by the poll loop on its next pass.
	 */
	private volatile Exception failure;

	public BaseDownloader() {
	}

	/** 文件大小，可用的下载地址响应后得知 */
	public int getFileSize() {
		return fileSize;
	}

	/** 为 true 时停止下载：各下载线程在下一次读取后结束 */
	public void stopDownload(boolean stop) {
		paused = stop;
	}

	/** 请求 url 并返回响应码；响应 200 时记下文件大小 */
	public int getResponseCode(String fileUrl, URL url) throws IOException {
		HttpURLConnection conn = open(url);
		try {
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				// Only a 200 response updates fileSize, so a failed request keeps the earlier
				// value.
				fileSize = conn.getContentLength();
			}
			Logger.debug(TAG, fileUrl + " 响应码 " + code);
			return code;
		} finally {
			// Disconnects whether or not reading the code throws.
			conn.disconnect();
		}
	}

	/** 选定下载地址（可改 downloadUrl）；返回 true 表示 downloadUrl 已确认可用 */
	public abstract boolean tryDownload(String fileUrl, URL url, boolean isProb);

	/** 下载量有变化时调用 */
	public abstract void reportProgress();

	/** 下载中定时调用 */
	public abstract void checkDownloadState() throws Exception;

	/**
	 * 开始下载并等到结束（完成或停止），须在后台线程调用。文件无法下载时抛出异常。
	 */
	public void download() throws Exception {
		// Resets the shared state so a downloader can be run again.
		running = true;
		paused = false;
		downloadSize = 0;
		percent = 0;
		failure = null;
		try {
			// If tryDownload does not confirm the URL, a plain request must answer 200, and that
			// request also records fileSize. It uses downloadUrl as tryDownload left it. When
			// tryDownload returns true, fileSize must already be set, or the next check throws.
			if (!tryDownload(downloadUrl, new URL(downloadUrl), false)
					&& getResponseCode(downloadUrl, new URL(downloadUrl)) != HttpURLConnection.HTTP_OK) {
				throw new IOException("无法下载 " + downloadUrl);
			}
			if (fileSize <= 0) {
				throw new IOException("文件大小未知 " + downloadUrl);
			}
			new File(saveDir).mkdirs();
			saveFile = new File(saveDir, fileName);
			RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
			// Sizing the file first lets each part write at its own offset in any order.
			file.setLength(fileSize);
			file.close();
			URL url = new URL(downloadUrl);
			// Ceiling division: 10 bytes over 3 threads gives blocks of 4, so the ranges are 0-3,
			// 4-7 and 8-9.
			int block = (fileSize + Math.max(1, threadNum) - 1) / Math.max(1, threadNum);
			for (int start = 0; start < fileSize; start += block) {
				startPart(url, start, Math.min(fileSize, start + block) - 1);
			}
			int reported = 0;
			while (running) {
				// The loop only polls; the parts do the reading.
				Thread.sleep(100);
				if (failure != null) {
					throw failure;
				}
				// Progress is reported only when the byte count has changed since the last report.
				if (downloadSize != reported) {
					reported = downloadSize;
					reportProgress();
				}
				// The subclass ends the loop here by setting running to false, or by throwing.
				checkDownloadState();
			}
		} catch (Exception e) {
			// Stopping with true pauses the part threads, which then end without setting failure.
			running = false;
			stopDownload(true);
			Logger.error(TAG, e.toString());
			throw e;
		}
	}

	/** 一个线程下载 start 到 end（含）的字节 */
	private void startPart(final URL url, final int start, final int end) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open(url);
					// The Range header is inclusive at both ends, matching start and end.
					conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
					int code = conn.getResponseCode();
					// A server that ignores Range answers 200 with the whole file; that is
					// accepted only for a single range covering all of it.
					boolean whole = code == HttpURLConnection.HTTP_OK && start == 0 && end == fileSize - 1;
					if (code != HttpURLConnection.HTTP_PARTIAL && !whole) {
						throw new IOException(url + " 响应码 " + code);
					}
					try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(saveFile, "rw")) {
						// Each part opens its own handle and writes from its own start offset; the
						// ranges do not overlap.
						out.seek(start);
						byte[] buffer = new byte[8192];
						int n;
						// A stop takes effect before the next read; a read that is already
						// blocking finishes first, up to the 10-second read timeout.
						while (!paused && (n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
							addDownloaded(n);
						}
					}
				} catch (Exception e) {
					// Errors after a stop are dropped, so a stop never turns into a failure.
					if (!paused) {
						failure = e;
					}
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}, TAG + "-" + start).start();
	}

	private synchronized void addDownloaded(int n) {
		// Synchronized because parts add at the same time, and += on a volatile field is not
		// atomic.
		downloadSize += n;
		// Long arithmetic avoids overflow: 30,000,000 bytes times 100 would exceed the int range.
		percent = (int) (downloadSize * 100L / fileSize);
	}

	private static HttpURLConnection open(URL url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 10-second limits on connecting and on each read.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		return conn;
	}
}
