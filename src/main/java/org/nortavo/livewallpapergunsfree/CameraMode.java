/*
 * Enumerates two camera modes, Circular and Cinematic, for selecting camera behaviour.
 */
package org.nortavo.livewallpapergunsfree;

public enum CameraMode {
	Circular, Cinematic,
}
