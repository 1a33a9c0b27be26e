/*
 * Schedules stored local notifications and fires them when they fall due. addNotification saves or
 * replaces a record with count 1 and, if the broadcast time is under five minutes away, posts a
 * main-thread runnable that rechecks the record before firing. scheduleRefresh runs two steps in
 * order on an executor: dispatchDueNotifications fires records the due query returns, then
 * scheduleUpcoming posts runnables for records inside the next five-minute window. Firing hands
 * the stored JSON to sendTriggerAction and rewrites the record with count 0.
 */
package cn.jpush.android.notifycache;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.util.NamedTask;

import obfuse.NPStringFog;

public class NotificationScheduler {
	private static volatile NotificationScheduler instance = null;
	private static final Object lock = new Object();

	private Handler handler = null;
	private Context context = null;
	private String packageName = NPStringFog.decode("");

	private NotificationScheduler(Context context) {
		Logger.d(NPStringFog.decode(""), "");
		// Delayed runnables run on the main looper's handler, so the database work inside them
		// happens on the main thread.
		this.handler = new Handler(Looper.getMainLooper());
		this.context = context;
		this.packageName = context.getPackageName();
	}

	public static NotificationScheduler getInstance(Context context) {
		Logger.v(NPStringFog.decode(""), "");
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new NotificationScheduler(context);
				}
			}
		}
		return instance;
	}

	/**
	 * retryCount is not read. A delay of 0 or less posts at once; for example, a broadcast time
	 * 120000 ms ahead posts with a 120000 ms delay.
	 */
	private synchronized void scheduleNotification(final long id, long delay, int retryCount) {
		Logger.d(NPStringFog.decode(""), "");

		if (this.handler != null) {
			Runnable notificationRunnable = new Runnable() {
				@Override
				public void run() {
					String TAG = NPStringFog.decode("");
					try {
						CacheDatabase db = CacheDatabase.getInstance(NotificationScheduler.this.context);
						// The record is reread when the runnable runs, so a removal or update made
						// after scheduling changes what happens.
						NotificationRecord rec = db.findRecord(id, 0);
						if (rec == null) {
							return;
						}
						if (rec.getType() == 1) {
							Logger.d(TAG, NPStringFog.decode(""));
							db.updateRecord(rec.getNotificationId(), 0, 1, 0, rec.getJson(), rec.getBroadcastTime(), rec.getCreateTime());
							return;
						}
						int count = rec.getCount();
						// A count above 1 is only decremented, so nothing fires until a later run
						// sees a count of 1.
						if (count > 1) {
							Logger.d(TAG, NPStringFog.decode(""));
							db.updateRecord(rec.getNotificationId(), rec.getCount() - 1, 0, 0, rec.getJson(), rec.getBroadcastTime(), rec.getCreateTime());
						} else if (rec.getCount() == 1) {
							Logger.d(TAG, NPStringFog.decode(""));
							long now = System.currentTimeMillis();
							// A count of 1 fires only once the broadcast time has passed; an early
							// run returns and the record stays unchanged.
							if (rec.getBroadcastTime() > now) {
								Logger.d(TAG, NPStringFog.decode(""));
								return;
							}
							NotificationScheduler.this.sendTriggerAction(NotificationScheduler.this.context, rec.getJson());
							// Setting the count to 0 after sending means a repeated run for this
							// id falls through to the final branch.
							db.updateRecord(rec.getNotificationId(), 0, 0, 0, rec.getJson(), rec.getBroadcastTime(), rec.getCreateTime());
						} else {
							Logger.d(TAG, NPStringFog.decode(""));
						}
					} catch (Exception e) {
						Logger.e(TAG, NPStringFog.decode("") + e.getMessage());
					}
				}
			};
			if (delay <= 0L) {
				Logger.d(NPStringFog.decode(""), "");
				this.handler.post(notificationRunnable);
			} else {
				Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + delay);
				this.handler.postDelayed(notificationRunnable, delay);
			}
		}
	}

	private synchronized void dispatchDueNotifications(Context context) {
		Logger.d(NPStringFog.decode(""), "");

		CacheDatabase db = CacheDatabase.getInstance(context);
		if (db.acquire(false)) {
			Cursor cursor = null;
			try {
				// If queryDue returned null, moveToFirst throws and the catch below logs it, while
				// finally still releases the lock.
				cursor = db.queryDue(1, System.currentTimeMillis());
				if (cursor.moveToFirst()) {
					do {
						NotificationRecord record = CacheDatabase.fromCursor(cursor);
						if (record != null) {
							sendTriggerAction(context, record.getJson());
							// Each dispatched record is rewritten with count 0 and type 0.
							db.updateRecord(record.getNotificationId(), 0, 0, 0, record.getJson(), record.getBroadcastTime(), record.getCreateTime());
						}
					}
					while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + ex.getMessage());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				db.release(false);
			}
		} else {
			Logger.e(NPStringFog.decode(""), "");
		}
	}

	public void sendTriggerAction(Context context, String json) {
		Logger.d("", NPStringFog.decode(""));

		Bundle extras = new Bundle();
		extras.putString(NPStringFog.decode(""), json);
		// The JSON travels in a Bundle to runActionWithService, which performs the trigger.
		JCoreHelper.runActionWithService(context, NPStringFog.decode(""), "", extras);
		Logger.d("", NPStringFog.decode(""));
	}

	public synchronized boolean removeNotification(Context context, long id) {
		Logger.dd(NPStringFog.decode(""), "");

		// The long id is narrowed to int before lookup and clearing; for example, 4294967297L
		// becomes 1.
		int notificationId = (int) id;
		try {
			CacheDatabase db = CacheDatabase.getInstance(context);
			NotificationRecord rec = db.findRecord(notificationId, 0);
			if (rec == null) {
				return false;
			}
			Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + rec.getCount());
			db.deleteById(notificationId);
			// The stored row is deleted first, then any displayed notification with that id is
			// cleared.
			JPushInterface.clearNotificationById(this.context, notificationId);
			return true;
		} catch (Exception e) {
			Logger.e(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
			return false;
		}
	}

	public synchronized boolean addNotification(Context context, JPushLocalNotification notification) {
		Logger.dd(NPStringFog.decode(""), "");
		long now = System.currentTimeMillis();
		long delay = notification.getBroadcastTime() - now;
		if (CacheConfig.isEnabled(context)) {
			Logger.d(NPStringFog.decode(""), "");
		}
		long notificationId = notification.getNotificationId();
		try {
			CacheDatabase db = CacheDatabase.getInstance(context);
			NotificationRecord existing = db.findRecord(notificationId, 0);
			if (existing != null) {
				// A record that already exists keeps its row but has its count reset to 1 and its
				// create time set to now.
				db.updateRecord(notificationId, 1, 0, 0, notification.toJSON(), notification.getBroadcastTime(), now);
			} else {
				db.insertRecord(notificationId, 1, 0, 0, notification.toJSON(), notification.getBroadcastTime(), now);
			}
		} catch (Exception e) {
			Logger.e(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
		}
		// notifications due within the next five minutes are posted right away
		if (delay < 300000L) {
			scheduleNotification(notification.getNotificationId(), delay, 0);
		}
		// Returns true even when the database step threw.
		return true;
	}

	public synchronized void clearAllNotifications(Context context) {
		Logger.dd(NPStringFog.decode(""), "");
		CacheDatabase db = CacheDatabase.getInstance(context);
		// getAllIds may return null, which the check below treats as nothing to clear.
		int[] ids = db.getAllIds();
		if ((ids != null) && (ids.length > 0)) {
			Logger.d(NPStringFog.decode(""), "");
			for (int id : ids) {
				JPushInterface.clearNotificationById(this.context, id);
			}
		}
	}

	public synchronized void scheduleUpcoming(Context context) {
		Logger.d(NPStringFog.decode(""), "");
		CacheDatabase db = CacheDatabase.getInstance(context);
		if (db.acquire(false)) {
			Cursor cursor = null;
			try {
				long now = System.currentTimeMillis();
				// records due within the next five minutes
				cursor = db.queryRange(now, 300000L);
				if (cursor.moveToFirst()) {
					do {
						NotificationRecord record = CacheDatabase.fromCursor(cursor);
						if (record != null) {
							// The delay is measured from the same now that bounds the query
							// window, so it falls between 0 and 300000 ms.
							scheduleNotification(record.getNotificationId(), record.getBroadcastTime() - now, 0);
						}
					}
					while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				Logger.e(NPStringFog.decode(""), NPStringFog.decode("") + ex);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				db.release(false);
			}
		} else {
			Logger.e(NPStringFog.decode(""), "");
		}
	}

	public void scheduleRefresh(final Context context) {
		Logger.d("", NPStringFog.decode(""));
		// Both steps run on the executor's thread in order, so due records fire before upcoming
		// ones are posted.
		JCoreHelper.futureExecutor(context, "", new NamedTask(NPStringFog.decode("")) {
			@Override
			public void execute() {
				NotificationScheduler.this.dispatchDueNotifications(context);
				NotificationScheduler.this.scheduleUpcoming(context);
			}
		});
	}
}
