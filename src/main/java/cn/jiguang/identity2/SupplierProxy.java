/*
 * Calls a remote binder service through a hand-built Parcel transaction, without generated stubs,
 * and reads back a single string.
 */
package cn.jiguang.identity2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import obfuse.NPStringFog;

public class SupplierProxy implements IInterface {

    private String descriptor;
    private IBinder remote;

    public SupplierProxy(IBinder remote) {
        this.remote = remote;
        // The interface token comes from AnalyticsHelper.encrypt at construction and is written
        // first into every request.
        descriptor = AnalyticsHelper.encrypt(NPStringFog.decode(""));
    }

    public String getIdentifier(){
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);

            // Code FIRST_CALL_TRANSACTION with flags 0 makes a synchronous call, and readException
            // rethrows any error the remote side wrote ahead of the string.
            remote.transact((IBinder.FIRST_CALL_TRANSACTION + 0), data, reply, 0);
            reply.readException();
            return  reply.readString();
        } catch (Exception e) {
            Logger2.warn(NPStringFog.decode("") , NPStringFog.decode("") + e.getMessage());
        }finally {
            reply.recycle();
            data.recycle();
        }

        // Any failure, including a remote error rethrown by readException, ends here with a fixed
        // default string.
        return NPStringFog.decode("");
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
