// Stand-in for the Baidu Mobstat SDK's internal (obfuscated) com.baidu.mobstat.ap: the identity's preferences.
package com.baidu.mobstat;

import android.content.Context;
import android.content.SharedPreferences;

public class ap {
    final SharedPreferences prefs;

    public ap(Context context) {
        prefs = context.getSharedPreferences("mobstat_identity", Context.MODE_PRIVATE);
    }
}
