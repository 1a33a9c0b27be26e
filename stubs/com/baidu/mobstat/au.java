// Stand-in for the Baidu Mobstat SDK's internal (obfuscated) com.baidu.mobstat.au, which shares the device identity
// between the apps using the SDK; here it keeps the records in the app's own preferences, by key.
package com.baidu.mobstat;

import android.content.Context;
import android.content.SharedPreferences;

public class au {
    private final SharedPreferences prefs;
    private final ak policy;
    private final Context context;

    public au(Context context, ak policy) {
        this.context = context;
        this.policy = policy;
        prefs = context.getSharedPreferences("mobstat_identity_sync", Context.MODE_PRIVATE);
    }

    public aq a(String key) {
        return aq.b(prefs.getString(key == null ? "" : key, null));
    }

    public void a(aq record) {
        if (record == null || !policy.a(context)) return;
        prefs.edit().putString(record.b == null ? "" : record.b, record.toString()).apply();
    }
}
