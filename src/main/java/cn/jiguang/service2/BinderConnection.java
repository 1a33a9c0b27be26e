/*
 * Passes the IBinder from a service-connection callback to a waiting thread through a one-slot
 * blocking queue; disconnection does nothing.
 */
package cn.jiguang.service2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.log.Logger2;

import java.util.concurrent.LinkedBlockingQueue;

import obfuse.NPStringFog;

public class BinderConnection implements ServiceConnection {
    /**
     * Capacity one, so put waits while an earlier binder is still unclaimed.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            this.binderQueue.put(binder);
        } catch (Throwable e) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
