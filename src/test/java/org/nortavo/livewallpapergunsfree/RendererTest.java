/*
 * Exercises the renderer that a WallpaperGLSurfaceView builds on the application context, together
 * with the texture cache, shadow meshes and splines it uses. Camera tests set rotation, mode and
 * pose fields directly, call updateCamera, and read the eye point from the shared CurveTables.
 * Other tests drive whole frames through Host.drawFrames, which calls onSurfaceCreated, then
 * onSurfaceChanged, then onDrawFrame. Several assertions read static catalog state that the
 * renderer writes into, such as the glock's shadowBitmap and the curve points.
 */
package org.nortavo.livewallpapergunsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.internal.ads.ShadowFrames;
import com.google.android.gms.internal.ads.ShadowMesh;
import com.google.android.gms.internal.ads.Spline;
import com.google.android.gms.internal.ads.TextureCache;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.settings.Attachment;
import app.settings.CurveTables;
import app.settings.DecoCategory;
import app.settings.DecoItem;
import app.settings.LiveWallpaperRenderer;
import app.settings.WeaponCatalog;
import gl.GlStandIn;
import gl.Vec3;

@RunWith(RobolectricTestRunner.class)
public class RendererTest {

    /**
     * Each call returns a fresh renderer taken from a new view, so it starts with the view's
     * settings from shared preferences.
     */
    private static LiveWallpaperRenderer renderer() {
        return new WallpaperGLSurfaceView(RuntimeEnvironment.getApplication()).renderer;
    }

    /**
     * Each axis is compared with a tolerance of 0.01 because the eye position is computed in
     * floating point.
     */
    private static void assertAt(Vec3 point, double x, double y, double z) {
        assertEquals(x, point.x, 0.01);
        assertEquals(y, point.y, 0.01);
        assertEquals(z, point.z, 0.01);
    }

    @Test
    public void circularCameraFollowsTheRotation() {
        LiveWallpaperRenderer renderer = renderer();
        // updateCamera updates this Vec3 in place, so reading eye after each call sees the new
        // position.
        Vec3 eye = CurveTables.secondaryCurve.getCameraSpline().point;
        renderer.rotation = 0.0F;
        renderer.updateCamera();
        // At 0 degrees the eye sits 85 out along x at height 50, and 180 degrees mirrors it to x =
        // -85, so the path is a circle of radius 85 about the z axis.
        assertAt(eye, 85, 0, 50);
        renderer.rotation = 180.0F;
        renderer.updateCamera();
        assertAt(eye, -85, 0, 50);
        // A negative rotation is the same place as the positive one a turn later.
        renderer.rotation = -90.0F;
        renderer.updateCamera();
        // -90 lands at y = -85, which is 85·sin(-90°), the same point that 270 gives.
        assertAt(eye, 0, -85, 50);
        // A rifle of the other camera kind takes the wider path.
        renderer.rifleVariant = ((DecoCategory) WeaponCatalog.longGunFamilies.get("mg36")).getItem("mg36");
        renderer.rotation = 0.0F;
        renderer.updateCamera();
        assertAt(CurveTables.primaryCurve.getCameraSpline().point, 110, 0, 60);
    }

    @Test
    public void cinematicCameraChangesPathAtTheEndOfASweep() {
        LiveWallpaperRenderer renderer = renderer();
        // Mode 2 is cinematic, the value Prefs.getCameraMode gives for that setting, and the
        // seeded Random makes the path picks repeatable.
        renderer.modeIndex = 2;
        renderer.random.setSeed(7L);
        renderer.lastPoseIndex = 0;
        renderer.rotation = 180.0F;
        // At 180 degrees the rotation stays 180 and lastPoseIndex stays 0, so no path change
        // happens mid-sweep.
        renderer.updateCamera();
        assertEquals(180.0F, renderer.rotation, 0.0F);
        assertEquals(0, renderer.lastPoseIndex);
        Set<Integer> paths = new HashSet<>();
        // Each of twenty crossings of the 360 end, each from 355 at speed 1, must land at 10.8,
        // and together they must pick more than one path, so the choice is not fixed.
        for (int i = 0; i < 20; i++) {
            renderer.rotation = 355.0F;
            renderer.rotationSpeed = 1.0F;
            renderer.updateCamera();
            assertEquals(10.8F, renderer.rotation, 0.001F);
            paths.add(renderer.lastPoseIndex);
        }
        assertTrue(paths.size() > 1);
        // Going backwards past 0 lands at 349.2, which is 360 − 10.8, the mirror of the forward
        // case.
        renderer.rotation = 3.0F;
        renderer.rotationSpeed = -1.0F;
        renderer.updateCamera();
        assertEquals(349.2F, renderer.rotation, 0.001F);
        // The second path is flipped: a tenth of the sweep puts the eye nine tenths along it.
        renderer.lastPoseIndex = 1;
        renderer.rotation = 36.0F;
        renderer.updateCamera();
        Spline x = CurveTables.secondaryCurves[1].getCameraSpline().xCurve;
        assertEquals(x.valueAt(0.9), CurveTables.secondaryCurves[1].getCameraSpline().point.x, 0.01);
    }

    @Test
    public void rotateAutoRotateAndSpeedSettingsDriveTheCamera() {
        LiveWallpaperRenderer renderer = renderer();
        // One full frame first, so the later onDrawFrame calls run on a created and sized surface.
        Host.drawFrames(renderer, 1);
        renderer.setRotation(false);
        renderer.setAutoRotate(false);
        renderer.rotation = 50.0F;
        renderer.onDrawFrame(null);
        // With both rotate and autorotate off, a drawn frame resets rotation from 50 to 0.
        assertEquals(0.0F, renderer.rotation, 0.0F);

        renderer.setAutoRotate(true);
        // Backdating startMillis by 350 ms makes the frame see that much elapsed time, and that
        // moves rotation past 0.9 degrees.
        renderer.startMillis = System.currentTimeMillis() - 350L;
        renderer.onDrawFrame(null);
        assertTrue(renderer.rotation > 0.9F);
        renderer.startMillis = System.currentTimeMillis() - 35L;
        renderer.onDrawFrame(null);
        // After the same 35 ms, speed 4 must give a rotationSpeed a quarter of the normal one,
        // within 0.1.
        float normal = renderer.rotationSpeed;
        renderer.setSpeed(4.0F);
        renderer.startMillis = System.currentTimeMillis() - 35L;
        renderer.onDrawFrame(null);
        assertEquals(normal, renderer.rotationSpeed * 4.0F, 0.1F);
    }

    @Test
    public void glVersionDecidesTheOffscreenShadowPass() {
        // The version string is parsed into glMajor and glMinor. "OpenGL ES 2.0" gives 2 and no
        // quadBuffer, while "OpenGL ES 3.1 v2" gives 3 and 1 and sets up the offscreen buffers.
        GlStandIn.version = "OpenGL ES 2.0";
        LiveWallpaperRenderer es2 = renderer();
        Host.drawFrames(es2, 2);
        assertEquals(2, es2.glMajor);
        assertNull(es2.quadBuffer);
        GlStandIn.version = "OpenGL ES 3.1 v2";
        LiveWallpaperRenderer es3 = renderer();
        Host.drawFrames(es3, 2);
        assertEquals(3, es3.glMajor);
        assertEquals(1, es3.glMinor);
        assertNotNull(es3.quadBuffer);
        assertNotEquals(0, es3.framebufferTextureB);
        // The depth buffers are the last two that the GPU handed out, read in its byte order.
        assertEquals(GlStandIn.renderbufferCount - 1, es3.renderbufferA);
        assertEquals(GlStandIn.renderbufferCount, es3.renderbufferB);
        // Host.errors collects log lines at ERROR or above, so an empty string means neither setup
        // logged an error.
        assertEquals("", Host.errors());
    }

    @Test
    public void variantPathsNeedAListedFile() {
        String[] listed = {"gun.png", "gun_red.png", "clip-tnb", "clip-tnb_large"};
        // The variant goes in before the extension, so gun.png with red becomes gun_red.png, but
        // only when that file name is in listed. Blue has no listed file and null asks for no
        // variant, so both keep the base path.
        assertEquals("t/gun_red.png", LiveWallpaperRenderer.resolveVariantPath("t/gun.png", "red", listed));
        assertEquals("t/gun.png", LiveWallpaperRenderer.resolveVariantPath("t/gun.png", "blue", listed));
        assertEquals("t/gun.png", LiveWallpaperRenderer.resolveVariantPath("t/gun.png", null, listed));
        // A name with no extension takes the suffix at its end: clip-tnb with large becomes
        // clip-tnb_large.
        assertEquals("m/clip-tnb_large", LiveWallpaperRenderer.resolveVariantPath("m/clip-tnb", "large", listed));
        assertEquals("m/clip-tnb", LiveWallpaperRenderer.resolveVariantPath("m/clip-tnb", "small", listed));
    }

    /**
     * Reads the top-left pixel of a decoded asset as a packed ARGB int.
     */
    private static int pixel(String asset) throws Exception {
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(asset)).getPixel(0, 0);
    }

    /**
     * Screen blend of two 0–255 channels. For example a = b = 128 gives 255 − 127·127/255 = 255 −
     * 63 = 192 with integer division.
     */
    private static int screen(int a, int b) {
        return 255 - (255 - a) * (255 - b) / 255;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shadowCombinesTheEnabledAttachments() throws Exception {
        LiveWallpaperRenderer renderer = renderer();
        Host.drawFrames(renderer, 1);
        DecoCategory glock = (DecoCategory) WeaponCatalog.pistolFamilies.get("glock");
        DecoItem pose = glock.getItem("glocknormal");
        for (Attachment attachment : pose.attachments) {
            // Only the flashlight and the sight are on, and the sight uses its tan variant, so the
            // expected shadow is the base screened with those two layers.
            attachment.enabled = attachment.name.equals("flashlight") || attachment.name.equals("sight");
            attachment.variant = attachment.name.equals("sight") ? "tan" : "";
        }
        // The cached bitmap is nulled so that loadWeaponModel has to build it again from the
        // current attachment states.
        glock.shadowBitmap = null;
        renderer.loadWeaponModel(pose, glock, 1);
        // Only the low byte, the blue channel, is compared, with a tolerance of 2 for rounding
        // across the two blends.
        int expected = screen(screen(pixel("textures/glock/glocknormal_shadow.png") & 0xff,
                pixel("textures/glock/glock_flashlight_shadow.webp") & 0xff), pixel("textures/glock/glock_sight_shadow_tan.webp") & 0xff);
        Bitmap shadow = glock.shadowBitmap;
        assertEquals(expected, shadow.getPixel(0, 0) & 0xff, 2);
        assertNotEquals(0, pose.shadowTexture);

        for (Attachment attachment : pose.attachments) {
            attachment.enabled = false;
        }
        glock.shadowBitmap = null;
        renderer.loadWeaponModel(pose, glock, 1);
        // With no attachment enabled, the shadow is the base image unchanged, and the whole pixel
        // is compared exactly.
        assertEquals(pixel("textures/glock/glocknormal_shadow.png"), glock.shadowBitmap.getPixel(0, 0));
    }

    @Test
    public void textureCacheAnswersOneIdPerPath() {
        TextureCache cache = renderer().getTextureCache();
        // The first load of a path adds its size to textureBytes. A repeat load returns the same
        // id and adds nothing.
        int black = cache.loadTexture("textures/black.pkm", Boolean.FALSE);
        long bytes = cache.textureBytes;
        assertTrue(bytes > 0);
        assertEquals(black, cache.loadTexture("textures/black.pkm", Boolean.FALSE));
        assertEquals(bytes, cache.textureBytes);
        assertNotEquals(black, cache.loadTexture("textures/dust.pkm", Boolean.FALSE));
    }

    @Test
    public void shadowAnimationMovesTowardsTheNextFrame() {
        ShadowMesh still = new ShadowMesh();
        still.load(RuntimeEnvironment.getApplication(), "models/1911/shadow_1911open");
        // The still 1911 shadow holds 30 floats in its vertex buffer.
        assertEquals(30, still.frames.vertices.capacity());
        ShadowFrames mesh = new ShadowFrames(new float[][] {{0, 0, 0, 0, 0}, {10, 20, 30, 1, 1}});
        // moveTo(0.5) goes halfway from the first frame to the second: 0 to 10 gives 5 at index 0,
        // and 0 to 30 gives 15 at index 2.
        mesh.moveTo(0.5F);
        assertEquals(5.0F, mesh.vertices.get(0), 0.0F);
        assertEquals(15.0F, mesh.vertices.get(2), 0.0F);
        // A smaller t starts the next step, from the second frame back to the first.
        mesh.moveTo(0.25F);
        // 10 + (0 − 10)·0.25 = 7.5.
        assertEquals(7.5F, mesh.vertices.get(0), 0.0F);
    }

    @Test
    public void splinePassesThroughItsValues() {
        // The three values are hit at t = 0, 0.5 and 1. Past 1 the curve holds its last value, and
        // t = 0.25 falls strictly between the first two.
        Spline curve = new Spline(0.0D, 10.0D, 40.0D);
        assertEquals(0.0D, curve.valueAt(0.0D), 1e-9);
        assertEquals(10.0D, curve.valueAt(0.5D), 1e-9);
        assertEquals(40.0D, curve.valueAt(1.0D), 1e-9);
        assertEquals(40.0D, curve.valueAt(1.5D), 1e-9);
        double quarter = curve.valueAt(0.25D);
        assertTrue(quarter > 0.0D && quarter < 10.0D);
    }
}
