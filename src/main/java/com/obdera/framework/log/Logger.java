/*
 * Routes log calls to java.util.logging Handlers added at run time. Each level method maps to a
 * Level and calls publish, which builds one LogRecord and gives it to every handler in the order
 * they were added. With no handler added, calls do nothing.
 */
package com.obdera.framework.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * 日志输出：每条日志交给已注册的处理类（如 AndroidLogHandler、FileLogHandler）。
 * The tag travels as the record's logger name; a message with arguments is a String.format
 * pattern.
 */
public class Logger {

	/**
	 * Copy-on-write, so addHandler may run while publish is looping; each loop sees the list as it
	 * was when the loop began.
	 */
	private static final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

	public static void addHandler(Handler handler) {
		handlers.add(handler);
	}

	/**
	 * debug, logDebug and d log at FINE; only debug and infoFormat pass arguments for formatting.
	 */
	public static void debug(String tag, String message, Object... args) {
		publish(Level.FINE, tag, message, args);
	}

	public static void logDebug(String tag, String message) {
		publish(Level.FINE, tag, message);
	}

	public static void d(String tag, String message) {
		publish(Level.FINE, tag, message);
	}

	public static void info(String tag, String message) {
		publish(Level.INFO, tag, message);
	}

	public static void infoFormat(String tag, String format, Object... args) {
		publish(Level.INFO, tag, format, args);
	}

	public static void i(String tag, String message) {
		publish(Level.INFO, tag, message);
	}

	public static void log(String tag, String message) {
		publish(Level.INFO, tag, message);
	}

	public static void warn(String tag, String message) {
		publish(Level.WARNING, tag, message);
	}

	public static void error(String tag, String message) {
		publish(Level.SEVERE, tag, message);
	}

	public static void e(String tag, String message) {
		publish(Level.SEVERE, tag, message);
	}

	private static void publish(Level level, String tag, String message, Object... args) {
		// Returns before any formatting, so calls cost little when nothing listens.
		if (handlers.isEmpty()) {
			return;
		}
		// A null message becomes the text "null".
		String text = String.valueOf(message);
		// Only calls with arguments are formatted: info(t, "100%") logs "100%" as it is, while
		// debug(t, "%d items", 3) logs "3 items".
		if (args != null && args.length > 0) {
			try {
				text = String.format(text, args);
			} catch (RuntimeException e) {
				// a pattern that does not match its arguments is logged as it stands
			}
		}
		LogRecord record = new LogRecord(level, text);
		record.setLoggerName(tag);
		for (Handler handler : handlers) {
			handler.publish(record);
		}
	}
}
