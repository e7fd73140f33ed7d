/*
 * Groups a named weapon's poses with a list of texture variation names and an optional combined
 * shadow bitmap. The poses are kept in a map keyed by each pose's name.
 */
package org.nortavo.livewallpapergunsfree;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Weapon {

	private String name;
	private Bitmap combinedShadow;	
	private List<String> textureVariations;
	private Map<String, WeaponPose> mapPoses;

	public Weapon(String name)
	{
		this.name = name;
		mapPoses = new HashMap<String, WeaponPose>();
		setTextureVariations(new ArrayList<String>());
	}
	
	public void addPose(WeaponPose pose)
	{
		// A pose whose name is already present replaces the earlier one; renaming a pose
		// afterwards does not move its map key.
		mapPoses.put(pose.getName(), pose);
	}
	
	public void addTextureVariation(String variation)
	{
		textureVariations.add(variation);
	}

	public Map<String, WeaponPose> getPoses()
	{
		return mapPoses;
	}
	public String getName()
	{
		return name;
	}
	public Bitmap getCombinedShadow()
	{
		return combinedShadow;
	}
	public void setCombinedShadow(Bitmap combinedShadow)
	{
		this.combinedShadow = combinedShadow;
	}
	public WeaponPose getPose(String pose)
	{
		// Returns null when no pose of that name was added.
		return mapPoses.get(pose);
	}
	public List<String> getTextureVariations()
	{
		return textureVariations;
	}

	public void setTextureVariations(List<String> textureVariations)
	{
		this.textureVariations = textureVariations;
	}
	
	
}
