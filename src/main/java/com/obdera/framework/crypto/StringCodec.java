/*
 * Converts strings to and from percent escapes one UTF-16 unit at a time. decode accepts both
 * escape forms and leaves malformed sequences as text.
 */
package com.obdera.framework.crypto;

/**
 * 字符串编解码，与 JavaScript 的 escape / unescape 相同：字母、数字和 @*_+-./ 原样保留，
 * 其余字符编为 %XX（小于 256）或 %uXXXX
 */
public class StringCodec {

	private static final String SAFE = "@*_+-./";

	public static String encode(String text) {
		// Sized for three output characters per input character.
		StringBuilder sb = new StringBuilder(text.length() * 3);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
					|| SAFE.indexOf(c) >= 0) {
				sb.append(c);
			} else if (c < 256) {
				// For example, a space (0x20) becomes %20 and é (0xE9) becomes %E9.
				sb.append(String.format("%%%02X", (int) c));
			} else {
				// For example, 中 (0x4E2D) becomes %u4E2D; a surrogate pair becomes two separate %u
				// escapes.
				sb.append(String.format("%%u%04X", (int) c));
			}
		}
		return sb.toString();
	}

	public static String decode(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			int value;
			// %u is tried first. If its four hex digits are missing, the two-digit check below
			// fails on 'u' and the % is kept as text.
			if (c == '%' && i + 1 < text.length() && text.charAt(i + 1) == 'u' && (value = hex(text, i + 2, 4)) >= 0) {
				sb.append((char) value);
				i += 6;
			} else if (c == '%' && (value = hex(text, i + 1, 2)) >= 0) {
				sb.append((char) value);
				i += 3;
			} else {
				// 不成形的 % 序列原样保留
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	/** text 中 from 起 count 位十六进制数的值，不足或非十六进制时为 -1 */
	private static int hex(String text, int from, int count) {
		if (from + count > text.length()) {
			return -1;
		}
		int value = 0;
		for (int i = from; i < from + count; i++) {
			char c = text.charAt(i);
			// Limits digits to ASCII, since Character.digit also accepts digits from other
			// scripts.
			int digit = c < 128 ? Character.digit(c, 16) : -1;
			if (digit < 0) {
				return -1;
			}
			// For example, 4E2D builds up as 4, 78, 1250 and then 20013.
			value = value * 16 + digit;
		}
		return value;
	}
}
