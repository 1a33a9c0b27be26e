/*
 * Makes a one-string binder call by hand: it writes the interface token, sends
 * FIRST_CALL_TRANSACTION synchronously and reads the reply string.
 */
package cn.jiguang.service3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import obfuse.NPStringFog;

public class IdentifierProxy implements IInterface {

    private String descriptor = NPStringFog.decode("");
    private  IBinder remote;



    public IdentifierProxy(IBinder remote) {
        this.remote = remote;
        descriptor = AnalyticsHelper.encrypt(NPStringFog.decode(""));
    }

    public String getIdentifier(){
        // Starts as a fixed default, which is returned whenever the transaction or reading the
        // reply throws.
        String vlue = NPStringFog.decode("");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {

            data.writeInterfaceToken(descriptor);

            remote.transact((IBinder.FIRST_CALL_TRANSACTION + 0), data, reply, 0);

            reply.readException();
            vlue = reply.readString();
        } catch (Throwable e) {

            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        } finally {
            // Both parcels come from Parcel.obtain's pool and are recycled here after success and
            // failure alike.
            reply.recycle();
            data.recycle();
        }
        return vlue;
    }
    @Override
    public IBinder asBinder() {
        return null;
    }
}
