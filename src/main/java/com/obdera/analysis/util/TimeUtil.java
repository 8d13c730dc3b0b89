/*
 * Time helpers that return raw epoch milliseconds, the current time as "yyyy-MM-dd HH:mm:ss", and
 * a given date as "yyyy-MM-dd", with an empty string for a null date.
 */
package com.obdera.analysis.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
	/**
	 * These two formatters are shared by every call rather than built on each one.
	 */
	private final static SimpleDateFormat dateFormater_hms = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private final static SimpleDateFormat dateFormater_nohms = new SimpleDateFormat(
			"yyyy-MM-dd");

	/** 获取时间戳 */
	public static long getTimemillisecond() {
		return System.currentTimeMillis();
	}
	
	/** 获取到秒 */
	public static String getCurrentDate() {
		Date now = new java.util.Date();
		return dateFormater_hms.format(now);
	}
	/** 不带时间格式的系统当前时间 */
	public static String getDateString(Date d) {
		if(d!=null){
			return dateFormater_nohms.format(d);
		}
		return "";
	}
}
