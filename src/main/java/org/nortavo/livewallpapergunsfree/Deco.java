/*
 * Pairs a model name with a texture name; both are fixed in the constructor and only exposed
 * through getters.
 */
package org.nortavo.livewallpapergunsfree;

public class Deco {
	private String modelName;
	private String textureName;
	
	public Deco(String modelName, String textureName) {
		this.modelName = modelName;
		this.textureName = textureName;
	}

	public String getModelName() {
		return modelName;
	}

	public String getTextureName() {
		return textureName;
	}
}
