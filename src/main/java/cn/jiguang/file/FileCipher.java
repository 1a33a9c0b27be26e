/*
 * Encrypts a whole file into another file with a symmetric cipher whose key and IV both come from
 * one string key. The key's UTF-8 bytes form the secret key and its first 16 characters form the
 * IV. The output is gathered in memory and written to dst only after the last cipher step
 * succeeds. Cipher and I/O errors are logged, not thrown, so callers cannot tell success from
 * failure.
 */
package cn.jiguang.file;

import cn.jiguang.device2.ByteUtils;
import cn.jiguang.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import obfuse.NPStringFog;

public class FileCipher {

    public static final String algorithm = ByteUtils.bytesToString(new byte[]{});
    public static final String cipherTransform = ByteUtils.bytesToString(new byte[]{});

    /**
     * Key algorithm for SecretKeySpec, the same value as the public algorithm constant.
     */
    private static final String keyAlgorithm = FileCipher.algorithm;

    private static void cryptFile(int mode, String key, File src, File dst) {
        // Sits outside the try, so a key shorter than 16 characters or a null key throws to the
        // caller instead of being logged.
        String v = key.substring(0, 16);
        String msg = NPStringFog.decode("") + mode + NPStringFog.decode("") + src.getAbsolutePath() + NPStringFog.decode("") + dst.getAbsolutePath();
        String tag = NPStringFog.decode("");
        Logger2.debug(tag, msg);
        try {
            // The cipher must accept the key's UTF-8 byte length, or init fails and is logged
            // below.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), keyAlgorithm);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(v.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(cipherTransform);
            cipher.init(mode, secretKeySpec, ivParameterSpec);
            try (FileInputStream fis = new FileInputStream(src)) {
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                    byte[] bs = new byte[1024];
                    int len;
                    while ((len = fis.read(bs)) != -1) {
                        // update may hold back bytes until a whole block is ready, so it can
                        // return null or an empty array.
                        byte[] tmp = cipher.update(bs, 0, len);
                        if (tmp != null) {
                            baos.write(tmp);
                        }
                    }
                    // doFinal flushes the bytes still held back, plus any padding.
                    bs = cipher.doFinal();
                    if (bs != null) {
                        baos.write(bs);
                    }
                    // Opening dst only here means an earlier failure leaves dst untouched.
                    try (FileOutputStream fos = new FileOutputStream(dst)) {
                        baos.writeTo(fos);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.warnWithException(tag, NPStringFog.decode("") + e.getMessage(), e);
        }
    }

    public static void encryptFile(String key, File src, File dst) {
        cryptFile(Cipher.ENCRYPT_MODE, key, src, dst);
    }
}
