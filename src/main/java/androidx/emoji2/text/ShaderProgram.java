/*
 * Builds a GL program lazily: the first use() has the subclass fill its sources, compiles and
 * links them, then has the subclass look up its locations, and every call binds the program. A
 * nonzero program id marks the build as done, so it runs once per instance.
 */
package androidx.emoji2.text;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Base of the shader programs: fillSources() fills the vertex and fragment sources, findLocations()
 * looks the locations up. Subclasses set their variant after this constructor, so the program is built
 * on the first use().
 */
public abstract class ShaderProgram {
  public String vertexSource;
  public String fragmentSource;
  public int program;

  public abstract void fillSources();

  public abstract void findLocations();

  public final int attributeLocation(String attribute) {
    return GLES20.glGetAttribLocation(program, attribute);
  }

  public final int uniformLocation(String uniform) {
    return GLES20.glGetUniformLocation(program, uniform);
  }

  public final void use() {
    // glCreateProgram gives a nonzero id on success, so later calls skip straight to binding.
    if (program == 0) {
      fillSources();
      program = GLES20.glCreateProgram();
      GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
      GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
      GLES20.glLinkProgram(program);
      int[] status = new int[1];
      GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
      // A failed link is only logged; the id is kept, so the build is not tried again.
      if (status[0] == 0) {
        Log.e("Shader", "Could not link " + getClass().getSimpleName() + ": " + GLES20.glGetProgramInfoLog(program));
      }
      // Locations exist only in a linked program, and the two lookup helpers read program, so this
      // comes after linking.
      findLocations();
    }
    GLES20.glUseProgram(program);
  }

  /**
   * Returns the shader id whether or not compiling succeeded; a failure shows up only in the log.
   */
  private int compile(int type, String source) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    int[] status = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
    if (status[0] == 0) {
      Log.e("Shader", "Could not compile " + getClass().getSimpleName() + ": " + GLES20.glGetShaderInfoLog(shader));
    }
    return shader;
  }
}
