// Stand-in for the ads SDK's flags (not the real SDK): each flag has its default value.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class a8 {
    /** Start the SDK on a background thread. */
    public static final a8 ja = new a8(Boolean.FALSE);

    public final Object value;

    public a8(Object value) {
        this.value = value;
    }

    /** Loads the flags; with no remote configuration here each keeps its default. */
    public static void a(Context context) {
    }
}
