package cn.jiguang.device2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state: connected or not, and the active network's type. */
public class NetworkUtils2 {
    /** The network type last seen by the telephony helper. */
    public static volatile String lastNetworkType;

    private static NetworkInfo active(Context context) {
        try {
            if (context == null) context = ContextHolder.getContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = active(null);
        return info != null && info.isConnected();
    }

    public static int getNetworkTypeCode(Context context) {
        NetworkInfo info = active(context);
        if (info == null) return 0;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = active(context);
        return info == null ? "unknown" : info.getTypeName().toLowerCase();
    }

    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = active(context);
        if (info == null) return "unknown";
        String sub = info.getSubtypeName();
        return sub == null || sub.isEmpty() ? info.getTypeName().toLowerCase() : sub;
    }
}
