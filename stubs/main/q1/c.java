// Stand-in for the consent SDK's entry point (not the real SDK): one per process, with the
// consent information and the executor that update requests run on (the main thread).
package q1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class c {
    private static c instance;

    public final O_2 information;
    public final K_2 k;
    public final Executor g;

    private c(Context context) {
        information = new O_2(new M_2(context.getSharedPreferences("consent", 0)), this);
        k = new K_2(information);
        g = new Handler(Looper.getMainLooper())::post;
    }

    public static synchronized c c(Context context) {
        if (instance == null) {
            instance = new c(context.getApplicationContext());
        }
        return instance;
    }
}
