/*
 * Holds the GLSL source for a normal-mapped material and the int locations of its uniforms and
 * attributes. The vertex stage projects each vertex and sends light and eye vectors in tangent
 * space. The fragment stage unpacks the normal map, blends ambient toward diffuse by the light
 * angle, and adds a highlight masked by the specular map and tinted by specularColor.
 * fillUniformsAttributes runs the inherited lookup first, then fills each field by its GLSL name
 * for the getters to return.
 */
package org.nortavo.livewallpapergunsfree.shaders;

import org.nortavo.livewallpapertulips.common.BaseShader;

/**
 * Normal-mapped shader: the light and camera vectors are moved into tangent space per vertex and a
 * Blinn half-vector highlight is masked by a specular texture.
 */
public class PistolShader extends BaseShader
{
	
  /**
   * Vertex-stage uniforms; light_position and CAMERA_POSITION are vec4 but only their xyz is used.
   */
  private int view_proj_matrix;
  private int light_position;
  private int CAMERA_POSITION;

  /**
   * Per-vertex frame: tangent, binormal and normal become the TBN matrix columns, so they must
   * follow the same convention as the normal map for the tangent-space vectors to line up with its
   * texels.
   */
  private int rm_Vertex;
  private int rm_Tangent;
  private int rm_Binormal;
  private int rm_TexCoord0;
  private int rm_Normal;
	
  /**
   * Samplers, each set to a texture unit index: the base colour, a tangent-space normal map packed
   * into 0..1, and a specular mask.
   */
  private int base;
  private int normalMap;
  private int specularMap;

  /**
   * Material constants read only by the fragment stage; ambient and diffuse are the two ends of
   * the lighting blend and shininess is the half-vector exponent.
   */
  private int diffuse;
  private int specularColor;
  private int ambient;
  private int shininess;
  
  @Override
  protected void fillCode()
  {
    // TBNMatrix is built from the tangent, binormal and normal columns; post-multiplying lightvec
    // by it applies the transpose, taking the object-space light vector into tangent space, where
    // the normal map lives; the camera vector is taken there the same way.
    vertexShaderCode
            = "precision highp float;\r\n"
            + "uniform mat4 view_proj_matrix;\r\n"
            + "uniform vec4 light_position;\r\n"
            + "uniform vec4 CAMERA_POSITION;\r\n"
            + "\r\n"
            + "attribute vec4 rm_Vertex;\r\n"
            + "attribute vec2 rm_TexCoord0;\r\n"
            + "attribute vec3 rm_Tangent;\r\n"
            + "attribute vec3 rm_Normal;\r\n"
            + "attribute vec3 rm_Binormal;\r\n"
            + "\r\n"
            + "varying vec3 lightvec;\r\n"
            + "varying vec2 vTexCoord;\r\n"
            + "varying vec3 position;\r\n"
            + "varying vec3 eyevec;\r\n"
            + "\r\n"
            + "void main( void )\r\n"
            + "{\r\n"
            + "   //gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;\r\n"
            + "   gl_Position = view_proj_matrix * rm_Vertex;\r\n"
            + "\r\n"
            + "   //vTexCoord = vec2(gl_MultiTexCoord0);\r\n"
            + "   vTexCoord = rm_TexCoord0;\r\n"
            + "\r\n"
            + "   position = rm_Vertex.xyz;\r\n"
            + "   mat3 TBNMatrix = mat3 (rm_Tangent, rm_Binormal, rm_Normal);\r\n"
            + "   lightvec = normalize(light_position.xyz - position);\r\n"
            + "   lightvec *= TBNMatrix;\r\n"
            + "   eyevec = (CAMERA_POSITION.xyz - position) * TBNMatrix;\r\n"
            + "}"
    ;
	  
    // The normal texel is unpacked from 0..1 to −1..1, so (0.5, 0.5, 1.0) becomes the flat normal
    // (0, 0, 1). The blend weight is the square root of the clamped N·L, which lifts grazing
    // light: N·L of 0.25 gives a halfway mix of ambient and diffuse. The highlight is computed
    // only when N·L is non-zero, so texels facing away from the light get none. lightvec and
    // eyevec are renormalized here because interpolation changes their length.
    fragmentShaderCode
            = "precision highp float;"
            + "uniform sampler2D base;\r\n"
            + "uniform sampler2D normalMap;\r\n"
            + "uniform sampler2D specularMap;\r\n"
            + "uniform vec4 CAMERA_POSITION;\r\n"
            + "//uniform sampler2D glossMap;\r\n"
            + "//uniform vec4 CAMERA_POSITION;\r\n"
            + "//varying vec3 position;\r\n"
            + "varying vec3 position;\r\n"
            + "varying vec3 lightvec;\r\n"
            + "varying vec3 eyevec;\r\n"
            + "varying vec2 vTexCoord;\r\n"
            + "uniform vec4 diffuse;\r\n"
            + "uniform vec4 specularColor;\r\n"
            + "uniform vec4 ambient;\r\n"
            + "uniform float shininess;\r\n"
            + "//uniform float glossMax;\r\n"
            + "//uniform float glossMin;\r\n"
            + "void main()\r\n"
            + "{\r\n"
            + "   vec3 norm = texture2D(normalMap,vTexCoord).rgb * 2.0 - 1.0;\r\n"
            + "   vec4 baseColor = texture2D(base,vTexCoord);\r\n"
            + "   //vec4 baseColor = vec4(1.0);\r\n"
            + "   \r\n"
            + "   float dist = length(lightvec);\r\n"
            + "   \r\n"
            + "   vec3 lightVector = normalize(lightvec);\r\n"
            + "   float nxDir = max(0.0, dot(norm, lightVector));\r\n"
            + "\r\n"
            + "   vec4 diffuse2 = mix(ambient, diffuse, pow(nxDir, 0.5));\r\n"
            + "   \r\n"
            + "   float specularPower = 0.0;\r\n"
            + "   if(nxDir != 0.0)\r\n"
            + "   {\r\n"
            + "      vec3 cameraVector = normalize(eyevec);\r\n"
            + "      vec3 halfVector = normalize(lightVector + cameraVector);\r\n"
            + "      float nxHalf = max(0.0, dot(norm, halfVector));\r\n"
            + "\r\n"
            + "      specularPower = pow(nxHalf, shininess);\r\n"
            + "   }\r\n"
            + "\r\n"
            + "   vec4 specular = texture2D(specularMap,vTexCoord) * specularPower\r\n"
            + "      //* 1.2 // boost specular texture instead\r\n"
            + "   ;\r\n"
            + "\r\n"
            + "   gl_FragColor =\r\n"
            + "      + (diffuse2 * baseColor)\r\n"
            + "      + specular \r\n"
            + "        * specularColor\r\n"
            + "      ;\r\n"
            + "}"
    ;	  
  }

  @Override
  protected void fillUniformsAttributes()
  {
    // Runs the inherited lookups before this class fills its own fields.
    super.fillUniformsAttributes();

    view_proj_matrix = getUniform("view_proj_matrix");
    light_position = getUniform("light_position");
    // CAMERA_POSITION is subtracted from rm_Vertex in the vertex shader before the result is taken
    // into tangent space, so it must be given in the same space as rm_Vertex.
    CAMERA_POSITION = getUniform("CAMERA_POSITION");

    rm_Vertex = getAttrib("rm_Vertex");
    rm_TexCoord0 = getAttrib("rm_TexCoord0");
    rm_Tangent = getAttrib("rm_Tangent");
    rm_Normal = getAttrib("rm_Normal");
    rm_Binormal = getAttrib("rm_Binormal");

    base = getUniform("base");
    normalMap = getUniform("normalMap");
    specularMap = getUniform("specularMap");

    diffuse = getUniform("diffuse");
    specularColor = getUniform("specularColor");
    ambient = getUniform("ambient");
    shininess = getUniform("shininess");
  }

  /**
   * Each getter returns the location stored by fillUniformsAttributes; until that has run, the
   * fields hold Java's default of 0.
   */
  public int getView_proj_matrix()
  {
     return view_proj_matrix;
  }

  public int getLight_position()
  {
     return light_position;
  }

  public int getCAMERA_POSITION()
  {
     return CAMERA_POSITION;
  }

  public int getRm_TexCoord0()
  {
     return rm_TexCoord0;
  }

  public int getRm_Vertex()
  {
     return rm_Vertex;
  }

  public int getRm_Tangent()
  {
     return rm_Tangent;
  }

  public int getRm_Normal()
  {
     return rm_Normal;
  }

  public int getRm_Binormal()
  {
     return rm_Binormal;
  }

  public int getBase()
  {
     return base;
  }

  public int getNormalMap()
  {
     return normalMap;
  }

  public int getSpecularMap()
  {
     return specularMap;
  }

  public int getDiffuse()
  {
     return diffuse;
  }

  public int getSpecularColor()
  {
     return specularColor;
  }

  public int getAmbient()
  {
     return ambient;
  }

  public int getShininess()
  {
     return shininess;
  }
  
}
