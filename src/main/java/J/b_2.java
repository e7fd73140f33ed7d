package J;

import U1.c;

import org.nortavo.livewallpapergunsfree.Prefs;

/**
 * Consent update succeeded: starts the ads once consent allows them.
 */
public final class b_2 implements c {
    public final Prefs prefs;

    public b_2(Prefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void a() {
        if (prefs.consentInfo.a()) {
            prefs.initAds();
        }
    }
}
