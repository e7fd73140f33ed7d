package gl;

import android.os.SystemClock;

/**
 * Holds the calling (GL) thread so that frames come no faster than the given rate.
 */
public final class FrameLimiter {
    private static long lastFrame;

    public static void setFrameRate(int framesPerSecond) {
        long wait = 1000L / framesPerSecond - (SystemClock.uptimeMillis() - lastFrame);
        if (wait > 0) {
            SystemClock.sleep(wait);
        }
        lastFrame = SystemClock.uptimeMillis();
    }
}
