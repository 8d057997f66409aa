package com.velralio.framework.netmid.process;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密
 */
public class ProcessUtils {

	/**
	 * Encrypts the request text with AES-128 (ECB, PKCS5 padding); the AES key is the MD5 of the given
	 * key text (the api key or an AES session key). Returns Base64 text without line breaks.
	 */
	public static String encryptByKey(String plain, String key) {
		try {
			byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes("utf-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("utf-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("encrypt failed", e);
		}
	}
}
