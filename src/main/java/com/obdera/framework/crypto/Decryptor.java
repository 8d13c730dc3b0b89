/*
 * Decrypts byte arrays with an AES key built once, at construction. Each decrypt creates its own
 * Cipher, so no cipher state is shared between calls.
 */
package com.obdera.framework.crypto;

import com.obdera.framework.util.AppConfig;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密服务器返回的数据：AES（ECB, PKCS5 padding），密钥是 AppConfig 中 SSO_PRIVATE_KEY 的 MD5 摘要
 */
public class Decryptor {

	private final SecretKeySpec key;

	public Decryptor() throws Exception {
		String secret = AppConfig.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY");
		// MD5 yields 16 bytes, which makes this a 128-bit AES key; a missing property makes this
		// line throw and construction fail.
		byte[] digest = MessageDigest.getInstance("MD5").digest(secret.getBytes("UTF-8"));
		key = new SecretKeySpec(digest, "AES");
	}

	public byte[] decrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		// doFinal removes the padding, and it throws if the data is not a whole number of 16-byte
		// blocks or the padding does not check out.
		return cipher.doFinal(data);
	}
}
