package cn.jiguang.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/** Runs the SDK's HTTP requests with HttpURLConnection (HTTPS with the request's trust manager when given). */
public class HttpUtils {
    public static HttpResponse httpPost(Context context, HttpRequest request) {
        request.setType("POST");
        return httpResponse(context, request, true, false);
    }

    public static HttpResponse httpGet(Context context, HttpRequest request) {
        request.setType("GET");
        return httpResponse(context, request, false, false);
    }

    public static HttpResponse httpResponse(Context context, HttpRequest request, boolean isPost, boolean isUpload) {
        HttpURLConnection conn = null;
        try {
            if (request.getUrl() == null || request.getUrl().isEmpty()) return new HttpResponse(-1, -2, "no url");
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            if (conn instanceof HttpsURLConnection && request.getSslTrustManager() != null) {
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(null, new TrustManager[]{request.getSslTrustManager()}, null);
                ((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
            }
            conn.setRequestMethod(isPost || isUpload ? "POST" : request.getType());
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setReadTimeout(request.getReadTimeout());
            conn.setUseCaches(request.isUseCaches());
            conn.setDoInput(request.isDoInPut());
            for (Map.Entry<String, String> e : request.getRequestProperties().entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
            byte[] body = request.getParas();
            if ((isPost || isUpload) && body.length > 0) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = "";
            if (in != null && (request.isHaveRspData() || status >= 400)) {
                if (request.isRspDatazip()) in = new GZIPInputStream(in);
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) buf.write(b, 0, n);
                in.close();
                text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
            return new HttpResponse(status, 0, text);
        } catch (java.net.SocketTimeoutException e) {
            return new HttpResponse(-1, -3, String.valueOf(e.getMessage()));
        } catch (Exception e) {
            return new HttpResponse(-1, -2, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
