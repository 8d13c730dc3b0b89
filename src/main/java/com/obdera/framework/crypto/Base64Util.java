/*
 * Decodes standard-alphabet Base64 text into bytes with Android's default flags.
 */
package com.obdera.framework.crypto;

import android.util.Base64;

/**
 * Base64解码
 */
public class Base64Util {

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
