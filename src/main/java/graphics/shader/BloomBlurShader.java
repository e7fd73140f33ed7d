/*
 * Builds a three-tap blur: the vertex stage makes the texture coordinate minus and plus one texel
 * offset, and the fragment stage averages the three samples and scales the sum by bloomFactor.
 * fillSources() supplies the GLSL text, and findLocations() stores the location of each declared
 * uniform and attribute in a public field for callers to bind.
 */
package graphics.shader;

import androidx.emoji2.text.ShaderProgram;

public final class BloomBlurShader extends ShaderProgram {

  public int matrixHandle;
  public int texCoordHandle;
  public int positionHandle;
  public int scaleHandle;
  public int textureHandle;

  public int offsetXHandle;
  public int offsetYHandle;

  @Override
  public final void fillSources() {
    // TexelOffsetX and TexelOffsetY form one offset vector, so setting only X blurs horizontally
    // and only Y vertically; e.g. an X offset of 1/256 samples one texel left of, at and right of
    // each coordinate.
    vertexSource = 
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
    // Each tap is weighted 0.333333, so the three weights sum to about 1 before bloomFactor scales
    // them; only the xyz components of gl_FragColor are assigned.
    fragmentSource = 
       "precision highp float;\n" + 
       "varying vec2 TexCoord2;\n" + 
       "varying vec2 TexCoord1;\n" + 
       "varying vec2 TexCoord0;\n" + 
       "uniform float bloomFactor;\n" + 
       "uniform sampler2D sTexture;\n" + 
       "void main ()\n" + 
       "{\n" + 
       "  gl_FragColor.xyz = (((texture2D (sTexture, TexCoord2).xyz * 0.333333) + ((texture2D (sTexture, TexCoord1).xyz * 0.333333) + (texture2D (sTexture, TexCoord0).xyz * 0.333333))) * bloomFactor);\n" + 
       "} \n";
  }

  @Override
  public final void findLocations() {
    this.matrixHandle = uniformLocation("uMVPMatrix");
    this.texCoordHandle = attributeLocation("a_texCoord");
    this.positionHandle = attributeLocation("a_position");
    this.scaleHandle = uniformLocation("bloomFactor");
    this.textureHandle = uniformLocation("sTexture");
    this.offsetXHandle = uniformLocation("TexelOffsetX");
    this.offsetYHandle = uniformLocation("TexelOffsetY");
  }
}
