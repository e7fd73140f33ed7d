/*
 * Enumerates two part types, Rifle and Minigun, as a closed set.
 */
package org.nortavo.livewallpapergunsfree;

public enum PartType {
	Rifle, Minigun
}
