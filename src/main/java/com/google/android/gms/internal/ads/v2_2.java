package com.google.android.gms.internal.ads;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The INFOnline library's hashing that the shrinker moved under this package: the ids it sends are hashed, its files carry a checksum. */
public final class v2_2 {

    /** MD5 of [value], in hex. */
    public static String a(String value) {
        return hex(digest("MD5", value.getBytes(StandardCharsets.UTF_8)));
    }

    /** The checksum of [bytes] (SHA-256). */
    public static byte[] b(byte[] bytes) {
        return digest("SHA-256", bytes);
    }

    /** SHA-256 of [value], in hex. */
    public static String d(String value) {
        return hex(digest("SHA-256", value.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }
}
