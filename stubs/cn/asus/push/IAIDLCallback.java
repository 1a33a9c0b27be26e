// Stand-in for the ASUS push service's AIDL callback cn.asus.push.IAIDLCallback (the service answers through it).
package cn.asus.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAIDLCallback extends IInterface {
    void call(DataBuffer data) throws RemoteException;

    abstract class Stub extends Binder implements IAIDLCallback {
        static final String DESCRIPTOR = "cn.asus.push.IAIDLCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                call(data.readInt() != 0 ? DataBuffer.CREATOR.createFromParcel(data) : null);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
