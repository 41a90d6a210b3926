/*
 * Two static helpers: an MD5 hex digest of a string's UTF-8 bytes, and a random account and
 * password pair built from java.util.Random with a prefix the caller supplies.
 */
package com.ixtano.util.string;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class SOStringUtil {

    /**
     * 32 characters: the lowercase letters without l and o, and the digits 2 to 9.
     */
    private static final String PASSWORD_CHARS = "abcdefghijkmnpqrstuvwxyz23456789";

    /**
     * 小写十六进制的 MD5
     */
    public static String Md5(String text) {
        try {
            // A null text throws NullPointerException from getBytes before any hashing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, so -1 prints as "ff" and not as a
                // sign-extended value; 16 digest bytes give 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 随机账号：{prefix + 8 位数字, 8 位密码}
     */
    public static String[] creatRandomAccount(String prefix) {
        Random random = new Random();
        StringBuilder account = new StringBuilder(prefix);
        for (int i = 0; i < 8; i++) {
            // Each digit is drawn from 0 to 9 on its own, so leading zeros occur: prefix "xp" may
            // give "xp04718263".
            account.append(random.nextInt(10));
        }
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
        }
        return new String[]{account.toString(), password.toString()};
    }
}
