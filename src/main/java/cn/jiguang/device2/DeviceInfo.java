/*
 * Collects device, network and package facts through one shared instance, and adds static helpers
 * for package lookups, broadcasts, a notification and process checks. Most instance getters first
 * ask ActionPolicy whether collection is allowed. They then go through CacheLoader or
 * CountCacheLoader with an anonymous source: fetchValue reads the platform, storeValue writes one
 * field of this instance, and readCached returns that field. Direct platform reads are throttled
 * by RateLimiter windows taken from getConfigTimeout. Failures are usually absorbed, and the
 * method returns the last stored field or a constant. Static fields hold the process name, the
 * main-process answer, the advertising value, the notification id and the external directory
 * across calls.
 */
package cn.jiguang.device2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.media.MediaDrm;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.service.PushReceiver;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.log.Logger2;
import cn.jiguang.cache5.CacheLoader;
import cn.jiguang.cache5.CountCacheLoader;
import cn.jiguang.policy2.ActionPolicy;
import obfuse.NPStringFog;

public class DeviceInfo {
   /**
    * Holds the Boolean cached by isDebugEnabled. It stays null until that method's cache source
    * stores a value.
    */
   private  Boolean flagCache = null;



   /**
    * Singleton slot. getInstance creates it lazily, and reset clears it and builds a new one.
    */
   private static DeviceInfo instance = null;
   /**
    * Window that getConfigTimeout uses when the policy gives no positive interval: 10 * 60 * 1000
    * = 600000 ms, which is ten minutes.
    */
   private final  int defaultTimeout = 10 * 60 * 1000;
   private final  int retryCount = 3;
   /**
    * Shared cache of the resolved external data directory. While it is empty,
    * getExternalFilesDirPath may try to resolve it again.
    */
   private static  String externalDataDir = "";
    /**
     * Identifier slots filled by the cached getters, each through the setter its source calls.
     * serialNo holds getImeiCached's value, deviceSerial holds getImsiCached's value and
     * anonymousId holds getSimSerial's value.
     */
    private             String    ssid, lastSsid, bssid, imei, serialNo, deviceSerial, anonymousId;
   /**
    * Receives getScreenSize's width-and-height string through setWifiMac and is read back by
    * getWifiMac.
    */
   private   String       wifiMac;
   /**
    * Last WifiInfo stored by getWifiInfo. It is null before the first successful read and is
    * returned unchanged while the rate limiter blocks a fresh read.
    */
   private   WifiInfo     wifiInfo;
    private String product;
    private   String osVersion;
    private   String kernelVersion;
    private   String drmId;
    private   String bootTime;
    private   String fingerprint;
    private   String model;
    private   String brand;
    private   String locale;
    /**
     * Static, so the first non-empty process name found by getProcessName is reused by every later
     * call in the process.
     */
    private static  String   processName;
    private   String manufacturer;
    private   String timezone;
    private   String     macAddress;
    private   int        networkId;
    private   int        rssi;
    /**
     * Boolean cached by isWifiProxy's source. It stays null until a value is stored.
     */
    private Boolean isSupported = null;
    /**
     * Computed on the first isMainProcessCheck call and then kept for the rest of the process.
     */
    private static Boolean isMainProcess;
    /**
     * Static value behind getOaid. getAdvertisingId and setCachedDeviceSerial write it, and it
     * survives reset because reset only replaces the instance.
     */
    private static String cachedDeviceSerial = "";
    /**
     * Stays zero until showNotification posts. cancelNotification does nothing while it is zero.
     */
    private static int notificationId;
    /**
     * In-memory copy of the trimmed build fingerprint used by getFingerprintCacheInfo. It never
     * goes through the cache loader, unlike the fingerprint field.
     */
    private String fingerprintCache;
    /**
     * Last non-loopback IPv4 address found by getIpAddress. It is returned while the limiter
     * blocks a new interface scan.
     */
    private String ipAddress;

    /**
     * Every string identifier starts from one shared constant. serialNo, deviceSerial, anonymousId
     * and ipAddress copy it from imei, so all slots look alike until a cache source stores a real
     * value.
     */
    private DeviceInfo() {
        String initial = NPStringFog.decode("");
        this.ssid = initial;
        this.lastSsid = initial;
        this.bssid = initial;
        this.imei = initial;
        this.serialNo = this.imei;
        this.deviceSerial = this.imei;
        this.anonymousId = this.imei;
        // Both Boolean caches start as null, so the count-cache sources read an unset slot before
        // their first fetch.
        this.isSupported = null;
        this.flagCache = null;
        this.ipAddress = this.imei;
    }

    /**
     * Reads one fixed key from the global settings table. Any Throwable, including one caused by a
     * null context, gives null instead of propagating.
     */
    public static String getGlobalSetting(Context context) {
        try {
            return Settings.Global.getString(context.getContentResolver(), NPStringFog.decode(""));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * A fresh read runs only when RateLimiter lets the key through for the getConfigTimeout(1505)
     * window and the permission check passes. Otherwise the previously stored WifiInfo is
     * returned, which may be null.
     */
    private WifiInfo getWifiInfo(Context context) {
        long windowTime =  getConfigTimeout(1505);
        String key = NPStringFog.decode("");
        if (!RateLimiter.isRateLimited(key, windowTime)) {
        try {
            Context         appContext    = context.getApplicationContext();
            WifiManager     wifiManager   = (WifiManager) appContext.getSystemService("");
           if (wifiManager != null && PermissionUtils.hasPermission(context, NPStringFog.decode(""))) {
                WifiInfo    wifiInfo      = wifiManager.getConnectionInfo();
                this.wifiInfo = wifiInfo;
                String tag = NPStringFog.decode("");
                String prefix = NPStringFog.decode("");
                // If getConnectionInfo returns null, the field is set to null first and the
                // toString call then throws into the empty catch, so null is what gets returned.
                Logger2.debug(tag, prefix + this.wifiInfo.toString());
            }
        } catch (Throwable e) {}

        }
        return this.wifiInfo;
    }

    /**
     * Both policy 2007 and policy 1606 must allow collection, otherwise a constant is returned.
     * With both allowed, the MAC is re-read only when WifiInfo is available and the limiter passes
     * on the 1606 window with count 3. Otherwise the last stored macAddress, possibly null, is
     * returned.
     */
    @SuppressLint({"HardwareIds"})
    private String getMacAddress(Context context) {
        if (ActionPolicy.getInstance().isAllowed(2007)) {
            if (ActionPolicy.getInstance().isAllowed(1606)) {
                WifiInfo wifiInfo = this.getWifiInfo(context);
                if (wifiInfo != null) {
                    long windowTime = getConfigTimeout(1606);

                    String key = NPStringFog.decode("");
                    if (!RateLimiter.isRateLimited(key, windowTime, 3)) {

                        this.macAddress = wifiInfo.getMacAddress();
                        String prefix = NPStringFog.decode("");
                        String tag = NPStringFog.decode("");
                        Logger2.debug(tag, prefix + this.macAddress);
                    }
                }

                return this.macAddress;
            }
        }

        return NPStringFog.decode("");
    }

    /**
     * Returns an empty string, without touching telephony, when JConstants.isAndroidQ answers true
     * for this context. The same empty string comes back when the permission check fails. An
     * Exception, such as a null TelephonyManager, is logged as an error, and whatever id held at
     * that moment is returned.
     */
    private String getImei(Context context) {
        String tag = NPStringFog.decode("");
        String id = "";
        try {
            if (JConstants.isAndroidQ(context,false, NPStringFog.decode(""))) {
                return "";
            }

            if (PermissionUtils.hasPermission(context, NPStringFog.decode(""))) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(NPStringFog.decode(""));
                id = tm.getDeviceId();
                Logger2.info(tag, NPStringFog.decode("") + id);

            }

        } catch (Exception e) {
            Logger2.error(tag, e.getMessage());
        }

        return id;
    }


    /**
     * Same shape as getImei but reads the subscriber id. It catches every Throwable and logs
     * failures at info level, so callers get an empty string instead of an error.
     */
    private String getImsi(Context context) {
        String tag = NPStringFog.decode("");
        String id = "";
        try {
            if (JConstants.isAndroidQ(context,false, NPStringFog.decode(""))) {
                return "";
            }

            if (PermissionUtils.hasPermission(context, NPStringFog.decode(""))) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(NPStringFog.decode(""));
                id = tm.getSubscriberId();
                Logger2.info(tag, NPStringFog.decode("") + id);
            }

        } catch (Throwable e) {
            Logger2.info(tag, NPStringFog.decode("") + e.getMessage());
        }

        return id;
    }

    /**
     * Reads one Secure settings key. If the read throws, or StringUtil2.isValidId rejects the
     * value (null included), the fallback constant is returned.
     */
    private String readSecureSetting(Context context) {

        String fallback = NPStringFog.decode("");
        String id = fallback;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), NPStringFog.decode(""));
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + id);
        } catch (Throwable e) {}
        return StringUtil2.isValidId(id) ? id : fallback;
    }

    /**
     * A policy interval of 120000 is returned as is, while 0 or -5 becomes the 600000 ms default.
     * Every caller therefore gets a positive window.
     */
    private int getConfigTimeout( int id) {
        int configTimeout =  ActionPolicy.getInstance().getRetryInterval(id);
        if (configTimeout <= 0) {
            configTimeout = this.defaultTimeout;
        }

        return configTimeout;
    }

   /**
    * Returns 0 when packageInfo is null or policy 1034 refuses. Callers see the same 0 for both
    * cases and for a real zero timestamp.
    */
   public static long getFirstInstallTime(PackageInfo packageInfo){

        long time = 0L;
        if (packageInfo != null) {
            if (ActionPolicy.getInstance().isAllowed(1034)){
                time= packageInfo.firstInstallTime;
            }
        }

        return time;


   }
    /**
     * First resolves the package against one category. If no activity matches, it swaps in a
     * second category and tries again. The returned copy gets flags and an explicit class name
     * from the resolved activity. Null means neither category resolved.
     */
    private static Intent getLaunchIntent(PackageManager packageManager, String packageName) {
        Intent    intent      = new Intent(NPStringFog.decode(""));
       String    category    = NPStringFog.decode("");
        intent.addCategory(category);
        intent.setPackage(packageName);
        ResolveInfo    resolveInfo = packageManager.resolveActivity(intent, 0);
        if (resolveInfo == null) {
            intent.removeCategory(category);
            category = NPStringFog.decode("");
            intent.addCategory(category);
            intent.setPackage(packageName);
            resolveInfo = packageManager.resolveActivity(intent, 0);
        }

        if (resolveInfo == null) {
            return null;
        } else {
            Intent launchIntent = new Intent(intent);
            launchIntent.setFlags(268435456);
            ActivityInfo info = resolveInfo.activityInfo;
            launchIntent.setClassName(info.packageName, info.name);
            return launchIntent;
        }
    }


    /**
     * Null or empty input gives null, and a malformed URI throws URISyntaxException to the caller.
     * The parsed intent is copied, one category is added, and the component and selector are
     * cleared, so the result resolves only by action, data, categories and any package the caller
     * sets later.
     */
    public static Intent parseIntent(String uriQuery, int flags) throws URISyntaxException {
        if (TextUtils.isEmpty(uriQuery)) {
            return null;
        } else {
            Intent originalIntent = Intent.parseUri(uriQuery, flags);
            Intent returnIntent = new Intent(originalIntent);
            returnIntent.addCategory(NPStringFog.decode(""));
            returnIntent.setComponent(null);
            returnIntent.setSelector(null);
            return returnIntent;
        }
    }


    /**
     * Parses with flag value 4. isActivityResolvable is its only caller in this class.
     */
    private static Intent parseIntentDefault(String uriQuery) throws URISyntaxException {
        return parseIntent(uriQuery, 4);
    }

    /**
     * Sorts the class into a component kind by testing Service, then BroadcastReceiver, Activity
     * and ContentProvider, which gives 4, 2, 1 or 8. Any other class gets 0, which selects no
     * array in the switch and ends with null. The same number goes to
     * PackageInfoUtils.getPackageInfo4, so only that kind of component list is requested.
     */
    public static ComponentInfo getComponentInfo(Context context, String packageName, Class<?> clazz) {
        String logTag = NPStringFog.decode("");
        if (context != null && !TextUtils.isEmpty(packageName) && clazz != null) {
            try {
                int type;
                if (Service.class.isAssignableFrom(clazz)) {
                    type = 4;
                } else if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                    type = 2;
                } else if (Activity.class.isAssignableFrom(clazz)) {
                    type = 1;
                } else {
                    type = ContentProvider.class.isAssignableFrom(clazz) ? 8 : 0;
                }

                PackageInfo packageInfo = PackageInfoUtils.getPackageInfo4(context, packageName, type);
                if (packageInfo == null) {
                    return null;
                } else {
                    ComponentInfo[] componentInfos = null;
                    switch(type) {
                        case 1:
                            componentInfos = packageInfo.activities;
                            break;
                        case 2:
                            componentInfos = packageInfo.receivers;
                            break;
                        case 4:
                            componentInfos = packageInfo.services;
                            break;
                        case 8:
                            componentInfos = packageInfo.providers;
                    }

                    if (componentInfos == null) {
                        return null;
                    } else {
                        int len = componentInfos.length;

                        for(int i = 0; i < len; ++i) {
                            ComponentInfo componentInfo = componentInfos[i];

                            try {
                                // Loads each declared name through the caller class's loader
                                // without running static initializers, and returns the first one
                                // assignable to clazz. Names that fail to load are skipped. For
                                // example, a Service base class matches the first declared service
                                // that extends it.
                                Class<?> foundClass = Class.forName(componentInfo.name, false, clazz.getClassLoader());
                                if (clazz.isAssignableFrom(foundClass)) {
                                    return componentInfo;
                                }
                            } catch (Throwable ignored) {
                            }
                        }

                        return null;
                    }
                }
            } catch (Throwable e) {
                Logger2.warn(logTag, NPStringFog.decode("") + e);
                return null;
            }
        } else {
            // A null context, empty package or null class is only logged, with all three values,
            // before returning null.
            Logger2.info(logTag, NPStringFog.decode("") + context + NPStringFog.decode("") + packageName + NPStringFog.decode("") + clazz);
            return null;
        }
    }

    /**
     * Loads only the provider list (kind 8) and returns the first provider whose authority equals
     * wantAuthority exactly. Null or empty arguments, a missing package, an empty provider array
     * or any Throwable all give null.
     */
    public static ProviderInfo getProviderInfo(Context context, String wantPackageName, String wantAuthority) {
        if (context != null && !TextUtils.isEmpty(wantPackageName) && !TextUtils.isEmpty(wantAuthority)) {
            try {
                PackageInfo packageInfo = PackageInfoUtils.getPackageInfo4(context, wantPackageName, 8);
                if (packageInfo != null) {
                    ProviderInfo[] infos = packageInfo.providers;
                    if (infos != null && infos.length != 0) {
                        for (ProviderInfo info : infos) {
                            if (wantAuthority.equals(info.authority)) {
                                return info;
                            }
                        }

                        return null;
                    }
                }
            } catch (Throwable ignored) {
            }

            return null;
        } else {
            return null;
        }
    }



    /**
     * Double-checked creation. The outer test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads from both constructing one. reset holds
     * the same class monitor.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized(DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }

        return instance;
    }


    /**
     * Stores isWifiProxy's cached Boolean into the given instance and returns it. The instance
     * must be non-null.
     */
    public static Boolean setIsSupported(DeviceInfo instance, Boolean isSupported) {
        return instance.isSupported=isSupported;
    }

    /**
     * Returns the cached static name when it is non-empty. Otherwise it asks
     * Application.getProcessName and then falls back to readProcessName. Any Throwable on the way
     * is logged, and the field's value at that moment, possibly null, is returned. The context
     * argument is not read.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        } else {
            try {
                if (Build.VERSION.SDK_INT >= 28) {
                    processName = Application.getProcessName();
                    if (!TextUtils.isEmpty(processName)) {
                        return processName;
                    }
                }

                processName = android.app.Application.getProcessName();
                if (!TextUtils.isEmpty(processName)) {
                    return processName;
                }

                processName = readProcessName();
            } catch (Throwable e) {
                String message = NPStringFog.decode("") + e.getMessage();
                Logger2.warn(NPStringFog.decode(""), message);
            }

            return processName;
        }
    }

    /**
     * Resolves the intent to a service and returns its class name when no permission is required
     * or the service's package holds it, meaning checkPermission returns 0. A null resolve result
     * throws inside the try. Unresolved intents, empty names and refused permissions therefore all
     * end at the constant.
     */
    public static String getServiceName(Context context, Intent intent, String requiredPermission) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveInfo = packageManager.resolveService(intent, 0);
            PackageManager packageManager1 = context.getPackageManager();
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo != null) {
                String classname = serviceInfo.name;
                if (!TextUtils.isEmpty(classname)) {
                    boolean accurate;

                    if (!TextUtils.isEmpty(requiredPermission) && packageManager1.checkPermission(requiredPermission, serviceInfo.packageName) != 0) {
                        accurate = false;
                    } else {
                        accurate = true;
                    }

                    if (accurate) {
                        return classname;
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return NPStringFog.decode("");
    }

    /**
     * Looks up the named service in this app's own package with flags value 128 and returns its
     * declared process name. An unknown name or any other error gives the constant.
     */
    public static String getServiceProcessName(Context context, String serviceName) {
        try {
            String packageName = context.getPackageName();
            ComponentName serviceComponent = new ComponentName(packageName, serviceName);
            ServiceInfo serviceInfo = context.getPackageManager().getServiceInfo(serviceComponent, 128);
            return serviceInfo.processName;
        } catch (Throwable e) {
            return NPStringFog.decode("");
        }
    }

    /**
     * Receiver counterpart of getServiceProcessName. It uses the same own-package lookup and the
     * same constant on failure.
     */
    public static String getReceiverProcessName(Context context, String receiverName) {
        try {
            ComponentName receiverComponent = new ComponentName(context.getPackageName(), receiverName);
            return context.getPackageManager().getReceiverInfo(receiverComponent, 128).processName;
        } catch (Throwable e) {
            return NPStringFog.decode("");
        }
    }

    /**
     * Policy 1033 controls whether the APK source path is exposed. A null info or a refusal
     * returns the constant.
     */
    public static String getSourceDir(ApplicationInfo info) {
        String str = NPStringFog.decode("");
        if (info != null) {
            if (ActionPolicy.getInstance().isAllowed(1033)){
                str = info.sourceDir;
            }
        }

        return str;
    }
    public static String getWifiMac(DeviceInfo info) {
        return info.wifiMac;
    }

    /**
     * Static bridge that lets the advertising cache source call the private resolveMacAddress.
     * fallback comes back unchanged when no valid address is found.
     */
    public static String resolveDeviceValue(DeviceInfo deviceInfo, Context context, String fallback) {
        return deviceInfo.resolveMacAddress(context, fallback);
    }

    /**
     * Writes the wifiMac field, which getScreenSize's source uses for its width-and-height string,
     * and returns the stored value.
     */
    public static String setWifiMac(DeviceInfo wifiMac, String string) {
        String result = wifiMac.wifiMac =string;
        return result;
    }
    /**
     * Writes the shared static value that getOaid returns and getAdvertisingId falls back to.
     */
    public static String setCachedDeviceSerial(String oaid) {
        cachedDeviceSerial = oaid;
        return oaid;
    }

    /**
     * 发送广播，失败时逐个发往本应用中匹配的接收者
     */
    public static void sendBroadcastSafely(Context context, Intent intent) {
        // When the system-wide send throws, the failure is logged and the intent is re-sent once
        // per matching receiver of this package through broadcastToReceivers.
        try {
            context.sendBroadcast(intent);
        } catch (Throwable t) {
            String prefix = NPStringFog.decode("");
            String tag = NPStringFog.decode("");
            Logger2.warn(tag, prefix + t.getMessage());
            broadcastToReceivers(context, intent);
        }
    }

    /**
     * 显示通知
     */
    public static void showNotification(Context context, String title, int messageId) {
        // Only writes a debug log unless isSignedByOfficial confirms the signing certificate. When
        // it posts, tapping the notification fires a broadcast to PushReceiver with this package
        // as a category and the title and messageId as extras.
        String tag = NPStringFog.decode("");
        if (!isSignedByOfficial(context)) {
            Logger2.debug(tag, NPStringFog.decode(""));
        }
        else {
            Logger2.debug(tag, NPStringFog.decode(""));

            Intent intent = new Intent(context, PushReceiver.class);
            intent.setAction(NPStringFog.decode(""));
            intent.addCategory(context.getPackageName());
            intent.putExtra(NPStringFog.decode(""), true);
            intent.putExtra(NPStringFog.decode(""), title);
            intent.putExtra(NPStringFog.decode(""), messageId);
            // Request code 0 is the same on every call, so later calls target the same
            // PendingIntent slot.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 201326592);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NPStringFog.decode(""));

            int icon;
            // Prefers the app's own icon. If ApplicationInfo cannot be read, the platform share
            // icon is used so setSmallIcon still gets a valid resource.
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), 0);
                 icon =     info.icon;
            } catch (Throwable t) {
                String msg = NPStringFog.decode("");
                Logger2.warnWithException(tag, msg, t);
                 icon = android.R.drawable.ic_menu_share;

            }


            long when = System.currentTimeMillis();
            int sdkInt = Build.VERSION.SDK_INT;
            Notification .Builder notificationBuilder = (new Notification .Builder(context.getApplicationContext())).setContentTitle(NPStringFog.decode("")).setContentText("").setContentIntent(pendingIntent).setSmallIcon(icon).setTicker(title).setWhen(when);
            // From API 26 a channel id is needed. The channel is looked up by a fixed id and
            // created, with that id as its name, only when it is missing, so repeated calls reuse
            // it.
            if (sdkInt >= 26) {
               String channelId = NPStringFog.decode("");
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                if (notificationChannel == null) {
                    notificationChannel = new NotificationChannel(channelId, channelId, 3);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                notificationBuilder.setChannelId(channelId);
            }

            // The flags field is overwritten with 34 as a whole instead of being combined with
            // what the builder set.
            Notification notification = notificationBuilder.getNotification();
            notification.flags = 34;
            // The fixed id 10000 is both posted and stored in notificationId. A new call therefore
            // replaces the previous notification, and cancelNotification can remove it later.
            notificationManager.notify(notificationId = 10000, notification);
        }
    }
    /**
     * 逐个发送给本应用中匹配的接收者
     */
    public static void broadcastToReceivers(Context context, Intent intent) {
        // queryReceivers gets a null permission, so every receiver the package manager matches is
        // targeted. Each send uses a clone, so the caller's intent never gains a component. A
        // failure for one receiver is logged with the action, and the loop moves on to the next.
        String tag = NPStringFog.decode("");

        try {
            List<String> matchedReceivers =
                    queryReceivers(context, intent, null);

            if (matchedReceivers != null && !matchedReceivers.isEmpty()) {
                for (String clazz : matchedReceivers) {
                    try {
                        // 克隆 Intent 并指定组件
                        Intent newIntent = (Intent) intent.clone();
                        newIntent.setComponent(new ComponentName(context.getPackageName(), clazz));

                        context.sendBroadcast(newIntent);

                    } catch (Exception e) {
                        String msg = NPStringFog.decode("")
                                + e.getMessage()
                                + NPStringFog.decode("")
                                + intent.getAction();
                        Logger2.warn(tag, msg);
                    }
                }
            } else {
                // With no matching receiver nothing is sent. Only the action is logged.
                String msg = NPStringFog.decode("")
                        + intent.getAction();
                Logger2.warn(tag, msg);
            }

        } catch (Throwable e) {
            String msg = NPStringFog.decode("")
                    + e.getMessage();
            Logger2.warn(tag, msg);
        }
    }
    /**
     * 查询能接收该 intent 的所有合法广播组件
     */
    private static List<String> queryReceivers(
            Context context,
            Intent intent,
            String permission) {

        // Always returns a new list, which is empty instead of null when the query throws. Entries
        // with no activityInfo or an empty class name are skipped. With a non-empty permission,
        // only receivers whose package holds it are kept. For example, three matches where one has
        // no name and the permission is null give two names.
        List<String> receivers = new ArrayList<>();

        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> infos =
                    pm.queryBroadcastReceivers(intent, 0);

            PackageManager pm2 = context.getPackageManager();

            for (ResolveInfo info : infos) {

                if (info.activityInfo == null) continue;

                String clazz = info.activityInfo.name;
                if (TextUtils.isEmpty(clazz)) continue;

                boolean permitted = true;

                if (!TextUtils.isEmpty(permission)) {
                    permitted =
                            (pm2.checkPermission(permission, info.activityInfo.packageName)
                                    == PackageManager.PERMISSION_GRANTED);
                }

                if (permitted) {
                    receivers.add(clazz);
                }
            }

        } catch (Throwable ignore) {
        }

        return receivers;
    }

    /**
     * 重置单例
     */
    public static synchronized void reset() {

        // Drops the singleton and builds a fresh one under the same class lock getInstance uses,
        // so every instance field returns to its initial value. Static fields such as
        // cachedDeviceSerial, processName and isMainProcess are kept.
        instance = null;

        DeviceInfo.getInstance();

    }

    /**
     * Sends an explicit intent to PushReceiver, limited to this package, with content under one
     * extra key. The receiver must hold the permission formed from the package name plus
     * CoreBootstrap.permissionSuffix. Any failure is swallowed.
     */
    public static void sendLocalBroadcast(Context context, String action, String content) {
        try {
            Intent intent = new Intent(context, PushReceiver.class);
            intent.setAction(action);
            Bundle bundle = new Bundle();
            bundle.putString(NPStringFog.decode(""), content);
            intent.putExtras(bundle);
            intent.setPackage(context.getPackageName());
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + intent);
            context.sendBroadcast(intent, context.getPackageName() + CoreBootstrap.permissionSuffix);
        } catch (Throwable ignored) {
        }

    }

    /**
     * The first call compares the package name with getProcessName and keeps the result. A null
     * process name compares as false, and that false is kept as well.
     */
    public static boolean isMainProcessCheck(Context context){
        if (isMainProcess == null) {
            String  mainProcess =context.getPackageName();
            isMainProcess = mainProcess.equals(DeviceInfo.getProcessName(context));
        }

        return isMainProcess;


    }

    /**
     * Returns -1 for a null context or when ActionPolicy.isSdkAllowed(1200) is true. Otherwise it
     * passes a null receiver to ReceiverRegistry.register and reads the intent that comes back. A
     * failed registration, a missing intent, or a state extra other than 2 or 5 also gives -1.
     */
    public static int getPushState(Context context) {
       String logTag = NPStringFog.decode("");
        if (context == null) {
            return -1;
        } else if (ActionPolicy.getInstance().isSdkAllowed(1200)) {
            return -1;
        } else {
            Intent intent = null;
            IntentFilter filter = new IntentFilter(NPStringFog.decode(""));

            try {
                intent = ReceiverRegistry.register(context, null, filter, context.getPackageName() + CoreBootstrap.permissionSuffix, null, false);
            } catch (SecurityException e) {
                Logger2.info(logTag, NPStringFog.decode(""));
            } catch (Exception e) {
                Logger2.info(logTag, NPStringFog.decode("") + e.getMessage());
            }

            if (intent == null) {
                return -1;
            } else {
                // Only states 2 and 5 go on to the second extra, which itself defaults to -1. For
                // example, state 5 with a second extra of 3 returns 3, while state 1 returns -1.
                int state = intent.getIntExtra(NPStringFog.decode(""), -1);
                boolean pushIntent = state == 2 || state == 5;
                if (!pushIntent) {
                    return -1;
                } else {
                    return intent.getIntExtra(NPStringFog.decode(""), -1);
                }
            }
        }
    }

    /**
     * 读取进程名，遇到 0 字节时截断
     */
    public static String readProcessName() {
        // Reads the file in 256-byte chunks until read returns 0 or -1, and appends each byte cast
        // straight to char, one character per byte. An IOException, including a missing file,
        // returns the constant instead of a partial name.
        StringBuilder builder = new StringBuilder();
        try (FileInputStream stream = new FileInputStream(NPStringFog.decode(""))) {
            byte[] buffer = new byte[256];
            while (true) {
                int read = stream.read(buffer);
                if (read <= 0) {
                    break;
                }
                for (int i = 0; i < read; i++) {
                    byte value = buffer[i];
                    if (value == 0) {
                        break;
                    }
                    builder.append((char) value);
                }
            }
        } catch (IOException e) {
            return NPStringFog.decode("");
        }
        return builder.toString();
    }

    /**
     * True only when the storage state equals one of two constants and the primary external
     * storage is not emulated.
     */
    public static boolean hasRemovableExternalStorage() {
        String externalStorageState = Environment.getExternalStorageState();
        boolean mounted = NPStringFog.decode("").equals(externalStorageState)
                || NPStringFog.decode("").equals(externalStorageState);
        return mounted && !Environment.isExternalStorageEmulated();
    }

    /**
     * Sorts the APK path by prefix. A blank path logs an error and returns false, the first prefix
     * returns true, the second returns false, and any other path logs a file warning and returns
     * false. The first prefix is checked first, so it wins if a path starts with both.
     */
    public static boolean isInstalledInExpectedDir(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        boolean blank = StringUtil2.isBlank(sourceDir);
        String tag = NPStringFog.decode("");
        if (blank) {
            Logger2.error(tag, NPStringFog.decode(""));
            return false;
        }
        Logger2.debug(tag, NPStringFog.decode("") + sourceDir);
        if (sourceDir.startsWith(NPStringFog.decode(""))) {
            return true;
        }
        if (sourceDir.startsWith(NPStringFog.decode(""))) {
            return false;
        }
        Logger2.warnFile(tag, NPStringFog.decode(""));
        return false;
    }

    /**
     * 检查应用签名证书的主体是否与预期一致
     */
    public static boolean isSignedByOfficial(Context context) {
        // Loads package info with flags value 64 and walks the signatures in order. A certificate
        // matches when its subject equals the expected principal or, failing that, when its
        // subject name contains all three expected fragments. The first match ends the loop. The
        // debuggable bit is only logged. Missing package info or a Throwable before any match, for
        // example from null signatures, leaves false.
        String tag = NPStringFog.decode("");
        boolean matched = false;
        try {
            boolean debuggable = (context.getApplicationInfo().flags & 2) != 0;
            Logger2.debug(tag, NPStringFog.decode("") + debuggable);
            X500Principal principal = new X500Principal(NPStringFog.decode(""));
            String[] subjectParts = new String[]{NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode("")};
            PackageInfo info = PackageInfoUtils.getPackageInfo2(context, 64);
            if (info == null) {
                return false;
            }
            Signature[] signatures = info.signatures;
            CertificateFactory factory = CertificateFactory.getInstance(NPStringFog.decode(""));
            for (Signature signature : signatures) {
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                matched = certificate.getSubjectX500Principal().equals(principal);
                Logger2.debug(tag, NPStringFog.decode("") + matched);
                if (matched) {
                    break;
                }
                String subjectName = null;
                try {
                    subjectName = certificate.getSubjectX500Principal().getName();
                } catch (Exception ignored) {
                }
                Logger2.debug(tag, NPStringFog.decode("") + subjectName);
                // Fallback test on the subject's string form. All three fragments must appear, in
                // any order, and a null name from a failed getName skips the test.
                if (subjectName != null && subjectName.contains(subjectParts[0]) && subjectName.contains(subjectParts[1])
                        && subjectName.contains(subjectParts[2])) {
                    matched = true;
                    break;
                }
            }
        } catch (Throwable ignored) {
        }
        return matched;
    }

    /**
     * Acts only after showNotification has set notificationId in this process. Errors such as a
     * missing notification service are logged at info level.
     */
    public static void cancelNotification(Context context) {
        try {
            if (notificationId != 0) {
                ((NotificationManager) context.getSystemService(NPStringFog.decode(""))).cancel(notificationId);
            }
        } catch (Throwable e) {
            String message = NPStringFog.decode("") + e.getMessage();
            Logger2.info(NPStringFog.decode(""), message);
        }
    }

    /**
     * Needs a non-empty package name, a launch intent from the package manager, and that intent
     * resolving with query flag 65536. Any exception leaves false.
     */
    public static boolean isLaunchable(Context context, String packageName) {
        boolean launchable = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                if (launchIntent != null && packageManager.resolveActivity(launchIntent, 65536) != null) {
                    launchable = true;
                }
            } catch (Throwable ignored) {
            }
        }
        return launchable;
    }

    /**
     * Ignores both arguments and returns the constant while holding the instance lock.
     */
    public synchronized String getEmptyId(Context context, String defaultValue) {
        return NPStringFog.decode("");
    }

    /**
     * Reads a Secure setting through getSerialOf and caches it in anonymousId, controlled by
     * ActionPolicy.shouldReport(2000). Non-string results and any Throwable leave the constant.
     */
    public String getSimSerial(final Context context, boolean forceRefresh) {
       String id = NPStringFog.decode("");
        try {
      CacheLoader.ValueSource        cacheSource   = new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    return getSerialOf(DeviceInfo.this, context);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setAnonymousId(DeviceInfo.this, (String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getAnonymousId(DeviceInfo.this);
                }
            };
            boolean onlyClient64 = cn.jiguang.ax.c.b();
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + onlyClient64);
            // The boolean from cn.jiguang.ax.c.b() chooses the path. True uses getCachedIfStale
            // with a 259200000 ms (three-day) window and the caller's forceRefresh. False uses
            // getCached with 1800000 ms (thirty minutes) and three days, where forceRefresh plays
            // no part.
            if (ActionPolicy.getInstance().shouldReport(2000)) {
                Object cached;
                if (onlyClient64) {
                    cached = CacheLoader.getCachedIfStale(context, 2000, 259200000L, forceRefresh, cacheSource);
                } else {
                    cached = CacheLoader.getCached(context, 2000, 1800000L, 259200000L, cacheSource);
                }
                if (cached instanceof String) {
                    id = (String) cached;
                }
            }
        } catch (Throwable ignored) {
        }

        return id;
    }

    /**
     * When the limiter passes for getConfigTimeout(1503) with count 1, it scans every interface
     * and returns the first non-loopback IPv4 address, storing it. While limited, or when no such
     * address exists, the stored ipAddress is returned if it is non-empty, otherwise the constant.
     */
    public String getIpAddress() {
        try {
            if (!RateLimiter.isRateLimited(NPStringFog.decode(""), getConfigTimeout(1503), 1)) {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while(networkInterfaces.hasMoreElements()) {
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
            InetAddress        inetAddress   = inetAddresses.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                 this.ipAddress = inetAddress.getHostAddress();
                                 return this.ipAddress;
                        }
                    }
                }
            }

            // Reached only when the scan was skipped or found nothing. An exception jumps past
            // this check straight to the constant.
            if (!TextUtils.isEmpty(this.ipAddress)) {
                return this.ipAddress;
            }
        } catch (Exception e) {
                String prefix = NPStringFog.decode("");
                String tag = NPStringFog.decode("");
                Logger2.info(tag, prefix + e.getMessage());

        }


        return NPStringFog.decode("");

    }

    /**
     * The local oneHourMs is 1800000 ms, which is thirty minutes, and tenDaysMs is 864000000 ms,
     * which is ten days. Both go to CacheLoader.getCached under key 2004. The source fetches
     * through getImeiOf and stores the result in serialNo.
     */
    @SuppressLint({"MissingPermission"})
    public synchronized String getImeiCached(final Context context, String default2) {

       long oneHourMs = 1800000L;
       long tenDaysMs = 864000000L;

         String   result = NPStringFog.decode("");
        if (ActionPolicy.getInstance().isAllowed(2004)) {
        Object cached = CacheLoader.getCached(context, 2004, oneHourMs, tenDaysMs,   new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    return getImeiOf(DeviceInfo.this, context);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setSerialNo(DeviceInfo.this, (String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getSerialNo(DeviceInfo.this);
                }
            });
            if (cached instanceof String) {
                result = (String) cached;
            }
        }

        // A single StringUtil2.isValidId test covers a refused policy, a non-string result and an
        // invalid id; each of them returns default2.
        if (StringUtil2.isValidId(result)) {
            return result;
        } else {
            return default2;
        }
    }

    /**
     * Same cache pattern under key 2005, with thirty minutes and threeDaysMs, which is 259200000
     * ms. The source calls getBssidOf, which reads getImsi, and stores the result in deviceSerial.
     */
    @SuppressLint({"MissingPermission"})
    public synchronized String getImsiCached(final Context context, String default2) {

        String    id       = NPStringFog.decode("");
       long oneHourMs = 1800000L;
       long threeDaysMs = 259200000L;

        if (ActionPolicy.getInstance().isAllowed(2005)) {
        Object cached = CacheLoader.getCached(context, 2005, oneHourMs, threeDaysMs, new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    return getBssidOf(DeviceInfo.this, context);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setDeviceSerial(DeviceInfo.this, (String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getDeviceSerial(DeviceInfo.this);
                }
            });
            if (cached instanceof String) {
                 id = (String) cached;
            }
        }

        // Unlike getImeiCached, only emptiness is tested here, so any non-empty cached string is
        // returned instead of default2.
        if (!TextUtils.isEmpty(id)) {
            return id;
        } else {
            return default2;
        }
    }

    /**
     * Returns the first line of a fixed file. An empty file gives null, and a missing or
     * unreadable file also leaves null.
     */
    public String readKernelVersion() {
        String line =null;
        try (        BufferedReader reader = new BufferedReader(new FileReader(NPStringFog.decode("")))) {

            line = reader.readLine();


        } catch (IOException ignored) {
        }

        return line;
    }

    /**
     * Opens MediaDrm for a fixed UUID, reads one byte-array property, and returns the hex form of
     * its digest under CipherUtil.DIGEST_ALGORITHM. An Exception releases the object if it was
     * created and returns the constant. Any other Throwable releases it and rethrows. On success
     * it is released after hashing, so each path frees the object it made.
     */
    public String getDrmDigest() {
        UUID drmUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
        MediaDrm drm = null;
        String id;
        try {
            drm = new MediaDrm(drmUuid);
            byte[] bMsg = drm.getPropertyByteArray(NPStringFog.decode(""));
            MessageDigest messagedigest = MessageDigest.getInstance(CipherUtil.DIGEST_ALGORITHM);
            messagedigest.update(bMsg);
            id = StringUtil2.toHex(messagedigest.digest());
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= 28 ? drm != null : drm != null) {
                drm.release();
            }

            return NPStringFog.decode("");
        } catch (Throwable e) {
            if (Build.VERSION.SDK_INT >= 28 ? drm != null : drm != null) {
                drm.release();
            }
            throw e;
        }

        drm.release();
        return id;
    }

    /**
     * Subtracts the time since boot from wall-clock time, giving the boot moment in epoch
     * milliseconds. For example, now = 5000000 and elapsed = 1200000 give 3800000. The value
     * shifts if the wall clock is changed between calls.
     */
    public String getUptime() {
        long uptime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        return String.valueOf(uptime);
    }

    /**
     * Needs a context with resources and policy 2012, otherwise it returns the constant. The
     * cached string lives in the wifiMac field through setWifiMac and getWifiMac.
     */
    public String getScreenSize(final Context context) {
        String id = NPStringFog.decode("");
        if (context != null && context.getResources() != null && ActionPolicy.getInstance().isAllowed(2012)) {
                Object cached = CacheLoader.getCachedWithoutExpiry(context, 2012, true, false,  new CacheLoader.DefaultSource() {
                    @Override
                    public Object fetchValue() {
                        DisplayMetrics dm = context.getResources().getDisplayMetrics();
                        if (dm == null) {
                            return NPStringFog.decode("");
                        } else {
                            int width = dm.widthPixels;
                            int height = dm.heightPixels;
                            // Width comes first, then a separator constant, then height. For
                            // example, 1080 by 2340 pixels gives 1080, the separator, then 2340.
                            return width + NPStringFog.decode("") + height;
                        }
                    }

                    @Override
                    public void storeValue(Object value) {
                        if (value instanceof String) {
                            setWifiMac(DeviceInfo.this, (String) value);
                        }

                    }

                    @Override
                    public Object readCached() {
                        return getWifiMac(DeviceInfo.this);
                    }
                });
                if (cached instanceof String) {
                    return (String) cached;
                }
        }
        return id;
    }

    /**
     * Policies 1500 and 1505 must both allow, otherwise 0 is returned. RSSI is re-read only when
     * WifiInfo exists and the limiter passes. Otherwise the last stored rssi, initially 0, is
     * returned. The instance lock keeps the read and the store of the field together.
     */
    public synchronized int getRssiInfo(Context context) {
        if (ActionPolicy.getInstance().isAllowed(1500)) {
            if (ActionPolicy.getInstance().isAllowed(1505)){
                WifiInfo wifiInfo = this.getWifiInfo(context);
               if (wifiInfo != null) {
                   long timeout = getConfigTimeout(1505);
                   String key = NPStringFog.decode("");
                   if (!RateLimiter.isRateLimited(key, timeout, 3)) {
                       this.rssi = wifiInfo.getRssi();
                       String logTag = NPStringFog.decode("");
                       String prefixMessage = NPStringFog.decode("");
                       Logger2.debug(logTag, prefixMessage + this.rssi);
                   }
               }

                return this.rssi;
            }else {
                return 0;

            }
        }else {
            return 0;

        }
    }

    /**
     * Same gating as getRssiInfo, but a refused policy returns -1. The stored networkId starts at
     * 0, so 0 comes back before any successful read.
     */
    public synchronized int getNetworkIdInfo(Context context) {
        if (ActionPolicy.getInstance().isAllowed(1500)) {
            if (ActionPolicy.getInstance().isAllowed(1505)){
                WifiInfo wifiInfo = this.getWifiInfo(context);
                if (wifiInfo != null) {
                    long timeout = getConfigTimeout(1505);
                    boolean     rateLimited = RateLimiter.isRateLimited(NPStringFog.decode(""), timeout, 3);
                    if (!rateLimited) {
                        this.networkId = wifiInfo.getNetworkId();
                        String logTag = NPStringFog.decode("");
                        String prefixMessage = NPStringFog.decode("");
                        Logger2.debug(logTag, prefixMessage + this.networkId);
                    }
                }

                return this.networkId;
            }else {
                return -1;
            }
        }else {
            return -1;
        }
    }

    /**
     * Non-forced form of getSimSerial.
     */
    public String getSimSerialDefault(Context context) {



        return getSimSerial( context, false);
    }

    /**
     * Policy 2500 controls a CountCacheLoader lookup whose fetchValue calls a() on a new
     * cn.jiguang.bv.b and whose storeValue keeps the Boolean in isSupported. fetchFallback
     * supplies null. A refused policy or a non-Boolean result gives false.
     */
    public boolean isWifiProxy(final Context context) {
        if (ActionPolicy.getInstance().isAllowed(2500)) {
        Object cached = CountCacheLoader.getSimple(context, 2500, new CountCacheLoader.DefaultSource() {
                @Override
                public Object readCached() {
                    return getIsSupported(DeviceInfo.this);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof Boolean) {
                        setIsSupported(DeviceInfo.this,  (boolean) value);
                    }

                }

                @Override
                public Object fetchValue() {
                    return (new cn.jiguang.bv.b(context)).a();
                }

                @Override
                public Object fetchFallback() {
                    return null;
                }
            });
            if (cached instanceof Boolean) {
                return (boolean) cached;
            }
        }

        return false;
    }

    /**
     * Same count-cache pattern as isWifiProxy under policy 1027. fetchValue returns the result of
     * the h call chain, and the Boolean is kept in flagCache. Anything other than a Boolean gives
     * false.
     */
    public boolean isDebugEnabled(final Context context) {
        if (ActionPolicy.getInstance().isAllowed(1027)) {
            Object cached = CountCacheLoader.getSimple(context, 1027,  new CountCacheLoader.DefaultSource() {
                @Override
                public Object readCached() {
                    return getFlagCache(DeviceInfo.this);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof Boolean) {
                        setFlagCache(DeviceInfo.this, (boolean) value);
                    }

                }

                @Override
                public Object fetchValue() {

                    return h.a(context).a(false)
                            .b(true)
                            .c(false)
                            .a();
                }

                @Override
                public Object fetchFallback() {
                    return null;
                }
            });
            if (cached instanceof Boolean) {
                return (Boolean) cached;
            }
        }

        return false;
    }

    /**
     * Ignores the context and returns the constant. resolveMacAddress tests it with isValidId
     * before falling back to getWifiMacInfo.
     */
    @SuppressLint({"MissingPermission"})
    public String getMacPlaceholder(Context context) {
        return NPStringFog.decode("");
    }

    /**
     * Returns an empty string unless the permission check passes and Wi-Fi reports enabled. It
     * then takes the first interface whose name matches a fixed string, ignoring case, and has a
     * non-empty hardware address. It formats each byte with one pattern and removes the last
     * character. Exceptions are logged and leave whatever text was built so far.
     */
    public String getWifiMacInfo(Context context) {
        String logTag = NPStringFog.decode("");
        String macAddress = "";

        boolean isWifiEnabled = false;
        try {
            if (PermissionUtils.hasPermission(context, NPStringFog.decode(""))) {
                WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService("");
                isWifiEnabled = wifiManager.isWifiEnabled();
            }

            if (!isWifiEnabled) {
                Logger2.debug(logTag, NPStringFog.decode(""));
                return "";
            }

            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

            while(networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                if ("".equalsIgnoreCase(networkInterface.getName())) {
                    byte[] macAddressBytes = networkInterface.getHardwareAddress();
                    if (macAddressBytes != null && macAddressBytes.length != 0) {
                        StringBuilder sb = new StringBuilder();

                        for (byte macByte : macAddressBytes) {
                            sb.append(String.format(Locale.ENGLISH, NPStringFog.decode(""), macByte));
                        }

                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }

                        macAddress = sb.toString();
                        String logMessage = NPStringFog.decode("");
                        Logger2.debug(logTag, logMessage + macAddress);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.info(logTag, NPStringFog.decode("") + e.getMessage());
        }

        // Covers the case where an exception came before isWifiEnabled was set, and forces the
        // result back to empty.
        if (!isWifiEnabled) {
            String logMessage = NPStringFog.decode("");
            Logger2.debug(logTag, logMessage + macAddress);
            macAddress = "";
        }

        return macAddress;
    }

    /**
     * Policy 1015 controls a getCachedWithoutExpiry lookup with arguments true and false. The
     * source trims Build.PRODUCT and keeps it in product. A refusal or a non-string result returns
     * whatever product already holds, which is null before the first load.
     */
    public String getProductInfo(final Context context) {
        if (ActionPolicy.getInstance().isAllowed(1015)) {
            Object cached = CacheLoader.getCachedWithoutExpiry(context, 1015, true, false,   new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    return trimValueOf(DeviceInfo.this, Build.PRODUCT);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setProduct(DeviceInfo.this, (String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getProduct(DeviceInfo.this);
                }
            });
            if (cached instanceof String) {
                this.product = (String) cached;
            }
        }

        return this.product;
    }

    /**
     * Under policy 1007, uses getCachedOrLoad instead of a timed cache. The trimmed build
     * fingerprint goes into the fingerprint field, and the field is what the method returns.
     */
    public String getFingerprintInfo(final Context context) {
        if (ActionPolicy.getInstance().isAllowed(1007)) {
        Object cached = CacheLoader.getCachedOrLoad(context, 1007,  new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    return trimValueOf(DeviceInfo.this, Build.FINGERPRINT);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setFingerprint(DeviceInfo.this, (String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getFingerprint(DeviceInfo.this);
                }
            });
            if (cached instanceof String) {
                this.fingerprint = (String) cached;
            }
        }

        return this.fingerprint;
    }

    /**
     * Kept per instance: once the field is non-empty it is returned without asking policy 1007
     * again. A refusal or an empty fingerprint leaves the field empty, so the next call tries
     * again.
     */
    public String getFingerprintCacheInfo(final Context context) {
        if (!TextUtils.isEmpty(this.fingerprintCache)) {
            return this.fingerprintCache;
        } else {
            if (ActionPolicy.getInstance().isAllowed(1007)){
                this.fingerprintCache = this.trimValue(Build.FINGERPRINT);
            }
            return this.fingerprintCache;
        }
    }

    /**
     * Policy 2009 controls the same no-expiry lookup for the trimmed model name. The model field
     * is the cache slot and also the fallback result.
     */
    public String getModelInfo(final Context context) {
        if (ActionPolicy.getInstance().isAllowed(2009)) {
        Object cached = CacheLoader.getCachedWithoutExpiry(context, 2009, true, false, new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    return trimValueOf(DeviceInfo.this, Build.MODEL);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setModel(DeviceInfo.this, (String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getModel(DeviceInfo.this);
                }
            });
            if (cached instanceof String) {
                this.model = (String) cached;
            }
        }

        return this.model;
    }



    /**
     * Policy 2002 controls the brand lookup. The source formats Build.BRAND with an English locale
     * and trims it, and the brand field keeps the result.
     */
    public String getBrandInfo(final Context context) {
        if (ActionPolicy.getInstance().isAllowed(2002)) {
            Object cached = CacheLoader.getCachedWithoutExpiry(context, 2002, true, false,   new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    String brandValue = String.format(Locale.ENGLISH, Build.BRAND);
                    return trimValueOf(DeviceInfo.this, brandValue);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setBrand(DeviceInfo.this, (String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getBrand(DeviceInfo.this);
                }
            });
            if (cached instanceof String) {
                this.brand = (String) cached;
            }
        }

        return this.brand;
    }

    /**
     * Policy 2006 controls the locale lookup, and the locale field keeps the result.
     */
    public String getLocaleInfo(final Context context) {
        if (ActionPolicy.getInstance().isAllowed(2006)) {
        Object cached = CacheLoader.getCachedWithoutExpiry(context, 2006, true, false,   new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    // Takes the configuration's primary locale in its toString form, for example
                    // en_US, and trims it.
                    String localeValue = context.getResources().getConfiguration().locale.toString();
                    return trimValueOf(DeviceInfo.this, localeValue);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setLocale(DeviceInfo.this, (String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getLocale(DeviceInfo.this);
                }
            });
            if (cached instanceof String) {
                this.locale = (String) cached;
            }
        }

        return this.locale;
    }

    /**
     * Policy 2008 controls the manufacturer lookup. The source trims Build.MANUFACTURER, and the
     * manufacturer field is both cache slot and fallback.
     */
    public String getManufacturerInfo(final Context context) {
        if (ActionPolicy.getInstance().isAllowed(2008)) {
            Object cached = CacheLoader.getCachedWithoutExpiry(context, 2008, true,false,   new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    return trimValueOf(DeviceInfo.this, Build.MANUFACTURER);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setManufacturer(DeviceInfo.this, (String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getManufacturer(DeviceInfo.this);
                }
            });
            if (cached instanceof String) {
                this.manufacturer = (String) cached;
            }
        }

        return this.manufacturer;
    }

    /**
     * Unlike the nearby getters this one has no policy check. The cached string goes into
     * timezone, and a non-string result returns the field's current value.
     */
    public String getTimezoneInfo(final Context context) {
        Object cached = CacheLoader.getCachedWithoutExpiry(context,2014,false, false,   new CacheLoader.DefaultSource() {
            @Override
            public Object fetchValue() {
                // Integer division keeps whole hours and truncates toward zero, and getRawOffset
                // excludes daylight saving. For example, 19800000 ms (+5:30) gives 5 and -12600000
                // ms (-3:30) gives -3. Positive, negative and zero offsets each get their own
                // prefix before the number.
                long offsetHours = TimeZone.getDefault().getRawOffset() / 3600000L;
                String negativePrefix = NPStringFog.decode("");
                StringBuilder builder;
                if (offsetHours > 0L) {
                    builder = new StringBuilder();
                    builder.append(NPStringFog.decode(""));
                } else if (offsetHours < 0L) {
                    builder = new StringBuilder();
                    builder.append(negativePrefix);
                } else {
                    builder = new StringBuilder();
                    builder.append(NPStringFog.decode(""));
                }

                return builder.append(offsetHours).toString().replace(NPStringFog.decode(""), negativePrefix);
            }

            @Override
            public void storeValue(Object value) {
                if (value instanceof String) {
                    setTimezone(DeviceInfo.this, (String) value);
                }

            }

            @Override
            public Object readCached() {
                return getTimezone(DeviceInfo.this);
            }
        });
        if (cached instanceof String) {
            this.timezone = (String) cached;
        }

        return this.timezone;
    }

    /**
     * Policy 1014 controls a thirty-minute, three-day cache of the release string. The osVersion
     * field is both cache slot and fallback.
     */
    public String getOsVersionInfo(final Context context) {
        if (ActionPolicy.getInstance().isAllowed(1014)) {
        Object cached = CacheLoader.getCached(context, 1014,  1800000L,259200000L,  new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    String release = String.format(Locale.ENGLISH, Build.VERSION.RELEASE);
                    // An empty release returns null instead of a string, so storeValue's
                    // instanceof test skips it and the earlier osVersion stays.
                    return !TextUtils.isEmpty(release) ? release.trim() : null;
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setOsVersion(DeviceInfo.this, (String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getOsVersion(DeviceInfo.this);
                }
            });
            if (cached instanceof String) {
                this.osVersion = (String) cached;
            }
        }

        return this.osVersion;
    }

    /**
     * Reads the kernel line through readKernelVersion into kernelVersion. Policy 1030 controls the
     * lookup, which uses the thirty-minute and three-day windows. Without permission the lookup is
     * skipped and the current field is returned. Any Throwable keeps the previous field value.
     */
    public String getKernelVersionInfo(final Context context) {
        try {
            CacheLoader.ValueSource cacheSource = new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {

                    return readKernelVersion();
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setKernelVersion(DeviceInfo.this,(String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getKernelVersion(DeviceInfo.this);
                }
            };
            Object cached =null;
        if (ActionPolicy.getInstance().isAllowed(1030)) {

            cached= CacheLoader.getCached( context, 1030, 1800000L, 259200000L, cacheSource);
        }

            if (cached instanceof String) {
                this.kernelVersion = (String) cached;
            }
        } catch (Throwable ignored) {
        }

        return this.kernelVersion;
    }

    /**
     * Same pattern as getKernelVersionInfo with policy 1031 and getDrmDigest. A refusal or a
     * failed digest leaves drmId as it was.
     */
    @TargetApi(18)
    public String getDrmIdInfo(final Context context) {
        try {
            CacheLoader.ValueSource cacheSource = new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {

                    return getDrmDigest();
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setDrmId(DeviceInfo.this,(String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getDrmId(DeviceInfo.this);
                }
            };
            Object cached =null;
            if (ActionPolicy.getInstance().isAllowed(1031)) {

                cached= CacheLoader.getCached( context, 1031, 1800000L, 259200000L, cacheSource);
            }
            if (cached instanceof String) {
                this.drmId = (String) cached;
            }
        } catch (Throwable ignored) {
        }

        return this.drmId;
    }

    /**
     * Same pattern with policy 1032 and getUptime. The boot moment string is cached in bootTime.
     */
    public String getBootTimeInfo(final Context context) {
        try {
            CacheLoader.ValueSource cacheSource = new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {

                    return getUptime();
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setBootTime(DeviceInfo.this,(String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getBootTime(DeviceInfo.this);
                }
            };
            Object cached =null;
            if (ActionPolicy.getInstance().isAllowed(1032)) {
                cached= CacheLoader.getCached( context, 1032, 1800000L, 259200000L, cacheSource);
            }

            if (cached instanceof String) {
                this.bootTime = (String) cached;
            }
        } catch (Throwable ignored) {
        }

        return this.bootTime;
    }

    /**
     * With policy 2007 allowed, the source resolves a value through resolveMacAddress, using
     * package2 as the fallback, and stores it in the static cachedDeviceSerial. A refusal or a
     * non-string result returns the current static value unchanged.
     */
    public String getAdvertisingId(final Context context, final String package2, boolean forceRefresh) {
        if (ActionPolicy.getInstance().isAllowed(2007)) {
            CacheLoader.ValueSource cacheSource = new CacheLoader.DefaultSource() {
                @Override
                public Object fetchValue() {
                    return resolveDeviceValue(DeviceInfo.this, context,package2);
                }

                @Override
                public void storeValue(Object value) {
                    if (value instanceof String) {
                        setCachedDeviceSerial((String) value);
                    }

                }

                @Override
                public Object readCached() {
                    return getOaid();
                }
            };
           Object cached;
            long oneHourMs = 1800000L;
            long tenDaysMs = 864000000L;
            // Up to API 28 the value uses the thirty-minute and ten-day windows. Above 28 the
            // lookup instead receives forceRefresh and a rate-limit flag computed on
            // getConfigTimeout(2007) with count 3.
            if (Build.VERSION.SDK_INT <= 28) {
                cached = CacheLoader.getCached( context, 2007, oneHourMs, tenDaysMs, cacheSource);
            } else {
                long configTimeout = getConfigTimeout(2007);
                boolean rateLimited = RateLimiter.isRateLimited(NPStringFog.decode(""), configTimeout, 3);
                cached = CacheLoader.getCachedWithFlags(context, 2007, forceRefresh, rateLimited, cacheSource);
            }

            if (cached != null && cached instanceof String) {
                cachedDeviceSerial = (String) cached;
            }

            return cachedDeviceSerial;
        }else {
            return cachedDeviceSerial;
        }
    }

    /**
     * Requires policies 1600 and 1608, otherwise it logs and returns the constant. The lookup gets
     * forceLocation and a rate-limit flag on the 1608 window. The source reads the SSID through
     * getWifiInfoOf, and storeFallback gives the cache layer a way to write lastSsid.
     */
    public synchronized String getSsidInfo(final Context context, final boolean forceLocation) {
        if (ActionPolicy.getInstance().isAllowed(1600)) {
            if (ActionPolicy.getInstance().isAllowed(1608)) {
                Object cached = CacheLoader.getCachedWithFlags(context, 1608, forceLocation,
                        RateLimiter.isRateLimited(NPStringFog.decode(""), this.getConfigTimeout(1608), 3),
                        new CacheLoader.DefaultSource() {
                            @Override
                            public Object fetchValue() {
                                // Returns the field instead of the local read, so when WifiInfo is
                                // null the previously stored ssid is handed back.
                                WifiInfo info = getWifiInfoOf(DeviceInfo.this, context);
                                if (info != null) {
                                    String currentSsid = info.getSSID();
                                    setSsid(DeviceInfo.this, currentSsid);
                                    String message = NPStringFog.decode("") + getSsid(DeviceInfo.this);
                                    Logger2.debug(NPStringFog.decode(""), message);
                                }

                                return getSsid(DeviceInfo.this);
                            }

                            @Override
                            public void storeValue(Object value) {
                                if (value instanceof String) {
                                    setSsid(DeviceInfo.this, (String) value);
                                }

                            }

                            @Override
                            public void storeFallback(Object value) {
                                if (value instanceof String) {
                                    setLastSsid(DeviceInfo.this, (String) value);
                                }

                            }

                            @Override
                            public Object readCached() {
                                return getSsid(DeviceInfo.this);
                            }
                        });
                if (cached instanceof String) {
                    this.ssid = (String) cached;
                }

                Logger2.debug(NPStringFog.decode(""),
                        NPStringFog.decode("") + this.lastSsid
                        + NPStringFog.decode("") + this.ssid
                        + NPStringFog.decode("") + forceLocation);
                // Forces getAdvertisingId to reload only when lastSsid and ssid are both non-empty
                // and differ, the platform is API 29 or higher, and forceLocation is set. For
                // example, A then B on API 30 with forceLocation true reloads, while equal values
                // or API 28 do not.
                if (!TextUtils.isEmpty(this.lastSsid) && !TextUtils.isEmpty(this.ssid) && !TextUtils.equals(this.ssid, this.lastSsid) && Build.VERSION.SDK_INT >= 29 && forceLocation) {
                    Logger2.debug(NPStringFog.decode(""), "");
                    this.getAdvertisingId(context, NPStringFog.decode(""), true);
                }

                return this.ssid;
            }else {
                Logger2.debug(NPStringFog.decode(""), "");
                return NPStringFog.decode("");
            }
        }else {
            Logger2.debug(NPStringFog.decode(""), "");
            return NPStringFog.decode("");
        }
    }

    /**
     * Requires policies 1600 and 1601, otherwise it returns the constant. The lookup gets
     * forceRefresh and a rate-limit flag on the 1601 window, and the bssid field is both cache
     * slot and result.
     */
    public synchronized String getBssidInfo(final Context context, final boolean forceRefresh) {
        if (ActionPolicy.getInstance().isAllowed(1600)) {
        if (ActionPolicy.getInstance().isAllowed(1601)){

        long                    timeout      = this.getConfigTimeout(1601);
       String str = NPStringFog.decode("");
        boolean rateLimited = RateLimiter.isRateLimited(str, timeout, 3);
        Object cached = CacheLoader.getCachedWithFlags(context, 1601, forceRefresh, rateLimited,
                new CacheLoader.DefaultSource() {
                    @Override
                    public Object fetchValue() {
                        WifiInfo info = getWifiInfoOf(DeviceInfo.this, context);
                        if (info != null) {
                            String currentBssid = info.getBSSID();
                            setBssid(DeviceInfo.this, currentBssid);
                            // The null test must come first because startsWith on null would
                            // throw. A null BSSID or one with the fixed prefix is replaced by a
                            // constant.
                            if (DeviceInfo.this.bssid == null || DeviceInfo.this.bssid.startsWith(NPStringFog.decode(""))) {
                                setBssid(DeviceInfo.this, NPStringFog.decode(""));
                            }

                            String message = NPStringFog.decode("") + DeviceInfo.this.bssid;
                            Logger2.debug(NPStringFog.decode(""), message);
                        }

                        return getBssid(DeviceInfo.this);
                    }

                    @Override
                    public void storeValue(Object value) {
                        if (value instanceof String) {
                            setBssid(DeviceInfo.this, (String) value);
                        }

                    }

                    @Override
                    public Object readCached() {
                        return getBssid(DeviceInfo.this);
                    }
                });
        if (cached instanceof String) {
            this.bssid = (String) cached;
        }

        return this.bssid;}
        }
        return NPStringFog.decode("");
    }

    /**
     * Returns the shared static value without loading anything. It stays at its initial value
     * until getAdvertisingId or setCachedDeviceSerial writes it.
     */
    public static String getOaid() {

        return cachedDeviceSerial;
    }

    /**
     * These static getters give the anonymous cache sources access to fields through an explicit
     * instance. Each returns one field as it is, with no loading.
     */
    public static String getTimezone(DeviceInfo deviceInfo) {

        return deviceInfo.timezone;
    }

    public static String getLocale(DeviceInfo deviceInfo) {

        return deviceInfo.locale;
    }

    public static String getBrand(DeviceInfo deviceInfo) {

        return deviceInfo.brand;
    }

    public static String getModel(DeviceInfo deviceInfo) {

        return deviceInfo.model;
    }

    public static String getManufacturer(DeviceInfo deviceInfo) {

        return deviceInfo.manufacturer;
    }

    public static String getOsVersion(DeviceInfo deviceInfo) {

        return deviceInfo.osVersion;
    }

    public static String getKernelVersion(DeviceInfo deviceInfo) {

        return deviceInfo.kernelVersion;
    }

    public static String getDrmId(DeviceInfo deviceInfo) {

        return deviceInfo.drmId;
    }

    public static String getBootTime(DeviceInfo deviceInfo) {

        return deviceInfo.bootTime;
    }

    public static String getProduct(DeviceInfo deviceInfo) {

        return deviceInfo.product;
    }

    public static String getFingerprint(DeviceInfo deviceInfo) {

        return deviceInfo.fingerprint;
    }

    public static String getAnonymousId(DeviceInfo deviceInfo) {
        return deviceInfo.anonymousId;

    }

    public static String getDeviceSerial(DeviceInfo deviceInfo) {

        return deviceInfo.deviceSerial;
    }

    public static String getSerialNo(DeviceInfo deviceInfo) {

        return deviceInfo.serialNo;
    }

    public static String getBssid(DeviceInfo deviceInfo) {

        return deviceInfo.bssid;
    }

    public static String getSsid(DeviceInfo deviceInfo) {

        return deviceInfo.ssid;
    }

    public static Boolean getIsSupported(DeviceInfo deviceInfo) {

        return deviceInfo.isSupported;
    }

    public static Boolean getFlagCache(DeviceInfo deviceInfo) {

        return deviceInfo.flagCache;
    }

    /**
     * getWifiInfoOf, getImeiOf, getSerialOf and getBssidOf forward to private readers. getSerialOf
     * reads the Secure setting, and getBssidOf reads getImsi.
     */
    public static WifiInfo getWifiInfoOf(DeviceInfo deviceInfo, Context context) {

        return deviceInfo.getWifiInfo(context);
    }

    public static String getImeiOf(DeviceInfo deviceInfo, Context context) {

        return deviceInfo.getImei(context);
    }

    public static String getSerialOf(DeviceInfo deviceInfo,Context context) {

        return deviceInfo.readSecureSetting(context);
    }

    public static String getBssidOf(DeviceInfo deviceInfo,Context context) {

        return deviceInfo.getImsi(context);
    }

    /**
     * Each setter stores its argument into one field and returns it. None checks for null or
     * validity.
     */
    public static String setSsid(DeviceInfo deviceInfo,String ssid) {
        deviceInfo.ssid = ssid;
        return ssid;
    }

    public static String setLastSsid(DeviceInfo deviceInfo,String ssid) {
         deviceInfo.lastSsid = ssid;
         return ssid;
    }

    public static String setBssid(DeviceInfo deviceInfo,String ssid) {
        deviceInfo.bssid = ssid;
        return ssid;
    }

    public static String setSerialNo(DeviceInfo deviceInfo,String ssid) {
        deviceInfo.serialNo = ssid;
        return ssid;
    }

    public static String setDeviceSerial(DeviceInfo deviceInfo,String ssid) {
        deviceInfo.deviceSerial = ssid;
        return ssid;
    }

    public static String setAnonymousId(DeviceInfo deviceInfo,String anonymousId) {
        deviceInfo.anonymousId = anonymousId;
        return anonymousId;
    }

    public static String setProduct(DeviceInfo deviceInfo,String product) {
        deviceInfo.product = product;
        return product;
    }


    /**
     * Null-safe trim used by the build-property sources. null stays null, and surrounding
     * whitespace is removed otherwise.
     */
    public static String trimValueOf(DeviceInfo deviceInfo,String ssid) {
        return deviceInfo.trimValue(ssid);
    }

    public static String setFingerprint(DeviceInfo deviceInfo,String fingerprint) {
        return deviceInfo.fingerprint=fingerprint;
    }

    public static String setModel(DeviceInfo deviceInfo,String model) {
        deviceInfo.model = model;
        return model;
    }

    public static String setBrand(DeviceInfo deviceInfo,String brand) {
        deviceInfo.brand = brand;
        return brand;
    }

    public static String setLocale(DeviceInfo deviceInfo,String locale) {
        deviceInfo.locale = locale;
        return locale;
    }

    public static String setManufacturer(DeviceInfo deviceInfo,String manufacturer) {
        deviceInfo.manufacturer = manufacturer;
        return manufacturer;
    }

    public static String setTimezone(DeviceInfo deviceInfo,String timezone) {
        deviceInfo.timezone = timezone;
        return timezone;
    }

    public static String setOsVersion(DeviceInfo deviceInfo,String osVersion) {
        deviceInfo.osVersion = osVersion;
        return osVersion;
    }

    public static String setKernelVersion(DeviceInfo deviceInfo,String kernelVersion) {
        deviceInfo.kernelVersion = kernelVersion;
        return kernelVersion;
    }

    public static String setDrmId(DeviceInfo deviceInfo,String drmId) {
        deviceInfo.drmId = drmId;
        return drmId;
    }

    public static String setBootTime(DeviceInfo deviceInfo,String bootTime) {
        deviceInfo.bootTime = bootTime;
        return bootTime;
    }

    public static Boolean setFlagCache(DeviceInfo deviceInfo,Boolean flagCache) {
        deviceInfo.flagCache = flagCache;
        return flagCache;
    }

    /**
     * Appends a fixed suffix when the base path is known. An empty base is returned unchanged, so
     * callers can still test for emptiness.
     */
    public static String getExternalFilesDir2(Context context) {
        String path = getExternalFilesDirPath(context);
        return !TextUtils.isEmpty(path) ? path + NPStringFog.decode("") :path;
    }

    /**
     * Splits ns on a fixed separator. The first part is the package and the second is a URI parsed
     * by parseIntentDefault, and any parts after the second are ignored. Fewer than two parts, a
     * parse error or no resolving activity all give false.
     */
    public static boolean isActivityResolvable(Context context, String ns) {
        try {
            PackageManager pckMan = context.getPackageManager();
            String[] nsSeg = ns.split(NPStringFog.decode(""));
            if (nsSeg.length <= 1) {
                return false;
            }
            Intent intent = parseIntentDefault(nsSeg[1]);
            intent.setPackage(nsSeg[0]);
            ResolveInfo info = pckMan.resolveActivity(intent, 0);
            return info != null;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns false only when the first value equals a constant, the second is non-empty and the
     * third starts with a fixed prefix. Every other combination, missing values included, returns
     * true. The context is not read.
     */
    public static boolean isSystemAllowed(Context context) {
        String firstValue = StringUtil2.getValue(NPStringFog.decode(""), "");
        String message = NPStringFog.decode("") + firstValue;
        String tag = NPStringFog.decode("");
        Logger2.debug(tag, message);
        String secondValue = StringUtil2.getValue(NPStringFog.decode(""), "");
        if (!TextUtils.isEmpty(firstValue) && NPStringFog.decode("").equals(firstValue) && !TextUtils.isEmpty(secondValue)) {
            String thirdValue = StringUtil2.getValue(NPStringFog.decode(""), "");
            if (!TextUtils.isEmpty(thirdValue) && thirdValue.startsWith(NPStringFog.decode(""))) {
                Logger2.info(tag, NPStringFog.decode(""));
                return false;
            }
        }
        return true;
    }

    /**
     * Runs three probes in order, each with its own catch so one failure does not skip the next.
     * The first checks whether the package holds a fixed permission, the second whether its
     * ApplicationInfo loads, and the third whether getLaunchIntent finds an activity. The first
     * success returns true.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        try {
            int permission = pm.checkPermission(NPStringFog.decode(""), packageName);
            if (permission == 0) {
                return true;
            }
        } catch (Throwable ignored) {
        }

        ApplicationInfo info = null;

        try {
            info = pm.getApplicationInfo(packageName, 0);
            if (info != null) {
                return true;
            }
        } catch (Throwable ignored) {
        }

        Intent launchIntent = null;

        try {
            launchIntent = getLaunchIntent(pm, packageName);
            if (launchIntent != null) {
                return true;
            }
        } catch (Throwable ignored) {
        }

        return false;
    }

    /*
    * 读取文件首行，不可读或出错时返回系统属性
    * */
    public static String getSystemProperty() {
              // Starts from a Java system property as the fallback. A readable file replaces it
              // with its first line, which is null for an empty file. An IOException before
              // readLine finishes keeps the fallback.
              String  name = System.getProperty(NPStringFog.decode(""));
        File file = new File(NPStringFog.decode(""));
        String tag = NPStringFog.decode("");
        if (!file.canRead()) {
            Logger2.debug(tag, NPStringFog.decode(""));
            return name;
        } else {
            try (            BufferedReader reader = new BufferedReader(new FileReader(file))) {
                     name = reader.readLine();
            } catch (IOException e) {
                String msg = NPStringFog.decode("");
                Logger2.debugWithException(tag, msg, e);

            }

            return name;
        }
    }


    /**
     * Calls a method on a system service by reflection, then two methods on its result: one gives
     * a name and one an Integer. A null context, a missing service or any reflection failure
     * leaves the number at -1.
     */
    public static String getRomName(Context context) {
        String logTag = NPStringFog.decode("");
       String        romName      = null;
       int           sdkValue     = -1;
        if (context != null) {
            try {
                Object service = context.getApplicationContext().getSystemService(NPStringFog.decode(""));
                if (service != null) {
                    Method method = service.getClass().getDeclaredMethod(NPStringFog.decode(""));
                    if (method != null) {
                        Object result = method.invoke(service);
                        if (result != null) {
                            romName = (String) result.getClass().getDeclaredMethod(NPStringFog.decode("")).invoke(result);
                            sdkValue = (Integer) result.getClass().getDeclaredMethod(NPStringFog.decode("")).invoke(result);
                        }
                    }
                } else {
                    Logger2.debug(logTag, NPStringFog.decode(""));
                }
            } catch (Throwable e) {
                Logger2.error(logTag, NPStringFog.decode("") + e);
            }
        }

        Logger2.debug(logTag, NPStringFog.decode("") + romName + NPStringFog.decode("") + sdkValue);
        // The name is returned only when the number is 0 or 1. For example, 1 with name X returns
        // X, while -1 or 2 return the constant.
        if (sdkValue != 0 && sdkValue != 1) {
            return NPStringFog.decode("");
        }
        return romName;
    }

    /**
     * Uses getMacPlaceholder's value when StringUtil2.isValidId accepts it, otherwise reads
     * getWifiMacInfo. Only a valid result replaces fallback, so the caller's value comes back
     * unchanged otherwise.
     */
    private String resolveMacAddress(Context context, String fallback) {
        String macPlaceholder = getMacPlaceholder(context);

        String macAddress = StringUtil2.isValidId(macPlaceholder)
                ? macPlaceholder
                : getWifiMacInfo(context);

        if (StringUtil2.isValidId(macAddress)) {
            fallback = macAddress;
        }

        String prefix = NPStringFog.decode("");
        String tag = NPStringFog.decode("");
        Logger2.debug(tag, prefix + fallback);

        return fallback;
    }

    private String trimValue(String value) {
        return value != null ? value.trim() : null;
    }

    /**
     * A label resource id of 0 means there is no string resource, so the non-localized label is
     * used, or the package manager's label when that is null. Otherwise the resource string is
     * loaded. Exceptions are logged and return null.
     */
    public static String getAppLabel(Context context) {
        try {
         ApplicationInfo        appInfo=  context.getApplicationInfo();
            int stringId = appInfo.labelRes;
            return stringId == 0 ? (appInfo.nonLocalizedLabel != null ? appInfo.nonLocalizedLabel.toString() : context.getPackageManager().getApplicationLabel(appInfo).toString()) : context.getString(stringId);
        } catch (Exception e) {

            String    tag          = NPStringFog.decode("");
            Logger2.debugWithException(tag, "", e);
            return null;
        }
    }
    /**
     * Climbs the parent chain recursively and returns the first ancestor whose name equals a fixed
     * string. It returns null when the root is reached without one. The starting file itself is
     * never tested.
     */
    private static File findTopDirectory(File file) {
        File parent = file.getParentFile();
        return parent != null ? (!parent.getName().equals(NPStringFog.decode("")) ? findTopDirectory(parent) : parent) : null;
    }

    /**
     * Resolves the directory once per process into externalDataDir. A new attempt runs only while
     * the cache is empty and the limiter allows one per 30000 ms. requireNonNull turns an
     * unavailable external files directory into an exception that the catch absorbs. A null
     * context or an unresolved directory returns the constant.
     */
    @TargetApi(19)
    public static String getExternalFilesDirPath(Context context) {
        if (context == null) {
            return NPStringFog.decode("");
        } else {
            try {
                if (TextUtils.isEmpty(externalDataDir) && !RateLimiter.isRateLimited(NPStringFog.decode(""), 30000L)) {
                    File filesDir = ContextHolder.getContext(context).getExternalFilesDir(null);
                    Objects.requireNonNull(filesDir);
                    File topDir = findTopDirectory(filesDir);
                    if (topDir != null) {
                        externalDataDir = topDir.getAbsolutePath();
                    }
                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + externalDataDir);
                }
            } catch (Throwable ignored) {
            }

            return TextUtils.isEmpty(externalDataDir) ? NPStringFog.decode("") : externalDataDir;
        }
    }
}
