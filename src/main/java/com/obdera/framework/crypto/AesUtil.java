/*
 * Encrypts a string with AES under a key derived from a passphrase and returns the result as
 * uppercase hex. deriveKey picks the derivation by API level. From 28 on it encrypts the key bytes
 * with themselves. Below that it seeds a SHA1PRNG SecureRandom with the key and lets a
 * KeyGenerator produce a 128-bit key, using a provider chosen per level. aesEncrypt performs the
 * single cipher pass used by both steps.
 */
package com.obdera.framework.crypto;

import android.os.Build;

import com.obdera.framework.util.StringUtils;

import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

	public static String encrypt(String key, String data)
			throws BadPaddingException, Exception {
		// An empty key or empty data is rejected with a bare Exception before any cipher work.
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(data)) {
			throw new Exception();
		}
		return toHex(aesEncrypt(deriveKey(key.getBytes()), data.getBytes()));
	}

	public static byte[] deriveKey(final byte[] key) throws Exception {
		byte[] byteKey;
		SecureRandom sr = null;
		int sdkint = Build.VERSION.SDK_INT;
		// On this path the raw key bytes are themselves used as an AES key, so their length must
		// be a valid AES key size or the cipher init fails.
		if (sdkint >= 28) {
			byteKey = aesEncrypt(key, key);
		} else {
			KeyGenerator kgen = KeyGenerator.getInstance("AES");
			// The three ranges cover every level below 28, so sr is always set before setSeed.
			if (sdkint < 17) {
				sr = SecureRandom.getInstance("SHA1PRNG");
			} else if (sdkint >= 17 && sdkint <= 23) {
				sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
			} else if (sdkint > 23 && sdkint < 28) {
				sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
			}
			sr.setSeed(key);
			kgen.init(128, sr);
			SecretKey skey = kgen.generateKey();
			byteKey = skey.getEncoded();
		}
		return byteKey;
	}

	private static byte[] aesEncrypt(final byte[] keyBytes, final byte[] clear)
			throws BadPaddingException, Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}

	public static String toHex(byte[] buf) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	private final static String HEX = "0123456789ABCDEF";

	private static void appendHex(StringBuffer sb, byte b) {
		// Example: byte 0xA5 is -91; the shift sign-extends, but masking with 0x0f leaves 10,
		// giving A, and the low nibble 5 gives 5, so the pair is A5.
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	/**
	 * Registers SHA1PRNG under the provider name Crypto, mapped by class name to an
	 * implementation, for levels 24 to 27.
	 */
	private static class CryptoProvider extends Provider {
		private CryptoProvider() {
			super("Crypto", 1.0,
					"HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
			put("SecureRandom.SHA1PRNG",
					"org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
			put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
		}
	}
}
