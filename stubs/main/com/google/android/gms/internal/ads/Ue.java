// Stand-in for the consent SDK's update task (not the real SDK). With no consent form and no
// network here, the update finds that consent is not required, stores that status and tells the
// success listener on the main thread.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import U1.b_2;

public final class Ue implements Runnable {
    /** Consent is not required. */
    public static final int NOT_REQUIRED = 1;

    public final q1.c requester;
    public final Activity activity;
    public final U1.c onUpdated;

    public Ue(q1.c requester, Activity activity, b_2 parameters, U1.c onUpdated, U1.d onFailed, int unused, boolean unusedFlag) {
        this.requester = requester;
        this.activity = activity;
        this.onUpdated = onUpdated;
    }

    @Override
    public final void run() {
        requester.information.a.b.edit().putInt("consent_status", NOT_REQUIRED).commit();
        activity.runOnUiThread(onUpdated::a);
    }
}
