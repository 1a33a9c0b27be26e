package cn.jpush.android.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.connection.TcpClient;
import cn.jiguang.internal.JConstants;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The push half's way to the core: requests over the connection, ids, app key, executors. */
public class JCoreHelper {
    public static final String APP_KEY_META = "JPUSH_APPKEY";
    private static final ExecutorService major = Executors.newSingleThreadExecutor();
    private static final ExecutorService normal = Executors.newCachedThreadPool();

    /** Sends a request of the push half; its reply comes back with the same sequence. */
    public static boolean sendRequest(Context context, String action, int cmd, int version, long sequence, long timeout, byte[] body) {
        TcpClient client = TcpClient.current();
        return client != null && client.sendRequest(cmd, version, sequence, body);
    }

    public static String getRegistrationID(Context context) {
        return context == null ? "" : TcpClient.getRegistrationId(context);
    }

    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object key = info.metaData == null ? null : info.metaData.get(APP_KEY_META);
            return key == null ? "" : key.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Runs an action of the core in its service side. */
    public static Object runActionWithService(Context context, String sdkType, String action, Bundle bundle) {
        return JCoreManager.onEvent(context, sdkType, 0, action, bundle);
    }

    public static boolean isAuth(Context context) {
        return getAppKey(context).length() > 0;
    }

    public static boolean checkSdkBanned(Context context) {
        return false;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getJCoreSDKVersionInt() {
        return JConstants.SDK_VERSION_INT;
    }

    public static void majorExecutor(Context context, String tag, Runnable task) {
        major.execute(task);
    }

    public static void normalExecutor(Context context, String tag, Runnable task) {
        normal.execute(task);
    }

    public static void futureExecutor(Context context, Runnable task) {
        normal.execute(task);
    }

    public static void futureExecutor(Context context, String tag, Runnable task) {
        normal.execute(task);
    }

    public static void triggerSceneCheck(Context context) {
    }

    /** Dynamic (plugin) state of a part: none is loaded here. */
    public static Object getDyInfo(Context context, int type) {
        return null;
    }

    public static void updateDy(Context context, int type) {
    }

    public static void reportSdkType(Context context, String sdkType, int isThird, int dyType, int versionCode) {
    }
}
