/*
 * Holds one named arrangement of a weapon: its parts in insertion order, its attachments, and
 * shadow data as an AnimationContainer plus a texture name and GL texture id. It also keeps flags
 * for reusing the model's shadow texture or using a compressed one, an optional part whose
 * textures are reused, and the camera type. WeaponAttachment extends this class, so an attachment
 * can itself hold parts and attachments.
 */
package org.nortavo.livewallpapergunsfree;

import java.util.ArrayList;
import java.util.List;

import org.nortavo.livewallpapertulips.common.AnimationContainer;

public class WeaponPose {
	private String name;
	private List<WeaponPart> parts;
	private AnimationContainer shadow;
	private String shadowTexture;
	/**
	 * Holds 0 until setShadowTextureID is called.
	 */
	private int shadowTextureID;
	private List<WeaponAttachment> attachments;
	private boolean bReuseModelShadowTexture;
	private boolean bCompressedShadowTexture;
	private WeaponPart reuseTexturesPart;
	private PartType cameraType;
	
	public WeaponPose(String name)
	{
		this.name = name;
		parts = new ArrayList<WeaponPart>();
		attachments = new ArrayList<WeaponAttachment>();
		bReuseModelShadowTexture = false;
		bCompressedShadowTexture = false;
		// Stays null until setReuseTexturesPart is called, so callers of getReuseTexturesPart must
		// handle null.
		reuseTexturesPart = null;
		cameraType = PartType.Rifle;
	}
	
	public void addPart(WeaponPart part)
	{
		parts.add(part);
	}

	/**
	 * Returns the live list, so changes made by the caller alter this pose's parts.
	 */
	public List<WeaponPart> getParts() {
		return parts;
	}

	public void setParts(List<WeaponPart> parts) {
		this.parts = parts;
	}

	public AnimationContainer getShadow() {
		return shadow;
	}

	public void setShadow(AnimationContainer shadow) {
		this.shadow = shadow;
	}

	public String getShadowTexture() {
		return shadowTexture;
	}

	public void setShadowTexture(String shadowTexture) {
		this.shadowTexture = shadowTexture;
	}

	/**
	 * Also returns the live list rather than a snapshot.
	 */
	public List<WeaponAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<WeaponAttachment> attachments) {
		this.attachments = attachments;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getShadowTextureID() {
		return shadowTextureID;
	}

	public void setShadowTextureID(int shadowTextureID) {
		this.shadowTextureID = shadowTextureID;
	}
	
	public void addAttachment(WeaponAttachment attachment)
	{
		attachments.add(attachment);
	}

	public boolean getReuseModelShadowTexture() {
		return bReuseModelShadowTexture;
	}

	public void setReuseModelShadowTexture(boolean bReuseShadowTexture) {
		this.bReuseModelShadowTexture = bReuseShadowTexture;
	}

	public boolean isCompressedShadowTexture() {
		return bCompressedShadowTexture;
	}

	public void setCompressedShadowTexture(boolean bCompressedShadowTexture) {
		this.bCompressedShadowTexture = bCompressedShadowTexture;
	}

	public WeaponPart getReuseTexturesPart() {
		return reuseTexturesPart;
	}

	public void setReuseTexturesPart(WeaponPart reuseTextures) {
		this.reuseTexturesPart = reuseTextures;
	}

	public PartType getCameraType() {
		return cameraType;
	}

	public void setCameraType(PartType cameraType) {
		this.cameraType = cameraType;
	}
}
