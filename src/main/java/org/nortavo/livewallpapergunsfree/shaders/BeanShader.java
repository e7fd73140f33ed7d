/*
 * Builds a GLSL program that shades a bean-like surface. The vertex stage projects each vertex,
 * moves its normal and position into eye space, and shifts the horizontal texture coordinate by
 * stain_offset. The fragment stage blends two colours by the texture's red channel, scales them by
 * a camera-facing light term and adds a sharp white highlight. fillUniformsAttributes then looks
 * up every location into the public fields and throws on the first one the linked program does not
 * expose.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import android.opengl.GLES20;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class BeanShader extends BaseShader {
	public int view_proj_matrix;
	public int view_matrix;
	public int rm_Vertex;
	public int rm_Normal;
	// Texture coordinate handle
	public int aTextureCoord;
	public int sTexture;
	public int bean_color;
	public int stain_color;

	/**
	 * Location of a float added to the texture u coordinate, so changing it slides the stain
	 * pattern sideways across the model.
	 */
	public int stain_offset;

	@Override
	protected void fillCode() {
		// Normals are transformed with w = 0 so the view matrix's translation does not affect
		// them; the eye-space position feeds the highlight.
		vertexShaderCode =

		"uniform mat4 view_proj_matrix;\n" + "uniform mat4 view_matrix;\n\n" +

		"attribute vec4 rm_Vertex;\n" + "attribute vec3 rm_Normal;\n" + "attribute vec2 aTextureCoord;\n\n" +

		"varying vec2 vTextureCoord;\n" + "varying vec3 vNormal;\n" + "varying vec3 vPositionES;\n\n" +

		"uniform float stain_offset;\n\n" +

		"void main(void)\n" + "{\n" +

		"  gl_Position = view_proj_matrix * rm_Vertex;\n" +

		"  // Eye-soace lighting\n" +
		"  vNormal = normalize(vec3(view_matrix * vec4(rm_Normal, 0.0)));\n\n" +

		"  // Transform position and normal to eye space\n" +
		"  vPositionES  = vec3(view_matrix * rm_Vertex);\n\n" +

		"  vTextureCoord = vec2(aTextureCoord.x + stain_offset, aTextureCoord.y);\n" + "}";

		// A red channel of 0 gives stain_color and 1 gives bean_color. diffuse = 0.5 * (2 + n.z)
		// is 1.5 facing the camera, 1.0 edge-on and 0.5 facing away, so no fragment goes dark. The
		// highlight raises the clamped cosine between the normal and the direction to the eye to
		// the 65th power, so a cosine of 0.99 gives about 0.52.
		fragmentShaderCode =

		"precision highp float;\n" + "varying vec3 vNormal;\n" + "varying vec2 vTextureCoord;\n" + "varying vec3 vPositionES;\n" +

		"uniform vec4 bean_color;\n" + "uniform vec4 stain_color;\n" +

		"uniform sampler2D sTexture;\n" +

		"void main(void)\n" + "{\n" +

		"  float stains = texture2D(sTexture, vTextureCoord).r;\n" + "  vec4 color = mix(stain_color, bean_color, stains);\n" +

		"  float diffuse = 0.5 * (2.0 + normalize(vNormal).z);\n" +

		"  float NdotH = pow(clamp(dot(normalize(vNormal), normalize(-vPositionES)), 0.0, 1.0),65.0);\n" +

		"  gl_FragColor = vec4(NdotH) + color * diffuse;" + "}";

	}

	@Override
	protected void fillUniformsAttributes()
	{
		// glGetUniformLocation returns -1 for a name the linked program does not use, and GLSL
		// compilers drop unused uniforms. Removing a uniform from the shader math therefore makes
		// this throw.
		view_proj_matrix = GLES20.glGetUniformLocation(programID, "view_proj_matrix");
		checkGlError("glGetAttribLocation view_proj_matrix");
		if (view_proj_matrix == -1)
		{
			throw new RuntimeException("Could not get attrib location for view_proj_matrix");
		}
		view_matrix = GLES20.glGetUniformLocation(programID, "view_matrix");
		checkGlError("glGetAttribLocation view_matrix");
		if (view_matrix == -1)
		{
			throw new RuntimeException("Could not get attrib location for view_matrix");
		}
		rm_Vertex = GLES20.glGetAttribLocation(programID, "rm_Vertex");
		checkGlError("glGetAttribLocation rm_Vertex");
		if (rm_Vertex == -1)
		{
			throw new RuntimeException("Could not get attrib location for rm_Vertex");
		}
		rm_Normal = GLES20.glGetAttribLocation(programID, "rm_Normal");
		checkGlError("glGetAttribLocation rm_Normal");
		if (rm_Normal == -1)
		{
			throw new RuntimeException("Could not get attrib location for rm_Normal");
		}
		aTextureCoord = GLES20.glGetAttribLocation(programID, "aTextureCoord");
		checkGlError("glGetAttribLocation aTextureCoord");
		if (aTextureCoord == -1)
		{
			throw new RuntimeException("Could not get attrib location for aTextureCoord");
		}
		sTexture = GLES20.glGetUniformLocation(programID, "sTexture");
		checkGlError("glGetAttribLocation sTexture");
		if (sTexture == -1)
		{
			throw new RuntimeException("Could not get uniform location for sTexture");
		}
		bean_color = GLES20.glGetUniformLocation(programID, "bean_color");
		checkGlError("glGetAttribLocation bean_color");
		if (bean_color == -1)
		{
			throw new RuntimeException("Could not get uniform location for bean_color");
		}
		stain_color = GLES20.glGetUniformLocation(programID, "stain_color");
		checkGlError("glGetAttribLocation stain_color");
		if (stain_color == -1)
		{
			throw new RuntimeException("Could not get uniform location for stain_color");
		}
		stain_offset = GLES20.glGetUniformLocation(programID, "stain_offset");
		checkGlError("glGetAttribLocation stain_offset");
		if (stain_offset == -1)
		{
			throw new RuntimeException("Could not get uniform location for stain_offset");
		}

	}

}
