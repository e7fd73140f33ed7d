/*
 * Describes a floor by model and texture names plus a diffuse scale factor. All three are set once
 * in the constructor and read through getters, and with no setters the values never change after
 * construction.
 */
package org.nortavo.livewallpapergunsfree;

public class FloorType {
	private String modelName;
	private String textureName;
	private float diffuseScale;
	
	public FloorType(String model, String texture, float diffuseScale) {
		this.modelName = model;
		this.textureName = texture;
		this.diffuseScale = diffuseScale;
	}
	/**
	 * @return the modelName
	 */
	public String getModelName() {
		return modelName;
	}
	/**
	 * @return the textureName
	 */
	public String getTextureName() {
		return textureName;
	}
	/**
	 * @return the diffuseScale
	 */
	public float getDiffuseScale() {
		return diffuseScale;
	}
	
}
