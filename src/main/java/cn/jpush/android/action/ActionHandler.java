/*
 * Routes action strings, server responses, notification intents and activity lifecycle events from
 * the host SDK into the push subsystems: notification utilities, cached configuration, the
 * location manager, third-party push managers and the pending-request helpers. Each handleAction
 * call first passes through checkSupported, which caches one environment check and captures the
 * application context used when a caller passes a null context. It then counts the action for
 * statistics and matches it against a long chain of string comparisons, and most branches read
 * their inputs from a Bundle extra. Server replies arrive through the response action and are
 * split by command number in handleResponse, while dispatchTimeout reports timeouts for the same
 * request ids. Nearly every path catches Throwable and returns null, so failures show up only in
 * the log.
 */
package cn.jpush.android.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.internal.JConstants;
import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.PushCache;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.dispatch.CallbackManager;
import cn.jpush.android.dispatch.PendingRequestManager;
import cn.jpush.android.dispatch.PushActionHelper;
import cn.jpush.android.dispatch.PushStatusHelper;
import cn.jpush.android.dispatch2.PushDispatcher;
import cn.jpush.android.dispatch3.ActionManager2;
import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.MessageReceiverHelper;
import cn.jpush.android.helper.PropertyRequestHelper;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.local.JPushAction;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.local.JPushResponse;
import cn.jpush.android.local.ProxyActivityAction;
import cn.jpush.android.location.LocationManager2;
import cn.jpush.android.location2.JsonResponse;
import cn.jpush.android.location2.StatusResponse;
import cn.jpush.android.message.MessageProcessor;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.notification.NotificationCancelStore;
import cn.jpush.android.notification.NotificationLimits;
import cn.jpush.android.notification.NotificationRestorer;
import cn.jpush.android.notification.NotificationUtils;
import cn.jpush.android.z.c;
import cn.jpush.android.z.a;
import cn.jpush.android.z.e;
import cn.jpush.android.notifycache.NotificationScheduler;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.apistat.ApiStatistics;
import cn.jpush.android.thirdpush.ThirdPushManager;
import cn.jpush.android.thirdpush.ThirdPushRegistry;
import cn.jpush.android.timer.ActivityTracker;
import cn.jpush.android.ui.PopWinActivityAction;
import cn.jpush.android.ui.PushActivityAction;
import cn.jpush.android.ups.UPSPushHelper;
import cn.jpush.android.util.AppEnvUtils;
import cn.jpush.android.util.NotificationIntentHandler;
import cn.jpush.android.version.SdkVersion;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * JPush 动作处理入口
 */
public class ActionHandler extends JPushAction {

    /**
     * Cached result of the environment check; null means not checked yet. Once it is set it is
     * never recomputed for the life of this instance.
     */
    private Boolean supported;
    /**
     * One-shot flag for initSdk: null until the first call, then true for good, even if a later
     * init step throws.
     */
    private Boolean initDone;
    /**
     * Application context captured on the first checkSupported call that has a context;
     * handleAction falls back to it when its own context argument is null.
     */
    private Context appContext;
    /**
     * Per-instance tracker that receives the lifecycle events forwarded by onActivityLifeCallback.
     */
    private ActivityTracker activityTracker;

    public ActionHandler() {
        activityTracker = new ActivityTracker();
    }

    /**
     * 检查是否支持处理动作，结果会被缓存
     */
    private boolean checkSupported(Context context) {
        // Reuses the first computed answer, so later calls cost nothing and ignore whatever
        // context they pass.
        if (supported != null) {
            return supported;
        }
        // A null context returns false without caching anything, so a later call that does have a
        // context still runs the real check.
        if (context == null) {
            Logger.ww(NPStringFog.decode(""), "");
            return false;
        }
        // The application context is stored whatever the check returns, but handleAction never
        // uses it when the check fails.
        appContext = context.getApplicationContext();
        supported = AppEnvUtils.checkPushSetup(context);
        return supported;
    }

    /**
     * 初始化 SDK，只执行一次
     */
    private void initSdk(Context context) {
        Logger.d("", NPStringFog.decode(""));
        try {
            // initDone is set before any work is done, so an exception in a later step is
            // swallowed by the catch and init is never retried.
            if (initDone != null) {
                return;
            }
            initDone = true;

            // Dynamic update runs only when the support flag is on and the core SDK version number
            // is at least 220.
            if (JPushConstants.SUPPORT_DY && JConstants.SDK_VERSION_INT >= 220) {
                JCoreHelper.updateDy(context, 2);
            }

            NotificationUtils.checkNotificationSettings(context, 0, true);
            NotificationIntentHandler.getInstance().init(context);
            // Optional module init by reflection; if it fails, the rest of initSdk still runs.
            invokeInitMethod(context);

            Logger.d("", NPStringFog.decode(""));

            // isThird is 0 when SDK_NAME is empty and 2 otherwise; isDY is 1 only for core
            // versions of 220 or more.
            int isThird = 2;
            if (TextUtils.isEmpty(JPushConstants.SDK_NAME)) {
                isThird = 0;
            }
            int isDY = 1;
            if (JConstants.SDK_VERSION_INT < 220) {
                isDY = 0;
            }

            // dyType takes isDY only when the two version codes match, otherwise it stays 2.
            // Example: non-empty name, core 210 and equal codes give isThird 2 and dyType 0;
            // unequal codes give dyType 2 whatever the core version.
            int dyType = 2;
            if (SdkVersion.VERSION_CODE == JPushConstants.SDK_VERSION_CODE) {
                dyType = isDY;
            }

            Logger.d("", NPStringFog.decode("") + isThird + NPStringFog.decode("") + dyType);

            // Restores notifications with a null second argument before the SDK type is reported.
            NotificationRestorer.getInstance().restore(context, null);

            JCoreHelper.reportSdkType(context, NPStringFog.decode(""), isThird, dyType, SdkVersion.VERSION_CODE);

            // Location collection starts here only if background location is allowed; otherwise it
            // waits for a later foreground or preference action.
            if (JPushConstants.canGetLbsInBackGround(context)) {
                LocationManager2.getInstance(context).start();
            }

            // PushCache is initialised before the push status sync that follows it.
            PushCache.getInstance().init(context);

            PushStatusHelper.syncPushStatus(context);
        } catch (Throwable e) {
        }
    }

    /**
     * 通过反射调用可选模块的初始化方法
     */
    private void invokeInitMethod(Context context) {
        try {
            // The target must be a static method taking one Context, since invoke gets a null
            // receiver. A missing class or method, or an exception from the call, is swallowed,
            // which keeps the module optional.
            Class.forName(NPStringFog.decode(""))
                    .getDeclaredMethod("", Context.class).invoke(null, context);
        } catch (Throwable e) {
        }
    }

    /**
     * Reads a body laid out as an 8-byte long, a 2-byte signed length, then that many bytes
     * decoded with a named charset, and parses that text as JSON. Example: 8 id bytes, then 0x00
     * 0x05, then five text bytes give a five-byte string. Any bytes after that are ignored.
     */
    private static JSONObject parseJsonBody(ByteBuffer bodyBuf) {
        String TAG = NPStringFog.decode("");
        try {
            // Wrapping the backing array makes reads start at index 0 whatever the buffer's
            // current position is. A buffer without an accessible array throws here, and the catch
            // turns that into null.
            ByteBuffer byteBuffer = ByteBuffer.wrap(bodyBuf.array());
            // The long is read only to move past it to the length field.
            long msgId = byteBuffer.getLong();
            short len = byteBuffer.getShort();
            // A negative length or one longer than the remaining bytes throws; the method logs it
            // and returns null.
            byte[] extBytes = new byte[len];
            byteBuffer.get(extBytes);
            String extStr = new String(extBytes, NPStringFog.decode(""));
            Logger.d(TAG, NPStringFog.decode("") + extStr);

            return new JSONObject(extStr);
        } catch (Exception e) {
            Logger.w(TAG, NPStringFog.decode("") + e.getMessage());
        }
        return null;
    }

    /**
     * Completes a timed-out request, picking the receiver by command number. Commands 10, 28, 29
     * and 38 remove the pending request type by rid and send TIMEOUT through the shared result
     * path; 27, 37 and 26 go to their own helpers. Any other value, including the -1 default, does
     * nothing.
     */
    private static void dispatchTimeout(Context context, int cmd, long rid) {
        switch (cmd) {
            case 10:
            case 28:
            case 29:
            case 38:
                PushActionHelper.sendResult(context,
                        PendingRequestManager.getInstance().removeType(rid), JPushInterface.ErrorCode.TIMEOUT, rid);
                break;

            case 27:
                ThirdPushRegistry.getInstance().onRegisterTimeout(context, rid);
                break;

            case 37:
                LocationManager2.getInstance(context).requestLocation(rid, JPushInterface.ErrorCode.TIMEOUT, null);
                break;
            case 26:
                PropertyRequestHelper.getInstance().onResult(context, rid, JPushInterface.ErrorCode.TIMEOUT);
                break;

        }
    }

    /**
     * Cancels the notifications named in a list of message ids taken from a nested JSON object,
     * then saves every non-empty id as handled. A missing nested object throws JSONException, so
     * nothing is cancelled or saved and only a warning is logged.
     */
    private static void handleMessageIds(Context context, final JSONObject cmd) {
        String TAG = NPStringFog.decode("");
        try {
            JSONObject msgObject = cmd.getJSONObject("");
            String msgIds = msgObject.optString(NPStringFog.decode(""));
            if (TextUtils.isEmpty(msgIds)) {
                return;
            }

            Logger.d(TAG, NPStringFog.decode("") + msgIds);

            // Empty pieces left by the split are skipped, and every remaining id ends up in
            // cancels whichever of the three branches it takes.
            String[] msgids = msgIds.split(NPStringFog.decode(""));
            List<String> cancels = new LinkedList<>();

            for (String msgId : msgids) {
                if (TextUtils.isEmpty(msgId)) {
                    continue;
                }

                // Ids recorded as shown are mapped to a notification id (0 if parsing falls back
                // to its default), cancelled only if that notification is still active, and
                // reported as event 1068.
                boolean shown = NotificationCancelStore.isShown(context, msgId);
                String logPrefix = NPStringFog.decode("");
                if (shown) {
                    int notiId = NotificationUtils.parseNotificationId(msgId, 0);
                    Logger.d(TAG, logPrefix + msgId + NPStringFog.decode("") + notiId);
                    if (NotificationUtils.isNotificationActive(context, notiId)) {
                        NotificationUtils.cancelNotificationById(context, notiId);

                        String es = msgId;

                        // When the split gives exactly two entries, the second entry is reported
                        // for both ids; any other count reports each id itself.
                        if (msgids.length == 2) {
                            es = msgids[1];
                        }
                        StatsReporter.reportMessageEvent(es, 1068L, context);
                    }

                    cancels.add(msgId);
                    continue;
                }

                // Ids that consumeCancel does not accept go to the third-party manager, which
                // returns -1 when nothing was cleared; only other results are reported as event
                // 1069. Ids it accepts are only logged.
                if (!NotificationCancelStore.consumeCancel(context, msgId, null)) {
                    byte id = ThirdPushManager.getInstance().clearNotification(context, msgId);
                    Logger.d(TAG, logPrefix + msgId + NPStringFog.decode("") + (int) id);
                    if (id != -1) {
                        StatsReporter.reportThirdEvent(msgId, NPStringFog.decode(""), id, 1069L, context);
                    }

                    cancels.add(msgId);
                    continue;
                }

                Logger.d(TAG, NPStringFog.decode(""));
                cancels.add(msgId);
            }
            // Receives the raw, unsplit id string rather than the parsed list.
            ActionManager2.getInstance().setActionId(context, msgIds);
            NotificationCancelStore.saveCancelList(context, cancels);
        } catch (Throwable e) {
            Logger.w(TAG, NPStringFog.decode("") + e);
        }
    }

    /**
     * Applies a new notification cache size from the bundle. Example: current limit 10 and new
     * size 7 cancel 10 - 7 = 3 notifications and store 7; a new size of 10 or more cancels
     * nothing. A missing key reads as 0, which cancels curLimit notifications and stores 0.
     */
    private static void handleCacheLimit(Context context, Bundle bundle) {
        String TAG = NPStringFog.decode("");
        if (bundle == null) {
            Logger.w(TAG, NPStringFog.decode(""));
            return;
        }

        int cacheSize = bundle.getInt(NPStringFog.decode(""));
        Logger.dd(TAG, NPStringFog.decode("") + cacheSize);

        int curLimit = NotificationLimits.getCacheLimit();
        Logger.v(TAG, NPStringFog.decode("") + curLimit);

        if (cacheSize < curLimit) {
            int delOldCache = curLimit - cacheSize;
            Logger.v(TAG, NPStringFog.decode("") + delOldCache);
            NotificationUtils.cancelNotifications(context, delOldCache);
        }

        // The new size is stored in every non-null case, including sizes above the current limit.
        CacheConfig.setNotificationLimit(context, cacheSize);
    }

    private static void handleAlias(Context context, Bundle bundle) {
        String TAG = NPStringFog.decode("");
        if (bundle == null) {
            Logger.w(TAG, NPStringFog.decode(""));
            return;
        }
        // A missing key gives null, which is stored as is.
        String alias = bundle.getString(NPStringFog.decode(""));
        Logger.dd(TAG, NPStringFog.decode("") + alias);
        CacheConfig.setAlias(context, alias);
    }

    /**
     * Validates a registration id against a pattern built from a head and three repeated parts,
     * and stores it only when it matches and differs from the cached id.
     */
    private static void handleRegistrationId(Context context, Bundle bundle) {
        String TAG = NPStringFog.decode("");
        if (bundle == null) {
            Logger.w(TAG, NPStringFog.decode(""));
            return;
        }

        // The registration flag is set before validation, so it stays true even when the id is
        // rejected.
        CacheConfig.setRegistrationFlag(context, true);

        String jrd = bundle.getString(NPStringFog.decode(""));
        String head = NPStringFog.decode("");
        String part = NPStringFog.decode("");
        Pattern pattern = Pattern.compile(head + part + NPStringFog.decode("") + part + NPStringFog.decode("") + part
                + NPStringFog.decode(""));
        // A bundle without the id string makes matcher throw; handleAction's outer catch logs it,
        // and the flag set above remains.
        Matcher matcher = pattern.matcher(jrd);
        if (matcher.matches()) {
            String curRegId = CacheConfig.getRegistrationId(context);
            // An id equal to the cached one returns early with no write.
            if (null != curRegId && jrd.equals(curRegId)) {
                Logger.dd(TAG, NPStringFog.decode("") + curRegId);
                return;
            }

            Logger.dd(TAG, NPStringFog.decode("") + jrd);
            CacheConfig.setRegistrationId(context, jrd);

        } else {
            // An id that does not match is only logged; the cached id is left unchanged.
            Logger.ee(TAG, NPStringFog.decode("") + jrd);
        }
    }

    @Override
    public Object beforLogin(Context context, String sdkverType, int sdkVerCode, String userkey) {

        // Called before the null check so that appContext and the support flag get primed; the
        // result is not used here.
        checkSupported(context);
        String tag = NPStringFog.decode("");
        if (context == null) {
            Logger.e(tag, NPStringFog.decode(""));
            return null;
        }

        if (TextUtils.isEmpty(userkey)) {
            Logger.e(tag, NPStringFog.decode(""));
            return null;
        }

        // Only two user keys produce a value: the first needs sdkVerCode of 16 or more, the second
        // has no version rule. Every other key, or a lower version, gives null.
        if (NPStringFog.decode("").equals(userkey)) {
            if (sdkVerCode >= 16) {
                return ThirdPushManager.getInstance().getPushStatus(context);
            }
        } else if (NPStringFog.decode("").equals(userkey)) {
            return ThirdPushManager.getInstance().getRegId(context);
        }

        return null;
    }

    @Override
    public ProxyActivityAction getPopWinActivity(Context context) {
        // A new proxy action object is created on each call.
        return new PopWinActivityAction();
    }

    @Override
    public ProxyActivityAction getPushActivity(Context context) {
        return new PushActivityAction();
    }

    @Override
    public String getSdkVersion(String sdkVersionID) {
        // Returns the build's version name whatever ID is passed.
        return SdkVersion.VERSION_NAME;
    }

    @Override
    public Object handleAction(Context context, String action, Object extra) {

        // This string names the response action and is also used as the bundle key for the message
        // text in the connection-state branch.
        String responseAction = NPStringFog.decode("");
        String TAG = NPStringFog.decode("");
        Logger.d(TAG, NPStringFog.decode("") + action);

        try {
            // Every action, including init, is refused when the environment check fails or the
            // context was null on the first check.
            if (!checkSupported(context)) {
                Logger.ke(TAG, NPStringFog.decode("") + action);
                return null;
            }

            Context doActionContext = context == null ? appContext : context;

            if (TextUtils.isEmpty(action)) {
                Logger.w(TAG, NPStringFog.decode(""));
                return null;
            }

            // Counted after the empty check but before matching, so actions that match no branch
            // are counted too.
            ApiStatistics.getInstance().reportEvent(doActionContext, action);

            // bundle stays null for any non-Bundle extra, such as a response or an Intent;
            // branches that need it return or skip on null, and one branch below reads it
            // unchecked.
            Bundle bundle = null;
            if (extra instanceof Bundle) {
                bundle = (Bundle) extra;
            }

            // Shared keys reused by several branches: intKey for mode and badge count, boolKey for
            // the switches, stringKey for message and notification ids.
            String stateMsg = NPStringFog.decode("");
            String intKey = NPStringFog.decode("");
            String boolKey = NPStringFog.decode("");
            String stringKey = NPStringFog.decode("");
            String defaultName = NPStringFog.decode("");

            if (action.equals(NPStringFog.decode(""))) {
                initSdk(doActionContext);

            } else if (action.equals(NPStringFog.decode(""))) {
                // If push state 0 is already set, only a 2006 broadcast with state 1 is sent.
                // Otherwise state 0 is stored and core event value 1 is fired.
                if (CacheConfig.isPushState(doActionContext, 0)) {
                    NotificationUtils.sendMessageBroadcast(doActionContext, 2006, 1, stateMsg);
                } else {
                    CacheConfig.setPushState(doActionContext, 0);
                    JCoreManager.onEvent(doActionContext, NPStringFog.decode(""), 1, null, null);
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                // If push state 0 is set, a 2007 broadcast with state 1 is sent and nothing
                // changes. Otherwise a 2007 broadcast with state 0 goes out, state 1 is stored and
                // core event value 0 is fired.
                if (CacheConfig.isPushState(doActionContext, 0)) {
                    NotificationUtils.sendMessageBroadcast(doActionContext, 2007, 1, stateMsg);
                } else {
                    Logger.dd(TAG, NPStringFog.decode(""));
                    NotificationUtils.sendMessageBroadcast(doActionContext, 2007, 0, NPStringFog.decode(""));
                    CacheConfig.setPushState(doActionContext, 1);
                    JCoreManager.onEvent(doActionContext, NPStringFog.decode(""), 0, null, null);
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                // Hands the whole bundle, which may be null, to the core as event 106.
                JCoreManager.onEvent(doActionContext, NPStringFog.decode(""), 106, null, bundle);

            } else if (action.equals(NPStringFog.decode(""))) {
                NotificationUtils.cancelAllNotifications(doActionContext);

            } else if (action.equals(NPStringFog.decode(""))) {
                CacheConfig.setRegistrationFlag(doActionContext, false);

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle != null) {
                    // -1 is the default for a missing key, so an interval of exactly -1 can never
                    // be applied.
                    long interval = bundle.getLong(NPStringFog.decode(""), -1L);
                    if (interval != -1L) {
                        LocationManager2.getInstance(doActionContext).setDelay(interval);
                    }
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                handleCacheLimit(doActionContext, bundle);

            } else if (action.equals(NPStringFog.decode(""))) {
                PropertyRequestHelper.getInstance().request(doActionContext, bundle);

            } else if (action.equals(NPStringFog.decode(""))) {
                handleRegistrationId(doActionContext, bundle);

            } else if (action.equals(NPStringFog.decode(""))) {
                handleAlias(doActionContext, bundle);

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle == null) {
                    return null;
                }
                // Only positive modes are applied; a missing key (-1) or 0 is ignored.
                int mode = bundle.getInt(intKey, -1);
                if (mode > 0) {
                    LocationManager2.getInstance(doActionContext).setMode(mode);
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle == null) {
                    return null;
                }
                // The preference is stored before location is stopped or started, and a missing
                // key counts as true, which starts location.
                boolean takeBat = bundle.getBoolean(boolKey, true);
                CacheConfig.setLocationPref(doActionContext, takeBat);
                if (!takeBat) {
                    Logger.dd(TAG, NPStringFog.decode(""));
                    LocationManager2.getInstance(doActionContext).stop();
                } else {
                    Logger.dd(TAG, NPStringFog.decode(""));
                    LocationManager2.getInstance(doActionContext).start();
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle == null) {
                    return null;
                }
                CacheConfig.setIgnoreFlag(doActionContext, bundle.getBoolean(boolKey, false));

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle == null) {
                    return null;
                }
                // The stored value is compared first, so the switch is reported only when it
                // actually changes.
                boolean enabled = bundle.getBoolean(boolKey, true);
                Logger.dd(TAG, NPStringFog.decode("") + enabled);

                if (CacheConfig.isPushEnabled(doActionContext) == enabled) {
                    return null;
                }

                Logger.dd(TAG, NPStringFog.decode("") + enabled);

                CacheConfig.setPushEnabled(doActionContext, enabled);

                StatsReporter.reportPushSwitch(doActionContext, enabled);

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle == null) {
                    return null;
                }
                boolean enable = bundle.getBoolean(boolKey, true);
                // The compatibility flag and process name are used only to build the log line.
                boolean compatible = SdkVersion.isCompatible();
                String processName = AppEnvUtils.getProcessName(doActionContext);
                boolean mainProcess = doActionContext.getPackageName().equals(processName);
                String logPrefix = NPStringFog.decode("");
                Logger.dd(TAG, !mainProcess ? logPrefix + enable + NPStringFog.decode("") + compatible
                        : logPrefix + enable);
                try {
                    // The global flag is set before the third-party push is resumed or stopped.
                    JPushConstants.THIRD_ENABLE = enable;
                } catch (Throwable ignored) {
                }
                if (enable) {
                    ThirdPushManager.getInstance().resumePush(doActionContext);
                } else {
                    ThirdPushManager.getInstance().stopPush(doActionContext);
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle == null) {
                    return null;
                }
                String msgId = bundle.getString(stringKey);
                if (!TextUtils.isEmpty(msgId)) {
                    LocationManager2.getInstance(doActionContext).cancelMessage(msgId);
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle == null) {
                    return null;
                }
                // A missing count reads as 0; it is both saved as the current badge number and
                // applied.
                int finalNum = bundle.getInt(intKey);
                Sp.set(doActionContext, Key.BadgeCurNum().set(finalNum));

                NotificationUtils.setBadgeForManufacturer(doActionContext, null, finalNum, finalNum);

            } else if (action.equals(responseAction)) {
                // This branch ignores bundle and runs only when extra is a JPushResponse.
                if (extra instanceof JPushResponse) {
                    handleResponse(doActionContext, (JPushResponse) extra);
                }
            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle == null) {
                    return null;
                }
                // Missing keys give -1, which dispatchTimeout ignores.
                int cmd = bundle.getInt(NPStringFog.decode(""), -1);
                long rid = bundle.getLong(NPStringFog.decode(""), -1L);
                dispatchTimeout(doActionContext, cmd, rid);

            } else if (action.equals(NPStringFog.decode(""))) {
                PushActionHelper.handleAction(doActionContext, bundle);

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle != null) {
                    // If the key is absent, a null notification is passed on to the scheduler.
                    JPushLocalNotification notification = (JPushLocalNotification) bundle.getSerializable(NPStringFog.decode(""));
                    NotificationScheduler ns = NotificationScheduler.getInstance(doActionContext);
                    ns.addNotification(doActionContext, notification);
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle != null) {
                    // A missing id reads as 0 and is passed on as 0.
                    long id = bundle.getLong(NPStringFog.decode(""));
                    NotificationScheduler ns = NotificationScheduler.getInstance(doActionContext);
                    ns.removeNotification(doActionContext, id);
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                NotificationScheduler ns = NotificationScheduler.getInstance(doActionContext);
                ns.clearAllNotifications(doActionContext);

            } else if (action.equals(NPStringFog.decode(""))) {
                // While push is stopped, the content is not parsed at all. Otherwise it is parsed
                // with this app's package and key and a 0 timestamp, and shown only if parsing
                // gives a message.
                if (CacheConfig.isPushStopped(doActionContext)) {
                    Logger.dd(TAG, NPStringFog.decode(""));
                    return null;
                }
                if (bundle != null) {
                    String content = bundle.getString(NPStringFog.decode(""));
                    if (!TextUtils.isEmpty(content)) {
                        PushMessage pushMessage = PushMessage.createFromJson(content, doActionContext.getPackageName(), JCoreHelper.getAppKey(doActionContext), 0L);
                        if (pushMessage != null) {
                            pushMessage.parseFields(doActionContext);
                            NotificationUtils.postNotificationTask(doActionContext, pushMessage);
                        }

                    } else {
                        Logger.d(TAG, NPStringFog.decode(""));
                    }
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                if (bundle != null) {
                    int status = bundle.getInt(NPStringFog.decode(""), -1);
                    String rid = bundle.getString(NPStringFog.decode(""));
                    Logger.d(TAG, NPStringFog.decode("") + status + NPStringFog.decode("") + rid);
                    // Stored only for a non-negative status and a non-empty id, under a key made
                    // of the status number followed by defaultName.
                    if (status >= 0 && !TextUtils.isEmpty(rid)) {
                        CacheConfig.putString(doActionContext, status + defaultName, rid);
                    }
                }

            } else if (NPStringFog.decode("").equals(action)) {
                if (bundle != null) {
                    ThirdPushManager.getInstance().handleTokenBundle(doActionContext, bundle);
                }
            } else if (NPStringFog.decode("").equals(action)) {
                // bundle is read here without a null check, so a null bundle throws and the outer
                // catch logs it.
                String packageName = bundle.getString(NPStringFog.decode(""));
                String appKey = bundle.getString(NPStringFog.decode(""));
                String message = bundle.getString(NPStringFog.decode(""));
                byte flag = bundle.getByte(NPStringFog.decode(""));
                Logger.d(TAG, NPStringFog.decode("") + packageName + NPStringFog.decode("") + appKey
                        + NPStringFog.decode("") + message + NPStringFog.decode("") + (int) flag);
                // A message is required; package name and app key fall back to this app's own
                // values.
                if (TextUtils.isEmpty(message)) {
                    return null;
                }
                if (TextUtils.isEmpty(packageName))
                    packageName = doActionContext.getPackageName();
                if (TextUtils.isEmpty(appKey))
                    appKey = JCoreHelper.getAppKey(doActionContext);
                MessageProcessor.processMessage(doActionContext, 2, message, packageName, appKey, 0L, flag);

            } else if (NPStringFog.decode("").equals(action)) {
                // 刷新应用是否在前台运行 0:前台
                if (bundle != null) {
                    boolean isForeground = bundle.getBoolean(NPStringFog.decode(""));
                    // Location starts only on a foreground report while the state is still -1;
                    // later foreground reports do not restart it.
                    if (JPushConstants.isForeGround == -1 && isForeground) {
                        Logger.d(TAG, NPStringFog.decode(""));
                        LocationManager2.getInstance(doActionContext).start();
                    }

                    JPushConstants.isForeGround = isForeground ? 0 : 1;
                    Logger.d(TAG, NPStringFog.decode("") + JPushConstants.isForeGround);

                    if (isForeground) {
                        // Notification settings are checked again on every foreground report.
                        NotificationUtils.checkNotificationSettings(doActionContext, 1, false);
                    }
                }

            } else if (action.equals(NPStringFog.decode(""))) {
                // Broadcast 2003 with state 1 when push is stopped and 0 otherwise, choosing one
                // of two message strings.
                int stopped = CacheConfig.isPushStopped(doActionContext) ? 1 : 0;
                NotificationUtils.sendMessageBroadcast(doActionContext,
                        2003,
                        stopped,
                        stopped != 0 ? NPStringFog.decode("") : NPStringFog.decode("")
                );
            } else if (action.equals(NPStringFog.decode(""))) {
                // connect ^ 1 inverts the flag: connected (1) broadcasts state 0 and disconnected
                // (0) broadcasts state 1.
                int connect = JPushConstants.isTcpConnected() ? 1 : 0;
                NotificationUtils.sendMessageBroadcast(doActionContext,
                        2004,
                        connect ^ 1,
                        connect != 0 ? NPStringFog.decode("") : NPStringFog.decode("")
                );
            } else if (action.equals(NPStringFog.decode(""))) {
                // Broadcast 2005 always uses state 0 and carries the registration id as its
                // message.
                String regId = JCoreHelper.getRegistrationID(doActionContext);
                NotificationUtils.sendMessageBroadcast(doActionContext,
                        2005,
                        0,
                        regId
                );
            } else if (NPStringFog.decode("").equals(action)) {
                if (bundle == null) {
                    return null;
                }
                try {
                    int code = bundle.getInt(NPStringFog.decode(""));
                    int state = bundle.getInt(NPStringFog.decode(""));
                    String msg = bundle.getString(responseAction);
                    Logger.d(TAG, NPStringFog.decode("") + code + NPStringFog.decode("")
                            + state + NPStringFog.decode("") + msg);
                    // Codes outside -1, 0, 1, 2000, 2001 and 2002 return without a broadcast; code
                    // 19 schedules a notification refresh first.
                    if (code != -1 && code != 0 && code != 1 && code != 2000 && code != 2001 && code != 2002) {
                        if (code == 19) {
                            NotificationScheduler.getInstance(doActionContext).scheduleRefresh(doActionContext);
                        }
                        return null;
                    }
                    if (code == 2000 || code == 2001 || code == 0 || code == 2002) {
                        // 2000 clears the UPS register flag, invokes the callback and returns with
                        // no broadcast.
                        if (code == 2000) {
                            Sp.set(doActionContext, Key.UPSRegister().set(Boolean.FALSE));
                            UPSPushHelper.upsCallBack(doActionContext, 0, "", state, msg);
                            return null;
                        }
                        Sp.set(doActionContext, Key.UPSRegister().set(Boolean.TRUE));
                        // This is read as (state != 1 && code == 2001) || code == 2002: 2002
                        // always calls back and returns, and 2001 does so unless state is 1.
                        // Example: 2001 with state 1 sets the flag and goes on to the broadcast
                        // with no callback.
                        if (state != 1 && code == 2001 || code == 2002) {
                            UPSPushHelper.upsCallBack(doActionContext, 0, "", state, msg);
                            return null;
                        }
                        // Code 0 calls back and still falls through to the broadcast.
                        if (code == 0) {
                            UPSPushHelper.upsCallBack(doActionContext, 0, "", state, msg);
                        }
                    }
                    NotificationUtils.sendMessageBroadcast(doActionContext, code, state, msg);
                    // On connect the TCP flag is set before reg ids are reported, location is
                    // notified, stats are flushed if due and queued requests are retried.
                    if (code == 1) {
                        JPushConstants.setTcpConnected(true);
                        ThirdPushManager.getInstance().reportRegIds(doActionContext);
                        LocationManager2.getInstance(doActionContext).onConnected();
                        ApiStatistics.getInstance().reportIfDue();
                        PendingRequestManager.getInstance().retryAll(doActionContext);
                        return null;
                    }
                    // -1 clears the TCP flag after the broadcast, and location is told about the
                    // disconnect.
                    if (code == -1) {
                        JPushConstants.setTcpConnected(false);
                        LocationManager2.getInstance(doActionContext).onDisconnected();
                    }
                } catch (Throwable e) {
                    Logger.w(TAG, NPStringFog.decode("") + e.getMessage());
                }

            } else if (NPStringFog.decode("").equals(action)) {
                // extra must be an Intent; only one intent action is acted on, and its extras go
                // to the token handler.
                if (extra instanceof Intent) {
                    Intent intent = (Intent) extra;
                    String intentAction = intent.getAction();
                    Logger.dd(TAG, NPStringFog.decode("") + intentAction);
                    if (NPStringFog.decode("").equals(intentAction)) {
                        ThirdPushManager.getInstance().handleTokenBundle(doActionContext, intent.getExtras());
                    }
                }

            } else if (NPStringFog.decode("").equals(action)) {
                // bundle may be null here and is passed on as is.
                ThirdPushManager.getInstance().registerAll(doActionContext, bundle);

            } else if (NPStringFog.decode("").equals(action)) {

                ThirdPushManager.getInstance().resumePush(doActionContext);

            } else if (NPStringFog.decode("").equals(action)) {
                ThirdPushManager.getInstance().stopPush(doActionContext);

            } else if (NPStringFog.decode("").equals(action)) {
                ThirdPushManager.getInstance().clearAllNotifications(doActionContext);

            } else if (NPStringFog.decode("").equals(action)) {
                if (bundle != null) {
                    // stringKey is read as an int; a missing key, or one that holds a non-int
                    // value, gives 0.
                    int id = bundle.getInt(stringKey);
                    ThirdPushManager.getInstance().clearNotificationById(doActionContext, id);
                }

            } else if (NPStringFog.decode("").equals(action)) {
                if (bundle != null) {
                    // The command string, which may be null, is passed together with the whole
                    // bundle.
                    String cmd = bundle.getString(NPStringFog.decode(""));
                    ThirdPushManager.getInstance().handleAction(doActionContext, cmd, bundle);
                }

            } else if (NPStringFog.decode("").equals(action)) {
                if (bundle == null) {
                    return null;
                }
                String reportMessage = bundle.getString(NPStringFog.decode(""));
                boolean withMessage = bundle.getBoolean(NPStringFog.decode(""));
                try {
                    // The tracked activity is used first and the top activity second; with
                    // neither, curClass keeps defaultName.
                    Activity activity = ActivityTracker.getCurrentActivity(doActionContext);
                    if (activity == null) {
                        activity = AppEnvUtils.getTopActivity(doActionContext);
                    }

                    String curClass = defaultName;
                    if (activity != null) {
                        // getCanonicalName returns null for anonymous or local classes, and that
                        // null is passed on.
                        curClass = activity.getClass().getCanonicalName();
                    }
                    // The flag chooses between clearing everything with a message made of class
                    // name and report text, and tag handling by class name alone.
                    if (withMessage) {
                        String msg = curClass + NPStringFog.decode("") + reportMessage;
                        PushDispatcher.getInstance().clearAll(doActionContext, true, msg);
                    } else {
                        PushDispatcher.getInstance().handleTag(doActionContext, curClass);
                    }
                } catch (Throwable ignored) {
                }

            } else if (NPStringFog.decode("").equals(action)) {
                NotificationRestorer.getInstance().restore(doActionContext, null);

            } else if ("".equals(action)) {
                // With a bundle and push state 1, the callback reports state 1 and the method
                // returns before the stop flag is set. Otherwise it reports state 0 (only when
                // there is a bundle), sets the UPS stop flag and fires core event value 1.
                if (bundle != null) {
                    int code = bundle.getInt("");
                    if (CacheConfig.isPushState(doActionContext, 1)) {
                        UPSPushHelper.upsCallBack(doActionContext, code, "", 1,
                                JCoreHelper.getRegistrationID(doActionContext));
                        return null;
                    }
                    UPSPushHelper.upsCallBack(doActionContext, code, "", 0,
                            JCoreHelper.getRegistrationID(doActionContext));
                }
                CacheConfig.setUpsStopped(doActionContext, true);
                JCoreManager.onEvent(doActionContext, NPStringFog.decode(""), 1, null, null);

            } else if ("".equals(action)) {
                return null;

            } else if ("".equals(action)) {
                // Same shape as the branch above, but on reaching the end it clears the UPS stop
                // flag and fires core event value 0.
                if (bundle != null) {
                    int code = bundle.getInt("");
                    if (CacheConfig.isPushState(doActionContext, 1)) {
                        UPSPushHelper.upsCallBack(doActionContext, code, "", 1,
                                JCoreHelper.getRegistrationID(doActionContext));
                        return null;
                    }
                    UPSPushHelper.upsCallBack(doActionContext, code, "", 0,
                            JCoreHelper.getRegistrationID(doActionContext));
                }
                CacheConfig.setUpsStopped(doActionContext, false);
                JCoreManager.onEvent(doActionContext, NPStringFog.decode(""), 0, null, null);

            } else if (NPStringFog.decode("").equals(action)) {
                ActionManager2.getInstance().runPendingAction(doActionContext);

            } else if (NPStringFog.decode("").equals(action)) {
                if (bundle != null) {
                    String fullToken = bundle.getString(NPStringFog.decode(""));
                    // A missing key passes null as the action id.
                    ActionManager2.getInstance().setActionId(doActionContext, fullToken);
                }

            } else if (NPStringFog.decode("").equals(action)) {
                if (bundle != null) {
                    boolean isCache = bundle.getBoolean(NPStringFog.decode(""));
                    ActionManager2.getInstance().finishPending(doActionContext, isCache);
                }

            } else if (NPStringFog.decode("").equals(action)) {
                if (bundle != null) {
                    String content = bundle.getString(NPStringFog.decode(""));
                    if (!TextUtils.isEmpty(content)) {
                        // Only content that parses into a full message is passed on for clearing.
                        PushMessage pushMsg = PushMessage.parseFullMessage(content);
                        if (pushMsg != null) {
                            ActionManager2.getInstance().clearMessage(doActionContext, pushMsg);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Any Throwable from any branch is logged with its message, and the caller still gets
            // null.
            Logger.e(TAG, NPStringFog.decode("") + t.getMessage());
        }

        return null;
    }

    /**
     * Sends one server response to its handler by command number. Logging happens before the null
     * check, so a null response is logged and then ignored.
     */
    private static void handleResponse(Context doActionContext, JPushResponse resp) {
        String TAG = NPStringFog.decode("");
        Logger.dd(TAG, NPStringFog.decode("") + resp);
        if (resp == null) {
            return;
        }
        e sResp;
        a shortResponse;
        switch (resp.getCmd()) {
            case 3:
                c csResp = new c(resp);
                // While push is stopped, this command goes on only when csResp.a() returns 20.
                if (CacheConfig.isPushStopped(doActionContext)) {
                    Logger.d(TAG, NPStringFog.decode(""));
                    if (csResp.a() != 20) {
                        return;
                    }
                }
                MessageProcessor.processResponse(doActionContext, csResp);
                break;
            case 25:
                // Command 25 carries a JSON body whose inner command picks the handler; a body
                // that cannot be parsed is dropped. Inner 57 returns at once and unknown values
                // are only logged.
                JSONObject locResp = parseJsonBody(resp.getBody());
                if (locResp == null) {
                    break;
                }
                int locCmd = locResp.optInt(NPStringFog.decode(""));
                switch (locCmd) {
                    case 56:
                        LocationManager2.getInstance(doActionContext).handleCommand(locResp);
                        break;
                    case 57:
                        return;
                    case 59:
                        handleMessageIds(doActionContext, locResp);
                        break;
                    case 60:
                        NotificationUtils.checkNotificationSettings(doActionContext, 2, true);
                        break;
                    default:
                        Logger.d(TAG, NPStringFog.decode(""));
                }
                break;
            case 10:
            case 28:
            case 29:
            case 38:
            case 40:
                sResp = new e(resp);
                int cmd = resp.getCmd();
                int type;
                // Maps the command to a request type: 28 gives 1, 38 gives 3, 40 gives 4, and 10
                // or 29 give 2. Command 40 has no matching case in dispatchTimeout.
                if (cmd == 28) {
                    type = 1;
                } else if (cmd == 38) {
                    type = 3;
                } else if (cmd == 40) {
                    type = 4;
                } else {
                    type = 2;
                }
                PushActionHelper.dispatchAction(doActionContext, sResp.a(),
                        type, resp.getRquestId(), sResp.a);
                break;
            case 27:
                shortResponse = new a(resp);
                // A result of 0 from shortResponse.a() is treated as registration success; any
                // other value is passed along as the failure value.
                if (shortResponse.a() == 0) {
                    ThirdPushRegistry.getInstance().onRegisterSuccess(doActionContext, resp.getRquestId());
                } else {
                    ThirdPushRegistry.getInstance().onRegisterFailure(doActionContext, resp.getRquestId(), shortResponse.a());
                }
                break;
            case 26:
                shortResponse = new a(resp);
                PropertyRequestHelper.getInstance().onResult(doActionContext, shortResponse.getRquestId(), shortResponse.a());
                break;
            case 36:
                StatusResponse statusResponse = new StatusResponse(resp);
                LocationManager2.getInstance(doActionContext).handleStatus(statusResponse);
                break;
            case 37:
                JsonResponse jResp = new JsonResponse(resp);
                // A real reply passes code 0 and the parsed body, while the timeout path calls the
                // same method with TIMEOUT and null.
                LocationManager2.getInstance(doActionContext).requestLocation(resp.getRquestId(), 0, jResp);
                break;
            default:
                Logger.w(TAG, NPStringFog.decode("") + resp.getCmd());
                break;
        }
    }

    @Override
    public void handleNotificationIntent(Context context, Intent intent) {
        // A null message sends the raw intent to the handler's generic path. One intent action
        // goes to message handling, and every other action becomes a notification event.
        PushMessage msg = NotificationUtils.getPushMessageFromIntent(context, intent);
        String TAG = NPStringFog.decode("");
        Logger.i(TAG, NPStringFog.decode("") + msg);
        if (msg == null) {
            NotificationIntentHandler.getInstance().handleIntent(context, intent);

            Logger.i(TAG, NPStringFog.decode(""));
            return;
        }
        String action = intent.getAction();
        if (NPStringFog.decode("").equals(action)) {
            NotificationIntentHandler.getInstance().handleMessage(context, msg, intent);
            return;
        }
        NotificationUtils.sendNotificationEvent(context, intent.getAction(), msg, intent);

    }

    @Override
    public void setAliasAndTags(Context context, String alias, Set<String> tags, CallBackParams params) {
        // Alias, tags and callback data are forwarded unchanged to the request helper.
        PushActionHelper.dispatchRequest(context, alias, tags, params);
    }

    @Override
    public void onActivityLifeCallback(Activity mainActivity, String action) {
        // A null action throws inside the try and is only logged; unmatched actions are ignored.
        try {
            if (action.equals(NPStringFog.decode(""))) {
                activityTracker.setActivity(mainActivity);
            } else if (action.equals(NPStringFog.decode(""))) {
                activityTracker.onActivityStarted(mainActivity);
            } else if (action.equals(NPStringFog.decode(""))) {
                activityTracker.onActivityStopped(mainActivity);
            } else if (action.equals(NPStringFog.decode(""))) {
                activityTracker.onActivityDestroyed(mainActivity);
            } else if (action.equals(NPStringFog.decode(""))) {
                activityTracker.onActivityPaused(mainActivity);
            }
        } catch (Throwable throwable) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + throwable.getMessage());
        }
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage inAppMsg) {
        // Click and show events both go through onNotificationMessage and differ only in the type
        // string passed.
        MessageReceiverHelper.onNotificationMessage(context, inAppMsg, NPStringFog.decode(""));
    }

    @Override
    public void onInAppMessageShow(Context context, NotificationMessage inAppMsg) {
        MessageReceiverHelper.onNotificationMessage(context, inAppMsg, NPStringFog.decode(""));
    }

    @Override
    public void onJPushMessageReceive(Context context, JPushMessageReceiver jPushMessageReceiver, Intent intent) {
        // Dispatch uses the application context, not the receiver's context.
        MessageReceiverHelper.getInstance().dispatch(context.getApplicationContext(), jPushMessageReceiver, intent);
    }

    @Override
    public void onMessage(Context context, CustomMessage cp) {
        MessageReceiverHelper.onCustomMessage(context, cp);
    }

    @Override
    public void onMultiAction(Context context, Intent intent) {
        MessageReceiverHelper.onMultiAction(context, intent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notifyMsg) {
        // Arrived and opened events share one entry point and differ only in the type string.
        MessageReceiverHelper.onNotificationMessage(context, notifyMsg, NPStringFog.decode(""));
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notifyMsg) {
        MessageReceiverHelper.onNotificationMessage(context, notifyMsg, NPStringFog.decode(""));
    }

    /**
     * 消息回调
     */
    @Override
    public void onTagAliasResponse(final Context context, final long rid, final int code, Intent intent) {
        // Callback responses are keyed by request id and use the application context.
        CallbackManager.getInstance().onResponse(context.getApplicationContext(), rid, code, intent);
    }
}
