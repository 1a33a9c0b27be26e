package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.data.PushMessage;

import java.util.LinkedHashSet;
import java.util.Set;

/** The in-app messages already shown (by id), so each is shown once. */
public class MessageTracker {
    private static final MessageTracker instance = new MessageTracker();
    private final Set<String> shown = new LinkedHashSet<String>();

    public static MessageTracker getInstance() {
        return instance;
    }

    public synchronized void track(Context context, PushMessage message) {
        if (message != null && message.msgId != null) shown.add(message.msgId);
    }

    public synchronized boolean isShown(String msgId) {
        return shown.contains(msgId);
    }
}
