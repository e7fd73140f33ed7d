package gl;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.google.android.gms.internal.ads.TextureCache;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A mesh in GL buffers with the textures it is drawn with. The asset holds, little-endian, the
 * number of vertex floats and of indices, then the interleaved vertex floats, then the indices as
 * unsigned shorts, three to a triangle.
 */
public class Model {
    public int vertexBuffer;
    public int indexBuffer;
    /** Triangles, not indices. */
    public int indexCount;
    public int diffuseTexture;
    public int normalTexture;
    public int specularTexture;
    public int lightmapTexture;
    public int secondaryTexture;
    public int extraTexture;

    /** Loads the asset into new buffers of reuse, or of a new model when reuse is null. */
    public static Model load(Model reuse, Context context, String assetPath) {
        // A reused model gets new buffer ids.
        Model model = reuse != null ? reuse : new Model();
        try (InputStream stream = context.getAssets().open(assetPath)) {
            // Needs a current GL context.
            ByteBuffer data = ByteBuffer.wrap(TextureCache.readAll(stream)).order(ByteOrder.LITTLE_ENDIAN);
            int floats = data.getInt();
            int indices = data.getInt();
            // Example: 3000 floats take 12000 bytes, and 600 indices take 1200 bytes and make 200
            // triangles.
            ByteBuffer vertices = ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder());
            for (int i = 0; i < floats; i++) {
                vertices.putFloat(data.getFloat());
            }
            ByteBuffer elements = ByteBuffer.allocateDirect(indices * 2).order(ByteOrder.nativeOrder());
            for (int i = 0; i < indices; i++) {
                elements.putShort(data.getShort());
            }
            // Rewound so that glBufferData reads from the start of each buffer.
            vertices.position(0);
            elements.position(0);
            int[] buffers = new int[2];
            GLES20.glGenBuffers(2, buffers, 0);
            model.vertexBuffer = buffers[0];
            model.indexBuffer = buffers[1];
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, model.vertexBuffer);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, floats * 4, vertices, GLES20.GL_STATIC_DRAW);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, model.indexBuffer);
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices * 2, elements, GLES20.GL_STATIC_DRAW);
            // Unbound afterwards, so later draws from client arrays are not read as offsets into
            // these buffers.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
            // Any indices past the last full triangle are dropped from the count.
            model.indexCount = indices / 3;
        } catch (Exception loadError) {
            // A failed load is only logged, and the model is still returned.
            Log.e("OpenGL Resources Loader", "Could not load model " + assetPath + ": " + loadError);
        }
        return model;
    }
}
