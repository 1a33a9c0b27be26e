/*
 * Fetches a string from a service in another package. It first starts that service with this app's
 * package name, then binds to it and calls getId through IdService.Stub.Proxy2. The connection
 * callback passes the IBinder to the requesting thread through a one-slot blocking queue, so
 * requestId waits on take until the service connects. Once a bind succeeds the binding is released
 * in finally, and every failure path ends with a fixed fallback string.
 */
package cn.jiguang.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import java.util.concurrent.LinkedBlockingQueue;

import obfuse.NPStringFog;

/**
 * Binds to a remote service and reads an id string from it.
 */
public class ServiceBinder {
    /**
     * Capacity 1: onServiceConnected puts the binder and requestId takes it, and a second put
     * before a take would block the callback.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    Context context;
    String servicePackage = AnalyticsHelper.encrypt(NPStringFog.decode(""));
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (Throwable th) {
                String tag = NPStringFog.decode("");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(NPStringFog.decode(""));
                stringBuilder.append(th.getMessage());
                Logger2.warn(tag, stringBuilder.toString());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

    };

    public ServiceBinder(Context context) {
        this.context = context;
    }

    /**
     * Sends a start request that carries the given package name and a boolean extra. A failure to
     * start is logged and does not stop the bind that follows.
     */
    private void sendStartIntent(String str) {
        Intent intent = new Intent();
        intent.setClassName(this.servicePackage, AnalyticsHelper.encrypt(NPStringFog.decode("")));
        intent.setAction(AnalyticsHelper.encrypt(NPStringFog.decode("")));
        intent.putExtra(AnalyticsHelper.encrypt(NPStringFog.decode("")), str);
        try {
            intent.putExtra(AnalyticsHelper.encrypt(NPStringFog.decode("")), true);
            this.context.startService(intent);
        } catch (Throwable th) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(NPStringFog.decode(""));
            stringBuilder.append(th.getMessage());
            Logger2.warn(NPStringFog.decode(""), stringBuilder.toString());
        }
    }

    public String requestId() {
        String tag = NPStringFog.decode("");
        try {
            String packageName = this.context.getPackageName();
            sendStartIntent(packageName);
            Intent intent = new Intent();
            intent.setClassName(this.servicePackage, AnalyticsHelper.encrypt(NPStringFog.decode("")));
            intent.setAction(AnalyticsHelper.encrypt(NPStringFog.decode("")));
            intent.putExtra(AnalyticsHelper.encrypt(NPStringFog.decode("")), packageName);
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if needed. When
            // bindService returns false, nothing is unbound and the fallback is returned.
            if (this.context.bindService(intent, this.connection, 1)) {
                try {
                    IdService service = new IdService.Stub.Proxy2(this.binderQueue.take());
                    // The id is read before isEnabled, whose result is not used. If getId fails
                    // inside the proxy it returns null, and that null is returned here.
                    String id = service.getId();
                    service.isEnabled();
                    return id;
                } catch (Throwable th) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(NPStringFog.decode(""));
                    stringBuilder.append(th.getMessage());
                    Logger2.warn(tag, stringBuilder.toString());
                } finally {
                    this.context.unbindService(this.connection);
                }
            }
        } catch (Throwable th2) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(NPStringFog.decode(""));
            stringBuilder2.append(th2.getMessage());
            Logger2.warn(tag, stringBuilder2.toString());
        }
        return NPStringFog.decode("");
    }
}
