// Stand-in for the ads SDK's startup switches (not the real SDK): each answers its default.
package com.google.android.gms.internal.ads;

public final class y8 {
    public static final y8 a = new y8(Boolean.FALSE);
    public static final y8 b = new y8(Boolean.FALSE);

    public final Object value;

    public y8(Object value) {
        this.value = value;
    }

    public final Object r() {
        return value;
    }
}
