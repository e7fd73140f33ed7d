package app.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A part that can be switched on and off on a pose, optionally in one of several variants.
 */
public class Attachment extends DecoItem {
    /** Loose parts with their own shadow mesh; the others are drawn into the pose's shadow. */
    public boolean separateShadow;
    /** Uses the pose's shadow texture instead of its own. */
    public boolean sharesShadow;
    /** The layer whose textures this attachment's layers reuse, or null. */
    public SkinLayer sharedPart;
    /** "none" and "" come first once a variant is added; the real variants follow. */
    public List<String> variants = new ArrayList<>();
    public String variant;

    public Attachment(String name) {
        super(name);
    }

    /**
     * The flag passed in is stored as separateShadow.
     */
    public final void setPermanent(boolean separateShadow) {
        this.separateShadow = separateShadow;
    }

    public final void markAsDeco() {
        this.sharesShadow = true;
    }

    public final void setParentLayer(SkinLayer layer) {
        this.sharedPart = layer;
    }

    /**
     * The first variant added also puts "none" and "" at indices 0 and 1, so real variants start
     * at 2. Example: adding "a" then "b" gives [none, "", a, b].
     */
    public final void addVariant(String value) {
        if (variants.size() == 0) {
            variants.add("none");
            variants.add("");
        }
        variants.add(value);
        // Always resets variant to the first real one, whatever was added last.
        variant = variants.get(2);
    }
}
