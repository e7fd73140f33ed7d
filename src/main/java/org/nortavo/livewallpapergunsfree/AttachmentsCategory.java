/*
 * Builds a preference category whose children come from the attachments of one weapon pose. When
 * the category is attached to a preference hierarchy, each attachment becomes a checkbox if it has
 * no texture variations, or a list of its variations otherwise. Titles, list entries and summaries
 * are looked up as string resources by names composed from the pose, attachment and value names.
 */
package org.nortavo.livewallpapergunsfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

public class AttachmentsCategory extends PreferenceCategory {

	private Weapon weapon;
	private String poseName;

	protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
		super.onAttachedToHierarchy(preferenceManager);
		
		// Without both a weapon and a pose name nothing is added, so setWeapon and setPoseName
		// must run before the category is attached.
		if ((weapon != null) && (poseName != null)) {
			WeaponPose pose = weapon.getPose(poseName);
			if (pose != null) {
				for (WeaponAttachment att : pose.getAttachments()) {
					if (att.getTextureVariations().size() == 0) {
						CheckBoxPreference checkbox;

						checkbox = new CheckBoxPreference(getContext());
						checkbox.setIcon(R.drawable.ic_decos);
						// The key joins the pose and attachment names with no separator: pose "p"
						// and attachment "a" give key "attachment_pa", while the title comes from
						// resource "attachment_p_a".
						checkbox.setKey("attachment_" + pose.getName() + att.getName());
						checkbox.setTitle(getLocalizedStringByName("attachment_", pose.getName() + "_" + att.getName()));
						checkbox.setDefaultValue(true);
						
						addPreference(checkbox);
					} else {
						ListPreference lp = new ListPreference(getContext());
						lp.setIcon(R.drawable.ic_decos);
						lp.setTitle(getLocalizedStringByName("attachment_", pose.getName() + "_" + att.getName()));
						lp.setKey("attachment_" + pose.getName() + att.getName());
						String[] values = att.getTextureVariations().toArray(new String[] {});
						lp.setEntries(getLocalizedWeaponNames(values, "attachment_", pose.getName() + "_" + att.getName()));
						lp.setEntryValues(values);
						// An empty default means no variation is chosen yet; the summary lookup
						// then asks for a resource name ending in a bare "_".
						lp.setDefaultValue("");
						addPreference(lp);
						// The summary is set right after the list is added, reading the stored
						// choice from the private preferences file named
						// "org.nortavo.livewallpapergunsfree".
						updatePreferenceSummary(getContext().getSharedPreferences("org.nortavo.livewallpapergunsfree", Context.MODE_PRIVATE), lp.getKey(), "attachment_", pose.getName() + "_" + att.getName());
					}
				}
			}
		}

	}

	private void updatePreferenceSummary(SharedPreferences sharedPreferences, String key, String baseGroup, String baseTitle) {
		Preference preference = findPreference(key);

		if (preference != null) {
			// For a stored value "v" under pose "p" and attachment "a", the summary comes from
			// resource "attachment_p_a_v"; a missing resource yields a null summary.
			preference.setSummary(getLocalizedStringByName(baseGroup, baseTitle + "_" + sharedPreferences.getString(key, "")));
		}
	}

	private String getLocalizedStringByName(String baseGroup, String var) {
		// Resolves a string resource by name at run time; getIdentifier returns 0 when no such
		// resource exists, which gives null here.
		int resID = getContext().getResources().getIdentifier(baseGroup + var, "string", getContext().getPackageName());
		if (resID != 0) {
			return getContext().getResources().getString(resID);
		} else {
			return null;
		}
	}

	private String[] getLocalizedWeaponNames(String[] values, String baseGroupName, String baseTitle) {
		String[] names = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			// Entries stay aligned by index with the values used as entry values, and a value with
			// no matching resource leaves a null entry.
			names[i] = getLocalizedStringByName(baseGroupName, baseTitle + "_" + values[i]);
		}
		return names;
	}

	public AttachmentsCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AttachmentsCategory(Context context) {
		super(context);
	}
	
	public Weapon getWeapon() {
		return weapon;
	}

	public void setWeapon(Weapon weapon) {
		this.weapon = weapon;
	}

	public String getPoseName() {
		return poseName;
	}

	public void setPoseName(String poseName) {
		this.poseName = poseName;
	}

}
