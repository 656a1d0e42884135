// Stand-in for com.tencent.tencentmap.mapsdk.overlay.IndoorBuilding (the maker's map SDK internals):
// a building with an indoor map, its floors and the floor shown.
package com.tencent.tencentmap.mapsdk.overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndoorBuilding {
    private final String buildingId;
    private final String name;
    private final List<String> levels;
    private final int activeLevelIndex;

    public IndoorBuilding(String buildingId, String name, List<String> levels, int activeLevelIndex) {
        this.buildingId = buildingId;
        this.name = name;
        this.levels = levels == null ? Collections.<String>emptyList() : new ArrayList<>(levels);
        this.activeLevelIndex = activeLevelIndex;
    }

    public List<String> getLevels() {
        return Collections.unmodifiableList(levels);
    }

    public int getActiveLevelIndex() {
        return activeLevelIndex;
    }
}
