/*
 * Routes an action addressed to a destination, either a class name or one special destination, to
 * the process where it must run. If the target process is the current one, handleLocal runs it
 * directly. Otherwise the action goes through the IDataShare registered for that process, and if
 * that yields nothing, through a ContentProvider call whose authority is resolved from the
 * manifest and kept in a static per-process cache. sendToClassName finds the target process from
 * the manifest entry of the service or receiver, and falls back to a plain broadcast or
 * startService Intent when cross-process delivery returns null.
 */
package cn.jiguang.client;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.android.IDataShare;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JCoreInternalHelper;
import cn.jiguang.log.Logger2;
import cn.jpush.android.service.DataShare;
import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.PushReceiver;

import java.util.HashMap;
import java.util.Map;

import obfuse.NPStringFog;

public class ActionRouter {
    /**
     * Maps a process name to its resolved provider URI string; only successful lookups are stored,
     * so a process without a matching provider is looked up again on every call.
     */
    private static Map<String, String> authorityCache = new HashMap<String, String>();

    private ActionRouter() {
    }

    /**
     * Returns null only when no IDataShare exists for the process or the call throws; that null
     * makes invokeAcrossProcesses fall back to the provider. For the one destination matched below
     * the shared object's execute result is returned; every other destination is fired through
     * onAction and acknowledged with an empty Bundle.
     */
    private Bundle invokeShared(String dest, String action, Bundle param1, String process) {
        String prefix = NPStringFog.decode("");
        String actionName = dest + NPStringFog.decode("") + action;
        try {
            IDataShare dataShare = DataShare.getInstance(process);
            if (dataShare != null) {
                Logger2.debug("", prefix + actionName);
                if (NPStringFog.decode("").equals(dest)) {
                    return dataShare.execute(dest, action, param1);
                }
                dataShare.onAction(dest, action, param1);
                return new Bundle();
            } else {
                Logger2.debug("", process + NPStringFog.decode("") + actionName);
            }
        } catch (Throwable throwable) {
            Logger2.warn("", prefix + actionName + NPStringFog.decode("") + throwable);
        }
        return null;
    }

    /**
     * Lazy holder: the JVM creates the single instance when InstanceHolder is first touched, that
     * is, on the first getInstance call.
     */
    public static final class InstanceHolder {
        private static final ActionRouter instance = new ActionRouter();

        public static ActionRouter getInstance() {
            return instance;
        }
    }

    public static ActionRouter getInstance() {
        return InstanceHolder.getInstance();
    }

    // Resolves (and caches) the provider URI of whichever of the two providers runs in the given process.
    private static String getAuthority(Context context, String process) {
        String authority = authorityCache.get(process);
        if (!TextUtils.isEmpty(authority)) {
            return authority;
        }
        authority = context.getPackageName() + NPStringFog.decode("");
        ProviderInfo providerInfo = DeviceInfo.getProviderInfo(context, context.getPackageName(), authority);
        String p1 = (providerInfo == null ? null : providerInfo.processName);
        // A provider counts only if its manifest process equals the requested one; when the
        // provider is absent, p1 is null and equals is false, so the next candidate is tried.
        if (process.equals(p1)) {
            authorityCache.put(process, "" + authority + NPStringFog.decode(""));
            return authorityCache.get(process);
        }
        authority = context.getPackageName() + NPStringFog.decode("");
        providerInfo = DeviceInfo.getProviderInfo(context, context.getPackageName(), authority);
        p1 = (providerInfo == null ? null : providerInfo.processName);
        if (process.equals(p1)) {
            authorityCache.put(process, "" + authority + NPStringFog.decode(""));
            return authorityCache.get(process);
        }
        // Neither candidate runs in the process; this result is not cached, so callProvider logs
        // and returns null.
        return NPStringFog.decode("");
    }

    /**
     * Delivers the Intent by component type: receivers get sendBroadcast, which counts as success
     * at once; services get startService, which counts only when a ComponentName comes back. Any
     * other class, a null class or an exception yields false.
     */
    private boolean sendToComponent(Context context, Class<?> clazz, String action, Bundle params) {
        String TAG = NPStringFog.decode("");
        if (clazz == null) {
            return false;
        }
        String className = clazz.getName();
        String name = className + NPStringFog.decode("") + action;
        try {
            Intent intent = new Intent();
            intent.setClass(context, clazz);
            intent.setAction(action);
            // Pins delivery to this app's package in addition to the explicit class.
            intent.setPackage(context.getPackageName());
            if (params != null) {
                intent.putExtras(params);
            }
            if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                context.sendBroadcast(intent);
                Logger2.debug(TAG, NPStringFog.decode("") + name);
                return true;
            } else if (Service.class.isAssignableFrom(clazz)) {
                ComponentName componentName = context.startService(intent);
                if (componentName != null) {
                    Logger2.debug(TAG, NPStringFog.decode("") + name);
                    return true;
                } else {
                    Logger2.warn(TAG, NPStringFog.decode("") + name + NPStringFog.decode(""));
                }
            }
        } catch (Throwable throwable) {
            Logger2.warn(TAG, NPStringFog.decode("") + name + NPStringFog.decode("") + throwable);
        }
        return false;
    }

    /**
     * Calls ContentResolver.call with dest as the method and action as the argument, and returns
     * the provider's Bundle; it returns null when no authority matches or the call throws.
     */
    private Bundle callProvider(Context context, String dest, String action, Bundle param, String process) {
        String TAG = NPStringFog.decode("");
        String actionName = dest + NPStringFog.decode("") + action;
        try {
            String authority = getAuthority(context, process);
            if (!TextUtils.isEmpty(authority)) {
                Uri uri = Uri.parse(authority);
                Logger2.debug(TAG, NPStringFog.decode("") + authority + NPStringFog.decode("") + actionName);
                return context.getContentResolver().call(uri, dest, action, param);
            } else {
                Logger2.debug(TAG, "");
            }
        } catch (Throwable throwable) {
            Logger2.warn(TAG, NPStringFog.decode("") + throwable);
        }
        return null;
    }

    /**
     * Returns null when process is empty or the current process name can't be read. Example:
     * process "app:remote" while running in "app" first tries invokeShared, then callProvider if
     * that returned null; process "app" while in "app" runs handleLocal in place.
     */
    public Bundle invokeAcrossProcesses(Context context, String dest, String action, Bundle param, String process) {
        if (!TextUtils.isEmpty(process)) {
            String current = DeviceInfo.getProcessName(context);
            if (!TextUtils.isEmpty(current)) {
                if (current.equals(process)) {
                    return handleLocal(context, dest, action, param);
                }
                Bundle bundle = invokeShared(dest, action, param, process);
                if (bundle != null) {
                    return bundle;
                }
                bundle = callProvider(context, dest, action, param, process);
                if (bundle != null) {
                    return bundle;
                }
            }
        }
        return null;
    }

    /**
     * The target process comes from the manifest entry that fits the class type. If Class.forName
     * fails, both process and clazz stay null, so invokeAcrossProcesses returns null,
     * sendToComponent returns false, and the failure is logged as an error.
     */
    public boolean sendToClassName(Context context, String dest, String action, Bundle param) {
        String separator = NPStringFog.decode("");
        String actionName = dest + NPStringFog.decode("") + action;
        String process = null;
        Class<?> clazz = null;
        try {
            clazz = Class.forName(dest);
            if (Service.class.isAssignableFrom(clazz)) {
                process = DeviceInfo.getServiceProcessName(context, dest);
            } else if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                process = DeviceInfo.getReceiverProcessName(context, dest);
            }
        } catch (Throwable throwable) {
            Logger2.debug("", actionName + separator + throwable);
        }
        try {
            if (invokeAcrossProcesses(context, dest, action, param, process) != null) {
                return true;
            }
            // Reached when cross-process delivery gave null, including when the class is neither a
            // service nor a receiver and process stayed null.
            if (sendToComponent(context, clazz, action, param)) {
                return true;
            }
        } catch (Throwable throwable) {
            Logger2.warn("", NPStringFog.decode("") + actionName + separator + throwable);
        }
        Logger2.error("", NPStringFog.decode("") + actionName);
        return false;
    }

    /**
     * Runs the action in the current process and returns a Bundle on success, or null on any
     * failure, including exceptions, which are caught and logged.
     */
    public Bundle handleLocal(Context context, String dest, String action, Bundle param) {
        String separator = NPStringFog.decode("");
        try {
            Logger2.debug("", NPStringFog.decode("") + dest + separator + action);
            // The special destination supports two actions: one reports whether the session
            // manager has started, and the other forwards an event id and two strings from param
            // to JCoreManager.onEvent. A null param makes the second action throw, and the catch
            // turns that into null.
            if (NPStringFog.decode("").equals(dest)) {
                if (action.equals(NPStringFog.decode(""))) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(NPStringFog.decode(""), SessionManager.getInstance().isStarted());
                    return bundle;
                } else if (NPStringFog.decode("").equals(action)) {
                    int eventId = param.getInt(NPStringFog.decode(""));
                    String y1 = param.getString(NPStringFog.decode(""));
                    String y2 = param.getString(NPStringFog.decode(""));
                    Logger2.debug("", NPStringFog.decode("") + eventId + NPStringFog.decode("") + y1 + NPStringFog.decode("") + y2 + NPStringFog.decode("") + param);
                    Object object = JCoreManager.onEvent(context, y2, eventId, y1, param);
                    if (object instanceof Bundle) {
                        return (Bundle) object;
                    }
                    return null;
                } else {
                    Logger2.error("", NPStringFog.decode("") + dest + separator + action);
                    return null;
                }
            }
            // Every other destination is treated as a class name and must be a BroadcastReceiver
            // or Service subclass.
            Class<?> className = Class.forName(dest);
            if (!BroadcastReceiver.class.isAssignableFrom(className) && !Service.class.isAssignableFrom(className)) {
                Logger2.error("", NPStringFog.decode("") + dest + separator + action);
                return null;
            } else if (JCommonService.class.isAssignableFrom(className)) {
                Logger2.debug("", NPStringFog.decode("") + dest + separator + action);
                JCoreInternalHelper.getInstance().onEvent(context, NPStringFog.decode(""), 2, true, action, param);
                return new Bundle();
            } else {
                // The Intent carries the action, explicit class, extras, package, and a category
                // equal to the package name.
                Intent intent = new Intent(action);
                intent.setClass(context, className);
                if (param != null) {
                    intent.putExtras(param);
                }
                intent.setPackage(context.getPackageName());
                intent.addCategory(context.getPackageName());
                String p;
                // PushReceiver subclasses are handed to ActionManager with a string read from
                // param, which is null when param is null.
                if (PushReceiver.class.isAssignableFrom(className)) {
                    Logger2.debug("", NPStringFog.decode("") + dest + separator + action);
                    p = (param == null ? null : param.getString(NPStringFog.decode("")));
                    ActionManager.getInstance().handleMessage(context, p, intent);
                } else if (BroadcastReceiver.class.isAssignableFrom(className)) {
                    Logger2.debug("", NPStringFog.decode("") + dest + separator + action);
                    // The component is created with newInstance and called directly on this
                    // thread, so it needs an accessible no-arg constructor; a failure there is
                    // caught and yields null.
                    BroadcastReceiver broadcastReceiver = (BroadcastReceiver) className.newInstance();
                    broadcastReceiver.onReceive(context, intent);
                } else {
                    Logger2.debug("", NPStringFog.decode("") + dest + separator + action);
                    Service service = (Service) className.newInstance();
                    // onStartCommand gets 0 for both flags and startId.
                    service.onStartCommand(intent, 0, 0);
                }
                // An empty Bundle signals success to callers that only test for null.
                return new Bundle();
            }
        } catch (Throwable t) {
            Logger2.error("", NPStringFog.decode("") + t);
        }
        return null;
    }
}
