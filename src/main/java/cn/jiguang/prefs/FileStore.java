/*
 * Reads and writes small string values as files under a subdirectory of the app's private files
 * directory, each accessor pairing with a fixed file name. Reads give null when
 * ReportUtils.readFile yields null or empty content. The two writers differ on null: writeString
 * stores a default string instead, while writeFile skips the write. readWithMigration falls back
 * to a value kept in PrefsStore and moves it into file storage when the file has nothing.
 */
package cn.jiguang.prefs;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device.ReportUtils;

import java.io.File;

import obfuse.NPStringFog;

public class FileStore {
    /**
     * Appended to the subdirectory path built in getFile.
     */
    private static String dirName = "";

    public static String getValue(Context context) {
        return readString(context, NPStringFog.decode(""), null);
    }

    private static String readString(Context context, String fileName, String defaultValue) {
        // Locks FileStore.class, the same monitor the static synchronized writers hold, so a read
        // never overlaps a write.
        synchronized (FileStore.class) {
            String content = ReportUtils.readFile(getFile(context, fileName));
            if (TextUtils.isEmpty(content)) {
                return defaultValue;
            }
            return content;
        }
    }

    public static void saveValue(Context context, String value) {
        writeString(context, NPStringFog.decode(""), value);
    }

    public static String readValue(Context context) {
        return readString(context, NPStringFog.decode(""), null);
    }

    public static void saveSecondary(Context context, String value) {
        writeFile(context, NPStringFog.decode(""), value);
    }

    /**
     * A null value is replaced by a default string, so the file is still rewritten.
     */
    private static synchronized void writeString(Context context, String fileName, String content) {
        ReportUtils.writeFile(getFile(context, fileName), content == null ? NPStringFog.decode("") : content);
    }

    public static String readCache(Context context) {
        return readString(context, NPStringFog.decode(""), null);
    }

    public static void saveCache(Context context, String value) {
        writeString(context, NPStringFog.decode(""), value);
    }

    private static synchronized void writeFile(Context context, String fileName, String content) {
        File file = getFile(context, fileName);
        // Unlike writeString, a null value leaves the existing file untouched.
        if (content == null) {
            return;
        }
        ReportUtils.saveFile(file, content);
    }

    public static String readBackup(Context context) {
        return readString(context, "", null);
    }

    public static void saveBackup(Context context, String value) {
        writeFile(context, NPStringFog.decode(""), value);
    }

    public static String readWithMigration(Context context) {
        String fileName = NPStringFog.decode("");
        String content = readString(context, fileName, null);
        // Missing or empty file content triggers the fallback to the preference value.
        if (TextUtils.isEmpty(content)) {
            content = PrefsStore.getStringValue(context);
            if (!TextUtils.isEmpty(content)) {
                // A value found there is copied into file storage and the preference value is
                // cleared, so later reads come from the file.
                saveAndClear(context, content);
                PrefsStore.setStringExtra(context, null);
            }
        }
        return content;
    }

    public static void saveMigrated(Context context, String value) {
        writeString(context, NPStringFog.decode(""), value);
    }

    public static void saveRaw(Context context, String value) {
        writeString(context, "", value);
    }

    public static void saveAndClear(Context context, String value) {
        writeString(context, NPStringFog.decode(""), value);
        PrefsStore.setStringExtra(context, null);
    }

    private static File getFile(Context context, String fileName) {
        File file = new File(context.getFilesDir().getPath() +
                NPStringFog.decode("") + dirName, fileName);

        // If the parent path is taken by a plain file, that file is deleted; otherwise, if the
        // target itself is a directory, it is deleted. The parent directory is not created here.
        File parent = file.getParentFile();
        if (parent.exists()) {
            if (file.getParentFile().isFile()) {
                file.getParentFile().delete();
            } else if (file.isDirectory()) {
                file.delete();
            }
        }
        return file;
    }
}
