/*
 * Builds an unlit textured program. Vertices are projected by view_proj_matrix, each fragment
 * takes its colour straight from sTexture, and the looked-up locations are exposed through
 * getters.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class DiffuseShader extends BaseShader implements IDiffuseShader
{
	private int view_proj_matrix;
	private int rm_Vertex;
	private int rm_TexCoord0;
	private int sTexture;

	@Override
	protected void fillCode()
	{
		vertexShaderCode = 
				"uniform mat4 view_proj_matrix;\n" +
				"attribute vec4 rm_Vertex;\n" +
				"attribute vec2 rm_TexCoord0;\n" +
                "varying vec2 vTextureCoord;\n" +
                "\n" +
                "void main() {\n" +
				"  gl_Position = view_proj_matrix * rm_Vertex;\n" +
				"  vTextureCoord = rm_TexCoord0;\n" +
                "}";

		fragmentShaderCode =
				"precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform sampler2D sTexture;\n" +
                "\n" +
                "void main() {\n" +
                "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                "}";

	}

	@Override
	protected void fillUniformsAttributes()
	{
		// Lookups go through BaseShader's getUniform and getAttrib and must run after the program
		// is linked, since GL reports locations only for linked programs.
		view_proj_matrix = getUniform("view_proj_matrix");
		rm_Vertex = getAttrib("rm_Vertex");
		rm_TexCoord0 = getAttrib("rm_TexCoord0");
		sTexture = getUniform("sTexture");
	}

	public int getView_proj_matrix() {
		return view_proj_matrix;
	}

	public int getRm_Vertex() {
		return rm_Vertex;
	}

	public int getRm_TexCoord0() {
		return rm_TexCoord0;
	}

	public int getSTexture() {
		return sTexture;
	}
}
