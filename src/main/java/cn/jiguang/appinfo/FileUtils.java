/*
 * Reads, writes and hashes files, most of them under a fixed subdirectory of the app's private
 * files directory. readFileByName and writeFileByName build that path from the Context and a bare
 * name, then hand off to readFile and writeFile, which log failures instead of throwing them.
 * calculateDigest streams any path through a MessageDigest and formats the resulting bytes with
 * toHex.
 */
package cn.jiguang.appinfo;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import obfuse.NPStringFog;

import cn.jiguang.log.Logger2;

public class FileUtils {

    /**
     * Uppercase table indexed by a 4-bit value, so the byte 0x3F renders as "3F".
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String getFilesDirPath(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir());
        sb.append(File.separator);
        sb.append(NPStringFog.decode(""));
        return sb.toString();
    }

    /**
     * Returns null for a null Context, a missing file or any failure; the Throwable catch also
     * covers errors raised while building the path.
     */
    public static String readFileByName(Context context, String str) {
        if (context == null) {
            return null;
        }
        try {
            return readFile(new File(String.valueOf(context.getFilesDir()) +
                    File.separator +
                    NPStringFog.decode("") +
                    File.separator +
                    str));
        } catch (Throwable th) {
            Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
        }
        return null;
    }

    /**
     * Each line gets the platform separator appended, and the final trim drops the last one along
     * with outer whitespace, so the lines "a", "", "b" come back as a, separator, separator, b. An
     * existing empty file yields "", while a missing one yields null.
     */
    public static String readFile(File file) {
        if (!file.exists())
            return null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
    while (true) {
        String readLine = bufferedReader.readLine();
        if (readLine == null)
            break;
        stringBuilder.append(readLine);
        stringBuilder.append(System.lineSeparator());
                }
            }
        } catch (IOException e) {
            Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            return null;
        }
return stringBuilder.toString().trim();
    }

    /**
     * Returns "" if the file can't be opened, the algorithm is unavailable or a read fails, since
     * every Exception is swallowed and str2 keeps its starting value.
     */
    public static String calculateDigest(String str) {
        String str2 = "";
        try {
try (InputStream fileInputStream = new FileInputStream(str)) {
    File file = new File(str);
    Logger2.debug(NPStringFog.decode(""),
            file.exists() ? str + NPStringFog.decode("") + file.length() : str + NPStringFog.decode(""));
    MessageDigest instance = MessageDigest.getInstance(CryptoUtils.DIGEST_ALGORITHM);
    // Reading in 8 KiB chunks keeps memory use flat; update takes only the first read bytes
    // because the last read is usually short.
    byte[] bArr = new byte[8192];
    while (true) {
        int read = fileInputStream.read(bArr);
        if (read == -1)
            break;
        instance.update(bArr, 0, read);
    }
    str2 = toHex(instance.digest());
        }
    } catch (Exception ignored) {
}
Logger2.debug(NPStringFog.decode(""), str + NPStringFog.decode("") + str2);
return str2;
    }

    public static String toHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
for (int i = 0; i < bArr.length; i++) {
    char[] cArr = HEX_DIGITS;
    // High nibble first; masking after int promotion keeps negative bytes in range, so -1 (0xFF)
    // gives "FF".
    sb.append(cArr[(bArr[i] & 240) >>> 4]);
    sb.append(cArr[bArr[i] & 15]);
        }
return sb.toString();
    }

    public static void writeFileByName(Context context, String str, String str2) {
        if (context == null) {
            return;
        }
        try {
            writeFile(new File(String.valueOf(context.getFilesDir()) +
                    File.separator +
                    NPStringFog.decode("") +
                    File.separator +
                    str), str2);
        } catch (Throwable th) {
            Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
        }
        return;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Overwrites rather than appends, creating missing parent directories and the file first;
     * every failure is logged, not thrown.
     */
    public static void writeFile(File file, String str) {
        BufferedWriter bufferedWriter = null;
        try {
            // empty content removes an existing file
            if (file.exists() && TextUtils.isEmpty(str)) {
                file.delete();
closeQuietly(null);
return;
            }
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // Held in the outer variable so the catch path can still close it if write or flush
            // fails.
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            bufferedWriter.write(str);
            bufferedWriter.flush();
        } catch (Throwable th) {
try {
    Logger2.error(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
} finally {
    closeQuietly(bufferedWriter);
}
return;
        }
closeQuietly(bufferedWriter);
    }
}
