package cn.jiguang.info;

import android.content.Context;

import cn.jiguang.device3.DeviceInfoCache;

/** The device summary (brand, model, OS) as JSON text. */
public class DeviceInfoReader {
    public static String getDeviceInfo(Context context) {
        return DeviceInfoCache.buildDeviceSummary(context).toString();
    }
}
