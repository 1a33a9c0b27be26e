// Stand-in for OpenInstall (com.fm.openinstall.OpenInstall, a vendor SDK that is not served): no install
// referral service here, so an install has no channel and no parameters; reports go nowhere.
package com.fm.openinstall;

import android.content.Context;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {
    private OpenInstall() {
    }

    public static void init(Context context) {
    }

    public static void getInstall(AppInstallListener listener) {
        listener.onInstallFinish(new AppData(), null);
    }

    public static void reportRegister() {
    }
}
