package cn.jpush.android.notification;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.message.MessageProcessor;

import org.json.JSONArray;

/**
 * Shows again the notifications that were in the tray when the process died (kept as message JSON in the
 * "shown" list), once per start.
 */
public class NotificationRestorer {
    private static final NotificationRestorer instance = new NotificationRestorer();
    private boolean restored;

    public static NotificationRestorer getInstance() {
        return instance;
    }

    public synchronized void restore(Context context, String onlyMsgId) {
        if (context == null || (restored && onlyMsgId == null)) return;
        if (onlyMsgId == null) restored = true;
        String shown = Sp.get(context, Key.NotiShow());
        if (TextUtils.isEmpty(shown)) return;
        try {
            JSONArray list = new JSONArray(shown);
            for (int i = 0; i < list.length(); i++) {
                PushMessage m = PushMessage.parse(list.optString(i));
                if (m == null || (onlyMsgId != null && !onlyMsgId.equals(m.msgId))) continue;
                if (!NotificationUtils.isNotificationActive(context, m.notificationId)) MessageProcessor.showNotification(context, m);
            }
        } catch (Exception ignored) {
        }
    }
}
