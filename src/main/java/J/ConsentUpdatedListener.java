package J;

import U1.c;

import org.nortavo.livewallpapergunsfree.Prefs;

/**
 * Consent update succeeded: starts the ads once consent allows them.
 */
public final class ConsentUpdatedListener implements c {
    public final Prefs prefs;

    public ConsentUpdatedListener(Prefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void a() {
        // Ads start only when a() answers true; otherwise this callback does nothing.
        if (prefs.consentInfo.a()) {
            prefs.initAds();
        }
    }
}
