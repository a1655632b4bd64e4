package com.brilanix.shy.blockchain.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {


    private static final String ALGORITHM = "DES";
    private static final String CIPHER_TRANSFORMATION = "DES/ECB/NoPadding";

    /**
     * encrypt data with the given password
     */
    public static byte[] encrypt(byte[] data, String pass) {
        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec deSkeySpec = new DESKeySpec(pass.getBytes());
            SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(deSkeySpec);
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);
            return cipher.doFinal(data);
        } catch (InvalidKeyException | NoSuchAlgorithmException |
                InvalidKeySpecException | NoSuchPaddingException
                | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    public static byte[] decrypt(byte[] raw, String pass) {
        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec desKeySpec = new DESKeySpec(pass.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance(ALGORITHM);
            SecretKey ssk = skf.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, ssk, sr);
            return cipher.doFinal(raw);
        } catch (InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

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
