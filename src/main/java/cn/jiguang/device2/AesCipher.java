package cn.jiguang.device2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The TCP body cipher (algorithm 2): AES/CBC/PKCS5Padding, key and IV are the first 16 characters of the
 * session key string; {@link #keyOf} derives that string from the uid (or the random session id before register).
 */
public class AesCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String keyOf(long id) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(Long.toString(id).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] run(byte[] data, String keyIv, int mode) throws Exception {
        byte[] key = keyIv.substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher.doFinal(data);
    }

    public byte[] encrypt(byte[] data, String keyIv) throws Exception {
        return run(data, keyIv, Cipher.ENCRYPT_MODE);
    }

    public byte[] decrypt(byte[] data, String keyIv) throws Exception {
        return run(data, keyIv, Cipher.DECRYPT_MODE);
    }
}
