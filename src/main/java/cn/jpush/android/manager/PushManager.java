/*
 * Static entry point for sending commands to the push service. sendAsync initializes on first use,
 * caches the outcome, and then queues a SendTask on a single-thread executor. sendMessage
 * reconnects if needed, stamps the JSON payload with the package name and a message id, and passes
 * its text to the connector. initialize creates an AsusConnector only if the push platform is
 * available and the service package declares the expected service. It also sets appContext and
 * packageName, which AsusCallback and AsusConnector read. getReceiverClassName finds the app's
 * PushMessageReceiver component and caches its name.
 */
package cn.jpush.android.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.push.asus.PushMessageReceiver;
import cn.jpush.android.asus.AsusConnector;
import cn.jpush.android.asus.AsusConnectorBase;
import cn.jpush.android.asus.AsusServiceChecker;
import cn.jpush.android.log.PushLogger;
import cn.jpush.android.log.PushReporter;
import cn.jpush.android.prefs.PrefsStore;
import cn.jpush.android.util.PackageUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import obfuse.NPStringFog;

import org.json.JSONObject;

public final class PushManager {

    public static String appTag;
    public static String packageName = null;
    public static Context appContext;
    public static boolean started = false;

    /**
     * Package of the push service; it is used both for the installed-service check and as the
     * package of the bind target.
     */
    public static String serviceName = NPStringFog.decode("");

    /**
     * null means initialization has not finished yet; otherwise it holds the cached result, so
     * after a failed check later calls return false without checking again.
     */
    private static Boolean initialized;

    /**
     * Stays null unless initialize found the service, and every send path then does nothing.
     */
    private static AsusConnectorBase connector;

    private static String receiverClassName;

    /**
     * Tasks queued by sendAsync run one at a time, in the order they were submitted.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    private static AtomicLong sequence = new AtomicLong(0);

    /**
     * Ids start at 1. When the increment reaches Long.MAX_VALUE, that value is still returned and
     * the counter resets to 0, so the next id is 1.
     */
    public static long nextSequence() {
        long v = sequence.incrementAndGet();
        if (v == Long.MAX_VALUE) {
            sequence.set(0);
        }

        return v;
    }

    /**
     * Send a new Message
     */
    public static void sendAsync(Context context, String cmd, long id, JSONObject data) {
        // If initialization fails, the message is dropped without any error reaching the caller.
        if (initialize(context) == false) {
            return;
        }
        executor.execute(new SendTask(cmd, id, data));
    }

    public static void sendMessage(String cmd, long id, JSONObject data) {

        boolean connected = (null != connector) ? connector.isConnected() : false;
        String logTag = NPStringFog.decode("");
        if (!connected) {
            PushLogger.info(logTag, NPStringFog.decode(""));
            // connect's result is ignored: it blocks until bound, and if the bind fails the
            // invoker stays null and send below only logs a warning.
            if (null != connector) {
                connector.connect();
            }
        }

        // An empty object replaces null data, so the package name and id can still be added.
        if (data == null) {
            data = new JSONObject();
        }

        try {
            data.put(NPStringFog.decode(""), packageName);
            // Zero or negative ids are replaced; for example, passing 0 as the first call gives id
            // 1.
            if (id <= 0) {
                id = nextSequence();
            }
            data.put(NPStringFog.decode(""), id);

            String message = data.toString();

            PushLogger.verbose(logTag, NPStringFog.decode("") + cmd + NPStringFog.decode("") + message);

            if (null != connector) {
                connector.send(cmd, message);
            }

        } catch (Throwable e) {
            // JSON and send failures are printed, not rethrown to the caller.
            e.printStackTrace();
        }
    }

    public static boolean hasPushService(Context context) {
        return AsusServiceChecker.isServiceInstalled(context, serviceName);
    }

    /**
     * Returns the cached name once it is non-empty. A failed lookup leaves it null, so the next
     * call tries again.
     */
    public static String getReceiverClassName(Context context) {

        String logTag = NPStringFog.decode("");

        if (!TextUtils.isEmpty(receiverClassName)) {
            return receiverClassName;
        }

        try {

            Intent intent = new Intent();
            intent.setAction(NPStringFog.decode(""));
            intent.setPackage(context.getPackageName());

            // Looks up a component in the app's own package that is tied to PushMessageReceiver.
            // Its class name is what AsusCallback builds by reflection.
            ComponentInfo compInfo = PackageUtils.getComponentInfo(context,
                                                                   context.getPackageName(),
                                                                   PushMessageReceiver.class);

            if (null != compInfo) {
                receiverClassName = compInfo.name;
                PushReporter.report(NPStringFog.decode(""),
                                    logTag,
                                    4,
                                    NPStringFog.decode("") + receiverClassName + NPStringFog.decode(""));
            }
        } catch (Throwable e) {
            PushLogger.error(logTag, NPStringFog.decode("") +
                e.getMessage());
        }

        return receiverClassName;
    }

    /**
     * Runs the availability checks, sets up the connector, the static context and preferences, and
     * on Android O and later creates a notification channel.
     */
    private static boolean initialize(Context context) {
        if (null != initialized) {
            return initialized;
        }

        String logTag = NPStringFog.decode("");

        // A null context returns false without caching, so a later call that passes a context can
        // still initialize.
        if (null == context) {
            PushLogger.warn(logTag, NPStringFog.decode(""));
            return false;
        }

        boolean asusFound = PackageUtils.isPushAvailable(context);
        if (!asusFound) {
            PushLogger.alert(NPStringFog.decode(""), NPStringFog.decode(""));
        } else {
            // Both gates must pass: the platform check, then the declared-service check on
            // serviceName.
            asusFound = AsusServiceChecker.isServiceInstalled(context, serviceName);
            if (asusFound) {
                connector = new AsusConnector();
            } else {
                PushLogger.alert(NPStringFog.decode(""), NPStringFog.decode(""));
            }
        }

        // Reached when either check failed; false is cached so later sends return at once.
        if (null == connector) {
            PushLogger.warn(logTag, "");
            initialized = false;
            return false;
        }

        // The application context is stored, not the caller's context, so the static field does
        // not hold onto a shorter-lived context.
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();

        PrefsStore.init(context);

        // for android o
        try {
            NotificationManager manager = (NotificationManager) context
                .getSystemService(NPStringFog.decode(""));
            String channelId = NPStringFog.decode("");
            // The channel is created only on API 26 and later and only if it does not exist; a
            // failure here is logged and initialization still succeeds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
                PushLogger.debug(logTag, NPStringFog.decode(""));
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "", NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(notificationChannel);
            }
        } catch (Throwable e) {
            PushLogger.error(logTag, NPStringFog.decode("") + e.getMessage());
        }

        // Set only after the connector, appContext and packageName are all in place.
        initialized = true;

        return true;
    }
}
