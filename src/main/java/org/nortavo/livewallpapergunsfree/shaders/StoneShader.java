/*
 * Builds a lightmapped material with a per-vertex half vector. The vertex stage forms the light
 * and eye directions from lightPosition and vViewPosition minus the object-space vertex, and sums
 * them into vh. It also transforms the normal by matViewInverseTranspose and passes both the raw
 * and the diffuseScale-multiplied texture coordinates. The fragment stage multiplies the tiled
 * texture by the lightmap and adds the highlight. fillUniformsAttributes fills the int fields by
 * GLSL name and the getters expose them.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class StoneShader extends BaseShader implements IDiffuseShader
{
	
	private int rm_Vertex;
	private int rm_Normal;
	private int rm_TexCoord0;
	
	/**
	 * lightPosition is a vec3 uniform, while vViewPosition is a vec4 whose xyz alone is used; both
	 * are subtracted from rm_Vertex.xyz, so they must be given in the vertices' space.
	 */
	private int lightPosition;
	private int vViewPosition;
	private int matViewInverseTranspose;
	private int matViewProjection;
	private int diffuseScale;

	private int specPower;
	private int specColor;

	/**
	 * sTexture is sampled at tc1, which is the coordinates times diffuseScale, and sLM at the
	 * unchanged tc0.
	 */
	private int sTexture;
	private int sLM;
  
  @Override
	protected void fillCode()
	{
	  vertexShaderCode
            = "attribute vec4 rm_Vertex;\r\n"
            + "attribute vec4 rm_Normal;\r\n"
            + "attribute vec2 rm_TexCoord0;\r\n"
            + "\r\n"
            + "uniform vec3 lightPosition;\r\n"
            + "uniform vec4 vViewPosition;\r\n"
            + "uniform mat4 matViewInverseTranspose;\r\n"
            + "uniform mat4 matViewProjection;\r\n"
            + "uniform float diffuseScale;\r\n"
            + "\r\n"
            + "varying vec3 normal;\r\n"
            + "varying vec3 vh;\r\n"
            + "varying vec2 tc0;\r\n"
            + "varying vec2 tc1;\r\n"
            + "\r\n"
            + "void main(void)\r\n"
            + "{\r\n"
            + "   vec3 pos    = rm_Vertex.xyz;\r\n"
            + "   vec3 lightDir    = normalize( lightPosition - pos );\r\n"
            + "   vec3 eyeDir = normalize( vViewPosition.xyz - pos );\r\n"
            + "   vh          = normalize( lightDir + eyeDir );   \r\n"
            + "   //normal      = gl_NormalMatrix * gl_Normal.xyz;\r\n"
            + "   normal = vec3(matViewInverseTranspose * vec4(rm_Normal.xyz, 1.0));\r\n"
            + "\r\n"
            + "   gl_Position = matViewProjection * rm_Vertex;\r\n"
            + "   //tc0         = gl_MultiTexCoord0.xy;\r\n"
            + "   //tc1         = gl_MultiTexCoord0.xy * diffuseScale;\r\n"
            + "   tc0 = rm_TexCoord0;\r\n"
            + "   tc1 = rm_TexCoord0 * diffuseScale;\r\n"
            + "}"
    ;
	  
	  // normal and vh are renormalized because interpolation shortens them. The highlight is
	  // pow(max(n·h, 0), specPower) times specColor, so n·h of 0.95 with specPower 32 gives about
	  // 0.19. The alpha of specColor is added to the diffuse alpha as well.
	  fragmentShaderCode
            = "precision highp float;\r\n"
            + "\r\n"
            + "uniform float     specPower;\r\n"
            + "uniform vec4      specColor;\r\n"
            + "uniform sampler2D sTexture;\r\n"
            + "uniform sampler2D sLM;\r\n"
            + "\r\n"
            + "varying vec3 normal;\r\n"
            + "varying vec3 vh;\r\n"
            + "varying vec2 tc0;\r\n"
            + "varying vec2 tc1;\r\n"
            + "\r\n"
            + "void main(void)\r\n"
            + "{\r\n"
            + "   vec3 n = normalize( normal );\r\n"
            + "   vec4 lightMap = texture2D(sLM, tc0);\r\n"
            + "   vec4 diffuse = texture2D(sTexture, tc1) * lightMap;\r\n"
            + "   vec4 specular = pow( max( dot( n, normalize( vh ) ), 0.0 ), specPower ) * specColor;\r\n"
            + "\r\n"
            + "   gl_FragColor = diffuse + specular;\r\n"
            + "}"
    ;	  
	  
  }

  @Override
	protected void fillUniformsAttributes()
	{
		rm_Vertex = getAttrib("rm_Vertex");
		rm_Normal = getAttrib("rm_Normal");
		rm_TexCoord0 = getAttrib("rm_TexCoord0");
		
		lightPosition = getUniform("lightPosition");
		vViewPosition = getUniform("vViewPosition");
		matViewInverseTranspose = getUniform("matViewInverseTranspose");
		matViewProjection = getUniform("matViewProjection");
		diffuseScale = getUniform("diffuseScale");

		specPower = getUniform("specPower");
		specColor = getUniform("specColor");
		sTexture = getUniform("sTexture");
		sLM = getUniform("sLM");
	}

  @Override
  public int getRm_Vertex()
  {
     return rm_Vertex;
  }

  public int getRm_Normal()
  {
     return rm_Normal;
  }

  @Override
  public int getRm_TexCoord0()
  {
     return rm_TexCoord0;
  }

  public int getLightPosition()
  {
     return lightPosition;
  }

  public int getvViewPosition()
  {
     return vViewPosition;
  }

  public int getMatViewInverseTranspose()
  {
     return matViewInverseTranspose;
  }

  /**
   * Answers the shared view-projection accessor with the matViewProjection location, so generic
   * drawing code uploads its view-projection matrix into that uniform.
   */
  @Override
  public int getView_proj_matrix()
  {
     return matViewProjection;
  }

  public int getDiffuseScale()
  {
     return diffuseScale;
  }

  public int getSpecPower()
  {
     return specPower;
  }

  public int getSpecColor()
  {
     return specColor;
  }

  @Override
  public int getSTexture()
  {
     return sTexture;
  }

  public int getsLM()
  {
     return sLM;
  }
}
