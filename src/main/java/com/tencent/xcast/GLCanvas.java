// Stand-in for com.tencent.xcast.GLCanvas (the maker's xcast audio/video SDK): a 2D canvas drawn with OpenGL: a transform and clip
// stack, rectangles and textures, in view pixels with the origin at the top left.
package com.tencent.xcast;

public interface GLCanvas {
    /** The size of the surface drawn on; resets the transform and clip. */
    void setSize(int width, int height);

    void save();

    /** Saves the transform and clip; the flags are for which parts, -1 for all. */
    void save(int saveFlags);

    void restore();

    void translate(float x, float y);

    /** Rotates by angle degrees about the axis (x, y, z). */
    void rotate(float angle, float x, float y, float z);

    /** Narrows the clip to the rectangle, in current coordinates. */
    void clip(float left, float top, float right, float bottom);

    void clearBuffer();

    /** Fills the rectangle with an ARGB colour. */
    void fillRect(float x, float y, float width, float height, int color);

    void drawTexture(BasicTexture texture, int x, int y, int width, int height);

    /** Queues the texture's GL ids for deletion on the GL thread (deleteRecycledResources). */
    void unloadTexture(BasicTexture texture);

    void deleteRecycledResources();

    /** Logs what was drawn since the last call and starts counting again. */
    void dumpStatisticsAndClear();

    /** Gives back the canvas' GL programs; needs its GL context current. */
    void release();
}
