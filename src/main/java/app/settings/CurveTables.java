package app.settings;

import com.google.android.gms.internal.ads.Spline;

import org.nortavo.livewallpapergunsfree.CameraPath;
import org.nortavo.livewallpapertulips.common.Spline3D;

/**
 * Camera paths around the table (z is up, the table top is at z = 0). Circular mode follows one
 * path all the way round; cinematic mode sweeps along one of several. The primary paths are for
 * the wider camera kind, the secondary ones for the rifle kind.
 */
public abstract class CurveTables {
    /**
     * The eye circles at radius 110 and height 60 and looks at the origin, the centre of the table
     * top.
     */
    public static final CameraPath primaryCurve = circle(110.0D, 60.0D);
    public static final CameraPath secondaryCurve = circle(85.0D, 50.0D);
    /**
     * The sweeps are scaled by 1.3 for the primary kind and by 1.0 for the secondary one.
     */
    public static final CameraPath[] primaryCurves = sweeps(1.3D);
    public static final CameraPath[] secondaryCurves = sweeps(1.0D);

    private static CameraPath circle(double radius, double height) {
        // 13 points make 12 segments: point 12 is at angle 2π, the same place as point 0, so the
        // path closes.
        double[][] eye = new double[13][];
        double[][] target = new double[13][];
        for (int i = 0; i < 13; i++) {
            // Example: i = 3 gives angle π/2, so the eye is at (0, radius, height).
            double angle = Math.PI * 2.0D * i / 12.0D;
            eye[i] = new double[] {Math.cos(angle) * radius, Math.sin(angle) * radius, height};
            target[i] = new double[] {0.0D, 0.0D, 0.0D};
        }
        return path(false, eye, target);
    }

    private static CameraPath[] sweeps(double scale) {
        return new CameraPath[] {
            // a low pass along the front of the table
            path(false, scaled(scale, -70, -60, 25, 0, -75, 30, 70, -60, 25), scaled(scale, -20, 0, 0, 0, 0, 0, 20, 0, 0)),
            // a high arc over the back, run backwards
            path(true, scaled(scale, 60, 60, 90, 0, 80, 95, -60, 60, 90), scaled(scale, 0, 0, 0, 0, 0, 0, 0, 0, 0)),
            // a dolly towards the weapons
            path(false, scaled(scale, 0, -120, 60, 0, -90, 45, 0, -60, 35), scaled(scale, 0, 0, 0, 0, 5, 0, 0, 10, 0)),
        };
    }

    /**
     * Takes flat x, y, z triples, each scaled. Example: nine values give three points; values
     * beyond the last full triple are dropped.
     */
    private static double[][] scaled(double scale, double... xyz) {
        double[][] points = new double[xyz.length / 3][];
        for (int i = 0; i < points.length; i++) {
            points[i] = new double[] {xyz[i * 3] * scale, xyz[i * 3 + 1] * scale, xyz[i * 3 + 2] * scale};
        }
        return points;
    }

    /**
     * flipped is only stored on the path; the sweep over the back passes true.
     */
    private static CameraPath path(boolean flipped, double[][] eye, double[][] target) {
        CameraPath path = new CameraPath();
        path.setCameraSpline(spline(eye));
        path.setLookatSpline(spline(target));
        path.setFlipped(flipped);
        return path;
    }

    private static Spline3D spline(double[][] points) {
        // Each Spline is one-dimensional, so the points are split into one value array per axis.
        double[][] axes = new double[3][points.length];
        for (int i = 0; i < points.length; i++) {
            for (int axis = 0; axis < 3; axis++) {
                axes[axis][i] = points[i][axis];
            }
        }
        return new Spline3D(new Spline(axes[0]), new Spline(axes[1]), new Spline(axes[2]));
    }
}
