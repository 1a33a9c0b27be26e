package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.internal.ActionManager;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.MessageReceiverHelper;
import cn.jpush.android.local.JPushAction;
import cn.jpush.android.local.JPushConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The push SDK's public API. {@link #init} starts it (the app's Application calls it); the server it connects to
 * is set by the system property {@code jpush.server} ("host:port", see cn.jiguang.hosts.ServerOverride).
 * Tag and alias results come to the app's JPushMessageReceiver (onTagOperatorResult / onAliasOperatorResult).
 */
public class JPushInterface {
    public static final String ACTION_CLASS = "cn.jpush.android.action.ActionHandler";
    private static final List<Object[]> unsent = new ArrayList<Object[]>();

    public static class ErrorCode {
        public static final int TIMEOUT = 6002;
        public static final int UNKNOWN_ERROR = 6003;
        public static final int NULL_TAGANDALIAS = 6004;
        public static final int TOO_LONG_TAGALIAS = 6005;
        public static final int PUSH_STOPED = 6006;
        public static final int INCORRECT_TIME = 6007;
        public static final int INVOKE_TOO_SOON = 6008;
        public static final int ERROR_CODE_TOO_BUSY = 6009;
        public static final int ERROR_CODE_BLACKLIST = 6010;
        public static final int ERROR_CODE_INVALIDUSER = 6011;
        public static final int ERROR_CODE_INVALIDREQ = 6012;
        public static final int ERROR_CODE_INTERNEL_SERVER_ERROR = 6013;
        public static final int ERROR_CODE_GET_FAILED = 6014;
        public static final int ERROR_CODE_TOO_MANY_TAGS = 6015;
        public static final int ERROR_CODE_ALIAS_LIMIT = 6016;
        public static final int ERROR_CODE_SERVER_UNAVAILABLE = 6017;
        public static final int ERROR_CODE_APPKEY_NOT_AUTH_TO_SET_PROPERTY = 6018;
        public static final int ERROR_CODE_PROPERTY_ERROR = 6019;
        public static final int ERROR_CODE_ALIAS_OPERATORING = 6020;
        public static final int ERROR_CODE_TAG_OPERATORING = 6021;
        public static final int ERROR_CODE_PROPERTIES_OPERATORING = 6022;
    }

    /** Starts the SDK: registers the push half with the core and connects (register, login, heartbeats). */
    public static void init(Context context) {
        JPushConstants.getAppContext(context);
        if (!ActionManager.getDispatchActionMap().containsKey(JPushAction.NAME)) {
            ActionManager.addAction(JPushAction.NAME, ACTION_CLASS);
            if (!ActionManager.getDispatchActionMap().containsKey(JPushAction.NAME)) {
                ActionManager.addAction(JPushAction.NAME, new JPushAction());
            }
        }
        JCoreManager.init(context);
    }

    public static void setDebugMode(boolean debug) {
        JCoreManager.setDebugMode(debug);
    }

    public static String getRegistrationID(Context context) {
        return JCoreHelper.getRegistrationID(context);
    }

    /** Sets the device's alias (cmd 29); the result goes to the receiver's onAliasOperatorResult. */
    public static void setAlias(Context context, int sequence, String alias) {
        try {
            JSONObject body = new JSONObject().put("op", "set").put("alias", alias).put("sequence", sequence);
            MessageReceiverHelper.addPending(new CallBackParams(sequence, alias, null, null, 2, 2));
            send(context, 29, 2, sequence, body);
        } catch (Exception ignored) {
        }
    }

    /** Sets the device's tags (cmd 28); the result goes to the receiver's onTagOperatorResult. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        try {
            JSONObject body = new JSONObject().put("op", "set").put("tags", new JSONArray(tags)).put("sequence", sequence);
            MessageReceiverHelper.addPending(new CallBackParams(sequence, null, tags, null, 1, 2));
            send(context, 28, 1, sequence, body);
        } catch (Exception ignored) {
        }
    }

    private static void send(Context context, int cmd, int version, long sequence, JSONObject body) {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        if (!JCoreHelper.sendRequest(context, JPushAction.NAME, cmd, version, sequence, 20000, bytes)) {
            synchronized (unsent) {
                unsent.add(new Object[]{cmd, version, sequence, bytes});
            }
        }
    }

    /** Sends the requests made before the connection was up; called once it is. */
    public static void sendPending(Context context) {
        List<Object[]> copy;
        synchronized (unsent) {
            copy = new ArrayList<Object[]>(unsent);
            unsent.clear();
        }
        for (Object[] r : copy) {
            if (!JCoreHelper.sendRequest(context, JPushAction.NAME, (Integer) r[0], (Integer) r[1], (Long) r[2], 20000, (byte[]) r[3])) {
                synchronized (unsent) {
                    unsent.add(r);
                }
            }
        }
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(notificationId);
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }
}
