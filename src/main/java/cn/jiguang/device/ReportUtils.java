package cn.jiguang.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.os.Bundle;

import cn.jiguang.action.config.ConfigHolder;
import cn.jiguang.analytics.page.JOperateActivityLifecycle;
import cn.jiguang.client.AppInfoHelper;
import cn.jiguang.config.ReportPolicy;
import cn.jiguang.connection.TcpClient;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.TelephonyUtil;
import cn.jiguang.device3.DeviceInfoCache;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Helpers of the core's event reports: ids, device and network data, files, posting and background work. */
public class ReportUtils {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static String getAppKey(Context context) {
        return AppInfoHelper.getAppKey(context);
    }

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    public static long getUid(Context context) {
        return TcpClient.getUid(context);
    }

    public static String getProcessName(Context context) {
        return cn.jiguang.device2.DeviceInfo.getProcessName(context);
    }

    public static JSONObject getDeviceInfo(Context context) {
        return DeviceInfoCache.buildDeviceSummary(context);
    }

    public static JSONObject getNetworkInfo(Context context) {
        return DeviceInfoCache.getWifiInfo(context);
    }

    public static String getNetworkType(Context context) {
        return NetworkUtils2.getNetworkType(context);
    }

    public static String getCarrier(Context context) {
        return TelephonyUtil.getNetworkOperatorName(context, true);
    }

    /** The app's state for a report: "1" in the foreground, "0" in the background. */
    public static String getReportValue(Context context) {
        return JOperateActivityLifecycle.isForeground() ? "1" : "0";
    }

    /** Memory of the running app. */
    public static JSONObject getRuntimeInfo(Context context) {
        JSONObject o = new JSONObject();
        try {
            Runtime r = Runtime.getRuntime();
            o.put("max_memory", r.maxMemory()).put("total_memory", r.totalMemory()).put("free_memory", r.freeMemory());
        } catch (Exception ignored) {
        }
        return o;
    }

    public static boolean isRestricted(Context context) {
        return !ReportPolicy.isAllowed(context);
    }

    public static boolean isLocationEnabled(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm != null && lm.isLocationEnabled();
        } catch (Throwable e) {
            return false;
        }
    }

    /** The last known place (latitude, longitude, time), empty when there is none or it may not be read. */
    public static BaseBundle getLocationBundle(Context context) {
        Bundle b = new Bundle();
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location l = lm == null ? null : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (l != null) {
                b.putDouble("lat", l.getLatitude());
                b.putDouble("lng", l.getLongitude());
                b.putLong("time", l.getTime());
            }
        } catch (Throwable ignored) {
        }
        return b;
    }

    public static boolean isCustomUrlEnabled() {
        return ConfigHolder.urlPrefix != null && !ConfigHolder.urlPrefix.isEmpty();
    }

    public static String getCustomUrl() {
        return ConfigHolder.urlPrefix;
    }

    /** Posts JSON and gives the answer's body (an error JSON when it failed). */
    public static String postJson(Context context, String url, JSONObject body) {
        HttpRequest request = new HttpRequest(url);
        request.setRequestProperty("Content-Type", "application/json");
        request.setBody(body.toString());
        HttpResponse response = HttpUtils.httpPost(context, request);
        if (response.getStatusCode() == 200) return response.getResponseBody();
        try {
            return new JSONObject().put("code", response.getResponseCode()).put("message", response.getResponseBody()).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public static void sendReport(Context context, JSONObject report) {
        cn.jiguang.cache3.ReportSender.sendObject(context, report, null);
    }

    public static String readFile(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] b = new byte[(int) file.length()];
            int n = 0;
            while (n < b.length) {
                int r = in.read(b, n, b.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(b, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean writeFile(File file, String content) {
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean saveFile(File file, String content) {
        return writeFile(file, content == null ? "" : content);
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void runAsync(Runnable task) {
        executor.execute(task);
    }
}
