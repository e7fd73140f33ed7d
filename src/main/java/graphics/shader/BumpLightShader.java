/*
 * Picks one of two shader pairs by the variant number given to the constructor. Variant 0 does
 * normal-mapped diffuse and specular lighting from a point light in tangent space. Any other value
 * draws flat geometry whose per-vertex color blends two uniform colors by an ambient-occlusion
 * attribute. fillSources() and findLocations() switch on the same field, so each looks up exactly
 * the names declared by the sources it selected.
 */
package graphics.shader;

import androidx.emoji2.text.ShaderProgram;

public final class BumpLightShader extends ShaderProgram {

  /**
   * Fixed at construction; 0 picks the lit variant, and every other value, including negatives,
   * falls through to default.
   */
  public final int variant;

  public BumpLightShader(int variant) {
    this.variant = variant;
  }

  /**
   * Both source strings are set together in one branch, so the vertex and fragment stages always
   * come from the same variant.
   */
  @Override
  public final void fillSources() {
    switch (variant) {
      case 0:
        // The light and camera vectors are turned into tangent space by multiplying them on the left
        // of the TBN matrix, so the normal map can be compared with them directly.
        this.vertexSource =
          "precision highp float;\r\n" +
          "uniform mat4 view_proj_matrix;\r\n" +
          "uniform vec4 light_position;\r\n" +
          "uniform vec4 CAMERA_POSITION;\r\n" +
          "\r\n" +
          "attribute vec4 rm_Vertex;\r\n" +
          "attribute vec2 rm_TexCoord0;\r\n" +
          "attribute vec3 rm_Tangent;\r\n" +
          "attribute vec3 rm_Normal;\r\n" +
          "attribute vec3 rm_Binormal;\r\n" +
          "\r\n" +
          "varying vec3 lightvec;\r\n" +
          "varying vec2 vTexCoord;\r\n" +
          "varying vec3 position;\r\n" +
          "varying vec3 eyevec;\r\n" +
          "\r\n" +
          "void main( void )\r\n" +
          "{\r\n" +
          "   //gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex;\r\n" +
          "   gl_Position = view_proj_matrix * rm_Vertex;\r\n" +
          "\r\n" +
          "   //vTexCoord = vec2(gl_MultiTexCoord0);\r\n" +
          "   vTexCoord = rm_TexCoord0;\r\n" +
          "\r\n" +
          "   position = rm_Vertex.xyz;\r\n" +
          "   mat3 TBNMatrix = mat3 (rm_Tangent, rm_Binormal, rm_Normal);\r\n" +
          "   lightvec = normalize(light_position.xyz - position);\r\n" +
          "   lightvec *= TBNMatrix;\r\n" +
          "   eyevec = (CAMERA_POSITION.xyz - position) * TBNMatrix;\r\n" +
          "}";
        // Normal-map texels in 0..1 are remapped to -1..1 by *2-1, e.g. 0.5 gives 0. The diffuse
        // term mixes ambient toward diffuse by the square root of N·L, so an N·L of 0.25 gives a
        // weight of 0.5, which brightens grazing angles. Specular uses the half vector between
        // light and eye and is computed only where N·L is non-zero, so faces turned away from the
        // light get no highlight.
        this.fragmentSource =
          "precision highp float;" +
          "uniform sampler2D base;\r\n" +
          "uniform sampler2D normalMap;\r\n" +
          "uniform sampler2D specularMap;\r\n" +
          "uniform vec4 CAMERA_POSITION;\r\n" +
          "//uniform sampler2D glossMap;\r\n" +
          "//uniform vec4 CAMERA_POSITION;\r\n" +
          "//varying vec3 position;\r\n" +
          "varying vec3 position;\r\n" +
          "varying vec3 lightvec;\r\n" +
          "varying vec3 eyevec;\r\n" +
          "varying vec2 vTexCoord;\r\n" +
          "uniform vec4 diffuse;\r\n" +
          "uniform vec4 specularColor;\r\n" +
          "uniform vec4 ambient;\r\n" +
          "uniform float shininess;\r\n" +
          "//uniform float glossMax;\r\n" +
          "//uniform float glossMin;\r\n" +
          "void main()\r\n" +
          "{\r\n" +
          "   vec3 norm = texture2D(normalMap,vTexCoord).rgb * 2.0 - 1.0;\r\n" +
          "   vec4 baseColor = texture2D(base,vTexCoord);\r\n" +
          "   //vec4 baseColor = vec4(1.0);\r\n" +
          "   \r\n" +
          "   float dist = length(lightvec);\r\n" +
          "   \r\n" +
          "   vec3 lightVector = normalize(lightvec);\r\n" +
          "   float nxDir = max(0.0, dot(norm, lightVector));\r\n" +
          "\r\n" +
          "   vec4 diffuse2 = mix(ambient, diffuse, pow(nxDir, 0.5));\r\n" +
          "   \r\n" +
          "   float specularPower = 0.0;\r\n" +
          "   if(nxDir != 0.0)\r\n" +
          "   {\r\n" +
          "      vec3 cameraVector = normalize(eyevec);\r\n" +
          "      vec3 halfVector = normalize(lightVector + cameraVector);\r\n" +
          "      float nxHalf = max(0.0, dot(norm, halfVector));\r\n" +
          "\r\n" +
          "      specularPower = pow(nxHalf, shininess);\r\n" +
          "   }\r\n" +
          "\r\n" +
          "   vec4 specular = texture2D(specularMap,vTexCoord) * specularPower\r\n" +
          "      //* 1.2 // boost specular texture instead\r\n" +
          "   ;\r\n" +
          "\r\n" +
          "   gl_FragColor =\r\n" +
          "      + (diffuse2 * baseColor)\r\n" +
          "      + specular \r\n" +
          "        * specularColor\r\n" +
          "      ;\r\n" +
          "}";
    
        break;
      default:
        // aAO selects color0 at 0 and color1 at 1, e.g. 0.25 gives three quarters color0 and one
        // quarter color1; the blend is done per vertex and interpolated across each triangle.
        this.vertexSource = 
          "uniform mat4 view_proj_matrix;\n" +
          "attribute vec4 rm_Vertex;\n" +
          "attribute highp float aAO;\n" +
          "\n" +
          "uniform vec4 color0;\n" +
          "uniform vec4 color1;\n" +
          "varying vec4 vAO;\n" +
          "void main() {\n" +
          "  gl_Position = view_proj_matrix * rm_Vertex;\n" +
          "  vAO = mix(color0, color1, aAO);\n" +
          "}";
        this.fragmentSource = 
          "precision mediump float;\n" +
          "varying vec4 vAO;\n" +
          "\n" +
          "void main() {\n" +
          "  gl_FragColor = vAO;\n" +
          "}";
        break;
    }
  }

  @Override
  public final void findLocations() {
    // Locations are looked up but not stored.
    switch (variant) {
      // Names here mirror the declarations in the matching branch of fillSources();
      // CAMERA_POSITION is declared in both stages but is one uniform of the linked program, so it
      // has one location.
      case 0:
        uniformLocation("view_proj_matrix");
        uniformLocation("light_position");
        uniformLocation("CAMERA_POSITION");
        attributeLocation("rm_Vertex");
        attributeLocation("rm_TexCoord0");
        attributeLocation("rm_Tangent");
        attributeLocation("rm_Normal");
        attributeLocation("rm_Binormal");
        uniformLocation("base");
        uniformLocation("normalMap");
        uniformLocation("specularMap");
        uniformLocation("diffuse");
        uniformLocation("specularColor");
        uniformLocation("ambient");
        uniformLocation("shininess");
        break;
      // Matches the default sources, which declare only the matrix, the position, aAO and the two
      // blend colors.
      default:
        uniformLocation("view_proj_matrix");
        attributeLocation("rm_Vertex");
        attributeLocation("aAO");
        uniformLocation("color0");
        uniformLocation("color1");
        break;
    }
  }
}
