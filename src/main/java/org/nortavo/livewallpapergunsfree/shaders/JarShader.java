/*
 * Builds a textured shader for a glossy object with a sheen at its edges, lit in eye space. The
 * vertex stage transforms positions by view_proj_matrix, rotates normals and positions into eye
 * space through view_matrix, and passes texture coordinates on. The fragment stage mixes the texel
 * with a rim term and a tight highlight, and computes its own alpha. fillUniformsAttributes looks
 * up each location from programID and throws on any that is missing, and the public fields keep
 * those locations for drawing.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import android.opengl.GLES20;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class JarShader extends BaseShader
{
	@Override
	protected void fillCode() {
		// vViewVec is the negated eye-space position, that is, the vector from the vertex back to
		// the eye; the fragment stage rebuilds the same vector from -vPositionES for the
		// highlight.
		vertexShaderCode = 
			"uniform mat4 view_proj_matrix;\n" +
			"uniform mat4 view_matrix;\n" +
			"\n"+
			"attribute vec4 rm_Vertex;\n" +
			"attribute vec3 rm_Normal;\n" +
			"attribute vec2 aTextureCoord;\n"+
			"\n"+
			"varying vec2 vTextureCoord;\n"+
			"varying vec3 vNormal;\n"+
			"varying vec3 vViewVec;\n"+
			"varying vec3 vPositionES;\n"+
			"\n"+
			"void main(void)\n" +
			"{\n" +
			"  gl_Position = view_proj_matrix * rm_Vertex;\n" +
			"  // Eye-soace lighting\n"+
			"  vNormal = vec3(view_matrix * vec4(rm_Normal, 0.0));\n" +
			"  vViewVec = -vec3(view_matrix * rm_Vertex);\n" +
			" \n"+
			"  // Transform position and normal to eye space\n"+
			"  vPositionES  = vec3(view_matrix * rm_Vertex);\n"+
			" \n"+
			"  vTextureCoord = aTextureCoord;\n"+
			"}";
		
		// cosView is 1 where the surface faces the eye and 0 at the silhouette, so shine = (1 -
		// cosView²)^10 is 0 head-on and 1 at the edge. With sheen = -0.38, the edge colour becomes
		// (color - 0.38) * color, so a red channel of 0.5 drops to 0.06. The alpha adds back 0.38
		// * shine plus one minus red, which gives that edge texel an alpha of 0.88. The power of
		// 20 keeps the highlight to a small spot.
		fragmentShaderCode = 
			"precision highp float;\n" +
			"\n"+
			"varying vec3 vNormal;\n"+
			"varying vec3 vViewVec;\n"+
			"varying vec2 vTextureCoord;\n"+
			"varying vec3 vPositionES;\n"+
			"\n"+
			"uniform sampler2D sTexture;\n"+
			"\n"+
			"void main(void)\n" +
			"{\n"+
			"  const float sheen = -0.38;\n"+
			"  const float furriness = 10.0;\n"+
			"\n"+
			"  vec4 color = texture2D(sTexture, vTextureCoord);\n" +
			"\n"+
			"  float diffuse = 0.5 * (1.0 + vNormal.z);\n"+
			"  float cosView = clamp(dot(normalize(vViewVec), vNormal), 0.0, 1.0);\n"+
			"  float shine = pow(1.0 - cosView * cosView, furriness);\n"+
			"\n"+
			"  float NdotH = pow(clamp(dot(normalize(vNormal), normalize(-vPositionES)), 0.0, 1.0),20.0);\n"+ 
			"\n"+
			"  gl_FragColor = vec4(NdotH) + (color + sheen * shine) * color;\n"+
			"  gl_FragColor.a = NdotH - (sheen * shine) + (1.0-color.r);\n"+
			"}";
	}

	@Override
	protected void fillUniformsAttributes()
	{
		view_proj_matrix = GLES20.glGetUniformLocation(programID, "view_proj_matrix");            
        checkGlError("glGetAttribLocation view_proj_matrix");
        if (view_proj_matrix == -1) 
            throw new RuntimeException("Could not get attrib location for view_proj_matrix");

        view_matrix = GLES20.glGetUniformLocation(programID, "view_matrix");            
        checkGlError("glGetAttribLocation view_matrix");
        if (view_matrix == -1) 
            throw new RuntimeException("Could not get attrib location for view_matrix");

        rm_Vertex = GLES20.glGetAttribLocation(programID, "rm_Vertex");            
        checkGlError("glGetAttribLocation rm_Vertex");
        if (rm_Vertex == -1) 
            throw new RuntimeException("Could not get attrib location for rm_Vertex");
        
        rm_Normal = GLES20.glGetAttribLocation(programID, "rm_Normal");            
        checkGlError("glGetAttribLocation rm_Normal");
        if (rm_Normal == -1) 
            throw new RuntimeException("Could not get attrib location for rm_Normal");
        
        aTextureCoord  = GLES20.glGetAttribLocation(programID, "aTextureCoord");        		   
        checkGlError("glGetAttribLocation aTextureCoord");
        if (aTextureCoord == -1) 
            throw new RuntimeException("Could not get attrib location for aTextureCoord");
        
        sTexture = GLES20.glGetUniformLocation(programID, "sTexture");            
        checkGlError("glGetAttribLocation sTexture");
        if (sTexture == -1) 
            throw new RuntimeException("Could not get uniform location for sTexture");
	}
	
	public int view_proj_matrix;
	public int view_matrix;
	public int rm_Vertex;
	public int rm_Normal;
	public int aTextureCoord;
	public int sTexture;
}
