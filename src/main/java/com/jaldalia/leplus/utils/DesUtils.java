/*
 * Encrypts and decrypts strings with DES using one fixed key and the DES/ECB/PKCS7Padding
 * transformation, passing ciphertext as Base64 text. decrypt undoes encrypt only when both run
 * with the same key bytes and the same default charset.
 */
package com.jaldalia.leplus.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesUtils {

	/**
	 * Both methods turn this into key bytes with the platform default charset, so both sides must
	 * share that charset.
	 */
	private static final String KEY = "CHANGEME";

	public static final String TRANSFORMATION = "DES/ECB/PKCS7Padding";

	/**
	 * 使用DES/ECB/PKCS7Padding 加密字符串，返回Base64编码结果
	 */
	public static String encrypt(String sourceString) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		// DES算法要求有一个可信任的随机数源
		SecureRandom sr = new SecureRandom();
		// 生成密钥
		SecretKeySpec desKey = new SecretKeySpec(KEY.getBytes(), "DES");

		// 初始化Cipher对象
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// ECB uses no IV, so equal plaintext blocks under this key always give equal ciphertext.
		cipher.init(Cipher.ENCRYPT_MODE, desKey, sr);

		// 完成加密

		byte[] encryptedData = cipher.doFinal(sourceString.getBytes());

		return Base64.encode(encryptedData);

	}

	/**
	 * 使用DES/ECB/PKCS7Padding 解密Base64编码的字符串
	 */

	public static String decrypt(String message) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		// The Base64 text is decoded back to raw ciphertext first; its length must be a multiple
		// of 8, or doFinal throws.
		byte[] bytesrc = Base64.decode(message);

		// 生成密钥
		SecretKeySpec desKey = new SecretKeySpec(KEY.getBytes(), "DES");

		// Cipher对象实际完成解密操作
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);

		// 恢复密匙
		cipher.init(Cipher.DECRYPT_MODE, desKey, new SecureRandom());

		// 真正开始解密操作
		byte[] retByte = cipher.doFinal(bytesrc);

		// The bytes are decoded with the default charset, matching the getBytes call in encrypt.
		return new String(retByte);

	}
}
