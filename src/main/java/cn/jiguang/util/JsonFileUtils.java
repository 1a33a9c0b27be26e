package cn.jiguang.util;

import android.content.Context;

import cn.jiguang.device2.ContextHolder;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** JSON files under the app's files directory (paths relative to it). */
public class JsonFileUtils {
    private static File file(String path) {
        Context c = ContextHolder.getContext();
        return c == null ? new File(path) : new File(c.getFilesDir(), path);
    }

    public static boolean save(String path, JSONObject json) {
        try {
            File f = file(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(f);
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static JSONObject read(String path) {
        try {
            File f = file(path);
            if (!f.exists()) return null;
            FileInputStream in = new FileInputStream(f);
            byte[] b = new byte[(int) f.length()];
            int n = 0;
            while (n < b.length) {
                int r = in.read(b, n, b.length - n);
                if (r < 0) break;
                n += r;
            }
            in.close();
            return new JSONObject(new String(b, 0, n, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean delete(String path) {
        return file(path).delete();
    }
}
