package com.obdera.framework.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 字符串与URL工具
 */
public class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	/** Neither empty nor the text "null" that JSON readers give for a null value. */
	public static boolean isNotNull(String text) {
		// The check ignores case, so "NULL" and "Null" are rejected too.
		return isNotEmpty(text) && !"null".equalsIgnoreCase(text);
	}

	/** null becomes "" */
	public static String normalize(String text) {
		return text == null ? "" : text;
	}

	/**
	 * GET地址：参数以 UTF-8 编码后接在地址后，地址已带 "?" 时以 "&" 连接。
	 */
	public static String buildUrl(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(normalize(url));
		if (params == null || params.isEmpty()) {
			return sb.toString();
		}
		char separator = sb.indexOf("?") >= 0 ? '&' : '?';
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// A null value is sent as "k=". URLEncoder turns a space into "+".
			sb.append(separator).append(encode(entry.getKey())).append('=').append(encode(normalize(entry.getValue())));
			separator = '&';
		}
		return sb.toString();
	}

	/**
	 * Puts host (an ip, with or without ":port") in place of the url's host; the url's own port
	 * stays when host has none. A url without "scheme://" comes back unchanged.
	 */
	public static String replaceHost(String url, String host) {
		if (isEmpty(url) || isEmpty(host) || url.indexOf("://") < 0) {
			return url;
		}
		int start = url.indexOf("://") + 3;
		int end = start;
		// The authority ends at the first '/', '?' or '#', or at the end of the url.
		while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
			end++;
		}
		String authority = url.substring(start, end);
		int colon = authority.lastIndexOf(':');
		String port = colon >= 0 && host.indexOf(':') < 0 ? authority.substring(colon) : "";
		return url.substring(0, start) + host + port + url.substring(end);
	}

	/** Percent-encodes spaces and non-ASCII characters (UTF-8) and leaves the rest of the url. */
	public static String encodeUrl(String url) {
		if (isEmpty(url)) {
			return url;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			// Printable ASCII passes through, including '%', '?' and '&', so existing escapes stay
			// as they are.
			if (c > ' ' && c < 0x7f) {
				sb.append(c);
			} else if (Character.isHighSurrogate(c) && i + 1 < url.length()) {
				sb.append(encode(url.substring(i, i + 2)));
				i++;
			} else {
				// Space is handled here because encode would turn it into "+".
				sb.append(c == ' ' ? "%20" : encode(String.valueOf(c)));
			}
		}
		return sb.toString();
	}

	/** The path of a url or file url, without scheme, host and query: "http://h/a/b.mp4?x=1" gives "/a/b.mp4". */
	public static String toPath(String url) {
		if (isEmpty(url)) {
			return "";
		}
		String path = url;
		int scheme = path.indexOf("://");
		if (scheme >= 0) {
			int slash = path.indexOf('/', scheme + 3);
			path = slash >= 0 ? path.substring(slash) : "/";
		}
		int query = path.indexOf('?');
		return query >= 0 ? path.substring(0, query) : path;
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not reached.
			return text;
		}
	}
}
