package app.settings;

import com.google.android.gms.internal.ads.ShadowMesh;

import java.util.ArrayList;
import java.util.List;

/**
 * One pose of a weapon or one decoration: its skin layers, its attachments and its shadow.
 */
public class DecoItem {
    public final String name;
    /**
     * Starts false.
     */
    public boolean enabled;
    public List<SkinLayer> parts = new ArrayList<>();
    public List<Attachment> attachments = new ArrayList<>();
    /** The shadow texture file, in the category's texture folder. */
    public String shadowTextureName;
    /** The shadow is one compressed texture file instead of a combined bitmap. */
    public boolean compressedShadow;
    /** GL id of the loaded shadow texture. */
    public int shadowTexture;
    /**
     * Starts null.
     */
    public ShadowMesh shadowMesh;
    /** Camera kind, unboxed as ordinal + 1: 1 is Rifle, 2 is Minigun. */
    public int curveSet = 1;

    public DecoItem(String name) {
        this.name = name;
    }

    public final void addLayer(SkinLayer layer) {
        parts.add(layer);
    }

    /**
     * Returns the live list, so changes made through it change this item.
     */
    public final List<SkinLayer> getLayers() {
        return parts;
    }

    public final void addAttachment(Attachment attachment) {
        attachments.add(attachment);
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Stores the given list itself, so later adds also reach the caller's list.
     */
    public final void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public final void setShadow(String file) {
        this.shadowTextureName = file;
    }

    /**
     * Only sets compressedShadow; the shadow file is set by setShadow.
     */
    public final void setFlag(boolean compressed) {
        this.compressedShadow = compressed;
    }
}
