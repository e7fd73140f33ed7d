package graphics.shader;

/**
 * Lightmap shader whose fragment stage tints by ambient according to the texture green channel.
 */
public final class AmbientShader extends LightmapShader {
  public int ambientHandle;

  public AmbientShader(int variant) {
    super(variant);
  }

  @Override
  public final void fillSources() {
    // super.fillSources() supplies the vertex source, and this replacement fragment stage expects
    // vTextureCoord, so it only links with a vertex shader that writes it.
    super.fillSources();

    this.fragmentSource =
      "precision mediump float;" +
      "uniform sampler2D sTexture;\r\n" +
      "uniform vec4 ambient;\r\n" +
      "varying vec2 vTextureCoord;\r\n" +
      "\r\n" +
      "void main()\r\n" +
      "{\r\n" +
      "   vec4 baseColor = texture2D(sTexture, vTextureCoord);\r\n" +
      "   gl_FragColor = vec4(mix(vec4(1.0), ambient, baseColor.g));\r\n" +
      "}";
  }

  @Override
  public final void findLocations() {
    super.findLocations();

    this.ambientHandle = uniformLocation("ambient");
  }
}
