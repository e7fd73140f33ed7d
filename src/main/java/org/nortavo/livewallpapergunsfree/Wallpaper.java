/*
 * Live wallpaper service whose engines are WallpaperEngine instances fed the preferences file
 * named after the package, and which supplies itself as the Context for ContextProvider users.
 */
package org.nortavo.livewallpapergunsfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import app.settings.WallpaperEngine;

import gl.ContextProvider;

public class Wallpaper extends WallpaperService implements ContextProvider {
	
	public static final int defaultValue;

	static {
		defaultValue = 0;
	}
	
	public final Wallpaper wallpaper = this;
	
	@Override
	public final Context getContext() {
		return wallpaper;
	}
	
    @Override
    public final WallpaperService.Engine onCreateEngine() {
        // Each new engine gets this file looked up again.
        final SharedPreferences preferences = getSharedPreferences(getPackageName(), 0);

        return new WallpaperEngine(this, preferences);
    }
}
