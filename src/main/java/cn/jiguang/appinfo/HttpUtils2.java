/*
 * Posts JSON over HTTP and downloads files, each gated on CoreBridge.isEnabled for the Context.
 * postJson and downloadFile open a connection through openConnection2, read the whole body with
 * readStream, and report the sent and received byte counts to CoreBridge.reportEvent before they
 * check for status 200. postJson decodes the body to a String; downloadFile writes it to a path
 * with saveFile. Both return null when disabled, on a non-200 status, or on any thrown error.
 */
package cn.jiguang.appinfo;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import obfuse.NPStringFog;

import cn.jiguang.log.Logger2;

public class HttpUtils2 {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(NPStringFog.decode(""), Locale.ENGLISH);

    /**
     * Replaces any existing file at the path with exactly the given bytes; try-with-resources
     * closes the stream even if write throws, and IOExceptions propagate to the caller.
     */
    private static File saveFile(String str, byte[] bArr) throws IOException {
        File file = new File(str);
        if (!file.getParentFile().exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(bArr);
            fileOutputStream.flush();
        }
return file;
    }

    /**
     * i serves as both connect and read timeout in milliseconds. The body is encoded with the
     * platform default charset, and reportEvent runs before the status check, so a non-200
     * response whose body could still be read is reported too.
     */
    public static String postJson(Context context, String str, int i, String str2) {
        byte[] readStream;
        boolean isEnable;
        HttpURLConnection httpConnection = null;
        try {
isEnable = CoreBridge.isEnabled(context);
Logger2.info("HttpUtils", NPStringFog.decode("") + isEnable);
if (!isEnable) {
    Logger2.info("HttpUtils", NPStringFog.decode(""));
    return null;
}
httpConnection = openConnection2(str);
httpConnection.setRequestProperty(NPStringFog.decode(""), "application/json");
httpConnection.setConnectTimeout(i);
httpConnection.setReadTimeout(i);
httpConnection.setRequestMethod(NPStringFog.decode(""));
httpConnection.setDoOutput(true);
httpConnection.setDoInput(true);
byte[] bytes = str2.getBytes();
httpConnection.getOutputStream().write(bytes);
int responseCode = httpConnection.getResponseCode();
// Under HttpURLConnection, getInputStream throws for error statuses such as 404, which lands in
// the catch and returns null without reporting.
readStream = readStream(httpConnection.getInputStream());

CoreBridge.reportEvent(context, str, bytes.length, readStream != null ? readStream.length : 0);
Logger2.info("HttpUtils", NPStringFog.decode("") + str + NPStringFog.decode("") + responseCode);
if (200 != responseCode) {
    return null;
}
if (readStream != null) {
    return new String(readStream, NPStringFog.decode(""));
}
    } catch (Throwable th) {
Logger2.warnWithException("HttpUtils", NPStringFog.decode("") + str + NPStringFog.decode(""), th);
return null;
    }
return null;
    }

    /**
     * The cast expects an http or https URL; any other scheme fails the cast, and the callers
     * catch that error.
     */
    public static HttpURLConnection openConnection2(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    /**
     * Copies the stream into memory in 1 KiB reads and closes the input stream on both paths. On a
     * read error it logs and returns null, because byteArray is set only after the loop completes;
     * an empty stream yields an empty array.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] byteArray = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr = new byte[1024];
while (true) {
    int read = inputStream.read(bArr);
    if (read == -1)
        break;
    byteArrayOutputStream.write(bArr, 0, read);
}
byteArrayOutputStream.flush();
byteArray = byteArrayOutputStream.toByteArray();
    } catch (Throwable th) {
try {
    Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
} finally {
    if (inputStream != null) {
        inputStream.close();
    }
    if (byteArrayOutputStream != null) {
        byteArrayOutputStream.close();
    }
}
           return byteArray;
            }
        if(inputStream!=null){
                inputStream.close();
            }
        if(byteArrayOutputStream!=null){
                byteArrayOutputStream.close();
        }
        return  byteArray;
    }

    public static File downloadFile(Context context, String url, int i, String str) {
        HttpURLConnection openConnection2;
        boolean isEnable;
        File file = null;
        try {
 isEnable = CoreBridge.isEnabled(context);
Logger2.info("HttpUtils", NPStringFog.decode("") + isEnable);
if (!isEnable) {
    Logger2.info("HttpUtils", NPStringFog.decode(""));
    return null;
}
openConnection2 = openConnection2(url);
openConnection2.setConnectTimeout(i);
openConnection2.setReadTimeout(i);
int responseCode = openConnection2.getResponseCode();
byte[] readStream = readStream(openConnection2.getInputStream());

// The upload size is reported as 0 because a download sends no body.
CoreBridge.reportEvent(context, url, 0L, readStream != null ? readStream.length : 0);
Logger2.info("HttpUtils", NPStringFog.decode("") + url + NPStringFog.decode("") + responseCode);
if (200 != responseCode) {
    return null;
}
// saveFile runs only for status 200; its IOException falls into the catch, and the method returns
// null.
return saveFile(str, readStream);
    } catch (Throwable th) {
Logger2.warnWithException("HttpUtils", NPStringFog.decode("") + url + NPStringFog.decode("") + th.getMessage(), th);
    }
        return file;
    }
}
