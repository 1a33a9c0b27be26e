/*
 * Persists one long and one string value in a private SharedPreferences file that is opened once
 * from the application context and cached statically. Reads fall back to -1 or an empty string
 * when nothing is stored.
 */
package cn.jpush.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

import obfuse.NPStringFog;

public class PreferenceStore
{
    private static SharedPreferences prefs;

    public static long readLong(Context context)
    {
        return getPrefs(context).getLong(NPStringFog.decode(""), -1L);
    }

    public static void writeLong(Context context, long value)
    {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putLong(NPStringFog.decode(""), value).apply();
    }

    public static void writeString(Context context, String data)
    {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(NPStringFog.decode(""), data).apply();
    }

    public static String readString(Context context)
    {
        SharedPreferences prefs =getPrefs(context);
        return prefs.getString(NPStringFog.decode(""), "");
    }

    private static SharedPreferences getPrefs(Context context)
    {
        // The first caller's application context opens the file, and later calls reuse the cached
        // instance whatever context they pass.
        if (prefs == null)
        {
            Context appContext = context.getApplicationContext();
            prefs = appContext.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
        }

        return prefs;
    }
}
