// Stand-in for the Baidu Mobstat SDK's internal (obfuscated) file helper com.baidu.mobstat.at.
package com.baidu.mobstat;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class at {
    /** A file's text; null when it can't be read. */
    public static String a(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
