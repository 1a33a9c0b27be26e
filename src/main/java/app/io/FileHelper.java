/*
 * Creates and deletes files through a shared singleton whose basePath must be set first.
 * createFile returns null rather than throwing when basePath is empty, the directory cannot be
 * made, the file already exists or creation fails.
 */
package app.io;

import android.text.TextUtils;

import com.netease.nis.basesdk.Logger;

import java.io.File;
import java.io.IOException;

import obfuse.NPStringFog;

public class FileHelper {

    public static final FileHelper INSTANCE = new FileHelper();

    public static FileHelper getInstance() {
        return INSTANCE;
    }

    /**
     * createFile only makes sure this directory exists; the file itself is created at the full
     * filePath it is given.
     */
    public String basePath;

    /**
     * 创建一个新的文件
     */
    public File createFile(String filePath) {
        String TAG = NPStringFog.decode("");
        if (TextUtils.isEmpty(basePath)) {
            return null;
        }
        boolean result = ensureDir();
        if (!result) {
            return null;
        }
        File file = new File(filePath);
        try {
            // createNewFile returns false when something already exists at the path, so an
            // existing file yields null.
            boolean tag = file.createNewFile();
            if (tag) {
                return file;
            } else {
                Logger.e(TAG, NPStringFog.decode(""));
                return null;
            }
        } catch (IOException e) {
            Logger.e(TAG, NPStringFog.decode(""));
            return null;
        }
    }

    public final boolean ensureDir() {
        File file = new File(basePath);
        try {
            if (!file.exists()) {
                // The result of mkdirs is ignored; success is judged by checking the path
                // afterwards.
                file.mkdirs();
                if (file.exists() && file.isDirectory()) {
                    return true;
                }
                return false;
            } else {
                return file.isDirectory();
            }
        } catch (Exception e) {
            return false;
        }
    }

    public boolean deleteFile(File file) {
        if (file != null && file.exists()) {
            try {
                return file.delete();
            } catch (Exception e) {
            }
        }
        return false;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

}
