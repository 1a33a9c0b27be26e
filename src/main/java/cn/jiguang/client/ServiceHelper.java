/*
 * Locates the app's service component that extends JCommonService and the process it runs in,
 * caching both in static fields, and routes events. getServiceName first resolves a service
 * through an intent restricted to the app's own package and accepts it only if its class is a
 * JCommonService. Failing that, it looks the component up in the manifest and caches an empty
 * string when both lookups fail. getProcessName builds on that name and falls back to the package
 * name. dispatchEvent sends an event to the resolved service, or queues it through CoreBootstrap
 * when none exists, while sendEvent hands events straight to SdkController.
 */
package cn.jiguang.client;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.control.SdkController;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.log.Logger2;
import cn.jpush.android.service.JCommonService;

import obfuse.NPStringFog;

public class ServiceHelper {

    private static String processName;
    private static String serviceName;

    private ServiceHelper() {
    }

    public static ServiceHelper getInstance() {
        return Holder.getInstance();
    }

    /**
     * Computed once and then reused for the life of the class, even if the context differs on
     * later calls.
     */
    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        String serviceName = ServiceHelper.getServiceName(context);
        if(TextUtils.isEmpty(serviceName)){
            processName = context.getPackageName();
        }else {
            processName = DeviceInfo.getServiceProcessName(context, serviceName);
        }
        Logger2.debug(NPStringFog.decode(""), "" + processName);
        return processName;
    }

    /**
     * With no service found, the expected name is the package name, so this is true in the app's
     * main process.
     */
    public static boolean isCurrentProcess(Context context) {
        String processName = getProcessName(context);
        String currentProcess = DeviceInfo.getProcessName(context);
        return currentProcess.equals(processName);
    }

    /**
     * Because a failed lookup stores an empty string, which is non-null, later calls return that
     * empty string without retrying either lookup.
     */
    public static String getServiceName(Context context) {
        String logPrefix = NPStringFog.decode("");
        String TAG = NPStringFog.decode("");
        try {
            if (serviceName!=null){
                return serviceName;
            }
            //Intent启动模式
            Intent intent = new Intent();
            intent.setAction(NPStringFog.decode(""));
            intent.setPackage(context.getPackageName());
            String serviceComponentName = DeviceInfo.getServiceName(context,intent,"");
            // Class.forName loads and initializes the named class. If the class is missing or is
            // not a JCommonService, the name is rejected, either by the catch below or by the
            // false check, and the manifest fallback runs.
            if(!TextUtils.isEmpty(serviceComponentName) && JCommonService.class.isAssignableFrom(Class.forName(serviceComponentName))){
                serviceName = serviceComponentName;
                Logger2.infoWithPrefix(TAG, logPrefix + serviceName + NPStringFog.decode(""));
            }
        } catch (Throwable e) {
            Logger2.debug(TAG, NPStringFog.decode("") + e);
        }

        // fall back to the component declared in the manifest
        if(TextUtils.isEmpty(serviceName)){
            ComponentInfo componentInfo = DeviceInfo.getComponentInfo(context, context.getPackageName(), JCommonService.class);
            if(componentInfo!=null){
                serviceName = componentInfo.name;
                Logger2.infoWithPrefix(TAG, logPrefix + serviceName + NPStringFog.decode(""));
            }
        }

        // Normalizes a null result to an empty string so the cache check above stops retrying.
        if(TextUtils.isEmpty(serviceName)){
            serviceName = "";
        }
        return serviceName;
    }

    /**
     * An empty service name means no JCommonService could be resolved, so the event is queued
     * through CoreBootstrap instead of routed. Any failure is logged and swallowed.
     */
    public void dispatchEvent(Context context, String event, Bundle param) {
        String TAG = NPStringFog.decode("");
        try {
            Logger2.debug(TAG, NPStringFog.decode("") + event + NPStringFog.decode("") + (param == null ? NPStringFog.decode("") : param.toString()));
            String serviceName = ServiceHelper.getServiceName(context);
            if (TextUtils.isEmpty(serviceName)) {
                CoreBootstrap.enqueueAction(context, event, param);
                return;
            }
            ActionRouter.getInstance().sendToClassName(context, serviceName, event, param);
        } catch (Throwable e) {
            Logger2.errorWithExceptionCompat(TAG, NPStringFog.decode(""), e);
        }

    }

    /**
     * Skips service resolution entirely and dispatches through SdkController with the application
     * context. Failures are logged rather than thrown.
     */
    public void sendEvent(Context context, String event, Bundle param) {
        String TAG = NPStringFog.decode("");
        try {
            Logger2.error(TAG, NPStringFog.decode("") + event + NPStringFog.decode("") + (param == null ? NPStringFog.decode("") : param.toString()));
            SdkController.dispatch(ContextHolder.getApplicationContext(context), event, param);
        } catch (Throwable e) {
            Logger2.errorWithExceptionCompat(TAG, NPStringFog.decode(""), e);
        }

    }

    /**
     * Same lazy single-instance holder as in ClientsHelper; the constructor does no work.
     */
    public static final class Holder {
        private static final ServiceHelper instance = new ServiceHelper();

        public static ServiceHelper getInstance() {
            return Holder.instance;
        }
    }
}
