/*
 * Copying into a TreeMap sorts keys in natural String order, so equal maps yield equal signs
 * whatever their iteration order; a null key throws there, and a null value appears as the text
 * null.
 */
package com.ralravo.picthink.frame.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the MD5 of "key=value" pairs sorted by key and joined with "&".
 */
public class SignUtils {

    public static String getSign(Map<String, String> params, boolean upperCase) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                // Two hex digits per byte make a 32-character result; %02x pads 0x0a to 0a and
                // prints a negative byte such as -1 as ff.
                sign.append(String.format(upperCase ? "%02X" : "%02x", b));
            }
            return sign.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
