package cn.jiguang.identifierhost;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;

import cn.jiguang.device2.ByteUtils;

/**
 * Client of a phone maker's identifier service (bound by DeviceIdentifier): asks the id with transaction 1 and
 * reads it as a string. The service's interface name is a hidden value of the build.
 */
public class IdentifierHost {
    private static final String DESCRIPTOR = ByteUtils.bytesToString(new byte[]{});
    private final IBinder remote;

    public IdentifierHost(IBinder remote) {
        this.remote = remote;
    }

    public String getSerial(Context context) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (Throwable e) {
            return "";
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
