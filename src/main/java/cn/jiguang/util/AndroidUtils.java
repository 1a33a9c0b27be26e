package cn.jiguang.util;

import android.app.NotificationManager;
import android.content.Context;

/** Small Android helpers of the core. */
public class AndroidUtils {
    /** The reconnect interval (s) the push state asks for: -1 = the default backoff. */
    public static int getPushState(Context context) {
        return context.getSharedPreferences("cn.jiguang.connection", Context.MODE_PRIVATE).getInt("retry_interval", -1);
    }

    /** Removes the SDK's own status notification (shown while registering fails). */
    public static void cancelNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(NOTIFICATION_ID);
    }

    public static final int NOTIFICATION_ID = 0x7f000001;
}
