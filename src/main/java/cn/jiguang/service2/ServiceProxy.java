/*
 * Wraps a remote IBinder and makes one synchronous call, transaction code 1, that returns a
 * string, writing the interface token built in the constructor first.
 */
package cn.jiguang.service2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import obfuse.NPStringFog;

public class ServiceProxy implements IInterface {
    private IBinder remote;
    private String descriptor;

    public ServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
        this.descriptor = AnalyticsHelper.encrypt(NPStringFog.decode(""));
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    public String fetchValue() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String value;
        try {
            data.writeInterfaceToken(this.descriptor);
            this.remote.transact(1, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, so remote
            // failures reach the catch below.
            reply.readException();
            value = reply.readString();
        } catch (Throwable th) {
            try {
                Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
            } finally {
                reply.recycle();
                data.recycle();
            }
            // On any failure, both parcels are recycled and a fixed fallback string is returned
            // instead of throwing.
            return NPStringFog.decode("");
        }
        reply.recycle();
        data.recycle();
        return value;
    }
}
