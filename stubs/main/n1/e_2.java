// Stand-in for the consent SDK's debug settings builder (not the real SDK).
package n1;

import android.content.Context;

import java.util.ArrayList;

import U1.a_2;

public final class e_2 {
    /** Test device ids. */
    public final ArrayList<String> g = new ArrayList<>();

    public e_2(Context context, int unused) {
    }

    public final a_2 e() {
        return new a_2(g);
    }
}
