/*
 * Loads a set of third-party push platform implementations by class name, creates each by
 * reflection and keeps only those that report support for the device. A lazily created singleton
 * owns that list, and ensureInitialized fills it once; most public entry points call it first, so
 * loading happens on first use. Tokens reach onTokenReceived either directly from a platform or
 * from a token bundle, and each rom type's registration id and uploaded flag are stored in Sp
 * before the id goes to ThirdPushRegistry. handleAction runs incoming actions on a background
 * executor, and sendRegId and sendToService pass bundles to the core service.
 */
package cn.jpush.android.thirdpush;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.data.JPushConfig;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.ActionHelper;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.notification.NotificationChannels;
import cn.jpush.android.notification.NotificationUtils;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.state.SdkState;
import cn.jpush.android.util.NamedTask;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obfuse.NPStringFog;

public class ThirdPushManager {
    /**
     * Lock used only to create the singleton, so two threads racing into getInstance build a
     * single manager.
     */
    private static final Object instanceLock = new Object();
    private static ThirdPushManager instance;
    /**
     * Set once loadPlatforms returns, even when it returned early because the app was not
     * authorized, so the platform list is never loaded a second time in the process.
     */
    private boolean initialized;
    /**
     * Maps a platform implementation class name to its rom type byte; being a HashMap its
     * iteration order is unspecified, so the order of the loaded platforms list is not fixed
     * either, which matters to methods that act on the first matching platform.
     */
    private static Map<String, Byte> platformRomTypes = new HashMap<>();
    /**
     * Config bundle kept from the last registerAll, reused by registerByRomType when a platform
     * has no token yet and must register again.
     */
    private Bundle pushConfigBundle;

    /**
     * Key under which sendToService tags every bundle it forwards.
     */
    private static String extraKey = "";

    static {
        platformRomTypes.put(NPStringFog.decode(""), (byte) 3);
        platformRomTypes.put(NPStringFog.decode(""), (byte) 1);
        platformRomTypes.put(NPStringFog.decode(""), (byte) 2);
        platformRomTypes.put(NPStringFog.decode(""), (byte) 8);

        platformRomTypes.put(NPStringFog.decode(""), (byte) 4);
        platformRomTypes.put(NPStringFog.decode(""), (byte) 5);

        platformRomTypes.put(NPStringFog.decode(""), (byte) 7);
        // Only entry given by a class reference; its rom type 6 makes loadPlatforms look it up in
        // the plugin first.
        platformRomTypes.put(cn.jpush.android.asus.AsusPushPlatform.class.getName(), (byte) 6);
    }

    /**
     * Holds only platforms that passed isSupport; loadPlatforms is the only place that adds to it.
     */
    private List<JThirdPlatFormInterface> platforms = new ArrayList<>();

    private ThirdPushManager() {
    }

    /**
     * Copies four bundle values into a MessageInfo; a missing notify id becomes 0 and a missing
     * rom type becomes -1, and a null bundle yields null, which every caller in handleAction
     * treats as a reason to stop.
     */
    private MessageInfo buildMessageInfo(Bundle bundle) {
        MessageInfo messageInfo;
        if (bundle != null) {
            messageInfo = new MessageInfo();
            messageInfo.messageId = bundle.getString(NPStringFog.decode(""));
            messageInfo.content = bundle.getString(NPStringFog.decode(""));
            messageInfo.notifyId = bundle.getInt(NPStringFog.decode(""), 0);
            messageInfo.romType = bundle.getByte(NPStringFog.decode(""), (byte) -1);
        } else {
            messageInfo = null;
        }
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + messageInfo);
        return messageInfo;
    }

    /**
     * Double-checked creation: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops a thread that waited from building another one.
     */
    public static ThirdPushManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ThirdPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * The uploaded flag is reset to false before the new id is saved, so a changed id counts as
     * not yet uploaded until the registry reports it; supportRID is passed through unchanged.
     */
    private void onRegistered(Context context, byte romType, String rid, boolean supportRID) {
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + (int) romType + NPStringFog.decode("") + rid);
        //reset
        Sp.set(context, Key.ThirdPush_RegUpload(romType).set(Boolean.FALSE));
        //set rid
        Sp.set(context, Key.ThirdPush_RegID(romType).set(rid));
        //register
        ThirdPushRegistry.getInstance().register(context, romType, rid, supportRID);
    }

    private void onTokenReceived(Context context, byte romType, String token) {
        Logger.ki(NPStringFog.decode(""), NPStringFog.decode("") + token + NPStringFog.decode("") + (int) romType);
        // Loads platforms first, since this can be reached from handleTokenBundle before anything
        // else has initialized the manager.
        ensureInitialized(context);
        for (JThirdPlatFormInterface platform : platforms) {
            // Only platforms whose rom type matches the token's are handled; if none matches, the
            // token is dropped and nothing is stored.
            if (platform.getRomType(context) == romType) {
                boolean needClearToken = false;
                if (platform != null) {
                    needClearToken = platform.isNeedClearToken(context);
                }
                // When the platform asks for it, the stored id and flag are wiped before
                // onRegistered saves the new token in their place.
                if (needClearToken) {
                    byte thirdPushRomType = platform.getRomType(context);
                    //reset
                    Sp.set(context, Key.ThirdPush_RegUpload(thirdPushRomType).set(Boolean.FALSE));
                    //set rid
                    Sp.set(context, Key.ThirdPush_RegID(thirdPushRomType).set(null));
                }
                onRegistered(context, romType, token, false);
            }
        }
    }

    /**
     * Uses the platform's current token at once when it has one; otherwise it sends an explicit
     * broadcast to PushReceiver in this app's own package carrying an empty value and the rom
     * type, so the receiver side handles the missing token, and any failure to send is only
     * logged.
     */
    private void requestToken(Context context, JThirdPlatFormInterface platform, String intentAction) {
        String TAG = NPStringFog.decode("");
        Logger.d(TAG, NPStringFog.decode("") + intentAction);
        String token = platform.getToken(context);
        if (!TextUtils.isEmpty(token)) {
            onTokenReceived(context, platform.getRomType(context), token);
        } else {
            try {
                Intent intent = new Intent(context, PushReceiver.class);
                intent.setAction(intentAction);
                Bundle bundle = new Bundle();
                bundle.putString(NPStringFog.decode(""), "");
                bundle.putByte(NPStringFog.decode(""), platform.getRomType(context));
                intent.putExtras(bundle);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Throwable e) {
                Logger.ww(TAG, NPStringFog.decode("") + intentAction + NPStringFog.decode("") + e);
            }
        }
    }

    /**
     * Quietly does nothing when the SDK is disabled or no context can be found, and swallows every
     * error; the caller's bundle is changed in place by the added extraKey entry.
     */
    private void sendToService(Context context, Bundle dataMap) {
        try {
            if (!SdkState.isEnabled()) {
                return;
            }
            if (context == null) {
                context = JPushConstants.mApplicationContext;
            }
            if (context == null) {
                Logger.e(NPStringFog.decode(""), "");
                return;
            }
            ensureInitialized(context);
            dataMap.putString(extraKey, NPStringFog.decode(""));
            JCoreHelper.runActionWithService(context, NPStringFog.decode(""), "", dataMap);
        } catch (Throwable e) {
        }
    }

    private void loadPlatforms(Context context) {
        Logger.d("", NPStringFog.decode(""));
        // Without authorization no platform is loaded, and because ensureInitialized still marks
        // itself done, the list stays empty for the rest of the process.
        if (JCoreHelper.isAuth(context) == false) {
            Logger.w("", "");
            return;
        }
        for (Map.Entry<String, Byte> entry : platformRomTypes.entrySet()) {
            try {
                Class platformClazz = null;
                // The rom type 6 class is first resolved through the plugin loader; if that
                // returns null, the app class loader is tried like every other entry.
                if (entry.getValue().byteValue() == 6) {
                    platformClazz = ActionHelper.getInstance().getClassInPlugin(entry.getKey());
                }
                if (platformClazz == null) {
                    // Passing false defers static initialization of the class until newInstance
                    // runs inside this try block, so its failures are caught here too.
                    platformClazz = Class.forName(entry.getKey(), false, context.getClassLoader());
                }
                if (platformClazz != null) {
                    // Requires a public no-argument constructor; a class that does not implement
                    // JThirdPlatFormInterface is skipped without clearing its state.
                    Object obj = platformClazz.newInstance();
                    if (obj != null && obj instanceof JThirdPlatFormInterface) {
                        ((JThirdPlatFormInterface) obj).init(context);
                        boolean support = ((JThirdPlatFormInterface) obj).isSupport(context);
                        if (support) {
                            platforms.add(((JThirdPlatFormInterface) obj));
                        } else {
                            // An unsupported platform has its stored id and uploaded flag cleared
                            // so a stale registration for that rom type is not reported later.
                            Byte romType = entry.getValue();
                            Sp.set(context, Key.ThirdPush_RegID(romType).set(null));
                            Sp.set(context, Key.ThirdPush_RegUpload(romType).set(Boolean.FALSE));
                        }
                    }
                }
            } catch (final Throwable throwable) {
                // Any failure to load a platform also clears its stored id and flag, just like an
                // unsupported one.
                Byte romType = entry.getValue();
                Sp.set(context, Key.ThirdPush_RegID(romType).set(null));
                Sp.set(context, Key.ThirdPush_RegUpload(romType).set(Boolean.FALSE));
                // Only for a RuntimeException whose message contains a set marker, and only in
                // debug mode, the error is rethrown wrapped on another thread so it surfaces while
                // this loop continues; core version code 238 and above uses the core executor,
                // older cores a plain thread.
                if (throwable instanceof RuntimeException && throwable.getMessage() != null
                        && throwable.getMessage().contains(NPStringFog.decode(""))) {
                    if (JCoreManager.getDebugMode()) {
                        if (SdkState.coreVersionCode >= 238) {
                            JCoreHelper.futureExecutor(context, new NamedTask(NPStringFog.decode("")) {
                                @Override
                                public void execute() {
                                    throw new RuntimeException(throwable);
                                }
                            });
                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    throw new RuntimeException(throwable);
                                }
                            }).start();
                        }
                    }
                }
                Logger.w("", NPStringFog.decode("") + throwable.getMessage());
            }
        }

        // Default notification channels exist only from Android O, and are created only when at
        // least one platform loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !platforms.isEmpty()) {
            //初始化channel
            NotificationChannels.createDefaultChannels(context);
        }
    }

    /**
     * Acts on the first loaded platform with rom type 1 only, deriving its notification id from
     * rid and that rom type, and returns 1; it returns -1 when the SDK is disabled or no such
     * platform exists.
     */
    public byte clearNotification(Context context, String rid) {
        if (!SdkState.isEnabled()) {
            return -1;
        }

        for (JThirdPlatFormInterface platform : platforms) {
            byte romType = platform.getRomType(context);
            if (romType == 1) {
                int notifyId = JThirdPlatFormInterface.getNofiticationID(rid, romType);
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + rid + NPStringFog.decode("") + (int) romType + NPStringFog.decode("") + notifyId);
                platform.clearNotification(context, notifyId);
                return romType;
            }
        }
        return -1;
    }

    /**
     * Synchronized so concurrent first calls load platforms once; a null context returns without
     * setting the flag, so a later call with a context still loads. A class is looked up and one
     * of its static methods is called reflectively with the context before loading, and any
     * failure there is ignored.
     */
    public synchronized void ensureInitialized(Context context) {
        if (initialized) {
            return;
        }
        if(context ==null){
            return;
        }

        try {
            Class<?> targetClass = Class.forName(NPStringFog.decode(""));
            Method staticMethod = targetClass.getDeclaredMethod(NPStringFog.decode(""), Context.class);
            staticMethod.invoke(null, context);
        } catch (Throwable e) {
            // ignore
        }

        loadPlatforms(context);
        initialized = true;
    }

    /**
     * Falls back to the application context when none is given; the id and rom type are packed
     * into a bundle and run as an action through the core service.
     */
    public void sendRegId(Context context, byte romType, String registrationId) {
        if (!SdkState.isEnabled()) {
            return;
        }
        if (context == null) {
            context = JPushConstants.mApplicationContext;
        }
        String tag = NPStringFog.decode("");
        if (context == null) {
            Logger.e(tag, NPStringFog.decode(""));
            return;
        }
        Logger.ii(tag, "" + registrationId);
        ensureInitialized(context);

        Bundle dataMap = new Bundle();
        dataMap.putString(NPStringFog.decode(""), registrationId);
        dataMap.putByte(NPStringFog.decode(""), romType);
        JCoreHelper.runActionWithService(context, NPStringFog.decode(""), "", dataMap);
    }

    /**
     * Asks every loaded platform to clear the notification with this id, not only the one that
     * showed it.
     */
    public void clearNotificationById(Context context, int id) {
        if (!SdkState.isEnabled()) {
            return;
        }
        ensureInitialized(context);
        for (JThirdPlatFormInterface platform : platforms) {
            platform.clearNotification(context, id);
        }
    }

    /**
     * Packs the event code and parameter into a bundle and dispatches it as a message broadcast;
     * unlike most entry points it does not check whether the SDK is enabled, and errors are only
     * logged.
     */
    public void sendEvent(Context context, int event, String eventParam) {
        String TAG = NPStringFog.decode("");
        try {
            Logger.dd(TAG, NPStringFog.decode("") + event + NPStringFog.decode("") + eventParam);
            Bundle dataMap = new Bundle();
            dataMap.putInt(NPStringFog.decode(""), event);
            dataMap.putString(NPStringFog.decode(""), eventParam);
            NotificationUtils.dispatchMessageBroadcast(context, 10000, 0, NPStringFog.decode(""), dataMap);
        } catch (Throwable e) {
            Logger.ww(TAG, NPStringFog.decode("") + e.getMessage());
        }
    }

    public void handleAction(final Context context, final String action, final Bundle bundle) {
        String TAG = NPStringFog.decode("");
        try {
            Logger.dd(TAG, NPStringFog.decode("") + action + NPStringFog.decode("") + bundle + NPStringFog.decode("") + SdkState.isEnabled());
            // The enabled check runs on the caller's thread, and all parsing and dispatching
            // happens later on the major executor.
            if (!SdkState.isEnabled()) {
                return;
            }
            JCoreHelper.majorExecutor(context, TAG, new NamedTask(NPStringFog.decode("")) {
                @Override
                public void execute() {
                    try {
                        if (TextUtils.isEmpty(action)) {
                            return;
                        }
                        // These three message actions differ only in the last value passed to
                        // NotificationDispatcher.dispatch: 1, 0 and 2.
                        if (action.equals(NPStringFog.decode(""))) {
                            MessageInfo messageInfo = parseMessage(ThirdPushManager.this, bundle);
                            if (messageInfo == null) {
                                return;
                            }
                            NotificationDispatcher.dispatch(context, messageInfo.messageId,
                                    messageInfo.content, messageInfo.notifyId, messageInfo.romType, 1);
                        } else if (action.equals(NPStringFog.decode(""))) {
                            MessageInfo messageInfo = parseMessage(ThirdPushManager.this, bundle);
                            if (messageInfo == null) {
                                return;
                            }
                            NotificationDispatcher.dispatch(context, messageInfo.messageId,
                                    messageInfo.content, messageInfo.notifyId, messageInfo.romType, 0);
                        } else if (action.equals(NPStringFog.decode(""))) {
                            MessageInfo messageInfo = parseMessage(ThirdPushManager.this, bundle);
                            if (messageInfo == null) {
                                return;
                            }
                            NotificationDispatcher.dispatch(context, messageInfo.messageId,
                                    messageInfo.content, messageInfo.notifyId, messageInfo.romType, 2);
                        } else if (action.equals(NPStringFog.decode(""))) {

                        } else if (action.equals(NPStringFog.decode(""))) {
                            if (bundle != null) {
                                String regId = bundle.getString(NPStringFog.decode(""));
                                byte romType = bundle.getByte(NPStringFog.decode(""), (byte) -1);
                                // A missing rom type reaches sendRegId as -1.
                                ThirdPushManager.this.sendRegId(context, romType, regId);
                            }
                        } else if (action.equals(NPStringFog.decode(""))) {
                            if (bundle != null) {
                                forwardToService(ThirdPushManager.this, context, bundle);
                            }
                        }
                    } catch (Throwable e) {
                        String msg = NPStringFog.decode("") + e.getMessage();
                        Logger.ww(NPStringFog.decode(""), msg);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.ww(TAG, NPStringFog.decode("") + e.getMessage());
        }
    }

    /**
     * Requires an enabled SDK and authorization; platforms register only when third-party push is
     * not disabled in the cache config.
     */
    public void registerAll(Context context, Bundle configBundle) {
        if (!SdkState.isEnabled()) {
            return;
        }
        boolean appOn = JCoreHelper.isAuth(context);
        String TAG = NPStringFog.decode("");
        if (!appOn) {
            Logger.e(TAG, NPStringFog.decode(""));
            return;
        }
        ensureInitialized(context);

        if (CacheConfig.isThirdPushDisabled(context.getApplicationContext())) {
            Logger.d(TAG, NPStringFog.decode(""));
        } else {
            try {
                if (configBundle != null) {
                    // Copies the app ids, keys and secret from the serialized JPushConfig into
                    // plain string entries of the same bundle; if anything here throws,
                    // pushConfigBundle keeps its old value but the platforms below still get
                    // configBundle.
                    JPushConfig config = (JPushConfig) configBundle.getSerializable(NPStringFog.decode(""));
                    configBundle.putString(NPStringFog.decode(""), config.getMzAppId());
                    configBundle.putString(NPStringFog.decode(""), config.getMzAppKey());
                    configBundle.putString(NPStringFog.decode(""), config.getOppoAppKey());
                    configBundle.putString(NPStringFog.decode(""), config.getOppoAppId());
                    configBundle.putString(NPStringFog.decode(""), config.getOppoAppSecret());
                    configBundle.putString(NPStringFog.decode(""), config.getXmAppId());
                    configBundle.putString(NPStringFog.decode(""), config.getXmAppKey());
                }
                pushConfigBundle = configBundle;
            } catch (Throwable e) {
            }

            for (JThirdPlatFormInterface platform : platforms) {
                // Each platform registers in its own try, so one failure does not stop the others.
                try {
                    platform.register(context, configBundle);
                } catch (Throwable e) {
                    Logger.ww(TAG, NPStringFog.decode(""), e);
                }
            }
        }
    }

    public void resumePush(Context context) {
        if (!SdkState.isEnabled()) {
            return;
        }
        ensureInitialized(context);
        for (JThirdPlatFormInterface platform : platforms) {
            platform.resumePush(context);
        }
    }

    /**
     * Accepts a token bundle with no enabled check; a missing rom type defaults to 0, which
     * matches a platform only if one reports 0.
     */
    public void handleTokenBundle(Context context, Bundle bundle) {
        if (context == null) {
            context = JPushConstants.mApplicationContext;
        }
        String TAG = NPStringFog.decode("");
        if (context == null) {
            Logger.e(TAG, NPStringFog.decode(""));
            return;
        }
        if (bundle == null) {
            String msg = NPStringFog.decode("");
            Logger.ww(TAG, msg);
            return;
        }
        byte romType = bundle.getByte(NPStringFog.decode(""), (byte) 0);
        String token = bundle.getString(NPStringFog.decode(""));
        onTokenReceived(context, romType, token);
    }

    public void clearAllNotifications(Context context) {
        if (!SdkState.isEnabled()) {
            return;
        }
        ensureInitialized(context);
        for (JThirdPlatFormInterface platform : platforms) {
            platform.clearAllNotification(context);
        }
    }

    /**
     * The bundle must not be null; a missing or non-positive rom type is rejected before any
     * platform is touched.
     */
    public void registerByRomType(Context context, Bundle bundle) {
        String TAG = NPStringFog.decode("");
        if (!SdkState.isEnabled()) {
            Logger.dd(TAG, NPStringFog.decode(""));
            return;
        }
        ensureInitialized(context);
        byte romType = bundle.getByte(NPStringFog.decode(""), (byte) -1);
        if (romType <= 0) {
            Logger.w(TAG, NPStringFog.decode(""));
            return;
        }
        Logger.dd(TAG, NPStringFog.decode("") + (int) romType);
        for (JThirdPlatFormInterface platform : platforms) {
            if (platform.getRomType(context) == romType) {
                String rid = platform.getToken(context);
                // A platform that already has a token sends it straight away; otherwise it
                // registers again with the saved config, but only while the app is authorized, and
                // an unauthorized app stops the whole loop.
                if (!TextUtils.isEmpty(rid)) {
                    sendRegId(context, romType, rid);
                } else {
                    if (JCoreHelper.isAuth(context) == false) {
                        Logger.w(TAG, "");
                        return;
                    }
                    platform.register(context, pushConfigBundle);
                }
            }
        }
    }

    public void stopPush(Context context) {
        if (!SdkState.isEnabled()) {
            return;
        }
        ensureInitialized(context);
        for (JThirdPlatFormInterface platform : platforms) {
            platform.stopPush(context);
        }
    }

    /**
     * Builds a bit mask by ORing each rom type in directly, then adding flags: rom type 8 adds
     * 0x08 and adds 0x20 when its id is stored and uploaded, while others add 0x40 for rom type 2
     * and 0x80 when the id is missing or not uploaded. One rom type 2 platform with no stored id
     * gives 2 | 0x40 | 0x80 = 0xC2, returned as byte -62.
     */
    public byte getPushStatus(Context context) {
        if (!SdkState.isEnabled()) {
            return 0;
        }
        ensureInitialized(context);
        byte status = 0x00;
        for (JThirdPlatFormInterface platform : platforms) {
            byte romType = platform.getRomType(context);
            status |= romType;
            String rid = Sp.get(context, Key.ThirdPush_RegID(romType));
            boolean isUploaded = Sp.get(context, Key.ThirdPush_RegUpload(romType));
            if (platform.getRomType(context) == 8) {
                status |= 0x08;
                if (isUploaded && !TextUtils.isEmpty(rid)) {
                    status |= 0x20;
                }
            } else {
                if (platform.getRomType(context) == 2) {
                    status |= 0x40;
                }
                if (!isUploaded || TextUtils.isEmpty(rid)) {
                    status |= 0x80;
                }
            }
        }
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + (int) status);
        return status;
    }

    /**
     * Returns the stored id of the first loaded platform that is not rom type 8; it does not call
     * ensureInitialized, so before loading it returns null.
     */
    public String getRegId(Context context) {
        if (!SdkState.isEnabled()) {
            return null;
        }
        for (JThirdPlatFormInterface platform : platforms) {
            if (platform.getRomType(context) != 8) {
                return Sp.get(context, Key.ThirdPush_RegID(platform.getRomType(context)));
            }
        }
        return null;
    }

    /**
     * With no loaded platforms, every known rom type has its id and flag cleared; otherwise each
     * loaded platform goes through onRegistered with a null id, which also stores null as its id.
     * All errors are swallowed.
     */
    public void reportRegIds(Context context) {
        try {
            if (platforms == null || platforms.isEmpty()) {
                if (platformRomTypes != null) {
                    for (Byte romType : platformRomTypes.values()) {
                        Sp.set(context, Key.ThirdPush_RegUpload(romType).set(Boolean.FALSE));
                        Sp.set(context, Key.ThirdPush_RegID(romType).set(null));
                    }
                }
            }

            for (JThirdPlatFormInterface platform : platforms) {
                byte romType = platform.getRomType(context);
                onRegistered(context, romType, null, true);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Falls back to the application context and requires an enabled SDK before asking each
     * platform for a token.
     */
    public void refreshTokens(Context context) {
        if (!SdkState.isEnabled()) {
            return;
        }
        if (context == null) {
            context = JPushConstants.mApplicationContext;
        }
        String TAG = NPStringFog.decode("");
        if (context == null) {
            Logger.e(TAG, NPStringFog.decode(""));
            return;
        }
        ensureInitialized(context);
        Logger.ii(TAG, "");
        for (JThirdPlatFormInterface platform : platforms) {
            requestToken(context, platform, NPStringFog.decode(""));
        }
    }

    /**
     * Same token request as refreshTokens with a different action, but without the enabled check
     * or the context fallback.
     */
    public void retryTokens(Context context) {
        Logger.dd(NPStringFog.decode(""), "");
        ensureInitialized(context);
        for (JThirdPlatFormInterface platform : platforms) {
            requestToken(context, platform, NPStringFog.decode(""));
        }
    }

    /**
     * Static bridge that lets the anonymous task in handleAction reach the private sendToService.
     */
    public static void forwardToService(ThirdPushManager manager, Context context, Bundle bundle) {
        manager.sendToService(context, bundle);
    }

    /**
     * Static bridge to the private buildMessageInfo, used by handleAction's task.
     */
    public static MessageInfo parseMessage(ThirdPushManager manager, Bundle bundle) {
        return manager.buildMessageInfo(bundle);
    }

    /**
     * Inner class, so each instance is tied to a manager; buildMessageInfo fills its
     * package-private fields straight from the incoming bundle.
     */
    public class MessageInfo {
        String content;
        int notifyId;
        String messageId;
        byte romType;

        @Override
        public String toString() {
            return NPStringFog.decode("") + content + ""
                    + NPStringFog.decode("") + notifyId + NPStringFog.decode("") + messageId
                    + "" + NPStringFog.decode("") + (int) romType + "";
        }
    }
}
