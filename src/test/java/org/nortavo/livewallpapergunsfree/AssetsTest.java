/*
 * Checks that every storable combination of settings draws one frame with no logged errors. picks
 * turns each family's poses into enough editors to cover each skin and attachment variant. Each
 * step commits one pistol and one rifle pick and cycles the decoration slots. The first three
 * steps also set a scene and start a fresh wallpaper.
 */
package org.nortavo.livewallpapergunsfree;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.Attachment;
import app.settings.DecoCatalog;
import app.settings.DecoCategory;
import app.settings.DecoItem;
import app.settings.LiveWallpaperRenderer;
import app.settings.WeaponCatalog;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    /** Each family, pose, skin and attachment variant of a slot, as settings a user can store. */
    private static List<SharedPreferences.Editor> picks(String slot, LinkedHashMap families, SharedPreferences preferences) {
        List<SharedPreferences.Editor> picks = new ArrayList<>();
        for (Object value : families.values()) {
            DecoCategory family = (DecoCategory) value;
            for (DecoItem pose : family.items.values()) {
                // A family with 3 skins and an attachment with variants none, "", a, b (3 options)
                // gives max(3, 3) = 3 picks; with no skins and no variants, 1.
                int count = Math.max(1, family.textures.size());
                for (Attachment attachment : pose.attachments) {
                    count = Math.max(count, attachment.variants.size() - 1);
                }
                for (int i = 0; i < count; i++) {
                    SharedPreferences.Editor pick = preferences.edit().putString(slot + "type", family.name)
                            .putString(slot + "pose", pose.name);
                    if (family.textures.size() > 0) {
                        pick.putString(slot + "texture", family.textures.get(i % family.textures.size()));
                    }
                    for (Attachment attachment : pose.attachments) {
                        String key = "attachment_" + pose.name + attachment.name;
                        int options = attachment.variants.size() - 1;
                        // An attachment with no variants has size 0, giving -1 options, and is
                        // stored as a switch set to true.
                        if (options < 1) {
                            pick.putBoolean(key, true);
                        } else {
                            // Skips index 0, so the stored variants are "", a, b in turn, never
                            // "none".
                            pick.putString(key, attachment.variants.get(1 + i % options));
                        }
                    }
                    picks.add(pick);
                }
            }
        }
        return picks;
    }

    @Test
    public void everyPickFindsItsAssets() throws Exception {
        SharedPreferences preferences = Host.preferences();
        List<SharedPreferences.Editor> pistols = picks("pistol_", WeaponCatalog.pistolFamilies, preferences);
        List<SharedPreferences.Editor> rifles = picks("rifle_", WeaponCatalog.longGunFamilies, preferences);
        DecoCategory[] decorations = {DecoCatalog.grenadeSetOne, DecoCatalog.grenadeSetTwo, DecoCatalog.knifeCategory,
                DecoCatalog.binocularsCategory, DecoCatalog.compassCategory, DecoCatalog.lighterCategory,
                DecoCatalog.molotovCategory, DecoCatalog.cardsCategory, DecoCatalog.ashtrayCategory};
        String[][] scenes = {{"wood.pkm", "", "sky_day.pkm"}, {"wood_dark.pkm", "map_old.pkm", "sky_dusk.pkm"},
                {"stone.pkm", "map_tactical.pkm", "sky_night.pkm"}};
        LiveWallpaperRenderer renderer = null;
        // Runs as long as the longer list; the shorter list wraps by modulo, and so do the
        // decoration items.
        for (int i = 0; i < Math.max(pistols.size(), rifles.size()); i++) {
            pistols.get(i % pistols.size()).commit();
            rifles.get(i % rifles.size()).commit();
            SharedPreferences.Editor editor = preferences.edit();
            for (DecoCategory decoration : decorations) {
                String[] items = decoration.items.keySet().toArray(new String[0]);
                editor.putString(decoration.name, items[i % items.length]);
            }
            // Step 0 always takes this branch, so renderer is non-null before the first draw;
            // steps after 2 keep the last renderer.
            if (i < scenes.length) {
                editor.putString("table", scenes[i][0]).putString("map", scenes[i][1]).putString("sky", scenes[i][2]).commit();
                // Table, map and sky reach a wallpaper that starts after they are set.
                renderer = Host.startWallpaper(false).view.renderer;
            } else {
                editor.commit();
            }
            Host.drawFrames(renderer, 1);
            // The message names the failing step, e.g. "pick 4".
            assertEquals("pick " + i, "", Host.errors());
        }
    }
}
