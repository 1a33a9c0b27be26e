package cn.jiguang.device3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Device data for the device report, and the last report kept (Base64) in the app's preferences. */
public class DeviceInfoCache {
    private static final String PREFS = "cn.jiguang.device";

    public static String loadDeviceId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return "";
        }
    }

    /** Package names and versions of the installed apps the app can see. */
    public static JSONArray loadAppList(Context context) {
        JSONArray out = new JSONArray();
        try {
            List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo p : list) out.put(p.packageName + ":" + p.versionName);
        } catch (Throwable ignored) {
        }
        return out;
    }

    public static JSONObject getWifiInfo(Context context) {
        JSONObject o = new JSONObject();
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            if (info != null) {
                o.put("ssid", info.getSSID());
                o.put("rssi", info.getRssi());
            }
        } catch (Throwable ignored) {
        }
        return o;
    }

    public static JSONObject buildDeviceSummary(Context context) {
        JSONObject o = new JSONObject();
        try {
            o.put("brand", Build.BRAND);
            o.put("model", Build.MODEL);
            o.put("os", Build.VERSION.RELEASE);
            o.put("sdk", Build.VERSION.SDK_INT);
        } catch (Throwable ignored) {
        }
        return o;
    }

    public static JSONObject buildInfoJson(Context context) {
        JSONObject o = buildDeviceSummary(context);
        try {
            o.put("device_id", loadDeviceId(context));
            o.put("wifi", getWifiInfo(context));
        } catch (Throwable ignored) {
        }
        return o;
    }

    public static void storeEncodedValue(Context context, JSONObject value) {
        if (context == null || value == null) return;
        String encoded = Base64.encodeToString(value.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("device_info", encoded).apply();
    }
}
