/*
 * Offers two unrelated shader pairs by variant. Variant 0 is a lightmapped surface whose lightmap
 * gives brightness in red and coverage in blue. Any other value draws a scaled, camera-positioned
 * sprite that shows one eighth-wide frame of a sprite sheet. Both branches write into the same
 * eight int fields, and the HandleSource getters return those fields exactly as findLocations()
 * left them.
 */
package graphics.shader;

import androidx.emoji2.text.ShaderProgram;

public final class SpriteLightmapShader extends ShaderProgram implements HandleSource {
  // In the sprite variant several of these fields hold other uniforms and attributes (see findLocations()).
  public int matrixHandle;
  public int positionHandle;
  public int texCoordHandle;
  public int samplerHandle;
  public int texCoord1Handle;
  public int secondSamplerHandle;
  public int offsetHandle;
  public int colorHandle;

  public final int variant;

  public SpriteLightmapShader(int variant) {
    super();
    this.variant = variant;
  }

  @Override
  public int getTextureSlot() {
    return texCoord1Handle;
  }

  @Override
  public int getPositionHandle() {
    return positionHandle;
  }

  @Override
  public int getMatrixHandle() {
    return matrixHandle;
  }

  @Override
  public int getTexCoordHandle() {
    return texCoordHandle;
  }

  @Override
  public final void fillSources() {
    switch (variant) {
      case 0:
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
        // Only the lightmap's red channel scales the color, so a texel of (0.5, g, 0.8) halves the
        // brightness and sets the output alpha to 0.8, since the blue channel replaces alpha
        // outright.
        this.fragmentSource =
          "precision mediump float;\n" +
          "varying vec2 vTextureCoord;\n" +
          "varying vec2 vTextureCoordLM;\n" +
          "uniform sampler2D sTexture;\n" +
          "uniform sampler2D sLM;\n" +
          "uniform vec4 ambient;\r\n" +
          "\n" +
          "void main() {\n" +
          "  vec4 lmColor = texture2D(sLM, vTextureCoordLM);\n" +
          "  gl_FragColor = texture2D(sTexture, vTextureCoord) * lmColor.r * ambient;\n" +
          "  gl_FragColor.a = lmColor.b;\n" +
          "}";
        break;
      default:
        // Only the translation column worldView[3] is added to the scaled vertex, so any rotation
        // in worldView is ignored and the quad keeps its authored orientation. The sheet is eight
        // frames wide and spriteOffset picks the frame; e.g. 0.375 maps aTextureCoord.x from 0..1
        // to u from 0.375 to 0.5, the fourth frame.
        this.vertexSource = 
        "uniform mat4 projection;\n" +
        "uniform mat4 worldView;\n" +
        "uniform float spriteOffset;\n" +
        "uniform float scale;\n" +
        "\n" +
        "attribute vec2 aTextureCoord;\n" +
        "attribute vec4 aPosition;\n" +
        "\n" +
        "varying vec2 vTextureCoord;\n" +
        "\n" +
        "void main() {\n" +
        "  // Just add the world position of the transform to input position\n" +
        "  // and then multiple by the projection.\n" +
        "  gl_Position = projection * (aPosition * scale + vec4(worldView[3].xyz, 0));\n" +
        "  vTextureCoord = vec2(aTextureCoord.x * 0.125 + spriteOffset, aTextureCoord.y);\n" +
        "}";
      this.fragmentSource =
          "precision mediump float;\n" +
          "uniform sampler2D sTexture;\n" +
          "uniform vec4 color;\n" +
          "varying vec2 vTextureCoord;\n" +
          "\n" +
          "void main(void)\n" +
          "{\n" +
          "  gl_FragColor = texture2D(sTexture, vTextureCoord) * color;\n" +
          "}";
        break;
    }
  }

  @Override
  public final void findLocations() {
    switch (variant) {
      case 0:
        this.matrixHandle = uniformLocation("view_proj_matrix");
        this.positionHandle = attributeLocation("rm_Vertex");
        this.texCoordHandle = attributeLocation("rm_TexCoord0");
        this.texCoord1Handle = attributeLocation("rm_TexCoord1");
        this.samplerHandle = uniformLocation("sTexture");
        this.secondSamplerHandle = uniformLocation("sLM");
        this.offsetHandle = uniformLocation("diffuseScale");
        this.colorHandle = uniformLocation("ambient");
        break;
      // In this branch positionHandle receives the worldView uniform, samplerHandle the aPosition
      // attribute and texCoord1Handle the scale uniform, and getPositionHandle() and
      // getTextureSlot() return these values as stored.
      default:
        this.matrixHandle = uniformLocation("projection");
        this.positionHandle = uniformLocation("worldView");
        this.texCoordHandle = attributeLocation("aTextureCoord");
        this.samplerHandle = attributeLocation("aPosition");
        this.offsetHandle = uniformLocation("spriteOffset");
        this.secondSamplerHandle = uniformLocation("sTexture");
        this.texCoord1Handle = uniformLocation("scale");
        this.colorHandle = uniformLocation("color");
        break;
    }
  }
}
