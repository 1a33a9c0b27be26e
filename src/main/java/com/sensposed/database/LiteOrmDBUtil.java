package com.sensposed.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's small local object store on SQLite: one table per class, one column per field of a plain type
 * (primitives, their boxes, String), named like the field, so callers query with a where clause on field names.
 * An object read from the store is updated in place when saved again; any other object is inserted.
 */
public class LiteOrmDBUtil {
    private static final String DB_NAME = "liteorm_global.db";
    private static LiteOrmDBUtil global;

    private final SQLiteOpenHelper helper;
    private final Set<String> tables = new HashSet<>();
    /** Row id of each object read from (or saved to) the store, keyed by the object itself. */
    private final Map<Object, Long> rowIds = Collections.synchronizedMap(new WeakHashMap<>());

    private LiteOrmDBUtil(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized LiteOrmDBUtil getGlobalDBUtil(Context context) {
        if (global == null) global = new LiteOrmDBUtil(context.getApplicationContext());
        return global;
    }

    /** The first stored object of [cls] matching [where] (with "?" for each of [whereArgs]), or null. */
    public synchronized <T> T queryOneByWhere(Class<T> cls, String where, Object[] whereArgs) {
        SQLiteDatabase db = db(cls);
        String[] args = null;
        if (whereArgs != null) {
            args = new String[whereArgs.length];
            for (int i = 0; i < whereArgs.length; i++) args[i] = toArg(whereArgs[i]);
        }
        List<Field> fields = fields(cls);
        try (Cursor c = db.query(table(cls), null, where, args, null, null, null, "1")) {
            if (!c.moveToFirst()) return null;
            java.lang.reflect.Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            T obj = ctor.newInstance();
            for (Field f : fields) read(c, f, obj);
            rowIds.put(obj, c.getLong(c.getColumnIndexOrThrow("_id")));
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores [obj]: updates its row if it came from the store, inserts it otherwise. Returns the row id. */
    public synchronized long save(Object obj) {
        if (obj == null) return -1;
        Class<?> cls = obj.getClass();
        SQLiteDatabase db = db(cls);
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(cls)) put(values, f.getName(), f.get(obj));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        Long id = rowIds.get(obj);
        if (id != null && db.update(table(cls), values, "_id = ?", new String[]{String.valueOf(id)}) > 0) return id;
        long newId = db.insert(table(cls), null, values);
        if (newId != -1) rowIds.put(obj, newId);
        return newId;
    }

    private SQLiteDatabase db(Class<?> cls) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(cls);
        if (tables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table)
                    .append("\" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(cls)) sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String table(Class<?> cls) {
        return cls.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = cls; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                if (sqlType(f.getType()) == null || "_id".equals(f.getName())) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t.isPrimitive() || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == Boolean.class || t == Character.class) return "INTEGER";
        return null;
    }

    private static String toArg(Object v) {
        if (v instanceof Boolean) return (Boolean) v ? "1" : "0";
        return String.valueOf(v);
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof String) values.put(key, (String) v);
        else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Character) values.put(key, (int) (Character) v);
        else if (v instanceof Double || v instanceof Float) values.put(key, ((Number) v).doubleValue());
        else values.put(key, ((Number) v).longValue());
    }

    private static void read(Cursor c, Field f, Object obj) throws IllegalAccessException {
        int i = c.getColumnIndex(f.getName());
        if (i < 0) return;
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) f.set(obj, null);
        } else if (t == String.class) f.set(obj, c.getString(i));
        else if (t == int.class || t == Integer.class) f.set(obj, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(obj, c.getLong(i));
        else if (t == boolean.class || t == Boolean.class) f.set(obj, c.getInt(i) != 0);
        else if (t == double.class || t == Double.class) f.set(obj, c.getDouble(i));
        else if (t == float.class || t == Float.class) f.set(obj, c.getFloat(i));
        else if (t == short.class || t == Short.class) f.set(obj, c.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(obj, (byte) c.getInt(i));
        else if (t == char.class || t == Character.class) f.set(obj, (char) c.getInt(i));
    }
}
