/*
 * Builds a shader that draws a textured surface tinted by a uniform colour. The vertex stage
 * transforms positions by view_proj_matrix and passes texture coordinates through, and the
 * fragment stage multiplies the sampled texel by clearColor. fillUniformsAttributes reads every
 * location from programID and throws if any is missing, and the public fields then hold those
 * locations for the drawing code.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import android.opengl.GLES20;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class FloorShader extends BaseShader
{
	@Override
	protected void fillCode() {
		vertexShaderCode = 
			"uniform mat4 view_proj_matrix;\n" +
			"attribute vec4 rm_Vertex;\n" +
			"attribute vec2 aTextureCoord;\n"+
			"\n"+
			"varying vec2 vTextureCoord;\n"+
			"\n"+
			"void main(void)\n" +
			"{\n" +
			"  gl_Position = view_proj_matrix * rm_Vertex;\n" +
			"  vTextureCoord = aTextureCoord;\n"+
			"}";
		
		// The product is taken per channel, alpha included, so clearColor (1, 1, 1, 0.5) leaves
		// the texel's colour unchanged and halves its opacity.
		fragmentShaderCode = 
			"precision mediump float;\n" +
			"\n"+
			"varying vec2 vTextureCoord;\n"+
			"\n"+
			"uniform vec4 clearColor;\n"+
			"uniform sampler2D sTexture;\n"+
			"\n"+
			"void main(void)\n" +
			"{\n"+
			"  vec4 color = texture2D(sTexture, vTextureCoord);\n" +
			"\n"+ 
			"  gl_FragColor = clearColor * color;\n" +
			"}";
	}

	@Override
	protected void fillUniformsAttributes()
	{
		// Each lookup is followed by a GL error check and a -1 test. GL returns -1 for a name that
		// is absent from the linked program or that the compiler dropped as unused, and throwing
		// here stops setup instead of letting later draws bind to no location.
		view_proj_matrix = GLES20.glGetUniformLocation(programID, "view_proj_matrix");            
        checkGlError("glGetAttribLocation view_proj_matrix");
        if (view_proj_matrix == -1) 
            throw new RuntimeException("Could not get attrib location for view_proj_matrix");
        
        rm_Vertex = GLES20.glGetAttribLocation(programID, "rm_Vertex");            
        checkGlError("glGetAttribLocation rm_Vertex");
        if (rm_Vertex == -1) 
            throw new RuntimeException("Could not get attrib location for rm_Vertex");
        
        aTextureCoord  = GLES20.glGetAttribLocation(programID, "aTextureCoord");        		   
        checkGlError("glGetAttribLocation aTextureCoord");
        if (aTextureCoord == -1) 
            throw new RuntimeException("Could not get attrib location for aTextureCoord");
        
        sTexture = GLES20.glGetUniformLocation(programID, "sTexture");            
        checkGlError("glGetAttribLocation sTexture");
        if (sTexture == -1) 
            throw new RuntimeException("Could not get uniform location for sTexture");
        
        clearColor = GLES20.glGetUniformLocation(programID, "clearColor");            
        checkGlError("glGetAttribLocation clearColor");
        if (clearColor == -1) 
            throw new RuntimeException("Could not get uniform location for clearColor");
	}
	
	public int view_proj_matrix;
	public int rm_Vertex;
	public int aTextureCoord;
	public int sTexture;
	public int clearColor;
}
