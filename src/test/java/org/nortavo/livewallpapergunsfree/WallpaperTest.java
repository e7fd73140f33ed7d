/*
 * Drives the wallpaper engine, its view and renderer, and the daydream service end to end through
 * Host. Preferences are committed first and the engine or view is created after, so it reads them
 * when it starts. Frames are then drawn with Host.drawFrames, and the loaded models, texture cache
 * keys and catalog selections are checked. Touch tests send down and up MotionEvents to the engine
 * and read the renderer's rotationSpeed. The remaining tests cover settings changed while running,
 * the daydream window, and the values a fresh view pushes into its renderer.
 */
package org.nortavo.livewallpapergunsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.settings.Attachment;
import app.settings.DecoCatalog;
import app.settings.DecoItem;
import app.settings.LiveWallpaperRenderer;
import app.settings.SkinLayer;
import app.settings.WallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * A part counts as loaded when its model has 12 indices and a nonzero diffuse texture id. The
     * model name labels any failure.
     */
    private static void assertLoaded(DecoItem item) {
        for (SkinLayer part : item.parts) {
            assertEquals(part.modelName, 12, part.model.indexCount);
            assertNotEquals(part.modelName, 0, part.model.diffuseTexture);
        }
    }

    /**
     * The settings icon's 16-float matrix stays all zeros unless the icon is placed.
     */
    private static boolean iconDrawn(LiveWallpaperRenderer renderer) {
        return !Arrays.equals(new float[16], renderer.settingsIcon.matrix);
    }

    @Test
    public void wallpaperDrawsTheSceneTheSettingsName() throws Exception {
        // These are committed before the engine starts, so the first frames load these choices.
        // The rifle is left unset and comes up as its default, scar.
        Host.preferences().edit().putString("pistol_type", "glock").putString("pistol_pose", "glockextended")
                .putString("pistol_texture", "tan_clean").putString("attachment_glockextendedsight", "tan")
                .putString("deco_knife", "knife2").putString("map", "map_old.pkm").commit();
        WallpaperEngine engine = Host.startWallpaper(false);
        LiveWallpaperRenderer renderer = engine.view.renderer;
        Host.drawFrames(renderer, 3);
        assertEquals("glockextended", renderer.pistolVariant.name);
        assertEquals("scar", renderer.rifleVariant.name);
        assertLoaded(renderer.pistolVariant);
        assertLoaded(renderer.rifleVariant);
        for (Attachment attachment : renderer.pistolVariant.attachments) {
            assertLoaded(attachment);
        }
        // Texture keys join the family folder, the part and the chosen variant: tan_clean for the
        // body and tan for the sight.
        assertTrue(renderer.getTextureCache().textures.containsKey("textures/glock/glock_diffuse_tan_clean.pkm"));
        assertTrue(renderer.getTextureCache().textures.containsKey("textures/glock/glock_sight_diffuse_tan.pkm"));
        assertEquals("knife2", DecoCatalog.selectedKnife.name);
        for (DecoItem deco : new DecoItem[] {DecoCatalog.selectedGrenadeOne, DecoCatalog.selectedGrenadeTwo,
                DecoCatalog.selectedKnife, DecoCatalog.selectedBinoculars, DecoCatalog.selectedCompass,
                DecoCatalog.selectedLighter, DecoCatalog.selectedMolotov, DecoCatalog.selectedCards,
                DecoCatalog.selectedAshtray}) {
            assertLoaded(deco);
        }
        assertEquals(12, renderer.tableMapModel.indexCount);
        assertEquals(12, renderer.skyModel.indexCount);
        assertTrue(renderer.quadBuffer != null);
        // A non-preview engine places no settings icon, while the preview engine started below
        // does.
        assertFalse(iconDrawn(renderer));
        assertEquals("", Host.errors());

        WallpaperEngine preview = Host.startWallpaper(true);
        Host.drawFrames(preview.view.renderer, 1);
        assertTrue(iconDrawn(preview.view.renderer));
    }

    private static void swipe(WallpaperEngine engine, float dx, float dy, long millis) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The up event comes millis after the down event, and lastTouchTime is backdated by the
        // same amount so the swipe's duration matches.
        ReflectionHelpers.setField(engine.view, "lastTouchTime", System.currentTimeMillis() - millis);
        engine.onTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    @Test
    public void quickHorizontalSwipeChangesTheSpeed() throws Exception {
        LiveWallpaperRenderer renderer = Host.startWallpaper(false).view.renderer;
        WallpaperEngine engine = (WallpaperEngine) renderer.engine;
        // 200 px to the right in 100 ms sets the speed to −15, and the same swipe to the left sets
        // +15.
        swipe(engine, 200, 20, 100);
        assertEquals(-15.0F, renderer.rotationSpeed, 0.0F);
        swipe(engine, -200, 20, 100);
        assertEquals(15.0F, renderer.rotationSpeed, 0.0F);
        renderer.rotationSpeed = 0.0F;
        // Neither a slow 800 ms swipe nor a mostly vertical one, 40 across and 200 down, changes
        // the speed.
        swipe(engine, 200, 20, 800);
        swipe(engine, 40, 200, 100);
        assertEquals(0.0F, renderer.rotationSpeed, 0.0F);
    }

    @Test
    public void swipeThresholds() throws Exception {
        LiveWallpaperRenderer renderer = Host.startWallpaper(false).view.renderer;
        WallpaperEngine engine = (WallpaperEngine) renderer.engine;
        // 30 px across is not enough.
        swipe(engine, 30, 0, 100);
        assertEquals(0.0F, renderer.rotationSpeed, 0.0F);
        // Over 30 px with no vertical travel at all.
        swipe(engine, 31, 0, 100);
        assertEquals(-15.0F, renderer.rotationSpeed, 0.0F);
        // A diagonal counts while the horizontal travel is over half the vertical.
        renderer.rotationSpeed = 0.0F;
        // 40 across is more than 30, half of the 60 down, so this swipe counts.
        swipe(engine, 40, 60, 100);
        assertEquals(-15.0F, renderer.rotationSpeed, 0.0F);
        // Cinematic mode swings slower, and the speed setting divides the swing.
        renderer.setCameraMode(2);
        renderer.setSpeed(2.0F);
        swipe(engine, -40, 0, 100);
        // −40 gives +3 here: in cinematic mode at speed 2 the swing is 3, where circular mode at
        // speed 1 gave 15.
        assertEquals(3.0F, renderer.rotationSpeed, 0.0F);
    }

    @Test
    public void settingsChangeShowsWhenTheSurfaceIsNextCreated() throws Exception {
        LiveWallpaperRenderer renderer = Host.startWallpaper(false).view.renderer;
        Host.drawFrames(renderer, 1);
        // Values set through the settings screen reach the renderer's models only when the surface
        // is next created. The camera mode is the exception and already reads 2.
        Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        ((ListPreference) prefs.findPreference("rifle_type")).setValue("g3");
        ((ListPreference) prefs.findPreference("deco_grenade1")).setValue("smoke1");
        ((ListPreference) prefs.findPreference("table")).setValue("wood_dark.pkm");
        ((ListPreference) prefs.findPreference("camera")).setValue("cinematic");
        assertEquals("scar", renderer.rifleVariant.name);
        assertEquals(2, renderer.modeIndex);
        // drawFrames calls onSurfaceCreated again, which loads the new rifle, grenade and table
        // and drops the old table texture from the cache.
        Host.drawFrames(renderer, 1);
        assertEquals("g3", renderer.rifleVariant.name);
        assertEquals("g3", renderer.rifleFamily.name);
        assertLoaded(renderer.rifleVariant);
        assertLoaded(DecoCatalog.selectedGrenadeOne);
        assertEquals("smoke1", DecoCatalog.selectedGrenadeOne.name);
        assertTrue(renderer.getTextureCache().textures.containsKey("textures/table/wood_dark.pkm"));
        assertFalse(renderer.getTextureCache().textures.containsKey("textures/table/wood.pkm"));
        // reloadFlag ends false once that reload has run.
        assertFalse(renderer.reloadFlag);
    }

    @Test
    public void daydreamShowsTheSceneAndTakesInputOnlyWhenSet() {
        WallpaperDreamService dream = Host.startDream();
        ViewGroup content = dream.getWindow().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof WallpaperGLSurfaceView);
        // By default the dream is full screen and ignores input. Storing dream_interactive as true
        // makes the next dream interactive.
        assertTrue(dream.isFullscreen());
        assertFalse(dream.isInteractive());
        Host.preferences().edit().putBoolean("dream_interactive", true).commit();
        assertTrue(Host.startDream().isInteractive());
    }

    @Test
    public void viewPushesTheSettingsIntoTheRenderer() {
        // A view built with nothing stored gives dust on, autorotate off, swing scale 1, rotation
        // on, no map, circular mode, the wood table, the day sky and animated shadows.
        LiveWallpaperRenderer defaults = new WallpaperGLSurfaceView(RuntimeEnvironment.getApplication()).renderer;
        assertTrue(defaults.dustEnabled);
        assertFalse(defaults.autoRotate);
        assertEquals(1.0F, defaults.swingScale, 0.0F);
        assertTrue(defaults.rotationEnabled);
        assertEquals("", defaults.tableMapName);
        assertEquals(1, defaults.modeIndex);
        assertEquals("wood.pkm", defaults.tableTextureName);
        assertEquals("sky_day.pkm", defaults.skyName);
        assertTrue(defaults.animateShadows);

        // speed is stored as the string 4 and arrives as swingScale 4.0. The other keys land in
        // the fields checked below.
        Host.preferences().edit().putBoolean("dust", false).putBoolean("autorotate", true).putString("speed", "4")
                .putBoolean("rotate", false).putString("map", "map_old.pkm").putString("camera", "cinematic")
                .putString("table", "stone.pkm").putString("sky", "sky_night.pkm").putBoolean("animate", false).commit();
        LiveWallpaperRenderer renderer = new WallpaperGLSurfaceView(RuntimeEnvironment.getApplication()).renderer;
        assertFalse(renderer.dustEnabled);
        assertTrue(renderer.autoRotate);
        assertEquals(4.0F, renderer.swingScale, 0.0F);
        assertFalse(renderer.rotationEnabled);
        assertEquals("map_old.pkm", renderer.tableMapName);
        assertEquals(2, renderer.modeIndex);
        assertEquals("stone.pkm", renderer.tableTextureName);
        assertEquals("sky_night.pkm", renderer.skyName);
        assertFalse(renderer.animateShadows);
    }
}
