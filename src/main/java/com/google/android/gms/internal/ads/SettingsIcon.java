package com.google.android.gms.internal.ads;

import java.nio.FloatBuffer;

import app.settings.LiveWallpaperRenderer;

/**
 * The settings icon that the preview shows: its texture, its quad and its projection.
 */
public final class SettingsIcon {
    /**
     * 0 until it is set.
     */
    public int texture;
    public FloatBuffer quad;
    public final LiveWallpaperRenderer renderer;
    /**
     * 16 floats, one 4x4 matrix.
     */
    public final float[] matrix = new float[16];

    public SettingsIcon(LiveWallpaperRenderer renderer) {
        this.renderer = renderer;
    }
}
