package com.google.android.gms.internal.ads;

/**
 * A 1-D Catmull-Rom spline through evenly spaced values; t runs from 0 at the first value to 1
 * at the last.
 */
public final class Spline {
    public final double[] values;

    public Spline(double... values) {
        this.values = values;
    }

    public final double valueAt(double t) {
        int last = values.length - 1;
        // Needs at least two values. t is clamped to [0, 1] and scaled. Example: 5 values and t =
        // 0.5 give position 2.
        double position = Math.max(0.0D, Math.min(1.0D, t)) * last;
        // k stops at last - 1, so k + 1 stays in range when t = 1.
        int k = Math.min((int) position, last - 1);
        double u = position - k;
        // At the ends the first and last values are repeated as the outer control points.
        double p0 = values[Math.max(k - 1, 0)];
        double p1 = values[k];
        double p2 = values[k + 1];
        double p3 = values[Math.min(k + 2, last)];
        return 0.5D * (2.0D * p1 + (p2 - p0) * u + (2.0D * p0 - 5.0D * p1 + 4.0D * p2 - p3) * u * u
                + (3.0D * p1 - p0 - 3.0D * p2 + p3) * u * u * u);
    }
}
