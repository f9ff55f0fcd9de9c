/*
 * Encrypts a string with Triple DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64 text; the two methods differ only in the key string. Each call builds the key from the
 * string's bytes and uses a fixed initialisation vector. The input is encoded as UTF-8, and any
 * crypto or encoding exception propagates to the caller.
 */
package com.fensaza.park.helper;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesEncryptor {
	public static String encrypt(String encryptString) throws Exception{
		String secretKey = "YOUR_3DES_SECRET_KEY_HERE";
		byte[] keyBytes = secretKey.getBytes();
		// DESedeKeySpec uses the first 24 bytes of the key material and throws InvalidKeyException
		// if there are fewer.
		DESedeKeySpec dks = new DESedeKeySpec(keyBytes);
		SecretKeyFactory  factory = SecretKeyFactory.getInstance("desede");
		SecretKey key = factory.generateSecret(dks);
		
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		String IV = "01234567";
		IvParameterSpec ivParam = new IvParameterSpec(IV.getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, key, ivParam);
		byte[] out = cipher.doFinal(encryptString.getBytes("utf-8"));
		// Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline, so receivers
		// must accept wrapped output.
		String result=android.util.Base64.encodeToString(out, Base64.DEFAULT);
		return result;
	}

	/**
	 * 用备用秘钥加密字符串
	 * @param encryptString
	 */
	public static String encryptWithBackupKey(String encryptString) throws Exception {
		// Repeats encrypt step for step, so a change to the mode, padding or IV has to be made in
		// both methods to keep them consistent.
		String secretKey = "YOUR_BACKUP_3DES_SECRET_KEY";
		byte[] keyBytes = secretKey.getBytes();
		DESedeKeySpec dks = new DESedeKeySpec(keyBytes);
		SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
		SecretKey key = factory.generateSecret(dks);

		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		String IV = "01234567";
		IvParameterSpec ivParam = new IvParameterSpec(IV.getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, key, ivParam);
		byte[] out = cipher.doFinal(encryptString.getBytes("utf-8"));
		String result=android.util.Base64.encodeToString(out, Base64.DEFAULT);
		return result;
	}
}
