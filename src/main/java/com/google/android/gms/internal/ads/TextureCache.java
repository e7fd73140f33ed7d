/*
 * Uploads texture assets to GL on first request and answers later requests for the same path from
 * an id map keyed by path. Each loader method keeps its own map, and load binds a new texture,
 * sets filters and wrap, then decodes the asset and adds its size to textureBytes. The maps and
 * context are not set here and must be set before any load, and every load needs the thread's
 * current GL context.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.ETC1;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import texture.TextureParams;

/**
 * Texture cache and loader: each texture asset is uploaded once and then answered by its GL id.
 * A .pkm file is ETC1 after a 16-byte header; .png and .webp files are decoded to bitmaps.
 */
public final class TextureCache {
    /** Bytes of texture data uploaded. */
    public long textureBytes;
    /** GL ids by asset path, for loadTexture, loadFilteredTexture and loadSurfaceTexture. */
    public HashMap textures;
    /**
     * Each loader checks only its own map, so one path can get a separate id in each.
     */
    public HashMap filteredTextures;
    public HashMap surfaceTextures;
    public Context context;

    /** Opens an asset, or logs and answers null when it is missing. */
    public final InputStream open(String path) {
        try {
            return this.context.getAssets().open(path);
        } catch (IOException openError) {
            Log.e("OpenGL Resources Loader", "Missing asset " + path);
            return null;
        }
    }

    public static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[16384];
        // Copies in 16 KiB chunks until end of stream; an empty stream gives an empty array.
        for (int read; (read = stream.read(chunk)) != -1; ) {
            out.write(chunk, 0, read);
        }
        return out.toByteArray();
    }

    public final int loadTexture(String path, Boolean clamp) {
        return load(this.textures, path, clamp, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
    }

    public final int loadSurfaceTexture(String path, Boolean clamp) {
        return load(this.surfaceTextures, path, clamp, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
    }

    public final int loadFilteredTexture(String path, Boolean clamp, TextureParams params) {
        return load(this.filteredTextures, path, clamp, params.minFilter, params.magFilter);
    }

    private int load(HashMap ids, String path, Boolean clamp, int minFilter, int magFilter) {
        // A cached path returns at once without binding; callers bind the id themselves.
        if (ids.containsKey(path)) {
            return (Integer) ids.get(path);
        }
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        int textureId = names[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        // clamp is unboxed here, so a null clamp throws NullPointerException.
        int wrap = clamp ? GLES20.GL_CLAMP_TO_EDGE : GLES20.GL_REPEAT;
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrap);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrap);
        // For a missing asset open answers null, and the texture is still created and cached with
        // no image.
        InputStream stream = open(path);
        if (stream != null) {
            try {
                if (path.endsWith(".pkm")) {
                    byte[] data = readAll(stream);
                    ByteBuffer header = ByteBuffer.wrap(data, 0, 16).order(ByteOrder.BIG_ENDIAN);
                    // The mask reads the sizes as unsigned 16-bit values, so 0x8000 gives 32768
                    // rather than a negative number.
                    int width = header.getShort(12) & 0xffff;
                    int height = header.getShort(14) & 0xffff;
                    ByteBuffer pixels = ByteBuffer.allocateDirect(data.length).order(ByteOrder.nativeOrder());
                    ((Buffer) pixels.put(data)).position(16);
                    GLES20.glCompressedTexImage2D(GLES20.GL_TEXTURE_2D, 0, ETC1.ETC1_RGB8_OES, width, height, 0, data.length - 16, pixels);
                    // A 256x256 ETC1 file holds 4x4 blocks of 8 bytes, so 16 + 32768 bytes, and
                    // 32768 is added.
                    this.textureBytes += data.length - 16;
                } else {
                    // decodeStream answers null for data it cannot decode, and a null bitmap fails
                    // on one of the next calls and lands in the catch.
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                    this.textureBytes += bitmap.getByteCount();
                    // GL keeps its own copy once texImage2D returns, so the bitmap memory is freed
                    // at once.
                    bitmap.recycle();
                }
            } catch (Exception loadError) {
                Log.w("OpenGL Resources Loader", "Could not load texture " + path + ": " + loadError);
            } finally {
                try {
                    stream.close();
                } catch (IOException closeError) {
                }
            }
        }
        // The id is cached even after a failed load, so later calls return the same empty texture
        // without retrying.
        ids.put(path, textureId);
        return textureId;
    }
}
