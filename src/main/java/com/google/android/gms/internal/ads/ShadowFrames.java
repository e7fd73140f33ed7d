package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The frames of an animated shadow mesh and the vertices (xyz + uv) drawn now.
 */
public final class ShadowFrames {
    private final float[][] frames;
    public final FloatBuffer vertices;
    private int frame;
    private float step;

    public ShadowFrames(float[][] frames) {
        this.frames = frames;
        // With no frames the buffer is empty and moveTo never writes to it.
        int floats = frames.length > 0 ? frames[0].length : 0;
        this.vertices = ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        if (floats > 0) {
            this.vertices.put(frames[0]).position(0);
        }
    }

    /**
     * Moves the vertices to t in [0, 1] of the way from the current frame to the next; a t below
     * the last one starts the next step.
     */
    public final void moveTo(float t) {
        // Zero or one frame leaves nothing to blend, so the vertices stay at frame 0.
        if (frames.length < 2) {
            return;
        }
        // A falling t moves on one frame pair. Example: with 3 frames, going from t = 0.9 to 0.1
        // blends frame 1 to 2 instead of 0 to 1.
        if (t < step) {
            frame = (frame + 1) % frames.length;
        }
        step = t;
        float[] from = frames[frame];
        float[] to = frames[(frame + 1) % frames.length];
        for (int k = 0; k < from.length; k++) {
            // Writes by index, so the buffer position stays at 0.
            vertices.put(k, from[k] + (to[k] - from[k]) * t);
        }
    }
}
