/*
 * Builds a lightmapped shader that multiplies a tiled diffuse texture by a lightmap and an ambient
 * colour. The vertex stage scales the first texture-coordinate set by diffuseScale and passes the
 * second set unchanged to the lightmap. fillUniformsAttributes records the locations. The getters
 * expose them through IDiffuseScaledLMShader, so drawing code can bind any implementing shader the
 * same way; getAmbient is available only on the concrete class.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class LMShader extends BaseShader  implements IDiffuseScaledLMShader {

    @Override
    protected void fillCode() {
        // Scaling applies only to the diffuse set. With diffuseScale 4, a coordinate of (0.5,
        // 0.25) becomes (2, 1), which repeats the texture when its wrap mode allows, while
        // rm_TexCoord1 reaches the lightmap unscaled.
        vertexShaderCode =
                "uniform mat4 view_proj_matrix;\n" +
                        "attribute vec4 rm_Vertex;\n" +
                        "attribute vec2 rm_TexCoord0;\n" +
                        "attribute vec2 rm_TexCoord1;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "varying vec2 vTextureCoordLM;\n" +
                        "uniform float diffuseScale;\n" +
                        "\n" +
                        "void main() {\n" +
                        "  gl_Position = view_proj_matrix * rm_Vertex;\n" +
                        "  vTextureCoord = rm_TexCoord0 * diffuseScale;\n" +
                        "  vTextureCoordLM = rm_TexCoord1;\n" +
                        "}";

        // All three factors multiply per channel, alpha included, so a white lightmap texel with
        // ambient (0.5, 0.5, 0.5, 1) halves the diffuse colour and keeps its alpha.
        fragmentShaderCode =
                "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "varying vec2 vTextureCoordLM;\n" +
                    "uniform sampler2D sTexture;\n" +
                    "uniform sampler2D sLM;\n" +
                    "uniform vec4 ambient;\r\n"+
                    "\nvoid main() {\n" +
                    "  gl_FragColor = texture2D(sTexture, vTextureCoord) * texture2D(sLM, vTextureCoordLM) * ambient;\n" +
                    "}";
    }

    @Override
    protected void fillUniformsAttributes() {
        view_proj_matrix = getUniform("view_proj_matrix");
        rm_Vertex = getAttrib("rm_Vertex");
        rm_TexCoord0 = getAttrib("rm_TexCoord0");
        rm_TexCoord1 = getAttrib("rm_TexCoord1");
        sTexture = getUniform("sTexture");
        sLM = getUniform("sLM");
        diffuseScale =getUniform("diffuseScale");
        ambient =getUniform("ambient");
    }

    private int view_proj_matrix;

    private int rm_Vertex;

    private int rm_TexCoord0;

    private int rm_TexCoord1;

    private int sTexture;

    private int sLM;

    private int diffuseScale;

    private int ambient;

    public int getAmbient(){
        return ambient;
    }

    @Override
    public int getView_proj_matrix()
    {
        return view_proj_matrix;
    }

    @Override
    public int getRm_Vertex()
    {
        return rm_Vertex;
    }

    @Override
    public int getRm_TexCoord0()
    {
        return rm_TexCoord0;
    }

    @Override
    public int getSTexture()
    {
        return sTexture;
    }

    @Override
    public int getSLM()
    {
        return sLM;
    }

    @Override
    public int getDiffuseScale()
    {
        return diffuseScale;
    }

    @Override
    public int getRm_TexCoord1()
    {
        return rm_TexCoord1;
    }
}
