/*
 * Receives the consent-update failure callback through method a and logs its message as a warning.
 */
package E;

import android.util.Log;

import U1.d;

/**
 * Consent update failed: logs why.
 */
public final class ConsentFailedListener implements d {
    @Override
    public final void a(String message) {
        Log.w("PrefsWithAds", "Consent update failed: " + message);
    }
}
