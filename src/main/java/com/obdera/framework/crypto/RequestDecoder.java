/*
 * Turns an encoded server payload back into text. It restores the standard Base64 characters,
 * decodes them and passes the bytes through Decryptor. It returns an empty string for empty input
 * or on any exception.
 */
package com.obdera.framework.crypto;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

public class RequestDecoder {

	public static String decode(String data) {
		String text = "";
		try {
			if (StringUtils.isNotEmpty(data)) {
				Decryptor dc = new Decryptor();
				// Reverses a URL-safe alphabet: dot back to plus, dash to slash, underscore to the
				// equals padding.
				data = data.replace(".", "+");
				data = data.replace("-", "/");
				data = data.replace("_", "=");
				byte[] bytes = Base64Util.decode(data);
				bytes = dc.decrypt(bytes);
				text = new String(bytes);
			}
		} catch (Exception e) {
			Logger.error("getRequestData", e.toString());
		}
		return text;
	}
}
