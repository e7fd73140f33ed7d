package app.settings;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.nortavo.livewallpapergunsfree.WallpaperGLSurfaceView;

/**
 * The wallpaper's engine: it hosts the GL view on its own surface and hands it the surface,
 * visibility and touch events. A settings change is pushed into the renderer at once, and has
 * it reload the next time its surface is created.
 */
public final class WallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final WallpaperGLSurfaceView view;

    public WallpaperEngine(WallpaperService service, SharedPreferences preferences) {
        // Engine is an inner class of WallpaperService, so the outer service instance is given
        // explicitly.
        service.super();
        this.view = new WallpaperGLSurfaceView(service) {
            @Override
            public SurfaceHolder getHolder() {
                // The GL thread draws on the engine's surface.
                return getSurfaceHolder();
            }
        };
        // Gives the renderer a reference back to this engine.
        this.view.renderer.engine = this;
        // Without this, onTouchEvent is never called and the view gets no touches.
        setTouchEventsEnabled(true);
        // From here on, every settings change calls onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Runs for any key. The settings go in now; the flag only makes the renderer reload when
        // its surface is next created.
        this.view.pushSettings();
        this.view.renderer.reloadFlag = true;
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        // Each surface callback goes to the engine first and then to the view, which draws on the
        // engine's surface.
        super.onSurfaceCreated(holder);
        this.view.surfaceCreated(holder);
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        this.view.surfaceChanged(holder, format, width, height);
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        this.view.surfaceDestroyed(holder);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // A hidden wallpaper pauses the view's GL thread, and showing it again resumes it.
        if (visible) {
            this.view.onResume();
        } else {
            this.view.onPause();
        }
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        this.view.onTouchEvent(event);
    }
}
