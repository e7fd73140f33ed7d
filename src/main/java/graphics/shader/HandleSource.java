package graphics.shader;

import render.AttributeHandles;

/**
 * Attribute handles plus one extra shader-specific handle.
 */
public interface HandleSource extends AttributeHandles {
  /**
   * @return The extra shader handle this shader exposes besides position, matrix and texture coordinates.
   */
  int getTextureSlot();
}
