/*
 * Keeps a time-ordered queue of scheduled notification work: messages to show at a given time, and
 * cancel markers that remove a shown notification when it expires. Each reschedule call reloads
 * the queue from the Sp store and merges back any urgent items held in memory. It then walks the
 * items in order, dispatching each one so that due work is shown or cancelled and future work is
 * kept. Finally it stores the surviving list and sets one wake-up alarm for the first remaining
 * item. Items flagged urgent are never written to storage; save parks them in deferredItems and
 * the next load merges them back, so load must run before save.
 */
package cn.jpush.android.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.SchedulerReceiver;
import cn.jpush.android.util.TimeFormat;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知调度器
 *
 */
public class NotificationScheduler {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile NotificationScheduler instance = null;
    /**
     * Replaced wholesale by load and again at the end of reschedule, so callers must not keep a
     * reference to it.
     */
    private LinkedList<ScheduleItem> pendingItems;
    /**
     * Holds urgent items between save and the next load. It is created lazily in load and stays
     * non-null after that, which save depends on.
     */
    private LinkedList<ScheduleItem> deferredItems;

    private NotificationScheduler() {
    }

    public static NotificationScheduler getInstance() {
        if (null == instance) {
            synchronized (NotificationScheduler.class) {
                if (null == instance) {
                    instance = new NotificationScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * Decides the fate of one item. It either drops it, appends it to itemList so it stays queued,
     * cancels a notification, or shows the message. The itemList passed in becomes the new queue,
     * so anything not appended is gone after this pass.
     */
    private static void dispatchItem(Context context, LinkedList<ScheduleItem> itemList, long currentTime,
                                     ScheduleItem item) {
        if (item == null) {
            return;
        }
        final PushMessage info = ScheduleItem.getInfo(item);
        final String tag = NPStringFog.decode("");
        // An item whose message has this particular notificationSound value is dropped outright.
        // It is neither shown nor kept.
        if (info != null && TextUtils.equals(info.notificationSound, NPStringFog.decode(""))) {
            Logger.d(tag, NPStringFog.decode(""));
            return;
        }
        // 未到时间的条目留待下次调度
        if (ScheduleItem.getTime(item) > currentTime) {
            itemList.add(item);
            return;
        }
        // Items without a payload are cancel markers, made by the expiry branch below. Once due,
        // they remove the notification with the stored id and are not kept.
        if (!ScheduleItem.hasPayload(item)) {
            Logger.d(tag, NPStringFog.decode("") + item);
            NotificationUtils.cancelNotificationById(context, ScheduleItem.getNotifyId(item));
            return;
        }

        // A due message is dropped when it has no PushMessage, or when
        // NotificationCancelStore.consumeCancel returns true for its msgId and notificationHint.
        if (info == null || NotificationCancelStore.consumeCancel(context, info.msgId, info.notificationHint)) {
            Logger.d(tag, NPStringFog.decode("") + item + NPStringFog.decode(""));
            return;
        }
        // A value of 0 or less from parseTime means no expiry, so the message is shown once. An
        // expiry already past cancels the notification instead of showing it. A future expiry
        // shows the message and queues a cancel marker. For example, with currentTime 1000 and
        // expireTime 5000, the message is shown and a new ScheduleItem(5000, notificationId) is
        // queued; that marker cancels the notification on the first pass at or after time 5000.
        final long expireTime = TimeFormat.parseTime(info.extraInfo);
        final int notificationId = NotificationUtils.getNotificationId(info);
        if (expireTime <= 0) {
            Logger.d(tag, NPStringFog.decode("") + item);
            NotificationUtils.NotificationTask.processMessage(context, info);
        } else if (expireTime <= currentTime) {
            Logger.d(tag, NPStringFog.decode("") + item);
            NotificationUtils.cancelNotificationById(context, notificationId);
        } else {
            // 显示后在过期时间安排取消
            Logger.d(tag, NPStringFog.decode("") + item);
            NotificationUtils.NotificationTask.processMessage(context, info);
            itemList.add(new ScheduleItem(expireTime, notificationId));
        }
    }

    /**
     * Uses a fixed broadcast intent to SchedulerReceiver with request code 1000. Each call
     * therefore reuses the same PendingIntent, and AlarmManager replaces the earlier alarm instead
     * of adding a second one. RTC_WAKEUP fires at wall-clock time even when the device sleeps,
     * within a 300 ms window. Failures are only logged.
     */
    private void scheduleAlarm(Context context, ScheduleItem item) {
        final String tag = NPStringFog.decode("");
        try {
            Logger.d(tag, NPStringFog.decode("") + item);
            Intent intent = new Intent(context, SchedulerReceiver.class);
            intent.setAction(NPStringFog.decode(""));
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1000, intent,
                    PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(NPStringFog.decode(""));
            if (alarmManager != null) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, ScheduleItem.getTime(item), 300L,
                        pendingIntent);
                Logger.d(tag, (NPStringFog.decode("") + (TimeFormat.getDateFormat("").format(
                        new Date(ScheduleItem.getTime(item))))));
            }
        } catch (Throwable e) {
            Logger.ww(tag, (NPStringFog.decode("") + e));
        }
    }


    /**
     * Rebuilds pendingItems from the stored JSON on every call and discards the previous in-memory
     * list. If one array element fails to parse, the loop stops there, and items added before it
     * are kept.
     */
    public void load(Context context) {
        pendingItems = new LinkedList<>();
        if (deferredItems == null) {
            deferredItems = new LinkedList<>();
        }
        final String data = Sp.get(context, Key.NotiSchedule());
        if (!TextUtils.isEmpty(data)) {
            try {
                final JSONArray array = new JSONArray(data);
                for (int i = 0; i < array.length(); i++) {
                    pendingItems.add(new ScheduleItem(array.getJSONObject(i)));
                }
            } catch (Throwable ignored) {
            }
        }
        // The list is re-sorted by time only when deferred urgent items were appended. Otherwise
        // it keeps the stored order.
        if (deferredItems.size() > 0) {
            pendingItems.addAll(deferredItems);
            deferredItems.clear();
            Collections.sort(pendingItems, timeComparator);
        }
    }

    /**
     * Synchronized so that concurrent calls do not interleave load, dispatch and save on the
     * shared lists. targetItem is slotted into the time-ordered walk just before the first stored
     * item with a strictly later time. For example, with stored times 10, 20, 30 and a target at
     * 20, the target is dispatched after 20 and before 30.
     */
    public synchronized void reschedule(Context context, ScheduleItem targetItem) {
        load(context);
        final LinkedList<ScheduleItem> list1 = new LinkedList<>();
        final long currentTime = System.currentTimeMillis();
        boolean isFirst = targetItem != null;
        for (final ScheduleItem it : pendingItems) {
            if (isFirst && ScheduleItem.getTime(it) > ScheduleItem.getTime(targetItem)) {
                dispatchItem(context, list1, currentTime, targetItem);
                isFirst = false;
            }
            dispatchItem(context, list1, currentTime, it);
        }
        // Reached when no stored item is later than the target, including when the list is empty,
        // so the target is dispatched last. A null target sets isFirst false and skips both
        // insertions.
        if (isFirst) {
            dispatchItem(context, list1, currentTime, targetItem);
        }
        pendingItems = list1;
        save(context);
        // The alarm is set for the first element of the new list. When nothing remains, no new
        // alarm is set.
        if (!list1.isEmpty()) {
            scheduleAlarm(context, list1.getFirst());
        }
    }

    /**
     * Writes every non-urgent item as JSON under Key.NotiSchedule(). The JSON is built before
     * pendingItems is sorted, so the stored order is the list order at entry.
     */
    public void save(Context context) {
        if (pendingItems != null) {
            final JSONArray array = new JSONArray();
            for (final ScheduleItem i : pendingItems) {
                // urgent 条目不持久化，留到下次 load 时合并
                if (ScheduleItem.isUrgent(i)) {
                    // Urgent items stay in pendingItems but are also parked here, so only the next
                    // load brings them back after storage is reread.
                    deferredItems.add(i);
                    continue;
                }
                array.put(i.toJson());
            }
            final String json = array.toString();
            Collections.sort(pendingItems, timeComparator);
            Sp.set(context, Key.NotiSchedule().set(json));
        }
    }

    /**
     * Orders items by ascending timeMillis. Collections.sort is stable, so items with equal times
     * keep their relative order.
     */
    private final Comparator<ScheduleItem> timeComparator = new Comparator<ScheduleItem>() {
        @Override
        public int compare(ScheduleItem itemA, ScheduleItem itemB) {
            return ScheduleItem.getTime(itemA) < ScheduleItem.getTime(itemB) ? -1
                    : (ScheduleItem.getTime(itemA) == ScheduleItem.getTime(itemB) ? 0 : 1);
        }
    };

    /**
     * Either a payload item, made with a time, a message and an urgent flag, or a cancel marker,
     * made with a time and notifyId. The urgent flag is not serialized, so items rebuilt from JSON
     * are never urgent.
     */
    public static class ScheduleItem {
        private long timeMillis;
        private boolean urgent;
        private boolean withPayload;
        private PushMessage info;
        private int notifyId;

        public ScheduleItem(long timeMillis, PushMessage info, boolean urgent) {
            this.timeMillis = timeMillis;
            this.withPayload = true;
            this.info = info;
            this.urgent = urgent;
        }

        public ScheduleItem(long timeMillis, int notifyId) {
            this.timeMillis = timeMillis;
            this.withPayload = false;
            this.notifyId = notifyId;
        }

        /**
         * Errors are swallowed. If the time key is missing, getLong throws first and the item
         * keeps its defaults: time 0, no payload and notifyId 0. Such an item is handled as a due
         * cancel marker on the next pass.
         */
        public ScheduleItem(JSONObject obj) {
            try {
                this.timeMillis = obj.getLong(NPStringFog.decode(""));
                this.withPayload = obj.optBoolean(NPStringFog.decode(""));
                final String pushMsg = obj.optString(NPStringFog.decode(""));
                if (!TextUtils.isEmpty(pushMsg)) {
                    this.info = PushMessage.parseFullMessage(pushMsg);
                }
                this.notifyId = obj.optInt(NPStringFog.decode(""));
            } catch (Throwable ignored) {
            }
        }

        public static boolean isUrgent(ScheduleItem item) {
            return item.urgent;
        }

        public static long getTime(ScheduleItem item) {
            return item.timeMillis;
        }

        public static PushMessage getInfo(ScheduleItem item) {
            return item.info;
        }

        public static int getNotifyId(ScheduleItem item) {
            return item.notifyId;
        }

        public static boolean hasPayload(ScheduleItem item) {
            return item.withPayload;
        }

        /**
         * Stores the message string for payload items and notifyId for cancel markers. On any JSON
         * error it returns null.
         */
        public JSONObject toJson() {
            try {
                final JSONObject obj = new JSONObject();
                obj.put(NPStringFog.decode(""), timeMillis);
                obj.put(NPStringFog.decode(""), withPayload);

                if (withPayload) {
                    obj.put(NPStringFog.decode(""), this.info != null ? this.info.toJsonString() : null);
                } else {
                    obj.put(NPStringFog.decode(""), this.notifyId);
                }
                return obj;
            } catch (Throwable e) {
                return null;
            }
        }

        @Override
        public String toString() {
            return NPStringFog.decode("") + timeMillis
                    + NPStringFog.decode("") + withPayload
                    + NPStringFog.decode("") + info
                    + NPStringFog.decode("") + notifyId
                    + NPStringFog.decode("") + urgent + "";
        }
    }
}
