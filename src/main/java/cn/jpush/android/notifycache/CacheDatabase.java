/*
 * Keeps local notification records in a SQLite table through a single shared helper and offers
 * insert, update, delete and query calls on that table. Each write wraps its work in
 * acquire(true)/release(true), and findRecord and getAllIds use acquire(false)/release(false);
 * when acquire fails the work is skipped and a default result comes back. The query helpers
 * queryDue and queryRange take no lock and return open cursors, so callers acquire, iterate with
 * fromCursor, close the cursor and release.
 */
package cn.jpush.android.notifycache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.android.helper.Logger;

import obfuse.NPStringFog;

public class CacheDatabase extends DatabaseHelperBase {
	/**
	 * Shared helper built once by getInstance with double-checked locking; volatile makes the
	 * finished object visible to other threads.
	 */
	private static volatile CacheDatabase instance = null;
	private static final Object lock = new Object();

	/**
	 * Projection used by every record query; its order fixes the column indexes that fromCursor
	 * reads, from 1 to 7.
	 */
	private static final String[] columns = { NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode(""), "" };

	private CacheDatabase(Context context) {
		// Schema version 1; raising this number makes the framework call onUpgrade.
		super(context, NPStringFog.decode(""), null, 1);
	}

	public static CacheDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					// The application context is stored instead of the caller's context, so a
					// short-lived Activity is not kept alive by the singleton.
					instance = new CacheDatabase(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			String m = NPStringFog.decode("");
			db.execSQL(m);
		} catch (Exception ex) {
			Logger.v(NPStringFog.decode(""), "");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the existing table, then rebuilds it through onCreate, so stored records do not
		// survive an upgrade.
		String drop = NPStringFog.decode("");
		db.execSQL(drop);

		onCreate(db);
	}

	/**
	 * Reads one record from the cursor's current row, so the caller must already have moved onto a
	 * row. It returns null for a null or empty cursor or when a column read throws. Index 0 is
	 * never read.
	 */
	public static NotificationRecord fromCursor(Cursor c) {
		String TAG = NPStringFog.decode("");
		if ((c == null) || (c.getCount() == 0)) {
			Logger.d(TAG, NPStringFog.decode(""));
			return null;
		}
		try {
			NotificationRecord rec = new NotificationRecord();
			rec.setNotificationId(c.getLong(1));
			rec.setCount(c.getInt(2));
			rec.setType(c.getInt(3));
			rec.setFlag(c.getInt(4));
			rec.setJson(c.getString(5));
			rec.setBroadcastTime(c.getLong(6));
			rec.setCreateTime(c.getLong(7));
			Logger.i(TAG, rec.toString());
			return rec;
		} catch (Exception ex) {
			ex.getStackTrace();
			Logger.w(TAG, NPStringFog.decode("") + ex.getMessage());
		}
		return null;
	}

	/**
	 * Returns the number of rows removed, or 0 when the write lock is not granted or the delete
	 * throws.
	 */
	public int deleteById(long id) {
		int deleted = 0;
		if (acquire(true)) {
			try {
				String selection = NPStringFog.decode("") + id;
				SQLiteDatabase db = getWritableDatabase();
				deleted = db.delete(NPStringFog.decode(""), selection, null);
			} catch (Exception ex) {
				deleted = 0;
			} finally {
				release(true);
			}
		}
		return deleted;
	}

	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails. It returns
	 * 0 when the lock is refused or an exception is swallowed.
	 */
	public long insertRecord(long notificationId, int count, int type, int flag, String json, long broadcastTime, long createTime) {
		long id = 0L;
		if (acquire(true)) {
			try {
				SQLiteDatabase db = getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put(NPStringFog.decode(""), Long.valueOf(notificationId));
				values.put(NPStringFog.decode(""), Integer.valueOf(count));
				values.put(NPStringFog.decode(""), Integer.valueOf(type));
				values.put(NPStringFog.decode(""), Integer.valueOf(flag));
				values.put(NPStringFog.decode(""), json);
				values.put(NPStringFog.decode(""), Long.valueOf(broadcastTime));
				values.put(NPStringFog.decode(""), Long.valueOf(createTime));
				id = db.insert(NPStringFog.decode(""), null, values);
			} catch (Exception ignored) {} finally {
				release(true);
			}
		}
		return id;
	}

	/**
	 * The returned cursor is not closed here, so the caller owns it. On failure it returns null.
	 */
	public Cursor queryDue(int type, long now) {
		String selection = NPStringFog.decode("") + type + NPStringFog.decode("") + NPStringFog.decode("") + NPStringFog.decode("") + now;
		try {
			SQLiteDatabase db = getReadableDatabase();
			return db.query(true, NPStringFog.decode(""), columns, selection, null, null, null, null, null);
		} catch (Exception ex) {
			String msg = NPStringFog.decode("") + ex.getMessage();
			Logger.w(NPStringFog.decode(""), msg);
		}
		return null;
	}

	public Cursor queryRange(long startTime, long duration) {
		// End of the window: a start of 1000 and a duration of 300000 give an end of 301000.
		long endTime = duration + startTime;
		String sql = NPStringFog.decode("") + endTime + NPStringFog.decode("") + NPStringFog.decode("") + NPStringFog.decode("") + startTime;
		try {
			SQLiteDatabase db = getReadableDatabase();
			return db.query(true, NPStringFog.decode(""), columns, sql, null, null, null, null, null);
		} catch (Exception ex) {
			String msg = NPStringFog.decode("") + ex.getMessage();
			Logger.w(NPStringFog.decode(""), msg);
		}
		return null;
	}

	/**
	 * Returns null when no row matches and throws when the read lock cannot be taken, which lets
	 * callers tell "absent" apart from "unavailable".
	 */
	public NotificationRecord findRecord(long id, int type) throws Exception {
		if (acquire(false)) {
			Cursor c = null;
			try {
				String selection = NPStringFog.decode("") + id + NPStringFog.decode("") + NPStringFog.decode("") + NPStringFog.decode("") + type;
				SQLiteDatabase db = getReadableDatabase();
				c = db.query(true, NPStringFog.decode(""), columns, selection, null, null, null, null, null);
				if (c != null) {
					// Positions the cursor on its first row because fromCursor reads the current
					// row.
					c.moveToFirst();
				}
				NotificationRecord record = fromCursor(c);
				return record;
			} finally {
				if (c != null) {
					c.close();
				}
				release(false);
			}
		}
		// Reached only when acquire(false) fails.
		throw new Exception(NPStringFog.decode(""));
	}

	/**
	 * Collects the first projected column of the matching rows into an array, then runs a further
	 * statement under the write lock. It returns null when nothing matched or an error occurred.
	 */
	public int[] getAllIds() {
		String selection = NPStringFog.decode("");
		int[] ids = null;
		if (acquire(false)) {
			Cursor c = null;
			boolean write = false;
			try {
				String[] columns = { NPStringFog.decode("") };
				SQLiteDatabase db = getReadableDatabase();
				c = db.query(true, NPStringFog.decode(""), columns, selection, null, null, null, null, null);
				if ((c != null) && (c.getCount() > 0)) {
					int[] found = new int[c.getCount()];
					c.moveToFirst();
					int i = 0;
					do {
						found[(i++)] = c.getInt(0);
					} while (c.moveToNext());
					ids = found;
				}
				// The write lock is taken while the read lock is still held, and both are released
				// in the finally block.
				write = acquire(true);
				if (write) {
					getWritableDatabase().execSQL(NPStringFog.decode(""));
				}
			} catch (Exception ignored) {} finally {
				if (c != null) {
					c.close();
				}
				release(false);
				if (write) {
					release(true);
				}
			}
		}
		return ids;
	}

	/**
	 * Writes the given id back into the id column along with the other values. It returns the
	 * number of rows changed, or 0 on a refused lock or an error.
	 */
	public long updateRecord(long id, int count, int type, int flag, String json, long broadcastTime, long createTime) {
		long ret = 0L;
		if (acquire(true)) {
			try {
				String where = NPStringFog.decode("") + id;
				ContentValues values = new ContentValues();
				values.put(NPStringFog.decode(""), Long.valueOf(id));
				values.put(NPStringFog.decode(""), Integer.valueOf(count));
				values.put(NPStringFog.decode(""), Integer.valueOf(type));
				values.put(NPStringFog.decode(""), Integer.valueOf(flag));
				values.put(NPStringFog.decode(""), json);
				values.put(NPStringFog.decode(""), Long.valueOf(broadcastTime));
				values.put(NPStringFog.decode(""), Long.valueOf(createTime));
				SQLiteDatabase db = getWritableDatabase();
				ret = db.update(NPStringFog.decode(""), values, where, null);
			} catch (Exception ignored) {} finally {
				release(true);
			}
		}
		return ret;
	}
}
