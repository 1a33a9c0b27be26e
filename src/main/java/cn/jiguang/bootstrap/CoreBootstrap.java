package cn.jiguang.bootstrap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jiguang.android.IDataShare;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.client.AppInfoHelper;
import cn.jiguang.client.ClientsHelper;
import cn.jiguang.client.ReportSwitch;
import cn.jiguang.client.ServiceHelper;
import cn.jiguang.crash2.CrashMonitor;
import cn.jiguang.crash2.CrashReporter;
import cn.jiguang.device2.ByteUtils;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.DateHelper;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.device2.ReceiverRegistry;
import cn.jiguang.device2.SdkSwitches;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.dispatch.RequestTracker;
import cn.jiguang.dispatch.SessionHelper;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.cache4.EventCache;
import cn.jiguang.extra.ExtraHandler;
import cn.jiguang.dispatch3.DispatchHelper;
import cn.jiguang.internal.JConstants;
import cn.jiguang.lifecycle.LifecycleHelper;
import cn.jiguang.log.FileLogger;
import cn.jiguang.log.Logger2;
import cn.jiguang.log.ReportSender;
import cn.jiguang.module.CoreModule;
import cn.jiguang.plugin.PluginLoader;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.devicedata.ByteWriter;
import cn.jiguang.devicedata.ErrorMessages;
import cn.jiguang.probe.RegisterHelper;
import cn.jiguang.control.SdkController;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.setup.SetupHelper;
import cn.jiguang.startup.StartupTracker;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.report2.TrafficManager;
import cn.jpush.android.service.DataShare;
import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.PushReceiver;

import java.util.Date;

import obfuse.NPStringFog;

public class CoreBootstrap {

    public static Boolean coreInitialized;
    public static Integer sdkInitResult;
    public static String permissionSuffix = "";
    public static String versionName = "";
    public static int versionCode = 491;
    public static String buildTag = "";
    public static final Date createdAt = DateHelper.currentDate();
    public static final String bytesText = ByteUtils.bytesToString(new byte[]{});
    public static boolean timedSwitchActive;
    private static boolean componentsInitialized;
    public static boolean coreActivated;

    public static synchronized int initSdk(Context context) {
        Integer num = sdkInitResult;
        if (num != null) {
            return num;
        }
        if (context == null) {
            Logger2.errorFile(NPStringFog.decode(""), "");
            return 1000;
        }
        checkTimeSwitches(context);
        if (DeviceInfo.isMainProcessCheck(context)) {
            activateCore();
        }
        Logger2.infoWithPrefix(NPStringFog.decode(""), NPStringFog.decode("") + versionName + NPStringFog.decode("") + "" + NPStringFog.decode("") + NPStringFog.decode(""));
        ContextHolder.attach(context);
        Context applicationContext = context.getApplicationContext();
        int validateAppKey = AppInfoHelper.validateAppKey(applicationContext);
        if (validateAppKey != 0) {
            return validateAppKey;
        }
        int checkComponents = AppInfoHelper.checkComponents(applicationContext);
        if (checkComponents != 0) {
            sdkInitResult = -1;
            return checkComponents;
        }
        ClientsHelper.getInstance();
        try {
            JConstants.isCallInit.set(true);
        } catch (Throwable unused) {
        }
        registerPushReceiver(applicationContext);
        sdkInitResult = 0;
        DispatchHelper.handleAction(applicationContext, NPStringFog.decode(""), null);
        StartupTracker.getInstance().start(applicationContext);
        return sdkInitResult;
    }

    public static void dispatchAction(Context context, String str, Bundle bundle) {
        String decode = NPStringFog.decode("");
        try {
            context = ContextHolder.attach(context);
            String serviceName = ServiceHelper.getServiceName(context);
            Logger2.debug("", NPStringFog.decode("") + serviceName);
            if ((ClientsHelper.getInstance().getClientOne() || ClientsHelper.getInstance().getClientTwo()) && TextUtils.isEmpty(serviceName)) {
                Logger2.errorWithPrefix("", NPStringFog.decode("") + JCommonService.class.getCanonicalName() + NPStringFog.decode(""));
                return;
            }
            String processName = DeviceInfo.getProcessName(context);
            Logger2.debug("", decode + processName);
            if (!TextUtils.isEmpty(serviceName)) {
                String processName2 = ServiceHelper.getProcessName(context);
                Logger2.debug("", decode + processName + NPStringFog.decode("") + processName2);
                if (TextUtils.isEmpty(serviceName) || !context.getPackageName().equals(processName)) {
                    if (TextUtils.isEmpty(processName) || !processName.equals(processName2)) {
                        return;
                    }
                } else {
                    ExecutorManager.execute(NPStringFog.decode(""), new ActionTask(context, false, str, bundle));
                    return;
                }
            } else if (!context.getPackageName().equals(processName)) {
                return;
            }
            enqueueAction(context, str, bundle);
        } catch (Throwable th) {
            Logger2.warn("", NPStringFog.decode("") + th.getMessage());
        }
    }

    public static void sendReport(Context context, boolean z, long j2) {
        sendReportWithInterval(context, z, j2, 0L, 0, false);
    }

    public static void sendReportWithInterval(Context context, boolean z, long j2, long j3, int i2, boolean z2) {
        String decode = NPStringFog.decode("");
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean(NPStringFog.decode(""), z);
            bundle.putLong(NPStringFog.decode(""), j2);
            if (z2) {
                long maxInterval = SessionManager.DEFAULT_TIMEOUT;
                String decode2 = NPStringFog.decode("");
                if (j3 > maxInterval || j3 < 3000L) {
                    Logger2.debug(decode, NPStringFog.decode("") + j3 + decode2 + SessionManager.DEFAULT_TIMEOUT);
                    j3 = SessionManager.DEFAULT_TIMEOUT;
                }
                if (i2 > SessionManager.DEFAULT_RETRY_COUNT || i2 < 1) {
                    Logger2.debug(decode, NPStringFog.decode("") + i2 + decode2 + SessionManager.DEFAULT_RETRY_COUNT);
                    i2 = SessionManager.DEFAULT_RETRY_COUNT;
                }
                bundle.putInt(NPStringFog.decode(""), i2);
                bundle.putLong(NPStringFog.decode(""), j3);
            }
            Logger2.debugFile(decode, NPStringFog.decode("") + bundle);
            dispatchAction(context, NPStringFog.decode(""), bundle);
        } catch (Throwable th) {
            Logger2.warnFile(decode, NPStringFog.decode("") + th);
        }
    }

    public static boolean isReady() {
        Boolean bool = coreInitialized;
        if (bool == null || !bool.booleanValue()) {
            Integer num = sdkInitResult;
            if (num == null || num.intValue() != 0) {
                return false;
            }
        }
        return true;
    }

    public static synchronized boolean initCore(Context context, Bundle bundle) {
        synchronized (CoreBootstrap.class) {
            Boolean bool = coreInitialized;
            if (bool != null) {
                return bool.booleanValue();
            }
            if (context == null) {
                Logger2.errorFile(NPStringFog.decode(""), "");
                return false;
            }
            checkTimeSwitches(context);
            ContextHolder.attach(context);
            Logger2.infoWithPrefix(NPStringFog.decode(""), NPStringFog.decode("") + versionName + NPStringFog.decode("") + "" + NPStringFog.decode("") + NPStringFog.decode(""));
            Context applicationContext = context.getApplicationContext();
            ClientsHelper.getInstance();
            String serviceName = ServiceHelper.getServiceName(applicationContext);
            if ((ClientsHelper.getInstance().getClientOne() || ClientsHelper.getInstance().getClientTwo()) && TextUtils.isEmpty(serviceName)) {
                coreInitialized = false;
                Logger2.errorWithPrefix(NPStringFog.decode(""), NPStringFog.decode("") + JCommonService.class.getCanonicalName() + NPStringFog.decode(""));
                return false;
            }
            try {
                CoreModule.getInstance().prepare();
            } catch (Throwable unused) {
            }
            CrashMonitor.init(applicationContext);
            startPushService(applicationContext);
            bindDataShare(applicationContext);
            SetupHelper.apply(applicationContext, bundle);
            coreInitialized = true;
            return true;
        }
    }

    public static void initComponents(Context context) {
        if (componentsInitialized) {
            return;
        }
        componentsInitialized = true;
        SdkController.initialize(context);
        if (hasTargetClass()) {
            try {
                PluginLoader.getInstance().load(ContextHolder.getContext(), 1, NPStringFog.decode(""));
            } catch (Throwable unused) {
                Logger2.warn(NPStringFog.decode(""), "");
            }
        }
        CrashMonitor.init(context);
        CrashReporter.getInstance().resendCachedReports(context);
        CoreModule.getInstance().start(context);
        if (!PrefsStore.readValue(context, ConfigEntry.createFalseFlagCachedEntry()).booleanValue()) {
            ReportSender.scheduleUpload(context);
        }
        EventCache.getInstance().flushCache(context);
        SdkSwitches.reportDeviceInfo(context);
        TrafficManager.getInstance().checkUploadTime();
    }

    public static void forwardBundle(Context context, Bundle bundle) {
        sendRegistration(context, bundle);
    }

    public static void enqueueAction(Context context, String str, Bundle bundle) {
        ActionTask actionTask = new ActionTask(context, true, str, bundle);
        ExecutorManager.execute(NPStringFog.decode(""), actionTask);
    }

    public static class ActionTask extends ExceptionSafeTask {
        String action;
        // true: handle the action after full SDK init; false: only init the core and forward it
        boolean sdkMode;
        Bundle bundle;
        Context context;

        public ActionTask(Context context, boolean z, String str, Bundle bundle) {
            this.context = context;
            this.sdkMode = z;
            this.action = str;
            this.bundle = bundle;
            this.tag = NPStringFog.decode("");
        }

        private void applySwitches(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            String decode = NPStringFog.decode("");
            if (bundle.containsKey(decode)) {
                boolean z = bundle.getBoolean(decode, true);
                boolean z2 = bundle.getBoolean(NPStringFog.decode(""), true);
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + z + NPStringFog.decode("") + z2);
                SdkSwitches.setStates(z, z2);
            }
        }

        private Bundle fillSwitches(Bundle bundle) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean(NPStringFog.decode(""), SdkSwitches.isEnabled());
            bundle.putBoolean(NPStringFog.decode(""), SdkSwitches.isVolatileActive());
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + SdkSwitches.isVolatileActive() + NPStringFog.decode("") + SdkSwitches.isEnabled());
            return bundle;
        }

        @Override
        public void doWork() {
            String decode = NPStringFog.decode("");
            try {
                applySwitches(this.bundle);
                if (!SdkSwitches.isEnabled()) {
                    Logger2.error(decode, "");
                    return;
                }
                if (this.sdkMode) {
                    if (this.action.equals(NPStringFog.decode(""))) {
                        ActionDispatcher.getInstance().dispatchEvent(this.context, 2001, 1, NPStringFog.decode(""));
                        PrefsStore.save(this.context, new ConfigEntry[]{ConfigEntry.createTrueFlagEntry().setValue(Boolean.TRUE)});
                        String string = this.bundle.getString(NPStringFog.decode(""));
                        if (TextUtils.isEmpty(string)) {
                            ActionDispatcher.getInstance().dispatchEvent(this.context, 0, 10003, ErrorMessages.getMessage(10003));
                            return;
                        }
                        String loadAppKeyFromManifest = AppInfoHelper.loadAppKeyFromManifest(this.context);
                        if (!TextUtils.isEmpty(loadAppKeyFromManifest) && !loadAppKeyFromManifest.equals(string)) {
                            ActionDispatcher.getInstance().dispatchEvent(this.context, 0, 10002, ErrorMessages.getMessage(10002));
                            return;
                        }
                        DeviceInfo.cancelNotification(this.context);
                        JConstants.APP_KEY = string;
                        if (SessionHelper.checkAndUpdate(this.context)) {
                            this.action = NPStringFog.decode("");
                        } else {
                            String pendingMessage = LifecycleHelper.getPendingMessage(this.context);
                            if (!TextUtils.isEmpty(pendingMessage)) {
                                ActionDispatcher.getInstance().dispatchEvent(this.context, 2001, 0, pendingMessage);
                            }
                            this.action = NPStringFog.decode("");
                        }
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        ActionDispatcher.getInstance().dispatchEvent(this.context, 2000, 0, NPStringFog.decode(""));
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        ReportSwitch.refreshState(this.context);
                    } else if (TextUtils.equals(this.action, NPStringFog.decode(""))) {
                        if (this.bundle != null) {
                            SdkSwitches.setReportEnabled(this.context, this.bundle.getBoolean(NPStringFog.decode("")));
                        }
                    } else if (TextUtils.equals(this.action, NPStringFog.decode(""))) {
                        if (this.bundle != null) {
                            SdkSwitches.setCachedEnabled(this.context, this.bundle.getBoolean(NPStringFog.decode("")));
                        }
                    } else if (TextUtils.equals(this.action, NPStringFog.decode(""))) {
                        if (this.bundle != null) {
                            SdkSwitches.setStatEnabled(this.context, this.bundle.getBoolean(NPStringFog.decode("")));
                        }
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        ExtraHandler.getInstance().handle(this.bundle);
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        DispatchHelper.handleAction(this.context, NPStringFog.decode(""), this.bundle);
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        CoreBootstrap.forwardBundle(this.context, this.bundle);
                    }
                    int initSdk = CoreBootstrap.initSdk(this.context);
                    if (initSdk == 0) {
                        ServiceHelper.getInstance().sendEvent(this.context, this.action, this.bundle);
                    } else if (initSdk > 0) {
                        ActionDispatcher.getInstance().dispatchEvent(this.context, 2002, initSdk, ErrorMessages.getMessage(initSdk));
                    }
                } else if (CoreBootstrap.initCore(this.context, this.bundle)) {
                    this.bundle = fillSwitches(this.bundle);
                    ServiceHelper.getInstance().dispatchEvent(this.context, this.action, this.bundle);
                }
            } catch (Throwable th) {
                Logger2.error(decode, NPStringFog.decode("") + this.action + NPStringFog.decode("") + this.bundle);
                Logger2.error(decode, NPStringFog.decode("") + th.getMessage());
            }
        }
    }

    public static void dispatchAsync(Context context, String str, Bundle bundle) {
        ActionTask actionTask = new ActionTask(context, true, str, bundle);
        ExecutorManager.execute(NPStringFog.decode(""), actionTask);
    }

    private static void activateCore() {
        coreActivated = true;
        LifecycleHelper.getInstance().sendCurrentState();
        JCoreManager.init(ContextHolder.getContext());
    }

    // Turns off the stored time-limited switches once their expiry time has passed
    public static void checkTimeSwitches(Context context) {
        if (context == null) {
            return;
        }
        Logger2.debug("", NPStringFog.decode(""));
        int intValue;
        try {
            intValue = PrefsStore.readValue(context, ConfigEntry.createZeroIntCachedEntry()).intValue();
        } catch (Throwable th) {
            return;
        }
        String decode = NPStringFog.decode("");
        String decode2 = NPStringFog.decode("");
        try {
            if (intValue == 1) {
                if (System.currentTimeMillis() > PrefsStore.readValue(context, ConfigEntry.createZeroLongEnabledEntry()).longValue()) {
                    PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createZeroIntCachedEntry().setValue(Integer.valueOf(0))});
                    Logger2.debug("", decode);
                    ExceptionSafeTask clearTask = new ExceptionSafeTask() {
                        @Override
                        public void doWork() {
                            FileLogger.clearCache();
                        }
                    };
                    ExecutorManager.execute(decode2, clearTask);
                } else {
                    Logger2.debug("", "");
                    timedSwitchActive = true;
                }
            } else {
                Logger2.debug("", NPStringFog.decode(""));
                ExceptionSafeTask clearTask = new ExceptionSafeTask() {
                    @Override
                    public void doWork() {
                        FileLogger.clearCache();
                    }
                };
                ExecutorManager.execute(decode2, clearTask);
            }
            if (PrefsStore.readValue(context, ConfigEntry.createZeroIntEnabledEntry()).intValue() == 1) {
                if (System.currentTimeMillis() > PrefsStore.readValue(context, ConfigEntry.createZeroLongEnabledEntry()).longValue()) {
                    PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createZeroIntEnabledEntry().setValue(Integer.valueOf(0))});
                    JConstants.CMD_TO_PRINT_ALL_LOG = false;
                    Logger2.debug("", decode);
                    return;
                }
                Logger2.debug("", "");
                JConstants.CMD_TO_PRINT_ALL_LOG = true;
            }
        } catch (Throwable th) {
        }
    }

    public static void startCore() {
        activateCore();
    }

    public static void stopServices(Context context) {
        String decode = NPStringFog.decode("");
        try {
            Logger2.info(decode, "");
            context.unbindService(serviceConnection);
            String serviceName = ServiceHelper.getServiceName(context);
            if (TextUtils.isEmpty(serviceName)) {
                Logger2.info(decode, NPStringFog.decode(""));
                return;
            }
            Intent intent = new Intent(NPStringFog.decode(""));
            intent.setClassName(context, serviceName);
            intent.setPackage(context.getPackageName());
            context.stopService(intent);
            Logger2.info(decode, "");
        } catch (Throwable th) {
            Logger2.warn(decode, "" + th.getMessage());
        }
    }

    private static void sendRegistration(Context context, Bundle bundle) {
        String message = NPStringFog.decode("") + bundle;
        String decode = NPStringFog.decode("");
        Logger2.debug(decode, message);
        Long nextSequence = RegisterHelper.nextSequence(context);
        String string = bundle.getString(NPStringFog.decode(""));
        if (TextUtils.isEmpty(string)) {
            string = NPStringFog.decode("");
        }
        String string2 = bundle.getString(NPStringFog.decode(""));
        if (TextUtils.isEmpty(string2)) {
            Logger2.errorFile(decode, NPStringFog.decode(""));
            return;
        }
        Logger2.debugFile(decode, NPStringFog.decode("") + string2);
        PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createStringEntryGroup().setValue(string2)});
        ByteWriter byteWriter = new ByteWriter(8192);
        byteWriter.writeString(string2);
        byte[] byteArray = byteWriter.toByteArray();
        RequestTracker.getInstance().sendWithTimeout(context, nextSequence.longValue(), 41, 1, byteArray, string, 10000L);
    }

    private static void startPushService(Context context) {
        String serviceName = ServiceHelper.getServiceName(context);
        boolean empty = TextUtils.isEmpty(serviceName);
        String decode = NPStringFog.decode("");
        if (empty) {
            Logger2.info(decode, NPStringFog.decode(""));
            return;
        }
        try {
            context.startService(new Intent(context.getApplicationContext(), Class.forName(serviceName)));
            Logger2.debug(decode, NPStringFog.decode(""));
        } catch (Throwable th) {
        }
    }

    private static void registerPushReceiver(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            PushReceiver pushReceiver = new PushReceiver();
            if (Build.VERSION.SDK_INT < 28) {
                intentFilter.addAction(NPStringFog.decode(""));
            }
            ReceiverRegistry.register(context, pushReceiver, intentFilter, context.getPackageName() + permissionSuffix, null, false);
        } catch (Throwable th) {
            String decode = NPStringFog.decode("") + th;
            Logger2.error(NPStringFog.decode(""), decode);
        }
    }

    private static void bindDataShare(Context context) {
        String serviceName = ServiceHelper.getServiceName(context);
        boolean empty = TextUtils.isEmpty(serviceName);
        String decode = NPStringFog.decode("");
        if (empty) {
            Logger2.info(decode, NPStringFog.decode(""));
        } else if (DataShare.isBinding()) {
            Logger2.debug(decode, NPStringFog.decode(""));
        } else {
            String message;
            try {
                Intent intent = new Intent();
                intent.setClass(context, Class.forName(serviceName));
                if (context.bindService(intent, serviceConnection, 1)) {
                    Logger2.verbose(decode, NPStringFog.decode(""));
                    DataShare.setBinding();
                } else {
                    Logger2.verbose(decode, NPStringFog.decode(""));
                }
                return;
            } catch (SecurityException unused) {
                message = NPStringFog.decode("");
            } catch (Throwable th) {
                message = NPStringFog.decode("") + th;
            }
            Logger2.warnFile(decode, message);
        }
    }

    public static boolean hasTargetClass() {
        try {
            Class.forName(NPStringFog.decode(""));
        } catch (Throwable th) {
        }
        return true;
    }

    private static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, final IBinder iBinder) {
            String message = NPStringFog.decode("") + componentName;
            String tag = NPStringFog.decode("");
            Logger2.debug(tag, message);
            try {
                SdkFacade.postIdleTask(new ExceptionSafeTask(NPStringFog.decode("") + componentName) {
                    @Override
                    public void doWork() {
                        String decode = NPStringFog.decode("");
                        try {
                            Logger2.info(decode, "");
                            DataShare.init(IDataShare.Stub.asInterface(iBinder), ServiceHelper.getProcessName(ContextHolder.attach(null)));
                            CoreBootstrap.startCore();
                        } catch (Throwable th) {
                            Logger2.error(decode, NPStringFog.decode("") + th);
                        }
                    }
                });
            } catch (Throwable th) {
                Logger2.error(tag, NPStringFog.decode("") + th);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            String message = NPStringFog.decode("") + componentName;
            Logger2.debug(NPStringFog.decode(""), message);
            CoreBootstrap.coreActivated = false;
        }
    };
}
