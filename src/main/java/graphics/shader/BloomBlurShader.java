package graphics.shader;

import androidx.emoji2.text.g_2;

/**
 * Three-tap box blur along one axis, scaled by bloomFactor.
 */
public final class BloomBlurShader extends g_2 {

  public int matrixHandle;
  public int texCoordHandle;
  public int positionHandle;
  public int scaleHandle;
  public int textureHandle;

  public int offsetXHandle;
  public int offsetYHandle;

  @Override
  public final void f() {
    // TexelOffsetX and TexelOffsetY pick the blur axis; setting one to a texel width and the other
    // to zero samples the pixel and its two neighbours along that axis.
    b = 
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
    // Each tap is weighted 0.333333 so the sum stays close to the input brightness before
    // bloomFactor scales it.
    c = 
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
  public final void g() {
    this.matrixHandle = i("uMVPMatrix");
    this.texCoordHandle = h("a_texCoord");
    this.positionHandle = h("a_position");
    this.scaleHandle = i("bloomFactor");
    this.textureHandle = i("sTexture");
    this.offsetXHandle = i("TexelOffsetX");
    this.offsetYHandle = i("TexelOffsetY");
  }
}
