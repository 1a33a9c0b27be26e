/*
 * Typed read and write helpers over one SharedPreferences file, with each public accessor tied to
 * a fixed key so callers pass only the value. Every access goes through getPrefs, which opens the
 * file once and caches it in a static field, so the first Context passed decides the instance used
 * from then on. Writes use apply, which updates memory at once and saves to disk in the
 * background. shouldRunDaily is the only method with its own logic: it records a first-seen time
 * in seconds and compares the clock against the day boundary that follows it.
 */
package cn.jiguang.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import obfuse.NPStringFog;

public class PrefsStore {
  private static String fileName = "";
  private static SharedPreferences prefs;

  /**
   * The caller's defaultValue is returned when the key has never been written.
   */
  public static int getInt(Context context, int defaultValue) {
    return readInt(context, NPStringFog.decode(""), defaultValue);
  }

  private static int readInt(Context context, String configName, int
      defaultValue) {
    SharedPreferences sp = getPrefs(context);
    return sp.getInt(configName, defaultValue);
  }

  public static long getLong(Context context) {
    // getLong and setLong use the same literal key, so they read and write one entry, and 0 means
    // never written.
    return readLong(context, "", 0);
  }

  private static long readLong(Context context, String configName, long
      defaultValue) {
    SharedPreferences sp = getPrefs(context);
    return sp.getLong(configName, defaultValue);
  }

  private static String readString(Context context, String configName, String
      defaultValue) {
    SharedPreferences sp = getPrefs(context);
    return sp.getString(configName, defaultValue);
  }

  private static boolean readBoolean(Context context, String configName,
      boolean defaultValue) {
    SharedPreferences sp = getPrefs(context);
    return sp.getBoolean(configName, defaultValue);
  }

  public static void setLong(Context context, long value) {
    writeLong(context, "", value);
  }

  public static void setString(Context context, String value) {
    writeString(context, NPStringFog.decode(""), value);
  }

  public static void setBoolean(Context context, boolean value) {
    writeBoolean(context, NPStringFog.decode(""), value);
  }

  public static long getLongValue(Context context) {
    return readLong(context, NPStringFog.decode(""), 0);
  }

  private static void writeInt(Context context, String key, int
      value) {
    SharedPreferences sp = getPrefs(context);
    SharedPreferences.Editor editor = sp.edit();
    editor.putInt(key, value);
    // apply does not report failure, so a failed disk write goes unnoticed here.
    editor.apply();
  }

  private static void writeLong(Context context, String key, long
      value) {
    SharedPreferences sp = getPrefs(context);
    SharedPreferences.Editor editor = sp.edit();
    editor.putLong(key, value);
    editor.apply();
  }

  private static void writeBoolean(Context context, String key,
      boolean value) {
    SharedPreferences sp = getPrefs(context);
    SharedPreferences.Editor editor = sp.edit();
    editor.putBoolean(key, value);
    editor.apply();
  }

  private static void writeString(Context context, String key, String
      value) {
    SharedPreferences sp = getPrefs(context);
    SharedPreferences.Editor editor = sp.edit();
    editor.putString(key, value);
    editor.apply();
  }

  public static void setInt(Context context, int value) {
    writeInt(context, NPStringFog.decode(""), value);
  }

  public static String getStringValue(Context context) {
    // Returns null rather than an empty string when nothing has been stored.
    return readString(context, NPStringFog.decode(""), null);
  }

  public static void setLongValue(Context context, long value) {
    writeLong(context, NPStringFog.decode(""), value);
  }

  public static void setStringValue(Context context, String value) {
    writeString(context, NPStringFog.decode(""), value);
  }

  public static void setBooleanValue(Context context, boolean value) {
    writeBoolean(context, NPStringFog.decode(""), value);
  }

  public static void setLongField(Context context, long value) {
    writeLong(context, NPStringFog.decode(""), value);
  }

  public static void setStringField(Context context, String value) {
    writeString(context, NPStringFog.decode(""), value);
  }

  public static String getStringField(Context context) {
    return readString(context, NPStringFog.decode(""), null);
  }

  public static void setLongAlt(Context context, long value) {
    writeLong(context, NPStringFog.decode(""), value);
  }

  public static void setStringAlt(Context context, String value) {
    writeString(context, NPStringFog.decode(""), value);
  }

  public static String getStringAlt(Context context) {
    return readString(context, NPStringFog.decode(""), null);
  }

  public static void setLongExtra(Context context, long value) {
    writeLong(context, NPStringFog.decode(""), value);
  }

  public static void setStringExtra(Context context, String value) {
    writeString(context, NPStringFog.decode(""), value);
  }

  public static String getStringExtra(Context context) {
    return readString(context, NPStringFog.decode(""), null);
  }

  public static void setStringMore(Context context, String value) {
    writeString(context, NPStringFog.decode(""), value);
  }

  public static long getLongExtra(Context context) {
    return readLong(context, NPStringFog.decode(""), 0);
  }

  public static void setCurrentTime(Context context) {
    // Stores milliseconds since the epoch, unlike shouldRunDaily, which stores seconds.
    writeLong(context, NPStringFog.decode(""), System.currentTimeMillis());
  }

  /**
   * Reads true until the key is first written.
   */
  public static boolean getBooleanTrue(Context context) {
    return readBoolean(context, NPStringFog.decode(""), true);
  }

  /**
   * Returns true on the first call, and after that only while the clock is still before the next
   * UTC midnight following the stored time. For example, with 100000 stored, 186400 is rounded
   * down to 172800, so a call at 150000 returns true and a call at 172800 or later returns false.
   */
  public static boolean shouldRunDaily(Context context) {
    String k = NPStringFog.decode("");
    long value = readLong(context, k, 0);
    boolean shouldRun = true;

    if (value > 0) {
      // Start of the day following the stored time, in seconds
      long nextRunTime = value + 86400L;
      nextRunTime -= nextRunTime % 86400L;

      if (System.currentTimeMillis() / 1000 >= nextRunTime) {
        shouldRun = false;
      }
    } else {
      // A stored value of 0 or less counts as the first call and is replaced with the current time
      // in seconds. This method never rewrites the value after that.
      writeLong(context, k, System.currentTimeMillis() / 1000);
      shouldRun = true;
    }
    return shouldRun;
  }

  public static String getStringEntry(Context context) {
    return readString(context, NPStringFog.decode(""), null);
  }

  public static String getStringRecord(Context context) {
    return readString(context, NPStringFog.decode(""), null);
  }

  public static boolean getBooleanFalse(Context context) {
    // Reads false until the key is first written.
    return readBoolean(context, NPStringFog.decode(""), false);
  }

  public static long getLongEntry(Context context) {
    return readLong(context, NPStringFog.decode(""), 0);
  }

  public static long getLongRecord(Context context) {
    return readLong(context, NPStringFog.decode(""), 0);
  }

  public static long getLongSetting(Context context) {
    return readLong(context, NPStringFog.decode(""), 0);
  }

  private static SharedPreferences getPrefs(Context context) {
    // The file is opened with MODE_PRIVATE on the first call only. Later calls ignore their
    // context and reuse the cached instance.
    if (prefs == null) {
      prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
    return prefs;
  }
}
