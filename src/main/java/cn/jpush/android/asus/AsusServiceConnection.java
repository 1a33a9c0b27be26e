/*
 * Receives bind callbacks for the bind that AsusConnector.connect starts, and hands the binder
 * back through a one-element blocking queue that connect waits on. Both callbacks clear the shared
 * binding flag so that a later connect can proceed. On disconnect it also clears the owner's
 * invoker, so isConnected reports false and send only logs a warning.
 */
package cn.jpush.android.asus;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jpush.android.log.PushLogger;

import java.util.concurrent.LinkedBlockingQueue;

import obfuse.NPStringFog;

final class AsusServiceConnection implements ServiceConnection {

    final AsusConnector owner;

    public final LinkedBlockingQueue<IBinder> binderQueue;

    AsusServiceConnection(AsusConnector connector) {
        this.owner = connector;
        // With capacity 1, a second put blocks until connect has taken the first binder.
        binderQueue = new LinkedBlockingQueue<IBinder>(1);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {

        String logTag = NPStringFog.decode("");

        try {

            AsusConnectorBase.binding.set(false);

            PushLogger.debug(logTag, NPStringFog.decode("") + name);

            if (null != binder) {
                // This put wakes the take() that connect is blocked on.
                binderQueue.put(binder);
            } else {
                // Warning here
                PushLogger.warn(logTag, NPStringFog.decode(""));
            }

        } catch (Throwable e) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        AsusConnectorBase.binding.set(false);
        AsusConnector.clearInvoker(owner, null);

        String message = NPStringFog.decode("") + name;

        PushLogger.warn(NPStringFog.decode(""), message);
    }
}
