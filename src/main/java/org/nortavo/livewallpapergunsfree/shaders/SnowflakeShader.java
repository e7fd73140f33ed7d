/*
 * Draws textured sprite quads cut from a strip of eight frames. The vertex stage scales the input
 * position, adds only the translation column of worldView and applies projection, so any rotation
 * in worldView is not applied to the quad. The fragment stage tints the chosen frame by color.
 * fillUniformsAttributes stores each location by its GLSL name for the getters.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class SnowflakeShader extends BaseShader
{
  
	private int projection;
	private int worldView;
	private int aTextureCoord;
	private int aPosition;
  private int spriteOffset;

	private int sTexture;
	private int scale;
	private int color;
  
  @Override
	protected void fillCode()
	{
    // The u coordinate is squeezed to one eighth of the texture and shifted by spriteOffset. With
    // spriteOffset 0.375, a u of 0..1 reads 0.375..0.5, the fourth frame. The added translation
    // has w 0, so aPosition.w passes through unchanged.
    vertexShaderCode
            = "uniform mat4 projection;\n"
            + "uniform mat4 worldView;\n"
            + "uniform float spriteOffset;\n"
            + "uniform float scale;\n"
            + "\n"
            + "attribute vec2 aTextureCoord;\n"
            + "attribute vec4 aPosition;\n"
            + "\n"
            + "varying vec2 vTextureCoord;\n"
            + "\n"
            + "void main() {\n"
            + "  // Just add the world position of the transform to input position\n"
            + "  // and then multiple by the projection.\n"
            + "  gl_Position = projection * (aPosition * scale + vec4(worldView[3].xyz, 0));\n"
            + "  vTextureCoord = vec2(aTextureCoord.x * 0.125 + spriteOffset, aTextureCoord.y);\n"
            + "}"
    ;
	  
    fragmentShaderCode
            = "precision mediump float;\n"
            + "uniform sampler2D sTexture;\n"
            + "uniform vec4 color;\n"
            + "varying vec2 vTextureCoord;\n"
            + "\n"
            + "void main(void)\n"
            + "{\n"
            + "  gl_FragColor = texture2D(sTexture, vTextureCoord) * color;\n"
            + "}"
    ;
	  
  }

  @Override
	protected void fillUniformsAttributes()
	{
		projection = getUniform("projection");
		worldView = getUniform("worldView");
		aTextureCoord = getAttrib("aTextureCoord");
    aPosition = getAttrib("aPosition");
    spriteOffset = getUniform("spriteOffset");
		sTexture = getUniform("sTexture");
		scale = getUniform("scale");
		color = getUniform("color");
	}

  public int getProjection()
  {
     return projection;
  }

  public int getWorldView()
  {
     return worldView;
  }

  public int getaTextureCoord()
  {
     return aTextureCoord;
  }

  public int getaPosition()
  {
     return aPosition;
  }

  public int getsTexture()
  {
     return sTexture;
  }

  public int getSpriteOffset()
  {
    return spriteOffset;
  }

  public int getScale()
  {
     return scale;
  }

  public int getColor()
  {
     return color;
  }
  
}
