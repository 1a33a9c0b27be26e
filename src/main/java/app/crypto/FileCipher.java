package app.crypto;

import java.io.File;

/** Encrypts and decrypts whole files with a password. */
public interface FileCipher {
    void encrypt(String password, File input, File output);

    void decrypt(String password, File input, File output);
}
