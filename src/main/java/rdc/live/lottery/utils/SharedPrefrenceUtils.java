/*
 * Holds typed getters and setters over one private SharedPreferences file, whose instance is
 * opened on the first call and reused afterwards. Each setter writes a single key with a blocking
 * commit.
 */
package rdc.live.lottery.utils;

import android.content.Context;
import android.content.SharedPreferences;

import obfuse.NPStringFog;

public class SharedPrefrenceUtils {
	public static final String KEY_VERSION = "useCurrentVersion";
	public static final String KEY_VOICE = "isPlayVoice";
	private static final String SP_NAME = "";
	/**
	 * Set on the first call and then reused, so the Context passed to later calls is not used to
	 * open the file again.
	 */
	private static SharedPreferences sp;

	public static boolean getBoolean(Context cxt, String key) {
		// A missing key reads as false.
		return getPreferences(cxt).getBoolean(key, false);
	}

	public static boolean getBoolean(Context cxt, String key, final boolean bDefValue) {
		return getPreferences(cxt).getBoolean(key, bDefValue);
	}
	public static int getInt(Context cxt, String key, final int iDefValue) {
		return getPreferences(cxt).getInt(key, iDefValue);
	}
	private static SharedPreferences getPreferences(Context cxt) {
		if (sp == null) {
			sp = cxt.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
		}
		return sp;
	}
	public static String getString(Context cxt, String key) {
		return getPreferences(cxt).getString(key, NPStringFog.decode(""));
	}

	public static String getString(Context cxt, String key, String iDefValue) {
		return getPreferences(cxt).getString(key, iDefValue);
	}
	public static void setBoolean(Context cxt, String key, boolean value) {
		SharedPreferences.Editor edit = getPreferences(cxt).edit();
		edit.putBoolean(key, value);
		// commit blocks until the value is written; its success flag is ignored.
		edit.commit();
	}
	public static void setInt(Context cxt, String key, int value) {
		SharedPreferences.Editor edit = getPreferences(cxt).edit();
		edit.putInt(key, value);
		edit.commit();
	}
	public static void setString(Context cxt, String key, String value) {
		SharedPreferences.Editor edit = getPreferences(cxt).edit();
		edit.putString(key, value);
		edit.commit();
	}

}
