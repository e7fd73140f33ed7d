// GPU stand-in (not a GPU): a Robolectric shadow of GLES20 that answers glGetString as an
// OpenGL ES device does, so that the renderer's own code runs. Robolectric's GLES20 shadow, which
// this extends, hands out texture, framebuffer, shader and program names; this hands out
// renderbuffer names; every other GL call does nothing.
package gl;

import android.opengl.GLES20;

import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class GlStandIn extends ShadowGLES20 {
  /** What GL_VERSION answers; a test may set another version. */
  public static String version = "OpenGL ES 3.2 stand-in";

  /** The last renderbuffer name handed out. */
  public static int renderbufferCount;

  @Implementation
  protected static String glGetString(int name) {
    switch (name) {
      case GLES20.GL_VERSION:
        return version;
      case GLES20.GL_RENDERER:
        return "GL stand-in";
      case GLES20.GL_EXTENSIONS:
        return "GL_OES_compressed_ETC1_RGB8_texture";
      // GL_VENDOR and GL_SHADING_LANGUAGE_VERSION give null here, unlike a device, which answers
      // each with a string.
      default:
        return null;
    }
  }

  /**
   * A device's native code writes the names into the buffer's memory in the machine's byte order,
   * so a buffer of the other order reads them with their bytes swapped.
   */
  @Implementation
  protected static void glGenRenderbuffers(int n, IntBuffer renderbuffers) {
    for (int i = 0; i < n; i++) {
      int name = ++renderbufferCount;
      renderbuffers.put(renderbuffers.position() + i,
          renderbuffers.order() == ByteOrder.nativeOrder() ? name : Integer.reverseBytes(name));
    }
  }

  @Resetter
  public static void resetVersion() {
    version = "OpenGL ES 3.2 stand-in";
  }
}
