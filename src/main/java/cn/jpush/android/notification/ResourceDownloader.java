/*
 * Downloads a list of resources for one resId and writes each to a per-resId directory, either a
 * regular one or a picture one. Paths not marked as absolute by the prefix check are resolved
 * against downloadUrl. Each written path is checked to stay inside the base directory. The result
 * is true only if no resource failed. If the URL fails the pattern check, the context is null, the
 * list is empty or resId is empty, it returns true without downloading anything.
 */
package cn.jpush.android.notification;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.http.HttpFetcher;
import cn.jpush.android.util.AppEnvUtils;
import cn.jpush.android.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import obfuse.NPStringFog;

/**
 * 资源下载助手
 *
 */
public class ResourceDownloader {

    /**
     * 下载资源
     *
     * @param resourceList 资源列表
     * @param context      应用上下文
     * @param downloadUrl  原始下载链接
     * @param resId        资源ID
     * @param isPicture    是否保存到图片目录
     * @return 是否没有资源下载失败
     */
    public static boolean downloadResources(ArrayList<String> resourceList, Context context, String downloadUrl, String resId, boolean isPicture) {
        final String tag = NPStringFog.decode("");
        Logger.v(tag, NPStringFog.decode("") + downloadUrl);
        boolean isAllSucceed = true;
        if (!AppEnvUtils.matchesPattern(downloadUrl) || context == null || resourceList.size() <= 0 ||
                TextUtils.isEmpty(resId)) {
            return isAllSucceed;
        }
        for (final String resourcePath : resourceList) {
            final String prefix = NPStringFog.decode("");
            String actualPath = null;
            if (resourcePath != null && !resourcePath.startsWith("") && !resourcePath.startsWith(prefix)) {
                actualPath = downloadUrl + resourcePath;
            } else {
                actualPath = resourcePath;
            }
            // A path with an unsupported content type counts as a failure and is not fetched.
            if (!AppEnvUtils.hasSupportedContentType(actualPath, false)) {
                isAllSucceed = false;
                continue;
            }
            // A null result means the fetch failed: it is reported to StatsReporter with code 1020
            // and counts as a failure.
            final byte[] data = HttpFetcher.fetchBytesBackoff(actualPath, 5, 5000L);
            if (data != null) {
                try {
                    String pathOverride = NPStringFog.decode("");
                    String fileNameOverride = resourcePath;
                    if (resourcePath.startsWith("") || resourcePath.startsWith(prefix)) {
                        pathOverride = resourcePath.substring(0, resourcePath.lastIndexOf(NPStringFog.decode("")) + 1);
                        fileNameOverride = FileUtils.buildFileName(resourcePath, false);
                    }
                    // The base directory comes from FileUtils, chosen by isPicture. The
                    // containment check below is made against this directory.
                    final String baseDir = !isPicture ? FileUtils.ensureDirectory(context, resId) : FileUtils.ensurePictureDirectory(context, resId);
                    String basePath = baseDir;
                    if (!TextUtils.isEmpty(pathOverride)) {
                        // String.replaceAll treats downloadUrl as a regular expression, so
                        // characters such as '.' or '?' in it act as pattern syntax.
                        basePath = pathOverride.replaceAll(downloadUrl, basePath);
                    }
                    basePath = basePath + fileNameOverride;
                    // A target that resolves outside baseDir, such as baseDir /data/res/ with the
                    // path /data/res/../x, raises an IOException. The catch below turns it into a
                    // failure without writing.
                    if (!isWithinDirectory(baseDir, basePath)) {
                        throw new IOException(basePath);
                    }
                    FileUtils.writeBytesChecked(basePath, data);
                    Logger.v(tag, NPStringFog.decode("") + basePath);
                } catch (Exception ex) {
                    Logger.ww(tag, NPStringFog.decode(""), ex);
                    isAllSucceed = false;
                }
            } else {
                StatsReporter.report(resId, 1020L, null, context);
                isAllSucceed = false;
            }
        }
        return isAllSucceed;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. The trailing
     * separator stops a sibling such as /data/res2 from passing as inside /data/res. A null
     * baseDir becomes "", which canonicalizes to the process working directory.
     */
    private static boolean isWithinDirectory(String baseDir, String filePath) throws IOException {
        final String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
        final String target = new File(filePath).getCanonicalPath();
        final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }
}
