/*
 * Computes per-pixel lighting from one directional light. The vertex stage passes the texture
 * coordinate and the tangent, binormal and normal through, and derives a view vector from the
 * camera origin. The fragment stage rotates the sampled normal into world space, then adds a
 * reflection highlight weighted by a specular map to an ambient-to-diffuse blend. DotColorShader
 * reuses this vertex stage and these handle fields.
 */
package graphics.shader;

import androidx.emoji2.text.ShaderProgram;

/**
 * Shader pair for normal-mapped diffuse plus specular lighting; fillSources() fills the vertex and
 * fragment sources, and findLocations() reads back the locations those sources declare.
 */
public class BumpSpecularShader extends ShaderProgram {
  /**
   * Each handle holds the location returned for the GLSL name assigned to it in findLocations();
   * field names differ from some GLSL names, e.g. diffuseColorHandle is uDiffuse and
   * directionalLightHandle is directionalLightDirection.
   */
  public int viewProjMatrixHandle;
  public int matViewInverseHandle;
  public int positionHandle;
  public int texCoordHandle;
  public int normalHandle;
  public int binormalHandle;
  public int tangentHandle;

  public int baseTextureHandle;
  public int normalMapHandle;
  public int specularMapHandle;

  public int diffuseColorHandle;
  public int specularColorHandle;
  public int ambientColorHandle;
  public int shininessHandle;

  /**
   * Only xyz of this vec4 is used, and it is normalized in the shader, so its length does not
   * matter; it points from the surface toward the light, since a positive N·L lights the face.
   */
  public int directionalLightHandle;

  @Override
  public void fillSources() {
    // The eye position is matViewInverse applied to the origin, the translation column of the
    // inverse view matrix. rm_Vertex is used both for projection and for this view vector, so it
    // is taken as already in world space. With rm_Vertex.w equal to 1, the w difference is 0, so
    // normalizing the vec4 gives the same direction as normalizing its xyz.
    vertexSource = 
        "precision highp float;\r\n" + 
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

    // The tangent-space normal is rebuilt by 2*c-1, so a texel of (0.5, 0.5, 1.0) gives (0, 0, 1),
    // the unperturbed surface normal. It is rotated by the matrix whose columns are Tangent,
    // Binormal and Normal. 2(N·L)N - L mirrors the light direction about the normal, and its dot
    // with View, clamped at 0 and raised to shininess, weights the specular-map sample; e.g. a dot
    // of 0.9 with shininess 16 gives about 0.185.
    fragmentSource = 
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
  public void findLocations() {
    // Each name passed to uniformLocation() or attributeLocation() must match a uniform or
    // attribute declared in the sources, so renaming one in the GLSL means renaming it here too.
    this.viewProjMatrixHandle = uniformLocation("view_proj_matrix");
    // attributeLocation() is used for attributes and uniformLocation() for uniforms throughout these
    // shaders.
    this.positionHandle = attributeLocation("rm_Vertex");
    this.texCoordHandle = attributeLocation("rm_TexCoord0");
    this.tangentHandle = attributeLocation("rm_Tangent");
    this.normalHandle = attributeLocation("rm_Normal");
    this.binormalHandle = attributeLocation("rm_Binormal");
    this.baseTextureHandle = uniformLocation("base");
    this.normalMapHandle = uniformLocation("normalMap");
    this.specularMapHandle = uniformLocation("specularMap");
    this.diffuseColorHandle = uniformLocation("uDiffuse");
    this.specularColorHandle = uniformLocation("specularColor");
    this.ambientColorHandle = uniformLocation("ambient");
    this.shininessHandle = uniformLocation("shininess");
    this.directionalLightHandle = uniformLocation("directionalLightDirection");
    this.matViewInverseHandle = uniformLocation("matViewInverse");
  }
}
