/*
 * Receives a bound service's binder in onServiceConnected and hands it to another thread through a
 * one-slot blocking queue, so a caller can block on binders until the connection arrives.
 */
package cn.jiguang.identity2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.log.Logger2;

import java.util.concurrent.LinkedBlockingQueue;

import obfuse.NPStringFog;

public class SupplierConnection  implements ServiceConnection {
    public final LinkedBlockingQueue<IBinder> binders ;

    public SupplierConnection() {
        // With capacity one, a second put blocks until the first binder has been taken, and
        // disconnecting does not empty the queue.
        this.binders = new LinkedBlockingQueue(1);
    }
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            binders.put(iBinder);
        } catch (Throwable e) {
         Logger2.warn(NPStringFog.decode("") , NPStringFog.decode("") + e.getMessage());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
