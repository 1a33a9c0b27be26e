/*
 * Static helpers the push code uses to inspect the host app and device, and to prepare WebViews
 * and intents. Most methods ask PackageManager, the system services or the current theme, catch
 * every failure, and return a fallback such as false, null or an empty list instead of throwing.
 * Some values are computed lazily and kept in static fields: the app label, the process name and a
 * system property. hasSupportedContentType, when asked to collect, records a URL's content type,
 * and a later takePendingContentType returns and removes it, so the two must be called in that
 * order. checkPushSetup chains isActivityRegistered, canResolveAction and checkNotifyActivity to
 * validate the manifest setup.
 */
package cn.jpush.android.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.service.JNotifyActivity;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import cn.jiguang.device2.ByteUtils;

import obfuse.NPStringFog;

public class AppEnvUtils {

    /**
     * Lazily cached application label; getAppLabel only queries PackageManager while this is
     * empty.
     */
    private static String appLabel;

    /**
     * Byte arrays that ByteUtils.decode turns into a class name and two method names for the
     * reflective calls in restrictFileAccess and applyReflectedSetting; both methods resolve the
     * same class.
     */
    private static final byte[] encodedClassName = new byte[]{};
    private static final byte[] encodedMethodName = new byte[]{};
    private static final byte[] encodedAltMethodName = new byte[]{};

    /**
     * Content types keyed by URL, written only by rememberContentType and drained one entry at a
     * time by takePendingContentType; insertion order is kept.
     */
    private static LinkedHashMap<String, String> pendingContentTypes = new LinkedHashMap<>();
    /**
     * Cached result of getProcessName; stays null or empty, and is looked up again on the next
     * call, while the lookup fails.
     */
    private static String processName;
    /**
     * Cached system property value read by getCachedProp; it is re-read whenever it is empty.
     */
    private static String cachedPropValue;
    /**
     * Exact content-type strings accepted by isSupportedContentType; matching is whole-string
     * equality.
     */
    private static List<String> supportedContentTypes = new ArrayList<>();
    /**
     * Permission name that requestNotificationPermission asks for on newer platform levels.
     */
    private static String notificationPermission;

    static {
        // Fills the accepted content-type list with three entries before any method can read it.
        supportedContentTypes.add(NPStringFog.decode(""));
        supportedContentTypes.add(NPStringFog.decode(""));
        supportedContentTypes.add(NPStringFog.decode(""));

        appLabel = NPStringFog.decode("");
        // The property cache starts with the same value as the label cache, so getCachedProp only
        // reads the system property if that value is empty.
        cachedPropValue = appLabel;
        notificationPermission = NPStringFog.decode("");
    }

    /**
     * compareVersions（比较版本）
     *
     * @param oldVersionName oldVersionName
     * @param newVersionName newVersionName
     * @return int
     */
    public static int compareVersions(String oldVersionName, String newVersionName) {
        // Segment separator passed to String.split, which treats it as a regular expression.
        String regex = NPStringFog.decode("");
        // Identical strings short-circuit; oldVersionName must not be null because equals runs
        // before the try block.
        if (oldVersionName.equals(newVersionName)) {
            return 0;
        }
        try {
            String old[] = oldVersionName.split(regex);
            String new_[] = newVersionName.split(regex);
            // Pads the shorter segment array with null entries so both arrays have the same
            // length; a null segment later counts as 0.
            if (old.length > new_.length) {
                // blank the short version by same length.
                new_ = Arrays.copyOf(new_, old.length);
            } else if (old.length < new_.length) {
                old = Arrays.copyOf(old, new_.length);
            }
            // Compares segment by segment and stops at the first difference. For example, if
            // splitting gives [1,4] and [1,3,9], the arrays become [1,4,null] and [1,3,9]; segment
            // 0 gives 1-1=0, segment 1 gives 4-3=1>0, so the result is 1.
            for (int i = 0; i < old.length; i++) {
                long result = 0;
                result += (TextUtils.isEmpty(old[i]) ? 0 : Long.parseLong(old[i]));
                result -= (TextUtils.isEmpty(new_[i]) ? 0 : Long.parseLong(new_[i]));
                if (result > 0)
                    return 1;
                if (result < 0)
                    return -1;
            }
            return 0;
        } catch (Throwable t) {
            // A segment that Long.parseLong rejects, or a null newVersionName, lands here and
            // falls back to plain lexicographic String.compareTo, whose result can be any int, not
            // only -1, 0 or 1.
            return oldVersionName.compareTo(newVersionName);
        }
    }

    /**
     * parseIntentUri（解析意图URI）
     *
     * @param uri   uri
     * @param flags flags
     * @return intent
     * @throws URISyntaxException 异常
     */
    public static Intent parseIntentUri(String uri, int flags) throws URISyntaxException {
        // A null or empty URI gives null rather than an exception; malformed text still throws
        // URISyntaxException from parseUri.
        if (TextUtils.isEmpty(uri))
            return null;
        Intent intent = Intent.parseUri(uri, flags);
        // Works on a copy, adds one category and clears both the explicit component and the
        // selector, so the parsed URI cannot name a specific target class and must be resolved by
        // intent matching.
        Intent cloneIntent = new Intent(intent);
        cloneIntent.addCategory(NPStringFog.decode(""));
        cloneIntent.setComponent(null);
        cloneIntent.setSelector(null);
        return cloneIntent;
    }

    /**
     * findComponentInfo（查找组件信息）
     *
     * @param context context
     * @param pckg    pckg
     * @param cls     cls
     * @return info
     */
    public static ComponentInfo findComponentInfo(Context context, String pckg, Class<?> cls) {
        String TAG = NPStringFog.decode("");
        if (context == null || TextUtils.isEmpty(pckg) || cls == null) {
            Logger.w(TAG, NPStringFog.decode("") + context + NPStringFog.decode("") + pckg + NPStringFog.decode("") + cls);
            return null;
        }
        try {
            ComponentInfo[] components = null;
            int pkgFlags = 0;
            // Picks a single PackageManager flag from the class's base type; the first matching
            // check wins, and a class of none of the four kinds leaves the flag at 0, so the
            // switch matches nothing and null is returned.
            if (Service.class.isAssignableFrom(cls)) {
                pkgFlags = PackageManager.GET_SERVICES;
            } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
                pkgFlags = PackageManager.GET_RECEIVERS;
            } else if (Activity.class.isAssignableFrom(cls)) {
                pkgFlags = PackageManager.GET_ACTIVITIES;
            } else if (ContentProvider.class.isAssignableFrom(cls)) {
                pkgFlags = PackageManager.GET_PROVIDERS;
            }
            // Asks only for the component list matching the chosen flag, so only that array of the
            // PackageInfo is filled in.
            PackageInfo pkgInfo = JCoreHelper.getPackageInfo(context, pckg, pkgFlags);
            if (pkgInfo == null)
                return null;
            switch (pkgFlags) {
                case PackageManager.GET_ACTIVITIES:
                    components = pkgInfo.activities;
                    break;
                case PackageManager.GET_RECEIVERS:
                    components = pkgInfo.receivers;
                    break;
                case PackageManager.GET_SERVICES:
                    components = pkgInfo.services;
                    break;
                case PackageManager.GET_PROVIDERS:
                    components = pkgInfo.providers;
                    break;
            }
            if (components == null)
                return null;
            // Returns the first declared component whose class is cls or a subclass of it, so a
            // manifest entry for a subclass also counts.
            for (ComponentInfo info : components) {
                try {
                    // Loads each declared class through cls's class loader without running static
                    // initializers; a class that cannot be loaded is skipped rather than ending
                    // the search.
                    Class<?> clazz = Class.forName(info.name, false, cls.getClassLoader());
                    if (cls.isAssignableFrom(clazz)) {
                        return info;
                    }
                } catch (Throwable ignored) {
                }
            }
            return null;
        } catch (Throwable e) {
            Logger.ww(TAG, NPStringFog.decode("") + e.getMessage());
            return null;
        }
    }

    /**
     * takePendingContentType（获取待处理内容类型）
     *
     * @param url url
     * @return String
     */
    public static String takePendingContentType(String url) {
        // One-shot read: the entry is removed after it is read, so a second call for the same URL
        // returns null, as does a URL that was never recorded.
        try {
            String contentType = pendingContentTypes.get(url);
            pendingContentTypes.remove(url);
            return contentType;
        } catch (Throwable e) {
            return NPStringFog.decode("");
        }
    }

    /**
     * digestHex（计算摘要并转为十六进制）
     *
     * @param bytes bytes
     * @return String
     */
    public static String digestHex(byte[] bytes) {
        // Null input gives null; digestString relies on this result for its strings.
        if (bytes == null)
            return null;
        try {
            // The algorithm name is resolved at run time; if it is not available, getInstance
            // throws and the method returns null.
            MessageDigest digest = MessageDigest.getInstance(NPStringFog.decode(""));
            digest.update(bytes);
            return toHexString(digest.digest());
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Keeps the permissions for which hasPermission is false, in their original order; null or
     * empty input gives null, not an empty list, and requestNotificationPermission treats both the
     * same way.
     */
    private static List<String> filterUngrantedPermissions(Context ctx, List<String> permissions) {
        if (permissions == null || permissions.size() == 0)
            return null;
        List<String> revoked = new ArrayList<>();
        for (String p : permissions) {
            if (!hasPermission(ctx, p)) {
                revoked.add(p);
            }
        }
        return revoked;
    }

    /**
     * broadcastToReceivers（广播接收方）
     *
     * @param context    context
     * @param intent     intent
     * @param permission permission
     */
    public static void broadcastToReceivers(Context context, Intent intent, String permission) {
        // Only two specific actions are forwarded; any other action, or a null intent, is ignored
        // without logging.
        if (intent == null)
            return;
        String action = intent.getAction();
        if (NPStringFog.decode("").equals(action) ||
                NPStringFog.decode("").equals(action)) {
            // Receiver names come from queryReceiverNames, already filtered to packages holding
            // the permission when one is given.
            List<String> receivers = queryReceiverNames(context, intent, permission);
            String TAG = NPStringFog.decode("");
            if (receivers == null || receivers.isEmpty()) {
                Logger.ww(TAG,
                        NPStringFog.decode("") + intent.getAction());
                return;
            }
            for (String name : receivers) {
                try {
                    // Clones the intent for each receiver so that setting the explicit component
                    // for one target does not change the intent used for the next.
                    Intent targetIntent = (Intent) intent.clone();
                    targetIntent.setComponent(new ComponentName(
                            context.getPackageName(), name));
                    // With a permission, the platform delivers only to receivers that hold it; an
                    // empty permission sends an ordinary explicit broadcast.
                    if (TextUtils.isEmpty(permission)) {
                        context.sendBroadcast(targetIntent);
                    } else {
                        context.sendBroadcast(targetIntent, permission);
                    }
                } catch (Exception e) {
                    Logger.ww(TAG,
                            NPStringFog.decode("") + e.getMessage() + NPStringFog.decode("") + intent.getAction());
                }
            }
        }
    }


    /**
     * restrictFileAccess（禁用文件访问并通过反射设置）
     *
     * @param settings settings
     */
    public static void restrictFileAccess(WebSettings settings) {
        String TAG = NPStringFog.decode("");
        try {
            Logger.d(TAG, "");
            // File access is turned off first, so it stays off even if the reflective call below
            // fails.
            settings.setAllowFileAccess(false);
            // Resolves the class and a single-boolean method from the byte arrays and invokes it
            // on settings with true; a failed lookup or call is only logged.
            Class<?> clz = Class.forName(ByteUtils.decode(encodedClassName));
            Method method = clz.getMethod(ByteUtils.decode(encodedMethodName), Boolean.TYPE);
            method.invoke(settings, true);
        } catch (Throwable e) {
            Logger.w(TAG, NPStringFog.decode("")
                    + e.getMessage());
        }
    }

    /**
     * removeJavascriptInterfaces（删除JavaScript接口）
     *
     * @param webView webView
     */
    public static void removeJavascriptInterfaces(final WebView webView) {
        // Removes three named JavaScript interfaces and forbids mixed HTTP/HTTPS content; any
        // exception stops the remaining calls.
        try {
            webView.removeJavascriptInterface(NPStringFog.decode(""));
            webView.removeJavascriptInterface(NPStringFog.decode(""));
            webView.removeJavascriptInterface(NPStringFog.decode(""));
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } catch (Throwable e) {
            String msg = NPStringFog.decode("") + e;
            Logger.e(NPStringFog.decode(""), msg);
            // If the direct calls throw, the removal is tried again by reflection once the view is
            // attached to a window; detaching does nothing.
            webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    WebSettings settings = webView.getSettings();
                    if (settings != null) {
                        try {
                            Method method = settings.getClass().
                                    getDeclaredMethod(NPStringFog.decode(""), String.class);
                            if (method != null) {
                                method.invoke(webView, NPStringFog.decode(""));
                                method.invoke(webView, NPStringFog.decode(""));
                                method.invoke(webView, NPStringFog.decode(""));
                            }
                        } catch (Throwable e) {
                            String msg = NPStringFog.decode("") + e;
                            Logger.e(NPStringFog.decode(""), msg);
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * Writes the high nibble, then the low nibble, each as an index from 0 to 15 into the lookup
     * string, so that string must hold at least 16 characters.
     */
    private static void appendHexByte(StringBuffer s, byte b) {
        String hex = NPStringFog.decode("");
        s.append(hex.charAt((b >> 4) & 0x0f));
        s.append(hex.charAt(b & 0x0f));
    }

    /**
     * isExternalStorageAvailable（外部存储是否可用）
     *
     * @return boolean
     */
    public static boolean isExternalStorageAvailable() {
        String TAG = NPStringFog.decode("");
        boolean result = false;
        try {
            // Available only when the reported storage state equals one expected state string; an
            // exception leaves the result false.
            result = Environment.getExternalStorageState().
                    equals(NPStringFog.decode(""));
        } catch (Throwable t) {
            Logger.w(TAG, NPStringFog.decode("") + t);
        }
        if (!result) {
            Logger.d(TAG, NPStringFog.decode(""));
        }
        return result;
    }

    /**
     * isTransparentActivity（IsTransparentActivity）
     *
     * @param activity activity
     * @return boolean
     */
    public static boolean isTransparentActivity(Activity activity) {
        boolean transparent = false;
        String TAG = NPStringFog.decode("");
        if (activity != null) {
            try {
                // Reads five theme attributes in one call; the indices 0 to 4 used below follow
                // the order of this array, so both must change together.
                TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowNoTitle,
                        android.R.attr.windowContentOverlay, android.R.attr.windowBackground,
                        android.R.attr.windowIsTranslucent,
                        android.R.attr.colorBackgroundCacheHint});
                boolean windowNoTitle = a.getBoolean(0, false);
                Drawable windowContentOverlay = a.getDrawable(1);
                // -1 is returned when the background is not a plain color, for example a drawable,
                // which can then match the transparent color only if that color is also -1.
                int windowBackground = a.getColor(2, -1);
                boolean windowIsTranslucent = a.getBoolean(3, false);
                Drawable colorBackgroundCacheHint = a.getDrawable(4);
                Logger.d(TAG, NPStringFog.decode("") + windowNoTitle + NPStringFog.decode("")
                        + windowContentOverlay + NPStringFog.decode("") + windowBackground + NPStringFog.decode("")
                        + windowIsTranslucent + NPStringFog.decode("") + colorBackgroundCacheHint);
                // Recycles the TypedArray as soon as the values are copied out; the array must not
                // be read after this.
                a.recycle();
                // Transparent only when all five conditions hold: no title, translucent window, no
                // content overlay, no background cache hint, and a background color equal to the
                // system transparent color.
                transparent = windowNoTitle && windowIsTranslucent
                        && windowContentOverlay == null
                        && colorBackgroundCacheHint == null
                        && windowBackground == activity.getResources().getColor(android.R.color.transparent);
                if (transparent) {
                    Logger.d(TAG, NPStringFog.decode(""));
                }
            } catch (Throwable e) {
                Logger.w(TAG, NPStringFog.decode("")
                        + e.getMessage());
            }
        }
        return transparent;
    }

    /**
     * isNetworkConnected（IsNetworkConnected）
     *
     * @param context context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(NPStringFog.decode(""));
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Connected only if an active network exists and reports itself connected; a missing
            // service or any exception gives false.
            return info != null && info.isConnected();
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * isActivityRegistered（IsActivityRegistered）
     *
     * @param context context
     * @param cls     cls
     * @return boolean
     */
    public static boolean isActivityRegistered(Context context, Class<?> cls) {
        boolean isRegistered = false;
        if (context != null) {
            try {
                // Resolving an explicit intent succeeds only when the activity is declared and
                // enabled for this package.
                isRegistered = context.getPackageManager().resolveActivity(
                        new Intent(context, cls), 0) != null;
                if (!isRegistered) {
                    // Fallback: looks through the declared activities for cls or a subclass, so a
                    // manifest entry for a subclass also counts as registered.
                    ComponentInfo info = findComponentInfo(context, context.getPackageName(), cls);
                    isRegistered = (info != null);
                }
            } catch (Throwable ignored) {
                String str = NPStringFog.decode("") + ignored.getMessage();
                Logger.dd(NPStringFog.decode(""), str);
            }
        }
        return isRegistered;
    }

    /**
     * 权限不存在时false，否则为true
     */
    public static boolean hasPermission(Context context, String permission) {
        final String TAG = NPStringFog.decode("");
        boolean has = false;
        try {
            ApplicationInfo app = context.getApplicationInfo();
            // Chosen by the app's target SDK, not the device's: apps targeting Marshmallow or
            // later use the runtime permission check.
            if (app.targetSdkVersion >= Build.VERSION_CODES.M) {
                has = (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            } else {
                String op = AppOpsManager.permissionToOp(permission);
                // A permission with no matching app-op has nothing to check at this level and
                // counts as granted.
                if (op == null) {
                    has = true;
                } else {
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(NPStringFog.decode(""));
                    // The operation is noted for this package without throwing; only MODE_ALLOWED
                    // counts, so ignored, errored and default modes give false.
                    int result = appOpsManager.noteProxyOpNoThrow(op, context.getPackageName());
                    has = (result == AppOpsManager.MODE_ALLOWED);
                }
            }
            Logger.w(TAG, "" + (has ? NPStringFog.decode("") : NPStringFog.decode("")));
        } catch (Throwable t) {
            Logger.w(TAG, NPStringFog.decode("") + t.getMessage());
        }
        return has;
    }

    /**
     * canOpenLink（Can OpenLink）
     *
     * @param context     context
     * @param packageName packageName
     * @param url         url
     * @return boolean
     */
    public static boolean canOpenLink(Context context, String packageName, String url) {
        // An installed package is enough; the URL is only checked when the package is missing or
        // the name is empty.
        if (isPackageInstalled(context, packageName))
            return true;

        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") +
                packageName);
        try {
            // Resolves the URL as a view-style intent, limited to packageName when one is given.
            if (canResolveUrl(context, packageName, url)) {
                return true;
            }
        } catch (Throwable t) {
            return false;
        }
        return false;
    }

    /**
     * hasSupportedContentType（URL的内容类型是否受支持）
     *
     * @param url         url
     * @param collectType collectType
     * @return boolean
     */
    public static boolean hasSupportedContentType(String url, boolean collectType) {
        String TAG = NPStringFog.decode("");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        HttpURLConnection conn = null;
        try {
            // Opening the connection and reading the Content-Type header sends the request on the
            // calling thread; on the main thread the platform's network check throws, and the
            // catch turns that into false.
            conn = (HttpURLConnection) new URL(url).openConnection();
            String contentType = conn.getContentType();
            Logger.v(TAG, NPStringFog.decode("") + contentType);
            // The header is compared as a whole string with the three accepted entries, so a value
            // with extra parameters is a different string and is rejected.
            if (isSupportedContentType(contentType)) {
                // Records the type for takePendingContentType; an existing entry for the same URL
                // is kept, not replaced.
                if (collectType)
                    rememberContentType(url, contentType);
                return true;
            }
            Logger.ke(TAG, NPStringFog.decode("") + contentType);
        } catch (Throwable ignored) {
        } finally {
            // Disconnects on every path, including failures after the connection was opened.
            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    /**
     * getAppLabel（获取应用程序标签）
     *
     * @param context context
     * @return String
     */
    public static String getAppLabel(Context context) {
        // Returns the cached label without a Context lookup once it is non-empty.
        if (!TextUtils.isEmpty(appLabel))
            return appLabel;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), 0);
            // Caches the label from PackageManager; if the lookup fails the old value, possibly
            // empty, is returned and the lookup is tried again on the next call.
            appLabel = context.getPackageManager().getApplicationLabel(appInfo)
                    .toString();
        } catch (Throwable ignored) {
        }
        return appLabel;
    }

    /**
     * getShortName（获取短名字）
     *
     * @param name name
     * @return String
     */
    public static String getShortName(String name) {
        // Null or empty input returns the fallback string at once.
        if (TextUtils.isEmpty(name)) return NPStringFog.decode("");
        try {
            int p = name.indexOf(NPStringFog.decode(""));
            // Cuts off everything from the first separator on, but only when the separator appears
            // after the first character.
            if (p > 0) {
                name = name.substring(0, p);
                if (TextUtils.isEmpty(name))
                    return NPStringFog.decode("");
            }
            // Keeps the text from the last occurrence of the second marker, including the marker
            // itself; if the marker is absent, lastIndexOf gives -1, substring throws, and the
            // catch returns the fallback string.
            return name.substring(name.lastIndexOf(NPStringFog.decode("")));
        } catch (Throwable t) {
            return NPStringFog.decode("");
        }
    }

    /**
     * toHexString（toHexString）
     *
     * @param bytes bytes
     * @return String
     */
    public static String toHexString(byte[] bytes) {
        // Null input returns a fixed fallback string, not null.
        if (bytes == null)
            return NPStringFog.decode("");
        // Capacity is two characters per byte. For example, byte 0x3A writes the characters at
        // lookup positions 3 and 10.
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        for (byte b : bytes) {
            appendHexByte(buffer, b);
        }
        return buffer.toString();
    }


    /**
     * queryReceiverNames（查询接收者名称）
     *
     * @param context    context
     * @param intent     intent
     * @param permission permission
     * @return List
     */
    public static List<String> queryReceiverNames(Context context,
                                                  Intent intent, String permission) {
        // Always returns a list, never null; an exception part-way through the loop keeps the
        // names collected so far.
        List<String> receiverNames = new ArrayList<String>();
        try {
            List<ResolveInfo> receivers = context.getPackageManager()
                    .queryBroadcastReceivers(intent, 0);
            PackageManager pckgManager = context.getPackageManager();
            // Keeps only receivers with a non-empty class name and, when a permission is given,
            // only those whose own package holds that permission.
            for (ResolveInfo ri : receivers) {
                if (ri.activityInfo != null) {
                    String n = ri.activityInfo.name;
                    if (!TextUtils.isEmpty(n)) {
                        boolean granted = true;
                        if (!TextUtils.isEmpty(permission)) {
                            granted = pckgManager.checkPermission(permission,
                                    ri.activityInfo.packageName)
                                    == PackageManager.PERMISSION_GRANTED;
                        }
                        if (granted) {
                            receiverNames.add(n);
                        }
                    }
                }
            }
        } catch (Throwable t) {
        }
        return receiverNames;
    }

    /**
     * startLaunchActivity（开始启动活动）
     *
     * @param context     context
     * @param otherAction otherAction
     */
    public static void startLaunchActivity(Context context, String otherAction) {
        // Launches the app's launcher activity; nothing happens when the package has no launch
        // intent.
        try {
            Intent intent = getLaunchIntent(context);
            if (intent != null) {
                if (!TextUtils.isEmpty(otherAction)) {
                    // The extra is attached only when otherAction is non-empty, so launchApp,
                    // which passes null, starts the activity without it.
                    intent.putExtra(NPStringFog.decode(""), otherAction);
                }
                context.startActivity(intent);
            }
        } catch (Throwable ignored) {
            String str = NPStringFog.decode("") + ignored.getMessage();
            Logger.dd(NPStringFog.decode(""), str);
        }
    }

    /**
     * applyReflectedSetting（通过反射应用设置）
     *
     * @param settings settings
     */
    public static void applyReflectedSetting(WebSettings settings) {
        // Same class as restrictFileAccess but a different method, also called with true; a
        // failure is only logged, so configureWebSettings goes on with its remaining settings.
        try {
            Class<?> clz = Class.forName(ByteUtils.decode(encodedClassName));
            Method method = clz.getMethod(ByteUtils.decode(encodedAltMethodName), Boolean.TYPE);
            method.invoke(settings, true);
        } catch (Throwable e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        }

    }

    /**
     * Records the first content type seen for a URL; a later value for the same URL is ignored
     * until takePendingContentType removes the entry.
     */
    private static void rememberContentType(String url, String contentType) {
        try {
            if (!pendingContentTypes.containsKey(url))
                pendingContentTypes.put(url, contentType);
        } catch (Throwable e) {
        }

    }

    /**
     * isSupportedDevice（IsSupportedDevice）
     *
     * @return boolean
     */
    public static boolean isSupportedDevice() {
        String TAG = NPStringFog.decode("");
        try {
            // Uses the cached property first; a second property is read only when both the
            // manufacturer check and the prefix check fail.
            String propValue = getCachedProp();
            Logger.d(TAG, "" + propValue);
            if (!Build.MANUFACTURER.equalsIgnoreCase("") && !propValue.startsWith(NPStringFog.decode(""))) {
                propValue = getPropertyByReflection(NPStringFog.decode(""));
                Logger.d(TAG, NPStringFog.decode("") + propValue);
                // In that case the second property must be non-null and not blank after trimming;
                // any exception also gives false.
                if (propValue == null) {
                    return false;
                }
                if (TextUtils.isEmpty(propValue.trim())) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * canResolveUrl（Can ResolveUrl）
     *
     * @param context     context
     * @param packageName packageName
     * @param url         url
     * @return boolean
     */
    public static boolean canResolveUrl(Context context, String packageName, String url) {
        try {
            if (TextUtils.isEmpty(url))
                return false;

            Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + url);
            Intent intent = new Intent(NPStringFog.decode(""),
                    Uri.parse(url));
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            ResolveInfo info = context.getPackageManager().resolveActivity(
                    intent, 0);
            if (info != null) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }


    /**
     * isSupportedContentType（内容类型是否受支持）
     *
     * @param contentType contentType
     * @return boolean
     */
    private static boolean isSupportedContentType(String contentType) {
        try {
            return supportedContentTypes.contains(contentType);
        } catch (Throwable e) {
            return false;
        }
    }


    private static String getCachedProp() {
        // A non-empty cached value is returned without reflection; an empty one triggers a fresh
        // lookup and is stored again.
        if (!TextUtils.isEmpty(cachedPropValue)) {
            return cachedPropValue;
        }
        return (cachedPropValue = getPropertyByReflection(NPStringFog.decode("")));
    }

    /**
     * @return process name, null if cannot get.
     */
    public static String getProcessName(Context context) {
        // A non-empty cached name is returned without asking ProcessUtils again.
        if (!TextUtils.isEmpty(processName))
            return processName;

        try {
            processName = ProcessUtils.getCurrentProcessName(JPushConstants.getAppContext(context));
        } catch (Throwable e) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        }
        return processName;
    }


    /**
     * Hardens and sizes a WebView: no file access, no cache, no saved form data or passwords, wide
     * viewport with overview mode, DOM storage, and pinch zoom without on-screen controls.
     */
    public static void configureWebSettings(WebSettings webSettings) {
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Applied between the other setters; it catches its own failures, so the remaining
        // settings are still applied.
        applyReflectedSetting(webSettings);
        webSettings.setDefaultTextEncodingName(NPStringFog.decode(""));
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings
                .setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
    }

    /**
     * @return true if package is installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // An empty name is treated as not installed without asking PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Installed means getPackageInfo returns a non-null PackageInfo for the name.
        return JCoreHelper.getPackageInfo(context, packageName, 0) != null;
    }

    /**
     * Trims the input first, and String.matches requires the whole trimmed string to match; a
     * mismatch is logged.
     */
    public static boolean matchesPattern(String string) {
        if (TextUtils.isEmpty(string))
            return false;
        string = string.trim();
        boolean result = string.matches(NPStringFog.decode(""));
        if (!result) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + string);
        }
        return result;
    }

    public static String digestString(String string) {
        // Null and one particular string value both give null; other strings are hashed from their
        // bytes in the platform default charset.
        if (string == null || NPStringFog.decode("").equals(string))
            return null;
        return digestHex(string.getBytes());
    }

    /**
     * Gives each non-main process its own WebView data directory by using its process name as the
     * suffix.
     */
    public static void setWebViewDataSuffix(Context context) {
        String TAG = NPStringFog.decode("");
        try {
            // setDataDirectorySuffix exists from API 28; the platform also throws if it is called
            // after a WebView was created in the process, and that is caught and logged.
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = getProcessName(context);
                String pckgName = context.getPackageName();

                // Skipped when the process name is unknown or equals the package name, so the main
                // process keeps the default directory.
                if (processName != null && pckgName != null
                        && !pckgName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                    Logger.d(TAG, NPStringFog.decode("") + processName);
                }
            }
        } catch (Throwable e) {
            Logger.e(TAG, NPStringFog.decode("") + e);
        }
    }

    public static boolean canResolveAction(Context context, String action) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(action);
            // Uses the package name as a category, so only activities declaring that category for
            // this action can match.
            intent.addCategory(context.getPackageName());
            ResolveInfo ri = pm.resolveActivity(intent, 0);
            if (ri == null) {
                return false;
            }
        } catch (Throwable t) {
            Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
        }
        // Reached both after a successful resolve and after an exception, so a failure is logged
        // and still returns true; only a null resolve gives false.
        return true;
    }

    /**
     * Joins the package name, a separator and the suffix.
     */
    public static String buildPackageScopedName(Context context, String suffix) {
        return context.getPackageName() + NPStringFog.decode("") + suffix;
    }

    /**
     * launchApp（启动应用程序）
     *
     * @param context context
     */
    public static void launchApp(Context context) {
        // Starts the launcher activity with no extra action.
        startLaunchActivity(context, null);  //支持开启应用
    }

    /**
     * getLaunchIntent（Get LaunchIntent）
     *
     * @param context context
     * @return Intent
     */
    public static Intent getLaunchIntent(Context context) {
        String TAG = NPStringFog.decode("");
        Intent intent = null;
        try {
            PackageManager pm = context.getPackageManager();
            String pckgName = context.getApplicationContext().getPackageName();
            if (TextUtils.isEmpty(pckgName)) {
                Logger.ww(TAG, NPStringFog.decode(""));
                return null;
            }
            // Null when the package declares no launcher activity; that case is logged and
            // returned as null.
            intent = pm.getLaunchIntentForPackage(pckgName);
            if (intent == null) {
                Logger.ww(TAG, NPStringFog.decode(""));
                return null;
            }
            // Needed so the intent can be started from a non-Activity context such as a service or
            // receiver.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Throwable e) {
            Logger.w(TAG, NPStringFog.decode("") + e.getMessage());
        }
        return intent;
    }

    /**
     * Reads a named system property through a reflectively resolved static lookup method; on any
     * failure it logs and returns the fixed default value instead of null.
     */
    private static String getPropertyByReflection(String key) {
        String TAG = NPStringFog.decode("");
        String defaultValue = NPStringFog.decode("");
        try {
            //定义参数类型
            Class<?>[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            //定义参数值(key为属性名)
            Object[] valueArgs = new Object[1];
            valueArgs[0] = key;
            Class<?> propClass = Class.forName(NPStringFog.decode(""));
            Method method = propClass.getDeclaredMethod(NPStringFog.decode(""), typeArgs);
            String value = (String) method.invoke(propClass, valueArgs);
            Logger.i(TAG, NPStringFog.decode("") + key + NPStringFog.decode("") + value);
            return value;

        } catch (Throwable e) {
            Logger.e(TAG, NPStringFog.decode("") + key + "" + e.getMessage());
        }
        return defaultValue;
    }


    /**
     * checkPushSetup（Check Push Setup）
     */
    public static boolean checkPushSetup(Context context) {
        // The tag is a plain empty literal here, unlike the decoded tags elsewhere.
        final String TAG = "";
        Logger.dd(TAG, NPStringFog.decode(""));
        // The first three checks only log warnings; a missing activity or unresolvable action does
        // not fail the setup check.
        if (!AppEnvUtils.isActivityRegistered(context, PushActivity.class)) {
            Logger.ww(TAG, NPStringFog.decode("") + PushActivity.class.getCanonicalName());

            Logger.ww(TAG, NPStringFog.decode(""));
        }
        if (!AppEnvUtils.isActivityRegistered(context, PopWinActivity.class)) {
            Logger.ww(TAG, NPStringFog.decode("") + PopWinActivity.class.getCanonicalName());
            Logger.ww(TAG, NPStringFog.decode(""));
        }
        if (!AppEnvUtils.canResolveAction(context, NPStringFog.decode(""))) {
            Logger.w(TAG, NPStringFog.decode(""));
        }

        // Only the notify-activity check and the configured message receiver class decide the
        // result.
        if (!checkNotifyActivity(context))
            return false;

        String receiverClass = JPushConstants.getMessageReceiverClass(context);
        if (TextUtils.isEmpty(receiverClass)) {
            Logger.ke(TAG, NPStringFog.decode(""));
            return false;
        }
        return true;
    }

    /**
     * checkNotifyActivity（检查通知活动）
     */
    public static boolean checkNotifyActivity(Context context) {
        // Validates the notify activity in three steps: it is declared, its theme matches a named
        // style resource, and an intent with a given action and the package category resolves.
        final String TAG = NPStringFog.decode("");
        if (context == null) {
            return false;
        }
        try {
            String pkg = context.getPackageName();
            PackageManager pm = context.getPackageManager();

            ResolveInfo ri = pm
                    .resolveActivity(new Intent(context, JNotifyActivity.class), 0);
            if (ri == null) {
                Logger.ke(TAG, NPStringFog.decode("") + JNotifyActivity.class.getCanonicalName()
                        + NPStringFog.decode(""));
                return false;
            }
            // A version mismatch between the core library and this SDK is only logged; it does not
            // fail the check.
            if (JCoreHelper.getJCoreSDKVersionInt() < 336
                    && JPushConstants.SDK_VERSION_CODE >= 483) {
                Logger.ke(TAG, NPStringFog.decode("") + JPushConstants.SDK_VERSION_CODE + "");
            }
            // getIdentifier returns 0 for an unknown name, so the check also fails when the style
            // resource is missing and the activity declares a theme.
            if (context.getResources().getIdentifier(NPStringFog.decode(""), "",
                    pkg) != ri.activityInfo.theme) {
                Logger.ke(TAG, NPStringFog.decode(""));
                return false;
            }

            // The intent carries a fixed action plus two categories, one of them the package name,
            // so the declaring activity's intent filter must list all of them.
            Intent intentMsg = new Intent();
            intentMsg
                    .setAction(NPStringFog.decode(""));
            intentMsg.addCategory(NPStringFog.decode(""));
            intentMsg.addCategory(context.getPackageName());

            ri = pm.resolveActivity(intentMsg, 0);
            if (ri == null) {
                Logger.ke(TAG, NPStringFog.decode(""));
                Logger.ke(TAG, NPStringFog.decode(""));
                Logger.ke(TAG, NPStringFog.decode(""));
                Logger.ke(TAG, NPStringFog.decode(""));
                return false;
            }
            return true;
        } catch (Throwable t) {
            Logger.kd(TAG, NPStringFog.decode("") + t.getMessage());
        }
        return false;
    }


    /**
     * isAppInBackground（是AppInBackground）
     *
     * @param context context
     * @return boolean
     */
    public static boolean isAppInBackground(Context context) {
        // The context is not used; the result depends only on the shared foreground flag being 0.
        return JPushConstants.isForeGround == 0;
    }

    /**
     * 通过反射机制获取当前的Activity，仅返回本应用的Activity
     *
     * @param context context
     * @return Activity
     */
    public static Activity getTopActivity(Context context) {
        final String TAG = NPStringFog.decode("");
        try {
            if (context == null) {
                return null;
            }
            //1.反射调用静态方法获取宿主对象
            Class<?> hostClass = Class.forName(NPStringFog.decode(""));
            Method method = hostClass.getMethod(NPStringFog.decode(""));
            Object hostInstance = method.invoke(null);
            //2.获取宿主对象中的记录表
            Field recordsField = hostClass.getDeclaredField(NPStringFog.decode(""));
            recordsField.setAccessible(true);
            Map records = (Map) recordsField.get(hostInstance);
            if (records == null) {
                Logger.w(TAG, NPStringFog.decode(""));
                return null;
            }
            //3.遍历记录，返回第一个标志位为false的记录中的Activity
            for (Object record : records.values()) {
                Class recordClass = record.getClass();
                Field flagField = recordClass.getDeclaredField(NPStringFog.decode(""));
                flagField.setAccessible(true);
                if (!flagField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField(NPStringFog.decode(""));
                    activityField.setAccessible(true);

                    Activity activity = (Activity) activityField.get(record);
                    if (activity == null) {
                        Logger.w(TAG, NPStringFog.decode(""));
                        return null;
                    }
                    if (!activity.getPackageName().equals(context.getPackageName())) {
                        Logger.w(TAG, NPStringFog.decode("") + activity.getPackageName()
                                + NPStringFog.decode("") + context.getPackageName());
                        return null;
                    }
                    Logger.d(TAG, NPStringFog.decode("") + activity.getLocalClassName());
                    return activity;
                }
            }

        } catch (Throwable e) {
            Logger.w(TAG, NPStringFog.decode("") + e.getMessage());
        }
        return null;
    }

    /**
     * 尝试自动获取 Notification 权限并提醒用户设置相应权限以正常展示通知
     *
     * @param ctx Context
     */
    public static void requestNotificationPermission(Context ctx) {
        String TAG = NPStringFog.decode("");
        // Needs an Activity because the reflective request below is invoked on ctx.
        if (!(ctx instanceof Activity)) {
            Logger.ww(TAG, NPStringFog.decode(""));
            return;
        }

        try {
            List<String> permissions = new LinkedList<>();
            // Holds the device's SDK_INT despite its name, so the branch depends on the running
            // platform level, not the app's target.
            int targetSdkVersion = android.os.Build.VERSION.SDK_INT;
            // Only on TIRAMISU and later is a permission added; on older levels the list stays
            // empty, the filter returns null, and the method returns without a request.
            if (targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(notificationPermission);

                NotificationManager notificationManager =
                        (NotificationManager) ctx.getSystemService(
                                NPStringFog.decode(""));
                // Disabled notifications are only logged; the request still depends only on
                // whether the permission is granted.
                boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
                if (!areNotificationsEnabled) {
                    Logger.ww(TAG, NPStringFog.decode("") +
                            notificationPermission
                            + "");
                }
            } else {
                Logger.d(TAG, NPStringFog.decode("") + targetSdkVersion + NPStringFog.decode(""));
            }
            // Asks only for permissions not yet granted, so a second call after the user grants
            // the permission does nothing.
            List<String> permissions2 = filterUngrantedPermissions(ctx, permissions);
            if (permissions2 == null || permissions2.isEmpty())
                return;
            Logger.v(TAG, NPStringFog.decode("") + permissions2);

            // Requests the remaining permissions through a reflectively resolved method that takes
            // a String array and request code 1; only Exception is caught, so an Error still
            // propagates to the caller.
            Class.forName(NPStringFog.decode(""))
                    .getDeclaredMethod(NPStringFog.decode(""),
                            String[].class, int.class)
                    .invoke(ctx, permissions2.toArray(new String[permissions2.size()]), 1);
        } catch (Exception e) {
            Logger.ww(TAG, NPStringFog.decode("") + e);
        }
    }

}
