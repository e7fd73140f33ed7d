/*
 * Builds a shader that brightens a textured surface where a mask allows. Positions go through
 * view_proj_matrix, and one coordinate set feeds both the texture and the mask, with opacity
 * setting how strong the boost is. fillUniformsAttributes must run on the linked program before
 * the getters return anything but 0.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class LampFlickerShader extends BaseShader 
{
    @Override
    protected void fillCode() {

        vertexShaderCode =
		"attribute vec4 rm_Vertex;\r\n"+
		"attribute vec2 rm_TexCoord0;\r\n"+
		"\r\n"+
		"uniform mat4 view_proj_matrix;\r\n"+
		"\r\n"+
		"varying vec2 vTex;\r\n"+
		"\r\n"+
		"\r\n"+
		"void main(void)\r\n"+
		"{\r\n"+
		"   gl_Position = view_proj_matrix * rm_Vertex;\r\n"+
		"   \r\n"+
		"   vTex = rm_TexCoord0;\r\n"+
		"}";
        		
        // The factor is 1 + mask.g * opacity. An unmasked texel, or opacity 0, leaves the base
        // unchanged, while a mask green of 1 at opacity 0.5 scales all four channels, alpha
        // included, by 1.5.
        fragmentShaderCode = 
        "precision mediump float;\r\n"+
        "\r\n"+
        "varying vec2 vTex;\r\n"+
        "\r\n"+
        "uniform sampler2D sTexture;\r\n"+
        "uniform sampler2D sMask;\r\n"+
        "uniform float opacity;\r\n"+
        "\r\n"+
        "void main(void)\r\n"+
        "{\r\n"+
        "   vec4 base = texture2D(sTexture, vTex);\r\n"+
        "   gl_FragColor = base * (1.0 + texture2D(sMask, vTex).g * opacity);\r\n"+
        "}";
    }
    
    @Override
    protected void fillUniformsAttributes()
    {
    	rm_Vertex = getAttrib("rm_Vertex");
    	rm_TexCoord0 = getAttrib("rm_TexCoord0");
    	view_proj_matrix = getUniform("view_proj_matrix");
    	sTexture = getUniform("sTexture");
    	sMask = getUniform("sMask");
    	opacity = getUniform("opacity");
    }

    private int rm_Vertex;
    private int rm_TexCoord0;
    private int sTexture;
    private int sMask;
    private int opacity;
    private int view_proj_matrix;
    
    public int getRm_Vertex() {
		return rm_Vertex;
	}

	public int getRm_TexCoord0() {
		return rm_TexCoord0;
	}

	public int getsTexture() {
		return sTexture;
	}

	public int getsMask() {
		return sMask;
	}

	public int getOpacity() {
		return opacity;
	}

	public int getView_proj_matrix() {
		return view_proj_matrix;
	}

	
}
