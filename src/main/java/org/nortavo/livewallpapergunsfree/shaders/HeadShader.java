/*
 * Builds a shader that lights an untextured mesh in eye space with a fixed colour plus a
 * view-facing highlight. The vertex stage transforms positions by view_proj_matrix and carries the
 * normal and position into eye space through view_matrix. The fragment stage turns those into a
 * soft diffuse term and a highlight. fillUniformsAttributes looks up each location from programID
 * and throws when one is missing.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import android.opengl.GLES20;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class HeadShader extends BaseShader
{
	@Override
	protected void fillCode() {
		// The normal is extended with w = 0, so view_matrix rotates it without applying
		// translation, while the position keeps its own w so it is fully moved into eye space.
		vertexShaderCode = 
			"uniform mat4 view_proj_matrix;\n" +
			"uniform mat4 view_matrix;\n" +
			"\n"+
			"attribute vec4 rm_Vertex;\n" +
			"attribute vec3 rm_Normal;\n" +
			"varying vec3 vNormal;\n"+
			"varying vec3 vPositionES;\n"+
			"\n"+
			"void main(void)\n" +
			"{\n" +
			"  gl_Position = view_proj_matrix * rm_Vertex;\n" +
			"  // Eye-soace lighting\n"+
			"  vNormal = vec3(view_matrix * vec4(rm_Normal, 0.0));\n" +
			"\n"+
			"  // Transform position and normal to eye space\n"+
			"  vPositionES  = vec3(view_matrix * rm_Vertex);\n"+
			"}";
		
		// The diffuse term runs from 0.4 for a normal facing away (z = -1) to 1.4 for one facing
		// the eye (z = 1), so surfaces never go fully dark. The highlight is the cosine between
		// the normal and the direction to the eye, raised to the fifth power; it reaches 1 when
		// the two align and then adds 0.5 to every channel.
		fragmentShaderCode = 
			"precision highp float;\n" +
			"\n"+
			"varying vec3 vNormal;\n"+
			"varying vec3 vPositionES;\n"+
			"\n"+
			"uniform vec4 color;\n"+
			"\n"+
			"void main(void)\n" +
			"{\n"+
			"  // Apply some fabric style lighting\n"+
			"  float diffuse = 0.5 * (1.8 + vNormal.z);\n"+
			"\n"+
			"  float NdotH = pow(clamp(dot(normalize(vNormal), normalize(-vPositionES)), 0.0, 1.0),5.0);\n"+
			"\n"+ 
			"  gl_FragColor = vec4(NdotH)*0.5 + color * diffuse;\n"+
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
        
        color = GLES20.glGetUniformLocation(programID, "color");            
        checkGlError("glGetAttribLocation color");
        if (color == -1) 
            throw new RuntimeException("Could not get uniform location for color");

	}
	
	public int view_proj_matrix;
	public int view_matrix;
	public int rm_Vertex;
	public int rm_Normal;
	public int color;
}
