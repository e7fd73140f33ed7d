package org.nortavo.livewallpapertulips.common;

import gl.ContextProvider;

/**
 * A wallpaper surface: the renderer's context provider, with the size of its surface.
 */
public interface IWallpaper extends ContextProvider {
	/**
	 * Width and height of the wallpaper's drawing surface, for the renderer.
	 */
	int getSurfaceWidth();

	int getSurfaceHeight();
}
