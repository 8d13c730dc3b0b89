package com.obdera.jianshe.gujiashi.common;

/**
 * Addresses of the local decoding proxy.
 */
public class SecureUrlUtils {

	/**
	 * The same path and query on the proxy at hostPort: ("127.0.0.1:11212",
	 * "http://h/a.mp4?x=1") gives "http://127.0.0.1:11212/a.mp4?x=1".
	 */
	public static String toSecureUrl(String hostPort, String url) {
		int start = url.indexOf("://");
		// A url with no '/' after the host maps to "/", and any query is dropped.
		int end = url.indexOf('/', start < 0 ? 0 : start + 3);
		return "http://" + hostPort + (end < 0 ? "/" : url.substring(end));
	}
}
