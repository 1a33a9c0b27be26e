/*
 * Offers the same one-slot hand-off as a ServiceConnection: the binder from onServiceConnected is
 * put into binders for a waiting thread to take.
 */
package cn.jiguang.service3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.log.Logger2;

import java.util.concurrent.LinkedBlockingQueue;

import obfuse.NPStringFog;

public class BinderConnection implements ServiceConnection {
    public boolean connected;
    public final LinkedBlockingQueue<IBinder> binders;

    public BinderConnection() {
        this.binders = new LinkedBlockingQueue(1);
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // put blocks while the queue still holds an earlier binder that nobody has taken.
            this.binders.put(service);
        } catch (Throwable e) {
            Logger2.warn(NPStringFog.decode("") , NPStringFog.decode("") + e.getMessage());
        }
    }

    public void onServiceDisconnected(ComponentName name) {
    }
}
