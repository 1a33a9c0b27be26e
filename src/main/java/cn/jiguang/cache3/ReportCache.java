/*
 * Wraps one cached report file as parsed JSON and accepts only files whose top-level array is
 * non-empty; any other file is deleted. The two loaders differ in how extraJson is filled and
 * whether the cache starts marked as modified. merge appends another cache's array entries while
 * the combined file size stays within 40960 bytes. Otherwise it writes this cache into the target
 * directory and returns false.
 */
package cn.jiguang.cache3;

import android.text.TextUtils;

import cn.jiguang.device2.FileUtils;
import cn.jiguang.device2.JsonUtils;

import java.io.File;
import java.util.Set;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportCache {
    private File file;
    public JSONObject extraJson;
    public long size; // object file size
    private JSONObject json;
    /**
     * Starts equal to filtered, so caches from loadMerged are always written out; caches from
     * loadFiltered are written only after a merge or a move.
     */
    private boolean modified;
    private boolean filtered;

    private ReportCache(File f, JSONObject json, JSONObject extraJson, boolean filtered) {
        this.file = f;
        this.json = json;
        this.extraJson = extraJson;
        // Size is taken from the file length once, at load time; merge then adds to it rather than
        // reading the disk again.
        this.size = f.length();
        this.filtered = filtered;
        this.modified = filtered;
    }

    public static ReportCache loadFiltered(File file, Set<String> ignoreList) {
        final JSONObject json = readJson(file);
        if (json != null) {
            // extraJson is built from copyKeys with the ignore list, and the cache starts neither
            // filtered nor modified.
            return new ReportCache(file, json, JsonUtils.copyKeys(json, ignoreList), false);
        }
        FileUtils.deleteRecursively(file);
        return null;
    }

    public static ReportCache loadMerged(File file, JSONObject extraJson) {
        final JSONObject json = readJson(file);
        if (json != null) {
            return new ReportCache(file, json, extraJson, true);
        }
        FileUtils.deleteRecursively(file);
        return null;
    }

    /**
     * Returns null for empty text, unparseable JSON, or a missing or empty array; any throwable is
     * swallowed.
     */
    public static JSONObject readJson(File file) {
        try {
            String content = FileUtils.readFileText(file);
            if (!TextUtils.isEmpty(content)) {
                JSONObject json = new JSONObject(content);
                JSONArray array = json.optJSONArray(NPStringFog.decode(""));
                if (array != null && array.length() > 0) {
                    return json;
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public boolean merge(ReportCache other, File targetDir) {
        try {
            // Example: 30000 + 15000 = 45000, which is over 40960, so this cache is written out
            // instead of merged.
            if (other == null || size + other.size > 40960) {
                // nothing to combine or too large to combine:
                // write json to directory
                if (!targetDir.exists()) {
                    targetDir.mkdirs();
                }
                File dst = new File(targetDir, file.getName());

                // Caches from loadMerged fold extraJson into json before writing.
                if (filtered) {
                    JsonUtils.mergeInto(json, extraJson);
                }
                // Writes when the content changed or the target path differs; in the second case
                // the source file is then deleted, which moves the file.
                boolean fileChanged = !file.equals(dst);
                if (modified || fileChanged) {
                    FileUtils.writeEncodedToFile(dst, json.toString());
                }
                if (fileChanged) {
                    FileUtils.deleteRecursively(file);
                }
                return false;
            }

            JSONArray shortCache = json.getJSONArray(NPStringFog.decode(""));
            final JSONArray longCache = other.json.getJSONArray(NPStringFog.decode(""));
            for (int i = 0; i < longCache.length(); ++i) {
                shortCache.put(longCache.getJSONObject(i));
            }
            // Size grows by the other file's size, so the next merge is checked against the
            // running total.
            size += other.size;
            modified = true;
            // The other file is deleted only after all its entries are copied. This file itself is
            // not rewritten until a later call takes the write-out branch.
            FileUtils.deleteRecursively(other.file); // delete after combined
            return true;
        } catch (Throwable t) {
            // Any failure returns false; a delete that already ran is not undone.
            return false;
        }
    }

}
