package org.nortavo.livewallpapergunsfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.android.internal.policy.PhoneWindow;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import app.settings.LiveWallpaperRenderer;
import app.settings.WallpaperEngine;

/**
 * Plays the host's part under Robolectric: Android's wallpaper and dream managers, and the GL
 * thread that GLSurfaceView would run.
 */
public final class Host {
    /**
     * The file is named after the package and is private. The settings screen writes here too (the
     * tests read its changes back), so tests seed settings in it before starting anything.
     */
    public static SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getPackageName(), 0);
    }

    /** Starts the wallpaper service and its engine, with a surface, visible. */
    public static WallpaperEngine startWallpaper(boolean preview) throws Exception {
        Wallpaper service = Robolectric.setupService(Wallpaper.class);
        WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
        // Unsafe.allocateInstance builds the engine wrapper without running its constructor. Only
        // its preview flag is needed, and the engine's isPreview() reads that flag through the
        // wrapper.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        Object wrapper = unsafe.allocateInstance(Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
        // The field is declared on WallpaperService.Engine, so the class has to be named. A lookup
        // on the WallpaperEngine subclass would not find it.
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mIWallpaperEngine", wrapper);
        SurfaceHolder holder = engine.getSurfaceHolder();
        // Same order as the framework: created, surface created, surface sized to 1080 x 1920,
        // then shown.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 1, 1080, 1920);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** Plays the GL thread: the surface is created, sized and drawn on a few times. */
    public static void drawFrames(LiveWallpaperRenderer renderer, int frames) {
        // Every GL argument is null, so the renderer is driven without any GL10 or EGLConfig
        // object.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        for (int i = 0; i < frames; i++) {
            renderer.onDrawFrame(null);
        }
    }

    /** Attaches the daydream to a window as the dream manager would, then starts it. */
    public static WallpaperDreamService startDream() {
        WallpaperDreamService dream = Robolectric.setupService(WallpaperDreamService.class);
        WindowManager windowManager = (WindowManager) dream.getSystemService(Context.WINDOW_SERVICE);
        // DreamService reads its window from mWindow. The window must be set and added to the
        // window manager before onAttachedToWindow, which puts the content into it.
        PhoneWindow window = new PhoneWindow(dream);
        window.setWindowManager(windowManager, new Binder(), "dream", true);
        ReflectionHelpers.setField(android.service.dreams.DreamService.class, dream, "mWindow", window);
        windowManager.addView(window.getDecorView(), window.getAttributes());
        dream.onAttachedToWindow();
        return dream;
    }

    /** Log lines of error level or above. */
    public static String errors() {
        StringBuilder errors = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // ASSERT ranks above ERROR, so it is included.
            if (item.type >= android.util.Log.ERROR) {
                errors.append(item.tag).append(": ").append(item.msg).append('\n');
            }
        }
        return errors.toString();
    }
}
