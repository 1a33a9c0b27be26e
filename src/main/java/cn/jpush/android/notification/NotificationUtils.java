/*
 * Turns a received push message into a posted Android notification, with icon loading, image and
 * rich-page downloads, channel and style setup, badges, quiet hours, cancellation and developer
 * callbacks. postNotificationTask queues a NotificationTask, which applies the message's time
 * window and then either shows the message or first downloads its resources, with
 * downloadAndSaveResource calling showNotification itself. showNotification tries the developer's
 * receiver, then a reflectively created builder, then buildNotification, and posts the result with
 * click and delete intents. Posted ids go into NotificationIdQueue, which the trim and cancel
 * methods drain oldest first. The static notificationEnabled holds the last permission state
 * reported.
 */
package cn.jpush.android.notification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.PushNotificationBuilder;
import cn.jpush.android.apistat.ApiStatistics;
import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.ReceiverHelper;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.http.HttpFetcher;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.service.JNotifyActivity;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.trigger.EventTrigger;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;
import cn.jpush.android.util.AppEnvUtils;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.NamedTask;
import cn.jpush.android.util.TimeFormat;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.Adler32;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知工具类，用于发送、显示通知
 */
public class NotificationUtils {

    /**
     * Last notification permission state passed to the developer. It is null until
     * checkNotificationSettings runs once, so the first check after process start always reports.
     */
    private static Boolean notificationEnabled;

    /**
     * Maps a message's sourceType to a Notification flag bit: 1 is FLAG_SHOW_LIGHTS, 16 is
     * FLAG_AUTO_CANCEL and 32 is FLAG_NO_CLEAR, and any unknown type is treated like 0.
     * showNotification ORs the result with 1, so type 1 yields 17 (cancelled on tap) and type 2
     * yields 33 (kept through clear-all).
     */
    private static int toNotificationFlags(int sourceType) {
        switch (sourceType) {
            case 0:
            default:
                return 1;
            case 1:
                return 16;
            case 2:
                return 32;
        }
    }

    /**
     * 生成用于 NotificationManager.notify() 的整型 notificationId。
     * 优先使用 notificationHint，否则使用 msgId。
     */
    public static int getNotificationId(PushMessage pushMessage) {
        String id = TextUtils.isEmpty(pushMessage.notificationHint) ?
                pushMessage.msgId : pushMessage.notificationHint;
        // Posting and cancelNotificationForMessage both derive the id here, so the same message
        // always maps to the same id. Example: hint "1001" gives 1001, and an empty hint with
        // msgId "abc" gives the checksum worked out below.
        return parseNotificationId(id, 0);
    }

    public static int parseNotificationId(String notificationId, int defaultVal) {
        String tag = NPStringFog.decode("");
        // Empty or null input yields 0.
        if (TextUtils.isEmpty(notificationId)) {
            Logger.d(tag, NPStringFog.decode(""));
            return 0;
        }

        try {
            // Numeric strings are used directly. A value outside int range or any non-digit text
            // throws and falls through to the checksum.
            return Integer.valueOf(notificationId);
        } catch (Exception e) {
            // 非数字 id 使用 Adler32 校验值
            Logger.w(tag, NPStringFog.decode(""));
            // Adler32 over the string's bytes in the default charset gives a stable id for
            // non-numeric ids. For "abc" the running sums are a = 1+97+98+99 = 295 and b =
            // 98+196+295 = 589, so the value is 589 * 65536 + 295 = 38600999. The cast to int
            // keeps the low 32 bits, and a negative result is made positive.
            Adler32 adler32 = new Adler32();
            adler32.update(notificationId.getBytes());
            int crc32 = (int) adler32.getValue();
            return crc32 < 0 ? Math.abs(crc32) : crc32;
        }
    }

    /**
     * 构建 Notification，失败时返回 null。
     */
    private static Notification buildSafely(Notification.Builder builder) {
        // Catches Throwable, not just Exception, so errors thrown by the platform during build
        // also end in null.
        try {
            return builder.build();
        } catch (Throwable t) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
            return null;
        }
    }

    /**
     * Default builder, used by showNotification only when neither the developer's receiver nor a
     * custom builder produced a notification. Channel resolution runs before applyChannelConfig,
     * which reads params.resolved and the level, flags and sound from the same params object.
     * Styles come last, and only the one matching notificationStyle is applied.
     */
    private static Notification buildNotification(Context context, PushMessage pushMessage,
                                                  IconResult smallIconResult,
                                                  IconResult largeIconResult) {
        NotificationChannels.ChannelParams params = new NotificationChannels.ChannelParams(
                pushMessage.notificationChannelId,
                NPStringFog.decode(""),
                pushMessage.priority,
                pushMessage.notificationAlertType,
                pushMessage.notificationSound
        );
        NotificationChannels.resolveChannel(context, params);

        Notification.Builder builder = new Notification.Builder(context);

        // 内容
        builder.setContentTitle(pushMessage.notificationTitle)
                .setContentText(pushMessage.notificationContent)
                .setTicker(pushMessage.notificationContent);

        // 图标
        setNotificationIcons(JPushConstants.mApplicationContext, builder, smallIconResult, largeIconResult);

        builder.setShowWhen(true);

        // 应用渠道配置
        applyChannelConfig(context, builder, params);

        // 渠道不可用上报
        if (!isChannelEnabled(context, params.channelId)) {
            // Reported while the notification is still built and returned. isChannelEnabled is
            // false only on API 26+, when the channel is missing or its importance is NONE.
            StatsReporter.report(pushMessage.msgId, 1037L, context);
        }

        // BigText
        if (pushMessage.notificationStyle == 1 && !TextUtils.isEmpty(pushMessage.notificationBigText)) {
            // Style 1 expands to the full big text. Empty big text leaves the default single-line
            // layout.
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.bigText(pushMessage.notificationBigText);
            builder.setStyle(bigTextStyle);
        }

        String tag = NPStringFog.decode("");
        // Inbox
        if (pushMessage.notificationStyle == 2 && !TextUtils.isEmpty(pushMessage.inbox)) {
            Notification.InboxStyle inboxStyle = new Notification.InboxStyle();
            try {
                // A TreeMap orders lines by key string rather than by JSON order, so keys "1",
                // "10" and "2" produce lines in that order. The summary counts every JSON key.
                TreeMap<String, String> treeMap = new TreeMap<>();
                JSONObject jsonObject = new JSONObject(pushMessage.inbox);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    treeMap.put(key, jsonObject.optString(key));
                }
                for (String str : treeMap.values()) {
                    inboxStyle.addLine(str);
                }
                inboxStyle.setSummaryText(NPStringFog.decode("") + jsonObject.length()
                        + NPStringFog.decode(""));
            } catch (Throwable t) {
                Logger.ee(tag, NPStringFog.decode("") + t.getMessage());
            }
            // A malformed inbox JSON is only logged, and the partly filled InboxStyle is still
            // applied.
            builder.setStyle(inboxStyle);
        }

        // BigPicture
        if (pushMessage.notificationStyle == 3 && !TextUtils.isEmpty(pushMessage.bigPicPath)) {
            Logger.i(tag, NPStringFog.decode("") + pushMessage.bigPicPath);
            try {
                Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
                // By this point bigPicPath is a local file set by resolveBigPicturePath.
                // decodeFile returns null for a missing or unreadable file, and that null bitmap
                // is passed on as is. OutOfMemoryError is caught separately, so a huge image drops
                // only the style.
                Bitmap bitmap = BitmapFactory.decodeFile(pushMessage.bigPicPath);
                bigPictureStyle.bigPicture(bitmap);
                builder.setStyle(bigPictureStyle);
            } catch (OutOfMemoryError e) {
                Logger.ww(tag, NPStringFog.decode("") + e);
            } catch (Throwable t) {
                Logger.ww(tag, NPStringFog.decode("") + t);
            }
        }

        if (!TextUtils.isEmpty(pushMessage.category)) {
            builder.setCategory(pushMessage.category);
        }

        // A null here makes showNotification's first intent assignment throw into its catch block,
        // where 1080 is reported.
        return buildSafely(builder);
    }

    public static Intent createPushActivityIntent(Context context, String intentAction, PushMessage pushMessage) {
        // The message travels as its JSON string in an extra. FLAG_ACTIVITY_CLEAR_TASK is added
        // only when the app is not in the background.
        Intent intent = new Intent(intentAction);
        intent.setClass(context, PushActivity.class);
        if (pushMessage != null) {
            intent.putExtra(NPStringFog.decode(""), pushMessage.toJsonString());
        }

        if (!AppEnvUtils.isAppInBackground(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @TargetApi(23)
    private static Icon loadIconFromFile(String filePath) {
        String tag = NPStringFog.decode("");
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return Icon.createWithFilePath(filePath);
            }
            Logger.w(tag, NPStringFog.decode("") + filePath);
        } catch (Throwable throwable) {
            Logger.w(tag, NPStringFog.decode("") + throwable);
        }
        return null;
    }

    /**
     * Returns a URI only when the name resolves to a resource of the looked-up type in this
     * package. An empty name, an unknown name (id 0) or any error gives null. The URI is built
     * from the package and the name, not from the numeric id.
     */
    public static Uri getResourceUri(Context context, String resourceName) {
        String tag = NPStringFog.decode("");
        try {
            if (!TextUtils.isEmpty(resourceName)) {
                int resId = context.getResources().getIdentifier(resourceName, NPStringFog.decode(""),
                        context.getPackageName());
                if (resId != 0) {
                    Uri uri = Uri.parse(NPStringFog.decode("") + context.getPackageName()
                            + NPStringFog.decode("") + resourceName);
                    Logger.d(tag, NPStringFog.decode("") + uri);
                    return uri;
                } else {
                    Logger.d(tag, NPStringFog.decode("") + resourceName);
                }
            }
        } catch (Throwable throwable) {
            Logger.w(tag, NPStringFog.decode("") + throwable);
        }
        return null;
    }

    /**
     * Looks up a static factory by reflection and passes the Class as the receiver, which a static
     * invoke ignores. A missing class or method, or a factory that throws, yields null, so
     * showNotification falls back to the default builder.
     */
    private static PushNotificationBuilder createCustomBuilder(Context context, NotificationMessage msg) {
        try {
            Class<?> clazz = Class.forName(NPStringFog.decode(""));
            Method method = clazz.getDeclaredMethod(NPStringFog.decode(""), Context.class, NotificationMessage.class);
            return (PushNotificationBuilder) method.invoke(clazz, context, msg);
        } catch (Throwable th) {
            return null;
        }
    }

    public static PushMessage getPushMessageFromIntent(Context context, Intent intent) {
        String entity = intent.getStringExtra(NPStringFog.decode(""));
        // A missing or empty extra gives null without parsing.
        if (TextUtils.isEmpty(entity)) {
            return null;
        }
        return PushMessage.parseFullMessage(entity);
    }

    @TargetApi(11)
    public static IconResult loadIconResult(Context context, String iconPathOrRes, int maxDownloadSize) {
        IconResult iconResult = new IconResult();
        Object iconObject = loadIconOrBitmap(context, iconPathOrRes, maxDownloadSize);
        if (iconObject == null) {
            iconResult.setErrorCode(973L);
        } else {
            if (iconObject instanceof Icon) {
                iconResult.setType(102);
                iconResult.setIcon(iconObject);
            } else if (iconObject instanceof Bitmap) {
                iconResult.setType(100);
                iconResult.setBitmap((Bitmap) iconObject);
            } else {
                iconResult.setErrorCode(973L);
            }
        }
        return iconResult;
    }

    @TargetApi(11)
    public static IconResult loadLargeIconResult(Context context, String notificationSound, String targetPkgName,
                                                 String iconSrc, String msgId, String deeplink) {
        String tag = NPStringFog.decode("");
        IconResult iconResult = new IconResult();
        String iconPath = NPStringFog.decode("");
        int iconResId = 0;
        try {
            if (!TextUtils.isEmpty(iconSrc)) {
                // A source matching the pattern is fetched into the cache with a cap of 300 * 1024
                // = 307200 bytes. Any other string is treated as a drawable resource name, so at
                // most one of iconPath and iconResId is set.
                if (AppEnvUtils.matchesPattern(iconSrc)) {
                    // 尝试获取缓存路径
                    iconPath = getCachedImagePath(JPushConstants.mApplicationContext, iconSrc, 300 * 1024); // 300KB 限制
                } else {
                    // 作为资源名称使用
                    iconResId = JPushConstants.mApplicationContext.getResources().getIdentifier(
                            iconSrc, NPStringFog.decode(""), JPushConstants.mApplicationContext.getPackageName());
                }
            } else {
                Logger.d(tag, NPStringFog.decode(""));
            }
        } catch (Throwable th) {
            Logger.d(tag, NPStringFog.decode("") + th.getMessage());
        }

        if (!TextUtils.isEmpty(iconPath)) {
            try {
                // 优先尝试作为文件路径读取Bitmap
                Bitmap bitmap = FileUtils.fileExists(iconPath) ? BitmapFactory.decodeFile(iconPath) : null;
                if (bitmap != null) {
                    Logger.d(tag, NPStringFog.decode("") + bitmap);
                    iconResult.setType(100);
                    iconResult.setBitmap(bitmap);
                    return iconResult;
                }

                Logger.d(tag, NPStringFog.decode(""));
                Icon icon = loadIconFromFile(iconPath);
                if (icon != null) {
                    Logger.d(tag, NPStringFog.decode("") + iconPath);
                    iconResult.setType(102);
                    iconResult.setIcon(icon);
                    return iconResult;
                }
            } catch (Throwable throwable) {
                Logger.w(tag, NPStringFog.decode(""));
            }
        }

        // 尝试使用资源 ID
        if (iconResId != 0) {
            iconResult.setType(101);
            iconResult.setResId(iconResId);
            Logger.d(tag, NPStringFog.decode("") + iconResId + NPStringFog.decode("") + iconSrc);
            return iconResult;
        }

        // 检查 targetPkgName
        if (!TextUtils.isEmpty(targetPkgName) && !targetPkgName.equals(context.getPackageName())) {
            try {
                // If the target app cannot handle the deeplink, display stops with 993 instead of
                // falling back to the launcher icon.
                if (!AppEnvUtils.canOpenLink(context, targetPkgName, deeplink)) {
                    Logger.w(tag, NPStringFog.decode("") + targetPkgName + NPStringFog.decode(""));
                    iconResult.setErrorCode(993L);
                    return iconResult;
                }

                Bitmap appIconBitmap = getAppIconBitmap(context, targetPkgName);
                if (appIconBitmap == null) {
                    Logger.w(tag, NPStringFog.decode(""));
                    iconResult.setErrorCode(972L);
                    return iconResult;
                }

                iconResult.setType(100);
                iconResult.setBitmap(appIconBitmap);
                Logger.d(tag, NPStringFog.decode(""));
                return iconResult;
            } catch (Throwable throwable) {
                Logger.w(tag, NPStringFog.decode("") + throwable.getMessage());
                iconResult.setErrorCode(972L);
                return iconResult;
            }
        }

        // 使用启动图标资源 ID
        int launcherIconResId = IconResolver.getIcon(context);
        // A zero id means no launcher icon was resolved, which ends in 972.
        if (launcherIconResId != 0) {
            iconResult.setType(101);
            iconResult.setResId(launcherIconResId);
            Logger.d(tag, NPStringFog.decode("") + launcherIconResId);
            return iconResult;
        }

        iconResult.setErrorCode(972L);
        return iconResult;
    }

    /**
     * 下载图片并保存到以消息 id 命名的目录，失败时返回空串
     */
    private static String downloadFileToPath(Context context, String resourceUrl, String msgId) {
        // Files are named msgId plus the URL's short name and placed in a directory made for that
        // message, so one message's files stay together. Unlike downloadImageToCache, an existing
        // file is not reused, and the bytes come from fetchBytesWithDelay. The path is returned
        // only if bytes arrived and the checked write succeeded; otherwise the result is empty.
        String failedPath = NPStringFog.decode("");
        if (AppEnvUtils.hasSupportedContentType(resourceUrl, false)) {
            Logger.i("", NPStringFog.decode(""));

            String filenameExtrn = msgId + AppEnvUtils.getShortName(resourceUrl);
            String picTargetDir = FileUtils.ensurePictureDirectory(context, msgId);
            String targetPath = picTargetDir + filenameExtrn;
            Logger.i("", NPStringFog.decode("") + targetPath);

            byte[] data = HttpFetcher.fetchBytesWithDelay(resourceUrl, 5, 5L * 1000L, 4);

            if (data != null && FileUtils.writeBytesChecked(targetPath, data)) {
                return targetPath;
            }
            return failedPath;
        }
        Logger.i("", NPStringFog.decode(""));
        return failedPath;
    }

    public static void applyContentInfo(Notification notification, Context context, String title, String content,
                                        PendingIntent contentIntent) {
        try {
            // Calls a reflectively found method on the notification with the context, title, text
            // and click intent. Any failure, including a missing method, is silently ignored.
            Class.forName(NPStringFog.decode(""))
                    .getDeclaredMethod(NPStringFog.decode(""), Context.class,
                            CharSequence.class, CharSequence.class, PendingIntent.class)
                    .invoke(notification, context, title, content, contentIntent);
        } catch (Exception e) {
        }
    }

    public static void applyChannelParams(Notification notification, NotificationChannels.ChannelParams params) {
    }

    /**
     * 取消缓存中记录的全部通知
     */
    public static void cancelAllNotifications(Context context) {
        // Drains NotificationIdQueue oldest first and cancels each id. The loop ends only when
        // pollOldest returns 0.
        while (true) {
            Integer notificationId = NotificationIdQueue.pollOldest();
            if (notificationId.intValue() == 0) {
                return;
            }
            cancelNotificationById(context, notificationId.intValue());
        }
    }

    public static void sendMessageBroadcast(Context context, int code, int type, String message) {
        // Shorthand for dispatchMessageBroadcast with no extra Bundle.
        dispatchMessageBroadcast(context, code, type, message, null);
    }

    /**
     * Nothing is sent when no receiver class is configured. The extras Bundle is merged after the
     * three fixed extras, so a shared key overrides the code, type or message. An in-process
     * receiver instance is invoked directly through ReceiverHelper; otherwise an explicit
     * broadcast goes to the configured class. Any failure is only logged.
     */
    public static void dispatchMessageBroadcast(Context context, int code, int type, String message, Bundle extras) {
        try {
            String messageReceiverClass = JPushConstants.getMessageReceiverClass(context);
            if (!TextUtils.isEmpty(messageReceiverClass)) {
                Intent intent = new Intent();
                intent.setClassName(context, messageReceiverClass);
                intent.setAction(AppEnvUtils.buildPackageScopedName(context, NPStringFog.decode("")));
                intent.putExtra(NPStringFog.decode(""), code);
                intent.putExtra(NPStringFog.decode(""), type);
                intent.putExtra(NPStringFog.decode(""), message);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                if (JPushConstants.getPushMessageReceiver(context) != null) {
                    ReceiverHelper.dispatch(JPushConstants.getPushMessageReceiver(context), context, intent);
                } else {
                    context.sendBroadcast(intent);
                }
            }
        } catch (Throwable t) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
        }
    }

    /**
     * 检查通知开关状态，状态变化（或强制）时回调开发者
     */
    public static void checkNotificationSettings(Context context, int source, boolean force) {
        String tag = NPStringFog.decode("");
        try {
            int status = getNotificationStatus(context);
            boolean enabled = true;
            // Status 1 counts as enabled. Both 0 (blocked or SDK banned) and -1 (unknown) count as
            // disabled.
            if (status != 1) {
                enabled = false;
            }
            Logger.d(tag, NPStringFog.decode("") + enabled + NPStringFog.decode("") + notificationEnabled
                    + NPStringFog.decode("") + source + NPStringFog.decode("") + force);
            if (!enabled) {
                Logger.kd(tag, NPStringFog.decode(""));
            }
            Boolean lastEnabled = notificationEnabled;
            // Skips the callback when the state matches the last reported one and force is false.
            // Example: three calls seeing enabled, enabled, disabled with force false report on
            // the first and third calls.
            if (lastEnabled != null && enabled == lastEnabled.booleanValue() && !force) {
                Logger.d(tag, NPStringFog.decode(""));
                return;
            }
            // The cache is updated before delivery, so a delivery that fails below is not repeated
            // by the next unchanged check.
            notificationEnabled = enabled;
            JPushMessageReceiver pushMessageReceiver = JPushConstants.getPushMessageReceiver(context);
            if (pushMessageReceiver != null) {
                pushMessageReceiver.onNotificationSettingsCheck(context, notificationEnabled, source);
            } else {
                // Without an in-process receiver, the state goes out as an explicit broadcast. If
                // the receiver class cannot be loaded, the failure is logged and skips only the
                // broadcast; the event trigger below still runs.
                try {
                    String messageReceiverClass = JPushConstants.getMessageReceiverClass(context);
                    Intent intent = new Intent(context, Class.forName(messageReceiverClass));
                    intent.setAction(NPStringFog.decode(""));
                    intent.putExtra(NPStringFog.decode(""), notificationEnabled);
                    intent.putExtra(NPStringFog.decode(""), source);
                    context.sendBroadcast(intent);
                } catch (Throwable t) {
                    Logger.w(tag, NPStringFog.decode("") + t);
                }
            }
            EventTrigger.getInstance().trigger(context, NPStringFog.decode(""));
        } catch (Throwable t) {
            Logger.w(tag, NPStringFog.decode("") + t);
        }
    }

    public static void applyChannelConfig(Context context, Notification.Builder builder,
                                          NotificationChannels.ChannelParams params) {
        if (params != null) {
            try {
                // The channel id is set only on API 26+ and only when channel resolution
                // succeeded. Priority, defaults and sound are set at every API level, because
                // older platforms take them from the builder. Everything shares one try block, so
                // an exception in an earlier call silently skips the later ones.
                if (Build.VERSION.SDK_INT >= 26 && params.resolved) {
                    Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + params.channelId);
                    isChannelEnabled(context, params.channelId);
                    builder.setChannelId(params.channelId);
                }
                builder.setPriority(params.level);
                builder.setDefaults(params.flags);
                builder.setSound(params.sound);
            } catch (Throwable t) {
            }
        }
    }

    /**
     * 将消息交给后台任务处理
     */
    public static void postNotificationTask(Context context, PushMessage pushMessage) {
        String message = NPStringFog.decode("") + pushMessage;
        String tag = NPStringFog.decode("");
        Logger.d(tag, message);
        // A nonzero suppressFlag drops the message before any task is created. Otherwise the task
        // is handed to JCoreHelper.majorExecutor.
        if (pushMessage.suppressFlag != 0) {
            Logger.d(tag, NPStringFog.decode("") + pushMessage.suppressFlag);
            return;
        }
        NotificationTask task = new NotificationTask(context, pushMessage);
        JCoreHelper.majorExecutor(context, NPStringFog.decode(""), task);
    }

    /**
     * 更新角标计数，并按厂商设置角标
     */
    public static void updateBadgeCount(Context context, Integer badgeDelta, Notification notification) {
        // A null delta returns without touching the stored count or the badge.
        if (badgeDelta == null) {
            return;
        }
        Key<Integer> key = Key.BadgeCurNum();
        int badgeCount = Sp.get(context, key).intValue();
        // A negative stored count is treated as 0 before the delta is applied.
        if (badgeCount < 0) {
            badgeCount = 0;
        }
        if (badgeDelta.intValue() != 0) {
            // The delta is clamped so the total never drops below 0: a stored 3 with delta -5
            // becomes delta -3 and total 0. A delta of 0 writes nothing but still passes the
            // current total to the badge setter below.
            if (badgeDelta.intValue() + badgeCount < 0) {
                badgeDelta = -badgeCount;
            }
            badgeCount += badgeDelta.intValue();
            Sp.set(context, key.set(badgeCount));
        }
        String message = NPStringFog.decode("") + badgeCount + NPStringFog.decode("") + badgeDelta;
        Logger.d(NPStringFog.decode(""), message);
        // Passes both the possibly clamped delta and the new total, and each device path uses the
        // one it needs.
        setBadgeForManufacturer(context, notification, badgeDelta.intValue(), badgeCount);
    }

    /**
     * 发送消息到 JPushMessageReceiver 的自定义广播事件。
     * pushMessage 用于补充传递 extra 字段
     */
    public static void sendNotificationEvent(final Context context, final String event,
                                             final PushMessage pushMessage, Intent originIntent) {
        // Same as dispatchNotificationEvent with no in-app click action.
        dispatchNotificationEvent(context, event, pushMessage, originIntent, null);
    }

    public static void dispatchNotificationEvent(final Context context, final String event,
                                                 final PushMessage pushMessage,
                                                 Intent originIntent, String clickAction) {
        // The explicit intent targets the configured receiver class. If that class cannot be
        // loaded, Class.forName throws and nothing is delivered; only a warning is logged.
        String entityKey = NPStringFog.decode("");
        try {
            Intent intent;
            String receiverClassName = JPushConstants.getMessageReceiverClass(context);
            intent = new Intent(context, Class.forName(receiverClassName));

            // Copies the entity JSON from the intent that triggered this event, so the receiver
            // sees the original payload even when pushMessage is null.
            if (originIntent != null && originIntent.getExtras() != null) {
                String json = originIntent.getExtras().getString(entityKey);
                if (!TextUtils.isEmpty(json)) {
                    intent.putExtra(entityKey, json);
                }
            }

            intent.setAction(event);
            if (pushMessage != null) {
                // The click action is stored on the caller's PushMessage itself, so it persists
                // there and appears in the JSON put below.
                if (!TextUtils.isEmpty(clickAction)) {
                    pushMessage.setInAppClickAction(clickAction);
                }
                intent.putExtra(NPStringFog.decode(""), pushMessage.toJsonString());
                Logger.d("", NPStringFog.decode("") + pushMessage.toJsonString());
            }
            JPushMessageReceiver jPushMessageReceiver = JPushConstants.getPushMessageReceiver(context);
            String deletedAction = NPStringFog.decode("");
            // With an in-process receiver, known events go to its typed callbacks. The
            // multi-action event has its action replaced before the callback, and any unmatched
            // event still falls back to a broadcast. A null pushMessage produces an empty
            // NotificationMessage whose appkey is filled from the SDK.
            if (null != jPushMessageReceiver) {
                if (event.equals(NPStringFog.decode(""))) {
                    intent.setAction(NPStringFog.decode(""));
                    JPushConstants.getPushMessageReceiver(context)
                            .onMultiActionClicked(context, intent);
                } else {
                    NotificationMessage msg = new NotificationMessage();
                    if (null != pushMessage) {
                        msg = pushMessage.toNotificationMessage();
                    }
                    if (TextUtils.isEmpty(msg.appkey)) {
                        msg.appkey = JCoreHelper.getAppKey(context);
                    }
                    if (event.equals(NPStringFog.decode(""))) {
                        JPushConstants.getPushMessageReceiver(context)
                                .onNotifyMessageArrived(context, msg);
                    } else if (event.equals(deletedAction)) {
                        JPushConstants.getPushMessageReceiver(context)
                                .onNotifyMessageDismiss(context, msg);
                    } else if (event.equals(NPStringFog.decode(""))) {
                        JPushConstants.getPushMessageReceiver(context)
                                .onNotifyMessageOpened(context, msg);
                    } else if (event.equals(NPStringFog.decode(""))) {
                        JPushConstants.getPushMessageReceiver(context)
                                .onNotifyMessageUnShow(context, msg);
                    } else if (event.equals(NPStringFog.decode(""))) {
                        JPushConstants.getPushMessageReceiver(context)
                                .onInAppMessageShow(context, msg);
                    } else if (event.equals(NPStringFog.decode(""))) {
                        JPushConstants.getPushMessageReceiver(context)
                                .onInAppMessageClick(context, msg);

                    } else {
                        context.sendBroadcast(intent);
                    }
                }
            } else {
                context.sendBroadcast(intent);
            }
            // api统计
            if (event.equals(deletedAction)) {
                ApiStatistics.getInstance().reportEvent(context, event);
            }
        } catch (Throwable t) {
            Logger.w("", NPStringFog.decode("") + t.getMessage());
        }
    }

    /**
     * Reads a string through a reflectively found static method, lower-cases it, removes a fixed
     * substring and compares the rest with a minimum version. An empty value or any failure gives
     * false. setBadgeForManufacturer uses this check to choose the provider-based badge path.
     */
    private static boolean isVersionSupported() {
        String tag = NPStringFog.decode("");
        try {
            Class<?>[] paramTypes = {String.class};
            Object[] args = {NPStringFog.decode("")};
            Class<?> clazz = Class.forName(NPStringFog.decode(""));
            String v = (String) clazz.getDeclaredMethod(NPStringFog.decode(""), paramTypes).invoke(clazz, args);

            if (!TextUtils.isEmpty(v)) {
                Logger.i(tag, NPStringFog.decode("") + v);
                return AppEnvUtils.compareVersions(v.toLowerCase().replace(NPStringFog.decode(""), ""),
                        NPStringFog.decode("")) >= 0;
            }
        } catch (Throwable t) {
            Logger.e(tag, NPStringFog.decode("") + t);
        }

        return false;
    }

    /**
     * Sets a badge number on the notification object itself through a reflected field and its int
     * setter, so it must run before notify(). Returns false for a null notification or any
     * reflection failure.
     */
    private static boolean setNotificationNumber(Notification notification, int badge) {
        if (notification != null) {
            try {
                Field field = notification.getClass().getDeclaredField(NPStringFog.decode(""));
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod(NPStringFog.decode(""), int.class);
                method.invoke(extraNotification, badge);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Scans the app's active notifications for the id. getActiveNotifications needs API 23; on
     * older platforms, or on any error, the result is false.
     */
    public static boolean isNotificationActive(Context context, int notificationId) {
        String tag = NPStringFog.decode("");
        boolean activeNotification = false;
        try {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(NPStringFog.decode(""));
            StatusBarNotification[] activeNotifications = mNotificationManager.getActiveNotifications();
            Logger.d(tag, NPStringFog.decode("") + activeNotifications.length);
            for (StatusBarNotification notification : activeNotifications) {
                if (notification.getId() == notificationId) {
                    activeNotification = true;
                    break;
                }
            }
            Logger.dd(tag, activeNotification ? NPStringFog.decode("") + notificationId
                    : NPStringFog.decode("") + notificationId);
        } catch (Throwable t) {
            Logger.ww(tag, NPStringFog.decode("") + t.getMessage());
        }

        return activeNotification;
    }

    /**
     * 设置小图标和大图标。
     * 返回 true 表示已成功设置了小图标。
     */
    @TargetApi(11)
    private static boolean setNotificationIcons(Context context, Notification.Builder builder,
                                                IconResult smallIconResult,
                                                IconResult largeIconResult) {
        // The small icon source follows the result type: 102 is an Icon, 100 is a Bitmap wrapped
        // as an Icon, and 101 is a resource id. The smallSet guards keep only the first match.
        int smallIconType = smallIconResult.getType();
        boolean smallSet = false;
        if (smallIconType == 102) {
            builder.setSmallIcon((Icon) smallIconResult.getIcon());
            smallSet = true;
        }

        if (!smallSet && smallIconType == 100) {
            builder.setSmallIcon(Icon.createWithBitmap(smallIconResult.getBitmap()));
            smallSet = true;
        }

        String tag = NPStringFog.decode("");
        if (!smallSet && smallIconType == 101) {
            boolean noLabelIcon = true;
            // The drawable is loaded only to check that the id still resolves. A failure skips the
            // small icon instead of passing a bad id to the builder.
            try {
                context.getResources().getDrawable(smallIconResult.getResId());
            } catch (Throwable t) {
                Logger.w(tag, NPStringFog.decode(""));
                noLabelIcon = false;
            }
            if (noLabelIcon) {
                Logger.d(tag, NPStringFog.decode("") + smallIconResult.getResId());
                builder.setSmallIcon(Integer.valueOf(smallIconResult.getResId()));
                smallSet = true;
            }
        }

        // Without a small icon, the large icon is not applied either, and false is returned.
        if (!smallSet) {
            return false;
        }

        // 设置大图标
        int largeIconType = largeIconResult.getType();
        // Type 101 has no large-icon branch, so a resource-based large icon is only logged.
        if (largeIconType == 102) {
            builder.setLargeIcon((Icon) largeIconResult.getIcon());
        } else if (largeIconType == 100) {
            builder.setLargeIcon(largeIconResult.getBitmap());
        } else {
            Logger.d(tag, NPStringFog.decode(""));
        }
        return true;
    }

    /**
     * Chooses a badge mechanism by device. A fixed manufacturer name uses the notification's own
     * number field with the delta, while the provider, broadcast and vendor-provider paths send
     * the total count. Those three paths return false without acting when the total is nonzero but
     * the delta is 0, so an unchanged count is not resent. A total of 0 is always sent, which
     * clears the badge. Unmatched devices return false.
     */
    public static boolean setBadgeForManufacturer(Context context, Notification notification,
                                                  int badge, int sequence) {

        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("")) {
            return setNotificationNumber(notification, badge);
        } else if (isVersionSupported()) {
            if (sequence != 0 && badge == 0) {
                return false;
            } else {
                return setBadgeViaProvider(context, sequence);
            }
        } else if (AppEnvUtils.isSupportedDevice()) {
            if (sequence != 0 && badge == 0) {
                return false;
            } else {
                return setBadgeViaBroadcast(context, sequence);
            }
        } else if (manufacturer.equalsIgnoreCase(NPStringFog.decode(""))) {
            if (sequence != 0 && badge == 0) {
                return false;
            } else {
                return setBadgeViaVendorProvider(context, sequence);
            }
        } else {
            Logger.d(NPStringFog.decode(""), "");
            return false;
        }
    }

    /**
     * 判断是否交由开发者的 receiver 处理而不展示通知栏通知。
     * 返回 true 表示已处理，不再展示通知。
     */
    public static boolean showCustomNotificationIfNeeded(Context context, String receiveClass,
                                                         PushMessage pushMessage, NotificationMessage msg) {
        String tag = NPStringFog.decode("");
        String foreground;
        try {
            // A receiver class without this callback, or one that cannot be loaded, reaches the
            // catch block and returns false, so the notification is shown.
            if (Class.forName(receiveClass).getMethod(NPStringFog.decode(""),
                    Context.class, NotificationMessage.class) == null) {
                Logger.dd(tag, NPStringFog.decode(""));
                return false;
            }
            foreground = pushMessage.displayForeground;
            // Without a displayForeground setting, the notification is always shown.
            if (TextUtils.isEmpty(foreground)) {
                return false;
            }

            String receivedAction = NPStringFog.decode("");
            // For this setting only app state decides. In the background, the received event is
            // sent, 1060 is reported and display is suppressed; in the foreground, the
            // notification is shown.
            if (foreground.equals(NPStringFog.decode(""))) {
                boolean isAppInBackground = AppEnvUtils.isAppInBackground(context);
                if (isAppInBackground) {
                    Logger.dd(tag, NPStringFog.decode(""));
                    sendNotificationEvent(context, receivedAction, pushMessage, null);
                    StatsReporter.report(pushMessage.msgId, 1060L, context);
                    return true;
                }
                return false;
            }
            // For any other setting, a fresh receiver instance built through its no-argument
            // constructor decides through isNeedShowNotification, given the current process name.
            // A false answer suppresses display and reports 1061.
            JPushMessageReceiver jPushMessageReceiver = (JPushMessageReceiver)
                    Class.forName(receiveClass).newInstance();
            String processName = AppEnvUtils.getProcessName(context);
            boolean needShowNotification = jPushMessageReceiver.isNeedShowNotification(
                    context, msg, processName);
            if (!needShowNotification) {
                Logger.dd(tag, NPStringFog.decode(""));
                sendNotificationEvent(context, receivedAction, pushMessage, null);
                StatsReporter.report(pushMessage.msgId, 1061L, context);
                return true;
            }
            return false;
        } catch (Throwable t) {
            Logger.ww(tag, NPStringFog.decode("") + t.getMessage());
        }
        return false;
    }

    public static Intent createPopWinIntent(Context context, String intentAction, PushMessage pushMessage) {
        // Like createPushActivityIntent, but it targets PopWinActivity and never adds the
        // task-clearing flag.
        Intent intent = new Intent(intentAction);
        intent.setClass(context, PopWinActivity.class);
        if (pushMessage != null) {
            intent.putExtra(NPStringFog.decode(""), pushMessage.toJsonString());
        }
        return intent;
    }

    /**
     * Never returns null. A missing payload gives an empty NotificationMessage, and a missing
     * appkey is filled from the SDK.
     */
    public static NotificationMessage getNotificationMessage(Context context, Intent intent) {
        PushMessage pushMessage = getPushMessageFromIntent(context, intent);
        NotificationMessage msg = new NotificationMessage();
        if (null != pushMessage) {
            msg = pushMessage.toNotificationMessage();
        }
        if (TextUtils.isEmpty(msg.appkey)) {
            msg.appkey = JCoreHelper.getAppKey(context);
        }
        return msg;
    }

    public static Object loadIcon(Context context, String smallIcon) {
        // Uses the same 300 * 1024 byte download cap as the other icon paths.
        return loadIconOrBitmap(context, smallIcon, 300 * 1024);
    }

    /**
     * Returns a Bitmap when one can be decoded, otherwise an Icon, otherwise null, so callers must
     * check the runtime type as loadIconResult does. A source matching the pattern is downloaded
     * to a cached file, and any other string is looked up as a drawable resource name, so at most
     * one of iconPath and iconResId is set.
     */
    public static Object loadIconOrBitmap(Context context, String iconPathOrRes, int maxDownloadSize) {
        String tag = NPStringFog.decode("");
        if (TextUtils.isEmpty(iconPathOrRes)) {
            Logger.d(tag, NPStringFog.decode(""));
            return null;
        } else {
            String iconPath = NPStringFog.decode("");
            int iconResId = 0;
            try {
                if (!TextUtils.isEmpty(iconPathOrRes)) {
                    if (AppEnvUtils.matchesPattern(iconPathOrRes)) {
                        iconPath = getCachedImagePath(JPushConstants.mApplicationContext, iconPathOrRes, maxDownloadSize);
                    } else {
                        iconResId = JPushConstants.mApplicationContext.getResources().
                                getIdentifier(iconPathOrRes, NPStringFog.decode(""),
                                        JPushConstants.mApplicationContext.getPackageName());
                    }
                }
            } catch (Throwable throwable) {
                Logger.d(tag, NPStringFog.decode("") + throwable.getMessage());
            }

            Object iconObject = null;
            try {
                Bitmap iconBitmap = null;
                if (iconResId != 0) {
                    iconBitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
                    Logger.d(tag, NPStringFog.decode("") + iconResId);
                } else if (!TextUtils.isEmpty(iconPath) && new File(iconPath).exists()) {
                    iconBitmap = BitmapFactory.decodeFile(iconPath);
                    Logger.d(tag, NPStringFog.decode("") + iconPath);
                }
                if (iconBitmap != null) {
                    iconObject = iconBitmap;
                } else {
                    // When decoding fails, the same source is wrapped as an Icon instead. This
                    // covers resources BitmapFactory cannot decode, such as XML vector drawables,
                    // because Icon.createWithResource leaves loading to the system.
                    Icon icon = null;
                    if (iconResId != 0) {
                        icon = Icon.createWithResource(context, iconResId);
                        Logger.d(tag, NPStringFog.decode("") + iconResId);
                    } else if (!TextUtils.isEmpty(iconPath)) {
                        icon = loadIconFromFile(iconPath);
                        if (icon != null) {
                            Logger.d(tag, NPStringFog.decode("") + iconPath);
                        }
                    }
                    if (icon != null) {
                        iconObject = icon;
                    } else {
                        Logger.d(tag, NPStringFog.decode(""));
                    }
                }
            } catch (Throwable throwable) {
                Logger.w(tag, NPStringFog.decode("") + throwable.getMessage());
            }
            return iconObject;
        }
    }

    /**
     * 记录通知 id，并在超出上限时移除最早的通知
     */
    public static void trimNotificationCount(Context context, int notificationId) {
        // An id already tracked is not added again, so reposting the same id does not count toward
        // the limit.
        if (!NotificationIdQueue.contains(notificationId)) {
            NotificationIdQueue.add(notificationId);
        }

        // 确保缓存中通知数量不超
        int notifCnt = CacheConfig.getMaxNotificationCount(context);
        String message = NPStringFog.decode("") + NotificationIdQueue.size() + NPStringFog.decode("") + notifCnt;
        Logger.d(NPStringFog.decode(""), message);
        // At most one notification is cancelled per call. With a limit of 5 and 6 tracked ids, the
        // oldest is polled and cancelled, leaving 5. If the limit was lowered, the queue shrinks
        // by one per new notification.
        if (NotificationIdQueue.size() > notifCnt) {
            Integer oldestNotificationId = NotificationIdQueue.pollOldest();
            if (oldestNotificationId != 0) {
                cancelNotificationById(context, oldestNotificationId.intValue());
            }
        }
    }

    /**
     * Runs the full display path for one message. Empty content only sends the received event, the
     * receiver may suppress display, and an icon error aborts with its code reported. Otherwise
     * the notification is built, given intents, flags and badge, posted, tracked and announced to
     * the receiver. Any Throwable is caught and reported as 1080.
     */
    public static void showNotification(Context context, PushMessage pushMessage) {
        Logger.d("", NPStringFog.decode(""));

        JCoreHelper.triggerSceneCheck(context);

        // 出错时是否回调开发者：仅当通知不是由默认方式构建时回调
        boolean reportFailure = true;
        try {
            boolean contentEmpty = TextUtils.isEmpty(pushMessage.notificationContent);
            String receivedAction = NPStringFog.decode("");
            if (contentEmpty) {
                // 内容为空，则直接通知获得事件，并不展示通知栏
                sendNotificationEvent(context, receivedAction, pushMessage, null);
                Logger.w("", NPStringFog.decode(""));
                return;
            }

            String receiverClassName = JPushConstants.getMessageReceiverClass(context);
            NotificationMessage msg = pushMessage.toNotificationMessage();

            // True means the received event was already sent and display is suppressed.
            if (showCustomNotificationIfNeeded(context, receiverClassName, pushMessage, msg)) {
                return;
            }

            Notification notification = null;
            String developerArg0 = NPStringFog.decode("");

            IconResult largeIconResult;
            // The icon source is normalSmallIcon when notificationSound is empty, otherwise
            // smallIcon. This result serves as the small icon.
            IconResult smallIconResult = loadLargeIconResult(
                    JPushConstants.mApplicationContext,
                    pushMessage.notificationSound, pushMessage.targetPkgName,
                    TextUtils.isEmpty(pushMessage.notificationSound) ? pushMessage.normalSmallIcon : pushMessage.smallIcon,
                    pushMessage.msgId,
                    pushMessage.deeplink);
            // An icon error such as 972 or 993 is reported and stops display entirely, before any
            // builder runs.
            if (smallIconResult.getErrorCode() != 0L) {
                StatsReporter.report(pushMessage.msgId, smallIconResult.getErrorCode(), context);
                Logger.ww("", NPStringFog.decode(""));
                return;
            }
            // The large icon is optional. A failed load is replaced by a fresh IconResult, so it
            // never blocks the notification.
            largeIconResult = new IconResult();
            if (!TextUtils.isEmpty(pushMessage.largeIcon)) {
                largeIconResult = loadIconResult(JPushConstants.mApplicationContext, pushMessage.largeIcon,
                        300 * 1024);

                if (largeIconResult.getErrorCode() != 0L) {
                    largeIconResult = new IconResult();
                }
            }

            // 1. 尝试通过 receiver 的 getNotification 自定义通知
            if (!TextUtils.isEmpty(receiverClassName)) {
                // Each display creates a fresh receiver instance through its no-argument
                // constructor. A failure there or in getNotification falls through to the next
                // option.
                try {
                    JPushMessageReceiver jPushMessageReceiver =
                            (JPushMessageReceiver) Class.forName(receiverClassName).newInstance();
                    notification = jPushMessageReceiver.getNotification(context, msg);
                } catch (Throwable th) {
                    Logger.ww("", NPStringFog.decode("") + th.getMessage());
                    notification = null;
                }
            }
            if (null == notification) {
                // 2. 尝试通过反射获取的自定义 builder 构建通知
                PushNotificationBuilder notificationBuilder = createCustomBuilder(context, msg);
                // developerArg0 is copied whenever the builder exists, even if its build returned
                // null and the default path follows.
                if (notificationBuilder != null) {
                    notification = notificationBuilder.buildNotification(context, msg);
                    developerArg0 = notificationBuilder.getDeveloperArg0();
                }

                // 3. 使用默认方式进行显示
                if (null == notification) {
                    reportFailure = false;
                    notification = buildNotification(context, pushMessage, smallIconResult, largeIconResult);
                }
            }

            // The id and developerArg0 are written back before the intents are built, so the
            // message JSON in the click and delete intents includes them.
            int notificationId = getNotificationId(pushMessage);
            pushMessage.notificationId = notificationId;
            pushMessage.developerArg0 = developerArg0;

            String openedAction = NPStringFog.decode("");
            Intent notificationIntent;

            // Rich messages open PopWinActivity when richType is 2 and PushActivity otherwise.
            // Plain messages open JNotifyActivity.
            if (pushMessage.isRichPush) {
                // richType 为 2 时使用弹窗 Activity 展示
                if (2 == pushMessage.richType) {
                    notificationIntent = createPopWinIntent(context, openedAction, pushMessage);
                } else {
                    notificationIntent = createPushActivityIntent(context, openedAction, pushMessage);
                }
            } else {
                notificationIntent = createNotifyActivityIntent(context, openedAction, pushMessage);
            }

            // Request codes come from the current time truncated to int, and the delete intent
            // uses one more. Each notification therefore gets PendingIntents distinct from earlier
            // ones and from each other. FLAG_ONE_SHOT lets each fire once.
            notification.contentIntent = PendingIntent.getActivity(
                    context, (int) System.currentTimeMillis(), notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            );

            Intent deleteIntent = createNotifyActivityIntent(context,
                    NPStringFog.decode(""), pushMessage);
            notification.deleteIntent = PendingIntent.getActivity(
                    context, (int) (System.currentTimeMillis() + 1), deleteIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
            );

            // notificationType 1 forces sourceType 1, so such notifications are cancelled on tap
            // (flags 17).
            if (pushMessage.notificationType == 1) {
                pushMessage.sourceType = 1;
            }
            // Assigning replaces any flags the builder produced, and FLAG_SHOW_LIGHTS (1) is
            // always included.
            notification.flags = 1 | toNotificationFlags(pushMessage.sourceType);
            // Quiet hours clear the defaults, so sound, vibration and lights set through
            // setDefaults are off while the notification still posts.
            if (isInQuietHours(context)) {
                notification.defaults = 0;
            }
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(NPStringFog.decode(""));

            if (null != notificationManager) {
                Logger.dd("", NPStringFog.decode("") + notificationId
                        + NPStringFog.decode("") + pushMessage.msgId
                        + NPStringFog.decode("") + pushMessage.notificationHint);
                // The badge is updated before notify because setNotificationNumber changes the
                // notification object, and that change takes effect only if it is made before
                // posting.
                updateBadgeCount(context, pushMessage.sequence, notification);
                notificationManager.notify(notificationId, notification);
                isNotificationActive(context, notificationId);
            } else {
                Logger.w("", NPStringFog.decode(""));
            }

            // Type 1 is neither tracked nor counted. Platform 0 ids enter the tracked queue, where
            // the oldest may be cancelled, and they report 1036 when notifications are blocked and
            // then 1018. Other platforms are only logged.
            if (pushMessage.notificationType == 1) {
                Logger.d("", NPStringFog.decode(""));
            } else if (pushMessage.platform == 0) {
                trimNotificationCount(context, notificationId);

                int notificationStatus = getNotificationStatus(context);
                if (notificationStatus == 0) {
                    Logger.kd("", NPStringFog.decode(""));
                    StatsReporter.report(pushMessage.msgId, 1036L, context);
                }

                StatsReporter.report(pushMessage.msgId, 1018L, context);
            } else {
                Logger.d("", NPStringFog.decode("") + (int) pushMessage.platform);
            }

            // The received event goes to the developer only for platform 0, after posting.
            if (pushMessage.platform == 0) {
                sendNotificationEvent(context, receivedAction, pushMessage, null);
            }
        } catch (Throwable throwable) {
            if (reportFailure) {
                sendMessageBroadcast(context, 1000, 0, throwable.getMessage());
            }
            StatsReporter.report(pushMessage.msgId, 1080L, context);
            Logger.e("", NPStringFog.decode("") + throwable.getMessage());
        }
    }

    /**
     * 判断当前时间是否在配置的接收消息时间段内。
     *
     * @param context 上下文参数
     * @return boolean
     */
    public static boolean isWithinAllowedSchedule(Context context) {
        boolean enable;
        // Returns true when the check cannot be made: reading the enabled flag throws, the
        // schedule string is empty, or parsing fails. Returns false when receiving is disabled.
        try {
            enable = CacheConfig.isReceiveTimeEnabled(context);
        } catch (Exception e) {
            return true;
        }
        String tag = NPStringFog.decode("");
        try {
            if (!enable) {
                Logger.ii(tag, NPStringFog.decode(""));
                return false;
            }

            String timeConfig = CacheConfig.getReceiveTime(context);
            if (TextUtils.isEmpty(timeConfig)) {
                Logger.i(tag, NPStringFog.decode(""));
                return true;
            }

            Logger.i(tag, NPStringFog.decode("") + timeConfig);

            // The schedule holds a weekday part of single digits and an hour range part. For days
            // "135" with hours 8 to 22, Monday, Wednesday and Friday from 8:00 through 22:59 are
            // allowed, because both hours are inclusive and minutes are ignored.
            String[] timeConfigArr = timeConfig.split(NPStringFog.decode(""));
            String weekDay = timeConfigArr[0];
            String time = timeConfigArr[1];

            char[] weekArr = weekDay.toCharArray();
            String[] timeArr = time.split(NPStringFog.decode(""));

            Calendar calendar = Calendar.getInstance();
            int currentWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            // 配置中 0 表示周日，1~6 表示周一到周六；Calendar.DAY_OF_WEEK 中周日为 1
            for (char day : weekArr) {
                if (currentWeek == Integer.valueOf(String.valueOf(day)) + 1) {
                    int startHour = Integer.valueOf(timeArr[0]);
                    int endHour = Integer.valueOf(timeArr[1]);
                    // The range does not wrap past midnight: a start of 22 and an end of 6 never
                    // match.
                    if (currentHour >= startHour && currentHour <= endHour) {
                        return true;
                    }
                }
            }

            Logger.ii(tag, NPStringFog.decode("") + timeConfig);
            return false;

        } catch (Exception exception) {
        }
        return true;
    }

    private static Intent createNotifyActivityIntent(Context context, String notificationClick, PushMessage pushMessage) {
        // setFlags replaces any flags, leaving only EXCLUDE_FROM_RECENTS, so JNotifyActivity,
        // which receives both click and delete intents, stays out of recents.
        Intent launchIntent = new Intent(notificationClick);
        launchIntent.setClass(context, JNotifyActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        if (pushMessage != null) {
            launchIntent.putExtra(NPStringFog.decode(""), pushMessage.toJsonString());
        }
        return launchIntent;
    }

    /**
     * Synchronized across all callers. On API 26+, adaptive icons have no backing bitmap, so they
     * are drawn at intrinsic size onto an ARGB_8888 canvas. Any other drawable is cast to
     * BitmapDrawable; a different type throws ClassCastException and ends in null, as does an
     * unknown package.
     */
    public static synchronized Bitmap getAppIconBitmap(Context context, String packageName) {
        Drawable drawable;
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            drawable = pm.getApplicationIcon(applicationInfo);
            if (null != drawable) {
                if (Build.VERSION.SDK_INT >= 26 && drawable instanceof AdaptiveIconDrawable) {
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    Logger.d(NPStringFog.decode(""), "");
                    return bitmap;
                }
                return ((BitmapDrawable) drawable).getBitmap();
            }

        } catch (Throwable e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        }
        return null;
    }

    /**
     * 下载图片到缓存目录，已存在则直接返回路径，失败时返回空串。
     */
    public static String downloadImageToCache(Context context, String url, int maxSize) {
        String localPath = NPStringFog.decode("");
        if (AppEnvUtils.hasSupportedContentType(url, false)) {
            Logger.i("", NPStringFog.decode(""));

            // Cache file names come from a digest of the URL, so the same URL maps to the same
            // file, and a second request returns it without downloading. If the digest is empty, a
            // random UUID is used, which never matches an existing file.
            String selfUrlMd = AppEnvUtils.digestString(url);
            String uid = TextUtils.isEmpty(selfUrlMd) ? UUID.randomUUID().toString() : selfUrlMd;
            String filenameExtrn = uid + AppEnvUtils.getShortName(url);
            String picTargetDir = FileUtils.ensurePictureDirectory(context, NPStringFog.decode(""));
            String targetPath = picTargetDir + filenameExtrn;
            Logger.i("", NPStringFog.decode("") + targetPath);

            if (new File(targetPath).exists()) {
                Logger.d("", NPStringFog.decode("") + url);
                localPath = targetPath;
            } else {
                // The fetch is capped at maxSize. A null result or a failed write leaves the empty
                // path.
                byte[] data = HttpFetcher.fetchBytes(url, 2, maxSize);
                if (data != null && FileUtils.writeBytesChecked(targetPath, data)) {
                    localPath = targetPath;
                }
            }
        } else {
            Logger.i("", NPStringFog.decode(""));
        }
        return localPath;
    }

    public static void cancelNotifications(Context context, int notificationCount) {
        // Cancels up to notificationCount of the oldest tracked ids. Polled ids equal to 0 are
        // skipped but still count toward the loop, and a count of 0 or less does nothing.
        if (notificationCount > 0) {
            for (int i = 0; i < notificationCount; i++) {
                Integer notificationId = NotificationIdQueue.pollOldest();
                if (notificationId != 0) {
                    cancelNotificationById(context, notificationId.intValue());
                }
            }
        }

    }

    /**
     * 根据消息取消通知栏展示
     *
     * @param context 上下文参数
     * @param message 消息体
     */
    public static void cancelNotificationForMessage(Context context, PushMessage message) {
        // Uses getNotificationId, the same derivation used when posting, so the cancelled id
        // matches the shown one. A null message does nothing.
        if (null != message) {
            int notificationId = getNotificationId(message);
            cancelNotificationById(context, notificationId);
        }
    }

    //根据配置判断是否为免扰时段
    public static boolean isInQuietHours(Context context) {
        // Reads four hour and minute fields from the stored JSON. A missing field (-1), an hour
        // above 23 or a minute above 59 disables the check, as do an empty config and malformed
        // JSON. Both ends are inclusive to the minute.
        String separator = NPStringFog.decode("");
        String quietHoursJson = CacheConfig.getSilenceTime(context);
        if (TextUtils.isEmpty(quietHoursJson))
            return false;
        try {
            JSONObject jsonObj = new JSONObject(quietHoursJson);
            int startH = jsonObj.optInt(NPStringFog.decode(""), -1);
            int startM = jsonObj.optInt(NPStringFog.decode(""), -1);
            int endH = jsonObj.optInt(NPStringFog.decode(""), -1);
            int endM = jsonObj.optInt(NPStringFog.decode(""), -1);

            if (startH < 0 || startM < 0 || endH < 0 || endM < 0 || startM > 59 || endM > 59 || endH > 23 || startH > 23)
                return false;

            Calendar calendar = Calendar.getInstance();
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int m = calendar.get(Calendar.MINUTE);
            Logger.v("", NPStringFog.decode("") + h + NPStringFog.decode("") + m
                    + NPStringFog.decode("") + startH
                    + NPStringFog.decode("") + startM
                    + NPStringFog.decode("") + endH
                    + NPStringFog.decode("") + endM);
            // Same-day window, e.g. 09:15 to 17:30: hours 10 to 16 match fully, hour 9 only from
            // minute 15, and hour 17 only up to minute 30. The final branch handles overnight
            // windows, e.g. 22:30 to 07:00: 23:xx and 00:00 to 06:59 match, as do 22:30 or later
            // and exactly 07:00, but 22:15 and 07:01 do not.
            if (startH < endH) {
                /*
                 *   Quite:     |------->|----------------|-------->
                 *   Now  :        (1)        (2)              (3)
                 */
                if (h > startH && h < endH || ((h == startH) && (m >= startM)) || ((h == endH) && (m <= endM))) {
                    Logger.ii("", NPStringFog.decode("") + startH + separator + startM
                            + NPStringFog.decode("") + endH + separator + endM);
                    return true;
                }
            } else if (startH == endH) { // 起止在同一小时
                // A window within one hour, e.g. 12:10 to 12:40, matches only 12:10 through 12:40.
                if (startM < endM) {
                    /*
                     *   Quite:     -------------|--|---->
                     *   Now  :        (1)       (2)  (3)
                     */
                    if (h == startH && m >= startM && m <= endM) {
                        Logger.ii("", NPStringFog.decode("") + startH + separator + startM
                                + NPStringFog.decode("") + endH + separator + endM);
                        return true;
                    }
                } else {
                    // A start minute at or after the end minute within one hour wraps the window
                    // round the whole day. For 12:40 to 12:10, every time is quiet except 12:11
                    // through 12:39, and equal minutes such as 12:30 to 12:30 make every time
                    // quiet.
                    if (!(h == startH && m > endM && m < startM)) {
                        Logger.ii("", NPStringFog.decode("") + startH + separator + startM
                                + NPStringFog.decode("") + endH + separator + endM);
                        return true;
                    }
                }
            } else {
                /*
                 *   Quite:     --|-------->|------------|->-
                 *   Now  :      (1)         (2)           (3)
                 */
                if ((h > startH && h <= 23) || (h >= 0 && h < endH) || (h == startH && m >= startM) || (h == endH && m <= endM)) {
                    Logger.ii("", NPStringFog.decode("") + startH + separator + startM
                            + NPStringFog.decode("") + endH + separator + endM);
                    return true;
                }
            }
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * Returns one of three values: 1 allowed, 0 blocked or SDK banned, and -1 when the manager is
     * unavailable or the query throws, as below API 24 where areNotificationsEnabled does not
     * exist. Callers differ: checkNotificationSettings treats anything but 1 as disabled, while
     * showNotification reports 1036 only for 0.
     */
    public static int getNotificationStatus(Context context) {
        String tag = NPStringFog.decode("");
        if (JCoreHelper.checkSdkBanned(context)) {
            Logger.ww(tag, NPStringFog.decode(""));
            return 0;
        }
        try {
            NotificationManager notificationManager = ((NotificationManager) context.getSystemService(NPStringFog.decode("")));

            if (notificationManager != null) {
                boolean isEnabled = notificationManager.areNotificationsEnabled() ? true : false;
                Logger.d(tag, NPStringFog.decode("") + isEnabled);
                return isEnabled ? 1 : 0;
            }
            return -1;
        } catch (Throwable e) {
            Logger.w(tag, NPStringFog.decode("") + e);
            return -1;
        }
    }

    private static String getCachedImagePath(Context context, String imageUrl, int maxSize) {
        // Only strings starting with one of two accepted prefixes are downloaded. Anything else,
        // or a failed download, returns null, which callers test with TextUtils.isEmpty.
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.startsWith(NPStringFog.decode(""))
                || imageUrl.startsWith(NPStringFog.decode("")))) {
            String imagePath = downloadImageToCache(context, imageUrl, maxSize);
            if (!TextUtils.isEmpty(imagePath)) {
                return imagePath;
            } else {
                Logger.ww(NPStringFog.decode(""), "");
            }
        }
        return null;
    }

    public static void cancelNotificationById(Context context, int notificationId) {
        String tag = NPStringFog.decode("");
        // A missing NotificationManager raises inside the try and is only logged.
        try {
            Logger.d(tag, NPStringFog.decode("") + notificationId);
            ((NotificationManager) context.getSystemService(NPStringFog.decode(""))).cancel(notificationId);
        } catch (Throwable th) {
            Logger.w(tag, NPStringFog.decode("") + th.getMessage());
        }
    }

    public static void prepareMessageImage(Context context, PushMessage pushMessage) {
        //网络图转换成本地图片
        resolveBigPicturePath(context, pushMessage);
    }

    private static boolean isChannelEnabled(Context context, String channelId) {
        try {
            // True when channels do not apply (below API 26 or no id) and when the check itself
            // throws. False when the manager is missing, the channel does not exist or its
            // importance is NONE.
            if (Build.VERSION.SDK_INT < 26 || TextUtils.isEmpty(channelId)) return true;
            NotificationChannel channel = null;
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(NPStringFog.decode(""));
            if (notificationManager != null) {
                channel = notificationManager.getNotificationChannel(channelId);
            }

            String tag = NPStringFog.decode("");
            if (channel == null || channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Logger.ww(tag, channelId + NPStringFog.decode(""));
                return false;
            }
            Logger.dd(tag, channelId + NPStringFog.decode(""));
        } catch (Throwable t) {
        }

        return true;
    }

    public static void prepareMessageResource(Context context, PushMessage pushMessage) {
        // 将富媒体页面及其资源保存到本地
        downloadAndSaveResource(context, pushMessage);
    }

    public static boolean openNotificationSettings(Context context) {
        try {
            if (JCoreHelper.checkSdkBanned(context)) {
                Logger.ww(NPStringFog.decode(""), "");
                return false;
            }
            Intent intent = new Intent();
            intent.setAction(NPStringFog.decode(""));
            // Each branch adds the package name and uid as extras, with the keys depending on the
            // API level. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. True
            // means startActivity returned; any failure, such as no matching screen, gives false.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra(NPStringFog.decode(""), context.getPackageName());
                intent.putExtra(NPStringFog.decode(""), context.getApplicationInfo().uid);
            } else {
                intent.putExtra(NPStringFog.decode(""), context.getPackageName());
                intent.putExtra(NPStringFog.decode(""), context.getApplicationInfo().uid);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Probes two provider URIs and uses the first whose getType is non-empty. If neither answers,
     * the badge is not set. The call carries the package, the launch activity and the total count.
     */
    private static boolean setBadgeViaVendorProvider(Context context, int sequence) {
        String tag = NPStringFog.decode("");
        try {
            String uriStr = NPStringFog.decode("");
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.parse("");
            String type = contentResolver.getType(uri);
            if (TextUtils.isEmpty(type)) {
                uri = Uri.parse(uriStr);
                type = contentResolver.getType(uri);
                if (TextUtils.isEmpty(type)) {
                    Logger.e(tag, NPStringFog.decode(""));
                    return false;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString(NPStringFog.decode(""), context.getPackageName());
            bundle.putString(NPStringFog.decode(""), getLaunchActivityClass(context));
            bundle.putInt(NPStringFog.decode(""), sequence);
            contentResolver.call(uri, NPStringFog.decode(""), null, bundle);
            return true;
        } catch (Throwable t) {
            Logger.e(tag, NPStringFog.decode("") + t);
            return false;
        }
    }

    private static void downloadAndSaveResource(Context context, final PushMessage pushMessage) {
        final String messageId = pushMessage.msgId;
        String theUrl = pushMessage.richPushUrl;
        String tag = NPStringFog.decode("");
        boolean downloadSuccess = true;
        String content = "";
        // The notification is shown only if the page itself was fetched. A missing URL or an empty
        // page reports 1014 and 1021 and shows nothing.
        if (!TextUtils.isEmpty(theUrl)) {
            // 获取网页内容
            content = HttpFetcher.fetchString(theUrl, 5, 5L * 1000L);

            // 确保网页内容获取成功
            if (TextUtils.isEmpty(content)) {
                downloadSuccess = false;
            }
        } else {
            downloadSuccess = false;
            Logger.w(tag, NPStringFog.decode(""));
        }

        // 页面及资源保存目录
        String textContentDir = FileUtils.ensurePictureDirectory(context, messageId);

        // 下载页面及资源后，才进行通知展示
        if (downloadSuccess) {
            String saveFile = textContentDir + messageId + NPStringFog.decode("");
            int separatorIndex = theUrl.lastIndexOf(NPStringFog.decode(""));
            // The resource base is the page URL up to and including its last separator. With no
            // separator, the index is -1 and the base is empty.
            String resourceUrl = theUrl.substring(0, separatorIndex + 1);

            // A failed resource download still shows the notification, but webPagePath is left
            // unset in that case.
            if (!pushMessage.showResourceList.isEmpty()) {
                boolean downloadResult = ResourceDownloader.downloadResources(pushMessage.showResourceList, context,
                        resourceUrl, messageId, true);
                // 如果下载失败，要保证推送正常，直接进行推送
                if (!downloadResult) {
                    Logger.d(tag, NPStringFog.decode(""));
                    StatsReporter.report(messageId, 1014L, context);
                    NotificationUtils.showNotification(context, pushMessage);
                    return;
                }

                Logger.d(tag, NPStringFog.decode(""));

                // 将页面中的资源地址替换为本地目录后保存
                String prefix = NPStringFog.decode("");
                // Rewrites each reference to the remote base into the local directory, so the
                // saved page loads its downloaded resources. replaceAll treats the pattern as a
                // regular expression.
                String htmlContent = content.replaceAll(prefix + resourceUrl, prefix + textContentDir);

                if (!FileUtils.writeText(saveFile, htmlContent)) {
                    StatsReporter.report(messageId, 1014L, context);
                    return; // 保存页面失败直接返回
                }

                // The local page path is set only after the file is written. Without resources,
                // the remote URL is used directly.
                pushMessage.webPagePath = NPStringFog.decode("") + saveFile;
                StatsReporter.report(messageId, 995L, context);
            } else {
                pushMessage.webPagePath = pushMessage.richPushUrl;
            }

            // 展示通知
            NotificationUtils.showNotification(context, pushMessage);
        } else {
            Logger.w(tag, NPStringFog.decode(""));
            StatsReporter.report(messageId, 1014L, context);
            StatsReporter.reportWithExtra(messageId, 1021L, null, context);
        }
    }

    public static boolean openAppSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(NPStringFog.decode(""));
            // Targets this package through a URI built with Uri.fromParts. Any startActivity
            // failure gives false.
            intent.setData(Uri.fromParts(NPStringFog.decode(""), context.getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    @SuppressLint("WrongConstant")
    private static boolean setBadgeViaBroadcast(Context context, int sequence) {
        try {
            // Broadcasts the package, the launch activity class and the total count. The raw flag
            // value passed to addFlags is why WrongConstant lint is suppressed.
            Intent it = new Intent();
            it.setAction(NPStringFog.decode(""));
            it.putExtra(NPStringFog.decode(""), context.getPackageName());
            it.putExtra(NPStringFog.decode(""), getLaunchActivityClass(context));
            it.putExtra(NPStringFog.decode(""), sequence);
            it.addFlags(16777216);
            context.sendBroadcast(it);
            return true;
        } catch (Throwable th) {
            String message = NPStringFog.decode("") + th;
            Logger.e(NPStringFog.decode(""), message);
            return false;
        }
    }

    // 通过包管理器解析 activity 名称
    private static String findLaunchActivityName(Context context) {
        // Fallback for getLaunchActivityClass. Resolves an activity in this package matching the
        // fixed action and category, first among default-category matches and then without that
        // filter. Returns null if nothing resolves or anything throws.
        String launchActivityName = null;
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(NPStringFog.decode(""));
            intent.setPackage(context.getPackageName());
            intent.addCategory(NPStringFog.decode(""));
            ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                info = pm.resolveActivity(intent, 0);
            }
            if (info != null) {
                launchActivityName = info.activityInfo.name;
            }
        } catch (Throwable ignored) {
        }
        return launchActivityName;
    }

    private static void resolveBigPicturePath(Context context, PushMessage pushMessage) {
        // bigPicPath is cleared first, so afterwards it holds only a confirmed local path. It
        // stays cleared when the style is not 3, the source is empty or resolution fails, and
        // buildNotification then skips the picture. Sources with a download prefix are fetched
        // into the message's directory; anything else is looked up as an existing local file.
        String bigPicPath = pushMessage.bigPicPath;
        pushMessage.bigPicPath = NPStringFog.decode("");

        if (pushMessage.notificationStyle == 3 && !TextUtils.isEmpty(bigPicPath)) {
            String tag = NPStringFog.decode("");
            if (bigPicPath.startsWith(NPStringFog.decode("")) || bigPicPath.startsWith(NPStringFog.decode(""))) {
                String filePath = downloadFileToPath(context, bigPicPath, pushMessage.msgId);

                if (!TextUtils.isEmpty(filePath)) {
                    pushMessage.bigPicPath = filePath;
                    return;
                }
                Logger.ww(tag, NPStringFog.decode(""));
                return;
            }
            String existingFilePath = FileUtils.getExistingFilePath(context, bigPicPath);
            if (!TextUtils.isEmpty(existingFilePath)) {
                pushMessage.bigPicPath = existingFilePath;
                return;
            }
            Logger.ww(tag, NPStringFog.decode(""));
        }
    }


    /**
     * 获取启动 activity 类名
     */
    private static String getLaunchActivityClass(Context context) {
        try {
            // Prefers the component of the package's launch intent and falls back to resolving the
            // launcher activity. May return null, and the badge bundles then carry that null.
            final Intent intent = context.getPackageManager().
                    getLaunchIntentForPackage(context.getPackageName());
            if (intent != null && null != intent.getComponent()) {
                return intent.getComponent().getClassName();
            }
        } catch (Throwable throwable) {
        }
        return findLaunchActivityName(context);
    }

    private static boolean setBadgeViaProvider(Context context, int number) {
        String tag = NPStringFog.decode("");
        // Calls a fixed content provider method with the package, launch class and count. Only
        // Exception is caught, so Errors propagate to the caller.
        try {
            Logger.d(tag, number + "");
            String className = getLaunchActivityClass(context);
            Bundle bundle = new Bundle();
            bundle.putString(NPStringFog.decode(""), context.getPackageName());
            bundle.putString(NPStringFog.decode(""), className);
            bundle.putInt(NPStringFog.decode(""), number);
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.call(Uri.parse(NPStringFog.decode("")), NPStringFog.decode(""), null, bundle);
            return true;
        } catch (Exception t) {
            Logger.e(tag, NPStringFog.decode("") + t);
            return false;
        }
    }

    /**
     * Queued by postNotificationTask. runTask applies the message's display window before any
     * download or display.
     */
    public static class NotificationTask extends NamedTask {

        private Context context;
        private PushMessage pushMessage;

        public NotificationTask(Context context, PushMessage pushMessageEntity) {
            this.context = context;
            this.pushMessage = pushMessageEntity;
            taskName = NPStringFog.decode("");
        }

        public static void processMessage(Context context, PushMessage pushMessage) {
            // Big picture paths are resolved first for every message. Rich types 0 and 4 are shown
            // at once with 995 reported; other types go through downloadAndSaveResource, which
            // reports and shows on its own.
            NotificationUtils.prepareMessageImage(context, pushMessage);

            // 其他富媒体类型需要先下载资源，再进行通知展示
            if (pushMessage.richType == 0 || pushMessage.richType == 4) {
                StatsReporter.report(pushMessage.msgId, 995L, context);
                NotificationUtils.showNotification(context, pushMessage);
            } else {
                NotificationUtils.prepareMessageResource(context, pushMessage);
            }
        }

        @Override
        public void runTask() {
            String TAG = NPStringFog.decode("");
            try {
                // extraPayload holds the start and extraInfo the end of the display window, both
                // compared with System.currentTimeMillis. A value of 0 or less counts as unset.
                long timeBegin = TimeFormat.parseTime(pushMessage.extraPayload);
                long timeEnd = TimeFormat.parseTime(pushMessage.extraInfo);
                // Equal nonzero start and end times form an empty window, and the message is
                // dropped.
                if (timeBegin > 0 && timeBegin == timeEnd) {
                    Logger.ww(TAG, NPStringFog.decode(""));
                    return;
                }
                long timeCurrent = System.currentTimeMillis();
                // When an end time is set, an end before the start is rejected, and an end already
                // past reports 1034. Both cases drop the message.
                if (timeEnd > 0) {
                    if (timeEnd < timeBegin) {
                        Logger.e(TAG, NPStringFog.decode(""));
                        return;
                    }
                    if (timeEnd < timeCurrent) {
                        Logger.w(TAG, pushMessage.msgId + NPStringFog.decode(""));
                        StatsReporter.report(pushMessage.msgId, 1034L, context);
                        return;
                    }
                }
                // A past or unset start displays now, and a set end also schedules an item at the
                // end time carrying the notification id. A start at or after now schedules the
                // message itself and reports 1035; for example, a start of now plus 60000 ms with
                // no end is scheduled one minute out.
                if (timeBegin < timeCurrent) {
                    processMessage(context, pushMessage);
                    if (timeEnd > 0) {
                        NotificationScheduler.ScheduleItem scheduleItem =
                                new NotificationScheduler.ScheduleItem(timeEnd, getNotificationId(pushMessage));
                        NotificationScheduler.getInstance().reschedule(context, scheduleItem);
                    }
                } else {
                    NotificationScheduler.ScheduleItem scheduleItem =
                            new NotificationScheduler.ScheduleItem(timeBegin, pushMessage, false);
                    NotificationScheduler.getInstance().reschedule(context, scheduleItem);
                    StatsReporter.report(pushMessage.msgId, 1035L, context);
                }
            } catch (Throwable t) {
                Logger.w(TAG, NPStringFog.decode("") + t.getMessage());
            }
        }
    }
}
