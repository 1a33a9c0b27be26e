/*
 * Binds to the push service and sends commands through the IAIDLInvoke it returns. connect uses
 * the shared binding flag to allow one bind at a time, binds with an AsusServiceConnection, and
 * then blocks until that connection's onServiceConnected passes the binder through its queue. send
 * wraps the message in a DataBuffer and makes an asynchronous call, giving a fresh AsusCallback
 * for the reply. isConnected checks that the remote binder is alive, and the connection clears the
 * invoker through clearInvoker when the service disconnects.
 */
package cn.jpush.android.asus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.asus.push.DataBuffer;
import cn.asus.push.IAIDLInvoke;
import cn.jpush.android.log.PushLogger;
import cn.jpush.android.manager.PushManager;

import obfuse.NPStringFog;

public final class AsusConnector extends AsusConnectorBase {

    /**
     * Stays null until a bind completes, and is reset to null when the service disconnects.
     */
    private IAIDLInvoke invoker = null;

    public AsusConnector() {
    }

    /**
     * Always sets the connector's invoker to null and returns null; being static lets
     * AsusServiceConnection reach the private field.
     */
    public static IAIDLInvoke clearInvoker(AsusConnector connector, IAIDLInvoke value) {
        connector.invoker = null;
        return null;
    }

    @Override
    public final boolean connect() {

        String tag = NPStringFog.decode("");

        // While a bind is pending, returns false without binding again. The flag is cleared by the
        // connection callbacks or by the failure paths below.
        if (binding.get()) {
            // Already called out
            PushLogger.debug(tag, NPStringFog.decode(""));
            return false;
        } else {
            binding.set(true);
        }

        try {
            Intent intent = new Intent();

            // The target package is PushManager.serviceName, the same package that
            // AsusServiceChecker verified before this connector was created.
            intent.setComponent(new ComponentName(PushManager.serviceName,
                NPStringFog.decode("")));

            AsusServiceConnection conn = new AsusServiceConnection(this);
            boolean bindResult = PushManager.appContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);

            PushLogger.debug(tag, NPStringFog.decode("") + bindResult);

            // Clearing the flag on a refused bind lets a later connect try again.
            if (!bindResult) {
                // The request failed
                binding.set(false);
            } else {
                // take() blocks the calling thread until onServiceConnected puts a binder into the
                // one-slot queue.
                IBinder binder = conn.binderQueue.take();
                invoker = IAIDLInvoke.Stub.asInterface(binder);
            }

            return bindResult;

        } catch (Throwable e) {
            // Covers bind errors and an interrupted take; the flag is cleared and the caller sees
            // false.
            PushLogger.warn(tag, NPStringFog.decode("") + e);
            binding.set(false);
            return false;
        }
    }

    @Override
    public final boolean isConnected() {
    	// 为避免出现空指针错误，增加空指针判断
        if (null == invoker) {
            return false;
        }
        // Turns false once the remote process has died, even before onServiceDisconnected has
        // cleared the invoker.
        return invoker.asBinder().isBinderAlive();
    }

    @Override
    public final void send(String cmd, String message) {
        // Without an invoker the message is not queued for later; it is only logged and dropped.
        if (null != invoker) {
            try {
                Bundle request = new Bundle();
                request.putString(NPStringFog.decode(""), message);

                DataBuffer dataBuffer = new DataBuffer(cmd, request);

                invoker.asyncCall(dataBuffer, new AsusCallback());
            } catch (Throwable error) {
                PushLogger.warn(NPStringFog.decode(""), NPStringFog.decode("") + error);
            }
        } else {
            PushLogger.warn(NPStringFog.decode(""), NPStringFog.decode(""));
        }
    }
}
