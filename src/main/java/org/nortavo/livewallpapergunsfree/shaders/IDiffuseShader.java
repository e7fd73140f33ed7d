/*
 * Adds the diffuse texture sampler location to the base location getters.
 */
package org.nortavo.livewallpapergunsfree.shaders;

public interface IDiffuseShader extends IBaseShader {
    int getSTexture();
}
