/*
 * A mutable 3-D point or direction held as three floats.
 */
package gl;

public final class Vec3 {
    public float x;
    public float y;
    public float z;
}
