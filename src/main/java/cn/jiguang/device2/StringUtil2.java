/*
 * Supplies string helpers: a reflective static getter whose class and Method are found lazily and
 * cached in static fields, hex encoding of byte arrays, hex digests built with the algorithm names
 * held in CipherUtil, and checks of ids against regular expressions and a separator. Many helpers
 * catch their own exceptions and return a fallback, null or the input rather than throwing, so
 * callers must inspect results instead of relying on exceptions.
 */
package cn.jiguang.device2;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.jiguang.log.Logger2;
import obfuse.NPStringFog;

public class StringUtil2 {
    private static Class<?> reflectClass;

    private static Method reflectMethod;

    private static Pattern idPattern = Pattern.compile(NPStringFog.decode(""));

    private static SimpleDateFormat dateFormat = new SimpleDateFormat(NPStringFog.decode(""), Locale.ENGLISH);

    /**
     * Resolves the class and a two-String method once and reuses them; the Method is invoked with
     * a null receiver, so it must be static. Any failure, including a lookup failure on a later
     * call, returns defaultValue.
     */
    public static String getValue(String key, String defaultValue) {
        try {
            if (reflectClass == null) {
                reflectClass = Class.forName(NPStringFog.decode(""));
            }
            if (reflectMethod == null) {
                reflectMethod = reflectClass.getMethod(NPStringFog.decode(""), String.class, String.class);
            }
            return (String) reflectMethod.invoke(null, key, defaultValue);
        } catch (Throwable unused) {
            return defaultValue;
        }
    }

    /**
     * Null input gives a fixed string rather than null; otherwise each byte becomes two
     * characters, high nibble first.
     */
    public static String toHex(byte[] data) {
        if (data == null) {
            return NPStringFog.decode("");
        }
        StringBuffer stringBuffer = new StringBuffer(data.length * 2);
        for (byte b : data) {
            appendByte(stringBuffer, b);
        }
        return stringBuffer.toString();
    }

    public static void swapFirstIfNeeded(Context context, List<String> list) {
        // Swaps the first two entries only when the cached switch is on, the list has at least two
        // items and the first lacks the marker text; null or shorter lists are left alone.
        if (SdkSwitches.isCachedEnabled(context) && list != null && list.size() >= 2 && !list.get(0).contains(NPStringFog.decode(""))) {
            Collections.swap(list, 0, 1);
        }
    }

    private static void appendByte(StringBuffer stringBuffer, byte b) {
        String digits = NPStringFog.decode("");
        // Masking with 15 after the shift drops sign extension, so a byte of -1 (0xFF) indexes
        // position 15 twice.
        stringBuffer.append(digits.charAt((b >> 4) & 15));
        stringBuffer.append(digits.charAt(b & 15));
    }

    public static boolean isBlank(String str) {
        return str == null || str.length() == 0 || str.trim().length() == 0;
    }

    public static String removeMatches(String str) {
        // Blank input returns a fixed string; otherwise the pattern is compiled on every call and
        // all matches are replaced.
        return isBlank(str) ? NPStringFog.decode("") : Pattern.compile(NPStringFog.decode("")).matcher(str).replaceAll(NPStringFog.decode(""));
    }

    public static String digestHex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance(CipherUtil.BYTES_DIGEST_ALGORITHM).digest(data);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 255 turns the signed byte into 0..255; values below 16 get a prefix
                // because Integer.toHexString writes them as one digit, e.g. 10 becomes "a".
                int value = digest[i] & 255;
                if (value < 16) {
                    stringBuffer.append(NPStringFog.decode(""));
                }
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (Throwable unused) {
            Logger2.debug(NPStringFog.decode(""), "");
            return NPStringFog.decode("");
        }
    }

    public static byte[] digestChars(String str) {
        try {
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) {
                bytes[i] = (byte) charArray[i];
            }
            return MessageDigest.getInstance(CipherUtil.DIGEST_ALGORITHM).digest(bytes);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Uses the same char-to-byte truncation as digestChars, then the hex step of digestHex;
     * failures return a fixed string.
     */
    public static String hashStringHex(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(CipherUtil.DIGEST_ALGORITHM);
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) {
                bytes[i] = (byte) charArray[i];
            }
            byte[] digest = messageDigest.digest(bytes);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 255;
                if (value < 16) {
                    stringBuffer.append(NPStringFog.decode(""));
                }
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (Exception unused) {
            return NPStringFog.decode("");
        }
    }

    /**
     * Encodes with an explicit charset name before hashing; any failure, including an unknown
     * charset, is logged and returns a fixed string.
     */
    public static String digestStringHex(String str) {
        try {
            byte[] digest = MessageDigest.getInstance(CipherUtil.DIGEST_ALGORITHM).digest(str.getBytes(""));
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 255;
                if (value < 16) {
                    stringBuffer.append(NPStringFog.decode(""));
                }
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (Throwable unused) {
            Logger2.debug(NPStringFog.decode(""), "");
            return NPStringFog.decode("");
        }
    }

    /**
     * Rejects empty ids and ids where the separator appears more than once; with exactly one
     * separator only the text before it is tested, and idPattern must match that whole part.
     */
    public static boolean isValidId(String deviceId) {
        String str;
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        String separator = NPStringFog.decode("");
        int index = deviceId.indexOf(separator);
        if (index >= 0) {
            if (index != deviceId.lastIndexOf(separator)) {
                return false;
            }
            str = deviceId.substring(0, index);
        } else {
            str = deviceId;
        }
        return idPattern.matcher(str).matches();
    }

    public static boolean containsTwice(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String separator = NPStringFog.decode("");
        int index = str.indexOf(separator);
        // True only when the separator occurs and its last position differs from its first,
        // meaning it appears at least twice.
        return (index == -1 || str.lastIndexOf(separator) == index) ? false : true;
    }

    public static boolean matchesFirstPattern(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            return Pattern.compile(NPStringFog.decode("")).matcher(str).matches();
        } catch (Throwable unused) {
            // A failure while compiling or matching counts as a match, unlike empty input, which
            // is rejected.
            return true;
        }
    }

    public static boolean matchesSecondPattern(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            return Pattern.compile(NPStringFog.decode("")).matcher(str).matches();
        } catch (Throwable unused) {
            return true;
        }
    }

    /**
     * Empty or null input yields a zero-length array; if the named charset fails, the error is
     * logged and the platform default charset is used instead.
     */
    public static byte[] toBytes(String target) {
        if (TextUtils.isEmpty(target)) {
            return new byte[0];
        }
        try {
            return target.getBytes(NPStringFog.decode(""));
        } catch (Throwable error) {
            String message = NPStringFog.decode("") + error.getMessage();
            Logger2.errorFile(NPStringFog.decode(""), message);
            return target.getBytes();
        }
    }

    public static String digestToHex(String str) {
        // Returns null for null input, for input equal to a fixed string, or on any digest
        // failure; otherwise hashes the default-charset bytes and hex-encodes them with toHex.
        if (str != null && !NPStringFog.decode("").equals(str)) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(CipherUtil.DIGEST_ALGORITHM);
                messageDigest.update(str.getBytes());
                return toHex(messageDigest.digest());
            } catch (Throwable unused) {
            }
        }
        return null;
    }

    /**
     * Empty or null input comes back unchanged, and so does the input when encoding or hashing
     * fails, so the result may not be a digest.
     */
    public static String hashOrSelf(String target) {
        if (TextUtils.isEmpty(target)) {
            return target;
        }
        try {
            return digestHex(target.getBytes(""));
        } catch (Throwable unused) {
            return target;
        }
    }

    public static String getValueWithDefault(String key) {
        // The same fixed default is also what getValue returns on any reflective failure.
        return getValue(key, NPStringFog.decode(""));
    }
}
