/*
 * Password-based AES-GCM: encrypt draws a fresh salt and IV, derives a key from the password and
 * salt with PBKDF2, and writes salt, IV and sealed data into one array; decrypt reads the same
 * layout back and re-derives the key from the stored salt.
 */
package com.brilanix.shy.blockchain.util;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DesUtils {


    private static final String KEY_ALGORITHM = "PBKDF2WithHmacSHA256";
    private static final String CIPHER_TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;

    /**
     * encrypt data of any length with the given password; the result is a random salt, a random
     * IV and then the ciphertext. A failure throws IllegalStateException.
     */
    public static byte[] encrypt(byte[] data, String pass) {
        try {
            // One random block supplies both parts: bytes 0–15 are the salt and bytes 16–27 are
            // the IV.
            byte[] head = new byte[SALT_LENGTH + IV_LENGTH];
            new SecureRandom().nextBytes(head);
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // The IV is read from head at offset 16, and 128 selects a 16-byte authentication tag.
            cipher.init(Cipher.ENCRYPT_MODE, key(pass, head), new GCMParameterSpec(128, head, SALT_LENGTH, IV_LENGTH));
            // getOutputSize adds the tag, so 100 input bytes give 28 + 116 = 144 bytes in total.
            byte[] out = Arrays.copyOf(head, head.length + cipher.getOutputSize(data.length));
            cipher.doFinal(data, 0, data.length, out, head.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A wrong password or altered data throws IllegalStateException.
     */
    public static byte[] decrypt(byte[] raw, String pass) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(pass, raw), new GCMParameterSpec(128, raw, SALT_LENGTH, IV_LENGTH));
            // Raw shorter than 28 bytes fails earlier, in the GCMParameterSpec constructor, with
            // IllegalArgumentException rather than IllegalStateException.
            return cipher.doFinal(raw, SALT_LENGTH + IV_LENGTH, raw.length - SALT_LENGTH - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A 256-bit AES key derived from the password and the salt at the start of salted.
     */
    private static SecretKey key(String pass, byte[] salted) throws GeneralSecurityException {
        // 600000 iterations make each derivation slow, so every encrypt and decrypt call pays that
        // cost once.
        PBEKeySpec spec = new PBEKeySpec(pass.toCharArray(), Arrays.copyOf(salted, SALT_LENGTH), 600000, 256);
        return new SecretKeySpec(SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(spec).getEncoded(), "AES");
    }

    /**
     * Round-trips 100 bytes from a seeded Random, printing the input, the 144-byte encrypted array
     * and the decrypted copy.
     */
    public static void main(String[] args) {
        byte[] bytes = new byte[100];
        Random random = new Random(127);
        for (int i = 0; i < 100; i++) {
            int d = random.nextInt();
            bytes[i] = (byte) d;
        }
        System.out.println(Arrays.toString(bytes));
        bytes = encrypt(bytes, "2abcdefghijklmnopqrstuvwxy");
        System.out.println(Arrays.toString(bytes) + "length ---> " + bytes.length);
        System.out.println(Arrays.toString(decrypt(bytes, "2abcdefghijklmnopqrstuvwxy")));
    }
}
