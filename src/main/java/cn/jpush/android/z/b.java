/*
 * Static helpers that build request payloads by feeding values into a growable writer from d and
 * returning only the bytes written; text is encoded by b(String), which uses a named charset and
 * falls back to the platform default if that call throws.
 */
package cn.jpush.android.z;

import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import obfuse.NPStringFog;

public class b {
    public b() {
    }

    public static byte[] a(int value) {
        d writer = new d(128);
        writer.a(value);
        return writer.a();
    }

    /**
     * The layout is a 2-byte value, one byte, an 8-byte big-endian long, then optionally a 2-byte
     * length and the text bytes, so an empty or null text gives an 11-byte payload.
     */
    public static byte[] a(int shortValue, byte byteValue, long longValue, String text) {
        d writer = new d(128);
        writer.b(shortValue);
        writer.a(byteValue);
        writer.a(longValue);
        if (!TextUtils.isEmpty(text)) {
            writer.a(b(text));
        }

        return writer.a();
    }

    public static byte[] a(int value, String text) {
        d writer = new d(8192);
        writer.a(value);
        writer.a(text);
        return writer.a();
    }

    public static byte[] a(String text) {
        d writer = new d(128);
        writer.a(7);
        writer.a(1);
        // A null text still writes a zero length prefix, so this payload is at least 4 bytes: two
        // single bytes and a 2-byte length.
        writer.a(text != null ? b(text) : new byte[0]);
        return writer.a();
    }

    public static byte[] a(String text, byte byteValue, boolean flag) {
        d writer = new d(8192);
        writer.a(TextUtils.isEmpty(text) ? new byte[0] : b(text));
        writer.a(byteValue);
        // The flag is inverted: true writes 0 and false writes 1.
        writer.a(!flag ? 1 : 0);
        return writer.a();
    }

    public static byte[] a(String first, int type, String second) {
        d writer = new d(8192);
        // Only type 10 prepends the first string; for any other type only the second string is
        // sent, with its length prefix.
        if (type == 10) {
            writer.a(b(first));
        }

        writer.a(b(second));
        return writer.a();
    }

    public static byte[] b(String text) {
        byte[] bytes;
        try {
            bytes = text.getBytes(NPStringFog.decode(""));
        } catch (Throwable e) {
            Logger.ee(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            bytes = text.getBytes();
        }

        return bytes;
    }

    public static byte[] c(String text) {
        d writer = new d(8192);
        writer.a(b(text));
        return writer.a();
    }
}
