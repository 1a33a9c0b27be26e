/*
 * Routes numbered SDK requests and broadcast intents to the helper classes that act on them.
 * onEvent first asks checkCodeAccess whether a method code may run at all. It then uses a large
 * switch to turn the integer code plus action, data, an extra Bundle and varargs params into calls
 * on bootstrap, analytics, report, switch, executor and file helpers, returning a result or null.
 * Broadcast intents reach handleBroadcast on an executor thread through IntentTask, after
 * ActionManager has seen them. Cross-process reads go through queryDataShare and fetchDataShare,
 * which forward to the IDataShare of the process and mark the request as forwarded. Shared state
 * is the static ignoredCodes list, the enabled flag written by setEnabled, and the JConstants
 * values written by applySettings.
 */
package cn.jiguang.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.analytics.page.PushSA;
import cn.jiguang.android.IDataShare;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.ReportCallBack;
import cn.jiguang.client.ActionRouter;
import cn.jiguang.client.AppInfoHelper;
import cn.jiguang.client.ClientsHelper;
import cn.jiguang.client.DeviceInfoCollector;
import cn.jiguang.client.DeviceReporter;
import cn.jiguang.client.ReportSwitch;
import cn.jiguang.client.ReportSwitch2;
import cn.jiguang.client.ServiceHelper;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.crash.CrashHandler;
import cn.jiguang.crash2.CrashReporter;
import cn.jiguang.device.ActionSender;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.DeviceIdManager;
import cn.jiguang.device2.DeviceInfoJson;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.PackageInfoUtils;
import cn.jiguang.device2.SdkSwitches;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.device2.TelephonyUtil;
import cn.jiguang.devinfo.DeviceInfoManager;
import cn.jiguang.dispatch3.DispatchHelper;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.feature.FeatureManager;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.stats2.ServerTime;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.internal.JCoreHelperAction;
import cn.jiguang.log.JLog;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.NetConfig;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.schedule.TaskScheduler;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.dispatch.SessionManager;
import cn.jpush.android.service.DataShare;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * Overrides three entry points of JCoreHelperAction. onEvent catches every Throwable itself, so
 * its callers get null plus a warning log instead of an exception. directHandle and onCommonMethod
 * only delegate and do not catch anything.
 */
public class JCoreActionHandler extends JCoreHelperAction {

    /**
     * Set to true by setEnabled whenever push is turned off; no branch in this class sets it back
     * to false.
     */
    private boolean needsReinit = false;

    /**
     * Mirrors the last push value passed to setEnabled. Case 66 of onEvent reads it right after
     * calling setEnabled to choose between the enabled and the disabled report path, so the two
     * must stay in that order.
     */
    public boolean enabled = false;

    /**
     * Searched in case 11 of onEvent: when the data argument equals one of these entries, a fixed
     * name is used as the executor task name instead of data itself.
     */
    private static final String[] excludedCountries = {
            NPStringFog.decode(""), "", NPStringFog.decode(""),
            "", NPStringFog.decode(""), ""
    };

    // Codes in this list are dispatched regardless of the report switches.
    public static List<Integer> ignoredCodes = new ArrayList<>();
    static {
        // checkCodeAccess returns FALSE for every code added here, and FALSE is the one answer
        // that lets onEvent go on into its switch.
        ignoredCodes.add(18);
        ignoredCodes.add(13);
        ignoredCodes.add(52);
        ignoredCodes.add(98);
        ignoredCodes.add(7);
        ignoredCodes.add(111);
        ignoredCodes.add(99);
        ignoredCodes.add(104);
        ignoredCodes.add(119);
        ignoredCodes.add(120);
        ignoredCodes.add(121);
        ignoredCodes.add(123);
        ignoredCodes.add(100);
        ignoredCodes.add(76);
        ignoredCodes.add(42);
        ignoredCodes.add(89);
        ignoredCodes.add(90);
        ignoredCodes.add(92);
        ignoredCodes.add(95);
        ignoredCodes.add(102);
        ignoredCodes.add(108);
        ignoredCodes.add(109);
        ignoredCodes.add(111);
        ignoredCodes.add(116);
        ignoredCodes.add(122);
        ignoredCodes.add(73);
        ignoredCodes.add(128);
    }

    /**
     * Accepts loosely typed varargs and picks the PackageInfoUtils lookup that fits them. Returns
     * null when context or the args array is null, and also when the argument shapes cannot be
     * read, because the lookup is then made with the defaults.
     */
    private static PackageInfo queryPackageInfo(Context context, Object... args) {
        if (context == null || args == null) {
            return null;
        }

        // Default name used when args carries no String; it decides the branch at the end only
        // through the isEmpty test.
        String packageName = NPStringFog.decode("");
        int flags = 0;

        // A single argument is either a package name (flags stay 0) or a flag value (the name
        // keeps its default). For example ("pkg") looks up "pkg" with flags 0, and (64) uses flags
        // 64.
        if (args.length == 1) {
            Object arg0 = args[0];
            if (arg0 instanceof String) {
                packageName = (String) arg0;
            } else if (arg0 instanceof Integer) {
                flags = (Integer) arg0;
            }
        } else if (args.length > 1) {
            Object arg0 = args[0];
            Object arg1 = args[1];
            if (arg0 instanceof String && arg1 instanceof Integer) {
                packageName = (String) arg0;
                flags = (Integer) arg1;
            }
        }

        // A non-empty name selects the named-package lookup. Otherwise getPackageInfo2 is called
        // with just the flags.
        if (!TextUtils.isEmpty(packageName)) {
            return PackageInfoUtils.getPackageInfo4(context, packageName, flags);
        } else {
            return PackageInfoUtils.getPackageInfo2(context, flags);
        }
    }

    /**
     * Handles the sub-codes passed through case 30 of onEvent. For 4096 and 4098 it returns an
     * empty Bundle as a success marker. For 36864, 36865, unknown codes and any caught failure it
     * returns null, so callers can tell these two groups apart only by null.
     */
    private static Bundle dispatchCode(Context context, int code, Bundle bundle) {
        Bundle result = null;
        try {
            Bundle bundle1 = new Bundle();
            switch (code) {
                // Reads the app key from the incoming bundle through AppInfoHelper.getMetaString.
                // A null bundle skips the update but still reports success.
                case 4096:
                    if (bundle != null) {
                        String appKey = AppInfoHelper.getMetaString(bundle, NPStringFog.decode(""));
                        setExtraInfo(context, appKey);
                    }
                    result = bundle1;
                    break;
                case 4098:
                    JCoreManager.init(context);
                    result = bundle1;
                    break;
                // Unlike the two cases above, this one leaves result null.
                case 36864:
                    handleEmptyEvent(bundle);
                    break;
                case 36865:
                    // The test routine runs only when JCoreManager.isInternal reports true; in
                    // every other case the code does nothing.
                    if (JCoreManager.isInternal()) {
                        JConstants.testAndroidQ();
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable th) {
            String str = NPStringFog.decode("") + th;
            Logger2.error(NPStringFog.decode(""), str);
        }
        return result;
    }

    /**
     * Three-way gate for onEvent. FALSE means "go on into the switch", while TRUE or null make
     * onEvent return that value at once. Codes in ignoredCodes always get FALSE. Other codes get
     * TRUE for 82 and null for the rest while ReportSwitch is enabled. They get null while only
     * ReportSwitch2 is active, and FALSE when neither switch is on.
     */
    private Boolean checkCodeAccess(int code) {
        // contains autoboxes the int to an Integer and compares with equals, so matching is by
        // numeric value.
        if (!ignoredCodes.contains(code)) {
            if (ReportSwitch.isEnabled()) {
                // Code 82 therefore answers TRUE here when ReportSwitch is on. When neither switch
                // is on, it reaches case 82 in onEvent and answers FALSE.
                if (code == 82) {
                    return Boolean.TRUE;
                }
                return null;
            } else if (ReportSwitch2.isActive()) {
                return null;
            }
        }
        return Boolean.FALSE;
    }


    /**
     * Reads a JSON configuration through this class's own onEvent with code 94. Code 94 is in
     * ignoredCodes, so the call passes the gate and reaches queryDataShare. Any failure, including
     * a missing string, ends in null.
     */
    public static Object fetchJsonConfig(Context context) {
        try {
            Object result = JCoreManager.onEvent(context, NPStringFog.decode(""), 94, null, null);
            if (result instanceof Bundle) {
                String jsonString = ((Bundle) result).getString(NPStringFog.decode(""));
                // If the bundle lacks the string, jsonString is null and the JSONObject
                // constructor throws; the empty catch below turns that into a null result.
                return new JSONObject(jsonString);
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Gets a JSON string either in-process from DispatchHelper or from the IDataShare of the named
     * process. The returned Bundle always carries the process flag unless the remote execute
     * result is passed back as it is.
     */
    private Object queryDataShare(Context context, String str, int i, Bundle bundle) throws RemoteException {
        boolean isCurrentProcess = ServiceHelper.isCurrentProcess(context);

        Bundle bundle1 = new Bundle();
        // Records in the result whether this call ran in the current process, so a caller can tell
        // a local answer from a forwarded one.
        bundle1.putBoolean(NPStringFog.decode(""), isCurrentProcess);

        if (!isCurrentProcess) {
            String forwardedKey = NPStringFog.decode("");
            // A request that was already forwarded once is answered at once with only the process
            // flag. This stops a forwarded call from being sent on again and bouncing between
            // processes.
            if (bundle != null && bundle.getBoolean(forwardedKey)) {
                return bundle1;
            }

            // The DataShare instance is looked up by this process's name. When none exists,
            // control falls to the end and returns the bundle holding only the process flag.
            IDataShare iDataShare = DataShare.getInstance(ServiceHelper.getProcessName(context));
            if (iDataShare != null) {
                Bundle bundle2 = new Bundle();
                // The forwarded marker travels with the request, so the guard above stops it on
                // the receiving side. The request also carries the method code and, when present,
                // the action string.
                bundle2.putBoolean(forwardedKey, true);
                bundle2.putInt(NPStringFog.decode(""), i);
                if (str != null) {
                    bundle2.putString(NPStringFog.decode(""), str);
                }
                return iDataShare.execute(NPStringFog.decode(""), "", bundle2);
            }
        } else {
            // In the current process the value comes from DispatchHelper. Only a JSONObject result
            // is kept, stored as its toString form; any other result leaves only the process flag.
            Object obj = DispatchHelper.handleAction(context, NPStringFog.decode(""), null);
            if (obj instanceof JSONObject) {
                bundle1.putString(NPStringFog.decode(""), obj.toString());
            }
        }
        return bundle1;
    }

    /**
     * Handles the intents passed on by IntentTask. Every intent first goes to DispatchHelper, and
     * then exactly one action branch at most applies: connectivity change, one of two power
     * actions, toast display, traffic stats restore or a device report request. Every branch
     * except the final device-report one ends with return.
     */
    private void handleBroadcast(Context context, Intent intent) {
        String log_tag = NPStringFog.decode("") + intent.getAction();
        String logTag = NPStringFog.decode("");
        Logger2.debug(logTag, log_tag);

        // This forwarding happens before the null-action check, so DispatchHelper also sees
        // intents that this method then ignores.
        DispatchHelper.handleAction(context, NPStringFog.decode(""), intent);

        String action = intent.getAction();
        if (action == null) {
            Logger2.warn(logTag, NPStringFog.decode(""));
            return;
        }

        // This action is handed only to DispatchHelper above and gets no further handling here.
        if (action.equals(NPStringFog.decode(""))) {
            return;
        }

        // The connectivity action is matched without regard to case, unlike the exact equals used
        // by the other branches.
        if (action.equalsIgnoreCase(NPStringFog.decode(""))) {
            NetworkInfo networkInfo = intent.getParcelableExtra(NPStringFog.decode(""));
            if (networkInfo == null) {
                Logger2.warn(logTag, NPStringFog.decode(""));
                return;
            }

            Logger2.debug(logTag, NPStringFog.decode("") + networkInfo.toString());

            // Changes on the MMS and SUPL mobile network types (standard ConnectivityManager
            // constants) are dropped, so they never cause a connectivity dispatch.
            if (ConnectivityManager.TYPE_MOBILE_MMS == networkInfo.getType() || ConnectivityManager.TYPE_MOBILE_SUPL == networkInfo.getType()) {
                Logger2.debug(logTag, NPStringFog.decode(""));
                return;
            }

            // When the failover extra is true, the connected key is set to false no matter what
            // state the NetworkInfo reports.
            boolean isFailover = intent.getBooleanExtra(NPStringFog.decode(""), false);
            // The intent's own extras are reused, so everything the broadcast carried is passed on
            // to CoreBootstrap together with the connected flag.
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }

            String connectedKey = NPStringFog.decode("");
            if (isFailover) {
                Logger2.debug(logTag, NPStringFog.decode(""));
                bundle.putBoolean(connectedKey, false);
            } else {
                try {
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                        Logger2.debug(logTag, NPStringFog.decode(""));
                        bundle.putBoolean(connectedKey, true);
                    } else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                        Logger2.debug(logTag, NPStringFog.decode(""));
                        bundle.putBoolean(connectedKey, false);
                    } else {
                        Logger2.debug(logTag, NPStringFog.decode("") + networkInfo.getState() + NPStringFog.decode(""));
                    }
                } catch (Throwable t) {
                    bundle.putBoolean(connectedKey, NetworkUtils2.isNetworkConnected());
                }
            }

            // Dispatched even when the state left the connected key unset, so receivers must cope
            // with a missing key.
            CoreBootstrap.dispatchAction(context, NPStringFog.decode(""), bundle);
            return;
        }

        // The two power-related actions share one reflective path; each selects its own no-arg
        // method on the class loaded below.
        String firstPowerAction = NPStringFog.decode("");
        boolean isFirstPowerAction = action.equals(firstPowerAction);
        String secondPowerAction = NPStringFog.decode("");
        if (isFirstPowerAction || action.equals(secondPowerAction)) {
            // Without the system service there is no instance to call the method on, so the whole
            // branch does nothing.
            PowerManager powerManager = (PowerManager) context.getSystemService(NPStringFog.decode(""));
            if (powerManager != null) {
                try {
                    // The class is loaded by name, and the method found on it is invoked on the
                    // service object. Any lookup, invoke or cast failure goes to the catch and is
                    // only logged.
                    Class<?> powerManagerClass = Class.forName(NPStringFog.decode(""));
                    boolean result;
                    if (action.equals(firstPowerAction)) {
                        Method method = powerManagerClass.getDeclaredMethod(NPStringFog.decode(""));
                        if (method == null) {
                            result = true;
                        } else {
                            result = (Boolean) method.invoke(powerManager);
                        }
                    } else if (!action.equals(secondPowerAction)) {
                        result = true;
                    } else {
                        Method method = powerManagerClass.getDeclaredMethod(NPStringFog.decode(""));
                        if (method == null) {
                            result = true;
                        } else {
                            result = (Boolean) method.invoke(powerManager);
                        }
                    }
                    // A false answer from the invoked method is the only case that triggers
                    // CoreBootstrap.sendReport with true and 0L.
                    if (!result) {
                        Logger2.debug(logTag, NPStringFog.decode(""));
                        CoreBootstrap.sendReport(context, true, 0L);
                    }
                } catch (Throwable t) {
                    Logger2.error(logTag, NPStringFog.decode("") + t);
                }
            }
            return;
        }

        // A toast is shown only when a boolean extra is true and the text extra is non-empty.
        if (action.equals(NPStringFog.decode(""))) {
            if (intent.getBooleanExtra(NPStringFog.decode(""), false)) {
                String text = intent.getStringExtra(NPStringFog.decode(""));
                if (!TextUtils.isEmpty(text)) {
                    Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                    // The default toast view is adjusted only when it is a LinearLayout whose
                    // first child is a TextView. getView can also return null, which the
                    // instanceof test rejects. Any failure while adjusting is ignored, so the
                    // toast is still shown with its default look.
                    try {
                        View view = toast.getView();
                        if (view instanceof LinearLayout) {
                            View child = ((LinearLayout) view).getChildAt(0);
                            if (child instanceof TextView) {
                                TextView textView = (TextView) child;
                                if (!StringUtil2.isBlank(text)) {
                                    textView.setText(text);
                                }
                                // TextView.setTextSize(float) uses scaled-pixel units, so this is
                                // 13sp.
                                textView.setTextSize(13.0F);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    toast.show();
                }
            }
            return;
        }

        // Restores the traffic stats that the broadcast carries as a string; an intent without
        // extras is ignored.
        if (cn.jiguang.report2.TrafficManager.statsKey.equals(action)) {
            Bundle trafficBundle = intent.getExtras();
            if (trafficBundle != null) {
                String stats = trafficBundle.getString(NPStringFog.decode(""));
                cn.jiguang.report2.TrafficManager.getInstance().restoreStats(stats);
            }
            return;
        }

        // Passes the string extra, possibly null, to DeviceReporter.report as the report type.
        if (DeviceReporter.ACTION_REPORT.equals(action)) {
            Bundle dpBundle = intent.getExtras();
            if (dpBundle != null) {
                String dpType = dpBundle.getString(NPStringFog.decode(""));
                DeviceReporter.report(context, dpType);
            }
        }
    }

    /**
     * Applies server-pushed settings to static fields and SharedPreferences. Heartbeat and alarm
     * each have their own try, so a failure in one does not stop the other. The remaining steps
     * share the outer try, so a failure there skips every later step. A null or empty bundle
     * changes nothing.
     */
    private static void applySettings(Context context, Bundle bundle) {
        if (bundle == null || bundle.isEmpty()) {
            return;
        }
        try {
            Logger2.debug("", NPStringFog.decode(""));
            try {
                // Clamped to 30 through 86400 (24 hours). For example 10 becomes 30, 100000
                // becomes 86400, and 600 is kept. A missing key keeps the current interval.
                int heartbeat = bundle.getInt(NPStringFog.decode(""), JConstants.DEFAULT_HEARTBEAT_INTERVAL);
                if (heartbeat < 30) {
                    heartbeat = 30;
                } else if (heartbeat > 24 * 3600) {
                    heartbeat = 24 * 3600;
                }
                // Written before the alarm step on purpose, because the alarm floor below is
                // computed from this new value.
                JConstants.DEFAULT_HEARTBEAT_INTERVAL = heartbeat;
                Logger2.debug("", NPStringFog.decode("") + heartbeat);
            } catch (Throwable unused) {
            }
            try {
                // First capped at 86400, then raised to at least heartbeat + 5. With heartbeat 60
                // and alarm 40 the result is 65. With heartbeat 86400 the floor wins over the cap
                // and gives 86405.
                int alarm = bundle.getInt(NPStringFog.decode(""), JConstants.DEFAULT_ALARM_DELAY);
                if (alarm > 24 * 3600) {
                    alarm = 24 * 3600;
                }
                if (alarm < JConstants.DEFAULT_HEARTBEAT_INTERVAL + 5) {
                    alarm = JConstants.DEFAULT_HEARTBEAT_INTERVAL + 5;
                }
                JConstants.DEFAULT_ALARM_DELAY = alarm;
                Logger2.debug("", NPStringFog.decode("") + alarm);
            } catch (Throwable unused2) {
            }
            // The int is narrowed to a byte, with -1 meaning absent. Values from 128 to 255 wrap
            // to negative numbers and are skipped by the check below; 200 becomes -56, for
            // example. Values from 0 to 127 are stored.
            byte algorithm = (byte) bundle.getInt(NPStringFog.decode(""), -1);
            if (algorithm >= 0) {
                JConstants.tcpAlgorithm = algorithm;
                Logger2.debug("", NPStringFog.decode("") + (int) algorithm);
            }
            // Changes ReportSender.enabled only when the key is present, so an absent key leaves
            // the earlier value unchanged.
            if (bundle.containsKey(NPStringFog.decode(""))) {
                cn.jiguang.cache3.ReportSender.enabled = bundle.getBoolean(NPStringFog.decode(""));
            }
            // Persisted with apply, so the write finishes asynchronously and the call does not
            // block.
            if (bundle.containsKey(NPStringFog.decode(""))) {
                context.getSharedPreferences(NPStringFog.decode(""), 0).edit()
                        .putBoolean(NPStringFog.decode(""), bundle.getBoolean(NPStringFog.decode(""))).apply();
            }
            if (bundle.containsKey("")) {
                context.getSharedPreferences(NPStringFog.decode(""), 0).edit().putBoolean("", bundle.getBoolean("")).apply();
            }
            // NetConfig.setMode is called even when the key is absent, with -1. allowFlag turns
            // off for modes 2 and 3, turns on for 0 and 1, and stays as it is for any other value,
            // -1 included.
            int config = bundle.getInt(NPStringFog.decode(""), -1);
            NetConfig.setMode(config);
            if (config == 2 || config == 3) {
                cn.jiguang.cache3.ReportSender.allowFlag = false;
            } else if (config == 0 || config == 1) {
                cn.jiguang.cache3.ReportSender.allowFlag = true;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Shared by dispatchCode code 4096 and onEvent case 9 for storing the app key through
     * AppInfoHelper.
     */
    public static void setExtraInfo(Context context, String appKey) {
        AppInfoHelper.setAppKey(context, appKey);
    }

    /**
     * Packs the string and the three ints into one Bundle under fixed keys and hands it to
     * DispatchHelper; onEvent case 72 is the caller.
     */
    public static void reportCounters(Context context, String parameter1,
                                      int mid, int shuoming, int roomid) {
        Bundle bundle = new Bundle();
        bundle.putString(NPStringFog.decode(""), parameter1);
        bundle.putInt(NPStringFog.decode(""), mid);
        bundle.putInt(NPStringFog.decode(""), shuoming);
        bundle.putInt(NPStringFog.decode(""), roomid);
        DispatchHelper.handleAction(context, NPStringFog.decode(""), bundle);
    }

    /**
     * Synchronous dispatch through CoreBootstrap; used by onEvent cases 10, 108, 117 and 129 and
     * by setPushState.
     */
    public static void sendEvent(Context ctx, String str, Bundle bundle) {
        CoreBootstrap.dispatchAction(ctx, str, bundle);
    }

    /**
     * Writes service into the caller's own bundle before dispatching it under the given action. A
     * null bundle is dropped without any dispatch or log.
     */
    public static void sendEventTo(Context context, String service, Bundle bundle, String action) {
        if (bundle != null) {
            bundle.putString(NPStringFog.decode(""), service);
            CoreBootstrap.dispatchAction(context, action, bundle);
        }
    }

    /**
     * Adds action and str to the bundle, changing the caller's object, and dispatches it under one
     * fixed action name. A null bundle is replaced with a new empty one, so the two tags are sent
     * even without extras.
     */
    public static void sendTaggedEvent(Context context, String action, String str, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode("") + str);
        bundle.putString(NPStringFog.decode(""), action);
        bundle.putString(NPStringFog.decode(""), str);
        CoreBootstrap.dispatchAction(context, NPStringFog.decode(""), bundle);
    }

    /**
     * Sends the push state as a one-key bundle; a failure is only logged to file and the call
     * still returns normally.
     */
    public static void setPushState(Context context, boolean enabled) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean(NPStringFog.decode(""), enabled);
            sendEvent(context, NPStringFog.decode(""), bundle);
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder();
            sb.append(NPStringFog.decode(""));
            sb.append(th);
            Logger2.warnFile(NPStringFog.decode(""), sb.toString());
        }
    }

    public static void handleEmptyEvent(Bundle bundle) {
    }

    /**
     * Static bridge into the private handleBroadcast, used by IntentTask with its enclosing
     * instance.
     */
    public static void forwardIntent(JCoreActionHandler that, Context context, Intent intent) {
        that.handleBroadcast(context, intent);
    }

    /**
     * Reorders nothing; the arguments go straight on to JLog.log. Case 18 of onEvent builds them
     * from its params.
     */
    private static void logEvent(String tag1, String mag, boolean log2, int msgId, String tag, Throwable th) {
        JLog.log(tag1, mag, log2, msgId, tag, th);
    }

    /**
     * Same forwarding scheme as queryDataShare, but in-process it returns the Bundle from
     * DispatchHelper itself instead of copying a string into a new one.
     */
    private Object fetchDataShare(Context context, String action, int code, Bundle bundle) throws RemoteException {
        boolean isCurrentProcess = ServiceHelper.isCurrentProcess(context);

        Bundle bundle1 = new Bundle();
        String processKey = NPStringFog.decode("");
        bundle1.putBoolean(processKey, isCurrentProcess);

        if (!isCurrentProcess) {
            String forwardedKey = NPStringFog.decode("");
            // A request already marked as forwarded gets only the process flag back, which stops
            // it from being forwarded again.
            if (bundle != null && bundle.getBoolean(forwardedKey)) {
                return bundle1;
            }

            IDataShare iDataShare = DataShare.getInstance(ServiceHelper.getProcessName(context));
            if (iDataShare != null) {
                Bundle bundle2 = new Bundle();
                bundle2.putInt(NPStringFog.decode(""), code);
                bundle2.putBoolean(forwardedKey, true);
                if (action != null) {
                    bundle2.putString(NPStringFog.decode(""), action);
                }
                return iDataShare.execute(NPStringFog.decode(""), "", bundle2);
            }
        } else {
            Object obj = DispatchHelper.handleAction(context, NPStringFog.decode(""), null);
            // The helper's Bundle replaces the local one, so the process flag has to be put back
            // onto it. Any non-Bundle result leaves only the flag.
            if (obj instanceof Bundle) {
                bundle1 = (Bundle) obj;
                bundle1.putBoolean(processKey, true);
            }
        }
        return bundle1;
    }

    /**
     * Dispatches a message bundle made of the topic and a second, fixed string value. Failures are
     * swallowed without a log.
     */
    private void sendMessage(Context context, String topic) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(NPStringFog.decode(""), topic);
            bundle.putString(NPStringFog.decode(""), "");
            Logger2.debug(NPStringFog.decode(""),
                    NPStringFog.decode("") + topic + NPStringFog.decode("") + bundle);
            CoreBootstrap.dispatchAction(context, NPStringFog.decode(""), bundle);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Uses the first element of the version pair when it is present and not blank; otherwise a
     * fixed fallback string is returned.
     */
    public static String getChannelId(Context context) {
        Pair versionInfo = AppInfoHelper.getVersionInfo(context);
        if (versionInfo != null && !StringUtil2.isBlank((String) versionInfo.first)) {
            return (String) versionInfo.first;
        }
        return NPStringFog.decode("");
    }

    /**
     * Wraps the event name in a one-key bundle and dispatches it under a fixed action; used by
     * case 0 of onEvent and by dispatchStateChange.
     */
    private static void notifyEvent(Context context, String event) {
        Bundle bundle = new Bundle();
        bundle.putString(NPStringFog.decode(""), event);
        CoreBootstrap.dispatchAction(context, NPStringFog.decode(""), bundle);
    }

    /**
     * Selects the path from a boolean in stateData. When it is true, the event goes to notifyEvent
     * and TaskScheduler.scheduleAfter is called with 8000; when it is false, the event goes to
     * sendStateEvent. A null stateData does nothing, and failures are only logged.
     */
    private static void dispatchStateChange(Context context, String event, Bundle stateData) {
        String tag = NPStringFog.decode("");
        if (stateData != null) {
            try {
                boolean isManaged = stateData.getBoolean(NPStringFog.decode(""));
                Logger2.debug(tag, NPStringFog.decode("") + isManaged);
                if (isManaged) {
                    notifyEvent(context, event);
                    TaskScheduler.getInstance().scheduleAfter(8000);
                } else {
                    sendStateEvent(context, event);
                }
            } catch (Throwable e) {
                Logger2.warn(tag, NPStringFog.decode("") + e.getMessage());
            }
        }
    }

    /**
     * Same shape as notifyEvent, but dispatched under a different fixed action; used by case 1 of
     * onEvent and by dispatchStateChange.
     */
    private static void sendStateEvent(Context context, String eventName) {
        Bundle b = new Bundle();
        b.putString(NPStringFog.decode(""), eventName);
        CoreBootstrap.dispatchAction(context, NPStringFog.decode(""), b);
    }

    /**
     * Rebuilds a connectivity-style intent from the active network and passes it to ActionManager,
     * then forwards the original extras to DispatchHelper and CoreBootstrap. Any failure stops the
     * steps that remain and is only logged.
     */
    private static void notifyNetworkState(Context context, String action, Bundle extras) {
        String tag = NPStringFog.decode("");

        try {
            if (extras != null) {
                Logger2.debug(tag, NPStringFog.decode("") + extras.getBoolean(NPStringFog.decode("")));
            }

            // The telephony cache is cleared before any listener sees the new network state, so
            // later lookups do not return old values.
            TelephonyUtil.clearCache();

            Intent intent = new Intent();
            intent.setAction(NPStringFog.decode(""));

            // With a null context, or with no active network, the intent is sent with no
            // NetworkInfo extra.
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(NPStringFog.decode(""));
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        intent.putExtra(NPStringFog.decode(""), networkInfo);
                        Logger2.debug(tag, NPStringFog.decode("") + networkInfo.isAvailable()
                                + NPStringFog.decode("") + networkInfo.getType());
                    }
                }
            }

            ActionManager.getInstance().handleMessage(context, action, intent);

            // The extras, possibly null, go to both dispatchers in this order, after ActionManager
            // has handled the intent.
            DispatchHelper.handleAction(context, NPStringFog.decode(""), extras);
            CoreBootstrap.dispatchAction(context, NPStringFog.decode(""), extras);

        } catch (Throwable e) {
            Logger2.warn(tag, NPStringFog.decode("") + e.getMessage());
        }
    }

    /**
     * Stores the push flag in both the instance field and SdkFacade.pushEnabled, then dispatches
     * it with cmd. Enabling sends int action 3, and disabling sets needsReinit and sends an empty
     * action. The value -1 for cmd comes from the Boolean path of case 66.
     */
    public void setEnabled(Context context, boolean push, int cmd) {

        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + push + NPStringFog.decode("") + cmd);

        this.enabled = push;
        SdkFacade.pushEnabled = push;

        Bundle bundle = new Bundle();
        bundle.putBoolean(NPStringFog.decode(""), enabled);
        // cmd travels next to the flag, so a receiver can tell the boolean path (-1) from the int
        // path of case 66.
        bundle.putInt("", cmd);
        CoreBootstrap.dispatchAction(context, NPStringFog.decode(""), bundle);

        if (enabled) {
            cn.jiguang.device.ActionSender.sendIntAction(context, 3);
        } else {
            needsReinit = true;
            cn.jiguang.device.ActionSender.sendEmpty(context);
        }
    }

    /**
     * Asynchronous counterpart of sendEvent, used by case 2 of onEvent.
     */
    public void postEvent(Context context, String str, Bundle bundle) {
        CoreBootstrap.dispatchAsync(context, str, bundle);
    }

    /**
     * Asks across processes for a boolean. If the answer bundle lacks the key, the answer is
     * whether SessionManager reports a started session. Any failure, including in that fallback,
     * gives false.
     */
    public boolean isFeatureEnabled(Context context) {
        String enabledKey = NPStringFog.decode("");
        try {
            Bundle bundle = ActionRouter.getInstance().invokeAcrossProcesses(
                    context, NPStringFog.decode(""), "", null, ServiceHelper.getProcessName(context));
            if (bundle != null && bundle.containsKey(enabledKey)) {
                return bundle.getBoolean(enabledKey);
            }
            return SessionManager.getInstance().isStarted();
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * Local action routing without catching; exceptions from ActionRouter reach the caller.
     */
    @Override
    public Bundle directHandle(Context context, String action, String service, Bundle extras) {
        return ActionRouter.getInstance().handleLocal(context, action, service, extras);
    }

    /**
     * Passes the call straight to DispatchHelper and returns its result unchanged.
     */
    @Override
    public Object onCommonMethod(Context context, String action, Object obj) {
        return DispatchHelper.handleAction(context, action, obj);
    }

    /**
     * Main numbered dispatcher. Each case checks the types of params itself, returns its own
     * result or null, and on failure stores the Throwable and breaks out to the warning log at the
     * end. Codes without a case, such as 13, 32 or 100, return null through default. Casts that
     * are not checked first fail with ClassCastException and take the same logging path.
     */
    @Override
    public Object onEvent(Context context, String action, int method, String data, Bundle extra, Object... params) {
        String logTag = NPStringFog.decode("");
        Throwable th = null;

        try {
            // From here on, context is whatever ContextHolder.attach returned; every case below
            // uses that value.
            context = ContextHolder.attach(context);
            Boolean ip = checkCodeAccess(method);
            // TRUE or null from the gate goes straight back to the caller, and only FALSE reaches
            // the switch. For example, code 5 while ReportSwitch is on returns null without
            // reading the reg id.
            if (ip == null || ip) {
                return ip;
            }
            switch (method) {
                case 0:
                    try {
                        notifyEvent(context, action);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 1:
                    try {
                        sendStateEvent(context, action);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 2:
                    try {
                        postEvent(context, data, extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 3:
                    try {
                        sendTaggedEvent(context, action, data, extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 4:
                    try {
                        return AnalyticsHelper.getLastSyncTime(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 5:
                    try {
                        return AnalyticsHelper.getRegId(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 6:
                    try {
                        return AnalyticsHelper.getFirstLaunchTime(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 7:
                    try {
                        return AnalyticsHelper.getChannel(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 8:
                    try {
                        return AnalyticsHelper.getAppVersion(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 9:
                    try {
                        setExtraInfo(context, data);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 10:
                    try {
                        sendEvent(context, data, extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 11:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof Runnable)) {
                            return null;
                        }
                        // The task name defaults to empty. It is replaced by data, or by the fixed
                        // fallback when data is one of excludedCountries, unless the action test
                        // below matches.
                        String name = "";
                        if (TextUtils.isEmpty(action) || !action.toLowerCase().equals("")) {
                            List<String> ux = Arrays.asList(excludedCountries);
                            name = !ux.contains(data) ? data : NPStringFog.decode("");
                        }
                        Runnable runnable = (Runnable) params[0];
                        // The Runnable is only queued, so its own failures do not come back
                        // through this call.
                        ExecutorManager.execute(name, runnable);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 12:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof Runnable)) {
                            return null;
                        }
                        // Here the default is a fixed name, and only a matching action switches it
                        // to the other name; the opposite of case 11.
                        String name2 = NPStringFog.decode("");
                        if (!TextUtils.isEmpty(action) && action.toLowerCase().equals("")) {
                            name2 = "";
                        }
                        Runnable runnable = (Runnable) params[0];
                        ExecutorManager.execute(name2, runnable);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 14:
                    try {
                        Object obj2 = null;
                        if (params != null && params.length > 0) {
                            // The first param is optional here; without one,
                            // ReportSender.reportEvent receives null.
                            obj2 = params[0];
                        }
                        cn.jiguang.cache3.ReportSender.reportEvent(context, action, obj2);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 15:
                    try {
                        // Needs at least two params; the second must be a ReportCallBack.
                        // params[0] is cast to JSONObject without a check, so a wrong type ends in
                        // the failure log.
                        if (params == null || params.length <= 1) {
                            return null;
                        }
                        Object obj = params[1];
                        if (!(obj instanceof ReportCallBack)) {
                            return null;
                        }
                        cn.jiguang.cache3.ReportSender.sendObject(context, (JSONObject) params[0], (ReportCallBack) obj);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 16:
                    try {
                        sendEventTo(context, action, extra, NPStringFog.decode(""));
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 17:
                    try {
                        sendEventTo(context, action, extra, NPStringFog.decode(""));
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 18:
                    try {
                        // Needs at least three params, read as msgId (Integer), a Boolean and a
                        // tag (String). The optional fourth is used only when it is a Throwable.
                        if (params == null || params.length <= 2) {
                            return null;
                        }
                        Throwable throwable = null;
                        if (params.length > 3) {
                            Object obj3 = params[3];
                            if (obj3 instanceof Throwable) {
                                throwable = (Throwable) obj3;
                            }
                        }
                        logEvent(action, data, (Boolean) params[1], (Integer) params[0], (String) params[2], throwable);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 19:
                    try {
                        if (params != null && params.length > 0 && (params[0] instanceof Long)) {
                            // A Long argument is converted from local time to server time; without
                            // one, the current server time is returned.
                            return ServerTime.toServerTime(context, ((Long) params[0]).longValue());
                        }
                        return ServerTime.getServerTime(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 20:
                    try {
                        return AnalyticsHelper.getDeviceInfo(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 21:
                    try {
                        return ServerTime.hasValidTimeData(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 22:
                    try {
                        PrefsStore.save(context, new ConfigEntry[]{
                                (ConfigEntry<String>) ((ConfigEntry) ConfigEntry.createCodeEntry()).setValue(data)});
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 23:
                    try {
                        // A failure here breaks to the log. After success, the country is also
                        // sent as a tagged event, and a failure while sending returns null without
                        // being logged.
                        JConstants.testCountry = data;
                    } catch (Throwable e) {
                        th = e;
                        break;
                    }
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(NPStringFog.decode(""), data);
                        sendTaggedEvent(context, NPStringFog.decode(""), NPStringFog.decode(""), bundle);
                        return null;
                    } catch (Throwable e) {
                        return null;
                    }

                case 24:
                    try {
                        // Only an Integer first param is accepted; it is sent as a tagged event.
                        if (params == null || params.length <= 0 || !(params[0] instanceof Integer)) {
                            return null;
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt(NPStringFog.decode(""), ((Integer) params[0]).intValue());
                        sendTaggedEvent(context, NPStringFog.decode(""), NPStringFog.decode(""), bundle2);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 25:
                    try {
                        return CoreBootstrap.versionCode;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 26:
                    try {
                        // Calls putBaseInfo only for a JSONObject plus a String or null. When
                        // params do not fit, no break follows, so control goes on into case 27 and
                        // treats params[0] as that case's Boolean.
                        if (params != null) {
                            if (params.length > 1 &&
                                    (params[0] instanceof JSONObject)) {
                                if (params[1] == null || params[1] instanceof String) {
                                    return AnalyticsHelper.putBaseInfo(context, (JSONObject) params[0], (String) params[1]);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        th = e;
                        break;
                    }
                    // falls through
                case 27:
                    try {
                        // Only a Boolean first param is accepted; it is wrapped and sent as a
                        // tagged event.
                        if (params == null || params.length <= 0 || !(params[0] instanceof Boolean)) {
                            return null;
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean(NPStringFog.decode(""), (Boolean) params[0]);
                        sendTaggedEvent(context, NPStringFog.decode(""), NPStringFog.decode(""), bundle1);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 28:
                    try {
                        // A Long first param is required; it goes out in a tagged event.
                        if (params == null || params.length <= 0 || !(params[0] instanceof Long)) {
                            return null;
                        }
                        Bundle bundle3 = new Bundle();
                        bundle3.putLong(NPStringFog.decode(""), ((Long) params[0]).longValue());
                        sendTaggedEvent(context, NPStringFog.decode(""), NPStringFog.decode(""), bundle3);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 29:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof Integer)) {
                            return null;
                        }
                        Bundle bundle4 = new Bundle();
                        bundle4.putInt(NPStringFog.decode(""), ((Integer) params[0]).intValue());
                        sendTaggedEvent(context, NPStringFog.decode(""), NPStringFog.decode(""), bundle4);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 30:
                    try {
                        if (params != null && params.length > 0 && (params[0] instanceof Integer)) {
                            // Only an Integer first param reaches dispatchCode, with extra as its
                            // bundle; its Bundle or null result is returned directly.
                            return dispatchCode(context, ((Integer) params[0]).intValue(), extra);
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 31:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof Intent)) {
                            return null;
                        }
                        Intent intent = (Intent) params[0];
                        // The intent is handled on an executor thread, and this call returns null
                        // before handling starts.
                        ExecutorManager.execute("", new IntentTask(context, intent, action));
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 34:
                    try {
                        return AnalyticsHelper.getPlatformInfo(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 35:
                    try {
                        if (params != null && params.length > 2
                                && params[0] instanceof Long
                                && params[1] instanceof String
                                && params[2] instanceof String) {
                            // Writes all four entries in one synchronous save. The current
                            // wall-clock time is stored next to the Long and the two strings, so
                            // the values carry the moment they were written.
                            PrefsStore.saveSync(context,
                                    ConfigEntry.createZeroLongChainEntry().setValue(Long.valueOf(((Long) params[0]).longValue())),
                                    (ConfigEntry<String>) ((ConfigEntry) ConfigEntry.createCachedNameString()).setValue((String) params[1]),
                                    (ConfigEntry<String>) ((ConfigEntry) ConfigEntry.createEnabledCachedNameEntry()).setValue((String) params[2]),
                                    ConfigEntry.createEnabledLongEntry().setValue(Long.valueOf(System.currentTimeMillis())));
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 36:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof String)) {
                            return null;
                        }
                        // A String first param is required; it is stored through
                        // DeviceIdManager.saveId.
                        DeviceIdManager.saveId(context, (String) params[0]);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 37:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof Long)) {
                            return null;
                        }
                        ServerTime.saveServerTime(context, ((Long) params[0]).longValue());
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 38:
                    try {
                        PrefsStore.clearPrefs(context, NPStringFog.decode(""));
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 39:
                    try {
                        cn.jiguang.cache3.ReportSender.report(context, params != null ? params[0] : null);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 40:
                    try {
                        if (params == null || params.length <= 1) {
                            return null;
                        }
                        // Expects Boolean, Long, Long and Integer in that order. A params array of
                        // only two elements passes the length check above but throws on index 2,
                        // which ends in the failure log.
                        if (!(params[0] instanceof Boolean) ||
                                !(params[1] instanceof Long) ||
                                !(params[2] instanceof Long) ||
                                !(params[3] instanceof Integer)) {
                            return null;
                        }
                        boolean booleanValue = ((Boolean) params[0]).booleanValue();
                        long longValue = ((Long) params[1]).longValue();
                        long longValue2 = ((Long) params[2]).longValue();
                        int intValue = ((Integer) params[3]).intValue();
                        // The last argument is always true on this path.
                        CoreBootstrap.sendReportWithInterval(context, booleanValue, longValue, longValue2, intValue, true);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 41:
                    try {
                        if (params == null || params.length <= 1 || !(params[0] instanceof String)) {
                            return null;
                        }
                        if (params[1] instanceof JSONObject) {
                            // Needs a String name and a JSONObject; the result of the save is
                            // returned as it is.
                            return FileUtils.saveJsonObject((String) params[0], (JSONObject) params[1]);
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 42:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof String)) {
                            return null;
                        }
                        // The first param is read as a file name, and the parsed object or the
                        // helper's result is returned.
                        return FileUtils.readJsonObject((String) params[0]);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 43:
                    try {
                        return AnalyticsHelper.getCachedCount();
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 46:
                    try {
                        return AnalyticsHelper.getLaunchCount(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 48:
                    try {
                        cn.jiguang.cache3.CacheFileManager.relocateFiles(context);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 49:
                    try {
                        // Always TRUE once the gate lets this code through.
                        return Boolean.TRUE;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 50:
                    try {
                        sendEventTo(context, action, extra, NPStringFog.decode(""));
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 51:
                    try {
                        if (params != null && params.length == 1) {
                            if (params[0] instanceof Integer) {
                                // Stores the value only when exactly one Integer param is given;
                                // any other shape is ignored without a log.
                                PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createNegativeIntEntry()
                                        .setValue(Integer.valueOf(((Integer) params[0]).intValue()))});
                                return null;
                            }
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 52:
                    try {
                        handleEmptyEvent(extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 53:
                    try {
                        return ClientsHelper.getInstance().isAvailable(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 54:
                    try {
                        if (params == null || params.length <= 2) {
                            return null;
                        }
                        // Three params read as String, Integer and Integer without type checks;
                        // they are packed and sent to DispatchHelper.
                        String message = (String) params[0];
                        int intValue2 = ((Integer) params[1]).intValue();
                        int intValue3 = ((Integer) params[2]).intValue();
                        Bundle bundle5 = new Bundle();
                        bundle5.putString(NPStringFog.decode(""), message);
                        bundle5.putInt(NPStringFog.decode(""), intValue2);
                        bundle5.putInt(NPStringFog.decode(""), intValue3);
                        DispatchHelper.handleAction(context, NPStringFog.decode(""), bundle5);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 55:
                    try {
                        // Runs the settings update described at applySettings; its own catch
                        // blocks mean it seldom reaches the failure log.
                        applySettings(context, extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 56:
                    try {
                        // data selects the PushSA call. The resume and pause calls are made only
                        // while JConstants.isInstrumentationHookFailed is true; kill-process
                        // always runs. The remaining sub-commands need a param of the right type,
                        // and a missing or mistyped one is skipped without a log.
                        if (NPStringFog.decode("").equals(data)) {
                            if (JConstants.isInstrumentationHookFailed) {
                                PushSA.getInstance().onResume(context);
                            }
                        } else if (NPStringFog.decode("").equals(data)) {
                            if (JConstants.isInstrumentationHookFailed) {
                                PushSA.getInstance().onPause(context);
                            }
                        } else if (NPStringFog.decode("").equals(data)) {
                            PushSA.getInstance().onKillProcess(context);
                        } else if (NPStringFog.decode("").equals(data)) {
                            if (params != null && params.length > 0 && (params[0] instanceof Boolean)) {
                                PushSA.getInstance().setStatEnable(((Boolean) params[0]).booleanValue());
                            }
                        } else if (NPStringFog.decode("").equals(data)) {
                            if (params != null && params.length > 0 && (params[0] instanceof Long)) {
                                PushSA.getInstance().setInterval(((Long) params[0]).longValue());
                            }
                        } else if (NPStringFog.decode("").equals(data)) {
                            if (params != null && params.length > 0 && (params[0] instanceof String)) {
                                PushSA.getInstance().onFragmentResume(context, (String) params[0]);
                            }
                        } else if (NPStringFog.decode("").equals(data) && params != null && params.length > 0 && (params[0] instanceof String)) {
                            PushSA.getInstance().onFragmentPause(context, (String) params[0]);
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 58:
                    try {
                        // Returns the AnalyticsHelper.shouldReport answer for this context as it
                        // is.
                        return AnalyticsHelper.shouldReport(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 59:
                    try {
                        sendEventTo(context, action, extra, NPStringFog.decode(""));
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 60:
                    try {
                        boolean roa = false;
                        String lfolly = "";
                        // Both params are optional. A missing or mistyped flag stays false, and a
                        // missing or mistyped string keeps the default value.
                        if (params != null && params.length > 0 && (params[0] instanceof Boolean)) {
                            roa = ((Boolean) params[0]).booleanValue();
                        }
                        if (params != null && params.length > 1 && (params[1] instanceof String)) {
                            lfolly = (String) params[1];
                        }
                        return JConstants.isAndroidQ(context, roa, lfolly);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 61:
                    try {
                        // Needs all eight params in the order the call expects; each is cast
                        // without a check.
                        if (params == null || params.length <= 7) {
                            return null;
                        }
                        cn.jiguang.cache3.ReportSender.handleResult(context, ((Integer) params[0]).intValue(), (JSONObject) params[1], (byte[]) params[2], ((Integer) params[3]).intValue(), (File) params[4], (Set) params[5], (ReportCallBack) params[6], (String) params[7]);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 62:
                    try {
                        if (params == null || params.length <= 0) {
                            return null;
                        }
                        // params[0] names the target class, and action and extra are delivered to
                        // it through ActionRouter.
                        String className = (String) params[0];
                        ActionRouter.getInstance().sendToClassName(context, className, action, extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 63:
                    try {
                        if (params == null || params.length <= 1) {
                            return null;
                        }
                        String className = (String) params[0];
                        String processName = (String) params[1];
                        // Like case 62, but the call runs in the process named by params[1] and
                        // its Bundle result is returned.
                        return ActionRouter.getInstance().invokeAcrossProcesses(context, className, action, extra, processName);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 64:
                    try {
                        if (params == null || params.length != 1) {
                            return null;
                        }
                        if (params[0] instanceof Integer) {
                            // Collection is refused while SdkSwitches reports stats as disabled.
                            if (!SdkSwitches.isStatEnabled(context)) {
                                Logger2.debug(logTag, "");
                                return null;
                            }
                            try {
                                FutureTask futureTask = new FutureTask<>(new DeviceInfoTask(context, (Integer) params[0]));
                                ExecutorManager.execute(NPStringFog.decode(""), futureTask);
                                // Waits at most 2 seconds for the collected map. On timeout, null
                                // is returned but the task is not cancelled and keeps running on
                                // the executor. Other failures of get reach the outer catch and
                                // the log.
                                return futureTask.get(2L, TimeUnit.SECONDS);
                            } catch (TimeoutException e) {
                                Logger2.debug(logTag, NPStringFog.decode(""));
                                return null;
                            }
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 65:
                    try {
                        if (params == null || params.length != 1) {
                            return null;
                        }
                        if (params[0] instanceof Integer) {
                            if (!SdkSwitches.isStatEnabled(context)) {
                                Logger2.warn(logTag, "");
                                return null;
                            }
                            // Fire-and-forget report. The Runnable reads params[0] and
                            // ContextHolder.get when it runs, not when it is queued.
                            ExecutorManager.execute(NPStringFog.decode(""), (Runnable) new Runnable() {

                                @Override
                                public void run() {
                                    DeviceInfoManager.getInstance().reportWithTag(ContextHolder.get(),
                                            ((Integer) params[0]).intValue(), NPStringFog.decode(""));
                                }
                            });
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 66:
                    try {
                        if (params == null || params.length <= 0) {
                            return null;
                        }
                        // With SDK_VERSION_INT at 250 or more, params[0] must be an Integer:
                        // nonzero means enabled and the value itself becomes cmd. Below 250 it
                        // must be a Boolean and cmd is -1. For example, version 260 with 0 gives
                        // setEnabled(false, 0).
                        if (JConstants.SDK_VERSION_INT >= 250 || !(params[0] instanceof Boolean)) {
                            if (JConstants.SDK_VERSION_INT >= 250) {
                                if (!(params[0] instanceof Integer)) {
                                    Logger2.debug(logTag, "");
                                    return null;
                                }
                                int intValue4 = ((Integer) params[0]).intValue();
                                Logger2.debug(logTag, NPStringFog.decode("") + intValue4);
                                setEnabled(context, intValue4 != 0, intValue4);
                            } else {
                                Logger2.debug(logTag, "");
                                return null;
                            }
                        } else {
                            boolean booleanValue2 = ((Boolean) params[0]).booleanValue();
                            Logger2.debug(logTag, NPStringFog.decode("") + booleanValue2);
                            setEnabled(context, booleanValue2, -1);
                        }
                        // enabled was just set by setEnabled. When on, a report is sent and, if a
                        // session is started, a tagged event with int 1 follows. When off,
                        // ReportSender report and reportEvent run only for a started session.
                        if (enabled) {
                            CoreBootstrap.sendReport(context, true, 0L);
                            if (SessionManager.getInstance().isStarted()) {
                                Bundle bundle6 = new Bundle();
                                bundle6.putInt(NPStringFog.decode(""), 1);
                                sendTaggedEvent(context, NPStringFog.decode(""), NPStringFog.decode(""), bundle6);
                            }
                            return null;
                        }
                        if (SessionManager.getInstance().isStarted()) {
                            cn.jiguang.cache3.ReportSender.report(context, (Object) null);
                            cn.jiguang.cache3.ReportSender.reportEvent(context, action, null);
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 67:
                    try {
                        // Boxes the cross-process answer from isFeatureEnabled; that method
                        // already catches its own failures and answers false.
                        return Boolean.valueOf(isFeatureEnabled(context));
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 68:
                    try {
                        // Goes back into onEvent with code 94 through fetchJsonConfig.
                        return fetchJsonConfig(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 69:
                    try {
                        if (params == null || params.length != 1) {
                            return null;
                        }
                        if (params[0] instanceof Integer) {
                            if (!SdkSwitches.isStatEnabled(context)) {
                                Logger2.warn(logTag, "");
                                return null;
                            }
                            // Same pattern as case 65 but without the extra tag argument; the call
                            // returns before the report runs.
                            ExecutorManager.execute(NPStringFog.decode(""), (Runnable) new Runnable() {

                                @Override
                                public void run() {
                                    DeviceInfoManager.getInstance().report(ContextHolder.get(),
                                            ((Integer) params[0]).intValue());
                                }
                            });
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 70:
                    try {
                        CrashHandler.getInstance().enable(context);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 71:
                    try {
                        CrashHandler.getInstance().disable(context);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 72:
                    try {
                        // Requires exactly four params. The first three are type-checked, and
                        // params[3] is cast to Integer without a check.
                        if (params == null || params.length != 4) {
                            return null;
                        }
                        if (params[0] instanceof String) {
                            if (!(params[1] instanceof Integer) ||
                                    !(params[2] instanceof Integer)) {
                                return null;
                            }
                            reportCounters(context, (String) params[0], ((Integer) params[1]).intValue(), ((Integer) params[2]).intValue(), ((Integer) params[3]).intValue());
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 73:
                    try {
                        // Sends the Boolean as a tagged event when present, then goes on into case
                        // 74 with no break, so extra is also forwarded to DispatchHelper.
                        if (params != null && params.length > 0 && (params[0] instanceof Boolean)) {
                            Bundle bundle7 = new Bundle();
                            bundle7.putBoolean(NPStringFog.decode(""), ((Boolean) params[0]).booleanValue());
                            sendTaggedEvent(context, NPStringFog.decode(""), NPStringFog.decode(""), bundle7);
                        }
                    } catch (Throwable e) {
                        th = e;
                        break;
                    }
                    // falls through
                case 74:
                    try {
                        // A null extra skips the forward, but the call still returns null
                        // normally.
                        if (extra != null) {
                            DispatchHelper.handleAction(context, "", extra);
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 75:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof Runnable)) {
                            return null;
                        }
                        // Cases 75 to 78 differ only in the executor name the Runnable is queued
                        // under.
                        ExecutorManager.execute("", (Runnable) params[0]);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 76:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof Runnable)) {
                            return null;
                        }
                        ExecutorManager.execute(NPStringFog.decode(""), (Runnable) params[0]);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 77:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof Runnable)) {
                            return null;
                        }
                        ExecutorManager.execute(NPStringFog.decode(""), (Runnable) params[0]);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 78:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof Runnable)) {
                            return null;
                        }
                        ExecutorManager.execute(NPStringFog.decode(""), (Runnable) params[0]);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 79:
                    try {
                        if (params != null && params.length > 1) {
                            if (params[0] instanceof String) {
                                if (!(params[1] instanceof String)) {
                                    return null;
                                }
                                // Appends the second string to the private file named by the first
                                // and returns the helper's result.
                                return FileUtils.appendToPrivateFile((String) params[0], (String) params[1]);
                            }
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 80:
                    try {
                        notifyNetworkState(context, action, extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 81:
                    try {
                        dispatchStateChange(context, action, extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 82:
                    // Reached only when the gate answered FALSE for 82, so the caller gets FALSE
                    // from the gate or from here.
                    return Boolean.FALSE;
                case 83:
                    try {
                        if (params == null || params.length <= 1) {
                            return null;
                        }
                        if (!(params[0] instanceof Runnable) || !(params[1] instanceof Integer)) {
                            return null;
                        }
                        // The Integer goes to ExecutorManager.execute as its third argument.
                        ExecutorManager.execute(NPStringFog.decode(""), (Runnable) params[0], ((Integer) params[1]).intValue());
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 84:
                case 85:
                    return NPStringFog.decode("");
                case 86:
                    try {
                        return DeviceInfoCollector.buildDeviceInfo(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 88:
                    try {
                        // Runs only when SDK_VERSION_INT is above 284; params[0] is cast to String
                        // and dispatched with event id 20002.
                        if (params == null || params.length <= 0 || JConstants.SDK_VERSION_INT <= 284) {
                            return null;
                        }
                        ActionDispatcher.getInstance().dispatchEvent(context, 20002, 0, (String) params[0]);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 89:
                case 90:
                    // No local try here, so a failure in ActionSender.dispatch goes to the outer
                    // catch and the same log.
                    return ActionSender.dispatch(context, data, extra);
                case 91:
                    try {
                        // The method code (91) is passed on as the code field of a forwarded
                        // request.
                        return fetchDataShare(context, action, method, extra);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 92:
                    try {
                        return CoreBootstrap.versionName;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 93:
                    try {
                        if (params == null || params.length < 2) {
                            return null;
                        }
                        if (!(params[0] instanceof Thread)) {
                            return null;
                        }
                        if (!(params[1] instanceof Throwable)) {
                            return null;
                        }
                        // Needs a Thread and a Throwable in that order before handing them to
                        // CrashReporter.
                        CrashReporter.getInstance().handleException((Thread) params[0], (Throwable) params[1]);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;


                case 94:
                    try {
                        // Also the path used by fetchJsonConfig.
                        return queryDataShare(context, action, method, extra);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 95:
                    try {
                        return cn.jiguang.device2.DeviceInfo.getInstance().isWifiProxy(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 96:
                    try {
                        if (params == null || params.length <= 0 || !(params[0] instanceof Boolean)) {
                            return null;
                        }
                        boolean useCommonCacheFlog = ((Boolean) params[0]).booleanValue();
                        Logger2.debugFile(logTag, NPStringFog.decode("") + useCommonCacheFlog);
                        // The flag is stored through SdkSwitches.setStates first and then
                        // broadcast through setPushState, so anything that reacts to the event
                        // already sees the new state.
                        cn.jiguang.device2.SdkSwitches.setStates(useCommonCacheFlog, true);
                        setPushState(context, useCommonCacheFlog);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 97:
                    try {
                        // The empty list is handed to DispatchHelper to fill, and the same list
                        // object is returned, possibly still empty.
                        List<String> ULines = new ArrayList<>();
                        DispatchHelper.handleAction(context, NPStringFog.decode(""), ULines);
                        return ULines;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 98:
                    try {
                        return SdkSwitches.isEnabled();
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 99:
                    try {
                        // The whole varargs array goes to queryPackageInfo, so a package name and
                        // flags can be given in either of the shapes it reads.
                        return queryPackageInfo(context, params);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 101:
                    try {
                        return DeviceInfoJson.buildDeviceInfo(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 102:
                    try {
                        return DeviceIdManager.idSource;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 103:
                    try {
                        if (params != null && params.length > 0) {
                        }
                        return NPStringFog.decode("");
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 105:
                    try {
                        // extra may be null; sendTaggedEvent then creates an empty bundle for the
                        // tags.
                        sendTaggedEvent(context, NPStringFog.decode(""), NPStringFog.decode(""), extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 106:
                    try {
                        cn.jiguang.cache4.EventCache.getInstance().cacheBundle(context, extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 107:
                    try {
                        cn.jiguang.devicedata.ReportRecord record = new cn.jiguang.devicedata.ReportRecord();
                        return record.readCache(context);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 108:
                    try {
                        // A null extra is refused before dispatching.
                        if (extra == null) {
                            return null;
                        }
                        sendEvent(context, NPStringFog.decode(""), extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 109:
                    try {
                        if (params != null && params.length > 0 && (params[0] instanceof Boolean)) {
                            boolean sdkFlag = ((Boolean) params[0]).booleanValue();
                            SdkSwitches.setSdkState(context, sdkFlag);
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 110:
                    try {
                        // Stops the services when reporting is off, then goes on into case 115
                        // with no break, so the stat flag from params is applied too.
                        if (!SdkSwitches.isReportEnabled(context)) {
                            CoreBootstrap.stopServices(context);
                        }
                    } catch (Throwable e) {
                        th = e;
                        break;
                    }
                    // falls through
                case 115:
                    try {
                        if (params != null && params.length > 0 && (params[0] instanceof Boolean)) {
                            SdkSwitches.setStatEnabled(context, ((Boolean) params[0]).booleanValue());
                        }
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 111:
                    try {
                        // Failures here are logged with their own message and return null; th is
                        // set only if that logging also fails.
                        cn.jiguang.control.ActionCache.getInstance().updateIds(context, action, extra);
                        return null;
                    } catch (Throwable e) {
                        try {
                            StringBuilder sb = new StringBuilder();
                            sb.append(NPStringFog.decode(""));
                            sb.append(e);
                            Logger2.warn(logTag, sb.toString());
                            return null;
                        } catch (Throwable e2) {
                            th = e2;
                        }
                    }
                    break;

                case 112:
                    try {
                        ActionDispatcher.getInstance().dispatchEvent(context, 35, 0, NPStringFog.decode(""));
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 116:
                    try {
                        // A null extra throws here and ends in the failure log; a missing int key
                        // reads as 0.
                        int featureId = extra.getInt(NPStringFog.decode(""));
                        boolean flag = extra.containsKey("") ? extra.getBoolean("") : false;
                        return FeatureManager.getInstance().query(featureId, flag);
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 117:
                    try {
                        sendEvent(context, NPStringFog.decode(""), extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 118: {
                    try {
                        // Queues a device info refresh with argument 1 and returns null at once.
                        ExecutorManager.execute(NPStringFog.decode(""), (Runnable) new Runnable() {

                            @Override
                            public void run() {

                                DeviceInfoManager.getInstance().refresh(ContextHolder.get(), 1);

                            }

                        });

                        return null;
                    } catch (Throwable e) {

                        th = e;

                    }

                    break;

                }

                case 119: {

                    try {

                        // A Boolean first param is required; without one, nothing changes.
                        if (params != null && params.length > 0 && (params[0] instanceof Boolean)) {

                            boolean sdkstatus = ((Boolean) params[0]).booleanValue();

                            SdkSwitches.setPushEnabled(context, sdkstatus);

                            return null;

                        }

                        return null;

                    } catch (Throwable e) {

                        th = e;

                    }

                    break;

                }

                case 120: {

                    try {

                        // Same shape as case 119, but the flag goes to SdkSwitches.setSdkEnabled.
                        if (params != null && params.length > 0 && (params[0] instanceof Boolean)) {

                            boolean sdkstatus = ((Boolean) params[0]).booleanValue();

                            SdkSwitches.setSdkEnabled(context, sdkstatus);

                            return null;

                        }

                        return null;

                    } catch (Throwable e) {

                        th = e;

                    }

                    break;

                }

                case 121:


                    try {

                        return cn.jiguang.device2.SdkSwitches.isCachedEnabled(context);

                    } catch (Throwable e) {

                        th = e;

                    }

                    break;

                case 122:

                    try {

                        // Records the traffic values carried in extra.
                        cn.jiguang.report2.TrafficManager.getInstance().recordFromBundle(extra);

                        return null;
                    } catch (Throwable e) {

                        th = e;
                    }

                    break;

                case 123:

                    try {

                        return cn.jiguang.report2.TrafficManager.getInstance().isWithinTotalLimit(context);

                    } catch (Throwable e) {

                        th = e;

                    }

                    break;

                case 124:

                    try {

                        // The getInstance result is not kept; the answer comes from the static
                        // method.
                        ClientsHelper.getInstance();

                        return ClientsHelper.isOnlyClientOne();

                    } catch (Throwable e) {

                        th = e;

                    }

                    break;

                case 125:

                    try {

                        return cn.jiguang.device2.SdkSwitches.isReportEnabled(context);

                    } catch (Throwable e) {

                        th = e;
                    }

                    break;

                case 126:

                    try {
                        // Always TRUE once the gate lets this code through.
                        return Boolean.TRUE;
                    } catch (Throwable e) {

                        th = e;

                    }

                    break;

                case 127:

                    try {

                        ClientsHelper.getInstance();
                        return ClientsHelper.isOnlyClient2048();

                    } catch (Throwable e) {

                        th = e;
                    }

                    break;

                case 128:
                    try {

                        // data is used as the topic of the dispatched message; sendMessage
                        // swallows its own failures.
                        sendMessage(context, data);

                        return null;

                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                case 129:
                    try {
                        sendEvent(context, NPStringFog.decode(""), extra);
                        return null;
                    } catch (Throwable e) {
                        th = e;
                    }
                    break;

                default:
                    return null;
            }
        } catch (Throwable e) {
            th = e;
        }
        // Reached only by break, after a case's catch has stored the failure in th, or after the
        // outer catch; the warning is logged and null is returned.
        Logger2.warn(logTag, NPStringFog.decode("") + th);
        return null;
    }

    /**
     * An inner class, so each task keeps a reference to the handler that created it; that handler
     * is what forwardIntent uses for handleBroadcast. Created by case 31 of onEvent with the
     * action as tag2.
     */
    public class IntentTask extends ExceptionSafeTask {
        private String tag2;
        private Intent intent;
        private Context context;

        public IntentTask(Context context, Intent intent, String tag2) {
            this.context = context;
            this.tag2 = tag2;
            this.intent = intent;
            // Sets the tag field inherited from ExceptionSafeTask; the constructor's own tag2 is
            // kept in a separate field.
            this.tag = NPStringFog.decode("");
        }

        @Override
        public void doWork() {
            try {
                ActionManager.getInstance().handleMessage(context, tag2, intent);
                forwardIntent(JCoreActionHandler.this, context, intent);
            } catch (Throwable e) {
                String str = NPStringFog.decode("") + e.getMessage();
                Logger2.error(NPStringFog.decode(""), str);
            }
        }

    }

    /**
     * Callable run inside a FutureTask by case 64 of onEvent, so the device info map can be
     * collected with a two-second wait limit.
     */
    public static class DeviceInfoTask implements Callable {
        private Context context;
        private Integer requestCode;

        public DeviceInfoTask(Context context, Integer requestCode) {
            this.context = context;
            this.requestCode = requestCode;
        }

        public Map<String, String> collectInfo() {
            return DeviceInfoManager.collectInfo(context, requestCode);
        }

        @Override
        public Object call() {
            // Returns the map from DeviceInfoManager.collectInfo for the stored context and
            // request code.
            return collectInfo();
        }
    }
}
