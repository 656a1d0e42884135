// Stand-in for com.tencent.map.lib.element.MapElement (the maker's map engine library):
// something drawn on the map that can be tapped.
package com.tencent.map.lib.element;

import android.graphics.Rect;

import com.tencent.tencentmap.mapsdk.maps.core.Projection;
import com.tencent.tencentmap.mapsdk.maps.core.RenderContext;

import javax.microedition.khronos.opengles.GL10;

public interface MapElement {
    Rect getScreenBounds(Projection projection);

    void drawOverlay(RenderContext renderContext, Projection projection);

    void updateGl(GL10 gl);

    boolean onTap(float x, float y);

    boolean onTapAt(Projection projection, float x, float y);

    void onAttach();

    void update();

    void destroy();

    void setVisible(boolean visible);

    boolean isVisible();
}
