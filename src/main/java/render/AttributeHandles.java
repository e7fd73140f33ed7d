package render;

/**
 * Locations of the vertex position, the transform matrix and the texture coordinates.
 */
public interface AttributeHandles {
  /**
   * Locations are plain GL ints, like ShaderProgram's lookups return.
   */
  int getPositionHandle();

  int getMatrixHandle();

  int getTexCoordHandle();
}
