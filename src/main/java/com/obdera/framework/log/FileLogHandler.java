/*
 * A logging handler that appends one line per record to a file in the application's files
 * directory. Each line holds the time, level, logger name and raw message. Each record opens and
 * closes the file, and publish is synchronized so that lines written through this handler do not
 * interleave.
 */
package com.obdera.framework.log;

import com.obdera.framework.BaseVolleyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * 把日志追加到应用文件目录下的日志文件，日志上传服务发送的就是这个文件
 */
public class FileLogHandler extends Handler {

	public static final String LOG_FILE_NAME = "app.log";

	/** 日志文件，应用未启动时为 null */
	public static File getLogFile() {
		// While the application context is null, records are dropped.
		if (BaseVolleyApplication.mContext == null) {
			return null;
		}
		return new File(BaseVolleyApplication.mContext.getFilesDir(), LOG_FILE_NAME);
	}

	@Override
	public synchronized void publish(LogRecord record) {
		File file = getLogFile();
		if (file == null) {
			return;
		}
		// A new formatter for each record, using the default time zone.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(record.getMillis()));
		// true appends rather than truncating, and the writer closes after each line.
		try (Writer writer = new FileWriter(file, true)) {
			writer.write(time + " " + record.getLevel() + " " + record.getLoggerName() + ": "
					+ record.getMessage() + "\n");
		} catch (IOException e) {
			// the log must never break the caller
		}
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}
}
