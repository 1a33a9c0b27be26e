package cn.jiguang.device2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

/**
 * Builds the debug-state check of the app: a(checkDebugger), b(checkDebuggable), c(checkAdb) choose what
 * counts, a() answers whether the app is being debugged.
 */
public class h {
    private final Context context;
    private boolean debugger;
    private boolean debuggable;
    private boolean adb;

    private h(Context context) {
        this.context = context;
    }

    public static h a(Context context) {
        return new h(context);
    }

    public h a(boolean checkDebugger) {
        this.debugger = checkDebugger;
        return this;
    }

    public h b(boolean checkDebuggable) {
        this.debuggable = checkDebuggable;
        return this;
    }

    public h c(boolean checkAdb) {
        this.adb = checkAdb;
        return this;
    }

    public Object a() {
        boolean on = false;
        if (debugger) on |= Debug.isDebuggerConnected();
        if (debuggable) on |= (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (adb) {
            try {
                on |= android.provider.Settings.Global.getInt(context.getContentResolver(), android.provider.Settings.Global.ADB_ENABLED, 0) != 0;
            } catch (Throwable ignored) {
            }
        }
        return on;
    }
}
