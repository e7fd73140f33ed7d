package texture;

/**
 * Filters that a texture is loaded with.
 */
public final class TextureParams {
    /**
     * GL filter constants, set on the texture as they are.
     */
    public int minFilter;
    public int magFilter;
}
