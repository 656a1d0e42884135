// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapState (the maker's map SDK internals):
// a state the map view goes into (normal, or a full-screen mode that hides the notice views).
package com.tencent.tencentmap.mapsdk.maps.core;

public class MapState {
    public interface Listener {
        void onMapStateChange(MapState mapState);

        void onMapStateRestore(MapState mapState);
    }

    public static final int STATE_NORMAL = 0;
    public static final int STATE_FULL_SCREEN = 1;

    private final int state;

    public MapState(int state) {
        this.state = state;
    }

    /** True for the states in which the map key's notice view stays shown. */
    public boolean keepsAuthView() {
        return state == STATE_NORMAL;
    }
}
