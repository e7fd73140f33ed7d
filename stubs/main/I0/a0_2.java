// Stand-in for the ads SDK's remote service (not the real SDK): it tells its initialization
// listener once it is started.
package I0;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.eb;

public final class a0_2 {
    public E0_2 listener;
    public eb adapters;

    public final void E1(E0_2 listener) throws RemoteException {
        this.listener = listener;
    }

    public final void J1(eb adapters) throws RemoteException {
        this.adapters = adapters;
    }

    final void initialize() {
        if (listener != null) {
            listener.a();
        }
    }
}
