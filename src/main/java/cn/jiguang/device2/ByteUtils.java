package cn.jiguang.device2;

import java.nio.charset.StandardCharsets;

/** Turns the byte arrays that hold the SDK's built-in names into strings. */
public class ByteUtils {
    public static String fromBytes(byte[] bytes) { return bytesToString(bytes); }
    public static String decodeBytes(byte[] bytes) { return bytesToString(bytes); }
    public static String decodeString(byte[] bytes) { return bytesToString(bytes); }
    public static String decode(byte[] bytes) { return bytesToString(bytes); }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
