/*
 * Declares a two-method binder interface and a client proxy that sends each call as a Parcel
 * transaction to a remote IBinder. Each proxy call writes an interface token, sends a fixed
 * transaction code, checks for a remote exception and reads one reply value. Failures are logged
 * and turned into default results instead of propagating.
 */
package cn.jiguang.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import obfuse.NPStringFog;

public interface IdService extends IInterface {
    public abstract class Stub extends Binder implements IdService {

        public static class Proxy2 implements IdService {
            private IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isEnabled() {
                // Transaction 1 replies with an int, and any non-zero value means true; a failure
                // leaves the default false.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(AnalyticsHelper.encrypt(NPStringFog.decode("")));
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                } catch (Throwable th) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(NPStringFog.decode(""));
                    stringBuilder.append(th.getMessage());
                    Logger2.warn(NPStringFog.decode(""), stringBuilder.toString());
                } finally {
                    // Both parcels came from Parcel.obtain, so they are returned to the pool on
                    // every path.
                    obtain2.recycle();
                    obtain.recycle();
                }
                return z;
            }

            @Override
            public String getId() {
                // Transaction 3 replies with a string, which is returned as read, and a failure
                // returns null. The finally block still recycles both parcels after the reply has
                // been read.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(AnalyticsHelper.encrypt(NPStringFog.decode("")));
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } catch (Throwable th) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(NPStringFog.decode(""));
                    stringBuilder.append(th.getMessage());
                    Logger2.warn(NPStringFog.decode(""), stringBuilder.toString());
                    return null;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

    }

    String getId();

    boolean isEnabled();
}
