/*
 * Colours geometry purely per vertex, with no textures or lighting. Each vertex carries a float
 * aAO that blends color0 toward color1. The blended colour is interpolated across the triangle and
 * written out unchanged.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class VertexVignetteShader extends BaseShader
{
	
	private int view_proj_matrix;
	private int rm_Vertex;
	private int rm_AO;
	private int color0;
	private int color1;
  
  @Override
	protected void fillCode()
	{
	  // An aAO of 0.25 gives 75% color0 and 25% color1; mix does not clamp, so values outside 0..1
	  // extrapolate past either colour.
	  vertexShaderCode
            = "uniform mat4 view_proj_matrix;\n" +
            "attribute vec4 rm_Vertex;\n" +
            "attribute highp float aAO;\n" +
            "\n" +
            "uniform vec4 color0;\n" +
            "uniform vec4 color1;\n" +
            "varying vec4 vAO;\n" +
            "void main() {\n" +
            "  gl_Position = view_proj_matrix * rm_Vertex;\n" +
            "  vAO = mix(color0, color1, aAO);\n" +
            "}"
    ;

	  fragmentShaderCode
            = "precision mediump float;\n" +
            "varying vec4 vAO;\n" +
            "\n" +
            "void main() {\n" +
            "  gl_FragColor = vAO;\n" +
            "}";
	  
  }

  @Override
	protected void fillUniformsAttributes()
	{
		view_proj_matrix = getUniform("view_proj_matrix");
		rm_Vertex = getAttrib("rm_Vertex");
		// The field is named rm_AO, but the lookup uses aAO, the name the vertex source declares;
		// the two strings must stay in step.
		rm_AO = getAttrib("aAO");
		color0 = getUniform("color0");
		color1 = getUniform("color1");
	}

  public int getView_proj_matrix()
  {
     return view_proj_matrix;
  }

  public int getRm_Vertex()
  {
     return rm_Vertex;
  }

  public int getRM_AO()
  {
    return rm_AO;
  }

  public int getColor0()
  {
     return color0;
  }

  public int getColor1()
  {
     return color1;
  }
  
}
