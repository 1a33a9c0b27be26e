/*
 * Stores a token and an enabled flag in the PrefsStore file; the reads and disable call init
 * first.
 */
package cn.jpush.android.prefs;

import android.content.Context;

import obfuse.NPStringFog;

public final class Settings2 extends PrefsStore{

	/**
	 * Does not call init, so the token is kept only if another method already initialized the
	 * store.
	 */
	public static void saveToken(String token){
		putString(NPStringFog.decode(""), token);
	}
	
	public static String loadToken(Context context){
		init(context);
		return getString(NPStringFog.decode(""), "");
	}
	
	public static boolean isEnabled(Context context){
		init(context);
		return getBoolean(NPStringFog.decode(""), true);
	}
	
	public static void disable(Context context){
		init(context);
		putBoolean(NPStringFog.decode(""), false);
	}
}
