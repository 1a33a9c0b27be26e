package cn.jpush.android.notification;

import java.util.LinkedList;

/** The ids of the notifications the SDK shows, oldest first (to keep their number under the limit). */
public class NotificationIdQueue {
    private static final LinkedList<Integer> ids = new LinkedList<Integer>();

    public static synchronized boolean contains(int id) {
        return ids.contains(id);
    }

    public static synchronized void add(int id) {
        ids.add(id);
    }

    public static synchronized int size() {
        return ids.size();
    }

    public static synchronized Integer pollOldest() {
        return ids.poll();
    }

    public static synchronized void remove(int id) {
        ids.remove(Integer.valueOf(id));
    }
}
