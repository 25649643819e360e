/*
 * Single static helper that produces 32-character lowercase hex MD5 digests.
 */
package com.daldara.utils;

import java.security.MessageDigest;

/**
 * MD5 used for request ids and request signs.
 */
public class BbsMD5 {

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes of str.
	 */
	public static String lowerCaseMd5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff stops sign extension and %02x pads to two digits, so byte -1 gives "ff"
				// and 10 gives "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
