/*
 * Adds lightmap sampler, diffuse tiling scale and second texture-coordinate set locations.
 */
package org.nortavo.livewallpapergunsfree.shaders;

public interface IDiffuseScaledLMShader extends IDiffuseShader {
    int getSLM();
    int getDiffuseScale();
    int getRm_TexCoord1();
}
