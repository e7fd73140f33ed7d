/*
 * An attachment is a pose that also carries visibility and external flags, both false at first,
 * and a texture variation list with a current selection.
 */
package org.nortavo.livewallpapergunsfree;

import java.util.ArrayList;
import java.util.List;

public class WeaponAttachment extends WeaponPose {
	private boolean visible = false;
	private boolean external = false;
	private List<String> textureVariations = new ArrayList<String>();
	private String currentTextureVariation;
	public WeaponAttachment(String name) {
		super(name);
	}
	
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public boolean isExternal() {
		return external;
	}
	public void setExternal(boolean external) {
		this.external = external;
	}

	public List<String> getTextureVariations() {
		return textureVariations;
	}

	public void setTextureVariations(List<String> textureVariations) {
		this.textureVariations = textureVariations;
	}
	
	public void addTextureVariation(String textureVariation)
	{
		// The first added variation is preceded by the entries "none" and an empty string, so real
		// variations start at index 2; a list given through setTextureVariations must be empty or
		// already hold those two entries.
		if (textureVariations.size() == 0)
		{
			textureVariations.add("none");
			textureVariations.add("");
		}
		textureVariations.add(textureVariation);
		// The selection resets to index 2, the first real variation, not the one just added:
		// adding "a" then "b" leaves "a" selected.
		setCurrentTextureVariation(textureVariations.get(2));
	}

	public String getCurrentTextureVariation() {
		return currentTextureVariation;
	}

	public void setCurrentTextureVariation(String currentTextureVariation) {
		this.currentTextureVariation = currentTextureVariation;
	}
	
	
}
