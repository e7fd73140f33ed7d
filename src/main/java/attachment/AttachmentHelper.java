package attachment;

import app.settings.Attachment;
import app.settings.SkinLayer;

/**
 * Gives an attachment its layer, its shadow kind and its shadow file in one call.
 */
public final class AttachmentHelper {
    /**
     * permanent is stored as separateShadow; the layer and the shadow file go through the DecoItem
     * setters.
     */
    public static void configure(Attachment attachment, SkinLayer layer, boolean permanent, String shadowFile) {
        attachment.addLayer(layer);
        attachment.setPermanent(permanent);
        attachment.setShadow(shadowFile);
    }
}
