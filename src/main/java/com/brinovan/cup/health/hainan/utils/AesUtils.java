package com.brinovan.cup.health.hainan.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AesUtils {

    /**
     * Encrypts src with AES under key and iv, and returns the cipher text in Base64.
     */
    public static String encryptEncode(byte[] src, byte[] key, byte[] iv, String transformation) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return Base64.encodeBase64String(cipher.doFinal(src));
    }
}
