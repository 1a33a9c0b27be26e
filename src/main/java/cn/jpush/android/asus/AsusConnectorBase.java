package cn.jpush.android.asus;

import java.util.concurrent.atomic.AtomicBoolean;

/** A connection to the phone's push service: connect, state, send a command. */
public abstract class AsusConnectorBase {
    /** A bind to the service is under way. */
    public static final AtomicBoolean binding = new AtomicBoolean(false);

    public abstract boolean connect();

    public abstract boolean isConnected();

    public abstract void send(String cmd, String message);
}
