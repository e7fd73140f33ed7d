package org.nortavo.livewallpapertulips.common;

import com.google.android.gms.internal.ads.Spline;

import gl.Vec3;

/**
 * A path in space as one spline per axis, with the point last taken on it.
 */
public class Spline3D {
	public final Spline xCurve;
	public final Spline yCurve;
	public final Spline zCurve;
	/**
	 * Final: the same Vec3 object is kept for the whole path.
	 */
	public final Vec3 point = new Vec3();

	public Spline3D(Spline xCurve, Spline yCurve, Spline zCurve) {
		this.xCurve = xCurve;
		this.yCurve = yCurve;
		this.zCurve = zCurve;
	}
}
