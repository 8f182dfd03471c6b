/*
 * Binder interface for fetching an install referrer Bundle. The nested proxy marshals the request
 * Bundle into a Parcel, sends it with IBinder.transact, and unmarshals the reply Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public abstract static class Stub extends BinderStub implements ReferrerService {
        public static final int transactionCode = 0;

        public static final class InstallReferrerProxy extends RemoteProxy implements ReferrerService {
            public InstallReferrerProxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                // Writing 1 marks the Bundle as present ahead of its contents. The reply uses the
                // same marker, read back when the result is built.
                obtain.writeInt(1);
                bundle.writeToParcel(obtain, 0);
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Uses the first user transaction code with flags 0, which means a two-way
                    // call that waits for the reply.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    obtain2.readException();
                } catch (RuntimeException | RemoteException e) {
                    // On failure the reply parcel is recycled before rethrowing. The request
                    // parcel is recycled in finally on both paths.
                    obtain2.recycle();
                    throw e;
                } finally {
                    obtain.recycle();
                }
                // A leading 0 in the reply means no Bundle, so null is returned.
                Bundle result = obtain2.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(obtain2);
                obtain2.recycle();
                return result;
            }
        }
    }
}
