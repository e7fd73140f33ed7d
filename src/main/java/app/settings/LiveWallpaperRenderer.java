/*
 * Renders an OpenGL ES live wallpaper scene: a table with the selected weapons and decorative
 * items, their shadows, a sky, drifting dust, an optional bloom glow on specular highlights, and a
 * settings icon in preview mode. onSurfaceCreated calls initGlResources to compile shaders and
 * load models and textures through a lazily built texture cache, then, on GL 3, builds two 256x256
 * offscreen framebuffers. onSurfaceChanged sets the viewport and projection, and onDrawFrame
 * advances the time-based sweep, pivot and dust state from the time since the previous frame
 * before drawFrame draws. The draw helpers share scratch matrices (modelMatrix, mvpMatrix,
 * viewMatrix) that each one overwrites, so their call order within a frame matters. The setters
 * only store values: some are read every frame, and the texture names are read at the next surface
 * creation.
 */
package app.settings;

import texture.TextureParams;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.google.android.gms.internal.ads.SettingsIcon;
import com.google.android.gms.internal.ads.ShadowFrames;
import com.google.android.gms.internal.ads.ShadowMesh;
import com.google.android.gms.internal.ads.TextureCache;

import graphics.shader.AmbientShader;
import graphics.shader.BloomBlurShader;
import graphics.shader.BumpLightShader;
import graphics.shader.BumpSpecularShader;
import graphics.shader.DotColorShader;
import graphics.shader.HandleSource;
import graphics.shader.LightmapShader;
import graphics.shader.SpriteLightmapShader;

import support.Enums;

import text.KeyBuilder;

import org.nortavo.livewallpapertulips.common.Spline3D;

import gl.ContextProvider;
import gl.FrameLimiter;
import gl.Model;
import gl.Vec3;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Random;
import java.util.Scanner;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.nortavo.livewallpapergunsfree.CameraPath;
import org.nortavo.livewallpapergunsfree.Prefs;

/**
 * As a GLSurfaceView.Renderer, its three callbacks run on the GL thread. Most fields are per-frame
 * scratch state that one helper writes and the next one reads.
 */
public final class LiveWallpaperRenderer implements GLSurfaceView.Renderer {
   public Context context;
   /**
    * Sweep angle in degrees. onDrawFrame wraps it with %, so it lies in (−360, 360) and can be
    * negative; updateCamera adds 1 to a negative progress value.
    */
   public float rotation;
   /**
    * Chases pivotProgress in onDrawFrame, and moves only while the two differ by more than 0.5.
    */
   public float tiltAngle;
   /**
    * Signed speed factor. updateSwingAmount sets it, onDrawFrame decays it and clamps it to ±40,
    * and its sign picks the restart angle in updateCamera.
    */
   public float rotationSpeed;
   public ContextProvider host;
   public Model tableModel;
   public Model tableMapModel;
   public Model tableEdgeModel;
   public Model skyModel;
   public Model vignetteModel;
   public Model dustModel;
   public LightmapShader skyShader;
   public SpriteLightmapShader dustShader;
   public AmbientShader shadowMeshShader;
   public BumpSpecularShader partShader;
   public DotColorShader glassShader;
   public SpriteLightmapShader tableShader;
   public BloomBlurShader blurShader;
   /**
    * Direct, native-order copy of quadVertices. It is created only on the GL 3 path of
    * onSurfaceCreated, and only the bloom blur passes and the bloom composite read it.
    */
   public FloatBuffer quadBuffer;
   /**
    * Four vertices of five floats each (x, y, z, u, v) at z = −5, ordered for a triangle strip.
    * Under orthoMatrix they cover the whole viewport with UV running from 0 to 1.
    */
   public final float[] quadVertices = new float[]{-1.0F, -1.0F, -5.0F, 0.0F, 0.0F, 1.0F, -1.0F, -5.0F, 1.0F, 0.0F, -1.0F, 1.0F, -5.0F, 0.0F, 1.0F, 1.0F, 1.0F, -5.0F, 1.0F, 1.0F};
   /**
    * Read by drawShadow. When true, each shadow mesh is moved to the current 0..1 animation
    * position before it is drawn.
    */
   public boolean animateShadows;
   /**
    * Holds projection · view · model after each helper builds it. It is valid only until the next
    * helper overwrites it.
    */
   public float[] mvpMatrix = new float[16];
   public float[] projectionMatrix = new float[16];
   /**
    * Orthographic matrix over −1..1 in x and y with near 2 and far 250, so the full-screen quads
    * at z = −5 fall inside it.
    */
   public float[] orthoMatrix = new float[16];
   /**
    * Rebuilt from identity by every draw helper before use, so no value carries over between
    * draws.
    */
   public float[] modelMatrix = new float[16];
   /**
    * Camera view. applyCameraPose writes it, and drawOverlayQuad replaces it with a fixed look-at,
    * which is why drawFrame calls updateCamera again after the blur passes.
    */
   public float[] viewMatrix = new float[16];
   /**
    * Two matrices back to back: rotateMatrix writes the rotation to elements 0..15 and the product
    * to 16..31, so the multiply never writes over its own inputs.
    */
   public float[] rotateTemp = new float[32];
   /**
    * Scratch for invertMatrix: the transposed input, the twelve pairwise products, and the
    * adjugate.
    */
   public float[] inverseTemp = new float[16];
   public float[] cofactorTemp = new float[12];
   public float[] adjugateTemp = new float[16];
   /**
    * Time of the previous frame in milliseconds. drawFrame stores the start of the current frame
    * here at its end, so now − startMillis is the frame interval used by every time-based update
    * in onDrawFrame.
    */
   public long startMillis = 0L;
   /**
    * Frames since the last reset by updateViewport, onSurfaceChanged or the 50-minute rollover in
    * drawFrame; used for the fps log.
    */
   public long frameCount;
   public int viewWidth;
   public int viewHeight;
   /**
    * GL framebuffer ids A and B. A renders into framebufferTextureA and B into
    * framebufferTextureB, and the blur alternates between them.
    */
   public int framebufferA;
   public int framebufferB;
   public int renderbufferA;
   public int renderbufferB;
   public float aspectRatio;
   public int viewportW;
   public int viewportH;
   public boolean hasAep;
   /**
    * Set from the GL extension string. When true, loadPartTexture loads normal maps from .pvr
    * files instead of through the texture cache.
    */
   public boolean hasPvrtc;
   public String glExtensions;
   public String glRenderer;
   /**
    * Parsed in initGlResources. A value of 3 turns on the offscreen framebuffers and the bloom
    * passes in both onSurfaceCreated and drawFrame.
    */
   public int glMajor;
   public int glMinor;
   /**
    * Bytes of composited shadow bitmaps uploaded outside the texture cache. It is only added to
    * the cache's own total for the loading log.
    */
   public long textureBytes;
   public boolean verboseLog = true;
   public int framebufferTextureA;
   public int framebufferTextureB;
   public int blackTexture;
   public int normalTexture;
   /**
    * Offscreen size, fixed at 256x256 to match the placeholder textures. texelSize = 1/256 is one
    * texel in UV units.
    */
   public int fbWidth;
   public int fbHeight;
   public float texelSize;
   public long startTime;
   /**
    * Start of the current 180 ms window. drawFrame derives elapsed, a 0..1 ramp, from it.
    */
   public long lastFrameTime = 0L;
   public final long frameInterval = 180L;
   public String tableMapName = "";
   public String tableTextureName;
   public String skyName = "";
   /**
    * drawPart writes the inverse of viewMatrix here for the shaders' view-inverse uniform.
    */
   public final float[] viewMatrixCopy = new float[16];
   /**
    * Milliseconds for pivotProgress to run from 0 to 1 while rotation or auto-rotate is on.
    */
   public final float pivotPeriod = 60000.0F;
   /**
    * Milliseconds for cycleFraction, the dust drift phase, to complete one cycle.
    */
   public final float dustPeriod = 15000.0F;
   public DecoCategory pistolFamily;
   public DecoItem pistolVariant;
   public DecoCategory rifleFamily;
   public DecoItem rifleVariant;
   /**
    * Adds 10 degrees of vertical field of view per unit in both onSurfaceChanged and
    * updateProjection.
    */
   public float zoomLevel = 0.0F;
   /**
    * When set and in preview mode, drawFrame adds the settings icon.
    */
   public WallpaperService.Engine engine;
   public long fps;
   public long lastFpsTime;
   /**
    * Boxed flag read in onSurfaceCreated. When true, the texture cache reference is dropped and
    * the flag cleared.
    */
   public Boolean resetFlag = Boolean.FALSE;
   public boolean debugFlag = false;
   public boolean dustEnabled = true;
   /**
    * Base positions of the 20 dust particles, filled once in the constructor and offset every
    * frame by the drift in drawFrame.
    */
   public float[] dustX;
   public float[] dustY;
   public float[] dustZ;
   /**
    * Boxed flag unboxed each frame. Together with autoRotate it chooses between a frozen sweep, a
    * decaying swing and a self-driven sweep.
    */
   public Boolean rotationEnabled = Boolean.TRUE;
   public boolean autoRotate = false;
   /**
    * Makes the next initGlResources free the table's GL objects and the pistol and rifle shadow
    * bitmaps, and reload the weapon choice from preferences.
    */
   public boolean reloadFlag = false;
   /**
    * Dust phase in [0, 1), advanced every frame by frame time / dustPeriod.
    */
   public float cycleFraction;
   /**
    * Divisor for every swing speed and for the snap threshold; setSpeed(2) halves both.
    */
   public float swingScale = 1.0F;
   /**
    * 1 follows one camera curve over the whole rotation with a 350 ms time base. Any other value
    * sweeps randomly chosen camera paths with a 50 ms base.
    */
   public int modeIndex = 1;
   /**
    * Index of the camera path in use when modeIndex is not 1.
    */
   public int lastPoseIndex = 0;
   public TextureCache textureCache;
   public final Random random = new Random();
   public final TextureParams textureParams;
   /**
    * Per-directory memo of AssetManager listings, filled by listAssets.
    */
   public final HashMap assetListCache;
   public final SettingsIcon settingsIcon;
   /**
    * Fraction in [0, 1). It is fixed at 0.5 while rotation and auto-rotate are both off.
    */
   public float pivotProgress = 0.0F;

   /**
    * Runs before any GL context exists, so it sets up only Java-side state: feature flags, texture
    * filter settings, the weapon selection copied from WeaponCatalog, the dust positions, the
    * asset cache and the settings icon holder.
    */
   public LiveWallpaperRenderer(Context context, ContextProvider host) {
      this.context = context;
      this.host = host;
      // This buffer is filled but never kept
      ((Buffer)ByteBuffer.allocateDirect(80).order(ByteOrder.nativeOrder()).asFloatBuffer().put(new float[]{-1.0F, -1.0F, -5.0F, 0.0F, 0.0F, 1.0F, -1.0F, -5.0F, 1.0F, 0.0F, -1.0F, 1.0F, -5.0F, 0.0F, 1.0F, 1.0F, 1.0F, -5.0F, 1.0F, 1.0F})).position(0);
      // Only logged later in initGlResources.
      this.hasAep = context.getPackageManager().hasSystemFeature("android.hardware.opengles.aep");
      TextureParams params = new TextureParams();
      // Linear min and mag filtering for every texture loaded with textureParams: the framebuffer
      // targets, the sky and the flat normal map.
      params.minFilter = GLES20.GL_LINEAR;
      params.magFilter = GLES20.GL_LINEAR;
      this.textureParams = params;
      // Turns off the extension, version, timing and fps logs for this instance.
      this.verboseLog = false;
      // The four copies below read WeaponCatalog after this call; initGlResources repeats the same
      // call and copies on reload.
      Prefs.loadWeapons(this.context.getSharedPreferences("org.nortavo.livewallpapergunsfree", 0));
      this.pistolFamily = WeaponCatalog.pistolFamily;
      this.pistolVariant = WeaponCatalog.pistolVariant;
      this.rifleFamily = WeaponCatalog.rifleFamily;
      this.rifleVariant = WeaponCatalog.rifleVariant;
      // The null check means the particle positions are drawn once per renderer instance.
      if(this.dustX == null) {
         this.dustX = new float[20];
         this.dustY = new float[20];
         this.dustZ = new float[20];

         // Scatter dust particles on a ring around the scene
         for(int i = 0; i < 20; ++i) {
            // Uniform angle in [0, 2π) around the Z axis.
            double angle = Math.random() * 6.2831852D;
            double randomValue = Math.random();
            double sinVal = Math.sin(angle);
            // Radius from 2 to 180 units. For example, a random value of 0.5 gives 91, so the
            // particle sits 91 units from the Z axis.
            double radius = randomValue * 178.0D + 2.0D;
            this.dustX[i] = (float)(sinVal * radius);
            this.dustY[i] = (float)(Math.cos(angle) * radius);
            // Height between 12 and 40 units.
            this.dustZ[i] = (float)Math.random() * 28.0F + 12.0F;
         }
      }

      this.assetListCache = new HashMap();
      this.settingsIcon = new SettingsIcon(this);
   }

   /**
    * Binds the model's VBO and index buffer, so later attribute pointers are byte offsets into the
    * VBO and glDrawElements reads indices from it. Code that then uses client-side arrays must
    * bind 0 to both targets first.
    */
   public static void bindBuffers(Model model) {
      GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, model.vertexBuffer);
      GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, model.indexBuffer);
   }

   // Returns the "_variant" form of the path when such an asset is listed, else the path itself
   public static String resolveVariantPath(String path, String variant, String[] assetList) {
      // A null variant returns path unchanged. Otherwise assetList must be non-null, and only the
      // file name after the last '/' is compared with it.
      if(variant != null) {
         // With an extension, the variant goes before the dot. For example,
         // textures/guns/slide.png with variant black becomes textures/guns/slide_black.png, and
         // is used only if slide_black.png is in assetList.
         int dot = path.lastIndexOf('.');
         int i = 0;
         String candidate;
         if(dot >= 0) {
            String extension = path.substring(dot + 1);
            candidate = path.substring(0, dot) + "_" + variant + "." + extension;
            String fileName = candidate.substring(candidate.lastIndexOf("/") + 1);
            int count = assetList.length;
            while(true) {
               if(i >= count) {
                  return path;
               }

               if(assetList[i].equals(fileName)) {
                  break;
               }

               ++i;
            }
         } else {
            // Model and shadow paths carry no extension, so any listed name that starts with the
            // candidate's file name accepts the candidate. The candidate is returned without an
            // extension, as those loaders expect.
            candidate = KeyBuilder.join(path, "_", variant);
            String prefix = candidate.substring(candidate.lastIndexOf("/") + 1);
            int count = assetList.length;
            while(true) {
               if(i >= count) {
                  return path;
               }

               if(assetList[i].startsWith(prefix)) {
                  break;
               }

               ++i;
            }
         }

         // Reached only when a matching listed name was found; otherwise the loops above have
         // already returned the original path.
         path = candidate;
      }

      return path;
   }

   /**
    * fovy is the full vertical angle in degrees: fovy / 360 · π is half of it in radians, and the
    * near plane is at 20. For example, fovy 25 and aspect 1.5 give top = 20 · tan 12.5° ≈ 4.43 and
    * right ≈ 6.65, with far 1000.
    */
   public static void setPerspective(float[] m, float fovy, float aspect) {
      float top = (float)(Math.tan(fovy / 360.0F * 3.1415925F) * 20.0F);
      float right = top * aspect;
      Matrix.frustumM(m, 0, -right, right, -top, top, 20.0F, 1000.0F);
   }

   /**
    * With every rotation at angle 0 and a zero translation, modelMatrix ends as the pure scale
    * diag(sx, sy, sz). mvpMatrix then becomes projection · view · model, ready for a matrix
    * uniform.
    */
   public final void applyModelScale(float sx, float sy, float sz) {
      float[] trans = this.modelMatrix;
      Matrix.setIdentityM(trans, 0);
      Matrix.setRotateM(this.modelMatrix, 0, 0.0F, 1.0F, 0.0F, 0.0F);
      this.rotateMatrix(this.modelMatrix, 0.0F, 1.0F, 0.0F);
      Matrix.translateM(trans, 0, 0.0F, 0.0F, 0.0F);
      Matrix.scaleM(trans, 0, sx, sy, sz);
      this.rotateMatrix(this.modelMatrix, 1.0F, 0.0F, 0.0F);
      this.rotateMatrix(this.modelMatrix, 0.0F, 1.0F, 0.0F);
      this.rotateMatrix(this.modelMatrix, 0.0F, 0.0F, 1.0F);
      // Matrix.multiplyMM computes lhs × rhs, so view · model is formed first and projection is
      // applied on the left next.
      Matrix.multiplyMM(this.mvpMatrix, 0, this.viewMatrix, 0, this.modelMatrix, 0);
      Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.mvpMatrix, 0);
   }

   /**
    * Only the sign of direction matters. A negative direction gives +15 / swingScale (+6 in mode
    * 2), and zero or positive gives the negative value. For example, swingScale 2, mode 1 and
    * direction −3 give 7.5, which onDrawFrame then decays.
    */
   public final void updateSwingAmount(float direction) {
      float magnitude;
      if(this.modeIndex == 2) {
         magnitude = -6.0F;
      } else {
         magnitude = -15.0F;
      }

      if(direction < 0.0F) {
         this.rotationSpeed = -magnitude / this.swingScale;
      } else {
         this.rotationSpeed = magnitude / this.swingScale;
      }
   }

   /**
    * This drains every queued GL error until GL_NO_ERROR. GL_INVALID_FRAMEBUFFER_OPERATION is
    * discarded without logging.
    */
   public final void checkGlError(String op) {
      while(true) {
         int error = GLES20.glGetError();
         if(error == GLES20.GL_NO_ERROR) {
            return;
         }

         if(error != GLES20.GL_INVALID_FRAMEBUFFER_OPERATION) {
            // op only labels the log line. Every queued error is still removed from the queue.
            Log.e("LWP Renderer", op + ": glError " + error);
         }
      }
   }

   /**
    * Draws quadVertices as a full-viewport strip with blurShader's attributes and orthoMatrix. The
    * caller must already have called blurShader.use(), bound the source texture and target
    * framebuffer, and bound 0 to GL_ARRAY_BUFFER, because the pointers here are client-side.
    */
   public final void drawOverlayQuad() {
      // The shader receives orthoMatrix, not viewMatrix, but this still overwrites the camera
      // view, so drawFrame rebuilds it after the blur passes.
      Matrix.setLookAtM(this.viewMatrix, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 10.0F, 0.0F, 1.0F, 0.0F);
      ((Buffer)this.quadBuffer).position(0);
      // A Buffer-based attribute pointer starts at the buffer's current position. Position 0 gives
      // xyz, and the 20-byte stride steps one vertex of five floats.
      GLES20.glVertexAttribPointer(this.blurShader.positionHandle, 3, GLES20.GL_FLOAT, false, 20, this.quadBuffer);
      ((Buffer)this.quadBuffer).position(3);
      // Moving the position to float 3 (byte 12) makes the next pointer read u and v.
      GLES20.glEnableVertexAttribArray(this.blurShader.positionHandle);
      GLES20.glVertexAttribPointer(this.blurShader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, this.quadBuffer);
      GLES20.glEnableVertexAttribArray(this.blurShader.texCoordHandle);
      GLES20.glUniformMatrix4fv(this.blurShader.matrixHandle, 1, false, this.orthoMatrix, 0);
      // Four vertices as a triangle strip make two triangles covering the viewport.
      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
      this.checkGlError("glDrawArrays");
   }

   /**
    * Draws a model whose VBO holds 7 floats (28 bytes) per vertex: position at byte 0, a UV pair
    * at 12, and a second UV pair at 20 that goes to the shader's third attribute. The caller must
    * have called use() on this shader and bound its textures first.
    */
   public final void drawIndexedMesh(HandleSource shader, Model model) {
      bindBuffers(model);
      GLES20.glEnableVertexAttribArray(shader.getPositionHandle());
      GLES20.glEnableVertexAttribArray(shader.getTexCoordHandle());
      GLES20.glEnableVertexAttribArray(shader.getTextureSlot());
      GLES20.glVertexAttribPointer(shader.getPositionHandle(), 3, GLES20.GL_FLOAT, false, 28, 0);
      GLES20.glVertexAttribPointer(shader.getTexCoordHandle(), 2, GLES20.GL_FLOAT, false, 28, 12);
      GLES20.glVertexAttribPointer(shader.getTextureSlot(), 2, GLES20.GL_FLOAT, false, 28, 20);
      // A unit scale leaves mvpMatrix = projection · view.
      this.applyModelScale(1.0F, 1.0F, 1.0F);
      GLES20.glUniformMatrix4fv(shader.getMatrixHandle(), 1, false, this.mvpMatrix, 0);
      // indexCount counts triangles, so the element count is three times it. The indices are
      // 16-bit, which limits a model to 65,536 vertices.
      GLES20.glDrawElements(GLES20.GL_TRIANGLES, model.indexCount * 3, GLES20.GL_UNSIGNED_SHORT, 0);
      this.checkGlError("glDrawElements");
   }

   /**
    * Draws a shadow mesh from client memory instead of a VBO. Each vertex is 5 floats (xyz then
    * uv, 20-byte stride), and the vertex count is capacity / 5; for example, 600 floats give 120
    * vertices, or 40 triangles. Both buffer targets must be unbound first.
    */
   public final void drawBufferedMesh(ShadowMesh geom) {
      ((Buffer)geom.frames.vertices).position(0);
      ShadowFrames data = geom.frames;
      GLES20.glVertexAttribPointer(this.shadowMeshShader.positionHandle, 3, GLES20.GL_FLOAT, false, 20, data.vertices);
      GLES20.glEnableVertexAttribArray(this.shadowMeshShader.positionHandle);
      ((Buffer)data.vertices).position(3);
      GLES20.glVertexAttribPointer(this.shadowMeshShader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, data.vertices);
      GLES20.glEnableVertexAttribArray(this.shadowMeshShader.texCoordHandle);
      float[] trans = this.modelMatrix;
      // The model matrix stays identity, so the shadow is placed only by the camera and
      // projection.
      Matrix.setIdentityM(trans, 0);
      Matrix.setRotateM(this.modelMatrix, 0, 0.0F, 1.0F, 0.0F, 0.0F);
      this.rotateMatrix(this.modelMatrix, 0.0F, 1.0F, 0.0F);
      Matrix.translateM(trans, 0, 0.0F, 0.0F, 0.0F);
      Matrix.multiplyMM(this.mvpMatrix, 0, this.viewMatrix, 0, this.modelMatrix, 0);
      Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.mvpMatrix, 0);
      GLES20.glUniformMatrix4fv(this.shadowMeshShader.matrixHandle, 1, false, this.mvpMatrix, 0);
      GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, data.vertices.capacity() / 5);
      this.checkGlError("glDrawArrays");
   }

   /**
    * Draws the item's shadow, then that of each enabled attachment with its own shadow mesh; other
    * attachments are already merged into the item's bitmap by loadWeaponModel. The caller sets
    * blending, and drawFrame's GL_ZERO, GL_SRC_COLOR multiplies the shadow into the frame. A null
    * item draws nothing.
    */
   public final void drawShadow(DecoItem item, float dt) {
      if(item != null) {
         this.shadowMeshShader.use();
         // Each shadow uses texture unit 0; attachments rebind that unit with their own texture
         // before drawing.
         this.bindTextureUnit(0, item.shadowTexture, this.shadowMeshShader.secondaryHandle);
         GLES20.glUniform4f(this.shadowMeshShader.ambientHandle, 0.41175F, 0.499995F, 0.65295F, 1.0F);
         if(this.animateShadows) {
            ShadowMesh geom = item.shadowMesh;
            // The clamp keeps moveTo within [0, 1] whatever dt is passed. drawFrame's elapsed
            // already lies in that range.
            float clamped = Math.max(Math.min(dt, 1.0F), 0.0F);
            geom.frames.moveTo(clamped);
         }

         // drawBufferedMesh passes client-side Buffers, which GL would read as offsets into a
         // bound VBO, so both targets are unbound first.
         GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
         GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
         this.drawBufferedMesh(item.shadowMesh);

         for(int i = 0; i < item.attachments.size(); ++i) {
            Attachment attach = item.attachments.get(i);
            // All three conditions must hold: attachments without a separate shadow, or without a
            // loaded mesh, were composited into the item's shadow bitmap or have nothing to draw.
            if(attach.enabled && attach.separateShadow && attach.shadowMesh != null) {
               if(this.animateShadows) {
                  ShadowMesh attachGeom = attach.shadowMesh;
                  float clamped = Math.max(Math.min(dt, 1.0F), 0.0F);
                  attachGeom.frames.moveTo(clamped);
               }

               this.bindTextureUnit(0, attach.shadowTexture, this.shadowMeshShader.secondaryHandle);
               this.drawBufferedMesh(attach.shadowMesh);
            }
         }
      }

   }

   /**
    * Draws every part, then the parts of each enabled attachment, with intensity = 0.9 + 0.1 · dt.
    * With drawFrame's dt in [0, 1], the diffuse colour brightens from 90 % to 100 % across each
    * 180 ms window; for example, dt 0.5 gives 0.95. A null item is skipped.
    */
   public final void drawItem(DecoItem item, float dt, boolean highlightsOnly) {
      if(item != null) {
         float intensity = dt * 0.1F + 0.9F;

         int i;
         for(i = 0; i < item.parts.size(); ++i) {
            this.drawPart(item.parts.get(i), intensity, highlightsOnly);
         }

         for(i = 0; i < item.attachments.size(); ++i) {
            Attachment attach = item.attachments.get(i);
            if(attach.enabled) {
               for(int j = 0; j < attach.parts.size(); ++j) {
                  this.drawPart(attach.parts.get(j), intensity, highlightsOnly);
               }
            }
         }
      }

   }

   /**
    * Draws one part according to shaderType: 2 is opaque bump-specular, 3 is blended, and any
    * other value draws nothing. Each branch sets its own depth, blend and cull state instead of
    * relying on the caller.
    */
   public final void drawPart(SkinLayer part, float intensity, boolean highlightsOnly) {
      Model model = part.model;
      // lightDir and invMatrix are aliases for viewMatrix and viewMatrixCopy, not new arrays.
      float[] lightDir = this.viewMatrix;
      float[] invMatrix = this.viewMatrixCopy;
      float[] modelMat = this.modelMatrix;
      int shader = part.shaderType;
      float fadeR;
      float fadeG;
      float fadeB;
      if(shader == 2) {
         GLES20.glDepthMask(true);
         GLES20.glEnable(GLES20.GL_DEPTH_TEST);
         GLES20.glDisable(GLES20.GL_BLEND);
         GLES20.glEnable(GLES20.GL_CULL_FACE);
         GLES20.glCullFace(GLES20.GL_BACK);
         this.partShader.use();
         // In the highlight pass the base is black and the normal map is the flat one, so only the
         // part's specular map shows; this is the bloom source drawn into framebuffer A.
         if(highlightsOnly) {
            this.bindTextureUnit(0, this.blackTexture, this.partShader.baseTextureHandle);
            this.bindTextureUnit(1, model.specularTexture, this.partShader.specularMapHandle);
            this.bindTextureUnit(2, this.normalTexture, this.partShader.normalMapHandle);
         } else {
            this.bindTextureUnit(0, model.diffuseTexture, this.partShader.baseTextureHandle);
            this.bindTextureUnit(1, model.specularTexture, this.partShader.specularMapHandle);
            this.bindTextureUnit(2, model.normalTexture, this.partShader.normalMapHandle);
         }

         // The diffuse colour scales with intensity. For example, 0.95 gives about (0.7265,
         // 0.7302, 0.7339).
         fadeR = intensity * 0.7647F;
         fadeG = intensity * 0.7686F;
         fadeB = intensity * 0.7725F;
         GLES20.glUniform4f(this.partShader.diffuseColorHandle, fadeR, fadeG, fadeB, 1.0F);
         GLES20.glUniform4f(this.partShader.ambientColorHandle, 0.2745F, 0.3333F, 0.4353F, 1.0F);
         GLES20.glUniform4f(this.partShader.directionalLightHandle, 0.305352F, 0.580264F, 0.755019F, 0.0F);
         GLES20.glUniform1f(this.partShader.shininessHandle, 10.0F);
         if(highlightsOnly) {
            // The highlight pass uses a weaker specular, 1.1 against 2.5 on screen, so the blurred
            // glow stays below the direct highlight.
            GLES20.glUniform4f(this.partShader.specularColorHandle, 1.1F, 1.1F, 1.1F, 1.0F);
         } else {
            GLES20.glUniform4f(this.partShader.specularColorHandle, 2.5F, 2.5F, 2.5F, 1.0F);
         }

         bindBuffers(model);
         GLES20.glEnableVertexAttribArray(this.partShader.texCoordHandle);
         GLES20.glEnableVertexAttribArray(this.partShader.positionHandle);
         GLES20.glEnableVertexAttribArray(this.partShader.normalHandle);
         GLES20.glEnableVertexAttribArray(this.partShader.binormalHandle);
         GLES20.glEnableVertexAttribArray(this.partShader.tangentHandle);
         // A 56-byte stride is 14 floats: position at byte 0, normal at 12, UV at 24, tangent at
         // 32 and binormal at 44. Tangent comes before binormal in memory even though the enable
         // calls list them the other way round.
         GLES20.glVertexAttribPointer(this.partShader.positionHandle, 3, GLES20.GL_FLOAT, false, 56, 0);
         GLES20.glVertexAttribPointer(this.partShader.normalHandle, 3, GLES20.GL_FLOAT, false, 56, 12);
         GLES20.glVertexAttribPointer(this.partShader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 56, 24);
         GLES20.glVertexAttribPointer(this.partShader.tangentHandle, 3, GLES20.GL_FLOAT, false, 56, 32);
         GLES20.glVertexAttribPointer(this.partShader.binormalHandle, 3, GLES20.GL_FLOAT, false, 56, 44);
         // The model matrix ends as identity, so mvpMatrix = projection · view.
         Matrix.setIdentityM(modelMat, 0);
         Matrix.setRotateM(this.modelMatrix, 0, 0.0F, 1.0F, 0.0F, 0.0F);
         this.rotateMatrix(this.modelMatrix, 0.0F, 1.0F, 0.0F);
         Matrix.translateM(modelMat, 0, 0.0F, 0.0F, 0.0F);
         Matrix.scaleM(modelMat, 0, 1.0F, 1.0F, 1.0F);
         Matrix.multiplyMM(this.mvpMatrix, 0, this.viewMatrix, 0, this.modelMatrix, 0);
         Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.mvpMatrix, 0);
         Matrix.setIdentityM(invMatrix, 0);
         // invMatrix receives the inverse of viewMatrix for the view-inverse uniform, which is
         // passed with transpose = false.
         this.invertMatrix(invMatrix, lightDir);
         GLES20.glUniformMatrix4fv(this.partShader.matViewInverseHandle, 1, false, invMatrix, 0);
         GLES20.glUniformMatrix4fv(this.partShader.viewProjMatrixHandle, 1, false, this.mvpMatrix, 0);
         // Uses the VBO and index buffer bound by bindBuffers above, with 16-bit indices.
         GLES20.glDrawElements(GLES20.GL_TRIANGLES, model.indexCount * 3, GLES20.GL_UNSIGNED_SHORT, 0);
         this.checkGlError("glDrawElements");
      }

      if(shader == 3) {
         // With depth writes off, the blended surface does not hide geometry drawn after it, while
         // the depth test still hides it behind opaque parts.
         GLES20.glDepthMask(false);
         GLES20.glEnable(GLES20.GL_DEPTH_TEST);
         GLES20.glEnable(GLES20.GL_BLEND);
         // Blending gives dst · src + src · dst = 2 · src · dst per channel. src 0.5 leaves the
         // frame unchanged, and for example dst 0.6 with src 0.75 gives 0.9.
         GLES20.glBlendFunc(GLES20.GL_DST_COLOR, GLES20.GL_SRC_COLOR);
         // With culling off, both faces of the blended surface are drawn.
         GLES20.glDisable(GLES20.GL_CULL_FACE);
         this.glassShader.use();
         this.bindTextureUnit(0, model.diffuseTexture, this.glassShader.baseTextureHandle);
         fadeR = intensity * 0.7647F;
         fadeG = intensity * 0.7686F;
         fadeB = intensity * 0.7725F;
         GLES20.glUniform4f(this.glassShader.diffuseColorHandle, fadeR, fadeG, fadeB, 1.0F);
         GLES20.glUniform4f(this.glassShader.specularColorHandle, 1.0F, 1.0F, 1.0F, 1.0F);
         GLES20.glUniform4f(this.glassShader.ambientColorHandle, 0.6F, 0.6F, 0.6F, 1.0F);
         GLES20.glUniform4f(this.glassShader.directionalLightHandle, 0.305352F, 0.580264F, 0.755019F, 0.0F);
         GLES20.glUniform1f(this.glassShader.shininessHandle, 10.0F);
         GLES20.glUniform4f(this.glassShader.dotColorHandle, 1.0F, 0.0F, 0.0F, 1.0F);
         bindBuffers(model);
         GLES20.glEnableVertexAttribArray(this.glassShader.texCoordHandle);
         GLES20.glEnableVertexAttribArray(this.glassShader.positionHandle);
         GLES20.glEnableVertexAttribArray(this.glassShader.normalHandle);
         GLES20.glEnableVertexAttribArray(this.glassShader.binormalHandle);
         GLES20.glEnableVertexAttribArray(this.glassShader.tangentHandle);
         GLES20.glVertexAttribPointer(this.glassShader.positionHandle, 3, GLES20.GL_FLOAT, false, 56, 0);
         GLES20.glVertexAttribPointer(this.glassShader.normalHandle, 3, GLES20.GL_FLOAT, false, 56, 12);
         GLES20.glVertexAttribPointer(this.glassShader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 56, 24);
         GLES20.glVertexAttribPointer(this.glassShader.tangentHandle, 3, GLES20.GL_FLOAT, false, 56, 32);
         GLES20.glVertexAttribPointer(this.glassShader.binormalHandle, 3, GLES20.GL_FLOAT, false, 56, 44);
         Matrix.setIdentityM(modelMat, 0);
         Matrix.setRotateM(this.modelMatrix, 0, 0.0F, 1.0F, 0.0F, 0.0F);
         this.rotateMatrix(this.modelMatrix, 0.0F, 1.0F, 0.0F);
         Matrix.translateM(modelMat, 0, 0.0F, 0.0F, 0.0F);
         Matrix.scaleM(modelMat, 0, 1.0F, 1.0F, 1.0F);
         Matrix.multiplyMM(this.mvpMatrix, 0, this.viewMatrix, 0, this.modelMatrix, 0);
         Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.mvpMatrix, 0);
         Matrix.setIdentityM(invMatrix, 0);
         this.invertMatrix(invMatrix, lightDir);
         GLES20.glUniformMatrix4fv(this.glassShader.matViewInverseHandle, 1, false, invMatrix, 0);
         GLES20.glUniformMatrix4fv(this.glassShader.viewProjMatrixHandle, 1, false, this.mvpMatrix, 0);
         GLES20.glDrawElements(GLES20.GL_TRIANGLES, model.indexCount * 3, GLES20.GL_UNSIGNED_SHORT, 0);
         this.checkGlError("glDrawElements");
         // Restores blend off, culling on and depth writes on, as the opaque branch and drawFrame
         // expect.
         GLES20.glDisable(GLES20.GL_BLEND);
         GLES20.glEnable(GLES20.GL_CULL_FACE);
         GLES20.glDepthMask(true);
      }

   }

   /**
    * Draws the rifle, the pistol and the nine decoration slots from DecoCatalog; empty slots are
    * skipped inside drawItem. drawFrame's shadow pass walks the same eleven items.
    */
   public final void drawAllItems(float dt, boolean highlightsOnly) {
      this.drawItem(this.rifleVariant, dt, highlightsOnly);
      this.drawItem(this.pistolVariant, dt, highlightsOnly);
      this.drawItem(DecoCatalog.selectedGrenadeOne, dt, highlightsOnly);
      this.drawItem(DecoCatalog.selectedGrenadeTwo, dt, highlightsOnly);
      this.drawItem(DecoCatalog.selectedKnife, dt, highlightsOnly);
      this.drawItem(DecoCatalog.selectedBinoculars, dt, highlightsOnly);
      this.drawItem(DecoCatalog.selectedCompass, dt, highlightsOnly);
      this.drawItem(DecoCatalog.selectedLighter, dt, highlightsOnly);
      this.drawItem(DecoCatalog.selectedMolotov, dt, highlightsOnly);
      this.drawItem(DecoCatalog.selectedCards, dt, highlightsOnly);
      this.drawItem(DecoCatalog.selectedAshtray, dt, highlightsOnly);
   }

   /**
    * Memoises AssetManager.list per directory. If listing throws, the stack trace is printed and
    * null is stored; HashMap.get cannot tell that entry from a missing key, so the next call lists
    * again.
    */
   public final String[] listAssets(String path) {
      HashMap cache = this.assetListCache;
      String[] cached = (String[])cache.get(path);
      if(cached == null) {
         try {
            cached = this.context.getAssets().list(path);
         } catch (IOException listError) {
            listError.printStackTrace();
         }

         cache.put(path, cached);
      }

      // Can be null after a failed listing; resolveVariantPath then needs a null variant.
      return cached;
   }

   /**
    * Lazily creates the texture cache with empty maps and a zero byte count, taking its context
    * from host. It makes a GL query, so the first call needs a current context. After textureCache
    * is set to null, the next call starts a new, empty cache; this method does not touch existing
    * GL texture objects.
    */
   public final TextureCache getTextureCache() {
      if(this.textureCache == null) {
         TextureCache cache = new TextureCache();
         cache.textures = new HashMap();
         cache.filteredTextures = new HashMap();
         cache.surfaceTextures = new HashMap();
         cache.textureBytes = 0L;
         GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, new int[1], 0);
         this.textureCache = cache;
         cache.context = this.host.getContext();
      }

      return this.textureCache;
   }

   // Writes the inverse of the transpose of m into out (cofactor expansion)
   public final void invertMatrix(float[] out, float[] m) {
      // Works in the three scratch arrays, so calls must not overlap and out must not be one of
      // them.
      float[] inv = this.inverseTemp;
      float[] ct = this.cofactorTemp;
      float[] adj = this.adjugateTemp;
      Matrix.setIdentityM(inv, 0);
      Matrix.transposeM(inv, 0, m, 0);
      // These twelve products pair elements of rows 2 and 3 of inv (indices 8..15) and feed the
      // cofactors in adj[0..7].
      ct[0] = inv[10] * inv[15];
      ct[1] = inv[11] * inv[14];
      ct[2] = inv[9] * inv[15];
      ct[3] = inv[11] * inv[13];
      ct[4] = inv[9] * inv[14];
      ct[5] = inv[10] * inv[13];
      ct[6] = inv[8] * inv[15];
      ct[7] = inv[11] * inv[12];
      ct[8] = inv[8] * inv[14];
      ct[9] = inv[10] * inv[12];
      ct[10] = inv[8] * inv[13];
      ct[11] = inv[9] * inv[12];
      adj[0] = ct[0] * inv[5] + ct[3] * inv[6] + ct[4] * inv[7] - (ct[1] * inv[5] + ct[2] * inv[6] + ct[5] * inv[7]);
      adj[1] = ct[1] * inv[4] + ct[6] * inv[6] + ct[9] * inv[7] - (ct[0] * inv[4] + ct[7] * inv[6] + ct[8] * inv[7]);
      adj[2] = ct[2] * inv[4] + ct[7] * inv[5] + ct[10] * inv[7] - (ct[3] * inv[4] + ct[6] * inv[5] + ct[11] * inv[7]);
      adj[3] = ct[5] * inv[4] + ct[8] * inv[5] + ct[11] * inv[6] - (ct[4] * inv[4] + ct[9] * inv[5] + ct[10] * inv[6]);
      adj[4] = ct[1] * inv[1] + ct[2] * inv[2] + ct[5] * inv[3] - (ct[0] * inv[1] + ct[3] * inv[2] + ct[4] * inv[3]);
      adj[5] = ct[0] * inv[0] + ct[7] * inv[2] + ct[8] * inv[3] - (ct[1] * inv[0] + ct[6] * inv[2] + ct[9] * inv[3]);
      adj[6] = ct[3] * inv[0] + ct[6] * inv[1] + ct[11] * inv[3] - (ct[2] * inv[0] + ct[7] * inv[1] + ct[10] * inv[3]);
      adj[7] = ct[4] * inv[0] + ct[9] * inv[1] + ct[10] * inv[2] - (ct[5] * inv[0] + ct[8] * inv[1] + ct[11] * inv[2]);
      // The same scratch array is refilled with products from rows 0 and 1, which feed adj[8..15].
      ct[0] = inv[2] * inv[7];
      ct[1] = inv[3] * inv[6];
      ct[2] = inv[1] * inv[7];
      ct[3] = inv[3] * inv[5];
      ct[4] = inv[1] * inv[6];
      ct[5] = inv[2] * inv[5];
      ct[6] = inv[0] * inv[7];
      ct[7] = inv[3] * inv[4];
      ct[8] = inv[0] * inv[6];
      ct[9] = inv[2] * inv[4];
      ct[10] = inv[0] * inv[5];
      ct[11] = inv[1] * inv[4];
      adj[8] = ct[0] * inv[13] + ct[3] * inv[14] + ct[4] * inv[15] - (ct[1] * inv[13] + ct[2] * inv[14] + ct[5] * inv[15]);
      adj[9] = ct[1] * inv[12] + ct[6] * inv[14] + ct[9] * inv[15] - (ct[0] * inv[12] + ct[7] * inv[14] + ct[8] * inv[15]);
      adj[10] = ct[2] * inv[12] + ct[7] * inv[13] + ct[10] * inv[15] - (ct[3] * inv[12] + ct[6] * inv[13] + ct[11] * inv[15]);
      adj[11] = ct[5] * inv[12] + ct[8] * inv[13] + ct[11] * inv[14] - (ct[4] * inv[12] + ct[9] * inv[13] + ct[10] * inv[14]);
      adj[12] = ct[2] * inv[10] + ct[5] * inv[11] + ct[1] * inv[9] - (ct[0] * inv[9] + ct[4] * inv[11] + ct[3] * inv[10]);
      adj[13] = ct[0] * inv[8] + ct[8] * inv[11] + ct[7] * inv[10] - (ct[9] * inv[11] + ct[6] * inv[10] + ct[1] * inv[8]);
      adj[14] = ct[11] * inv[11] + ct[6] * inv[9] + ct[3] * inv[8] - (ct[2] * inv[8] + ct[10] * inv[11] + ct[7] * inv[9]);
      adj[15] = ct[4] * inv[8] + ct[10] * inv[10] + ct[9] * inv[9] - (ct[11] * inv[10] + ct[8] * inv[9] + ct[5] * inv[8]);
      // The determinant is the first row of inv dotted with the first four cofactors. For an
      // identity input, adj[0..3] = (1, 0, 0, 0), so det is 1 and out is the identity.
      float det = adj[0] * inv[0] + adj[1] * inv[1] + adj[2] * inv[2] + adj[3] * inv[3];
      // A singular input gives det 0, and float division returns infinity, so out fills with
      // infinities or NaN instead of throwing.
      det = 1.0F / det;

      for(int i = 0; i < 16; ++i) {
         out[i] = adj[i] * det;
      }

   }

   /**
    * Advances the sweep angle, tilt, pivot and dust phase from the time since the previous frame
    * (now − startMillis), then draws. drawFrame resets startMillis at its end, so each update here
    * sees one frame's interval.
    */
   @Override
   public final void onDrawFrame(GL10 gl10) {
      // With both rotation and auto-rotate off, the sweep is frozen at 0 degrees.
      if(!this.rotationEnabled && !this.autoRotate) {
         this.rotation = 0.0F;
      } else {
         // Auto-rotate without user rotation resets the speed to 2 / swingScale every frame, and
         // the decay below trims it. With 16 ms frames and swingScale 1 it stays near 1.95.
         if(!this.rotationEnabled && this.autoRotate) {
            this.rotationSpeed = 2.0F / this.swingScale;
         }

         float speed = this.rotationSpeed;
         // Exactly ±1 is exempt from decay. Otherwise speed is multiplied by 1 − dt/600: at 16 ms
         // frames it keeps 97.3 % per frame, so a speed of 15 falls below 1 after about 100
         // frames. A gap over 600 ms makes the factor negative and reverses the sign.
         if(speed != 1.0F && speed != -1.0F) {
            this.rotationSpeed = (1.0F - (float)(System.currentTimeMillis() - this.startMillis) / 600.0F) * speed;
            float minSpeed = 1.0F / this.swingScale;
            // Below 1/`swingScale`, the speed snaps to a steady ±1/`swingScale` drift while
            // auto-rotating, and otherwise stops.
            if(Math.abs(this.rotationSpeed) < minSpeed) {
               if(this.autoRotate) {
                  if(this.rotationSpeed < 0.0F) {
                     this.rotationSpeed = -1.0F / this.swingScale;
                  } else {
                     this.rotationSpeed = minSpeed;
                  }
               } else {
                  this.rotationSpeed = 0.0F;
               }
            }
         }

         // The magnitude is capped at 40 in either direction after the decay and snapping.
         if(Math.abs(this.rotationSpeed) > 40.0F) {
            if(this.rotationSpeed < 0.0F) {
               this.rotationSpeed = -40.0F;
            } else {
               this.rotationSpeed = 40.0F;
            }
         }

         float delta = this.rotation;
         float signedDelta;
         // Mode 1 turns milliseconds into degrees with a 350 ms base, and other modes with 50 ms,
         // 7 times faster. For example, speed 15 and a 16 ms frame add 15 · 16 / 350 ≈ 0.69° in
         // mode 1 and 4.8° otherwise.
         if(this.modeIndex == 1) {
            signedDelta = (float)(System.currentTimeMillis() - this.startMillis) / 350.0F;
            signedDelta *= this.rotationSpeed;
         } else {
            signedDelta = (float)(System.currentTimeMillis() - this.startMillis) / 50.0F;
            signedDelta *= this.rotationSpeed;
         }

         // Java's % keeps the sign of the dividend, so a negative speed drives rotation into
         // (−360, 0]; for example, −370 wraps to −10.
         this.rotation = (delta + signedDelta) % 360.0F;
      }

      // Once the gap exceeds 0.5, tiltAngle moves toward pivotProgress by dt · |gap| / 1000 per
      // frame; for example, a gap of 0.8 with a 16 ms frame gives a step of 0.0128. It stops
      // moving once within 0.5.
      float tiltDelta = this.pivotProgress - this.tiltAngle;
      if(Math.abs(tiltDelta) > 0.5F) {
         float speed = 1000.0F / Math.abs(tiltDelta);
         float elapsed = (float)(System.currentTimeMillis() - this.startMillis) / speed;
         float dir = Math.signum(tiltDelta);
         this.tiltAngle += dir * elapsed;
      }

      float delta;
      // Same frozen condition as the sweep above; the pivot is then held at its midpoint.
      if(!this.rotationEnabled && !this.autoRotate) {
         this.pivotProgress = 0.5F;
      } else {
         delta = this.pivotProgress;
         // Each frame adds dt / 60000, for example about 0.00027 for 16 ms, so one cycle takes a
         // minute and % 1 wraps it to [0, 1).
         delta += (float)(System.currentTimeMillis() - this.startMillis) / this.pivotPeriod;
         this.pivotProgress = delta % 1.0F;
      }

      // The dust phase advances whether or not rotation is on, completing a cycle every 15
      // seconds.
      delta = this.cycleFraction;
      delta += (float)(System.currentTimeMillis() - this.startMillis) / this.dustPeriod;
      this.cycleFraction = delta % 1.0F;
      System.currentTimeMillis();
      this.drawFrame(gl10);
   }

   /**
    * Runs after onSurfaceCreated and on every resize. updateViewport first writes a frustum into
    * projectionMatrix, which setPerspective then replaces. Resetting startMillis keeps the first
    * frame's interval from including the setup time.
    */
   @Override
   public final void onSurfaceChanged(GL10 gl10, int width, int height) {
      this.updateViewport(gl10, width, height);
      this.startTime = System.currentTimeMillis();
      this.frameCount = 0L;
      float aspect;
      // A zero height would divide by zero, so the aspect falls back to 1.
      if(height > 0) {
         aspect = (float)width / (float)height;
      } else {
         aspect = 1.0F;
      }

      float fovy;
      // Landscape uses a 25° base field of view and portrait 40°, widened by 10° per zoomLevel.
      // For example, portrait 1080x1920 gives aspect 0.5625, top = 20 · tan 20° ≈ 7.28 and right ≈
      // 4.09.
      if(width >= height) {
         fovy = this.zoomLevel * 10.0F + 25.0F;
         setPerspective(this.projectionMatrix, fovy, aspect);
      } else {
         fovy = this.zoomLevel * 10.0F + 40.0F;
         setPerspective(this.projectionMatrix, fovy, aspect);
      }

      // Black clear here, while drawFrame clears to white each frame, so this colour shows only
      // before the first frame.
      GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
      this.viewWidth = width;
      this.viewHeight = height;
      this.startMillis = System.currentTimeMillis();
   }

   /**
    * Called for each new EGL context, when all earlier GL objects are gone. It loads everything
    * through initGlResources, then, only when glMajor is 3, builds framebuffers A and B, each a
    * 256x256 colour texture plus a 16-bit depth renderbuffer, and the full-screen quad buffer the
    * bloom passes use.
    */
   @Override
   public final void onSurfaceCreated(GL10 gl10, EGLConfig config) {
      this.initGlResources(gl10, config);
      // Dropping the cache reference makes later lookups start from an empty cache; the textures
      // just loaded keep their ids in the models.
      if(this.resetFlag) {
         this.textureCache = null;
         System.gc();
         this.resetFlag = Boolean.FALSE;
      }

      boolean useFbo = false;
      if(this.glMajor == 3) {
         useFbo = true;
      }

      if(useFbo) {
         if(this.resetFlag) {
            this.textureCache = null;
            System.gc();
            this.resetFlag = Boolean.FALSE;
         }

         TextureCache cache = this.getTextureCache();
         // The placeholder PNGs become the colour attachments. fbWidth and fbHeight below are
         // hardcoded and must equal the images' real size, or the depth buffer and the blur
         // viewport will not match the colour texture.
         this.framebufferTextureA = cache.loadFilteredTexture("textures/empty256.png", Boolean.TRUE, this.textureParams);
         this.framebufferTextureB = this.getTextureCache().loadFilteredTexture("textures/empty256_2.png", Boolean.TRUE, this.textureParams);
         this.fbHeight = 256;
         this.fbWidth = 256;
         // One texel in UV units at 256 px: 0.00390625.
         this.texelSize = 1.0F / 256 / 1.0F;
         // A direct, native-order 4-byte buffer receives the single generated id.
         ByteBuffer bb = ByteBuffer.allocateDirect(4);
         bb.order(ByteOrder.nativeOrder());
         IntBuffer ib = bb.asIntBuffer();
         GLES20.glGenFramebuffers(1, ib);
         this.framebufferA = ib.get(0);
         // The colour texture is bound while it is attached to framebuffer A at mip level 0.
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.framebufferTextureA);
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferA);
         GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.framebufferTextureA, 0);
         this.checkGlError("FB 1");
         ib = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
         GLES20.glGenRenderbuffers(1, ib);
         this.checkGlError("FB 1 - glGenRenderbuffers");
         this.renderbufferA = ib.get(0);
         GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, this.renderbufferA);
         this.checkGlError("FB 1 - glBindRenderbuffer");
         // The depth buffer is sized to match the colour texture.
         GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, this.fbWidth, this.fbHeight);
         this.checkGlError("FB 1 - glRenderbufferStorage");
         GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, this.renderbufferA);
         this.checkGlError("FB 1 - glFramebufferRenderbuffer");
         int fs = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
         // A failure is only logged, and setup continues.
         if(fs != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            // fs is the raw status value; the wallpaper keeps running whether or not the
            // framebuffer is complete.
            Log.d("LWP Renderer", "Error creating framebufer 1: " + fs);
         }

         // Unbinding everything leaves the default framebuffer current, so the rest of setup and
         // the first frame draw to the screen.
         GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         // Framebuffer B is built the same way, with framebufferTextureB and its own depth
         // renderbuffer.
         bb = ByteBuffer.allocateDirect(4);
         bb.order(ByteOrder.nativeOrder());
         ib = bb.asIntBuffer();
         GLES20.glGenFramebuffers(1, ib);
         this.framebufferB = ib.get(0);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.framebufferTextureB);
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferB);
         GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.framebufferTextureB, 0);
         this.checkGlError("FB 2");
         ib = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
         GLES20.glGenRenderbuffers(1, ib);
         this.checkGlError("FB 2 - glGenRenderbuffers");
         this.renderbufferB = ib.get(0);
         GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, this.renderbufferB);
         this.checkGlError("FB 2 - glBindRenderbuffer");
         GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, this.fbWidth, this.fbHeight);
         this.checkGlError("FB 2 - glRenderbufferStorage");
         GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, this.renderbufferB);
         this.checkGlError("FB 2 - glFramebufferRenderbuffer");
         fs = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
         if(fs != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.d("LWP Renderer", "Error creating framebufer 2: " + fs);
         }

         GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         // 20 floats at 4 bytes each need 80 bytes. The buffer is rewound so the first
         // Buffer-based pointer starts at float 0.
         float[] verts = this.quadVertices;
         ByteBuffer qb = ByteBuffer.allocateDirect(verts.length * 4);
         FloatBuffer qb2 = qb.order(ByteOrder.nativeOrder()).asFloatBuffer();
         this.quadBuffer = qb2;
         ((Buffer)qb2.put(verts)).position(0);
      }

   }

   /**
    * Loads a part's model from models/<category>/<modelName>, preferring the _variant file when it
    * is listed, then its textures by shaderType: type 2 gets diffuse, specular and normal maps, or
    * copies all three ids from sharedPart's model; type 3 gets only a diffuse map; other types get
    * none.
    */
   public final void loadPartTexture(SkinLayer part, DecoCategory category, SkinLayer sharedPart, String variant) {
      // Listings are memoised, so the many parts of one category list the directory once.
      String[] assetList = this.listAssets("models/" + category.name);
      Model currentModel = part.model;
      Context ctx = this.host.getContext();
      String catName = category.name;
      // Model.load receives the part's current model and the resolved path; its result replaces
      // part.model.
      Model newModel = Model.load(currentModel, ctx, resolveVariantPath("models/" + catName + "/" + part.modelName, variant, assetList));
      part.model = newModel;
      String diffusePath = part.diffuseName;
      int shader = part.shaderType;
      if(shader == 2) {
         if(sharedPart == null) {
            String[] texList = this.listAssets("textures/" + catName);
            Model target = part.model;
            TextureCache cache = this.getTextureCache();
            String resolved = resolveVariantPath("textures/" + catName + "/" + diffusePath, variant, texList);
            target.diffuseTexture = cache.loadTexture(resolved, Boolean.FALSE);
            // The specular map follows the same variant rule as the diffuse map.
            part.model.specularTexture = this.getTextureCache().loadTexture(resolveVariantPath("textures/" + catName + "/" + part.specularName, variant, texList), Boolean.FALSE);
            String normalPath = part.normalName;
            if(this.hasPvrtc) {
               Model normalTarget = part.model;
               TextureCache pvrCache = this.getTextureCache();
               String pngPath = resolveVariantPath("textures/" + catName + "/" + normalPath, variant, texList);
               // Only a .png suffix is swapped for .pvr; any other name keeps its path.
               String pvrPath = pngPath.replace(".png", ".pvr");
               int textureId;
               // The id is cached under the .pvr path, so parts sharing a normal map upload it
               // once per cache.
               if(pvrCache.surfaceTextures.containsKey(pvrPath)) {
                  textureId = (Integer)pvrCache.surfaceTextures.get(pvrPath);
               } else {
                  int[] ids = new int[1];
                  GLES20.glGenTextures(1, ids, 0);
                  textureId = ids[0];
                  GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                  // Linear filtering with repeat wrapping in both directions.
                  GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                  GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                  GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
                  GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
                  InputStream stream = pvrCache.open(pvrPath);
                  try {
                     // The whole file is read; the image data is whatever follows the header.
                     byte[] data = TextureCache.readAll(stream);
                     ByteOrder order = ByteOrder.LITTLE_ENDIAN;
                     ByteBuffer pixels = ByteBuffer.allocateDirect(data.length).order(order);
                     // Compressed data follows a 52-byte header
                     ((Buffer)pixels.put(data)).position(52);
                     // A separate 52-byte copy of the header is read as little-endian ints.
                     ByteBuffer header = ByteBuffer.allocateDirect(52).order(order);
                     ((Buffer)header.put(data, 0, 52)).position(0);
                     // The first header int is skipped; the second is read as height and the third
                     // as width.
                     header.getInt();
                     int height = header.getInt();
                     int width = header.getInt();
                     Log.d("OpenGL Resources Loader", "Loading PVRTC texture " + pvrPath);
                     Log.d("OpenGL Resources Loader", width + "x" + height);
                     // The upload size excludes the header: a 16,436-byte file gives 16,384 bytes
                     // of image data.
                     GLES20.glCompressedTexImage2D(GLES20.GL_TEXTURE_2D, 0, 35840, width, height, 0, data.length - 52, pixels);
                     // The byte count adds the full file length, header included.
                     pvrCache.textureBytes += (long)data.length;
                  } catch (Exception loadError) {
                     Log.w("OpenGL Resources Loader", "Could not load texture: " + loadError);
                  } finally {
                     if(stream != null) {
                        try {
                           stream.close();
                        } catch (IOException closeError) {
                        }
                     }
                  }

                  pvrCache.surfaceTextures.put(pvrPath, textureId);
               }

               normalTarget.normalTexture = textureId;
            } else {
               part.model.normalTexture = this.getTextureCache().loadSurfaceTexture(resolveVariantPath("textures/" + catName + "/" + normalPath, variant, texList), Boolean.FALSE);
            }
         } else {
            // sharedPart's textures must already be loaded, because only their ids are copied.
            Model src = sharedPart.model;
            newModel.diffuseTexture = src.diffuseTexture;
            newModel.specularTexture = src.specularTexture;
            newModel.normalTexture = src.normalTexture;
         }
      }

      // Blended parts need only a diffuse texture, resolved with the same variant rule.
      if(shader == 3) {
         String[] texList = this.listAssets("textures/" + catName);
         part.model.diffuseTexture = this.getTextureCache().loadTexture(resolveVariantPath("textures/" + catName + "/" + diffusePath, variant, texList), Boolean.FALSE);
      }

   }

   /**
    * Prepares one item for drawing: its shadow mesh, a shadow texture (composited from bitmaps or
    * loaded compressed), the models and textures of its parts, and those of each enabled
    * attachment, including attachment shadows. mode picks which WeaponCatalog texture variant
    * applies to the item's own parts; initGlResources passes 1 for the pistol, 2 for the rifle and
    * 3 for the rest.
    */
   public final void loadWeaponModel(DecoItem weapon, DecoCategory category, int mode) {
      boolean verbose = this.verboseLog;
      Context ctx = this.context;
      ShadowMesh mesh = weapon.shadowMesh;
      String name = weapon.name;
      // The mesh is client-side data, so it is loaded once per item and survives later surface
      // creations.
      if(mesh == null) {
         weapon.shadowMesh = new ShadowMesh();
         weapon.shadowMesh.load(ctx, "models/" + category.name + "/shadow_" + name);
      }

      if(!weapon.compressedShadow) {
         ContextProvider provider = this.host;
         String catName = category.name;
         // The composite is cached on the category, not the item, so every item of that category
         // reuses the first one built. initGlResources recycles it on reload for the pistol and
         // rifle categories only.
         if(category.shadowBitmap == null) {
            if(verbose) {
               Log.d("LWP Renderer", "Loading new bitmaps for combined shadow");
            }

            InputStream is;
            // A PNG is tried first, then a WebP with the same name; if both fail, is stays null.
            try {
               is = provider.getContext().getAssets().open("textures/" + catName + "/" + name + "_shadow.png");
            } catch (IOException pngError) {
               try {
                  is = provider.getContext().getAssets().open("textures/" + catName + "/" + name + "_shadow.webp");
               } catch (IOException webpError) {
                  is = null;
               }

               pngError.printStackTrace();
            }

            Bitmap shadowBmp = BitmapFactory.decodeStream(is);
            if(is != null) {
               try {
                  is.close();
               } catch (IOException closeError) {
               }
            }

            boolean composited = false;
            InputStream partStream = null;
            Bitmap bm = null;

            // Screen-blend each enabled attachment texture over the base shadow
            for(int i = 0; i < weapon.attachments.size(); ++i) {
               // Only enabled attachments without a separate shadow are merged into the bitmap.
               Attachment attach = weapon.attachments.get(i);
               if(attach.enabled && !attach.separateShadow) {
                  try {
                     // Attachments with variants resolve their shadow file through the listing;
                     // those without variants use the plain name.
                     if(attach.variants.size() == 0) {
                        partStream = provider.getContext().getAssets().open("textures/" + catName + "/" + attach.shadowTextureName);
                     } else {
                        String[] list = this.listAssets("textures/" + catName);
                        partStream = provider.getContext().getAssets().open(resolveVariantPath("textures/" + catName + "/" + attach.shadowTextureName, attach.variant, list));
                     }
                  } catch (IOException openError) {
                     openError.printStackTrace();
                  }

                  Bitmap partBmp = BitmapFactory.decodeStream(partStream);
                  try {
                     partStream.close();
                  } catch (IOException closeError) {
                  }
                  // The composite has the base's size. The attachment bitmap is drawn first, then
                  // the base over it in SCREEN mode, which gives 1 − (1 − a)(1 − b) per channel;
                  // for example, 0.5 and 0.5 give 0.75.
                  Bitmap comp = Bitmap.createBitmap(shadowBmp.getWidth(), shadowBmp.getHeight(), Bitmap.Config.ARGB_8888);
                  PorterDuff.Mode screenMode = PorterDuff.Mode.SCREEN;
                  Canvas canvas = new Canvas(comp);
                  canvas.drawBitmap(partBmp, 0.0F, 0.0F, null);
                  Paint paint = new Paint();
                  paint.setXfermode(new PorterDuffXfermode(screenMode));
                  canvas.drawBitmap(shadowBmp, 0.0F, 0.0F, paint);
                  comp.prepareToDraw();
                  // Both inputs are recycled and the composite becomes the new base, so each
                  // further attachment is merged into the result so far.
                  shadowBmp.recycle();
                  partBmp.recycle();
                  shadowBmp = comp;
                  composited = true;
                  bm = shadowBmp;
               }
            }

            if(partStream != null) {
               try {
                  partStream.close();
               } catch (IOException closeError) {
               }
            }

            category.shadowBitmap = composited ? bm : shadowBmp;
            System.gc();
         }

         if(verbose) {
            Log.d("LWP Renderer", "Combining shadow");
         }

         // A new GL texture is created on every call, even when the bitmap comes from the category
         // cache.
         int[] texIds = new int[1];
         GLES20.glGenTextures(1, texIds, 0);
         int shadowTex = texIds[0];
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, shadowTex);
         // Nearest minification, linear magnification and clamped edges.
         GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
         GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
         GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
         GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
         // GLUtils.texImage2D uploads the bitmap as mip level 0 of the bound texture.
         GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, category.shadowBitmap, 0);
         long previousBytes = this.textureBytes;
         // The count assumes 4 bytes per pixel: a 512x512 bitmap adds 1,048,576 bytes.
         int rowBytes = category.shadowBitmap.getWidth() * 4;
         this.textureBytes = previousBytes + category.shadowBitmap.getHeight() * rowBytes;
         weapon.shadowTexture = shadowTex;
      } else {
         // Items with a compressed shadow skip compositing and load a .pkm file through the cache.
         weapon.shadowTexture = this.getTextureCache().loadTexture("textures/" + category.name + "/" + name + "_shadow.pkm", Boolean.TRUE);
      }

      for(int i = 0; i < weapon.parts.size(); ++i) {
         SkinLayer part = weapon.parts.get(i);
         String variant;
         // The mode is mapped through Enums.ordinal. A result of 0 picks the pistol texture
         // variant, 1 picks the rifle variant, and anything else loads the plain files.
         switch(Enums.ordinal(mode)) {
            case 0:
               variant = WeaponCatalog.pistolTexture;
               break;
            case 1:
               variant = WeaponCatalog.rifleTexture;
               break;
            default:
               variant = null;
         }

         // Item parts never share textures, so sharedPart is null here.
         this.loadPartTexture(part, category, null, variant);
      }

      // Attachments are loaded after the item's own parts, so a sharedPart from among those parts
      // already has its textures.
      for(int i = 0; i < weapon.attachments.size(); ++i) {
         Attachment attach = weapon.attachments.get(i);
         if(attach.enabled) {
            for(int j = 0; j < attach.parts.size(); ++j) {
               // An attachment without variants loads plain files; otherwise its chosen variant
               // applies to every one of its parts.
               if(attach.variants.size() == 0) {
                  this.loadPartTexture(attach.parts.get(j), category, attach.sharedPart, null);
               } else {
                  this.loadPartTexture(attach.parts.get(j), category, attach.sharedPart, attach.variant);
               }
            }

            if(attach.separateShadow) {
               if(attach.shadowMesh == null) {
                  attach.shadowMesh = new ShadowMesh();
                  String attachName = attach.name;
                  if(attach.variants.size() == 0) {
                     // The path has the form models/<category>/shadow_<category>_<attachment>,
                     // with no extension.
                     attach.shadowMesh.load(ctx, "models/" + category.name + "/shadow_" + category.name + "_" + attachName);
                  } else {
                     String[] modelList = this.listAssets("models/" + category.name);
                     ShadowMesh attachMesh = attach.shadowMesh;
                     String catName = category.name;
                     attachMesh.load(ctx, resolveVariantPath("models/" + catName + "/shadow_" + catName + "_" + attachName, attach.variant, modelList));
                  }
               }

               // Attachments that share the item's shadow reuse its texture id, and continue skips
               // loading their own.
               if(attach.sharesShadow) {
                  attach.shadowTexture = weapon.shadowTexture;
                  continue;
               }

               // This texture load uses the plain name, with no variant resolution.
               attach.shadowTexture = this.getTextureCache().loadTexture("textures/" + category.name + "/" + attach.shadowTextureName, Boolean.FALSE);
            }
         }
      }

      // The label names the item; any GL error from loading is drained and logged.
      this.checkGlError("loadWeaponPose " + name);
   }

   /**
    * Draws one frame in a fixed order: the bloom source and its blur offscreen, the items, their
    * multiplied shadows, the table, the sky at a wider field of view, the blended table edge, the
    * dust, the additive bloom composite, and in preview the settings icon. Depth, blend and cull
    * state are reset before each stage because earlier stages change them.
    */
   public final void drawFrame(GL10 igl) {
      long currentMillis = System.currentTimeMillis();
      // startMillis is zero only before the first onSurfaceChanged; this keeps the first interval
      // from spanning since 1970.
      if(this.startMillis == 0L) {
         this.startMillis = currentMillis;
      }

      this.updateCamera();
      GLES20.glDisable(GLES20.GL_BLEND);
      // 3,000,000 ms is 50 minutes, after which frame counting restarts.
      if(System.currentTimeMillis() - this.startTime > 3000000L) {
         this.startTime = System.currentTimeMillis();
         this.frameCount = 0L;
      }

      long now = System.currentTimeMillis();
      // The window restarts when unset or older than 180 ms, so elapsed ramps from 0 to 1 and
      // starts again.
      if(this.lastFrameTime == 0L || now - this.lastFrameTime > this.frameInterval) {
         this.lastFrameTime = now;
      }

      // elapsed is milliseconds since the window start divided by 180; for example, 45 ms gives
      // 0.25.
      float elapsed = (float)(((double)now - this.lastFrameTime) / this.frameInterval);
      // The screen is cleared to white each frame.
      GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
      GLES20.glDepthMask(true);
      GLES20.glEnable(GLES20.GL_DEPTH_TEST);
      GLES20.glDisable(GLES20.GL_BLEND);
      GLES20.glEnable(GLES20.GL_CULL_FACE);
      GLES20.glCullFace(GLES20.GL_BACK);
      this.updateCamera();
      // The normal field of view for the item passes; the sky later uses 2.5 times it.
      this.updateProjection(1.0F);
      boolean hasFb = false;
      if(this.glMajor == 3) {
         hasFb = true;
      }

      if(hasFb) {
         // Render the highlight pass offscreen, then ping-pong blur it between the two framebuffers
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferA);
         // The viewport must match the 256x256 target while rendering offscreen.
         GLES20.glViewport(0, 0, this.fbWidth, this.fbHeight);
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GLES20.glEnable(GLES20.GL_CULL_FACE);
         GLES20.glCullFace(GLES20.GL_BACK);
         GLES20.glDepthMask(true);
         // The highlight pass goes into framebuffer A, which targets `framebufferTextureA`, at 256x256
         // over a black clear. It draws on black textures, so only the specular highlights show.
         this.drawAllItems(elapsed, true);
         // The default framebuffer is rebound briefly while the blur shader is prepared.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
         // The blur quad uses client-side arrays, so no VBO may stay bound.
         GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
         GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
         this.blurShader.use();
         // The sampler reads unit 0 at a scale of 1.
         GLES20.glUniform1i(this.blurShader.textureHandle, 0);
         GLES20.glUniform1f(this.blurShader.scaleHandle, 1.0F);
         // Pass 1 goes from A to B horizontally, offset one texel (0.0039) in x.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferB);
         GLES20.glViewport(0, 0, this.fbWidth, this.fbHeight);
         GLES20.glUniform1f(this.blurShader.offsetXHandle, this.texelSize);
         GLES20.glUniform1f(this.blurShader.offsetYHandle, 0.0F);
         this.bindTextureUnit(0, this.framebufferTextureA, this.blurShader.textureHandle);
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         this.drawOverlayQuad();
         // Pass 2 goes from B back to A vertically, offset one texel in y.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferA);
         GLES20.glViewport(0, 0, this.fbWidth, this.fbHeight);
         GLES20.glUniform1f(this.blurShader.offsetXHandle, 0.0F);
         GLES20.glUniform1f(this.blurShader.offsetYHandle, this.texelSize);
         this.bindTextureUnit(0, this.framebufferTextureB, this.blurShader.textureHandle);
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         this.drawOverlayQuad();
         // Pass 3 goes from A to B diagonally, offset half a texel (about 0.00195) in each axis.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferB);
         GLES20.glViewport(0, 0, this.fbWidth, this.fbHeight);
         float texOffset = this.texelSize;
         GLES20.glUniform1f(this.blurShader.offsetXHandle, texOffset / 2.0F);
         texOffset = this.texelSize / 2.0F;
         GLES20.glUniform1f(this.blurShader.offsetYHandle, texOffset);
         this.bindTextureUnit(0, this.framebufferTextureA, this.blurShader.textureHandle);
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         this.drawOverlayQuad();
         GLES20.glUniform1f(this.blurShader.scaleHandle, 1.0F);

         // Two more pass pairs run with a 2.5-texel spread (about 0.0098 in UV at 256 px) to widen
         // the blur. The last pass writes framebuffer B, so the result ends up in `framebufferTextureB`.
         for(int i = 0; i < 2; ++i) {
            // Each iteration runs B to A vertically, then A to B horizontally, so every pass reads
            // the previous pass's output.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferA);
            GLES20.glViewport(0, 0, this.fbWidth, this.fbHeight);
            GLES20.glUniform1f(this.blurShader.offsetXHandle, 0.0F);
            float texSize = this.texelSize * 2.5F;
            GLES20.glUniform1f(this.blurShader.offsetYHandle, texSize);
            this.bindTextureUnit(0, this.framebufferTextureB, this.blurShader.textureHandle);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            this.drawOverlayQuad();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferB);
            GLES20.glViewport(0, 0, this.fbWidth, this.fbHeight);
            texSize = this.texelSize * 2.5F;
            GLES20.glUniform1f(this.blurShader.offsetXHandle, texSize);
            GLES20.glUniform1f(this.blurShader.offsetYHandle, 0.0F);
            this.bindTextureUnit(0, this.framebufferTextureA, this.blurShader.textureHandle);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            this.drawOverlayQuad();
         }

         // Restores the screen framebuffer and the full viewport before the visible passes.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
         // drawOverlayQuad replaced viewMatrix, so the camera view is rebuilt before the items are
         // drawn to the screen.
         this.updateCamera();
      } else {
         this.updateCamera();
      }

      // Full lighting pass with real textures.
      this.drawAllItems(elapsed, false);
      GLES20.glDepthMask(false);
      GLES20.glEnable(GLES20.GL_BLEND);
      // GL_ZERO, GL_SRC_COLOR gives dst · src: white shadow texels leave the frame unchanged and
      // 0.5 halves it. Depth writes are off so shadows do not block the table drawn next.
      GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_SRC_COLOR);
      this.drawShadow(this.pistolVariant, elapsed);
      this.drawShadow(this.rifleVariant, elapsed);
      this.drawShadow(DecoCatalog.selectedGrenadeOne, elapsed);
      this.drawShadow(DecoCatalog.selectedGrenadeTwo, elapsed);
      this.drawShadow(DecoCatalog.selectedKnife, elapsed);
      this.drawShadow(DecoCatalog.selectedBinoculars, elapsed);
      this.drawShadow(DecoCatalog.selectedCompass, elapsed);
      this.drawShadow(DecoCatalog.selectedLighter, elapsed);
      this.drawShadow(DecoCatalog.selectedMolotov, elapsed);
      this.drawShadow(DecoCatalog.selectedCards, elapsed);
      this.drawShadow(DecoCatalog.selectedAshtray, elapsed);
      // Depth writes are turned back on before the table is drawn.
      GLES20.glDepthMask(true);
      this.tableShader.use();
      // The table's diffuse map goes on unit 0 and its lightmap on unit 1.
      this.bindTextureUnit(0, this.tableModel.diffuseTexture, this.tableShader.samplerHandle);
      this.bindTextureUnit(1, this.tableModel.lightmapTexture, this.tableShader.secondSamplerHandle);
      GLES20.glUniform1f(this.tableShader.offsetHandle, 1.15F);
      GLES20.glUniform4f(this.tableShader.colorHandle, 0.7647F, 0.7686F, 0.7725F, 1.0F);
      this.drawIndexedMesh(this.tableShader, this.tableModel);
      // tableMapModel is loaded in initGlResources under the same test, so the map name should
      // change only with a reload that runs it again.
      if(this.tableMapName != null && this.tableMapName.length() != 0) {
         GLES20.glUniform1f(this.tableShader.offsetHandle, 1.0F);
         this.bindTextureUnit(0, this.tableMapModel.diffuseTexture, this.tableShader.samplerHandle);
         this.drawIndexedMesh(this.tableShader, this.tableMapModel);
      }

      // The sky uses 2.5 times the base field of view: 62.5° landscape or 100° portrait at
      // zoomLevel 0.
      this.updateProjection(2.5F);
      // The sky writes no depth and is not blended.
      GLES20.glDepthMask(false);
      GLES20.glDisable(GLES20.GL_BLEND);
      this.skyShader.use();
      this.bindTextureUnit(0, this.skyModel.diffuseTexture, this.skyShader.secondaryHandle);
      bindBuffers(this.skyModel);
      GLES20.glEnableVertexAttribArray(this.skyShader.positionHandle);
      GLES20.glEnableVertexAttribArray(this.skyShader.texCoordHandle);
      GLES20.glVertexAttribPointer(this.skyShader.positionHandle, 3, GLES20.GL_FLOAT, false, 20, 0);
      GLES20.glVertexAttribPointer(this.skyShader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, 12);
      // The sky mesh is scaled by 1.2 in every axis.
      this.applyModelScale(1.2F, 1.2F, 1.2F);
      GLES20.glUniformMatrix4fv(this.skyShader.matrixHandle, 1, false, this.mvpMatrix, 0);
      GLES20.glDrawElements(GLES20.GL_TRIANGLES, this.skyModel.indexCount * 3, GLES20.GL_UNSIGNED_SHORT, 0);
      this.checkGlError("glDrawElements");
      // Normal projection again for the table edge and dust.
      this.updateProjection(1.0F);
      this.tableShader.use();
      this.bindTextureUnit(0, this.tableModel.diffuseTexture, this.tableShader.samplerHandle);
      this.bindTextureUnit(1, this.tableModel.lightmapTexture, this.tableShader.secondSamplerHandle);
      GLES20.glUniform1f(this.tableShader.offsetHandle, 1.15F);
      GLES20.glUniform4f(this.tableShader.colorHandle, 0.7647F, 0.7686F, 0.7725F, 1.0F);
      // The table edge is alpha-blended with depth writes off, using the same table shader
      // settings as before.
      GLES20.glDepthMask(false);
      GLES20.glEnable(GLES20.GL_BLEND);
      GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
      this.drawIndexedMesh(this.tableShader, this.tableEdgeModel);
      GLES20.glDepthMask(true);
      if(this.dustEnabled) {
         GLES20.glEnable(GLES20.GL_BLEND);
         // GL_ONE, GL_ONE_MINUS_SRC_COLOR gives src + dst · (1 − src), which adds light without
         // passing 1 for inputs in [0, 1]; for example, src 0.2 over dst 0.5 gives 0.6.
         GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);
         GLES20.glDepthMask(false);
         this.dustShader.use();
         this.bindTextureUnit(0, this.dustModel.diffuseTexture, this.dustShader.secondSamplerHandle);
         bindBuffers(this.dustModel);
         // As written, the position attribute location comes from samplerHandle and UVs from
         // texCoordHandle, with a 20-byte stride of xyz then uv.
         GLES20.glEnableVertexAttribArray(this.dustShader.samplerHandle);
         GLES20.glEnableVertexAttribArray(this.dustShader.texCoordHandle);
         GLES20.glVertexAttribPointer(this.dustShader.samplerHandle, 3, GLES20.GL_FLOAT, false, 20, 0);
         GLES20.glVertexAttribPointer(this.dustShader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, 12);

         // All 20 particles reuse the same bound dust mesh and texture; only the uniforms change
         // per particle.
         for(int di = 0; di < 20; ++di) {
            this.updateCamera();
            // Each particle drifts up to 10 units per axis on sin and cos of the cycle phase,
            // shifted by its index so the particles move out of step.
            float angleX = this.cycleFraction * 6.283185F;
            float offsetX = (float)(Math.sin(angleX + di) * 10.0D);
            float angleY = this.cycleFraction * 6.283185F;
            float offsetY = (float)(Math.cos(angleY - di) * 10.0D);
            float angleZ = this.cycleFraction * 6.283185F;
            float offsetZ = (float)(Math.sin(angleZ + di) * 10.0D);
            // (di % 8) · 0.125 gives 0, 0.125, … 0.875, so particles 0 and 8 get the same value.
            float frame = (float)(di % 8) * 0.125F;
            GLES20.glUniform1f(this.dustShader.texCoord1Handle, 1.0F);
            GLES20.glUniform1f(this.dustShader.offsetHandle, frame);
            GLES20.glUniform4f(this.dustShader.colorHandle, 0.22F, 0.22F, 0.22F, 1.0F);
            Model dust = this.dustModel;
            float[] dustPos = new float[]{this.dustX[di] + offsetX, this.dustY[di] + offsetY, this.dustZ[di] + offsetZ};

            // translateM post-multiplies, so mvpMatrix becomes view · translate(position). That
            // model-view matrix goes to positionHandle and the projection separately to
            // matrixHandle.
            for(int k = 0; k < 16; ++k) {
               this.mvpMatrix[k] = this.viewMatrix[k];
            }

            Matrix.translateM(this.mvpMatrix, 0, dustPos[0], dustPos[1], dustPos[2]);
            GLES20.glUniformMatrix4fv(this.dustShader.positionHandle, 1, false, this.mvpMatrix, 0);
            GLES20.glUniformMatrix4fv(this.dustShader.matrixHandle, 1, false, this.projectionMatrix, 0);
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, dust.indexCount * 3, GLES20.GL_UNSIGNED_SHORT, 0);
            this.checkGlError("glDrawElements");
         }

         // Depth writes go back on after the dust.
         GLES20.glDepthMask(true);
      }

      if(hasFb) {
         GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
         GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
         this.skyShader.use();
         // Blending is still enabled from the table-edge stage. GL_ONE, GL_ONE adds the blurred
         // highlights on top of the frame.
         GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
         // This reads `framebufferTextureB` because the final blur pass wrote to framebuffer B. Changing
         // the pass count or order changes which texture holds the result.
         this.bindTextureUnit(0, this.framebufferTextureB, this.skyShader.secondaryHandle);
         ((Buffer)this.quadBuffer).position(0);
         // The same quad and client-side pointer setup as drawOverlayQuad, but with the sky shader
         // and orthoMatrix, so the glow covers the whole screen.
         GLES20.glVertexAttribPointer(this.skyShader.positionHandle, 3, GLES20.GL_FLOAT, false, 20, this.quadBuffer);
         ((Buffer)this.quadBuffer).position(3);
         GLES20.glEnableVertexAttribArray(this.skyShader.positionHandle);
         GLES20.glVertexAttribPointer(this.skyShader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, this.quadBuffer);
         GLES20.glEnableVertexAttribArray(this.skyShader.texCoordHandle);
         GLES20.glUniformMatrix4fv(this.skyShader.matrixHandle, 1, false, this.orthoMatrix, 0);
         GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
         this.checkGlError("glDrawArrays");
      }

      WallpaperService.Engine eng = this.engine;
      // Only the preview engine shows the icon.
      if(eng != null && eng.isPreview()) {
         // Settings icon drawn in the preview
         LightmapShader shader = this.skyShader;
         SettingsIcon icon = this.settingsIcon;
         LiveWallpaperRenderer renderer = icon.renderer;
         float aspectX = renderer.aspectRatio;
         // The ortho box spans ±aspect in x and −1.5..0.5 in y, so y_ndc = y + 0.5. The icon,
         // centred at the origin, sits at NDC (0, 0.5), three quarters up the screen, and its
         // 0.045 half-width becomes 0.045 / aspect.
         Matrix.orthoM(icon.matrix, 0, -aspectX, aspectX, -1.5F, 0.5F, 2.0F, 250.0F);
         GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
         GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
         shader.use();
         renderer.bindTextureUnit(0, icon.texture, shader.secondaryHandle);
         GLES20.glEnable(GLES20.GL_BLEND);
         GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
         ((Buffer)icon.quad).position(0);
         // Same client-side pointer pattern as the other quads: position 0 for xyz, position 3 for
         // uv, 20-byte stride.
         GLES20.glVertexAttribPointer(shader.positionHandle, 3, GLES20.GL_FLOAT, false, 20, icon.quad);
         ((Buffer)icon.quad).position(3);
         GLES20.glEnableVertexAttribArray(shader.positionHandle);
         GLES20.glVertexAttribPointer(shader.texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, icon.quad);
         GLES20.glEnableVertexAttribArray(shader.texCoordHandle);
         GLES20.glUniformMatrix4fv(shader.matrixHandle, 1, false, icon.matrix, 0);
         GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
         GLES20.glDisable(GLES20.GL_BLEND);
         renderer.checkGlError("drawOverlay");
      }

      // The start time of this frame becomes the reference for the next onDrawFrame interval.
      this.startMillis = currentMillis;
      long frames = this.frameCount + 1L;
      this.frameCount = frames;
      // Runs only with verboseLog on. For example, 100 frames over 2,500 ms since updateViewport
      // gives 40 fps.
      if(this.verboseLog && frames % 100L == 0L) {
         this.fps = frames * 1000L / (System.currentTimeMillis() - this.lastFpsTime);
         Log.d("LWP Renderer", "fps: " + this.fps);
      }

      // With debugFlag set, FrameLimiter is asked for 30 frames per second; otherwise it is left
      // alone.
      boolean limit = this.debugFlag;
      if(limit) {
         if(limit) {
            FrameLimiter.setFrameRate(30);
         } else {
            FrameLimiter.setFrameRate(42);
         }
      }

   }

   /**
    * Sets the GL viewport to the surface and stores aspectRatio for the settings icon. It also
    * writes an interim frustum into projectionMatrix and sets orthoMatrix, and restarts the fps
    * counter.
    */
   public final void updateViewport(GL10 gl, int width, int height) {
      this.lastFpsTime = System.currentTimeMillis();
      this.frameCount = 0L;
      GLES20.glViewport(0, 0, width, height);
      this.aspectRatio = (float)width / (float)height;
      Matrix.frustumM(this.projectionMatrix, 0, -this.aspectRatio, this.aspectRatio, -1.0F, 1.0F, 2.0F, 250.0F);
      Matrix.orthoM(this.orthoMatrix, 0, -1.0F, 1.0F, -1.0F, 1.0F, 2.0F, 250.0F);
      Math.min(width, height);
      this.viewportW = width;
      this.viewportH = height;
   }

   /**
    * Runs at each surface creation. It reads the GL strings, works out glMajor and glMinor,
    * creates the shaders the draw code uses, optionally frees the old table and shadow resources
    * and rereads the weapon choice, then loads the table, sky, dust, items and shared textures. It
    * ends by setting the initial view, GL_LEQUAL depth testing and the white clear colour.
    */
   public final void initGlResources(GL10 gl, EGLConfig config) {
      this.glExtensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
      this.glRenderer = GLES20.glGetString(GLES20.GL_RENDERER);
      // A plain substring test on the extension list.
      this.hasPvrtc = this.glExtensions.contains("GL_IMG_texture_compression_pvrtc");
      this.glExtensions.contains("GL_EXT_texture_compression_s3tc");
      this.glExtensions.contains("GL_OES_vertex_half_float");
      this.glExtensions.contains("GL_ARM_shader_framebuffer_fetch_depth_stencil");
      this.glExtensions.contains("GL_EXT_shader_pixel_local_storage");
      this.glExtensions.contains("GL_QCOM_shading_rate");
      boolean verbose = this.verboseLog;
      if(verbose) {
         Log.d("LWP Renderer", "OpenGL ES extensions:\n" + this.glExtensions);
      }

      // Defaults used when GL_VERSION returns null.
      this.glMajor = 2;
      this.glMinor = 0;
      String version = GLES20.glGetString(GLES20.GL_VERSION);
      if(version != null) {
         if(verbose) {
            Log.d("LWP Renderer", "Reported OpenGL ES version: \"" + version + "\"");
         }

         Scanner scanner = new Scanner(version);
         // Runs of characters other than digits and apostrophes are delimiters. For example,
         // "OpenGL ES 3.2 build 1" yields 3, 2 and 1: major 3, minor 2, and next() consumes the
         // rest.
         scanner.useDelimiter("[^\\d\']+");
         int parsed = 0;

         while(scanner.hasNext()) {
            if(scanner.hasNextInt()) {
               if(parsed == 0) {
                  this.glMajor = scanner.nextInt();
                  ++parsed;
               }

               if(parsed == 1 && scanner.hasNextInt()) {
                  this.glMinor = scanner.nextInt();
                  ++parsed;
               }
            }

            if(scanner.hasNext()) {
               scanner.next();
            }
         }

         // Any version string containing "OpenGL ES 3" forces major 3, whatever was parsed.
         if(version.contains("OpenGL ES 3")) {
            this.glMajor = 3;
         }

         if(verbose) {
            Log.d("LWP Renderer", "Scanned version: " + this.glMajor + "." + this.glMinor);
         }
      }

      if(verbose) {
         Log.d("LWP Renderer", "AEP: " + this.hasAep);
      }

      if(this.glRenderer.contains("Mali-") && this.glMajor == 3 && this.glMinor >= 2 && !this.glRenderer.contains("Mali-4") && !this.glRenderer.contains("Mali-8")) {
         this.glRenderer.contains("Mali-T");
      }

      long loadStart = System.currentTimeMillis();
      // Shaders are created anew because program objects from a previous context are gone.
      this.skyShader = new LightmapShader(1);
      new LightmapShader(0);
      this.dustShader = new SpriteLightmapShader(1);
      new BumpLightShader(1);
      new BumpLightShader(0);
      this.shadowMeshShader = new AmbientShader(1);
      this.partShader = new BumpSpecularShader();
      this.glassShader = new DotColorShader();
      this.tableShader = new SpriteLightmapShader(0);
      this.blurShader = new BloomBlurShader();
      if(this.getTextureCache() != null) {
         TextureCache cache = this.getTextureCache();
         cache.surfaceTextures = new HashMap();
         cache.textureBytes = 0L;
      }

      // The byte count restarts with each load.
      this.textureBytes = 0L;
      long now = System.currentTimeMillis();
      if(this.reloadFlag) {
         Model table = this.tableModel;
         if(table != null) {
            int vertexBuffer = table.vertexBuffer;
            // −1 marks an id that is not allocated. Each id is deleted only when set and then
            // reset to −1.
            if(vertexBuffer != -1) {
               int indexBuffer = table.indexBuffer;
               if(indexBuffer != -1) {
                  GLES20.glDeleteBuffers(2, new int[]{vertexBuffer, indexBuffer}, 0);
                  table.vertexBuffer = -1;
                  table.indexBuffer = -1;
               }
            }

            if(table.diffuseTexture != -1) {
               GLES20.glDeleteTextures(1, new int[]{table.diffuseTexture}, 0);
               table.diffuseTexture = -1;
            }

            if(table.secondaryTexture != -1) {
               GLES20.glDeleteTextures(1, new int[]{table.secondaryTexture}, 0);
               table.secondaryTexture = -1;
            }

            if(table.lightmapTexture != -1) {
               GLES20.glDeleteTextures(1, new int[]{table.lightmapTexture}, 0);
               table.lightmapTexture = -1;
            }

            if(table.extraTexture != -1) {
               GLES20.glDeleteTextures(1, new int[]{table.extraTexture}, 0);
               table.extraTexture = -1;
            }

            this.tableModel = null;
         }

         // Dropping the cache makes every later load in this method go to a fresh cache.
         this.textureCache = null;
         System.gc();
         this.reloadFlag = false;
         // Recycling the category bitmaps makes loadWeaponModel build the composites again.
         DecoCategory cat = this.pistolFamily;
         if(cat != null) {
            Bitmap bitmap = cat.shadowBitmap;
            if(bitmap != null) {
               bitmap.recycle();
               this.pistolFamily.shadowBitmap = null;
            }
         }

         cat = this.rifleFamily;
         if(cat != null) {
            Bitmap bitmap = cat.shadowBitmap;
            if(bitmap != null) {
               bitmap.recycle();
               this.rifleFamily.shadowBitmap = null;
            }
         }

         System.gc();
         // Rereads the weapon choice, then copies the new selection from WeaponCatalog.
         Prefs.loadWeapons(this.context.getSharedPreferences("org.nortavo.livewallpapergunsfree", 0));
         this.pistolFamily = WeaponCatalog.pistolFamily;
         this.pistolVariant = WeaponCatalog.pistolVariant;
         this.rifleFamily = WeaponCatalog.rifleFamily;
         this.rifleVariant = WeaponCatalog.rifleVariant;
      }

      String tableMapPath;
      // A non-empty map name selects the table model with a map area plus a separate map overlay
      // model; otherwise a flat floor is used.
      if(this.tableMapName != null && !this.tableMapName.equals("")) {
         this.tableModel = Model.load(this.tableModel, this.host.getContext(), "models/table/table_with_map_diffuse");
         Model table = this.tableModel;
         TextureCache cache = this.getTextureCache();
         tableMapPath = "textures/table/" + this.tableTextureName;
         table.diffuseTexture = cache.loadTexture(tableMapPath, Boolean.FALSE);
         this.tableModel.lightmapTexture = this.getTextureCache().loadTexture("textures/table/floor_flat_lm.pkm", Boolean.FALSE);
         this.tableMapModel = Model.load(this.tableMapModel, this.host.getContext(), "models/table/table_map_diffuse");
         tableMapPath = "textures/table/" + this.tableMapName;
         this.tableMapModel.diffuseTexture = this.getTextureCache().loadTexture(tableMapPath, Boolean.FALSE);
         // The overlay reuses the table's lightmap id instead of loading it twice.
         this.tableMapModel.lightmapTexture = this.tableModel.lightmapTexture;
      } else {
         this.tableModel = Model.load(this.tableModel, this.host.getContext(), "models/table/floor_flat_diffuse");
         Model table = this.tableModel;
         TextureCache cache = this.getTextureCache();
         tableMapPath = "textures/table/" + this.tableTextureName;
         table.diffuseTexture = cache.loadTexture(tableMapPath, Boolean.FALSE);
         this.tableModel.lightmapTexture = this.getTextureCache().loadTexture("textures/table/floor_flat_lm.pkm", Boolean.FALSE);
      }

      this.tableEdgeModel = Model.load(this.tableEdgeModel, this.host.getContext(), "models/table/table_edge_diffuse");
      this.skyModel = Model.load(this.skyModel, this.host.getContext(), "models/sky");
      Model sky = this.skyModel;
      TextureCache cache = this.getTextureCache();
      String skyPath = "textures/sky/" + this.skyName;
      // The sky uses the linear filter settings from textureParams.
      sky.diffuseTexture = cache.loadFilteredTexture(skyPath, Boolean.FALSE, this.textureParams);
      this.dustModel = Model.load(this.dustModel, this.host.getContext(), "models/quad_dust");
      this.dustModel.diffuseTexture = this.getTextureCache().loadTexture("textures/dust.pkm", Boolean.FALSE);
      this.vignetteModel = Model.load(this.vignetteModel, this.host.getContext(), "models/vignette-round-vntao");
      // These two calls are unconditional, so pistolVariant and rifleVariant must be non-null; the
      // other slots load only when selected.
      this.loadWeaponModel(this.pistolVariant, this.pistolFamily, 1);
      this.loadWeaponModel(this.rifleVariant, this.rifleFamily, 2);
      if(DecoCatalog.selectedGrenadeOne != null) {
         this.loadWeaponModel(DecoCatalog.selectedGrenadeOne, DecoCatalog.grenadeSetOne, 3);
      }

      if(DecoCatalog.selectedGrenadeTwo != null) {
         this.loadWeaponModel(DecoCatalog.selectedGrenadeTwo, DecoCatalog.grenadeSetTwo, 3);
      }

      if(DecoCatalog.selectedKnife != null) {
         this.loadWeaponModel(DecoCatalog.selectedKnife, DecoCatalog.knifeCategory, 3);
      }

      if(DecoCatalog.selectedBinoculars != null) {
         this.loadWeaponModel(DecoCatalog.selectedBinoculars, DecoCatalog.binocularsCategory, 3);
      }

      if(DecoCatalog.selectedCompass != null) {
         this.loadWeaponModel(DecoCatalog.selectedCompass, DecoCatalog.compassCategory, 3);
      }

      if(DecoCatalog.selectedLighter != null) {
         this.loadWeaponModel(DecoCatalog.selectedLighter, DecoCatalog.lighterCategory, 3);
      }

      if(DecoCatalog.selectedMolotov != null) {
         this.loadWeaponModel(DecoCatalog.selectedMolotov, DecoCatalog.molotovCategory, 3);
      }

      if(DecoCatalog.selectedCards != null) {
         this.loadWeaponModel(DecoCatalog.selectedCards, DecoCatalog.cardsCategory, 3);
      }

      if(DecoCatalog.selectedAshtray != null) {
         this.loadWeaponModel(DecoCatalog.selectedAshtray, DecoCatalog.ashtrayCategory, 3);
      }

      // The black texture and flat normal map replace a part's base and normal maps in the
      // highlight pass.
      this.blackTexture = this.getTextureCache().loadTexture("textures/black.pkm", Boolean.FALSE);
      this.normalTexture = this.getTextureCache().loadFilteredTexture("textures/normal.png", Boolean.FALSE, this.textureParams);
      if(this.verboseLog) {
         Log.d("LWP Renderer", "============================================ Loading time:" + (System.currentTimeMillis() - now) + " ms.");
         Log.d("LWP Renderer", "Memory used for textures:" + (this.getTextureCache().textureBytes + this.textureBytes) / 1024L + " kB");
      }

      SettingsIcon icon = this.settingsIcon;
      // The icon quad spans ±0.045 at z = −5, with UVs for a triangle strip; 20 floats need 80
      // bytes.
      float[] verts = new float[]{-0.045F, -0.045F, -5.0F, 0.0F, 0.0F, 0.045F, -0.045F, -5.0F, 1.0F, 0.0F, -0.045F, 0.045F, -5.0F, 0.0F, 1.0F, 0.045F, 0.045F, -5.0F, 1.0F, 1.0F};
      FloatBuffer fb = ByteBuffer.allocateDirect(80).order(ByteOrder.nativeOrder()).asFloatBuffer();
      icon.quad = fb;
      ((Buffer)fb.put(verts)).position(0);
      icon.texture = icon.renderer.getTextureCache().loadSurfaceTexture("textures/settings.png", Boolean.TRUE);
      this.checkGlError("loadGLData");
      Log.d("LWP Renderer", "onSurfaceCreated loading time: " + (System.currentTimeMillis() - loadStart) + " ms.");
      // Initial view from (0, 0, −5) toward the origin, until updateCamera replaces it on the
      // first frame.
      Matrix.setLookAtM(this.viewMatrix, 0, 0.0F, 0.0F, -5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
      GLES20.glEnable(GLES20.GL_DEPTH_TEST);
      // GL_LEQUAL lets geometry at equal depth pass too, which matters for coplanar
      // layers.
      GLES20.glDepthFunc(GLES20.GL_LEQUAL);
      // Depth clears to the far plane.
      GLES20.glClearDepthf(1.0F);
      GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
   }

   /**
    * Rebuilds viewMatrix from the sweep angle. Mode 1 maps rotation to progress in [0, 1) along
    * one curve chosen by rifleVariant.curveSet; other modes use a randomly chosen path from the
    * matching set. rifleVariant must be non-null in both cases.
    */
   public final void updateCamera() {
      double progress;
      if(this.modeIndex == 1) {
         // Negative angles wrap into [0, 1): for example, rotation −90 gives −0.25, then 0.75.
         progress = this.rotation / 360.0D;
         if(progress < 0.0D) {
            progress += 1.0D;
         }

         if(this.rifleVariant.curveSet == 1) {
            this.applyCameraPose(progress, CurveTables.secondaryCurve);
         } else {
            this.applyCameraPose(progress, CurveTables.primaryCurve);
         }
      } else {
         progress = this.rotation / 360.0D;
         CameraPath[] activeModeSeq;
         if(this.rifleVariant.curveSet == 1) {
            activeModeSeq = CurveTables.secondaryCurves;
         } else {
            activeModeSeq = CurveTables.primaryCurves;
         }

         // Near the end of a sweep, pick another camera path and restart it
         boolean inside = progress < 0.98F && progress > 0.02F;
         // A negative rotation also counts as outside, since the test runs before the +1
         // correction. Restarting at 10.8° (0.03) or 349.2° (0.97) lands inside the band, so the
         // several updateCamera calls in one frame re-pick only once.
         if(!inside) {
            int nextIndex = this.random.nextInt(activeModeSeq.length);
            // On a repeat a second draw is taken, which can still repeat; with a single path the
            // index is always 0.
            if(nextIndex == this.lastPoseIndex) {
               this.lastPoseIndex = this.random.nextInt(activeModeSeq.length);
            } else {
               this.lastPoseIndex = nextIndex;
            }

            // A positive speed sweeps progress from 0.03 up to 0.98, and zero or negative from
            // 0.97 down to 0.02.
            if(this.rotationSpeed > 0.0F) {
               this.rotation = 10.8F;
            } else {
               this.rotation = 349.2F;
            }
         }

         CameraPath cam = activeModeSeq[this.lastPoseIndex];
         if(progress < 0.0D) {
            progress += 1.0D;
         }

         // Flipped paths are run backwards by using 1 − progress.
         this.applyCameraPose(cam.isFlipped() ? 1.0D - progress : progress, cam);
      }

   }

   /**
    * Evaluates the eye and look-at splines at progress, each axis by its own curve, and builds
    * viewMatrix with +Z as the up direction. The two Vec3 objects belong to the splines, so their
    * values are overwritten on every call.
    */
   public final void applyCameraPose(double progress, CameraPath cam) {
      Spline3D eyePath = cam.getCameraSpline();
      float eyeX = (float)eyePath.xCurve.valueAt(progress);
      Vec3 eye = eyePath.point;
      eye.x = eyeX;
      eye.y = (float)eyePath.yCurve.valueAt(progress);
      eye.z = (float)eyePath.zCurve.valueAt(progress);
      Spline3D targetPath = cam.getLookatSpline();
      float targetX = (float)targetPath.xCurve.valueAt(progress);
      Vec3 center = targetPath.point;
      center.x = targetX;
      center.y = (float)targetPath.yCurve.valueAt(progress);
      center.z = (float)targetPath.zCurve.valueAt(progress);
      Matrix.setIdentityM(this.viewMatrix, 0);
      Matrix.setLookAtM(this.viewMatrix, 0, eye.x, eye.y, eye.z, center.x, center.y, center.z, 0.0F, 0.0F, 1.0F);
   }

   /**
    * Post-multiplies matrix by a rotation of 0 degrees about the axis (angleX, angleY, angleZ), so
    * the result equals the input. The product goes to rotateTemp[16..31] and is copied back, so
    * the multiply never writes over its inputs.
    */
   public final void rotateMatrix(float[] matrix, float angleX, float angleY, float angleZ) {
      Matrix.setRotateM(this.rotateTemp, 0, 0.0F, angleX, angleY, angleZ);
      float[] temp = this.rotateTemp;
      Matrix.multiplyMM(temp, 16, matrix, 0, temp, 0);
      System.arraycopy(this.rotateTemp, 16, matrix, 0, 16);
   }

   /**
    * zoom scales the 25° landscape or 40° portrait base before zoomLevel · 10 is added. drawFrame
    * uses 1 for most geometry and 2.5 for the sky, which gives 62.5° landscape at zoomLevel 0. A
    * zero viewHeight uses aspect 1.
    */
   public final void updateProjection(float zoom) {
      float aspect;
      if(this.viewHeight > 0) {
         aspect = (float)this.viewWidth / (float)this.viewHeight;
      } else {
         aspect = 1.0F;
      }

      float fovy;
      if(this.viewWidth >= this.viewHeight) {
         fovy = zoom * 25.0F + this.zoomLevel * 10.0F;
         setPerspective(this.projectionMatrix, fovy, aspect);
      } else {
         fovy = zoom * 40.0F + this.zoomLevel * 10.0F;
         setPerspective(this.projectionMatrix, fovy, aspect);
      }
   }

   /**
    * Read each frame, so the change shows on the next drawFrame.
    */
   public final void setDust(boolean dust) {
      this.dustEnabled = dust;
   }

   /**
    * Read each frame in onDrawFrame; it also decides whether a decaying speed snaps to a steady
    * drift or stops.
    */
   public final void setAutoRotate(boolean autoRotate) {
      this.autoRotate = autoRotate;
   }

   /**
    * swingScale divides every speed and the snap threshold in onDrawFrame and updateSwingAmount.
    */
   public final void setSpeed(float speed) {
      this.swingScale = speed;
   }

   public final void setRotation(boolean rotate) {
      this.rotationEnabled = rotate;
   }

   /**
    * The map texture loads only in initGlResources, at the next surface creation, while drawFrame
    * tests the name every frame.
    */
   public final void setMapTexture(String map) {
      this.tableMapName = map;
   }

   /**
    * Read by updateSwingAmount, onDrawFrame and updateCamera; the value 1 selects the single-curve
    * mode.
    */
   public final void setCameraMode(int mode) {
      this.modeIndex = mode;
   }

   /**
    * Read only when initGlResources loads the table, so the change shows after the next surface
    * creation.
    */
   public final void setTableTexture(String texture) {
      this.tableTextureName = texture;
   }

   /**
    * Read only when initGlResources loads the sky texture.
    */
   public final void setSkyTexture(String sky) {
      this.skyName = sky;
   }

   public final void setAnimateShadows(boolean animate) {
      this.animateShadows = animate;
   }

   /**
    * Makes texture the GL_TEXTURE_2D binding of unit and points the sampler uniform at that unit.
    * The current program must own the uniform, so call this after the shader's use().
    */
   public final void bindTextureUnit(int unit, int texture, int uniform) {
      // The sampler uniform gets the unit index, not the texture id.
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
      GLES20.glUniform1i(uniform, unit);
   }
}
