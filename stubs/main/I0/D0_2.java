// Stand-in for the ads SDK's background start task (not the real SDK).
package I0;

import android.content.Context;

public final class D0_2 implements Runnable {
    public final F0_2 manager;
    public final Context context;

    public D0_2(F0_2 manager, Context context, int unused) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        manager.n(context);
    }
}
