package cn.jpush.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** The name of the current process. */
public class ProcessUtils {
    public static String getCurrentProcessName(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 28) return android.app.Application.getProcessName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) return p.processName;
            }
        }
        return context.getPackageName();
    }
}
