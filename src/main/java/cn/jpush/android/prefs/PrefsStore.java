/*
 * Holds one process-wide SharedPreferences handle, opened by the first init call, with static
 * helpers for subclasses to read and write keys.
 */
package cn.jpush.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import obfuse.NPStringFog;

public abstract class PrefsStore {
	
	/**
	 * Before init, writes are silently dropped and reads return their fallbacks.
	 */
	private static SharedPreferences prefs;
	
	public static void init(Context context){
		if(null == prefs){
			prefs = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
		}
	}
	
	public static void putString(String key, String value){
		if(null != prefs){
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(key, value);
			// apply writes to disk asynchronously, while the in-memory value changes at once.
			edit.apply();
		}
	}
	
	public static void putBoolean(String key, boolean value){
		if(null != prefs){
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean(key, value);
			edit.apply();
		}
	}
	
	public static Boolean getBoolean(String key, boolean value){
		if(null != prefs) {
			// Missing keys, and any call before init, yield true.
			return prefs.getBoolean(key, true);
		}else{
			return true;
		}
	}
	
	public static String getString(String key, String defauleValue){
		if(null != prefs){
			return prefs.getString(key, defauleValue);
		}else{
			return defauleValue;
		}
	}

}
