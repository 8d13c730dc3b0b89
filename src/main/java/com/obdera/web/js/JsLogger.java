/*
 * Logs each JsBridge call at info level as the method name followed by its bracketed parameters,
 * e.g. share[a, b].
 */
package com.obdera.web.js;

import com.obdera.framework.log.Logger;

import java.util.Arrays;

/**
 * 记录页面通过 JsBridge 发起的调用
 */
public class JsLogger {

	public static void log(String method, String... params) {
		Logger.info("JsBridge", method + Arrays.toString(params));
	}
}
