/*
 * Installs one shared handler as the thread default. It logs each uncaught exception's stack trace
 * through Logger at SEVERE, then passes the exception to the handler that was installed before it.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.util.Log;

import com.obdera.framework.log.Logger;

/**
 * 全局异常捕获：未捕获的异常先写入日志，再交给系统原来的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;

	private Thread.UncaughtExceptionHandler defaultHandler;

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		// Without this check, a repeated init call would store this handler as its own predecessor
		// and loop.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Logger.error("CrashHandler", "线程 " + thread.getName() + " 崩溃: " + Log.getStackTraceString(ex));
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
