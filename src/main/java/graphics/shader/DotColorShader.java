/*
 * Renders a dot-pattern material with the BumpSpecularShader vertex stage and its own fragment
 * stage. The red channel of the base texture marks where dotColor shows, the green channel scales
 * both the lit diffuse color and the highlight, and the normal is a constant rather than read from
 * a map. findLocations() fills the inherited handle fields plus dotColorHandle; it does not set
 * normalMapHandle or specularMapHandle, since this fragment stage declares neither sampler.
 */
package graphics.shader;

public final class DotColorShader extends BumpSpecularShader {
  /**
   * Location of the dotColor uniform, the color that fully replaces the lit result where the base
   * texture's red channel is 1.
   */
  public int dotColorHandle;

  /**
   * vNormal is the constant (0.001, 0.001, 1.0), which after the TBN rotation is almost exactly
   * Normal, so lighting follows the interpolated vertex normal. The final mix uses dotCoef, the
   * red channel: at red 0 the result is diffuse times green plus a highlight in specularColor, and
   * at red 1 it is dotColor outright. At red 0.5 it is halfway between dotColor and a lit color
   * whose highlight is tinted half toward dotColor.
   */
  @Override
  public final void fillSources() {
    // super.fillSources() must run first so b holds the parent vertex source before c is replaced.
    super.fillSources();

    // Keeps the parent's vertex shader and replaces only the fragment shader.
    this.fragmentSource =
        "precision mediump float;\r\n" +
            "\r\n" +
            "uniform vec4 directionalLightDirection;\r\n" +
            "uniform sampler2D base;\r\n" +
            "uniform vec4 uDiffuse;\r\n" +
            "uniform vec4 specularColor;\r\n" +
            "uniform vec4 ambient;\r\n" +
            "uniform float shininess;\r\n" +
            "uniform vec4 dotColor;\r\n" +
            "\r\n" +
            "varying vec2 Tex;\r\n" +
            "varying vec3 Tangent;\r\n" +
            "varying vec3 Binormal;\r\n" +
            "varying vec3 Normal;\r\n" +
            "varying vec3 View;\r\n" +
            "\r\n" +
            "void main()\r\n" +
            "{\r\n" +
            "   //vec4 colNorm = texture2D( normalMap, Tex );\r\n" +
            "   //vec4 colNorm = vec4(0.5, 0.5, 1.0, 1.0);\r\n" +
            "   //vec3 vNormal = colNorm.rgb;\r\n" +
            "\r\n" +
            "   vec4 colDiffuse = texture2D(base, Tex);\r\n" +
            "   //vNormal = 2.0 * vNormal - 1.0;\r\n" +
            "   vec3 vNormal = vec3(0.001, 0.001, 1.0);\r\n" +
            "\r\n" +
            "   mat3 mTangentToWorld;\r\n" +
            "   mTangentToWorld[0] = Tangent;\r\n" +
            "   mTangentToWorld[1] = Binormal;\r\n" +
            "   mTangentToWorld[2] = Normal;   \r\n" +
            "   vec3 vNormalWorld = normalize( mTangentToWorld * vNormal );\r\n" +
            "\r\n" +
            "   vec4 lDirection = directionalLightDirection;\r\n" +
            "   vec3 dirVector = normalize( lDirection.xyz );\r\n" +
            "\r\n" +
            "   //specular calculation\r\n" +
            "   vec3 vReflect = normalize( 2.0 * dot( vNormalWorld, dirVector) * vNormalWorld - dirVector );\r\n" +
            "   float dirSpecularWeight = pow( max( 0.0, dot(vReflect, View)), shininess );\r\n" +
            "   float specular = colDiffuse.g * dirSpecularWeight;\r\n" +
            "   \r\n" +
            "   //diffuse calculation\r\n" +
            "   float dirDiffuseWeightFull = max( dot( vNormalWorld, dirVector ), 0.0 );\r\n" +
            "   vec4 diffuse = mix(ambient, uDiffuse, dirDiffuseWeightFull);\r\n" +
            "   \r\n" +
            "   float dotCoef = colDiffuse.r;\r\n" +
            "\r\n" +
            "   gl_FragColor = \r\n" +
            "      mix(\r\n" +
            "         (diffuse * vec4(colDiffuse.g))\r\n" +
            "         + specular\r\n" +
            "           * mix(specularColor, dotColor, dotCoef)\r\n" +
            "      , dotColor, dotCoef);\r\n" +
            "\r\n" +
            "      \r\n" +
            "}\r\n";
  }

  /**
   * Does not call super.findLocations(); the parent's list includes normalMap and specularMap,
   * which this fragment stage does not declare, and this list adds dotColor.
   */
  @Override
  public final void findLocations() {
    this.viewProjMatrixHandle = uniformLocation("view_proj_matrix");
    this.positionHandle = attributeLocation("rm_Vertex");
    this.texCoordHandle = attributeLocation("rm_TexCoord0");
    this.normalHandle = attributeLocation("rm_Normal");
    this.binormalHandle = attributeLocation("rm_Binormal");
    this.tangentHandle = attributeLocation("rm_Tangent");
    this.baseTextureHandle = uniformLocation("base");
    this.diffuseColorHandle = uniformLocation("uDiffuse");
    this.specularColorHandle = uniformLocation("specularColor");
    this.ambientColorHandle = uniformLocation("ambient");
    this.shininessHandle= uniformLocation("shininess");
    this.directionalLightHandle = uniformLocation("directionalLightDirection");
    this.matViewInverseHandle = uniformLocation("matViewInverse");
    this.dotColorHandle = uniformLocation("dotColor");
  }
}
