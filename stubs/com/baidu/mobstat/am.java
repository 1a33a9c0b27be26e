// Stand-in for the Baidu Mobstat SDK's internal (obfuscated) byte-encoding helper com.baidu.mobstat.am (the SDK is not
// served by Maven Central): hex encoding, and hex of a message digest.
package com.baidu.mobstat;

import java.security.MessageDigest;

public class am {
    /** Hex of data's digest by algorithm (e.g. MD5, SHA-1); null for an unknown algorithm. */
    public static String a(byte[] data, String algorithm, boolean upperCase) {
        try {
            return a(MessageDigest.getInstance(algorithm).digest(data), upperCase);
        } catch (Exception e) {
            return null;
        }
    }

    public static String a(byte[] data, boolean upperCase) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(String.format(upperCase ? "%02X" : "%02x", b));
        return sb.toString();
    }
}
