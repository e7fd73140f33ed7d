/*
 * Provides a textured-geometry shader in two forms chosen by the constructor's variant. Variant 0
 * multiplies a tiled diffuse texture by a lightmap sampled with a second UV set and by an ambient
 * color. Any other value draws the diffuse texture alone from templates that carry placeholder
 * comments. The getters expose the locations findLocations() stores, and AmbientShader extends
 * this class, keeping its vertex source and replacing the fragment source.
 */
package graphics.shader;

import androidx.emoji2.text.ShaderProgram;
import render.AttributeHandles;

public class LightmapShader extends ShaderProgram implements HandleSource, AttributeHandles {

  public int matrixHandle;
  public int positionHandle;
  public int texCoordHandle;
  public int secondaryHandle;

  public final int variant;

  public LightmapShader(int variant) {
    super();
    this.variant = variant;
  }

  @Override
  public int getTextureSlot() {
    // rm_TexCoord1 attribute in variant 0, sTexture uniform otherwise
    return secondaryHandle;
  }

  @Override
  public final int getPositionHandle() {
    // Both branches return the same field, since findLocations() stores each variant's location in it.
    switch (variant) {
      case 0:
        return positionHandle;
    }
    return positionHandle;
  }

  @Override
  public final int getMatrixHandle() {
    switch (variant) {
      case 0:
        return matrixHandle;
    }
    return matrixHandle;
  }

  @Override
  public final int getTexCoordHandle() {
    switch (variant) {
      case 0:
        return texCoordHandle;
    }
    return texCoordHandle;
  }

  @Override
  public void fillSources() {
    switch (variant) {
      case 0:
        // diffuseScale tiles the diffuse texture while the lightmap UVs stay unscaled; e.g. a
        // scale of 4 repeats the texture four times across one lightmap span when the texture
        // wraps by repeating.
        this.vertexSource =
          "uniform mat4 view_proj_matrix;\n" +
          "attribute vec4 rm_Vertex;\n" +
          "attribute vec2 rm_TexCoord0;\n" +
          "attribute vec2 rm_TexCoord1;\n" +
          "varying vec2 vTextureCoord;\n" +
          "varying vec2 vTextureCoordLM;\n" +
          "uniform float diffuseScale;\n" +
          "\n" +
          "void main() {\n" +
          "  gl_Position = view_proj_matrix * rm_Vertex;\n" +
          "  vTextureCoord = rm_TexCoord0 * diffuseScale;\n" +
          "  vTextureCoordLM = rm_TexCoord1;\n" +
          "}";
        // The three factors multiply per channel, so a white lightmap texel and an ambient of (1,
        // 1, 1, 1) leave the diffuse texel unchanged, and output alpha is the product of all three
        // alphas.
        this.fragmentSource =
          "precision mediump float;\n" +
          "varying vec2 vTextureCoord;\n" +
          "varying vec2 vTextureCoordLM;\n" +
          "uniform sampler2D sTexture;\n" +
          "uniform sampler2D sLM;\n" +
          "uniform vec4 ambient;\r\n" +
          "\n" +
          "void main() {\n" +
          "  gl_FragColor = texture2D(sTexture, vTextureCoord) * texture2D(sLM, vTextureCoordLM) * ambient;\n" +
          "}";
        break;
      default:
      this.vertexSource = 
      "uniform mat4 view_proj_matrix;\n" + 
      "attribute vec4 rm_Vertex;\n" + 
      "attribute vec2 rm_TexCoord0;\n" + 
      "varying vec2 vTextureCoord;\n" + 
      "/*UNIFORMS*/\n" + 
      "\n" + 
      "void main() {\n" + 
      "  gl_Position = view_proj_matrix * rm_Vertex;\n" + 
      "  vTextureCoord = rm_TexCoord0;\n" + 
      "  /*POST_VERTEX*/;\n" + 
      "}";
    this.fragmentSource = 
      "precision mediump float;\n" + 
      "varying vec2 vTextureCoord;\n" + 
      "uniform sampler2D sTexture;\n" + 
      "/*UNIFORMS*/\n" + 
      "\n" + 
      "void main() {\n" + 
      "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" + 
      "  /*POST_FRAGMENT*/;\n" + 
      "}";
        break;
    }
  }

  @Override
  public void findLocations() {
    switch (variant) {
      case 0:
        matrixHandle = uniformLocation("view_proj_matrix");
        positionHandle = attributeLocation("rm_Vertex");
        texCoordHandle = attributeLocation("rm_TexCoord0");
        secondaryHandle = attributeLocation("rm_TexCoord1");
        uniformLocation("sTexture");
        uniformLocation("sLM");
        uniformLocation("diffuseScale");
        uniformLocation("ambient");
        break;
      default:
        matrixHandle = uniformLocation("view_proj_matrix");
        positionHandle = attributeLocation("rm_Vertex");
        texCoordHandle = attributeLocation("rm_TexCoord0");
        secondaryHandle = uniformLocation("sTexture");
        break;
    }
  }

}
