/*
 * Applies an injected FileCipher to files on disk: decryptToTemp writes plaintext to a sibling
 * path, and encryptInPlace moves the file aside with copyFile, encrypts it back to its original
 * path, and restores the plaintext if encryption throws.
 */
package app.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import javax.inject.Inject;

import obfuse.NPStringFog;

public final class FileCipherHelper {

    public static final String TEMP_SUFFIX = "";

    public final FileCipher cipher;

    @Inject
    public FileCipherHelper(FileCipher cipher) {
        this.cipher = cipher;
    }

    public File decryptToTemp(String password, File source) {
        // A missing source is returned unchanged, so the caller gets back the input path and no
        // decryption happens.
        if (!source.exists()) return source;
        File target = new File(source.getAbsolutePath() + NPStringFog.decode(""));
        cipher.decrypt(password, source, target);
        return target;
    }

    // Moves the file aside, then encrypts it back to its original path.
    public File encryptInPlace(String password, File target) {
        if (!target.exists()) return target;
        String absolutePath = target.getAbsolutePath();
        File temp = copyFile(target, new File(absolutePath + NPStringFog.decode("")));
        File encrypted = new File(absolutePath);
        try {
            cipher.encrypt(password, temp, encrypted);
        } catch (RuntimeException e) {
            // Restores the plaintext to the original path before rethrowing; the temp copy is
            // deleted only on success.
            copyFile(temp, encrypted);
            throw e;
        }
        temp.delete();
        return encrypted;
    }

    // Copies source to target and deletes source.
    public final File copyFile(File source, File target) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(source).getChannel();
            outChannel = new FileOutputStream(target).getChannel();
            // One transferTo call copies from offset 0 to the source's size; the source is deleted
            // only after that call returns.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            source.delete();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inChannel != null) inChannel.close();
                if (outChannel != null) outChannel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return target;
    }
}
