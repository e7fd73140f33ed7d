package org.nortavo.livewallpapertulips.common;

import com.google.android.gms.internal.ads.ko;

import gl.Vec3;

/**
 * A path in space as one spline per axis, with the point last taken on it.
 */
public class Spline3D {
	public final ko xCurve;
	public final ko yCurve;
	public final ko zCurve;
	public final Vec3 point = new Vec3();

	public Spline3D(ko xCurve, ko yCurve, ko zCurve) {
		this.xCurve = xCurve;
		this.yCurve = yCurve;
		this.zCurve = zCurve;
	}
}
