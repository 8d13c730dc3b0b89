/*
 * Debug logging helpers that write to the Android log only while DEBUG is true and prefix messages
 * with the calling class, method and source line. Both prefix helpers create a Throwable and walk
 * its stack trace. They skip frames whose class is DebugLog or whose method name matches any name
 * collected by the static block at class load.
 */
package com.obdera.jianshe.gujiashi.data;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 调试信息打印类
 */
public class DebugLog {

	/**
	 * 是否开启调试
	 */
	private static boolean DEBUG = true;

	private static String CLASS_NAME = DebugLog.class.getName();
	/**
	 * Filled with every method name DebugLog declares, so a frame in another class whose method
	 * shares one of these names is skipped as well.
	 */
	private static ArrayList<String> METHOD_NAMES = new ArrayList<String>();

	// 自动获取定义的方法名
	static {
		Method methods[] = DebugLog.class.getDeclaredMethods();
		for (int i = 0, j = methods.length; i < j; i++) {
			METHOD_NAMES.add(methods[i].getName());
		}
	}

	public static void i(String tag, String info) {
		if (DEBUG) {
			Log.i(tag, formatMessage(info));
		}
	}

	public static void printError(Throwable error) {
		if (DEBUG) {
			if (null != error)
				error.printStackTrace();
		}
	}

	/**
	 * Unlike i(tag, info), the tag here is the caller's simple class name, taken from callerInfo.
	 */
	public static void i(String info) {
		if (DEBUG) {
			String[] callerInfo = callerInfo(info);
			Log.i(callerInfo[0], callerInfo[1]);
		}
	}

	public static void d(String tag, String info) {
		if (DEBUG) {
			Log.i(tag, formatMessage(info));
		}
	}

	/**
	 * 生成调用的文件名和方法名，便于调试
	 * 
	 * @param info
	 * @return 包含文件名和方法名的字符串数组 info信息
	 */
	private static String[] callerInfo(String info) {
		try {
			Throwable throwable = new Throwable();
			StackTraceElement[] stackTrace = throwable.getStackTrace();
			for (StackTraceElement element : stackTrace) {
				if (CLASS_NAME.equals(element.getClassName()))
					continue;
				if (METHOD_NAMES.contains(element.getMethodName()))
					continue;
				int index = element.getClassName().lastIndexOf(".") + 1;
				String[] reault = new String[] {
						element.getClassName().substring(index),
						element.getMethodName() + "():"
								+ element.getLineNumber() + "->" + info };
				return reault;
			}
		} catch (Exception err) {
			printError(err);
		}
		// Reached when no frame qualifies or the walk throws; a fixed tag is used with the bare
		// message.
		return new String[] { "MoboGenie", info };
	}

	private static String formatMessage(String info) {
		try {
			Throwable throwable = new Throwable();
			StackTraceElement[] stackTrace = throwable.getStackTrace();

			for (StackTraceElement element : stackTrace) {
				if (CLASS_NAME.equals(element.getClassName()))
					continue;
				if (METHOD_NAMES.contains(element.getMethodName()))
					continue;
				int index = element.getClassName().lastIndexOf(".") + 1;

				// With the same call as in callerInfo, this gives
				// "MainActivity->onCreate():42->hi", while the tag passed to i or d is kept.
				info = element.getClassName().substring(index) + "->"
						+ element.getMethodName() + "():"
						+ element.getLineNumber() + "->" + info;
				return info;
			}
		} catch (Exception err) {
			printError(err);
		}
		return info;
	}

}
