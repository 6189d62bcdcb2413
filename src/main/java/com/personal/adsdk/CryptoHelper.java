/*
 * Turns a hex string into bytes and decrypts them with AES, returning the plaintext as a string.
 * decryptString stores the key in shared static state before the private decrypt step reads it.
 */
package com.personal.adsdk;

import android.app.Activity;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    static String keyString = "";
    private static byte[] aesKey;

    /**
     * Reads the static aesKey, so it must only run after decryptString has set it.
     */
    private static byte[] decrypt(byte[] inputBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(inputBytes);
    }

    public static String decryptString(Activity activity, String input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        keyString = "YOUR_AES_KEY_16B";
        aesKey = "YOUR_AES_KEY_16B".getBytes();
        return new String(decrypt(hexToBytes(input)));
    }

    public static byte[] hexToBytes(String input) {
        // Two hex digits make one byte, so an odd trailing digit is dropped: "0aF" yields the
        // single byte 0x0a. Non-hex text throws NumberFormatException.
        byte[] result = new byte[(input.length() / 2)];
        for (int i = 0; i < result.length; i++) {
            // Parsing "ff" gives 255, and byteValue keeps the low eight bits, giving -1.
            result[i] = Integer.valueOf(input.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return result;
    }
}
