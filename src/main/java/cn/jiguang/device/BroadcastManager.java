/*
 * Relays named actions from other processes of the app to its main process through a broadcast. A
 * non-main process calls `dispatchBroadcast` to send an intent carrying a tag and a bundle,
 * limited to this package and guarded by a permission. The receiver is registered only in the main
 * process and only once; it hands the tag and bundle to `DispatchHelper.handleAction` through
 * `ReportUtils.execute`. The main-process check and the chosen permission are each computed once
 * and cached in static fields.
 */
package cn.jiguang.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.device2.PermissionUtils;
import cn.jiguang.log.Logger2;
import cn.jiguang.device2.ReceiverRegistry;

import cn.jiguang.dispatch3.DispatchHelper;

import obfuse.NPStringFog;

public class BroadcastManager {
    /**
     * Null until first computed by `isMainProcess`.
     */
    private static Boolean isMainProcess;

    /**
     * Ignores a null intent, other actions, missing extras and an empty tag; any exception is
     * swallowed.
     */
    private static final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String tag = NPStringFog.decode("");
            try {
                Logger2.debug(tag, NPStringFog.decode("") + intent);
                if (intent == null) {
                    return;
                }
                final Context appContext = context.getApplicationContext();
                String action = intent.getAction();
                Logger2.debug(tag, NPStringFog.decode("") + action);
                if (NPStringFog.decode("").equals(action)) {
                    Bundle bundle = intent.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    final String tag_name = bundle.getString(NPStringFog.decode(""));
                    Logger2.debug(tag, NPStringFog.decode("") + tag_name);
                    final Bundle extraBundle = bundle.getBundle(NPStringFog.decode(""));
                    if (TextUtils.isEmpty(tag_name)) {
                        return;
                    }
                    // Handling goes through `ReportUtils.execute` instead of running inside
                    // `onReceive`.
                    ReportUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            DispatchHelper.handleAction(appContext.getApplicationContext(), tag_name, extraBundle);
                        }
                    });
                }
            } catch (Throwable ignored) {
            }
        }
    };

    private static boolean registered = false;

    /**
     * Unlocked check first, then a recheck under the class lock, so concurrent callers register
     * the receiver only once.
     */
    public static void registerReceiver(Context context) {
        if (registered) {
            return;
        }
        if (!isMainProcess(context)) {
            return;
        }
        synchronized (cn.jiguang.device.BroadcastManager.class) {
            if (registered) {
                return;
            }
            Logger2.debug(NPStringFog.decode(""), "");
            IntentFilter filter = new IntentFilter();
            filter.addAction(NPStringFog.decode(""));
            ReceiverRegistry.register(context, actionReceiver, filter, getPermission(context), null, false);
            registered = true;
        }

    }

    public static void dispatchBroadcast(Context context, String tag, Bundle bundle) {
        String processName = cn.jiguang.device.ReportUtils.getProcessName(context);
        // The main process's name equals the package name; it only receives and never sends.
        if (context.getPackageName().equals(processName)) {
            return;
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + tag);
        Intent intent = new Intent(NPStringFog.decode(""));
        // `setPackage` limits delivery to this app's own receivers.
        intent.setPackage(context.getPackageName());
        intent.putExtra(NPStringFog.decode(""), tag);
        intent.putExtra(NPStringFog.decode(""), bundle);
        Context appContext = context.getApplicationContext();
        appContext.sendBroadcast(intent, getPermission(context));
    }

    public static boolean isMainProcess(Context context) {
        if (isMainProcess == null) {
            String processName = cn.jiguang.device.ReportUtils.getProcessName(context);
            isMainProcess = context.getPackageName().equals(processName);
        }
        return isMainProcess;
    }

    private static String cachedPermission = null;

    // Picks the first broadcast permission the app declares, falling back to an empty one
    private static String getPermission(Context context) {
        if (cachedPermission != null) {
            return cachedPermission;
        }

        // Candidates in order: package plus one suffix, then package plus
        // `CoreBootstrap.permissionSuffix`, then a fallback value. Warnings are logged only when
        // `getClient2048` is true.
        String permission = context.getPackageName() + NPStringFog.decode("");
        boolean requested = PermissionUtils.isPermissionRequested(context, permission);
        String tag = NPStringFog.decode("");
        if (!requested) {
            if (cn.jiguang.client.ClientsHelper.getInstance().getClient2048()) {
                Logger2.warn(tag, NPStringFog.decode("") + permission);
            }
            permission = context.getPackageName() + CoreBootstrap.permissionSuffix;

            if (!PermissionUtils.isPermissionRequested(context, permission)) {
                if (cn.jiguang.client.ClientsHelper.getInstance().getClient2048()) {
                    Logger2.warn(tag, NPStringFog.decode("") + permission);
                }
                permission = NPStringFog.decode("");
            }
        }

        // Cached after the first call, including the fallback, so later changes are not seen.
        cachedPermission = permission;
        Logger2.debug(tag, NPStringFog.decode("") + cachedPermission);
        return cachedPermission;
    }

}
