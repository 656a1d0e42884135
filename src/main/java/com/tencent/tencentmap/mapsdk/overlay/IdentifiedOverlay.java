/*
 * A map overlay holding a static atomic ID counter that starts at 1, and a map delegate reference
 * that detach clears.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.tencentmap.mapsdk.maps.core.BaseOverlay;
import com.tencent.tencentmap.mapsdk.maps.core.VectorMapDelegate;

import java.util.concurrent.atomic.AtomicInteger;

public class IdentifiedOverlay extends BaseOverlay {

    private static AtomicInteger idCounter = new AtomicInteger(1);
    private VectorMapDelegate mapDelegate;

    public void detach() {
        mapDelegate = null;
    }
}
