/*
 * Encrypts and decrypts whole files with a key derived from a password. Each public call first
 * runs initCiphers, which replaces the shared encryptCipher and decryptCipher fields, then streams
 * the file through copyStream: encryption wraps the input side in a cipher stream, decryption
 * wraps the output side.
 */
package app.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import obfuse.NPStringFog;

public final class AesFileCipher implements FileCipher {

    public static final int KEY_SIZE_BITS = 128;
    public static final int BUFFER_SIZE   = 1024;

    public Cipher encryptCipher;
    public Cipher decryptCipher;

    @Override
    public void encrypt(String password, File input, File output) {
        initCiphers(password);
        try {
            CipherInputStream cin = new CipherInputStream(new FileInputStream(input), encryptCipher);
            FileOutputStream out = new FileOutputStream(output);
            copyStream(cin, out);
        } catch (Exception e) {
            // Failures opening or copying the files surface as RuntimeException, the type
            // encryptInPlace catches to restore the plaintext.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void decrypt(String password, File input, File output) {
        initCiphers(password);
        try {
            // Bytes are decrypted as copyStream writes them into this stream.
            CipherOutputStream cout = new CipherOutputStream(new FileOutputStream(output), decryptCipher);
            FileInputStream in = new FileInputStream(input);
            copyStream(in, cout);
        } catch (Exception e) {
            // Unlike encrypt, failures here are only printed, so the caller gets no exception.
            e.printStackTrace();
        }
    }

    // The key is produced by a generator seeded with the password, so the same password yields the same key.
    public final SecretKeySpec deriveKey(String password) throws Exception {
        SecureRandom rng = SecureRandom.getInstance(NPStringFog.decode(""));
        rng.setSeed(password.getBytes(NPStringFog.decode("")));

        String keyAlgo = NPStringFog.decode("");
        KeyGenerator generator = KeyGenerator.getInstance(keyAlgo);
        generator.init(KEY_SIZE_BITS, rng);
        Key rawKey = generator.generateKey();

        return new SecretKeySpec(rawKey.getEncoded(), keyAlgo);
    }

    public final void initCiphers(String password) {
        String algo = NPStringFog.decode("");
        try {
            SecretKeySpec keySpec = deriveKey(password);

            encryptCipher = Cipher.getInstance(algo);
            encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec);

            decryptCipher = Cipher.getInstance(algo);
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);

        } catch (Exception e) {
            // On a derivation or setup failure the error is printed and the fields keep their
            // previous ciphers, or null before any success.
            e.printStackTrace();
        }
    }

    public final void copyStream(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            try {
                // Reads up to BUFFER_SIZE bytes per pass until read returns -1, writing only the
                // count actually read.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } finally {
            // Runs even after a copy failure so the streams get closed; closing a
            // CipherOutputStream is what writes its last block.
            try {
                in.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
