/*
 * Computes MD5 digests of a string or of a file's contents as 32-character lowercase hex. Both
 * methods return null when MD5 is unavailable, and the file method also returns null when opening
 * or reading fails; an opened stream is always closed.
 */
package com.synolor.pinyin.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    private static String convertToHexString(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a) {
            // Masking before the shift keeps the index in 0..15 despite Java's signed byte: byte
            // 0xAB gives 0xA0 >>> 4 = 10, which is 'a', then 0x0B = 11, which is 'b'.
            sb.append(HEX_DIGITS[(b & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String getMD5String(String input) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        // Uses the platform default charset to turn the string into bytes.
        messageDigest.update(input.getBytes());
        byte[] digest = messageDigest.digest();
        return convertToHexString(digest);
    }

    public static String getMD5String(File file) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] buff = new byte[1024];
            int length;
            while ((length = inputStream.read(buff)) > 0) messageDigest.update(buff, 0, length);
            byte[] digest = messageDigest.digest();
            return convertToHexString(digest);
        } catch (Exception e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
