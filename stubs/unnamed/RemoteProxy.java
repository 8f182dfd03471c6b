// Stands for the install-referrer AIDL base proxy.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteProxy implements IInterface {
    public final IBinder remote;

    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
