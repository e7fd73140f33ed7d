/*
 * Sets up an OpenGL ES surface for a live wallpaper. The constructor installs the shared EGL
 * context factory and config chooser, creates the renderer, reads the package-named private
 * preferences into it, and only then attaches it. surfaceChanged records the size that the
 * IWallpaper getters report. Touch handling pairs each down event with the next up event and hands
 * qualifying swipes to the renderer as a swing amount.
 */
package org.nortavo.livewallpapergunsfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.settings.LiveWallpaperRenderer;

import com.example.objLoader.TDModel;

import org.nortavo.livewallpapertulips.common.BaseWallpaper;
import org.nortavo.livewallpapertulips.common.IWallpaper;

/**
 * GL surface for the wallpaper; the renderer is configured from saved preferences at
 * construction and again by pushSettings, and horizontal swipes adjust its speed.
 */
public class WallpaperGLSurfaceView extends GLSurfaceView implements IWallpaper
{

	protected SharedPreferences mPreferences;

	private Context mContext;
	public LiveWallpaperRenderer renderer;
	private BroadcastReceiver batteryReceiver;
	private IntentFilter filterBattery;

	protected int surfaceWidth;
	protected int surfaceHeight;

	private float prevX;
	private float prevY;
	private long lastTouchTime;

	public WallpaperGLSurfaceView(Context context)
	{
		super(context);
		this.mContext = context;

		// GLSurfaceView accepts the context factory and config chooser only before setRenderer, so
		// these calls must stay above the setRenderer call at the end of the constructor.
		setEGLContextFactory(new BaseWallpaper.ContextFactory());
		setEGLConfigChooser(new BaseWallpaper.ConfigChooser(5, 6, 5, 0, 16, 0, false));
		renderer = new LiveWallpaperRenderer(this.mContext, this);

		// Must be assigned before pushSettings, which reads every value from it.
		mPreferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
		// setRenderer starts the GL thread, so pushing settings first means the first frame
		// already uses the saved values.
		pushSettings();
		setRenderer(renderer);
	}

	/**
	 * Copies nine saved values through Prefs into the renderer; calling it again reapplies all of
	 * them after the preferences change.
	 */
	public void pushSettings()
	{
		renderer.setDust(Prefs.getDust(mPreferences));
		renderer.setAutoRotate(Prefs.getAutoRotate(mPreferences));
		renderer.setSpeed(Prefs.getSpeed(mPreferences));
		renderer.setRotation(Prefs.getRotate(mPreferences));
		renderer.setMapTexture(Prefs.getMapType(mPreferences));
		renderer.setCameraMode(Prefs.getCameraMode(mPreferences));
		renderer.setTableTexture(Prefs.getTableTexture(mPreferences));
		renderer.setSkyTexture(Prefs.getSkyTexture(mPreferences));
		renderer.setAnimateShadows(Prefs.getAnimate(mPreferences));
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		super.surfaceDestroyed(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int w, int h)
	{
		super.surfaceChanged(surfaceholder, format, w, h);
		// Both stay 0 until the first surfaceChanged, so the size getters report 0 before that.
		this.surfaceHeight = h;
		this.surfaceWidth = w;
	}

	@Override
	public int getSurfaceWidth()
	{
		return surfaceWidth;
	}

	@Override
	public int getSurfaceHeight()
	{
		return surfaceHeight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			prevX = event.getX();
			prevY = event.getY();
			lastTouchTime = System.currentTimeMillis();
		}
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// a quick, mostly horizontal swipe changes the speed
			float deltaX = event.getX() - prevX;
			float deltaY = event.getY() - prevY;
			// Example: 100 px right and 40 px down within 500 ms gives |100/40| = 2.5 > 0.5 and
			// passes. A purely horizontal move has deltaY 0; float division then yields infinity,
			// which also passes. Moves of 30 px or less, or ones taking 700 ms or more, are
			// ignored.
			if (Math.abs(deltaX) > 30 && Math.abs(deltaX / deltaY) > 0.5 && System.currentTimeMillis() - lastTouchTime < 700)
			{
				renderer.updateSwingAmount(deltaX);
			}
		}
		// Returning true for ACTION_DOWN is what makes Android deliver the matching ACTION_UP
		// here.
		return true;
	}

	public TDModel getModelTest()
	{
		return null;
	}

}
