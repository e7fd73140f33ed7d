/*
 * Declares location getters for view-projection matrix, vertex position and first texture
 * coordinates.
 */
package org.nortavo.livewallpapergunsfree.shaders;

public interface IBaseShader {
    int getView_proj_matrix();
    int getRm_Vertex();
    int getRm_TexCoord0();
}
