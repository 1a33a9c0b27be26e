package cn.jpush.android.notifycache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * An SQLite helper that callers acquire before use and release after (read or write), so one open database is
 * shared and closed when the last user is done.
 */
public abstract class DatabaseHelperBase extends SQLiteOpenHelper {
    private int readers;
    private int writers;

    public DatabaseHelperBase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public synchronized boolean acquire(boolean write) {
        try {
            if (write) {
                getWritableDatabase();
                writers++;
            } else {
                getReadableDatabase();
                readers++;
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public synchronized void release(boolean write) {
        if (write) writers = Math.max(0, writers - 1);
        else readers = Math.max(0, readers - 1);
        if (readers == 0 && writers == 0) close();
    }
}
