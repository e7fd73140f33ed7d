/*
 * Presents and stores the wallpaper's settings, and turns stored values into the current weapon,
 * texture, pose, attachment and decoration selections held in static fields of WeaponCatalog and
 * DecoCatalog. The static getters and loadWeapons only need a SharedPreferences object, so they
 * work without an activity. onCreate calls loadWeapons before building the two weapon screens,
 * because addWeaponCategory reads the families it sets. While the activity is resumed it listens
 * for preference changes, updates the catalog selections and rebuilds the affected weapon screen.
 * setupView also shows an ad view and requests consent information; it starts ad set-up through
 * initAds, whose work runs at most once per activity instance.
 */
package org.nortavo.livewallpapergunsfree;

import C0.e_2;
import C0.f_2;

import I0.D0_2;
import I0.E0_2;
import I0.F0_2;
import I0.a0_2;
import I0.r_2;

import text.KeyBuilder;

import U1.b_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.widget.LinearLayout;

import app.settings.AttachmentPreferenceCategory;
import app.settings.Attachment;
import app.settings.DecoCatalog;
import app.settings.DecoCategory;
import app.settings.DecoItem;
import app.settings.WeaponCatalog;

import com.google.android.gms.internal.ads.Ue;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.y8;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import support.Enums;

import q1.K_2;
import q1.O_2;

public class Prefs extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in a static block instead of at its declaration, so it is not a compile-time
     * constant, and reading it from another class forces Prefs to be initialized.
     */
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
    
    /**
     * Created only when the layout contains the ad container; initAds loads a request into it.
     */
    public f_2 adView;

    /**
     * Obtained in setupView; initAds is called there right away only when its a() check already
     * passes.
     */
    public O_2 consentInfo;
    
    /**
     * Flipped by initAds with getAndSet, so only the first call on this instance does the set-up
     * work.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    public static int getCameraMode(SharedPreferences preferences) {
        // Any stored value other than "circular", including an unknown string, gives mode 2.
        String camera = preferences.getString("camera", "circular");
        return camera.equals("circular") ? 1 : 2;
    }

    public static boolean getRotate(SharedPreferences preferences) {
        return preferences.getBoolean("rotate", true);
    }

    public static boolean getAutoRotate(SharedPreferences preferences) {
        return preferences.getBoolean("autorotate", false);
    }

    /**
     * The rotation speed divisor: larger is slower.
     */
    public static float getSpeed(SharedPreferences preferences) {
        // Stored as a string, so "2" becomes 2.0f, and a value that is not a number makes
        // parseFloat throw NumberFormatException.
        return Float.parseFloat(preferences.getString("speed", "1"));
    }

    public static boolean getDust(SharedPreferences preferences) {
        return preferences.getBoolean("dust", true);
    }

    public static boolean getAnimate(SharedPreferences preferences) {
        return preferences.getBoolean("animate", true);
    }

    public static String getTableTexture(SharedPreferences preferences) {
        return preferences.getString("table", "wood.pkm");
    }

    /**
     * An empty value means a table with no map.
     */
    public static String getMapType(SharedPreferences preferences) {
        return preferences.getString("map", "");
    }

    public static String getSkyTexture(SharedPreferences preferences) {
        return preferences.getString("sky", "sky_day.pkm");
    }
    
    /**
     * Loads one weapon slot from keys built by prefixing slotKey; for example, "pistol_" reads
     * "pistol_type", "pistol_pose" and "pistol_texture". Case 0 of Enums.ordinal(slot) selects the
     * pistol table and fields, and case 1 the long-gun ones; any other ordinal finds no table.
     * Family, variant, texture and attachments are handled in that order because each later step
     * reads a field set by an earlier one.
     */
    public static void loadWeapon(SharedPreferences preferences, String slotKey, int slot, String defaultType, String defaultPose) {
        String rawType = preferences.getString(slotKey + "type", defaultType);
        
        int ordinal = Enums.ordinal(slot);
        DecoItem decoItem = null;
        // The family is looked up by the stored type name; a name that is not in the table gives
        // null.
        DecoCategory family = (DecoCategory) (ordinal != 0 ? ordinal != 1 ? null : WeaponCatalog.longGunFamilies : WeaponCatalog.pistolFamilies).get(rawType);
        switch (Enums.ordinal(slot)) {
            case 0:
                WeaponCatalog.pistolFamily = family;
                // falls through: the pistol slot also sets the rifle slot
            case 1:
                WeaponCatalog.rifleFamily = family;
                break;
        }
        
        String rawPose = preferences.getString(slotKey + "pose", defaultPose);
        ordinal = Enums.ordinal(slot);
        // The pose is looked up in the same family by its stored name; the result may be null,
        // which the attachment step checks before using it.
        DecoItem pose = ((DecoCategory) (ordinal != 0 ? ordinal != 1 ? null : WeaponCatalog.longGunFamilies : WeaponCatalog.pistolFamilies).get(rawType)).getItem(rawPose);
        switch (Enums.ordinal(slot)) {
            case 0:
                WeaponCatalog.pistolVariant = pose;
                // falls through
            case 1:
                WeaponCatalog.rifleVariant = pose;
                break;
        }
        
        ordinal = Enums.ordinal(slot);
        // A texture is read only when the family offers textures; otherwise it is set to empty, so
        // a texture left over from another family is not kept.
        if ((ordinal != 0 ? ordinal != 1 ? null : WeaponCatalog.rifleFamily : WeaponCatalog.pistolFamily).textures.size() > 0) {
            String texture = preferences.getString(slotKey + "texture", "");
            switch (Enums.ordinal(slot)) {
                case 0:
                    WeaponCatalog.pistolTexture = texture;
                    // falls through
                case 1:
                    WeaponCatalog.rifleTexture = texture;
                    break;
            }
        } else {
            switch (Enums.ordinal(slot)) {
                case 0:
                    WeaponCatalog.pistolTexture = "";
                    // falls through
                case 1:
                    WeaponCatalog.rifleTexture = "";
                    break;
            }
        }

        // Set enabled state for each attachment
        ordinal = Enums.ordinal(slot);
        if ((ordinal != 0 ? ordinal != 1 ? null : WeaponCatalog.rifleVariant : WeaponCatalog.pistolVariant) != null) {
            switch (Enums.ordinal(slot)) {
                case 0:
                    decoItem = WeaponCatalog.pistolVariant;
                    break;
                case 1:
                    decoItem = WeaponCatalog.rifleVariant;
                    break;
            }
            for (final Attachment attachment : decoItem.attachments) {
                // Attachment keys are "attachment_" followed by the pose and the attachment name,
                // so each pose keeps its own settings; for example, pose "scar" with an attachment
                // named "grip" reads "attachment_scargrip". An attachment without variants is
                // stored as a boolean that defaults to on.
                if (attachment.variants.size() == 0) {
                    attachment.enabled = preferences.getBoolean("attachment_" + rawPose + attachment.name, true);
                } else {
                    // An attachment with variants stores the chosen variant name: "none" turns it
                    // off, and any other value, including the empty default, turns it on with that
                    // value as its variant.
                    final String selected = preferences.getString("attachment_" + rawPose + attachment.name, "");
                    if (selected.equals("none")) {
                        attachment.enabled = false;
                    } else {
                        attachment.enabled = true;
                        attachment.variant = selected;
                    }
                }
            }
        }
    }
    
    /**
     * Reads the nine decoration choices, each with its own default item, and stores the matching
     * item from each category in DecoCatalog. It also runs for every "deco_" key change, so all
     * nine choices are re-read whenever one of them changes.
     */
    public static void loadDecorations(SharedPreferences preferences) {
        String deco1 = preferences.getString("deco_grenade1", "frag1");
        String deco2 = preferences.getString("deco_grenade2", "m84_2");
        String deco3 = preferences.getString("deco_knife", "knife1");
        String deco4 = preferences.getString("deco_binoculars", "binoculars1");
        String deco5 = preferences.getString("deco_compass", "compass");
        String deco6 = preferences.getString("deco_lighter", "zippo");
        String deco7 = preferences.getString("deco_molotov", "molotov");
        String deco8 = preferences.getString("deco_cards", "deco_cards");
        String deco9 = preferences.getString("deco_ashtray", "deco_ashtray");
        DecoCatalog.selectedGrenadeOne = DecoCatalog.grenadeSetOne.getItem(deco1);
        DecoCatalog.selectedGrenadeTwo = DecoCatalog.grenadeSetTwo.getItem(deco2);
        DecoCatalog.selectedKnife = DecoCatalog.knifeCategory.getItem(deco3);
        DecoCatalog.selectedBinoculars = DecoCatalog.binocularsCategory.getItem(deco4);
        DecoCatalog.selectedCompass = DecoCatalog.compassCategory.getItem(deco5);
        DecoCatalog.selectedLighter = DecoCatalog.lighterCategory.getItem(deco6);
        DecoCatalog.selectedMolotov = DecoCatalog.molotovCategory.getItem(deco7);
        DecoCatalog.selectedCards = DecoCatalog.cardsCategory.getItem(deco8);
        DecoCatalog.selectedAshtray = DecoCatalog.ashtrayCategory.getItem(deco9);
    }
    
    public static void loadWeapons(SharedPreferences preferences) {
        // These type defaults match the list defaults that onCreate passes to addWeaponCategory,
        // so the loaded family and the shown list agree before anything is stored.
        loadWeapon(preferences, "pistol_", 1, "1911", "1911open");
        loadWeapon(preferences, "rifle_", 2, "scar", "scar");
        loadDecorations(preferences);
    }

    /**
     * Preferences file name used by this activity's PreferenceManager and by every
     * getSharedPreferences call in this class, so the screens and the loaders read the same store.
     */
    private static final String PREFIX = "org.nortavo.livewallpapergunsfree";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setupView(savedInstanceState);

        // Must run before addPreferencesFromResource, so that the inflated preferences bind to
        // this file instead of the default one.
        getPreferenceManager().setSharedPreferencesName(PREFIX);

        addPreferencesFromResource(getPreferencesResource());

        // Loaded before the categories are built, because addWeaponCategory reads pistolFamily and
        // rifleFamily.
        loadWeapons(getSharedPreferences(PREFIX, 0));
        
        addWeaponCategory("pistol_", WeaponCatalog.pistolFamilies, WeaponCatalog.pistolFamily, "1911");

        addWeaponCategory("rifle_", WeaponCatalog.longGunFamilies, WeaponCatalog.rifleFamily, "scar");
    }

    /**
     * Returns the id of the XML inflated in onCreate; that XML must contain the "pistol_settings"
     * and "rifle_settings" screens that addWeaponCategory looks up.
     */
    public int getPreferencesResource() {
        return R.xml.preferences;
    }

    /**
     * Runs the platform onCreate and sets the layout, then adds the ad view and starts the consent
     * request. onCreate calls it first, since the superclass onCreate must run before any
     * preferences are inflated.
     */
    public final void setupView(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefs_with_ads);

        // Banner ad container
        LinearLayout adContainer = findViewById(R.id.adContainerView);
        if (adContainer != null) {
            adView = new f_2(this);
            adView.setAdSize(e_2.i);
            // The view fills the container's width, and its height wraps its content.
            adView.setLayoutParams(
                    new android.view.ViewGroup.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            Log.d("PrefsWithAds", "Using LIVE ad unit ID");
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            adContainer.addView(adView);
        }

        // Consent request parameters
        n1.e_2 builder = new n1.e_2(this, 4);
        ((ArrayList) builder.g).add("YOUR_TEST_DEVICE_ID");
        // The debug settings built with the listed device id go into params and are then copied
        // field by field into parameters, which is the object the request task receives.
        U1.a_2 debugSettings = builder.e();
        b_2 params = new b_2();
        params.a = false;
        params.b = debugSettings;

        b_2 parameters = new b_2();
        parameters.a = params.a;
        parameters.b = params.b;

        consentInfo = (O_2) ((K_2) q1.c.c(this).k).a_4();

        boolean requested;
        // The flag is read under the object's lock; the stored status is logged only when a
        // request has already been made, and otherwise 0 is logged.
        synchronized (consentInfo.c) {
            requested = consentInfo.d;
        }
        Log.d("PrefsWithAds", "consentInformation.getConsentStatus(): " + (requested ? consentInfo.a.b.getInt("consent_status", 0) : 0));

        // Request a consent information update
        O_2 info = consentInfo;
        J.ConsentUpdatedListener onUpdated = new J.ConsentUpdatedListener(this);
        E.ConsentFailedListener onFailed = new E.ConsentFailedListener();
        // Set under the same lock before the task is queued, so any later status read takes the
        // stored-value path.
        synchronized (info.c) {
            info.d = true;
        }
        q1.c requester = info.b;
        // The request runs on the requester's executor, with onUpdated and onFailed as callbacks;
        // this method does not wait for it, so the check below sees only what is already known.
        Ue task = new Ue(requester, this, parameters, onUpdated, onFailed, 3, false);
        ((Executor) requester.g).execute(task);
        Log.d("PrefsWithAds", "consentInformation.canRequestAds(): " + consentInfo.a());

        // Initialize the Mobile Ads SDK
        if (consentInfo.a()) {
            // Ads start here only when the check already passes at this point.
            initAds();
        }
    }

    /**
     * Stores the test-device configuration, starts the ad manager unless it has already started,
     * and then loads a request into adView.
     */
    public final void initAds() {
        // Run once
        if (adsInitialized.getAndSet(true)) {
            return;
        }

        List<String> testDeviceIds = new ArrayList<>();
        List<String> ids = Arrays.asList("YOUR_TEST_DEVICE_ID");
        testDeviceIds.clear();
        if (ids != null) {
            testDeviceIds.addAll(ids);
        }
        C0.l_2 configuration = new C0.l_2(testDeviceIds);
        F0_2 settingManager = F0_2.e();
        // The new configuration replaces any earlier one while the manager's lock is held.
        synchronized (settingManager.d) {
            settingManager.g = configuration;
        }

        // Initialize the Google Mobile Ads SDK, unless already started.
        F0_2 manager = F0_2.e();
        // The labeled block lets the already-started case jump straight to loading the ad. If
        // either flag was already set, the start-up is skipped; the first caller sets its flag
        // inside the lock, so a second caller cannot start the manager again.
        initialize: {
            synchronized (manager.a) {
                if (manager.b || manager.c) {
                    break initialize;
                }
                manager.b = true;
            }
            synchronized (manager.d) {
                // A RemoteException while wiring the manager is logged, and the start-up
                // continues.
                try {
                    manager.a(this);
                    ((a0_2) manager.f).E1(new E0_2(manager, 0));
                    ((a0_2) manager.f).J1(new eb());
                } catch (RemoteException e) {
                    M0.h_2.h("MobileAdsSettingManager initialization failed", e);
                }
                a8.a(this);
                // Depending on two pairs of flag checks, the rest of the start-up goes to one of
                // two executors; when neither pair holds, it runs on the calling thread.
                if ((Boolean) y8.a.r() && (Boolean) r_2.d.c.a(a8.ja)) {
                    M0.h_2.b("Initializing on bg thread");
                    M0.c.a.execute(new D0_2(manager, this, 0));
                } else if ((Boolean) y8.b.r() && (Boolean) r_2.d.c.a(a8.ja)) {
                    M0.c.b.execute(new D0_2(manager, this, 1));
                } else {
                    M0.h_2.b("Initializing on calling thread");
                    manager.n(this);
                }
            }
        }

        // Load an ad.
        C0.d_2 adRequest = new C0.d_2(new B1.c(1));
        // Reached both after start-up and when start-up was skipped, so the first initAds call on
        // each activity loads a request into that activity's own adView.
        adView.a(adRequest);
    }

    /**
     * Because super is not called, nothing is written into the bundle, and a recreated activity
     * builds its screens only from the stored preferences in onCreate.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Intentionally saves no state
    }

    /**
     * The superclass is not called here either, so no saved view state is applied.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Intentionally restores no state
    }

    @Override
    public final void onResume() {
        super.onResume();
        PreferenceScreen screen = getPreferenceScreen();
        // Registered on the same store the screen uses and removed again in onPause, so changes
        // are handled only while this activity is in front.
        screen.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        PreferenceScreen screen = getPreferenceScreen();
        screen.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Builds the resource name with KeyBuilder.join and looks it up as a string resource of this
     * package. getIdentifier returns 0 when no such resource exists, and then this method returns
     * null; addWeaponCategory uses that null to decide whether to show the info item.
     */
    public final String getLocalizedString(String keyBase, String keySuffix) {
        final String fullKey = KeyBuilder.join(keyBase, keySuffix);
        final android.content.res.Resources resources = getResources();
        final int id = resources.getIdentifier(fullKey, "string", getPackageName());
        if (id != 0) {
            return resources.getString(id);
        }
        return null;
    }

    /**
     * Returns one label per value, in the same order, so the result can be paired with a
     * ListPreference's values. Each name is keyPrefix, then "_", then the value, joined to
     * keyBase; for example, "type" and "scar" give "type_scar". An element is null when its
     * resource is missing.
     */
    public final String[] getLocalizedEntries(String keyBase, String keyPrefix, String[] values) {
        String[] entries = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            entries[i] = getLocalizedString(keyBase, keyPrefix + "_" + values[i]);
        }
        return entries;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A new type resets the pose to the family's first item, taken in the map's key order, and
        // stores it. The family must exist and have at least one item. When the stored pose
        // changes, the commit calls this method again with "pistol_pose", which rebuilds the
        // screen a second time.
        if (key.equals("pistol_type")) {
            final String type = sharedPreferences.getString(key, "");
            final LinkedHashMap families = WeaponCatalog.pistolFamilies;
            final DecoCategory family = (DecoCategory) families.get(type);
            WeaponCatalog.pistolFamily = family;
            final String[] items = family.items.keySet().toArray(new String[0]);
            WeaponCatalog.pistolVariant = family.getItem(items[0]);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("pistol_pose", items[0]);
            editor.commit();
            addWeaponCategory("pistol_", families, WeaponCatalog.pistolFamily, "1911");
        }

        // Same steps for the rifle slot, using the long-gun table and the "rifle_pose" key.
        if (key.equals("rifle_type")) {
            final String type = sharedPreferences.getString(key, "");
            final LinkedHashMap families = WeaponCatalog.longGunFamilies;
            final DecoCategory family = (DecoCategory) families.get(type);
            WeaponCatalog.rifleFamily = family;
            final String[] items = family.items.keySet().toArray(new String[0]);
            WeaponCatalog.rifleVariant = family.getItem(items[0]);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("rifle_pose", items[0]);
            editor.commit();
            addWeaponCategory("rifle_", families, WeaponCatalog.rifleFamily, "scar");
        }

        // The screen is rebuilt first, but it reads the pose from the stored list value rather
        // than from pistolVariant, so setting the variant afterwards does not change what is
        // shown.
        if (key.equals("pistol_pose")) {
            addWeaponCategory("pistol_", WeaponCatalog.pistolFamilies, WeaponCatalog.pistolFamily, "1911");
            final String pose = sharedPreferences.getString(key, "");
            final DecoCategory family = WeaponCatalog.pistolFamily;
            if (family != null) {
                WeaponCatalog.pistolVariant = family.getItem(pose);
            }
        }

        // The field is set from the stored value, and the rebuild refreshes the list's summary to
        // the new texture label.
        if (key.equals("pistol_texture")) {
            WeaponCatalog.pistolTexture = sharedPreferences.getString("pistol_texture", "");
            addWeaponCategory("pistol_", WeaponCatalog.pistolFamilies, WeaponCatalog.pistolFamily, "1911");
        }

        if (key.equals("rifle_pose")) {
            addWeaponCategory("rifle_", WeaponCatalog.longGunFamilies, WeaponCatalog.rifleFamily, "scar");
            final String pose = sharedPreferences.getString(key, "");
            final DecoCategory family = WeaponCatalog.rifleFamily;
            if (family != null) {
                WeaponCatalog.rifleVariant = family.getItem(pose);
            }
        }

        if (key.equals("rifle_texture")) {
            WeaponCatalog.rifleTexture = sharedPreferences.getString("rifle_texture", "");
            addWeaponCategory("rifle_", WeaponCatalog.longGunFamilies, WeaponCatalog.rifleFamily, "scar");
        }

        // Any attachment key clears the cached meshes of both current variants, because the key is
        // not checked against a weapon.
        if (key.startsWith("attachment_")) {
            // Clear the attachment caches of both weapons
            final DecoItem pistolVariant = WeaponCatalog.pistolVariant;
            if (pistolVariant != null) {
                Iterator iterator = pistolVariant.attachments.iterator();
                while (iterator.hasNext()) {
                    ((Attachment) iterator.next()).shadowMesh = null;
                }
            }
            final DecoItem rifleVariant = WeaponCatalog.rifleVariant;
            if (rifleVariant != null) {
                Iterator iterator = rifleVariant.attachments.iterator();
                while (iterator.hasNext()) {
                    ((Attachment) iterator.next()).shadowMesh = null;
                }
            }
        }

        if (key.startsWith("deco_")) {
            loadDecorations(sharedPreferences);
        }
    }

    /**
     * Sets the summary of the preference with this key to the localized label of its stored value.
     * For example, key "pistol_type" storing "1911" with keySuffix "type" shows the resource named
     * from keyBase and "type_1911". A missing preference is skipped, and a missing label clears
     * the summary.
     */
    public final void updateSummary(final SharedPreferences sharedPreferences, final String key, final String keyBase, final String keySuffix) {
        Preference preference = findPreference(key);
        if (preference != null) {
            final String value = sharedPreferences.getString(key, "");
            preference.setSummary(getLocalizedString(keyBase, keySuffix + "_" + value));
        }
    }
    
    /**
     * Empties the screen keyed keyBase plus "settings" and refills it for weaponFamily. It adds a
     * common category with the type list, an optional info link, an optional texture list and the
     * pose list, followed by an attachments category. title serves only as the type list's default
     * value. The screen must exist in the inflated XML, and weaponFamily must be non-null with at
     * least one item.
     */
    public final void addWeaponCategory(String keyBase, LinkedHashMap families, DecoCategory weaponFamily, String title) {
        PreferenceScreen prefScreen = (PreferenceScreen) findPreference(keyBase + "settings");
        prefScreen.removeAll();

        PreferenceCategory category = new PreferenceCategory(this);
        category.setTitle(getLocalizedString("category_", keyBase + "common"));
        prefScreen.addPreference(category);

        ListPreference type = new ListPreference(this);
        if (keyBase.equals("pistol_")) {
            type.setIcon(R.drawable.pistol);
        } else {
            type.setIcon(R.drawable.rifle);
        }
        type.setTitle(getLocalizedString(keyBase, "type"));
        type.setKey(keyBase + "type");
        // The values come from the map's keys, so the list follows the map's insertion order.
        final String[] entryValues = (String[]) families.keySet().toArray(new String[0]);
        final String[] entries = getLocalizedEntries(keyBase, "type", entryValues);
        type.setEntryValues(entryValues);
        type.setEntries(entries);
        type.setDefaultValue(title);
        category.addPreference(type);
        // Run after the list is added; it reads the stored value from the file, not from the list.
        updateSummary(getSharedPreferences(PREFIX, 0), type.getKey(), keyBase, "type");
        
        // The info item appears only when a description resource exists for the family name; its
        // link comes from the matching url resource.
        String description = getLocalizedString(keyBase, "description_" + weaponFamily.name);
        String urlStr = getLocalizedString(keyBase, "url_" + weaponFamily.name);
        if (description != null) {
            Preference weaponInfo = new Preference(this);
            weaponInfo.setIcon(R.drawable.info);
            weaponInfo.setTitle(description);
            weaponInfo.setSummary(getLocalizedString("", "weapon_info_description"));
            weaponInfo.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)));
            category.addPreference(weaponInfo);
        }
        
        // The texture list is offered only for families that have textures, matching the rule
        // loadWeapon uses.
        if (weaponFamily.textures.size() > 0) {
            ListPreference texture = new ListPreference(this);
            texture.setIcon(R.drawable.skin);
            texture.setTitle(getLocalizedString(keyBase, "texture"));
            texture.setKey(keyBase + "texture");
            final String[] textureValues = weaponFamily.textures.toArray(new String[0]);
            final String[] textureEntries = getLocalizedEntries(keyBase, KeyBuilder.join("texture_", weaponFamily.name), textureValues);
            texture.setEntryValues(textureValues);
            texture.setEntries(textureEntries);
            texture.setDefaultValue("");
            category.addPreference(texture);
            updateSummary(getSharedPreferences(PREFIX, 0), texture.getKey(), keyBase, KeyBuilder.join("texture_", weaponFamily.name));
        }
        
        final ListPreference variant = new ListPreference(this);
        if (keyBase.equals("pistol_")) {
            variant.setIcon(R.drawable.pistol);
        } else {
            variant.setIcon(R.drawable.rifle);
        }
        variant.setTitle(getLocalizedString(keyBase, "pose"));
        variant.setKey(keyBase + "pose");
        final String[] variantValues = weaponFamily.items.keySet().toArray(new String[0]);
        final String[] variantEntries = getLocalizedEntries(keyBase, "pose", variantValues);
        variant.setEntryValues(variantValues);
        variant.setEntries(variantEntries);
        // The first item is the default, which is the same item onSharedPreferenceChanged picks
        // after a type change.
        variant.setDefaultValue(variantValues[0]);
        category.addPreference(variant);
        updateSummary(getSharedPreferences(PREFIX, 0), variant.getKey(), keyBase, "pose");

        final AttachmentPreferenceCategory attCategory = new AttachmentPreferenceCategory(this);
        attCategory.setTitle(getLocalizedString("category_", "attachments"));
        attCategory.catalog = weaponFamily;
        // Read after variant has been added under a screen, which is when a ListPreference loads
        // its stored value, so the attachments category is built for the stored pose.
        attCategory.groupName = variant.getValue();
        prefScreen.addPreference(attCategory);
        
        // With a single item there is nothing to choose, so the pose list is shown but disabled.
        if (weaponFamily.items.size() == 1) {
            variant.setEnabled(false);
        }
    }
}
