/*
 * Checks the settings activity, Prefs, and the static weapon and decoration catalogs it fills from
 * shared preferences. Some tests open the activity and change ListPreferences, which both writes
 * the preferences and updates WeaponCatalog and DecoCatalog. Others write preferences directly and
 * call Prefs.loadWeapons or Prefs.getCameraMode. rows flattens the titles and summaries of a
 * screen to text, so a whole screen can be compared in one assertion.
 */
package org.nortavo.livewallpapergunsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.Attachment;
import app.settings.DecoCatalog;
import app.settings.DecoItem;
import app.settings.WeaponCatalog;
import app.state.DefaultState;

import I0.F0_2;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * setup runs the activity through to resumed. Idling the main looper then runs whatever it
     * posted, so the screens are complete before a test looks at them.
     */
    private static Prefs open() {
        Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return prefs;
    }

    /**
     * Finds an attachment on a pose by name and fails the test with that name when the pose has
     * none.
     */
    private static Attachment attachment(DecoItem pose, String name) {
        for (Attachment attachment : pose.attachments) {
            if (attachment.name.equals(name)) {
                return attachment;
            }
        }
        throw new AssertionError(name);
    }

    /** Titles and summaries of a group's children, depth first, one per line. */
    private static String rows(PreferenceGroup group) {
        // A nested group's rows follow right after its own row, and a missing title or summary
        // prints as null.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            rows.append(preference.getTitle()).append(" | ").append(preference.getSummary()).append('\n');
            if (preference instanceof PreferenceGroup) {
                rows.append(rows((PreferenceGroup) preference));
            }
        }
        return rows.toString();
    }

    @Test
    public void settingsScreenBuildsTheWeaponScreensAndFollowsChanges() {
        Prefs prefs = open();
        ListPreference pistolType = (ListPreference) prefs.findPreference("pistol_type");
        // Four pistol types, with M1911 selected when nothing has been stored.
        assertEquals("[Glock 17, Revolver .357, M1911, Browning Hi-Power]", java.util.Arrays.toString(pistolType.getEntries()));
        assertEquals("M1911", pistolType.getSummary());
        // The pistol screen lists the group itself, the type, an info row, then pose, attachments,
        // bullets and magazine. Rows without a summary show null.
        assertEquals("Pistol | null\nPistol | M1911\nM1911: American single-action pistol | Tap to read about this weapon\n"
                + "Pose | Slide open\nAttachments | null\nBullets | Standard\nMagazine | null\n",
                rows((PreferenceGroup) prefs.findPreference("pistol_settings")));
        ListPreference rifleType = (ListPreference) prefs.findPreference("rifle_type");
        // Fifteen long-gun types, none of them a null entry.
        assertEquals(15, rifleType.getEntries().length);
        assertFalse(java.util.Arrays.asList(rifleType.getEntries()).contains(null));

        // Setting the type stores that family's pose, here aug, and moves rifleFamily and
        // rifleVariant to it straight away.
        rifleType.setValue("aug");
        SharedPreferences preferences = Host.preferences();
        assertEquals("aug", preferences.getString("rifle_pose", null));
        assertEquals("aug", WeaponCatalog.rifleFamily.name);
        assertEquals("aug", WeaponCatalog.rifleVariant.name);
        assertEquals("Long gun | null\nLong gun | Steyr AUG\nSteyr AUG: Austrian bullpup rifle | Tap to read about this weapon\n"
                + "Skin | Standard\nPose | Standard\nAttachments | null\nMagazine | null\nSpare magazine | null\nBullets | null\n",
                rows((PreferenceGroup) prefs.findPreference("rifle_settings")));

        // An attachment change clears the pose's cached shadow; the next load takes the new state.
        Attachment magazine = attachment(WeaponCatalog.rifleVariant, "clip");
        // A non-null mesh, so that the effect of the preference write can be seen.
        magazine.shadowMesh = new com.google.android.gms.internal.ads.ShadowMesh();
        preferences.edit().putBoolean("attachment_augclip", false).commit();
        assertNull(magazine.shadowMesh);
        // loadWeapons reads the stored false back into the attachment.
        Prefs.loadWeapons(preferences);
        assertFalse(magazine.enabled);

        ((ListPreference) prefs.findPreference("deco_knife")).setValue("knife3");
        assertEquals("knife3", DecoCatalog.selectedKnife.name);
        assertEquals("Knife 3", prefs.findPreference("deco_knife").getSummary());
    }

    @Test
    public void typeChangeResetsThePose() {
        Prefs prefs = open();
        ((ListPreference) prefs.findPreference("pistol_type")).setValue("glock");
        assertEquals("glocknormal", Host.preferences().getString("pistol_pose", null));
        assertEquals("glocknormal", WeaponCatalog.pistolVariant.name);
        ListPreference pose = (ListPreference) prefs.findPreference("pistol_pose");
        assertEquals("Standard magazine", pose.getSummary());
        assertTrue(pose.isEnabled());
        assertNotNull(prefs.findPreference("pistol_texture"));
        assertNotNull(prefs.findPreference("attachment_glocknormalsight"));
        // A family with one pose leaves nothing to choose.
        ((ListPreference) prefs.findPreference("rifle_type")).setValue("m16");
        assertFalse(prefs.findPreference("rifle_pose").isEnabled());
    }

    @Test
    public void consentAllowsAdsAndTheBannerLoadsOnce() {
        Prefs prefs = open();
        assertTrue(prefs.consentInfo.a());
        // adsInitialized is already set once setup has finished.
        assertTrue(prefs.adsInitialized.get());
        assertTrue(F0_2.e().c);
        LinearLayout container = prefs.findViewById(R.id.adContainerView);
        assertSame(prefs.adView, container.getChildAt(0));
        View banner = prefs.adView.getChildAt(0);
        assertNotNull(banner);
        // A second initAds must keep the same banner view, so the banner is loaded only once.
        prefs.initAds();
        assertSame(banner, prefs.adView.getChildAt(0));
    }

    @Test
    public void defaultStatesAreAllEqual() {
        // Two separate DefaultState objects are equal and hash alike, while one is not equal to a
        // plain Object.
        assertEquals(DefaultState.INSTANCE, new DefaultState());
        assertEquals(DefaultState.INSTANCE.hashCode(), new DefaultState().hashCode());
        assertNotEquals(DefaultState.INSTANCE, new Object());
    }

    @Test
    public void cameraModeIsCircularUnlessSetOtherwise() {
        SharedPreferences preferences = Host.preferences();
        // With no camera stored the mode is 1, circular. Cinematic gives 2, and circular gives 1
        // again.
        assertEquals(1, Prefs.getCameraMode(preferences));
        preferences.edit().putString("camera", "cinematic").commit();
        assertEquals(2, Prefs.getCameraMode(preferences));
        preferences.edit().putString("camera", "circular").commit();
        assertEquals(1, Prefs.getCameraMode(preferences));
    }

    @Test
    public void loadWeaponsFillsEachSlotAndEachAttachment() {
        SharedPreferences preferences = Host.preferences();
        // An attachment's stored value may be a string, either a variant name such as tan or none,
        // or a boolean. The checks below show that tan enables the attachment with that variant,
        // while none and false both disable it.
        preferences.edit().putString("pistol_type", "glock").putString("pistol_pose", "glockextended")
                .putString("pistol_texture", "black_worn").putString("attachment_glockextendedsight", "tan")
                .putString("attachment_glockextendedsilencer", "none").putBoolean("attachment_glockextendedbullets", false)
                .putString("rifle_type", "ak").putString("rifle_pose", "ak").putString("rifle_texture", "green").commit();
        Prefs.loadWeapons(preferences);
        assertEquals("glock", WeaponCatalog.pistolFamily.name);
        assertEquals("glockextended", WeaponCatalog.pistolVariant.name);
        assertEquals("black_worn", WeaponCatalog.pistolTexture);
        assertEquals("ak", WeaponCatalog.rifleFamily.name);
        assertEquals("ak", WeaponCatalog.rifleVariant.name);
        // The ak has no skins, so a skin left from another family is dropped.
        assertEquals("", WeaponCatalog.rifleTexture);
        DecoItem glock = WeaponCatalog.pistolVariant;
        assertTrue(attachment(glock, "sight").enabled);
        assertEquals("tan", attachment(glock, "sight").variant);
        assertFalse(attachment(glock, "silencer").enabled);
        assertFalse(attachment(glock, "bullets").enabled);
        // Nothing stored: the plain variant, switched on.
        assertTrue(attachment(glock, "flashlight").enabled);
        assertEquals("", attachment(glock, "flashlight").variant);
        // Decoration slots with nothing stored get their defaults, frag1 and deco_ashtray.
        assertEquals("frag1", DecoCatalog.selectedGrenadeOne.name);
        assertEquals("deco_ashtray", DecoCatalog.selectedAshtray.name);
    }
}
