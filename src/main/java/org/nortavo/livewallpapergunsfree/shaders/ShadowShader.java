/*
 * Keeps the inherited vertex stage and swaps in a fragment stage that outputs mix(white, ambient,
 * texture green): green 0 gives white, 1 gives ambient, 0.5 half of each.
 */
package org.nortavo.livewallpapergunsfree.shaders;

public class ShadowShader extends DiffuseShader
{
  
  private int ambient;

  @Override
  protected void fillCode()
  {
     // The replacement source reads vTextureCoord, so the inherited vertex stage must keep writing
     // that varying.
     super.fillCode();
     
     fragmentShaderCode
          = "precision mediump float;" +
		  	    "uniform sampler2D sTexture;\r\n" +
		  	    "uniform vec4 ambient;\r\n" +
		  	    "varying vec2 vTextureCoord;\r\n" +
          "\r\n" +
          "void main()\r\n" +
          "{\r\n" +
		  	    "   vec4 baseColor = texture2D(sTexture, vTextureCoord);\r\n" +
          "   gl_FragColor = vec4(mix(vec4(1.0), ambient, baseColor.g));\r\n" +
          "}";
  }

  @Override
  protected void fillUniformsAttributes()
  {
    super.fillUniformsAttributes();
    
    ambient = getUniform("ambient");
  }

  public int getAmbient()
  {
     return ambient;
  }
}
