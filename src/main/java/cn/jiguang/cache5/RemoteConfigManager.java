package cn.jiguang.cache5;

import android.content.Context;

import cn.jiguang.policy2.ActionPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the action rules the server sent (a JSON array of {code, enabled, retry, expire, valid, priority,
 * window, wait, extra}) and loads them into {@link ActionPolicy}.
 */
public class RemoteConfigManager {
    private static final String PREFS = "cn.jiguang.policy";
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public void saveConfig(Context context, String rules) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("rules", rules).apply();
    }

    public void loadCachedConfig(Context context) {
        if (context == null) return;
        String rules = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("rules", null);
        if (rules == null) return;
        try {
            JSONArray a = new JSONArray(rules);
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                ConfigEntry e = new ConfigEntry();
                e.setCode(o.optInt("code"));
                e.setEnabled(o.optBoolean("enabled", true));
                e.setRetrySeconds(o.optInt("retry"));
                e.setExpireSeconds(o.optInt("expire"));
                e.setValidSeconds(o.optInt("valid"));
                e.setPriority(o.optInt("priority"));
                e.setWindowMinutes(o.optInt("window"));
                e.setWaitSeconds(o.optInt("wait"));
                e.setExtra(o.optString("extra"));
                ActionPolicy.getInstance().updateEntry(e);
            }
        } catch (Exception ignored) {
        }
    }
}
