// Stand-in for the Baidu Mobstat SDK's internal (obfuscated) com.baidu.mobstat.ak: whether the device identity may
// be kept (the app can write its own files).
package com.baidu.mobstat;

import android.content.Context;

public class ak {
    public boolean a(Context context) {
        return context.getFilesDir() != null && context.getFilesDir().canWrite();
    }
}
