/*
 * Reads a whole file into memory and posts it as the body of an HTTP request to the given URL,
 * returning true only for a 200 status. For any other status the response body is passed to
 * ReportSender.sendWakeupIntent and logged. Any Throwable is logged and yields false, and the file
 * handle is closed on every path.
 */
package cn.jiguang.file;

import android.content.Context;

import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.log.Logger2;
import cn.jiguang.log.ReportSender;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import obfuse.NPStringFog;

public class FileUploader {

    public static boolean uploadFile(Context context, String urlStr, File file) {
        String msg = "" + urlStr + NPStringFog.decode("") + file.getName();
        String tag = NPStringFog.decode("");
        Logger2.debug(tag, msg);
        RandomAccessFile raf = null;

        try {
            // The buffer is sized from the file length at this moment, so the whole file is held
            // in memory at once.
            byte[] bytes = new byte[(int) file.length()];
            raf = new RandomAccessFile(file, NPStringFog.decode(""));
            raf.read(bytes);

            HttpRequest request = new HttpRequest(urlStr);
            request.setRequestProperty(NPStringFog.decode(""), "");
            request.setRequestProperty(NPStringFog.decode(""), "");
            request.setUseCaches(false);
            request.setHaveRspData(true);
            request.setDoInPut(true);
            request.setDoOutPut(true);
            request.setBody(bytes);
            HttpResponse response = HttpUtils.httpResponse(context, request, false, true);
            int code = response.getResponseCode();
            Logger2.debug(tag, NPStringFog.decode("") + code + NPStringFog.decode("") + response.toString());
            // Only 200 counts as success; other 2xx codes go down the failure branch.
            if (code == HttpURLConnection.HTTP_OK) {
                return true;
            } else {
                String result = response.getResponseBody();
                ReportSender.sendWakeupIntent(context, false, NPStringFog.decode(""), result);
                Logger2.debug(tag, NPStringFog.decode("") + result);
            }
        } catch (Throwable t) {
            Logger2.debug(tag, NPStringFog.decode("") + t.getMessage());
        } finally {
            // Runs after the early return true too, so the file is closed on success as well.
            CryptoUtils.closeQuietly(raf);
        }
        return false;
    }
}
