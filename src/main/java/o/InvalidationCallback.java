/*
 * Binder interface for a one-way call that carries an array of strings, using the multi-instance
 * invalidation descriptor. Stub is the receiving side. asInterface returns the local object when
 * the binder was attached in this process and otherwise wraps it in Proxy, which writes the array
 * into a parcel and sends it without waiting for a reply.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {
    void onInvalidated(String[] p0) throws RemoteException;

    abstract static class Stub extends Binder implements InvalidationCallback {
        private static final String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback";
        static final int TRANSACTION_onInvalidated = 1;

        static final class Proxy implements InvalidationCallback {
            private static InvalidationCallback sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onInvalidated(String[] strings) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeStringArray(strings);
                    // One-way transaction with no reply parcel. If the transaction is not handled,
                    // the call falls back to the default implementation when one is set, and the
                    // parcel is recycled either way.
                    if (remote.transact(TRANSACTION_onInvalidated, obtain, null, IBinder.FLAG_ONEWAY)) {
                        return;
                    }
                    if (sDefaultImpl != null) {
                        sDefaultImpl.onInvalidated(strings);
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static InvalidationCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local interface of some other type also gets a Proxy instead of a failing cast.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof InvalidationCallback)) ? new Proxy(iBinder) : (InvalidationCallback) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                // For this one other code the stub answers with its descriptor. Any remaining code
                // goes to Binder's default handling.
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // Rejects a parcel whose interface token does not match the descriptor the proxy
            // writes, before the array is read.
            parcel.enforceInterface(DESCRIPTOR);
            onInvalidated(parcel.createStringArray());
            return true;
        }
    }
}
