/*
 * Reads the mobile network type, operator code and operator name from TelephonyManager, caching
 * each in a static field. A RateLimiter check returns the cached value instead of a fresh query,
 * and operator reads are also gated by ActionPolicy and a permission check, returning an empty
 * string when refused. clearCache resets both operator caches and NetworkUtils2.lastNetworkType
 * but leaves networkType.
 */
package cn.jiguang.device2;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;
import cn.jiguang.policy2.ActionPolicy;
import obfuse.NPStringFog;

public class TelephonyUtil {
    /**
     * Last values read from the system; they start empty or 0 and are what rate-limited and
     * failing calls return.
     */
    private static String networkOperator = "";

    private static int networkType;

    private static String networkOperatorName = "";

    public static int getNetworkType(Context context) {
        try {
            // The policy result is not checked, so the type is read whatever it returns; a
            // rate-limited call returns the cached type, and any exception returns 0 without
            // touching the cache.
            ActionPolicy.getInstance().shouldReport(1504);
            if (RateLimiter.isRateLimited(NPStringFog.decode(""))) {
                return networkType;
            }
            networkType = ((TelephonyManager) context.getSystemService(NPStringFog.decode(""))).getNetworkType();
            Logger2.debug(NPStringFog.decode(""), "");
            return networkType;
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder();
            sb.append(NPStringFog.decode(""));
            sb.append(th.getMessage());
            return 0;
        }
    }

    public static String classifyNetworkType(int type) {
        String message = NPStringFog.decode("") + type;
        String tag = NPStringFog.decode("");
        Logger2.verbose(tag, message);
        // Types 4, 5, 6, 7, 12 and 14 share one label, 13 has its own, and every other value,
        // unknown ones included, gets a third.
        String result = (type == 4 || type == 7 || type == 5 || type == 6 || type == 12 || type == 14) ? NPStringFog.decode("") : type == 13 ? NPStringFog.decode("") : NPStringFog.decode("");
        Logger2.verbose(tag, NPStringFog.decode("") + result);
        return result;
    }

    public static String getNetworkOperator(Context context, boolean force) {
        String tag = NPStringFog.decode("");
        // force skips the policy check but not the permission check; after a query failure the
        // previously cached operator is returned.
        if (force || ActionPolicy.getInstance().shouldReport(1506)) {
            if (!PermissionUtils.hasPermission(context, NPStringFog.decode(""))) {
                return "";
            }
            if (RateLimiter.isRateLimited(NPStringFog.decode(""))) {
                return networkOperator;
            }
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(NPStringFog.decode(""));
                networkOperator = telephonyManager.getNetworkOperator();
                Logger2.debug(tag, NPStringFog.decode(""));
                return networkOperator;
            } catch (Throwable th) {
                Logger2.warn(tag, NPStringFog.decode("") + th.getMessage());
                return networkOperator;
            }
        }
        return "";
    }

    public static void clearCache() {
        String value = NPStringFog.decode("");
        networkOperator = value;
        NetworkUtils2.lastNetworkType = value;
        networkOperatorName = value;
    }

    public static String getNetworkClass(Context context) {
        String fallback = "";
        String tag = NPStringFog.decode("");
        String result = "";
        try {
            int type = getNetworkType(context);
            Logger2.debug(tag, NPStringFog.decode("") + type);
            // Calls a static int-to-int method on TelephonyManager by reflection; results 1 to 3
            // map to labels, while 0, other values or any exception leave the empty fallback.
            Object networkClass = ReflectUtils.invokeStaticMethod(TelephonyManager.class, NPStringFog.decode(""), new Object[]{Integer.valueOf(type)}, new Class[]{Integer.TYPE});
            if (((Integer) networkClass).intValue() == 0) {
                result = "";
            } else if (((Integer) networkClass).intValue() == 1) {
                result = NPStringFog.decode("");
            } else if (((Integer) networkClass).intValue() == 2) {
                result = NPStringFog.decode("");
            } else if (((Integer) networkClass).intValue() == 3) {
                result = NPStringFog.decode("");
            }
            Logger2.debug(tag, NPStringFog.decode("") + result);
        } catch (Exception unused) {
        }
        return !TextUtils.isEmpty(result) ? result : fallback;
    }

    public static String getNetworkOperatorName(Context context, boolean allowed) {
        String tag = NPStringFog.decode("");
        // A true allowed skips only the policy check; the parameter is then reused for the
        // permission result, which must hold as well.
        if (!allowed) {
            allowed = ActionPolicy.getInstance().shouldReport(1507);
        }
        if (!allowed) {
            return "";
        }
        allowed = PermissionUtils.hasPermission(context, NPStringFog.decode(""));
        if (!allowed) {
            return "";
        }
        if (RateLimiter.isRateLimited(NPStringFog.decode(""))) {
            return networkOperatorName;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(NPStringFog.decode(""));
            networkOperatorName = telephonyManager.getNetworkOperatorName();
            Logger2.debug(tag, NPStringFog.decode(""));
            return networkOperatorName;
        } catch (Throwable th) {
            Logger2.warn(tag, NPStringFog.decode("") + th.getMessage());
            return networkOperatorName;
        }
    }
}
