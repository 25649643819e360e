package app.http;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashUtils {

	/**
	 * Returns lowercase hex of the UTF-8 input's digest, always 64 characters, or null if SHA-256
	 * is unavailable.
	 */
	public static String sha256(String content) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] hashBytes = md.digest(content.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : hashBytes) {
				String hex = Integer.toHexString(b & 0xff);
				// toHexString drops leading zeros, so byte 0x0a would give "a"; padding keeps two
				// characters per byte.
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Key and data are both UTF-8 encoded. Returns 64 lowercase hex characters, or null if the
	 * algorithm or key is rejected.
	 */
	public static String hmacSha256(String data, String key) {
		StringBuilder sb = new StringBuilder();
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
			mac.init(secretKeySpec);
			byte[] hashBytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
			for (byte b : hashBytes) {
				String hex = Integer.toHexString(b & 0xff);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | InvalidKeyException e) {
			e.printStackTrace();
		}
		return null;
	}
}
