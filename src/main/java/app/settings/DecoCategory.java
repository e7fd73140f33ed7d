package app.settings;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A weapon family or a decoration slot: its items by name, in insertion order, and its skins.
 */
public class DecoCategory {
    public final String name;
    /**
     * Keeps insertion order for iteration; adding a name that already exists replaces the item but
     * keeps its first position.
     */
    public final LinkedHashMap<String, DecoItem> items = new LinkedHashMap<>();
    public final List<String> textures = new ArrayList<>();
    /** The combined shadow of the current item, kept until the renderer reloads. */
    public Bitmap shadowBitmap;

    public DecoCategory(String name) {
        this.name = name;
    }

    public final void addItem(DecoItem item) {
        items.put(item.name, item);
    }

    /**
     * Answers null for a name that was never added.
     */
    public final DecoItem getItem(String name) {
        return items.get(name);
    }

    /**
     * Skins keep their order, and duplicates are kept.
     */
    public final void addSkin(String skin) {
        textures.add(skin);
    }
}
