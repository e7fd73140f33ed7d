/*
 * Builds one settings row per attachment of a chosen decoration item when the category joins a
 * preference screen. Callers set catalog and groupName before attachment; onAttachedToHierarchy
 * then looks up the item, adds a checkbox for attachments without variants and a list for those
 * with variants, and labels each row from string resources through getLocalizedString. List
 * summaries show the stored choice, read from a named SharedPreferences file.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import org.nortavo.livewallpapergunsfree.R;

import text.KeyBuilder;

public final class AttachmentPreferenceCategory extends PreferenceCategory {
    /**
     * Both this and groupName must be set before the category is attached; if either is null, no
     * rows are added.
     */
    public DecoCategory catalog;
    public String groupName;

    public AttachmentPreferenceCategory(Context context) {
        super(context);
    }

    // Looks up the "attachment_"-prefixed string resource, or null if there is none.
    public final String getLocalizedString(String str) {
        // getIdentifier returns 0 when no resource of that name and type exists in the package,
        // which the check below turns into a null result.
        int identifier = getContext().getResources().getIdentifier(KeyBuilder.join("attachment_", str), "string", getContext().getPackageName());
        if (identifier != 0) {
            return getContext().getResources().getString(identifier);
        }
        return null;
    }

    @Override
    public final void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        if (this.catalog != null && this.groupName != null) {
            DecoItem decoItem = this.catalog.getItem(this.groupName);
            if (decoItem != null) {
                for (Attachment attachment : decoItem.attachments) {
                    // An attachment with no variants becomes a plain on/off toggle that starts
                    // checked.
                    if (attachment.variants.size() == 0) {
                        Preference checkBoxPreference = new CheckBoxPreference(getContext());
                        checkBoxPreference.setIcon(R.drawable.ic_decos);
                        // The key joins item and attachment names with no separator, while the
                        // title lookup puts "_" between them; for item "frag1" and attachment
                        // "pin" the key is "attachment_frag1pin".
                        checkBoxPreference.setKey("attachment_" + decoItem.name + attachment.name);
                        checkBoxPreference.setTitle(this.getLocalizedString(decoItem.name + "_" + attachment.name));
                        checkBoxPreference.setDefaultValue(true);
                        this.addPreference(checkBoxPreference);
                    } else {
                        ListPreference listPreference = new ListPreference(getContext());
                        listPreference.setIcon(R.drawable.ic_decos);
                        listPreference.setTitle(this.getLocalizedString(decoItem.name + "_" + attachment.name));
                        listPreference.setKey("attachment_" + decoItem.name + attachment.name);
                        // Variant strings are stored unchanged as entry values; only the displayed
                        // entries are localized.
                        String[] values = attachment.variants.toArray(new String[0]);
                        String keyBase = KeyBuilder.join(decoItem.name, "_", attachment.name);
                        String[] entries = new String[values.length];
                        for (int i = 0; i < values.length; ++i) {
                            entries[i] = this.getLocalizedString(keyBase + "_" + values[i]);
                        }
                        listPreference.setEntries(entries);
                        listPreference.setEntryValues(values);
                        // With the default "", the summary lookup asks for the key base followed
                        // by "_" alone, which yields null unless such a resource exists.
                        listPreference.setDefaultValue("");
                        this.addPreference(listPreference);
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences("org.nortavo.livewallpapergunsfree", 0);
                        final String key = listPreference.getKey();
                        // The preference is looked up again after adding it, and the summary is
                        // skipped if it is not found.
                        Preference preference = this.findPreference(key);
                        if (preference == null) continue;
                        preference.setSummary(this.getLocalizedString(keyBase + "_" + sharedPreferences.getString(key, "")));
                    }
                }
            }
        }
    }
}
