/*
 * Describes one renderable piece of a weapon pose by its model name, its diffuse, normal and
 * specular texture names, and its shader type. The loaded FullModel is attached separately.
 */
package org.nortavo.livewallpapergunsfree;

import org.nortavo.livewallpapertulips.common.FullModel;

public class WeaponPart {
	private String modelName;
	/**
	 * Stays null until setModel is called; the constructor stores only the model name.
	 */
	private FullModel model;
	private String diffuseTexture;
	private String normalTexture;
	private String specularTexture;
	private ShaderType shaderType;
	
	/**
	 * The first parameter is the model's name, stored in modelName, not a FullModel.
	 */
	public WeaponPart(String model, String diffuse, String normal, String specular, ShaderType shaderType)
	{
		this.modelName = model;
		this.diffuseTexture = diffuse;
		this.normalTexture = normal;
		this.specularTexture = specular;
		this.shaderType = shaderType;
	}
	public FullModel getModel() {
		return model;
	}
	public void setModel(FullModel model) {
		this.model = model;
	}
	public String getDiffuseTexture() {
		return diffuseTexture;
	}
	public void setDiffuseTexture(String diffuseTexture) {
		this.diffuseTexture = diffuseTexture;
	}
	public String getNormalTexture() {
		return normalTexture;
	}
	public void setNormalTexture(String normalTexture) {
		this.normalTexture = normalTexture;
	}
	public String getSpecularTexture() {
		return specularTexture;
	}
	public void setSpecularTexture(String specularTexture) {
		this.specularTexture = specularTexture;
	}
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public ShaderType getShaderType() {
		return shaderType;
	}
	public void setShaderType(ShaderType shaderType) {
		this.shaderType = shaderType;
	}	
	
	
}
