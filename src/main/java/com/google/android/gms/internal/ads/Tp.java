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
public final class Tp {
    public Gd f = new Gd(new float[0][]);

    public Tp(int unused) {
    }

    public final void j(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            ByteBuffer data = ByteBuffer.wrap(q1_2.e(stream)).order(ByteOrder.LITTLE_ENDIAN);
            float[][] frames = new float[data.getInt()][data.getInt() * 5];
            for (float[] frame : frames) {
                for (int k = 0; k < frame.length; k++) {
                    frame[k] = data.getFloat();
                }
            }
            this.f = new Gd(frames);
        } catch (Exception loadError) {
            Log.e("OpenGL Resources Loader", "Could not load shadow mesh " + path + ": " + loadError);
        }
    }
}
