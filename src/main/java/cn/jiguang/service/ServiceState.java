package cn.jiguang.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Whether the core's service (the app's JCommonService subclass, found by its action) is declared and enabled. */
public class ServiceState {
    public static final String SERVICE_ACTION = "cn.jiguang.user.service.action";
    private static final ServiceState instance = new ServiceState();

    public static ServiceState getInstance() {
        return instance;
    }

    public boolean isAvailable(Context context) {
        try {
            Intent intent = new Intent(SERVICE_ACTION).setPackage(context.getPackageName());
            List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent, 0);
            return list != null && !list.isEmpty();
        } catch (Throwable e) {
            return false;
        }
    }
}
