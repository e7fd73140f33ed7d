// Stand-in for the ads SDK's mediation adapter list (not the real SDK): this build has none.
package com.google.android.gms.internal.ads;

public final class eb {
}
