/*
 * Holds a process-wide snapshot of device, system and app attributes, gathered once when the
 * single instance is built. getInstance creates it lazily with double-checked locking on a
 * volatile field, and reset discards it and builds a new one. Several fields are filled only when
 * ActionPolicy allows a matching numeric action code; otherwise they stay null.
 */
package cn.jiguang.devicedata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import cn.jiguang.device2.PackageInfoUtils;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.log.Logger2;
import cn.jiguang.policy2.ActionPolicy;
import cn.jiguang.stats2.AnalyticsHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

/**
 * 设备信息
 */

public class DeviceInfo {
    /**
     * Because the field is volatile, a thread that sees a non-null instance also sees the fields
     * populate set in the constructor.
     */
    private static volatile DeviceInfo instance;
    private static final Object lock = new Object();

    public String imei;
    public String imsi;
    public String processName;

    public String osInfo;
    public int rootStatus;
    public String networkOperator;
    public String device;
    public String ssid;
    public String appVersion; //app versionName
    public String simOperator;
    public String simState;
    public String sdkInt;
    public String targetSdk;
    public String baseband;
    public String simSerialNumber;
    public String androidId;
    public String extraInfo;

    public String macAddress;

    private transient AtomicBoolean initialized = new AtomicBoolean(false);
    private DeviceInfo(Context context) {
        populate(context);
    }

    /**
     * Only the context of the call that builds the instance is used. Later callers' contexts are
     * ignored until reset.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    private String trimOrNull(String value) {
        return value != null ? value.trim() : null;
    }

    public static void reset(Context context) {
        instance = null;
        getInstance(context);
    }

    private void populate(Context context) {
        // A null context leaves every field at its default and initialized false. Since populate
        // runs only from the constructor, that instance stays empty until reset.
        if (!initialized.get() && context != null) {
            this.osInfo = trimOrNull(cn.jiguang.device2.DeviceInfo.getInstance().getOsVersionInfo(context)) + NPStringFog.decode("") + Build.VERSION.SDK_INT;
            // Each policy-gated field stays null when shouldReport denies its action code, so
            // consumers can see null here.
            if (ActionPolicy.getInstance().shouldReport(2009)) {
                this.imei = cn.jiguang.device2.DeviceInfo.getInstance().getModelInfo(context);
            }
            if (ActionPolicy.getInstance().shouldReport(2001)) {
                this.baseband = StringUtil2.getValue(NPStringFog.decode(""), "baseband");
            }
            if (ActionPolicy.getInstance().shouldReport(2008)) {
                this.macAddress = cn.jiguang.device2.DeviceInfo.getInstance().getManufacturerInfo(context);
            }
            if (ActionPolicy.getInstance().shouldReport(2002)) {
                this.imsi = cn.jiguang.device2.DeviceInfo.getInstance().getBrandInfo(context);
            }
            if (ActionPolicy.getInstance().shouldReport(2012)) {
                this.ssid = cn.jiguang.device2.DeviceInfo.getInstance().getScreenSize(context);
            }
            if (ActionPolicy.getInstance().shouldReport(2000)) {
                this.androidId = cn.jiguang.device2.DeviceInfo.getInstance().getSimSerialDefault(context);
            }
            this.extraInfo = NPStringFog.decode("");
            this.device = trimOrNull(Build.DEVICE);
            this.simOperator = trimOrNull(cn.jiguang.device2.DeviceInfo.getInstance().getProductInfo(context));
            this.networkOperator = trimOrNull(cn.jiguang.device2.DeviceInfo.getInstance().getFingerprintInfo(context));
            this.appVersion = getAppVersionName(context);
            this.processName = cn.jiguang.device2.DeviceInfo.getProcessName(context);
            this.rootStatus = cn.jiguang.device2.DeviceInfo.isInstalledInExpectedDir(context) ? 1 : 0;
            this.simState = cn.jiguang.device2.DeviceInfo.getInstance().getImsiCached(context, NPStringFog.decode(""));
            this.simSerialNumber = cn.jiguang.device2.DeviceInfo.getInstance().getImeiCached(context, NPStringFog.decode(""));
            this.sdkInt = Build.VERSION.SDK_INT + NPStringFog.decode("");
            this.targetSdk = context.getApplicationInfo().targetSdkVersion + NPStringFog.decode("");
            // An exception from any lookup above propagates out of the constructor before this
            // line. getInstance then assigns no instance, and the next call tries again.
            initialized.set(true);
        }
    }

    /**
     * Static, so reset does not clear it. Only a successful lookup fills it.
     */
    private static String cachedVersionName = null;
    private static String getAppVersionName(Context context) {
        String EMPTY = NPStringFog.decode("");
        if (cachedVersionName == null) {
            try {
                PackageInfo pkgInfo = PackageInfoUtils.getPackageInfo2(context, 0);
                if (pkgInfo != null) {
                    String name = pkgInfo.versionName;
                    // Truncation is decided by byte count in the named charset: a 40-byte name
                    // keeps its first 30 bytes, decoded back with the platform default charset.
                    byte[] utf8 = name.getBytes(NPStringFog.decode(""));
                    // 版本名最多保留 30 个字节
                    if (utf8.length > 30) {
                        name = new String(utf8, 0, 30);
                    }
                    cachedVersionName = name;
                } else {
                    Logger2.debugFile("DeviceInfo", EMPTY);
                }
            } catch (Throwable e) {
                Logger2.debugFile("DeviceInfo", EMPTY);
            }
        }
        return cachedVersionName != null ? cachedVersionName : NPStringFog.decode("");
    }
}
