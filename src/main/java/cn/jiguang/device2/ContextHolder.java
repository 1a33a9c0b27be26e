package cn.jiguang.device2;

import android.content.Context;

/** Holds the application context the SDK was started with. */
public class ContextHolder {
    private static volatile Context appContext;

    public static Context attach(Context context) {
        if (context != null) appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext;
    }

    public static Context getContext() { return appContext; }

    public static Context getContext(Context context) { return context != null ? attach(context) : appContext; }

    public static Context get() { return appContext; }

    public static Context getAppContext() { return appContext; }

    public static Context getAppContext(Context context) { return getContext(context); }

    public static Context getApplicationContext(Context context) { return getContext(context); }

    public static Context resolveContext(Context context) { return getContext(context); }

    public static Context toAppContext(Context context) { return getContext(context); }

    public static Context wrapContext(Context context) { return getContext(context); }
}
