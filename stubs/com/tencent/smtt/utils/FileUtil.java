// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.utils.FileUtil (only the member its dialog calls).
package com.tencent.smtt.utils;

import java.io.File;

public class FileUtil {
    /** A readable, non-empty regular file. */
    public static boolean isFileValid(File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }
}
