package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An animated shadow mesh. The asset holds, little-endian, the number of frames and of vertices,
 * then each frame's vertices as five floats (xyz + uv).
 */
public final class ShadowMesh {
    /**
     * Starts with no frames, so a mesh that never loads has nothing to move.
     */
    public ShadowFrames frames = new ShadowFrames(new float[0][]);

    public final void load(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            ByteBuffer data = ByteBuffer.wrap(TextureCache.readAll(stream)).order(ByteOrder.LITTLE_ENDIAN);
            // Frame count, then vertex count times five floats. Example: 4 frames of 100 vertices
            // read 4 × 500 = 2000 floats.
            float[][] frames = new float[data.getInt()][data.getInt() * 5];
            for (float[] frame : frames) {
                for (int k = 0; k < frame.length; k++) {
                    frame[k] = data.getFloat();
                }
            }
            this.frames = new ShadowFrames(frames);
        } catch (Exception loadError) {
            Log.e("OpenGL Resources Loader", "Could not load shadow mesh " + path + ": " + loadError);
        }
    }
}
