// Stand-in for com.tencent.tencentmap.mapsdk.overlay.Renderer (the maker's map SDK internals):
// the map's drawing loop; it draws while running and stop() ends it for good.
package com.tencent.tencentmap.mapsdk.overlay;

public class Renderer {
    private volatile boolean running = true;

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
