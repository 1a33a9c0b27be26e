/*
 * Decides which Android notification channel a notification should use and creates or updates that
 * channel. Callers pass a requested channel id, name, level, flag bits and sound path, and
 * resolveChannel rewrites these in a ChannelParams. It either adopts an existing system channel,
 * or normalises level and flags, derives an id from importance, flags and sound, and creates the
 * channel. The result goes to NotificationUtils for either a builder or a built notification.
 * Levels map to and from NotificationManager importance values, and flag bits 4, 2 and 1 control
 * lights, vibration and keeping the default sound.
 */
package cn.jpush.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.util.AppEnvUtils;

import java.util.Locale;

import obfuse.NPStringFog;

public class NotificationChannels {

    /**
     * Carries one request through resolveChannel: the constructor fills the requested values,
     * resolveChannel overwrites them and sets importance and sound, and resolved tells whether a
     * usable channel was found or created.
     */
    public static class ChannelParams {
        public int importance;
        public Uri sound;
        public String channelId;
        public CharSequence channelName;
        public int level;
        public int flags;
        public String soundPath;
        public boolean resolved;

        public ChannelParams(String channelId, CharSequence channelName, int level, int flags, String soundPath) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.level = level;
            this.flags = flags;
            this.soundPath = soundPath;
        }
    }

    /**
     * Pre-creates a low-importance channel with no flags and a default-importance channel with all
     * three flag bits (7) set.
     */
    public static void createDefaultChannels(Context context) {
        ensureChannel(context, -1, 0);
        ensureChannel(context, 0, 7);
    }

    /**
     * Resolves the request first, so the builder receives the final channel id, name and sound
     * rather than the raw arguments.
     */
    public static void applyToBuilder(Context context, Notification.Builder builder,
                                      String channelId, CharSequence channelName,
                                      int level, int flags, String soundPath) {
        ChannelParams params = new ChannelParams(channelId, channelName, level, flags, soundPath);
        resolveChannel(context, params);
        NotificationUtils.applyChannelConfig(context, builder, params);
    }

    /**
     * Same resolution as applyToBuilder, applied to an already built notification.
     */
    public static void applyToNotification(Context context, Notification notification,
                                           String channelId, CharSequence channelName,
                                           int level, int flags, String soundPath) {
        ChannelParams params = new ChannelParams(channelId, channelName, level, flags, soundPath);
        resolveChannel(context, params);
        NotificationUtils.applyChannelParams(notification, params);
    }

    public static void resolveChannel(Context context, ChannelParams params) {
        boolean quietHours = NotificationUtils.isInQuietHours(context);
        String tag = NPStringFog.decode("");
        // During quiet hours the requested channel is replaced by a fixed id with flags and sound
        // cleared, and the existing-channel lookup is skipped; normalisation below still runs.
        if (quietHours) {
            Logger.d(tag, NPStringFog.decode(""));
            params.channelId = NPStringFog.decode("");
            params.flags = 0;
            params.soundPath = null;
        } else if (Build.VERSION.SDK_INT >= 26) {
            // On API 26+ an existing channel with the requested id wins: its name, importance and
            // sound are copied back, and nothing is created or changed.
            NotificationChannel channel = findChannel(context, params.channelId);
            if (channel != null) {
                params.channelId = channel.getId();
                params.channelName = channel.getName();
                params.importance = channel.getImportance();
                params.level = fromLevel(params.importance);
                params.sound = channel.getSound();
                if (params.sound != null) {
                    params.soundPath = params.sound.getPath();
                }
                params.resolved = true;
                return;
            }
        }

        // Min and low levels never keep lights, vibration or sound, and a level of 0 or higher
        // with no flags and no sound drops to -1. Example: level 1, flags 0 and no soundPath
        // become level -1 with low importance.
        if (params.level == -2 || params.level == -1) {
            params.flags = 0;
            params.soundPath = null;
        } else if (params.level >= 0 && params.flags == 0 && TextUtils.isEmpty(params.soundPath)) {
            params.level = -1;
        }

        // Only the three known flag bits are kept, and level 2 folds into 1. The round trip
        // through toLevel and fromLevel then turns any unknown level into 0, for example 5 becomes
        // default importance and then 0.
        params.flags &= 7;
        if (params.level == 2) {
            params.level = 1;
        }
        params.importance = toLevel(params.level);
        params.level = fromLevel(params.importance);

        // A resolvable custom sound clears bit 1 so that the channel uses that sound; a path that
        // cannot be resolved is discarded.
        params.sound = NotificationUtils.getResourceUri(context, params.soundPath);
        if (params.sound != null) {
            params.flags &= ~1;
        } else {
            params.soundPath = null;
        }

        // With no requested id, the id is derived from importance, flags and sound, so
        // notifications with the same settings share one channel. If that channel already exists,
        // it is reused unchanged.
        if (TextUtils.isEmpty(params.channelId)) {
            params.channelId = buildChannelId(params);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = findChannel(context, params.channelId);
                if (channel != null) {
                    params.channelId = channel.getId();
                    params.channelName = channel.getName();
                    params.resolved = true;
                    return;
                }
            }
        }
        if (TextUtils.isEmpty(params.channelName)) {
            params.channelName = NPStringFog.decode("").equals(params.channelId) && NPStringFog.decode("").equals(context.getPackageName()) ? "" : resolveChannelName(context, params.level);
        }

        Logger.d(tag, NPStringFog.decode("") + params.channelId + NPStringFog.decode("") + params.channelName + NPStringFog.decode("") + params.sound);
        // resolved holds whether createChannel succeeded, which is false below API 26 or target
        // 26.
        params.resolved = createChannel(context, params.channelId, params.channelName, params.importance, params.flags, params.sound);
    }


    /**
     * Returns null below API 26, for an empty id, when the service is unavailable, when no channel
     * exists, or on any error.
     */
    private static NotificationChannel findChannel(Context context, String channelId) {
        String tag = NPStringFog.decode("");
        try {
            if (Build.VERSION.SDK_INT < 26) {
                return null;
            }
            if (!TextUtils.isEmpty(channelId)) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NPStringFog.decode(""));
                NotificationChannel channel = notificationManager != null ? notificationManager.getNotificationChannel(channelId) : null;
                if (channel != null) {
                    Logger.dd(tag, NPStringFog.decode("") + channelId);
                    return channel;
                } else {
                    Logger.dd(tag, NPStringFog.decode(""));
                    return null;
                }
            } else {
                return null;
            }
        } catch (Throwable e) {
            Logger.e(tag, NPStringFog.decode("") + e);
            return null;
        }
    }


    /**
     * Maps levels 2 and 1 to high importance, -1 to low and -2 to min; every other level maps to
     * default importance.
     */
    private static int toLevel(int level) {
        switch (level) {
            case 2:
            case 1:
                return NotificationManager.IMPORTANCE_HIGH;
            case -1:
                return NotificationManager.IMPORTANCE_LOW;
            case -2:
                return NotificationManager.IMPORTANCE_MIN;
            default:
                return NotificationManager.IMPORTANCE_DEFAULT;
        }
    }

    /**
     * Inverse of toLevel: max and high give 1, min gives -2, low gives -1, and any other
     * importance gives 0.
     */
    private static int fromLevel(int level) {
        switch (level) {
            case NotificationManager.IMPORTANCE_MAX:
            case NotificationManager.IMPORTANCE_HIGH:
                return 1;
            case NotificationManager.IMPORTANCE_MIN:
                return -2;
            case NotificationManager.IMPORTANCE_LOW:
                return -1;
            default:
                return 0;
        }
    }

    private static String ensureChannel(Context context, int level, int flags) {
        int importance = toLevel(level);
        // The id joins importance and flags, so the default channel from createDefaultChannels
        // combines importance 3 with flags 7.
        String channelId = NPStringFog.decode("") + importance + NPStringFog.decode("") + flags;
        String channelName = resolveChannelName(context, level);
        String str = NPStringFog.decode("") + channelId + NPStringFog.decode("") + channelName;
        Logger.d(NPStringFog.decode(""), str);
        if (createChannel(context, channelId, channelName, importance, flags, null)) {
            return channelId;
        }
        return NPStringFog.decode("");
    }

    /**
     * Joins prefix, importance and flags, and appends soundPath only when a sound URI was
     * resolved, so each custom sound gets its own channel.
     */
    private static String buildChannelId(ChannelParams params) {
        String prefix = NPStringFog.decode("");
        String separator = NPStringFog.decode("");
        String channelId = prefix + params.importance + separator + params.flags;
        if (params.sound != null) {
            channelId += separator + params.soundPath;
        }
        return channelId;
    }

    /**
     * A string resource named after the level is tried first. If none is found, built-in text is
     * chosen by the default locale's language. Levels 2 and 1 share a name, and in the fallback so
     * do -1 and -2.
     */
    private static String resolveChannelName(Context context, int level) {
        String tag = NPStringFog.decode("");
        String lowLevelText = NPStringFog.decode("");
        String levelString;
        switch (level) {
            case 2:
            case 1:
                levelString = "";
                break;
            case -1:
                levelString = lowLevelText;
                break;
            case -2:
                levelString = NPStringFog.decode("");
                break;
            default:
                levelString = NPStringFog.decode("");
                break;
        }
        String channelName = "";
        try {
            // getIdentifier returns 0 when no resource has this name, which leaves channelName
            // empty and leads to the fallback.
            String channelNameKey = NPStringFog.decode("") + levelString.toLowerCase();
            int identifier = context.getResources().getIdentifier(channelNameKey, NPStringFog.decode(""), context.getPackageName());
            if (identifier != 0) {
                channelName = context.getResources().getString(identifier);
                Logger.dd(tag, NPStringFog.decode("") + channelName + NPStringFog.decode("") + channelNameKey);
            } else {
                Logger.dd(tag, NPStringFog.decode("") + channelNameKey);
            }
        } catch (Throwable th) {
            Logger.ww(tag, NPStringFog.decode("") + th.getMessage());
        }
        if (!TextUtils.isEmpty(channelName)) {
            return channelName;
        }
        // If reading the locale throws, languageMatches stays true.
        boolean languageMatches = true;
        try {
            languageMatches = Locale.getDefault().getLanguage().contains("");
        } catch (Throwable th2) {
            Logger.ww(tag, NPStringFog.decode("") + th2.getMessage());
        }
        switch (level) {
            case 2:
            case 1:
                return languageMatches ? "" : "";
            case -1:
            case -2:
                return languageMatches ? "" : lowLevelText;
            default:
                return languageMatches ? "" : NPStringFog.decode("");
        }
    }

    /**
     * Returns false below API 26 or when the app targets below 26. For an existing channel only
     * the name is updated and re-registered, so its importance, lights, vibration and sound are
     * left as they were.
     */
    private static boolean createChannel(Context context, String channelId, CharSequence channelName, int importance, int flags, Uri sound) {
        String tag = NPStringFog.decode("");
        NotificationManager notificationManager;
        NotificationChannel channel;
        if (Build.VERSION.SDK_INT < 26 || context.getApplicationInfo().targetSdkVersion < 26) {
            Logger.d(tag, NPStringFog.decode(""));
            return false;
        }
        try {
            notificationManager = (NotificationManager) context.getSystemService(NPStringFog.decode(""));
            if (notificationManager == null) {
                Logger.ee(tag, NPStringFog.decode(""));
                return false;
            }
            Logger.dd(tag, NPStringFog.decode("") + channelId + NPStringFog.decode(""));
            try {
                channel = notificationManager.getNotificationChannel(channelId);
                if (channel != null) {
                    channel.setName(channelName);
                    notificationManager.createNotificationChannel(channel);
                    return true;
                }
            } catch (Throwable e2) {
                Logger.w(tag, NPStringFog.decode("") + e2.getMessage());
            }
            // Reached only when no channel with this id exists or the lookup threw.
            channel = new NotificationChannel(channelId, channelName, importance);
        } catch (Throwable e) {
            Logger.ee(tag, NPStringFog.decode("") + e);
            return false;
        }
        // A failure while creating or assigning the group is logged, and the channel is still
        // created without it.
        String groupId = NPStringFog.decode("");
        try {
            // the group is created unless it is known to exist already (only checked on API 28+)
            if (Build.VERSION.SDK_INT < 28 || notificationManager.getNotificationChannelGroup(groupId) == null) {
                notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, AppEnvUtils.getAppLabel(context)));
            }
            channel.setGroup(groupId);
        } catch (Throwable e3) {
            Logger.ww(tag, NPStringFog.decode("") + e3.getMessage());
        }
        try {
            // Bit 4 turns lights on and bit 2 turns vibration on. Each setter has its own try, so
            // one failure does not block the others.
            int enableLights = (flags & 4);
            try {
                channel.enableLights(enableLights != 0);
            } catch (Throwable th) {
                Logger.ww(tag, NPStringFog.decode("") + th);
            }
            int enableVibration = (flags & 2);
            try {
                channel.enableVibration(enableVibration != 0);
            } catch (Throwable th2) {
                Logger.ww(tag, NPStringFog.decode("") + th2);
            }
            // With no custom sound, bit 1 set keeps the channel's default sound and bit 1 clear
            // removes sound entirely.
            int i = flags & 1;
            try {
                if (sound != null) {
                    channel.setSound(sound, null);
                } else if (i == 0) {
                    channel.setSound(null, null);
                }
            } catch (Throwable th3) {
                Logger.ww(tag, NPStringFog.decode("") + th3);
            }
            // Registration failing here is the only later error that makes the method return
            // false.
            notificationManager.createNotificationChannel(channel);
            return true;
        } catch (Throwable th4) {
            Logger.ee(tag, NPStringFog.decode("") + th4);
            return false;
        }
    }
}
