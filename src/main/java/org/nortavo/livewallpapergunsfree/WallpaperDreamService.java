/*
 * Screen saver that shows the wallpaper scene full screen in a WallpaperGLSurfaceView, letting
 * touches through only when the "dream_interactive" preference is on.
 */
package org.nortavo.livewallpapergunsfree;

import android.content.SharedPreferences;
import android.service.dreams.DreamService;

public class WallpaperDreamService extends DreamService {
    public WallpaperDreamService() {
    }
    
    @Override
    public final void onAttachedToWindow() {
    	super.onAttachedToWindow();
        final SharedPreferences preferences = getSharedPreferences(getPackageName(), 0);
        // Touches Prefs so its class is initialized
        int flags = Prefs.defaultFlags;
    	// Defaults to false, so the dream ends on the first touch unless the user has turned
    	// interaction on.
    	final boolean interactive = preferences.getBoolean("dream_interactive", false);
    	setInteractive(interactive);
    	setFullscreen(true);
    	final WallpaperGLSurfaceView dreamView = new WallpaperGLSurfaceView(this);
    	setContentView(dreamView);
    }
}
