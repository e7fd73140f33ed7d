package gl;

import android.content.Context;

/**
 * Whatever hands the renderer the context that its assets are read through.
 */
public interface ContextProvider {
    Context getContext();
}
