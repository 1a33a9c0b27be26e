/*
 * Reads, writes, appends, lists and deletes files, mostly under the app's files directory, keeping
 * text in a reversible encoded form. Writes go through writeEncodedToFile, which puts a fixed
 * header in front of the data, XORs every char with 2000 and overwrites the file via writeBytes.
 * Reads go through readBytes and readFileText, which strip the first 10 chars and reverse the XOR
 * only when hasEncodedHeader recognises them, so plain-text files come back unchanged. The JSON
 * helpers add toString and parsing on top of saveToFile and readFileByName, which both resolve
 * names with getFileInFilesDir and so need ContextHolder to hold a context. Failures are logged
 * through Logger2 and reported as false or null rather than thrown.
 */
package cn.jiguang.device2;

import android.text.TextUtils;

import cn.jiguang.log.Logger2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileUtils {

    /**
     * Returns the file with the greatest lastModified in one pass. A file replaces the current
     * pick only when it is strictly newer, so among ties the earliest in the array wins: times [5,
     * 9, 9, 3] pick index 1. A file reporting 0, as File does for a missing file, is never picked,
     * so an array of only such files yields null.
     */
    public static File getLatestFile(File[] srcFiles) {
        if (srcFiles == null || srcFiles.length == 0) {
            return null;
        }

        File latest = null;
        for (File file : srcFiles) {
            long latestModified = 0;
            if (latest != null) {
                latestModified = latest.lastModified();
            }

            long currFileModified = file.lastModified();
            if (currFileModified > latestModified) {
                latest = file;
            }
        }
        return latest;
    }

    /**
     * Creates missing parent directories and then an empty file. Errors from createNewFile are
     * swallowed, so a caller only finds out when its later open fails.
     */
    public static void ensureFileExists(File file) {
        if (file != null && !file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (java.lang.Throwable e) {}
        }
    }

    /**
     * Appends data as plain text with no header or XOR, unlike appendEncodedToFile. A null or
     * directory file, empty data or an IOException is logged and gives false.
     */
    public static boolean appendToFile(File file, String data) {
        String tag = NPStringFog.decode("");
        String error;
        if (file != null && !file.isDirectory()) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    ensureFileExists(file);
                    // Append mode (true) keeps the existing content, and try-with-resources closes
                    // the writer even if write throws.
                    try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                        writer.write(data);
                        writer.flush();
                    }
                    return true;
                } catch (IOException e) {
                    error = NPStringFog.decode("") + file.getAbsolutePath() + NPStringFog.decode("") + e.getMessage();
                }
            } else {
                error = NPStringFog.decode("");
            }
        } else {
            error = NPStringFog.decode("");
        }
        Logger2.warn(tag, error);
        return false;
    }

    /**
     * Overwrites the whole file with content. Null content is written as zero bytes, which
     * truncates the file to empty.
     */
    private static boolean writeBytes(File file, byte[] content) {
        String tag = NPStringFog.decode("");
        String error;
        if (file != null && !file.isDirectory()) {
            byte[] contentBytes = content;
            if (content == null) {
                contentBytes = new byte[0];
            }
            try {
                ensureFileExists(file);
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(contentBytes);
                    fos.flush();
                }
                return true;
            } catch (IOException e) {
                error = NPStringFog.decode("") + e + NPStringFog.decode("") + file.getAbsolutePath();
            }
        } else {
            error = NPStringFog.decode("");
        }
        Logger2.warn(tag, error);
        return false;
    }

    /**
     * Detects the encoded format by XOR-decoding only the first 10 chars and comparing them with
     * the decoded marker. Null, empty or any string of 10 chars or fewer is reported as not
     * encoded, and any exception also gives false.
     */
    public static boolean hasEncodedHeader(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                return false;
            }
            char[] chars = data.toCharArray();
            // the first 10 chars, XOR-decoded, must match the header marker
            char[] code = new char[10];
            if (chars.length <= code.length) {
                return false;
            }
            for (int i = 0; i < code.length; i++) {
                code[i] = (char) (chars[i] ^ 2000);
            }
            return NPStringFog.decode("").equals(new String(code));
        } catch (java.lang.Throwable e) {
            return false;
        }
    }

    /**
     * Appends data in encoded form to the named file directly under the files directory.
     */
    public static boolean appendToPrivateFile(String fileName, String data) {
        return appendEncodedToFile(getFileInFilesDir(fileName), data);
    }

    /**
     * Overwrites subDir/fileName under the files directory with encoded data, first creating that
     * directory and the file if needed. Any exception, including one from getting the context, is
     * logged and gives false.
     */
    public static boolean writeToFilesSubDir(String fileName, String subDir, String data) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            // Serializes only callers that pass the same String instance as fileName; equal but
            // distinct strings do not share this lock.
            synchronized (fileName) {
                File dirFile = new File(ContextHolder.getContext().getFilesDir(), subDir);
                if (!dirFile.exists()) {
                    // mkdir creates only subDir itself, so the files directory must already exist.
                    dirFile.mkdir();
                }
                File targetFile = new File(dirFile, fileName);
                if (!targetFile.exists()) {
                    targetFile.createNewFile();
                }
                return writeEncodedToFile(targetFile, data);
            }
        } catch (java.lang.Throwable e) {
            Logger2.warn(NPStringFog.decode(""), "" + e.getMessage());
            return false;
        }
    }

    /**
     * Serializes the array and overwrites the named file in encoded form. A null array reaches
     * writeBytes as null data and leaves the file empty.
     */
    public static boolean saveJsonArray(String fileName, JSONArray jsonArray) {
        return saveToFile(fileName, jsonArray != null ? jsonArray.toString() : null);
    }

    /**
     * Same as saveJsonArray, for an object.
     */
    public static boolean saveJsonObject(String fileName, JSONObject jsonObject) {
        return saveToFile(fileName, jsonObject != null ? jsonObject.toString() : null);
    }

    /**
     * Accepts entries by kind and by name. fileOnly and dirOnly restrict to regular files or
     * directories. When nameFilter is non-empty, matchMode picks the test on the name: 1
     * startsWith, 2 endsWith, 3 equals, 4 contains, and any other value rejects everything.
     */
    public static class FileMatchFilter implements FileFilter {
        /**
         * Shared instances with no name test.
         */
        public static final FileMatchFilter filesOnly = new FileMatchFilter(true, false);
        public static final FileMatchFilter dirsOnly = new FileMatchFilter(false, true);
        private final boolean fileOnly;
        private final boolean dirOnly;
        private final String nameFilter;
        private final int matchMode;

        /**
         * Matches a directory whose name equals name exactly (mode 3).
         */
        public static FileMatchFilter forDirectoryName(String name) {
            return new FileMatchFilter(false, true, name, 3);
        }

        /**
         * matchMode 0 never matters here, because the empty nameFilter makes accept return before
         * the mode is checked.
         */
        public FileMatchFilter(boolean fileOnly, boolean dirOnly) {
            this.fileOnly = fileOnly;
            this.dirOnly = dirOnly;
            this.nameFilter = null;
            this.matchMode = 0;
        }

        public FileMatchFilter(boolean fileOnly, boolean dirOnly, String nameFilter, int matchMode) {
            this.nameFilter = nameFilter;
            this.matchMode = matchMode;
            this.fileOnly = fileOnly;
            this.dirOnly = dirOnly;
        }

        @Override
        public boolean accept(File file) {
            if (this.fileOnly && !file.isFile()) {
                return false;
            }
            if (this.dirOnly && !file.isDirectory()) {
                return false;
            }
            // A null or empty filter accepts every entry that passed the kind checks, whatever
            // matchMode holds.
            if (TextUtils.isEmpty(this.nameFilter)) {
                return true;
            }
            int i = this.matchMode;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return false;
                        }
                        return file.getName().contains(this.nameFilter);
                    }
                    return file.getName().equals(this.nameFilter);
                }
                return file.getName().endsWith(this.nameFilter);
            }
            return file.getName().startsWith(this.nameFilter);
        }
    }

    public static File[] listFilesFiltered(File dir, FileFilter... filters) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return null;
        }
        // No filters, or a single null one, means a plain listing of dir.
        if (filters == null || filters.length == 0 || (filters.length == 1 && filters[0] == null)) {
            return dir.listFiles();
        } else if (filters.length == 1) {
            return dir.listFiles(filters[0]);
        } else {
            List<File> cur = new LinkedList<>();
            cur.add(dir);
            for (FileFilter item : filters) {
                List<File> next = new LinkedList<>();
                for (File file : cur) {
                    File[] subFiles;
                    if (item != null) {
                        subFiles = file.listFiles(item);
                    } else {
                        subFiles = file.listFiles();
                    }
                    // listFiles returns null for a non-directory, such as a plain file kept by an
                    // earlier level, so such entries add nothing to the next level.
                    if (subFiles != null && subFiles.length > 0) {
                        Collections.addAll(next, subFiles);
                    }
                }
                if (next.isEmpty()) {
                    return null;
                }
                cur = next;
            }
            return cur.toArray(new File[0]);
        }
    }

    /**
     * Any exception, such as the one File throws for a null path, gives null.
     */
    public static File[] listFilesFiltered(String dir, FileFilter... filters) {
        try {
            return listFilesFiltered(new File(dir), filters);
        } catch (java.lang.Throwable e) {
            return null;
        }
    }

    /**
     * Reads and decodes the named file from the files directory, then parses it as a JSONObject
     * after trimming whitespace. An empty name, blank content, a missing file or a parse error all
     * give null.
     */
    public static JSONObject readJsonObject(String fileName) {
        String tag = NPStringFog.decode("");
        try {
            if (TextUtils.isEmpty(fileName)) {
                Logger2.debug(tag, NPStringFog.decode(""));
                return null;
            }
            String content = readFileByName(fileName);
            if (StringUtil2.isBlank(content)) {
                Logger2.debug(tag, NPStringFog.decode(""));
                return null;
            }
            return new JSONObject(content.trim());
        } catch (java.lang.Throwable e) {
            Logger2.debug(tag, NPStringFog.decode("") + fileName + NPStringFog.decode("") + e);
            return null;
        }
    }

    /**
     * Appends data while keeping the whole file in encoded form. If the existing content already
     * carries the header, only the new data is XORed and appended, which stays decodable because
     * the XOR works char by char. Otherwise the existing text is treated as plain, data is added
     * to it, and the whole file is rewritten with the header.
     */
    public static boolean appendEncodedToFile(File file, String data) {
        String tag = NPStringFog.decode("");
        String error;
        if (file != null && !file.isDirectory()) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    ensureFileExists(file);
                    String text = new String(readBytes(file));
                    if (hasEncodedHeader(text)) {
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                            writer.write(xorChars(data));
                            writer.flush();
                        }
                    } else {
                        // Covers an empty or plain file: old text "ab" plus data "c" is rewritten
                        // as header + "abc", all XORed.
                        StringBuilder sb = new StringBuilder(text);
                        sb.append(data);
                        writeEncodedToFile(file, sb.toString());
                    }
                    return true;
                } catch (IOException e) {
                    error = NPStringFog.decode("") + file.getAbsolutePath() + NPStringFog.decode("") + e.getMessage();
                }
            } else {
                error = NPStringFog.decode("");
            }
        } else {
            error = NPStringFog.decode("");
        }
        Logger2.warn(tag, error);
        return false;
    }

    /**
     * Overwrites fileName in the files directory with encoded data. A blank name gives false
     * without touching disk, and null data empties the file.
     */
    public static boolean saveToFile(String fileName, String data) {
        String tag = NPStringFog.decode("");
        try {
            if (StringUtil2.isBlank(fileName)) {
                Logger2.debug(tag, NPStringFog.decode(""));
                return false;
            }
            return writeEncodedToFile(getFileInFilesDir(fileName), data);
        } catch (java.lang.Throwable e) {
            Logger2.debug(tag, "" + e);
            return false;
        }
    }

    /**
     * Reads the whole file through CryptoUtils.readStreamBytes. A null, missing or directory file,
     * or an IOException, gives null.
     */
    public static byte[] readBytes(File file) {
        if (file != null && file.exists() && !file.isDirectory()) {
            try {
                try (FileInputStream fis = new FileInputStream(file)) {
                    return CryptoUtils.readStreamBytes(fis);
                }
            } catch (IOException e) {
                String errorLog = NPStringFog.decode("") + file.getPath() + NPStringFog.decode("") + e;
                Logger2.debug(NPStringFog.decode(""), errorLog);
            }
        }
        return null;
    }

    /**
     * Turns the bytes into a String with the named charset, then strips the header and reverses
     * the XOR if the header is present.
     */
    public static String readFileText(File file) {
        byte[] raw = readBytes(file);
        if (raw == null) {
            return null;
        }
        try {
            return decodeWithHeader(new String(raw, NPStringFog.decode("")));
        } catch (UnsupportedEncodingException e) {
            String errorLog = NPStringFog.decode("") + e;
            Logger2.debug(NPStringFog.decode(""), errorLog);
            return null;
        }
    }

    /**
     * Same as readJsonObject, but parses a JSONArray.
     */
    public static JSONArray readJsonArray(String fileName) {
        String tag = NPStringFog.decode("");
        try {
            if (TextUtils.isEmpty(fileName)) {
                Logger2.debug(tag, NPStringFog.decode(""));
                return null;
            }
            String content = readFileByName(fileName);
            if (StringUtil2.isBlank(content)) {
                Logger2.debug(tag, NPStringFog.decode(""));
                return null;
            }
            return new JSONArray(content.trim());
        } catch (java.lang.Throwable e) {
            Logger2.debug(tag, NPStringFog.decode("") + fileName + NPStringFog.decode("") + e);
            return null;
        }
    }

    /**
     * Encodes data with the header and converts it to bytes with the named charset before
     * overwriting. Null data stays null, so the file ends up empty rather than holding just a
     * header.
     */
    public static boolean writeEncodedToFile(File file, String data) {
        try {
            return writeBytes(file, data != null ? encodeWithHeader(data).getBytes(NPStringFog.decode("")) : null);
        } catch (java.lang.Throwable e) {
            String errorLog = NPStringFog.decode("") + e;
            Logger2.warn(NPStringFog.decode(""), errorLog);
            return false;
        }
    }

    /**
     * Null for an empty name, an unresolved files directory or any exception; otherwise the
     * decoded text of the file.
     */
    public static String readFileByName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        try {
            File file = getFileInFilesDir(fileName);
            if (file == null) {
                return null;
            }
            return readFileText(file);
        } catch (java.lang.Throwable e) {
            return null;
        }
    }

    /**
     * Deletes children depth first and then root itself. The result is only whether root was
     * deleted, so a child that cannot be removed surfaces as false because its directory stays
     * non-empty. A null or missing root gives false.
     */
    public static boolean deleteRecursively(File root) {
        if (root != null && root.exists()) {
            if (root.isDirectory()) {
                File[] contents = root.listFiles();
                if (contents != null) {
                    for (File item : contents) {
                        if (item.isDirectory()) {
                            // The result is ignored here; a failure shows up when the parent's
                            // delete fails.
                            deleteRecursively(item);
                        } else if (!item.delete()) {
                            String msg = NPStringFog.decode("") + item.getPath();
                            Logger2.warn(NPStringFog.decode(""), msg);
                        }
                    }
                }
            }
            return root.delete();
        }
        return false;
    }

    /**
     * Resolves fileName against the context's files directory. If getFilesDir returns null, it
     * logs and returns null. If ContextHolder.getContext() returns null, the call throws
     * NullPointerException.
     */
    public static File getFileInFilesDir(String fileName) {
        File filesDir = ContextHolder.getContext().getFilesDir();
        if (filesDir != null) {
            return new File(filesDir, fileName);
        }
        String msg = NPStringFog.decode("") + fileName;
        Logger2.warn(NPStringFog.decode(""), msg);
        return null;
    }

    public static void deleteFileByName(String fileName) {
        deleteRecursively(getFileInFilesDir(fileName));
    }

    /**
     * XORs each char with 2000. Applying it twice restores the input, so the same function both
     * encodes and decodes: 'A' (65) becomes 1937, and 1937 becomes 65 again.
     */
    private static String xorChars(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                return data;
            }
            char[] chars = data.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ 2000);
            }
            return new String(chars);
        } catch (java.lang.Throwable e) {
            return data;
        }
    }

    /**
     * Puts the fixed header in front and XORs header and data together, so that hasEncodedHeader
     * can recognise the result.
     */
    private static String encodeWithHeader(String data) {
        try {
            StringBuilder sb = new StringBuilder(data);
            sb.insert(0, NPStringFog.decode(""));
            return xorChars(sb.toString());
        } catch (java.lang.Throwable e) {
            return data;
        }
    }

    /**
     * Strips the first 10 chars and XORs the rest back only when hasEncodedHeader matches; any
     * other input is returned unchanged.
     */
    private static String decodeWithHeader(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                return data;
            }
            if (hasEncodedHeader(data)) {
                return xorChars(data.substring(10));
            }
            return data;
        } catch (java.lang.Throwable e) {
            return data;
        }
    }
}
