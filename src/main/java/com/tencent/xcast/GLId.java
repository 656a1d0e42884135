/*
 * Generates and deletes GL buffer, framebuffer and texture ids and sets texture parameters; arrays
 * are read from the given offset.
 */
package com.tencent.xcast;

public interface GLId {
    int generateTexture();

    void glDeleteBuffers(int n, int[] buffers, int offset);

    void glDeleteFramebuffers(int n, int[] framebuffers, int offset);

    void glDeleteTextures(int n, int[] textures, int offset);

    void glGenBuffers(int n, int[] buffers, int offset);

    void setTextureParameters(int target, int pname, int param);
}
