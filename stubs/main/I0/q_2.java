// Stand-in for the ads SDK's flag reader (not the real SDK): with no remote configuration here,
// each flag answers its default value.
package I0;

import com.google.android.gms.internal.ads.a8;

public final class q_2 {
    public final Object a(a8 flag) {
        return flag.value;
    }
}
