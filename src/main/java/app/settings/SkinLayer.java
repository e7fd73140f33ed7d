package app.settings;

import gl.Model;

/**
 * One drawn piece: its model, its diffuse, normal and specular textures and its shader type
 * (unboxed as ordinal + 1: 2 is DiffuseNormalSpecular, 3 is Glass).
 */
public class SkinLayer {
    public final String modelName;
    public final String diffuseName;
    public final String normalName;
    public final String specularName;
    /**
     * Enums.ordinal turns this value back into an ordinal: 3 gives 2.
     */
    public final int shaderType;
    /**
     * Starts null; the constructor sets only the names.
     */
    public Model model;

    public SkinLayer(String modelName, String diffuseName, String normalName, String specularName, int shaderType) {
        this.modelName = modelName;
        this.diffuseName = diffuseName;
        this.normalName = normalName;
        this.specularName = specularName;
        this.shaderType = shaderType;
    }
}
