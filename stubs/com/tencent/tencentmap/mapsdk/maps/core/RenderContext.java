// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.RenderContext (the maker's map SDK internals):
// what one frame of the map is drawn with.
package com.tencent.tencentmap.mapsdk.maps.core;

import javax.microedition.khronos.opengles.GL10;

public class RenderContext {
    private final GL10 gl;
    private final long frameTime;

    public RenderContext(GL10 gl, long frameTime) {
        this.gl = gl;
        this.frameTime = frameTime;
    }

    public GL10 getGL() {
        return gl;
    }

    public long getFrameTime() {
        return frameTime;
    }
}
