/*
 * Supplies the EGL pieces a GLSurfaceView needs for OpenGL ES 2. The context factory asks for
 * client version 2, and the config chooser filters configs by channel, depth and stencil sizes,
 * the ES 2 renderable bit and optional multisampling. The view picks the config first and hands it
 * to createContext.
 */
package org.nortavo.livewallpapertulips.common;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * EGL setup shared by the wallpaper's GL views.
 */
public class BaseWallpaper {

	/**
	 * Makes OpenGL ES 2 contexts.
	 */
	public static class ContextFactory implements GLSurfaceView.EGLContextFactory {
		// EGL_CONTEXT_CLIENT_VERSION
		private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

		@Override
		public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
			// EGL reads key/value pairs up to EGL_NONE; without the version pair the context would
			// default to ES 1.
			int[] attributes = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
			return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
		}

		@Override
		public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
			egl.eglDestroyContext(display, context);
		}
	}

	/**
	 * Picks the first OpenGL ES 2 config with the given channel, depth and stencil sizes, with 4x
	 * multisampling when asked for.
	 */
	public static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
		// EGL_OPENGL_ES2_BIT
		private static final int EGL_OPENGL_ES2_BIT = 4;
		private final int[] attributes;

		public ConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil, boolean multisample) {
			// The list is built once, so each chooseConfig reuses it.
			attributes = new int[] {EGL10.EGL_RED_SIZE, red, EGL10.EGL_GREEN_SIZE, green, EGL10.EGL_BLUE_SIZE, blue,
					EGL10.EGL_ALPHA_SIZE, alpha, EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, stencil,
					EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_SAMPLE_BUFFERS, multisample ? 1 : 0,
					EGL10.EGL_SAMPLES, multisample ? 4 : 0, EGL10.EGL_NONE};
		}

		@Override
		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
			EGLConfig[] configs = new EGLConfig[1];
			int[] count = new int[1];
			// Asks for at most one config, which is the first of EGL's sorted matches. Requesting
			// 4 samples on a device that offers none gives a count of 0 and this exception.
			if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
				throw new IllegalArgumentException("No EGL config matches");
			}
			return configs[0];
		}
	}
}
