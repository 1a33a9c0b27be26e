package cn.jiguang.devinfo;

import android.content.Context;
import android.os.Build;

import cn.jiguang.device3.DeviceInfoCache;

import java.util.HashMap;
import java.util.Map;

/** The device information the core reports, by request code, kept until the next refresh. */
public class DeviceInfoManager {
    private static final DeviceInfoManager instance = new DeviceInfoManager();
    private final Map<Integer, Map<String, String>> collected = new HashMap<Integer, Map<String, String>>();

    public static DeviceInfoManager getInstance() {
        return instance;
    }

    public static Map<String, String> collectInfo(Context context, Integer requestCode) {
        Map<String, String> out = new HashMap<String, String>();
        out.put("brand", Build.BRAND);
        out.put("model", Build.MODEL);
        out.put("os", Build.VERSION.RELEASE);
        if (context != null) out.put("device_id", DeviceInfoCache.loadDeviceId(context));
        out.put("request", String.valueOf(requestCode));
        return out;
    }

    public synchronized void refresh(Context context, int requestCode) {
        collected.put(requestCode, collectInfo(context, requestCode));
    }

    public void report(Context context, int requestCode) {
        reportWithTag(context, requestCode, null);
    }

    /** Collects the information of the request code and keeps it as the device report. */
    public synchronized void reportWithTag(Context context, int requestCode, String tag) {
        refresh(context, requestCode);
        if (context != null) DeviceInfoCache.storeEncodedValue(context, DeviceInfoCache.buildInfoJson(context));
    }

    public synchronized Map<String, String> get(int requestCode) {
        return collected.get(requestCode);
    }
}
