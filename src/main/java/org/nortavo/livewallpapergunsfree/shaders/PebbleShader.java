/*
 * Builds a lightmapped GLSL program with a highlight from reflected light. The vertex stage passes
 * the raw texture coordinates and a copy multiplied by diffuseScale, the vertex normal, a
 * direction from the vertex toward the camera, and a light direction. The fragment stage
 * multiplies a lightmap by a tiled texture and adds the highlight. fillCode stores the two source
 * strings, and fillUniformsAttributes looks each uniform and attribute up by its GLSL name into
 * the int fields that the getters return. Renaming a variable in either string means renaming its
 * lookup string too.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class PebbleShader extends BaseShader implements IDiffuseShader
{	
	/**
	 * Uniform locations read only by the vertex stage; lightDir is a vec4 in GLSL, so four
	 * components are uploaded to it.
	 */
	private int view_proj_matrix;
	private int matViewInverse;
	private int projInverseMatrix;
	private int lightDir;
	private int diffuseScale;

	/**
	 * Attribute locations; rm_Normal reaches the reflection formula without being normalized, and
	 * that formula assumes unit-length normals.
	 */
	private int rm_Vertex;
	private int rm_TexCoord0;
	private int rm_Normal;
	/**
	 * Sampler uniforms take a texture unit index: sLM is read at the raw coordinates and sTexture
	 * at the diffuseScale-multiplied ones.
	 */
	private int sLM;
	private int sTexture;
	private int specularColor;
	private int specularPower;
  
	@Override
	protected void fillCode()
	{
	  // matViewInverse applied to the origin gives the camera position, and subtracting the vertex
	  // from it gives the direction toward the eye. With diffuseScale 4, a coordinate of 0.5
	  // becomes 2.0, so with repeat wrapping sTexture tiles four times over the range the lightmap
	  // covers once. The light direction goes through projInverseMatrix before it is normalized.
	  vertexShaderCode
            = "uniform mat4 view_proj_matrix;\r\n"
            + "uniform mat4 matViewInverse;\r\n"
            + "\r\n"
            + "uniform mat4 projInverseMatrix;\r\n"
            + "uniform vec4 lightDir;\r\n"
            + "\r\n"
            + "uniform float diffuseScale;\r\n"
            + "\r\n"
            + "attribute vec4 rm_Vertex;\r\n"
            + "attribute vec2 rm_TexCoord0;\r\n"
            + "attribute vec3 rm_Normal;\r\n"
            + "\r\n"
            + "varying vec2 Tex;\r\n"
            + "varying vec2 Tex1;\r\n"
            + "varying vec3 Normal;\r\n"
            + "varying vec3 View;\r\n"
            + "varying vec3 vDirVector;\r\n"
            + "\r\n"
            + "void main ()\r\n"
            + "{\r\n"
            + "   gl_Position = view_proj_matrix * rm_Vertex;\r\n"
            + "   \r\n"
            + "   View = vec3( normalize( (matViewInverse * vec4 (0.0, 0.0, 0.0, 1.0)) -  rm_Vertex ) );\r\n"
            + "   //View = -vec3(viewMatrix * rm_Vertex);\r\n"
            + "\r\n"
            + "   Tex = rm_TexCoord0;\r\n"
            + "   Tex1 = rm_TexCoord0 * diffuseScale;\r\n"
            + "   Normal   = rm_Normal;\r\n"
            + "   vDirVector = normalize((projInverseMatrix * lightDir).xyz);\r\n"
            + "}\r\n"
    ;

	  // vReflect mirrors the light direction about the normal as 2(N·L)N − L. Its cosine with
	  // View, clamped at zero, is raised to specularPower, so a cosine of 0.9 with power 16 gives
	  // about 0.185 of specularColor, added to the lightmap-times-texture colour.
	  fragmentShaderCode
            = "precision highp float;\r\n"
            + "\r\n"
            + "uniform sampler2D sLM;\r\n"
            + "uniform sampler2D sTexture;\r\n"
            + "uniform vec4 specularColor;\r\n"
            + "uniform float specularPower;\r\n"
            + "\r\n"
            + "varying vec2 Tex;\r\n"
            + "varying vec2 Tex1;\r\n"
            + "varying vec3 Normal;\r\n"
            + "varying vec3 View;\r\n"
            + "\r\n"
            + "varying vec3 vDirVector;\r\n"
            + "\r\n"
            + "void main()\r\n"
            + "{\r\n"
            + "   vec4 colDiffuse = texture2D(sLM, Tex) * texture2D(sTexture, Tex1);\r\n"
            + "\r\n"
            + "   vec3 vReflect = normalize( 2.0 * dot( Normal, vDirVector) * Normal - vDirVector );\r\n"
            + "   float dirSpecularWeight = pow( max( 0.0, dot(vReflect, View)), specularPower );\r\n"
            + "\r\n"
            + "   vec3 specularTotal = specularColor.xyz * dirSpecularWeight;\r\n"
            + "\r\n"
            + "   gl_FragColor.xyz = colDiffuse.xyz + specularTotal;\r\n"
            + "}\r\n"
    ;
	  
  }

  @Override
	protected void fillUniformsAttributes()
	{
    view_proj_matrix = getUniform("view_proj_matrix");
    matViewInverse = getUniform("matViewInverse");
    projInverseMatrix = getUniform("projInverseMatrix");
    lightDir = getUniform("lightDir");
    diffuseScale = getUniform("diffuseScale");

		rm_Vertex = getAttrib("rm_Vertex");
		rm_TexCoord0 = getAttrib("rm_TexCoord0");
		rm_Normal = getAttrib("rm_Normal");
		
		sLM = getUniform("sLM");
		sTexture = getUniform("sTexture");
		specularColor = getUniform("specularColor");
		specularPower = getUniform("specularPower");
	}

  @Override
  public int getView_proj_matrix()
  {
     return view_proj_matrix;
  }

  public int getMatViewInverse()
  {
     return matViewInverse;
  }

  public int getProjInverseMatrix()
  {
     return projInverseMatrix;
  }

  public int getLightDir()
  {
     return lightDir;
  }

  public int getDiffuseScale()
  {
     return diffuseScale;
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

  public int getRm_Normal()
  {
     return rm_Normal;
  }

  public int getsLM()
  {
     return sLM;
  }

  @Override
  public int getSTexture()
  {
     return sTexture;
  }

  public int getSpecularColor()
  {
     return specularColor;
  }

  public int getSpecularPower()
  {
     return specularPower;
  }
  
}
