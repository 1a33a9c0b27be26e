package cn.jpush.android.local;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.service.JPushMessageReceiver;

/** State and constants of the push half: app context, the app's message receiver, connection and foreground state. */
public class JPushConstants {
    public static final String SDK_NAME = "jpush";
    public static final int SDK_VERSION_CODE = 500;
    public static Context mApplicationContext;
    /** 0 = the app is in the foreground. */
    public static int isForeGround = 1;
    public static boolean SUPPORT_DY = false;
    public static boolean THIRD_ENABLE = true;
    private static volatile boolean tcpConnected;
    private static String receiverClass;
    private static JPushMessageReceiver receiver;

    public static Context getAppContext(Context context) {
        if (mApplicationContext == null && context != null) {
            mApplicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return mApplicationContext;
    }

    public static Context getAppContext(Activity activity) {
        return getAppContext((Context) activity);
    }

    public static boolean isTcpConnected() {
        return tcpConnected;
    }

    public static void setTcpConnected(boolean connected) {
        tcpConnected = connected;
    }

    public static boolean canGetLbsInBackGround(Context context) {
        return false;
    }

    /** The class name of the app's JPushMessageReceiver subclass, found among the manifest's receivers. */
    public static synchronized String getMessageReceiverClass(Context context) {
        if (receiverClass != null || context == null) return receiverClass;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers != null) {
                for (ActivityInfo r : info.receivers) {
                    try {
                        if (JPushMessageReceiver.class.isAssignableFrom(Class.forName(r.name))) {
                            receiverClass = r.name;
                            break;
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return receiverClass;
    }

    public static synchronized JPushMessageReceiver getPushMessageReceiver(Context context) {
        if (receiver == null) {
            String name = getMessageReceiverClass(context);
            if (name != null) {
                try {
                    receiver = (JPushMessageReceiver) Class.forName(name).newInstance();
                } catch (Throwable ignored) {
                }
            }
        }
        return receiver;
    }
}
