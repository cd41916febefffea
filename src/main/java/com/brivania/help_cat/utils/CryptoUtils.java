/*
 * Provides MD5 hex digests of strings, and Triple DES encryption (CBC mode, PKCS5 padding) to and
 * from Base64 text. Both cipher methods build the key and cipher the same way and share the fixed
 * IV, so text from encryptDesEde decrypts with decryptDesEde under the same key string. Both MD5
 * helpers hash the UTF-8 bytes and return 32 lowercase hex characters. They differ only in how
 * they handle failures.
 */
package com.brivania.help_cat.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils {

    private static final String CHARSET = "utf-8";
    /**
     * The same 8 bytes serve as the CBC IV for both encryption and decryption, so changing them
     * makes existing ciphertext undecryptable.
     */
    private static final String IV = "01234567";

    public static String md5(String string) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes(CHARSET));
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // OR-ing in 0x100 forces three hex digits, so the last two keep any leading zero:
                // byte 0x0A gives "10a", kept as "0a", and byte -1 gives "1ff", kept as "ff".
                String temp = Integer.toHexString(b & 0xff | 0x100);
                result.append(temp.substring(1, 3));
            }
            return result.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return string;
        }
    }

    public static String decryptDesEde(String encryptedData, String key) throws Exception {
        // The key is encoded in the platform default charset and must yield at least 24 bytes, or
        // DESedeKeySpec throws InvalidKeyException. Bytes beyond the 24th are ignored.
        DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
        SecretKey secretkey = skf.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretkey, iv);
        // A wrong key or corrupted input shows up here as a padding or decoding exception, which
        // propagates to the caller.
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
        return new String(decryptData, CHARSET);
    }

    public static String encryptDesEde(String origin, String key) throws Exception {
        try {
            DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());

            SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
            SecretKey secretkey = skf.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretkey, iv);

            // PKCS5 padding rounds up to a multiple of 8 bytes, so a 5-byte input gives 8 cipher
            // bytes, which become 12 Base64 characters.
            byte[] encryptData = cipher.doFinal(origin.getBytes(CHARSET));
            // Base64.DEFAULT wraps long output and appends a line terminator; the DEFAULT decoder
            // in decryptDesEde accepts that.
            byte[] byteSecond = Base64.encode(encryptData, Base64.DEFAULT);
            return new String(byteSecond, CHARSET);
        } catch (Exception e) {
            // The original failure is kept as the cause of the rethrown exception.
            throw new Exception(e);
        }
    }

    /**
     * md5加密，并转成16进制字符串返回
     */
    public static String md5Hex(String str) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        try {
            digest.update(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        byte[] hash = digest.digest();
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 get a leading zero so each byte adds exactly two characters, e.g.
            // 0x05 becomes "05".
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

}
