package com.google.android.gms.internal.ads;

import java.nio.FloatBuffer;

import app.settings.LiveWallpaperRenderer;

/**
 * The settings icon that the preview shows: its texture, its quad and its projection.
 */
public final class uc {
    public int b;
    public FloatBuffer c;
    public final LiveWallpaperRenderer d;
    public final float[] e = new float[16];

    public uc(LiveWallpaperRenderer renderer) {
        this.d = renderer;
    }
}
