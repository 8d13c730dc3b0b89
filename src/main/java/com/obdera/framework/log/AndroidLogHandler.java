/*
 * A java.util.logging handler that writes each record to logcat, tagged with the logger name and
 * ranked by level; no formatter is applied.
 */
package com.obdera.framework.log;

import android.content.Context;
import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * 输出日志到 android.util.Log
 */
public class AndroidLogHandler extends Handler {

	public AndroidLogHandler(Context context) {
	}

	@Override
	public void publish(LogRecord record) {
		int level = record.getLevel().intValue();
		// FINE, CONFIG and any other level below INFO all go out as DEBUG.
		int priority = level >= Level.SEVERE.intValue() ? Log.ERROR
				: level >= Level.WARNING.intValue() ? Log.WARN
				: level >= Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
		// A null logger name becomes the tag "null"; the message is written raw, with no parameter
		// substitution.
		Log.println(priority, String.valueOf(record.getLoggerName()), record.getMessage());
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}
}
