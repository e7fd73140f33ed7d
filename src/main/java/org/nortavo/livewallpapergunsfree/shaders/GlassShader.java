/*
 * Specialises the directional diffuse/normal/specular shader for glass. super.fillCode() runs
 * first so anything it sets stays, and only fragmentShaderCode is replaced afterward. The new
 * fragment stage skips normal mapping and lights with a fixed tangent-space normal. It uses the
 * texture's green channel as a light mask and its red channel as a blend toward dotColor.
 * fillUniformsAttributes fills the superclass's location fields plus dotColor, which getDotColor
 * exposes.
 */
package org.nortavo.livewallpapergunsfree.shaders;

public class GlassShader extends DirectionalDiffuseNormalSpecularShader {

	@Override
	protected void fillCode() {
		super.fillCode();
		
		// The fixed normal (0.001, 0.001, 1.0) maps almost entirely onto Normal, so the surface is
		// lit by the interpolated geometry normal. The light direction is reflected about that
		// normal to give a specular term raised to shininess, and the diffuse weight blends from
		// ambient at weight 0 toward uDiffuse at weight 1. With dotCoef = 0 the output is diffuse
		// times green plus specular times specularColor; with dotCoef = 1 it is exactly dotColor.
		fragmentShaderCode =
		"precision mediump float;\r\n"+
		"\r\n"+
		"uniform vec4 directionalLightDirection;\r\n"+
		"uniform sampler2D base;\r\n"+
		"uniform vec4 uDiffuse;\r\n"+
		"uniform vec4 specularColor;\r\n"+
		"uniform vec4 ambient;\r\n"+
		"uniform float shininess;\r\n"+
		"uniform vec4 dotColor;\r\n"+
		"\r\n"+
		"varying vec2 Tex;\r\n"+
		"varying vec3 Tangent;\r\n"+
		"varying vec3 Binormal;\r\n"+
		"varying vec3 Normal;\r\n"+
		"varying vec3 View;\r\n"+
		"\r\n"+
		"void main()\r\n"+
		"{\r\n"+
		"   //vec4 colNorm = texture2D( normalMap, Tex );\r\n"+
		"   //vec4 colNorm = vec4(0.5, 0.5, 1.0, 1.0);\r\n"+
		"   //vec3 vNormal = colNorm.rgb;\r\n"+
		"\r\n"+
		"   vec4 colDiffuse = texture2D(base, Tex);\r\n"+
		"   //vNormal = 2.0 * vNormal - 1.0;\r\n"+
		"   vec3 vNormal = vec3(0.001, 0.001, 1.0);\r\n"+
		"\r\n"+
		"   mat3 mTangentToWorld;\r\n"+
		"   mTangentToWorld[0] = Tangent;\r\n"+
		"   mTangentToWorld[1] = Binormal;\r\n"+
		"   mTangentToWorld[2] = Normal;   \r\n"+
		"   vec3 vNormalWorld = normalize( mTangentToWorld * vNormal );\r\n"+
		"\r\n"+
		"   vec4 lDirection = directionalLightDirection;\r\n"+
		"   vec3 dirVector = normalize( lDirection.xyz );\r\n"+
		"\r\n"+
		"   //specular calculation\r\n"+
		"   vec3 vReflect = normalize( 2.0 * dot( vNormalWorld, dirVector) * vNormalWorld - dirVector );\r\n"+
		"   float dirSpecularWeight = pow( max( 0.0, dot(vReflect, View)), shininess );\r\n"+
		"   float specular = colDiffuse.g * dirSpecularWeight;\r\n"+
		"   \r\n"+
		"   //diffuse calculation\r\n"+
		"   float dirDiffuseWeightFull = max( dot( vNormalWorld, dirVector ), 0.0 );\r\n"+
		"   vec4 diffuse = mix(ambient, uDiffuse, dirDiffuseWeightFull);\r\n"+
		"   \r\n"+
		"   float dotCoef = colDiffuse.r;\r\n"+
		"\r\n"+
		"   gl_FragColor = \r\n"+
		"      mix(\r\n"+
		"         (diffuse * vec4(colDiffuse.g))\r\n"+
		"         + specular\r\n"+
		"           * mix(specularColor, dotColor, dotCoef)\r\n"+
		"      , dotColor, dotCoef);\r\n"+
		"\r\n"+
		"      \r\n"+
		"}\r\n";
	}

	@Override
	protected void fillUniformsAttributes() {
		view_proj_matrix = getUniform("view_proj_matrix");
		rm_Vertex = getAttrib("rm_Vertex");
		rm_TexCoord0 = getAttrib("rm_TexCoord0");
		rm_Normal = getAttrib("rm_Normal");
		rm_Binormal = getAttrib("rm_Binormal");
		rm_Tangent = getAttrib("rm_Tangent");
		base = getUniform("base");
		diffuse = getUniform("uDiffuse");
		specularColor = getUniform("specularColor");
		ambient = getUniform("ambient");
		shininess = getUniform("shininess");
		directionalLightDirection = getUniform("directionalLightDirection");
		matViewInverse = getUniform("matViewInverse");
		dotColor = getUniform("dotColor");
	}

	/**
	 * Location of the colour that red texels blend toward, both in the final mix and in the
	 * specular tint.
	 */
	private int dotColor;
	public int getDotColor() {
		return dotColor;
	}
	
}
