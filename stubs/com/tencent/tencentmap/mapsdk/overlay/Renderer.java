// Stand-in for com.tencent.tencentmap.mapsdk.overlay.Renderer (Tencent map SDK internals, outside SDK, not served by
// a registry): the map's drawing loop; it draws while running and stop() ends it for good.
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
