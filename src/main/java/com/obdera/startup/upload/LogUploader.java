/*
 * Posts the whole log file to the UPLOAD_LOG_URL setting on a background thread and reports the
 * outcome to the given Handler as an empty message.
 */
package com.obdera.startup.upload;

import android.content.Context;
import android.os.Handler;

import com.obdera.framework.log.FileLogHandler;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * 上传日志：把 FileLogHandler 写的日志文件发到 AppConfig 的 UPLOAD_LOG_URL，
 * 成功向 handler 发 104，失败发 105
 */
public class LogUploader {

	private Handler handler;

	public LogUploader(Context context, Handler handler) {
		this.handler = handler;
	}

	/** 在新线程上传 */
	public void upload() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The message is handled on the Handler's own thread, so callers can update the UI
				// there.
				handler.sendEmptyMessage(send() ? 104 : 105);
			}
		}).start();
	}

	private boolean send() {
		File log = FileLogHandler.getLogFile();
		Properties config = AppConfig.getInstance().getProperties();
		// Without a log file or a loaded config, no connection is opened.
		if (log == null || !log.exists() || config == null) {
			return false;
		}
		HttpURLConnection conn = null;
		try {
			// Buffered fully so its size is known for the fixed-length body.
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			try (InputStream in = new FileInputStream(log)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					data.write(buffer, 0, n);
				}
			}
			conn = (HttpURLConnection) new URL(config.getProperty("UPLOAD_LOG_URL")).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
			// The exact length is sent instead of using chunked transfer.
			conn.setFixedLengthStreamingMode(data.size());
			try (OutputStream out = conn.getOutputStream()) {
				data.writeTo(out);
			}
			// Only status 200 counts as success.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			// A missing or malformed UPLOAD_LOG_URL also ends here as a failure.
			Logger.error("LogUploader", e.toString());
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
