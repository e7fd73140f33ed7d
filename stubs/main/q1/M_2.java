// Stand-in for the consent SDK's store (not the real SDK): the consent status in its own
// preferences file.
package q1;

import android.content.SharedPreferences;

public final class M_2 {
    public final SharedPreferences b;

    public M_2(SharedPreferences preferences) {
        this.b = preferences;
    }
}
