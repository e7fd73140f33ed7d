/*
 * Builds a lightmapped shader that reads the lightmap as packed channels: red supplies a single
 * brightness for the diffuse texture and blue supplies the output alpha. The vertex stage tiles
 * the first texture-coordinate set by diffuseScale and passes the second set to the lightmap.
 * fillUniformsAttributes records the locations, which are exposed through IDiffuseScaledLMShader
 * and getAmbient.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class LMTableShader extends BaseShader implements IDiffuseScaledLMShader {

    @Override
    protected void fillCode() {
        // diffuseScale tiles only the diffuse lookup; rm_TexCoord1 reaches the lightmap unscaled,
        // so the two sets can differ in density.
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

        // Alpha is overwritten after the multiply, so neither the diffuse texel's alpha nor the
        // ambient alpha reaches the output. For a lightmap texel with red 0.8 and blue 0.5, a
        // diffuse texel (1, 0.5, 0.2) and white ambient, the result is (0.8, 0.4, 0.16) with alpha
        // 0.5. The lightmap's green channel is never read.
        fragmentShaderCode =
                "precision mediump float;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "varying vec2 vTextureCoordLM;\n" +
                        "uniform sampler2D sTexture;\n" +
                        "uniform sampler2D sLM;\n" +
                        "uniform vec4 ambient;\r\n"+
                        "\nvoid main() {\n" +
                        "  vec4 lmColor = texture2D(sLM, vTextureCoordLM);\n" +
                        "  gl_FragColor = texture2D(sTexture, vTextureCoord) * lmColor.r * ambient;\n" +
                        "  gl_FragColor.a = lmColor.b;\n" +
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
