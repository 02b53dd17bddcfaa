package com.ixmetia.utils;

import java.util.Base64;

/**
 * Base64 with the JDK alone, so SignatureUtil also runs on a plain JVM.
 */
public class Base64Utils {

    public static byte[] Base64ToChar(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    public static String byteArrayToBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
