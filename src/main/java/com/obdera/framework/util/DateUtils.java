package com.obdera.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式。These strings are signed into request pkeys, so the servers use the same patterns.
 */
public class DateUtils {

	/** 日期，如 2026-12-13 */
	public static String formatDate(Date date) {
		// A new SimpleDateFormat on each call, because instances are not thread-safe. The device's
		// default time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** 时间到秒，如 2026-12-13 08:30:05 */
	public static String formatTime(Date date) {
		// HH is the 24-hour clock.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/** 紧凑的时间戳，如 20261213083005 */
	public static String format(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
	}
}
