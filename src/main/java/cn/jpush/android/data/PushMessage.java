package cn.jpush.android.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A push message as the push half keeps it: ids, what kind it is, the notification's text, style and icons,
 * the in-app message settings and the raw JSON it came from. The JSON keys are the field names.
 */
public class PushMessage implements Serializable {
    public String msgId;
    public String appkey;
    public String appId;
    public String rawJson;
    public byte platform;
    public int msgType;
    public int msgCode;
    public int sourceChannel;
    public int sourceType;
    public int sequence;
    public int notificationId;
    public int notificationType;
    public int notificationAlertType = -1;
    public int notificationStyle;
    public int priority;
    public int suppressFlag;
    public String notificationTitle;
    public String notificationContent;
    public String notificationBigText;
    public String notificationSound;
    public String notificationHint;
    public String notificationChannelId;
    public String inbox;
    public String bigPicPath;
    public String category;
    public String smallIcon;
    public String normalSmallIcon;
    public String largeIcon;
    public String extras;
    public String message;
    public String title;
    public String contentType;
    public String developerArg0;
    public String developerArg1;
    public String displayForeground;
    public String targetPkgName;
    public String deeplink;
    public String deepLinkUrl;
    public boolean isRichPush;
    public int richType;
    public String richPushUrl;
    public String webPagePath;
    public ArrayList<String> showResourceList = new ArrayList<String>();
    public ArrayList<String> tagList = new ArrayList<String>();
    public String extraInfo;
    public String extraPayload;
    public String trackingJson;
    public String fontColor;
    public String actionText;
    public String blurStyle;
    public String mediaUrl;
    public String inAppShowTarget;
    public String inAppClickAction;
    public int inAppMsgShowPos;
    public int inAppDuration;
    public int inAppTimeout;
    public int openTimeout;
    public int closeTimeout;
    public long retryInterval;
    public long fetchTime;
    public long expireTime;
    public long receivedTime = System.currentTimeMillis();
    public long timestamp;
    public long duration;
    public boolean isAutoPlay;
    public double imageWidth;
    public double imageHeight;

    /** A message from its JSON (field names as keys); null when it has no id. */
    public static PushMessage parse(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            PushMessage m = new PushMessage();
            m.rawJson = json;
            m.readJson(new JSONObject(json));
            return TextUtils.isEmpty(m.msgId) ? null : m;
        } catch (Exception e) {
            return null;
        }
    }

    public static PushMessage parseFullMessage(String json) {
        return parse(json);
    }

    /** A message the server sent: its JSON, for this package and app key. */
    public static PushMessage createFromJson(String json, String packageName, String appKey, long msgId) {
        PushMessage m = parse(json);
        if (m == null && !TextUtils.isEmpty(json)) {
            m = new PushMessage();
            m.rawJson = json;
            try {
                m.readJson(new JSONObject(json));
            } catch (Exception ignored) {
                m.message = json;
            }
        }
        if (m == null) return null;
        if (TextUtils.isEmpty(m.msgId) && msgId != 0) m.msgId = String.valueOf(msgId);
        if (TextUtils.isEmpty(m.appkey)) m.appkey = appKey;
        if (TextUtils.isEmpty(m.targetPkgName)) m.targetPkgName = packageName;
        return m;
    }

    /** A message opened through a link (its JSON in the link's "data" parameter). */
    public static PushMessage parseMessage(Context context, String uri, String sourceApp) {
        try {
            String data = Uri.parse(uri).getQueryParameter("data");
            PushMessage m = parse(data);
            if (m != null && sourceApp != null) m.targetPkgName = sourceApp;
            return m;
        } catch (Exception e) {
            return null;
        }
    }

    private void readJson(JSONObject o) throws Exception {
        for (java.lang.reflect.Field f : PushMessage.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || !o.has(f.getName())) continue;
            Class<?> t = f.getType();
            String n = f.getName();
            if (t == String.class) f.set(this, o.get(n) instanceof JSONObject || o.get(n) instanceof JSONArray ? o.get(n).toString() : o.optString(n));
            else if (t == int.class) f.setInt(this, o.optInt(n));
            else if (t == long.class) f.setLong(this, o.optLong(n));
            else if (t == byte.class) f.setByte(this, (byte) o.optInt(n));
            else if (t == boolean.class) f.setBoolean(this, o.optBoolean(n));
            else if (t == double.class) f.setDouble(this, o.optDouble(n));
            else if (t == ArrayList.class) {
                JSONArray a = o.optJSONArray(n);
                ArrayList<String> list = new ArrayList<String>();
                if (a != null) for (int i = 0; i < a.length(); i++) list.add(a.optString(i));
                f.set(this, list);
            }
        }
    }

    /** Fills what the JSON left out: ids, the notification id and the texts of a plain message. */
    public void parseFields(Context context) {
        if (notificationId == 0 && msgId != null) notificationId = Math.abs(msgId.hashCode()) % 100000000 + 1;
        if (TextUtils.isEmpty(notificationContent) && !TextUtils.isEmpty(message)) notificationContent = message;
        if (TextUtils.isEmpty(notificationTitle) && !TextUtils.isEmpty(title)) notificationTitle = title;
        if (TextUtils.isEmpty(notificationTitle) && context != null) {
            notificationTitle = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        if (TextUtils.isEmpty(targetPkgName) && context != null) targetPkgName = context.getPackageName();
    }

    public void setInAppClickAction(String action) {
        this.inAppClickAction = action;
    }

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            for (java.lang.reflect.Field f : PushMessage.class.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.getName().equals("rawJson")) continue;
                Object v = f.get(this);
                if (v instanceof ArrayList) v = new JSONArray((ArrayList<?>) v);
                if (v != null) o.put(f.getName(), v);
            }
        } catch (Exception ignored) {
        }
        return o.toString();
    }

    public NotificationMessage toNotificationMessage() {
        NotificationMessage n = new NotificationMessage();
        n.msgId = msgId;
        n.appkey = appkey;
        n.appId = appId;
        n.notificationId = notificationId;
        n.notificationType = notificationType;
        n.notificationAlertType = notificationAlertType;
        n.notificationPriority = priority;
        n.notificationStyle = notificationStyle;
        n.notificationTitle = notificationTitle;
        n.notificationContent = notificationContent;
        n.notificationExtras = extras;
        n.notificationBigText = notificationBigText;
        n.notificationBigPicPath = bigPicPath;
        n.notificationInbox = inbox;
        n.notificationCategory = category;
        n.notificationSmallIcon = smallIcon;
        n.notificationNormalSmallIcon = normalSmallIcon;
        n.notificationLargeIcon = largeIcon;
        n.notificationChannelId = notificationChannelId;
        n.developerArg0 = developerArg0;
        n.isRichPush = isRichPush;
        n.richType = richType;
        n._webPagePath = webPagePath;
        n.showResourceList = showResourceList;
        n.platform = platform;
        n.deeplink = deeplink;
        n.targetPkgName = targetPkgName;
        n.displayForeground = displayForeground;
        n.inAppShowTarget = inAppShowTarget;
        n.inAppClickAction = inAppClickAction;
        n.inAppMsgShowPos = inAppMsgShowPos;
        return n;
    }

    @Override
    public String toString() {
        return "PushMessage{msgId=" + msgId + ", title=" + notificationTitle + ", content=" + notificationContent + "}";
    }

    /** The keys of the extras JSON, for callers that walk it. */
    public Iterator<String> extraKeys() {
        try {
            return new JSONObject(extras == null ? "{}" : extras).keys();
        } catch (Exception e) {
            return new ArrayList<String>().iterator();
        }
    }
}
