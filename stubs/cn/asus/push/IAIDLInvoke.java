// Stand-in for the ASUS push service's AIDL interface cn.asus.push.IAIDLInvoke (send a command, answer by callback).
package cn.asus.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAIDLInvoke extends IInterface {
    void asyncCall(DataBuffer data, IAIDLCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IAIDLInvoke {
        static final String DESCRIPTOR = "cn.asus.push.IAIDLInvoke";

        public static IAIDLInvoke asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAIDLInvoke) return (IAIDLInvoke) local;
            return new Proxy(binder);
        }

        private static class Proxy implements IAIDLInvoke {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void asyncCall(DataBuffer data, IAIDLCallback callback) throws RemoteException {
                Parcel p = Parcel.obtain();
                try {
                    p.writeInterfaceToken(DESCRIPTOR);
                    if (data != null) {
                        p.writeInt(1);
                        data.writeToParcel(p, 0);
                    } else {
                        p.writeInt(0);
                    }
                    p.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(FIRST_CALL_TRANSACTION, p, null, IBinder.FLAG_ONEWAY);
                } finally {
                    p.recycle();
                }
            }
        }
    }
}
