/*
 * Helpers for the app's file storage. They resolve paths under the internal files directory, or
 * choose a cache directory under the external Pictures directory when external storage is
 * available and under internal storage otherwise. They also trim old files from a cache directory,
 * name downloaded files after their URLs, read serialized objects, write bytes or text, and delete
 * recursively. Most methods catch errors and return a fallback string, null or false instead of
 * throwing; readObjectFrom instead lets read errors propagate. Directory paths they return end
 * with a separator.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.Comparator;

import obfuse.NPStringFog;

public class FileUtils {

    /**
     * Only builds the File object and does not create it on disk; returns null and logs when there
     * is no context or files directory.
     */
    public static File getFile(Context context, String dirName) {
        if (context != null) {
            File baseDir = context.getFilesDir();
            if (baseDir != null) {
                return new File(baseDir, dirName);
            }
        }
        Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + dirName);
        return null;
    }

    /**
     * Returns null for a null, missing or directory path. The stream is closed in finally even
     * when readObject throws, and that exception still reaches the caller.
     */
    public static Object readObjectFrom(File file) throws IOException,
            ClassNotFoundException {
        ObjectInputStream ois = null;
        Object object = null;
        if (file == null || !file.exists() || file.isDirectory()) {
            return object;
        }
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            object = ois.readObject();
        } finally {
            IoUtils.closeQuietly(ois);
        }
        return object;
    }

    /**
     * Same as prepareDirectory, with trimming of the oldest files turned on.
     */
    public static String getCachedDirectory(Context context, String cachePath, int maxFileCount) {
        return prepareDirectory(context, cachePath, maxFileCount, true);
    }

    public static String prepareDirectory(Context context, String cachePath, int maxFileCount, boolean deleteExcess) {
        if (context == null) {
            return null;
        }
        String directory = NPStringFog.decode("");
        File cacheDir = null;
        try {
            if (AppEnvUtils.isExternalStorageAvailable()) {
                StringBuilder pathBuilder = new StringBuilder();
                // getExternalFilesDir can return null, and the resulting exception falls to the
                // catch below, which returns the fallback string.
                pathBuilder.append(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                pathBuilder.append(File.separator);
                pathBuilder.append(cachePath);
                pathBuilder.append(File.separator);

                directory = pathBuilder.toString();
                cacheDir = new File(directory);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            } else {
                // On this branch cacheDir stays null, so trimOldFiles looks the directory up again
                // through getFile.
                directory = ensureDirectory(context, cachePath + File.separator);
            }

            if (deleteExcess) {
                trimOldFiles(context, cachePath, maxFileCount, cacheDir);
            }
        } catch (Throwable throwable) {
            return NPStringFog.decode("");
        }
        return directory;
    }

    public static String buildFileName(String srcUrl, boolean isData) {
        String fileName = NPStringFog.decode("");
        if (TextUtils.isEmpty(srcUrl)) {
            return fileName;
        }
        // A marker at index 0, or no marker at all, leaves the URL whole; only a later marker cuts
        // off the rest.
        int pos = srcUrl.indexOf(NPStringFog.decode(""));
        if (pos > 0) {
            srcUrl = srcUrl.substring(0, pos);
            if (TextUtils.isEmpty(srcUrl)) {
                return fileName;
            }
        }

        // If the second marker is missing, lastIndexOf gives -1 and the +1 keeps the whole string
        // as the name. In data mode the name is a prefix followed by the current time in
        // milliseconds.
        return isData ? NPStringFog.decode("") + System.currentTimeMillis() : srcUrl.substring(srcUrl.lastIndexOf(NPStringFog.decode("")) + 1);

    }

    /**
     * Acts only when the file count exceeds maxFileCount, and removes just one entry, the oldest,
     * per call. With a cap of 10 and 12 files, one call leaves 11.
     */
    private static void trimOldFiles(Context context, String cachePath, int maxFileCount, File cacheDir) {
        File directory = (cacheDir == null) ? getFile(context, cachePath) : cacheDir;
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files != null && files.length > maxFileCount) {
            // Sorts newest first by lastModified, so the oldest entry ends up at the end of the
            // array.
            Arrays.sort(files, new Comparator() {
                public int compareByModified(File file, final File file2) {
                    if (file.lastModified() > file2.lastModified()) {
                        return -1;
                    } else if (file.lastModified() < file2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

                @Override
                public int compare(Object o, Object o2) {
                    File file = (File) o;
                    File file2 = (File) o2;
                    return this.compareByModified(file, file2);
                }

            });
            // deleteRecursively also handles an oldest entry that is a subdirectory.
            deleteRecursively(files[files.length - 1]);
        }
    }

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            return file.exists();
        } catch (Throwable ex) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + ex);
        }
        return false;
    }

    /**
     * A null content goes down as null bytes, which writeBytes turns into an empty file. An
     * unsupported charset name is caught and gives false.
     */
    public static boolean writeString(String path, String content) {
        try {
            return writeBytes(path, content != null ? content.getBytes(NPStringFog.decode("")) : null);
        } catch (Exception e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e);
        }
        return false;
    }

    /**
     * Unlike writeString, this refuses to write empty or null data.
     */
    public static boolean writeBytesChecked(String path, byte[] checkedData) {
        if (checkedData == null || checkedData.length <= 0) {
            return false;
        }
        return writeBytes(path, checkedData);
    }

    /**
     * Works under the internal files directory. A regular file sitting at the path is deleted so
     * the directory can be created. On success it returns the absolute path with a trailing
     * separator, and otherwise the fallback string.
     */
    public static String ensureDirectory(Context context, String path) {

        String directoryPath = NPStringFog.decode("");
        try {
            File file = FileUtils.getFile(context, path);
            if (file == null) {
                Logger.w(NPStringFog.decode(""), path + NPStringFog.decode(""));
                return directoryPath;
            }
            if (file.isFile()) {
                file.delete();
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            directoryPath = file.getAbsolutePath() + File.separator;
        } catch (Throwable ignored) {
        }
        return directoryPath;
    }

    /**
     * Parent directories are created first; creation errors are ignored, and an existing file is
     * left as it is.
     */
    public static void createFileIfAbsent(File file) {
        if (file != null && !file.exists()) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean writeText(String path, String content) {
        Logger.v(NPStringFog.decode(""), NPStringFog.decode("") + path + NPStringFog.decode("") + content);
        // Empty or null content returns false without touching the file, and content is logged in
        // full along with the path.
        return !TextUtils.isEmpty(content) && writeString(path, content);
    }

    /**
     * FileOutputStream truncates any existing content; the stream is closed in finally whether or
     * not the write succeeds.
     */
    private static boolean writeBytes(String path, byte[] data) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (null == data) {
            data = new byte[0];
        }
        FileOutputStream outputStream = null;
        try {
            File file = new File(path);
            FileUtils.createFileIfAbsent(file);
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
            return true;
        } catch (Exception e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e + NPStringFog.decode("") + path);
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
        return false;
    }

    public static String ensurePictureDirectory(Context context, String dirName) {
        String directoryPath = NPStringFog.decode("");
        try {
            // The external branch mirrors prepareDirectory without trimming.
            if (AppEnvUtils.isExternalStorageAvailable()) {
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                pathBuilder.append(File.separator);
                pathBuilder.append(dirName);
                pathBuilder.append(File.separator);
                directoryPath = pathBuilder.toString();

                File file = new File(directoryPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } else {
                // The internal branch trims with a cap of 10 files before resolving the directory
                // through ensureDirectory.
                trimOldFiles(context, directoryPath, 10, null);
                directoryPath = ensureDirectory(context, directoryPath + File.separator + dirName);
            }
        } catch (Throwable ignored) {
            return NPStringFog.decode("");
        }
        return directoryPath;
    }

    /**
     * A regular file is deleted directly; a directory is emptied child by child and then removed,
     * and the return value reflects only that final delete. A missing file, or a null argument
     * (whose exception is caught), returns false.
     */
    public static boolean deleteRecursively(File file) {
        try {
            if (file.exists()) {
                if (file.isFile()) {
                    return file.delete();
                }
                String[] files = file.list();
                if (files != null) {
                    for (String subFile : files) {
                        File childFile = new File(file, subFile);
                        if (childFile.isDirectory()) {
                            deleteRecursively(childFile);
                        } else {
                            childFile.delete();
                        }
                    }
                }
                return file.delete();
            }
        } catch (Exception e) {
            Logger.e(NPStringFog.decode(""), "");
        }
        return false;
    }

    public static void clearDirectory(Context context, String dirName) {
        try {
            // deleteExcess is false, so nothing is trimmed before the whole directory, itself
            // included, is removed. With a null context prepareDirectory returns null, and the
            // exception from new File(null) is caught and logged.
            String dir = prepareDirectory(context, NPStringFog.decode("") + dirName, 0, false);
            deleteRecursively(new File(dir));
        } catch (Throwable throwable) {
            Logger.ee(NPStringFog.decode(""), NPStringFog.decode("") + throwable);
        }
    }

    public static String getExistingFilePath(Context context, String fileName) {
        String filePath = NPStringFog.decode("");
        try {
            // Chooses the base directory by the same external-storage rule as prepareDirectory,
            // but never creates anything; a missing file returns the fallback string.
            String baseDir = AppEnvUtils.isExternalStorageAvailable() ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() : context.getFilesDir().getAbsolutePath();
            String path = baseDir + File.separator + fileName;
            File ef = new File(path);
            if (ef.exists()) {
                return path;
            }
            Logger.ww("", NPStringFog.decode(""));
            return filePath;
        } catch (Throwable e) {
            Logger.ww("", NPStringFog.decode("") + e);
            return filePath;
        }
    }

}
