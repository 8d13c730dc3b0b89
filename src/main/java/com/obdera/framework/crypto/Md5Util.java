/*
 * Computes MD5 digests of strings as lowercase hex. md5 hashes the UTF-8 bytes and returns null on
 * any failure, including a null input. md5Sized hashes the platform-default bytes and returns
 * either all 32 characters or the middle 16.
 */
package com.obdera.framework.crypto;

import com.obdera.framework.log.Logger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	public static String md5(String text) {
		MessageDigest msgDigest = null;
		try {
			msgDigest = MessageDigest.getInstance("MD5");
			msgDigest.reset();
			msgDigest.update(text.getBytes("UTF-8"));
			byte[] byteBuffer = msgDigest.digest();
			StringBuffer strDigest = new StringBuffer();
			for (byte b : byteBuffer) {
				// Pads single-digit values, so byte 0x0a becomes 0a and every byte contributes
				// exactly two characters.
				if (Integer.toHexString(0xFF & b).length() == 1) {
					strDigest.append("0").append(Integer.toHexString(0xFF & b));
				} else {
					strDigest.append(Integer.toHexString(0xFF & b));
				}
			}
			return strDigest.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("MD5", e.toString());
		}
		return null;
	}

	/**
	 * 生成MD5摘要，size为16时返回16位，否则返回32位
	 * 
	 * @param string 原文
	 * @param size 摘要长度
	 * @return MD5摘要
	 */
	public static String md5Sized(String string, int size) {

		MessageDigest md = null;
		StringBuffer sb = new StringBuffer();
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(string.getBytes());
			byte[] b = md.digest();
			int i;
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Maps a signed byte to 0..255; for example -1 becomes 255 and prints as ff.
				if (i < 0) {
					i += 256;
				}
				if (i < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(i));
			}
		} catch (Exception e) {
			Logger.error("MD5", e.toString());
			e.printStackTrace();
		}
		// For size 16 this keeps characters 8 through 23, the middle half of the 32-character hex
		// string.
		return size == 16 ? sb.toString().substring(8, 24) : sb.toString();
	}
}
