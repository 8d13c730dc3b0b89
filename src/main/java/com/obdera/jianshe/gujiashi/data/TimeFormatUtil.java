/*
 * Formats timestamps with a date pattern, and second counts as clock-style text, for the upload
 * XML.
 */
package com.obdera.jianshe.gujiashi.data;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式转化
 */
public class TimeFormatUtil {

	/**
	 * 格式转化
	 * 
	 * @param time
	 * @param partten
	 * @return
	 */
	public static String formatTime(long time, String partten) {
		// A new SimpleDateFormat per call, using the default locale and time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(partten);
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 计算时间
	 * 
	 * @param seconds
	 * @return
	 */
	public static String formatDuration(int seconds) {
		int hour;
		int minute;
		int second;
		String formatDuration;
		// 3725 seconds gives hour 1, minute 2, second 5 and the result "01:02:05". 65 seconds
		// gives "00:01:05", since twoDigits(0) is "00" and so is not equal to "0".
		hour = seconds / 3600;
		minute = (seconds % 3600) / 60;
		second = (seconds % 3600) % 60;
		StringBuffer stringBuffer = new StringBuffer();
		String hours = twoDigits(hour);
		if (hours != null && !"".equals(hours) && !hours.equals("0")) {
			stringBuffer.append(twoDigits(hour)).append(":");
		}
		String minutes = twoDigits(minute);
		if (minutes != null && !"".equals(minutes) && !minutes.equals("0")) {
			stringBuffer.append(twoDigits(minute)).append(":");
		}
		stringBuffer.append(twoDigits(second)).append("");
		formatDuration = stringBuffer.toString();
		return formatDuration;
	}

	public static String twoDigits(int n) {
		// Pads single digits with one leading zero: 7 becomes "07", 12 stays "12".
		return (n < 10) ? "0" + n : n + "";
	}

}
