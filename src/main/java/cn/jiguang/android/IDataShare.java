package cn.jiguang.android;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The core service's binder interface: runs an action in the service process (execute answers, onAction doesn't). */
public interface IDataShare extends IInterface {
    Bundle execute(String dest, String action, Bundle param) throws RemoteException;

    void onAction(String dest, String action, Bundle param) throws RemoteException;

    abstract class Stub extends Binder implements IDataShare {
        private static final String DESCRIPTOR = "cn.jiguang.android.IDataShare";
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onAction = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDataShare asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDataShare) return (IDataShare) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_execute || code == TRANSACTION_onAction) {
                data.enforceInterface(DESCRIPTOR);
                String dest = data.readString();
                String action = data.readString();
                Bundle param = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                if (code == TRANSACTION_execute) {
                    Bundle result = execute(dest, action, param);
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                } else {
                    onAction(dest, action, param);
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDataShare {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, String dest, String action, Bundle param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(dest);
                    data.writeString(action);
                    if (param != null) {
                        data.writeInt(1);
                        param.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public Bundle execute(String dest, String action, Bundle param) throws RemoteException {
                Parcel reply = call(TRANSACTION_execute, dest, action, param);
                try {
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void onAction(String dest, String action, Bundle param) throws RemoteException {
                call(TRANSACTION_onAction, dest, action, param).recycle();
            }
        }
    }
}
