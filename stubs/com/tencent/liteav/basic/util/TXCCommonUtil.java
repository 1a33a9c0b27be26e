// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.util.TXCCommonUtil (only called members).
package com.tencent.liteav.basic.util;

import android.content.Context;
import android.net.Uri;

public class TXCCommonUtil {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }

    /** Percent-encodes the characters of url that a URL may not hold, leaving its structure as it is. */
    public static String tryEncodeUrl(String url) {
        return url == null ? null : Uri.encode(url, ":/?#[]@!$&'()*+,;=%~-._");
    }

    /** Whether two URLs name the same stream (same scheme, host, port and path, ignoring the query). */
    public static boolean equalURL(String a, String b) {
        if (a == null || b == null) return a == b;
        Uri x = Uri.parse(a), y = Uri.parse(b);
        return String.valueOf(x.getScheme()).equalsIgnoreCase(String.valueOf(y.getScheme()))
                && String.valueOf(x.getHost()).equalsIgnoreCase(String.valueOf(y.getHost()))
                && x.getPort() == y.getPort() && String.valueOf(x.getPath()).equals(String.valueOf(y.getPath()));
    }

    /** The SDK's product id (0: none here). */
    public static int getSDKID() {
        return 0;
    }

    public static String getSDKVersionStr() {
        return "stand-in";
    }
}
