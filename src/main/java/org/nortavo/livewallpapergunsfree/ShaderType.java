/*
 * Enumerates the shader kinds that can be passed to each WeaponPart.
 */
package org.nortavo.livewallpapergunsfree;

public enum ShaderType {
	Diffuse, DiffuseNormalSpecular, Glass
}
