/*
 * Provides symmetric encryption and decryption with a string key that also serves as the IV,
 * public-key encryption with a Base64 X.509 key, a bounded random id and a digit-keyed number
 * hash. encrypt and decrypt wrap encryptToBase64 and decryptBase64, which both go through
 * runCipher, and turn every failure into an empty string after a warning. encryptWithPublicKey
 * parses the key with parsePublicKey and encrypts through encryptWithKey. runCipher and
 * encryptWithKey are static synchronized, so concurrent calls to them wait on the same class lock.
 */
package cn.jiguang.device2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.jiguang.log.Logger2;
import obfuse.NPStringFog;

public class CipherUtil {
    /**
     * Digest algorithm names read by StringUtil2: DIGEST_ALGORITHM serves its string hashes and
     * BYTES_DIGEST_ALGORITHM serves digestHex.
     */
    public static final String DIGEST_ALGORITHM = ByteUtils.decodeString(new byte[]{});
    public static final String BYTES_DIGEST_ALGORITHM = ByteUtils.decodeString(new byte[]{});

    public static final String OTHER_ALGORITHM = ByteUtils.decodeString(new byte[]{});

    /**
     * Names the SecretKeySpec algorithm used in runCipher, where CIPHER_TRANSFORMATION is then
     * initialised with an IvParameterSpec as well.
     */
    private static final String KEY_ALGORITHM = ByteUtils.decodeString(new byte[]{});

    private static final String CIPHER_TRANSFORMATION = ByteUtils.decodeString(new byte[]{});

    public static int generateRandomId() {
        // The mask keeps only the low 24 bits, so the result always lies in 0..16777215, even when
        // Math.abs returns a negative value for Integer.MIN_VALUE.
        return Math.abs(new SecureRandom().nextInt()) & 16777215;
    }

    /**
     * Looks up the public constructor matching parameterTypes and calls it with args; createIv
     * uses it to build an IvParameterSpec from a byte array.
     */
    private static <T> T newInstance(Class<T> type, Object[] args, Class<?>[] parameterTypes) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return type.getConstructor(parameterTypes).newInstance(args);
    }

    /**
     * Chooses a multiplier and modulus from the last decimal digit, adds the value's remainder by
     * that modulus to the product, and hashes the prefixed decimal sum with hashStringHex. For 12
     * the digit is 2, so 12*23=276 plus 12%15=12 gives 288. Negative values give a negative value
     * % 10 and fall to the default case, as does digit 0.
     */
    public static String hashNumber(long value) {
        long product;
        long modulus;
        switch ((int) (value % 10)) {
            case 1:
                product = value * 5;
                modulus = 88;
                break;
            case 2:
                product = value * 23;
                modulus = 15;
                break;
            case 3:
                product = value * 3;
                modulus = 73;
                break;
            case 4:
                product = value * 13;
                modulus = 96;
                break;
            case 5:
                product = value * 17;
                modulus = 49;
                break;
            case 6:
                product = value * 7;
                modulus = 68;
                break;
            case 7:
                product = value * 31;
                modulus = 39;
                break;
            case 8:
                product = value * 29;
                modulus = 41;
                break;
            case 9:
                product = value * 37;
                modulus = 91;
                break;
            default:
                product = 8 * value;
                modulus = 74;
                break;
        }
        return StringUtil2.hashStringHex(NPStringFog.decode("") + (product + (value % modulus)));
    }

    /**
     * Uses key as both the cipher key and the IV and encodes content with the platform default
     * charset; any exception is logged and yields an empty string.
     */
    public static String encrypt(String content, String key) {
        try {
            return encryptToBase64(content.getBytes(), key, key);
        } catch (Exception unused) {
            Logger2.warn("", NPStringFog.decode(""));
            return "";
        }
    }

    public static String encryptToBase64(byte[] content, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks, which decryptBase64 expects
        // on the way back.
        return Base64.encodeToString(runCipher(content, key, iv, true), 2);
    }

    private static RSAPublicKey parsePublicKey(String content) {
        try {
            // Any failure, including a key of another type failing the RSAPublicKey cast, returns
            // null.
            return (RSAPublicKey) KeyFactory.getInstance(NPStringFog.decode("")).generatePublic(new X509EncodedKeySpec(Base64.decode(content, 2)));
        } catch (Throwable unused) {
            return null;
        }
    }

    private static IvParameterSpec createIv(byte[] ivBytes) {
        try {
            return newInstance(IvParameterSpec.class, new Object[]{ivBytes}, new Class[]{byte[].class});
        } catch (Exception unused) {
            return null;
        }
    }

    public static byte[] decryptBase64(String content, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return runCipher(Base64.decode(content, 2), key, iv, false);
    }

    private static synchronized byte[] encryptWithKey(String data, RSAPublicKey publicKey, String transform) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher;
        cipher = Cipher.getInstance(transform);
        cipher.init(1, publicKey);
        return cipher.doFinal(data.getBytes());
    }

    /**
     * Returns null when key is null; otherwise iv must be non-null because its bytes are read
     * before the cipher is built. encrypt picks Cipher.ENCRYPT_MODE (1) or DECRYPT_MODE (2).
     */
    public static synchronized byte[] runCipher(byte[] data, String key, String iv, boolean encrypt) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] result;
        Cipher cipher;
        result = null;
        if (key == null) {
        } else {
            byte[] keyBytes = toKeyBytes(key, NPStringFog.decode(""));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, KEY_ALGORITHM);
            IvParameterSpec ivParameterSpec = createIv(iv.getBytes(NPStringFog.decode("")));
            cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(encrypt ? 1 : 2, secretKeySpec, ivParameterSpec);
            result = cipher.doFinal(data);
        }
        return result;
    }

    public static String decrypt(String content, String key) {
        try {
            // A null key makes decryptBase64 return null, so the String constructor throws and the
            // catch yields an empty string.
            return new String(decryptBase64(content, key, key));
        } catch (Exception unused) {
            Logger2.warn("", NPStringFog.decode(""));
            return "";
        }
    }

    public static String encryptWithPublicKey(String data, String publicKey, String transform) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encrypted = encryptWithKey(data, parsePublicKey(publicKey), transform);
        return new String(Base64.encode(encrypted, 2), NPStringFog.decode(""));
    }

    // Encodes both halves of the string separately into an array sized to the string's length.
    private static byte[] toKeyBytes(String str, String charsetName) throws UnsupportedEncodingException {
        // There is one slot per char, so both halves' bytes must fit within str.length(); with
        // single-byte characters such as "abcd", the halves "ab" and "cd" fill all four slots, and
        // any shortfall leaves trailing zero bytes.
        byte[] result = new byte[str.length()];
        byte[] bytes = str.substring(0, str.length() / 2).getBytes(charsetName);
        byte[] bytes2 = str.substring(str.length() / 2).getBytes(charsetName);
        System.arraycopy(bytes, 0, result, 0, bytes.length);
        System.arraycopy(bytes2, 0, result, bytes.length, bytes2.length);
        return result;
    }
}
