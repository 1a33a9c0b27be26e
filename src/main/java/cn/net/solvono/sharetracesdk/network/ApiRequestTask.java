package cn.net.solvono.sharetracesdk.network;

import cn.net.solvono.sharetracesdk.AppData;
import cn.net.solvono.sharetracesdk.config.AppState;
import cn.net.solvono.sharetracesdk.request.InstallResponse;
import cn.net.solvono.sharetracesdk.util.SdkUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The install request over the default network: POSTs the params as JSON to url and hands the answer on. */
public class ApiRequestTask implements Runnable {
    private final String url;
    private final Map<String, String> params;
    private final ResponseListener listener;

    public ApiRequestTask(String url, Map<String, String> params, ResponseListener listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        InstallResponse response;
        try {
            response = post((HttpURLConnection) new URL(url).openConnection(), params, "");
        } catch (Exception e) {
            response = new InstallResponse();
            response.code = -101;
            response.message = e.getMessage();
        }
        listener.onResponse(response);
    }

    /** Sends params (plus the time and the network used, backInfo) on connection; reads the service's answer
     *  {"code", "message", "data": {"paramsData", "channel"}}. Failures come back as code -101. */
    public static InstallResponse post(HttpURLConnection connection, Map<String, String> params, String backInfo) {
        InstallResponse result = new InstallResponse();
        Map<String, String> body = new HashMap<>(params);
        body.put("timestamp", String.valueOf(System.currentTimeMillis()));
        body.put("network", backInfo);
        try {
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(AppState.getInstance().connectTimeout);
            connection.setReadTimeout(AppState.getInstance().readTimeout);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(SdkUtils.toJsonString(body).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                result.code = status;
                result.message = connection.getResponseMessage();
                return result;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(bytes);
            }
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            result.code = json.getInt("code");
            result.message = json.optString("message");
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                AppData appData = new AppData();
                appData.setParamsData(data.optString("paramsData", null));
                appData.setChannel(data.optString("channel", null));
                result.appData = appData;
                result.data = appData.getParamsData();
            }
        } catch (Exception e) {
            result.code = -101;
            result.message = e.getMessage();
        } finally {
            connection.disconnect();
        }
        return result;
    }
}
