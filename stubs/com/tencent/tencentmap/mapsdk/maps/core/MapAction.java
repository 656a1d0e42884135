// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapAction (the maker's map SDK internals):
// one action of the map (0 gesture at x/y, 1 zoom change, 3 tip), run step by step by execute() and
// handed to its listener. Type -1 is an action nobody needs to hear of.
package com.tencent.tencentmap.mapsdk.maps.core;

public class MapAction {
    public interface Listener {
        void onEvent(MapAction action);
    }

    public final int type;
    public float x;
    public float y;
    public float zoomLevel;
    public float zoomScale;
    private Listener listener;
    private volatile boolean cancelled;

    public MapAction(int type, Listener listener) {
        this.type = type;
        this.listener = listener;
    }

    /**
     * Runs one step; true when the action is done. This one is done in one step: it hands itself to its listener
     * unless cancelled.
     */
    protected boolean execute() {
        Listener l = listener;
        if (!cancelled && l != null) {
            l.onEvent(this);
        }
        return true;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
