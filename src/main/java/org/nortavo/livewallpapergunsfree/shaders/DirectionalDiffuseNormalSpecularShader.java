/*
 * Builds a normal-mapped program lit by one directional light, with textured diffuse and specular
 * maps. The vertex stage projects each vertex, passes the texture coordinate and the untransformed
 * tangent, binormal and normal, and computes the direction to the camera from matViewInverse. The
 * fragment stage brings the sampled normal into that same space, mixes ambient to diffuse colour
 * by the light angle, multiplies by the base texture and adds a specular term.
 * fillUniformsAttributes stores each location in protected fields that subclasses can read.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

public class DirectionalDiffuseNormalSpecularShader extends BaseShader
{

	protected int view_proj_matrix;
	protected int rm_Vertex;
	protected int rm_Tangent;
	protected int rm_Normal;
	protected int rm_Binormal;
	protected int rm_TexCoord0;
	protected int normalMap;
	protected int specularMap;
	protected int base;
	/**
	 * Holds the location of the uniform named uDiffuse, not one named diffuse.
	 */
	protected int diffuse;
	protected int specularColor;
	protected int ambient;
	protected int shininess;
	/**
	 * Only the xyz part of this vec4 uniform is used, and it is normalised in the fragment stage.
	 */
	protected int directionalLightDirection;
	protected int projInverseMatrix;
	protected int matViewInverse;

	@Override
	protected void fillCode()
	{
		// Normal, tangent and binormal pass through unchanged, so lighting happens in the space of
		// rm_Vertex. directionalLightDirection, and the camera position obtained by multiplying
		// matViewInverse by the origin, must be in that same space.
		vertexShaderCode = "precision highp float;\r\n" + 
				"\r\n" + 
				"uniform mat4 view_proj_matrix;\r\n" + 
				"uniform mat4 matViewInverse;\r\n" + 
				"\r\n" + 
				"attribute vec4 rm_Vertex;\r\n" + 
				"attribute vec2 rm_TexCoord0;\r\n" + 
				"attribute vec3 rm_Normal;\r\n" + 
				"attribute vec3 rm_Tangent;\r\n" + 
				"attribute vec3 rm_Binormal;\r\n" + 
				"\r\n" + 
				"varying vec2 Tex;\r\n" + 
				"varying vec3 Tangent;\r\n" + 
				"varying vec3 Binormal;\r\n" + 
				"varying vec3 Normal;\r\n" + 
				"varying vec3 View;\r\n" + 
				"\r\n" + 
				"void main ()\r\n" + 
				"{\r\n" + 
				"   gl_Position = view_proj_matrix * rm_Vertex;\r\n" +  
				"   \r\n" + 
				"   View = vec3( normalize( (matViewInverse * vec4 (0.0, 0.0, 0.0, 1.0)) -  rm_Vertex ) );\r\n" + 
				"   //View = -vec3(viewMatrix * rm_Vertex);\r\n" + 
				"\r\n" + 
				"   Tex = rm_TexCoord0;\r\n" + 
				"   Normal   = rm_Normal;\r\n" + 
				"   Tangent  = rm_Tangent;\r\n" + 
				"   Binormal = rm_Binormal;\r\n" + 
				"}\r\n";

		// Normal-map texels in [0,1] are remapped to [-1,1] (0.5 becomes 0, 1.0 becomes 1), then
		// rotated by the matrix whose columns are Tangent, Binormal and Normal. When the normal
		// equals the light direction, the reflection 2(N·L)N - L equals L, and if View matches it
		// the specular weight is 1 for any shininess. A normal-to-light cosine of 0.5 gives a
		// colour halfway between ambient and uDiffuse; 0 or below gives ambient alone.
		fragmentShaderCode = 
				"precision mediump float;\r\n" + 
				"\r\n" + 
				"uniform vec4 directionalLightDirection;\r\n" + 
				"uniform sampler2D normalMap;\r\n" + 
				"uniform sampler2D specularMap;\r\n" + 
				"uniform sampler2D base;\r\n" + 
				"uniform vec4 uDiffuse;\r\n" + 
				"uniform vec4 specularColor;\r\n" + 
				"uniform vec4 ambient;\r\n" + 
				"uniform float shininess;\r\n" + 
				"\r\n" + 
				"varying vec2 Tex;\r\n" + 
				"varying vec3 Tangent;\r\n" + 
				"varying vec3 Binormal;\r\n" + 
				"varying vec3 Normal;\r\n" + 
				"varying vec3 View;\r\n" + 
				"\r\n" + 
				"void main()\r\n" + 
				"{\r\n" + 
				"   vec3 uSpecularColor = specularColor.xyz;\r\n" + 
				"\r\n" + 
				"   vec4 colNorm = texture2D( normalMap, Tex );\r\n" + 
				"   vec3 vNormal = colNorm.rgb;\r\n" + 
				"\r\n" + 
				"   vec4 colDiffuse = texture2D( base, Tex);\r\n" + 
				"   vNormal = 2.0 * vNormal - 1.0;\r\n" + 
				"\r\n" + 
				"   mat3 mTangentToWorld;\r\n" + 
				"   mTangentToWorld[0] = Tangent;\r\n" + 
				"   mTangentToWorld[1] = Binormal;\r\n" + 
				"   mTangentToWorld[2] = Normal;   \r\n" + 
				"   vec3 vNormalWorld = normalize( mTangentToWorld * vNormal );\r\n" + 
				"\r\n" + 
				"   vec4 lDirection = /* projInverseMatrix * */directionalLightDirection;\r\n" + 
				"   vec3 dirVector = normalize( lDirection.xyz );\r\n" + 
				"\r\n" + 
				"   //specular calculation\r\n" + 
				"   vec3 vReflect = normalize( 2.0 * dot( vNormalWorld, dirVector) * vNormalWorld - dirVector );\r\n" + 
				"   float dirSpecularWeight = pow( max( 0.0, dot(vReflect, View)), shininess );\r\n" + 
				"   vec4 specular = texture2D(specularMap, Tex) * dirSpecularWeight;\r\n" + 
				"   \r\n" + 
				"   //diffuse calculation\r\n" + 
				"   float dirDiffuseWeightFull = max( dot( vNormalWorld, dirVector ), 0.0 );\r\n" + 
				"   //float dirDiffuseWeightHalf = max( 0.5 * dot( vNormalWorld, dirVector ) + 0.5, 0.0 );\r\n" + 
				"   //float dirDiffuseWeight = mix( dirDiffuseWeightFull, dirDiffuseWeightHalf, 0.5);\r\n" + 
				"   //vec4 diffuse = mix(ambient, uDiffuse, dirDiffuseWeightHalf);\r\n" + 
				"   vec4 diffuse = mix(ambient, uDiffuse, dirDiffuseWeightFull);\r\n" + 
				"   \r\n" + 
				"   gl_FragColor = diffuse * colDiffuse\r\n" + 
				"         + specular\r\n" + 
				"           * specularColor\r\n" + 
				"      ;\r\n" + 
				"}\r\n";
	}

	@Override
	protected void fillUniformsAttributes() {
		// The base-class lookups run before this shader's own.
		super.fillUniformsAttributes();
		view_proj_matrix = getUniform("view_proj_matrix");
		rm_Vertex = getAttrib("rm_Vertex");
		rm_TexCoord0 = getAttrib("rm_TexCoord0");
		rm_Tangent = getAttrib("rm_Tangent");
		rm_Normal = getAttrib("rm_Normal");
		rm_Binormal = getAttrib("rm_Binormal");
		base = getUniform("base");
		normalMap = getUniform("normalMap");
		specularMap = getUniform("specularMap");
		diffuse = getUniform("uDiffuse");
		specularColor = getUniform("specularColor");
		ambient = getUniform("ambient");
		shininess = getUniform("shininess");
		directionalLightDirection = getUniform("directionalLightDirection");
		matViewInverse = getUniform("matViewInverse");
	}

	public int getView_proj_matrix() {
		return view_proj_matrix;
	}

	public int getRm_TexCoord0() {
		return rm_TexCoord0;
	}

	public int getRm_Vertex() {
		return rm_Vertex;
	}

	public int getRm_Tangent() {
		return rm_Tangent;
	}

	public int getRm_Normal() {
		return rm_Normal;
	}

	public int getRm_Binormal() {
		return rm_Binormal;
	}

	public int getBase() {
		return base;
	}

	public int getNormalMap() {
		return normalMap;
	}

	public int getSpecularMap() {
		return specularMap;
	}

	public int getDiffuse() {
		return diffuse;
	}

	public int getSpecularColor() {
		return specularColor;
	}

	public int getAmbient() {
		return ambient;
	}

	public int getShininess() {
		return shininess;
	}

	public int getDirectionalLightDirection() {
		return directionalLightDirection;
	}

	public int getProjInverseMatrix() {
		return projInverseMatrix;
	}

	public int getMatViewInverse() {
		return matViewInverse;
	}
}
