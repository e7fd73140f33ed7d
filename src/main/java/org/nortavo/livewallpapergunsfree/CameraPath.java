package org.nortavo.livewallpapergunsfree;

import org.nortavo.livewallpapertulips.common.Spline3D;

/**
 * A camera track pairs the spline the eye moves along with the spline it looks at.
 */
public class CameraPath {

	private Spline3D cameraSpline;

	private Spline3D lookatSpline;
	
	/**
	 * Defaults to false until set.
	 */
	private boolean flipped = false;

	/**
	 * @return the cameraSpline
	 */
	public Spline3D getCameraSpline() {
		return cameraSpline;
	}

	/**
	 * @param cameraSpline
	 *            the cameraSpline to set
	 */
	public void setCameraSpline(Spline3D cameraSpline) {
		this.cameraSpline = cameraSpline;
	}

	/**
	 * @return the lookatSpline
	 */
	public Spline3D getLookatSpline() {
		return lookatSpline;
	}

	/**
	 * @param lookatSpline
	 *            the lookatSpline to set
	 */
	public void setLookatSpline(Spline3D lookatSpline) {
		this.lookatSpline = lookatSpline;
	}

	/**
	 * @return the flipped
	 */
	public boolean isFlipped() {
		return flipped;
	}

	/**
	 * @param flipped the flipped to set
	 */
	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

}
