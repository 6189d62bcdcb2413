/*
 * Tests CryptoHelper's hex parsing and its AES decryption against data encrypted here with the
 * same key string.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CryptoHelperTest {

    /** Encrypts with the helper's own key, as whoever made its inputs did, and writes lower-case hex. */
    private static String encryptToHex(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void hexToBytesReadsPairsOfHexDigits() {
        // Each pair of digits is one signed byte: 7f is 127, 80 is -128, FF is -1, and upper-case
        // digits are accepted.
        assertArrayEquals(new byte[] {0, 127, -128, -1, 10}, CryptoHelper.hexToBytes("007f80FF0a"));
    }

    @Test
    public void decryptStringReturnsWhatWasEncryptedWithItsKey() throws Exception {
        assertEquals("settings, v2", CryptoHelper.decryptString(null, encryptToHex("settings, v2")));

        // Encrypting "x" gives one 16-byte block, 32 hex digits; replacing its last byte scrambles
        // the decrypted block, so the padding check fails.
        String tampered = encryptToHex("x").substring(0, 30) + "00";
        assertThrows(BadPaddingException.class, () -> CryptoHelper.decryptString(null, tampered));
    }
}
