/*
 * Starts each thing the app shows under Robolectric, the wallpaper, the settings screen and the
 * daydream, and prints one summary line for each instead of asserting. The wallpaper starts in
 * preview mode and is drawn for five frames. Its line reports the table, map, sky, weapons,
 * decoration count, GL version and whether the settings icon was placed. The settings line reads
 * type counts and summaries and whether a banner sits in the ad container, and the daydream line
 * names its content view and its flags.
 */
package org.nortavo.livewallpapergunsfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.ListPreference;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.DecoCatalog;
import app.settings.LiveWallpaperRenderer;

/**
 * The README's start: Robolectric plays Android, the host starts the wallpaper, the settings
 * screen and the daydream, and each says what it shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // Preview mode, so the summary should report the settings icon as shown.
        LiveWallpaperRenderer wallpaper = Host.startWallpaper(true).view.renderer;
        Host.drawFrames(wallpaper, 5);
        // Counts how many of the nine decoration slots hold an item.
        int decorations = 0;
        for (Object item : new Object[] {DecoCatalog.selectedGrenadeOne, DecoCatalog.selectedGrenadeTwo, DecoCatalog.selectedKnife,
                DecoCatalog.selectedBinoculars, DecoCatalog.selectedCompass, DecoCatalog.selectedLighter, DecoCatalog.selectedMolotov,
                DecoCatalog.selectedCards, DecoCatalog.selectedAshtray}) {
            decorations += item != null ? 1 : 0;
        }
        // An all-zero icon matrix means the icon was never placed, and the line then says the
        // preview shows no settings icon.
        System.out.println("Wallpaper: " + wallpaper.frameCount + " frames of the table (" + wallpaper.tableTextureName
                + (wallpaper.tableMapName.isEmpty() ? ", no map" : ", map " + wallpaper.tableMapName) + ") under the sky "
                + wallpaper.skyName + ", with the pistol " + wallpaper.pistolVariant.name + " (" + wallpaper.pistolFamily.name
                + "), the long gun " + wallpaper.rifleVariant.name + " (" + wallpaper.rifleFamily.name + ") and "
                + decorations + " decorations, on OpenGL ES " + wallpaper.glMajor
                + (wallpaper.quadBuffer != null ? " with blurred offscreen highlights" : "") + "; the preview "
                + (java.util.Arrays.equals(new float[16], wallpaper.settingsIcon.matrix) ? "shows no" : "shows the") + " settings icon");

        Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        // Idle the main looper so that work the settings screen posted has run before the
        // summaries are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListPreference pistol = (ListPreference) prefs.findPreference("pistol_type");
        ListPreference rifle = (ListPreference) prefs.findPreference("rifle_type");
        LinearLayout ads = prefs.findViewById(R.id.adContainerView);
        // A banner is reported only when the container has a child and adView itself has one too.
        System.out.println("Settings: pistol screen with " + pistol.getEntries().length + " types (" + pistol.getSummary()
                + ", " + prefs.findPreference("pistol_pose").getSummary() + "), long gun screen with " + rifle.getEntries().length
                + " types (" + rifle.getSummary() + ", " + prefs.findPreference("rifle_pose").getSummary() + "); "
                + (ads.getChildCount() > 0 && prefs.adView.getChildCount() > 0 ? "a placeholder banner" : "no banner")
                + " below the list");

        // Host.startDream attaches the dream to a window before starting it, so the content view
        // exists for the lookup below.
        WallpaperDreamService dream = Host.startDream();
        ViewGroup content = dream.getWindow().findViewById(android.R.id.content);
        System.out.println("Daydream: " + content.getChildAt(0).getClass().getSimpleName()
                + (dream.isFullscreen() ? " full screen" : "") + ", " + (dream.isInteractive() ? "interactive" : "not interactive"));
    }
}
