// Stand-in for the ads SDK's settings manager (not the real SDK): it starts the ads service
// stand-in once and keeps the request configuration. No network.
package I0;

import android.content.Context;
import android.os.RemoteException;

import C0.l_2;

public final class F0_2 {
    private static F0_2 instance;

    /** Guards b and c. */
    public final Object a = new Object();
    /** Startup has begun. */
    public boolean b;
    /** Startup has finished. */
    public boolean c;
    /** Guards f and g. */
    public final Object d = new Object();
    /** The ads service. */
    public Object f;
    public l_2 g;

    public static synchronized F0_2 e() {
        if (instance == null) {
            instance = new F0_2();
        }
        return instance;
    }

    /** Binds the ads service. */
    public final void a(Context context) throws RemoteException {
        if (f == null) {
            f = new a0_2();
        }
    }

    /** Starts the ads service. */
    public final void n(Context context) {
        ((a0_2) f).initialize();
        synchronized (a) {
            c = true;
        }
    }
}
