package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jiguang.android.IDataShare;
import cn.jiguang.internal.JCoreInternalHelper;

/**
 * The core's service; the app declares a subclass of it. It keeps the SDK alive and is bound by the app
 * process through {@link IDataShare}, which runs the actions on the core.
 */
public class JCommonService extends Service {
    private final IDataShare.Stub binder = new IDataShare.Stub() {
        @Override
        public Bundle execute(String dest, String action, Bundle param) {
            return JCoreInternalHelper.getInstance().directHandle(JCommonService.this, action, dest, param);
        }

        @Override
        public void onAction(String dest, String action, Bundle param) {
            JCoreInternalHelper.getInstance().directHandle(JCommonService.this, action, dest, param);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
