/*
 * Loads an RSA private key from PKCS#8 bytes and decrypts data that was encrypted block by block,
 * joining the plaintext of each block in order.
 */
package com.tencent.liteav.basic.config;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import obfuse.NPStringFog;

/**
 * 私钥解码
 */
public final class RsaDecryptor {
    // 算法名称
    private static String ALGORITHM = "RSA";

    /**
     * 加载私钥
     *
     * @param content PKCS8 编码的私钥字节
     * @return 私钥PrivateKey对象
     * @throws NoSuchAlgorithmException 异常
     * @throws InvalidKeySpecException 异常
     */
    public static PrivateKey parsePrivateKey(byte[] content) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Throws InvalidKeySpecException when the bytes are not a valid PKCS#8 key for RSA.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(content);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        return  keyFactory.generatePrivate(keySpec);
    }

    /**
     * 使用私钥分块解密
     *
     * @param content 待解密的数据
     * @param privateKey 私钥PrivateKey对象
     * @return 解密后的数据
     * @throws Exception 异常
     */
    public static byte[] decryptWithPrivateKey(byte[] content, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(NPStringFog.decode(""));
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        int inputLen = content.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;

        // Each chunk of getBlockSize bytes is a separate doFinal call, so the input must be
        // independent ciphertext blocks laid end to end. Example: 300 bytes with a 128-byte block
        // are decrypted as 128, 128, then the remaining 44.
        while ((inputLen - offSet) > 0) {
            if ((inputLen - offSet) >= cipher.getBlockSize()) {
                cache = cipher.doFinal(content, offSet, cipher.getBlockSize());
            } else {
                cache = cipher.doFinal(content, offSet, (inputLen - offSet));
            }
            out.write(cache);
            i++;
            // The offset is recomputed from the chunk count, giving 0, 128 and 256 in the example
            // above.
            offSet = i * cipher.getBlockSize();
        }

        byte[] data = out.toByteArray();
        out.close();
        return data;
    }
}
