/*
 * Builds a lowercase hex signature for a string by chaining MD5 digests, mixing in a fixed salt as
 * both hex and Base64 text. The result is always 32 hex characters.
 */
package com.dortefen.moneybox.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名工具类
 */
public class SignatureUtils {
	
	private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	private static final byte[] SALT = "SIGN_SALT_PLACEHOLDER".getBytes();

	public static String sign(String signed) {
		byte[] algorithm = md5(signed);
		// Base64.DEFAULT ends its output with a newline, and that newline becomes part of the
		// hashed text, so changing the flags changes every signature.
		String base = toBase64(algorithm) + toHex(SALT);
		String baseAlgorithm = toHex(md5(base));
		return toHex(md5(baseAlgorithm + toBase64(SALT)));
	}
	
	private static byte[] md5(String s) {
		byte[] hash = null;
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the same text must encode identically
			// on both signing sides.
			algorithm.update(s.getBytes());
			hash = algorithm.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hash;
	 }
	
	private static String toBase64(byte[] bytes){
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	private static String toHex(byte[] bytes) {
		int l = bytes.length;
		char[] s = new char[l << 1];

		for(int i = 0, j = 0; i < l; i++)
		{
			// Each byte gives two characters, high nibble first; byte 0xA7 becomes "a7". The mask
			// drops the sign bits that >>> brings in for negative bytes.
			s[j++] = HEX_DIGITS[(bytes[i] >>> 4) & 0x0F];
			s[j++] = HEX_DIGITS[bytes[i] & 0x0F];
		}

		return new String(s);
	}
}
