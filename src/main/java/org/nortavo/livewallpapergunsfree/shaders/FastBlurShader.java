/*
 * Defines a GL shader pair that blurs a texture along one direction and scales the result. The
 * vertex stage offsets each texture coordinate by the TexelOffsetX/TexelOffsetY pair to make three
 * sample points, and the fragment stage averages those three taps and multiplies them by
 * bloomFactor. fillUniformsAttributes looks up the locations that the getters hand to the drawing
 * code. Until it has run against the program built from this source, every getter returns the Java
 * default of 0.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class FastBlurShader extends BaseShader {

    @Override
    protected void fillCode() {

        // TexCoord0 and TexCoord2 sit one offset before and after the vertex's own coordinate.
        // With TexelOffsetX = 1/512 and TexelOffsetY = 0, a vertex at u = 0.5 samples about 0.498,
        // 0.5 and 0.502, which is a horizontal pass; swapping the two offsets gives a vertical
        // pass.
        vertexShaderCode =
                "uniform highp mat4 uMVPMatrix;\n" +
                        "varying vec2 TexCoord2; \n" +
                        "varying vec2 TexCoord1; \n" +
                        "varying vec2 TexCoord0; \n" +
                        "uniform float TexelOffsetY; \n" +
                        "uniform float TexelOffsetX; \n" +
                        "attribute vec2 a_texCoord; \n" +
                        "attribute vec4 a_position; \n" +
                        "void main () \n" +
                        "{ \n" +
                        "  gl_Position = uMVPMatrix * a_position; \n" +
                        "  vec2 tmpvar_1; \n" +
                        "  tmpvar_1.x = TexelOffsetX; \n" +
                        "  tmpvar_1.y = TexelOffsetY; \n" +
                        "  TexCoord0 = (a_texCoord - tmpvar_1); \n" +
                        "  TexCoord1 = a_texCoord; \n" +
                        "  TexCoord2 = (a_texCoord + tmpvar_1); \n" +
                        "} \n";

        // Each tap is weighted by one third, so samples of 0.3, 0.6 and 0.9 average to 0.6, and a
        // bloomFactor of 1.5 lifts that to 0.9.
        fragmentShaderCode =
                "precision highp float;\n" +
                        "varying vec2 TexCoord2;\n" +
                        "varying vec2 TexCoord1;\n" +
                        "varying vec2 TexCoord0;\n" +
                        "uniform float bloomFactor;\n" +
                        "uniform sampler2D sTexture;\n" +
                        "void main ()\n" +
                        "{\n" +
                        "  gl_FragColor.xyz = (((texture2D (sTexture, TexCoord2).xyz * 0.333333) + " +
                        "((texture2D (sTexture, TexCoord1).xyz * 0.333333) + (texture2D (sTexture, TexCoord0).xyz * 0.333333))) * bloomFactor);\n" +
                        "} \n";
    }

    @Override
    protected void fillUniformsAttributes()
    {
        uMVPMatrix = getUniform("uMVPMatrix");
        a_texCoord = getAttrib("a_texCoord");
        a_position = getAttrib("a_position");
        bloomFactor = getUniform("bloomFactor");
        sTexture = getUniform("sTexture");
        TexelOffsetX = getUniform("TexelOffsetX");
        TexelOffsetY = getUniform("TexelOffsetY");

    }

    private int uMVPMatrix;

    private int a_texCoord;

    private int a_position;

    private int bloomFactor;

    private int sTexture;

    private int TexelOffsetX;

    private int TexelOffsetY;

    public int getuMVPMatrix() {

        return uMVPMatrix;
    }

    public int getA_texCoord() {
        return a_texCoord;
    }

    public int getA_position() {
        return a_position;
    }

    public int getBloomFactor() {
        return bloomFactor;
    }

    public int getsTexture() {
        return sTexture;
    }

    public int getTexelOffsetY(){
        return TexelOffsetY;
    }

    public int getTexelOffsetX(){
        return TexelOffsetX;
    }

}
