// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.OverlayElement (the maker's map SDK internals):
// an overlay kept by the map under an id, found and removed by that id.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.graphics.Rect;

import com.tencent.map.lib.element.MapElement;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * Gives each overlay a string id made from a kind prefix and a shared counter, and keeps the map
 * delegate that holds the overlay under that id. Taps, visibility changes and updates go through
 * that delegate: a tap hits when the point falls in the screen bounds the subclass computes, and a
 * change asks the map to draw again. remove() takes the element out of the delegate and then drops
 * the delegate, so later taps miss and later changes ask for no redraw.
 */
public abstract class OverlayElement extends BaseOverlay implements MapElement {
    private static final AtomicInteger ID_COUNTER = new AtomicInteger(1);

    private final String id;
    protected VectorMapDelegate delegate;

    protected OverlayElement(VectorMapDelegate delegate, String prefix) {
        this.delegate = delegate;
        // The counter is static and never reset, so ids stay distinct across all maps and threads;
        // prefix "marker_" on a counter at 7 gives "marker_7".
        this.id = prefix + ID_COUNTER.getAndIncrement();
    }

    public String getId() {
        return id;
    }

    /** Takes the element off its map. */
    public void remove() {
        VectorMapDelegate d = delegate;
        if (d != null) {
            // With take set to true the delegate also drops the element from its id map; this has
            // to run before the delegate field is cleared below.
            d.getElement(id, true);
        }
        onClear();
        destroy();
        delegate = null;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        VectorMapDelegate d = delegate;
        if (d != null) {
            d.getMap().requestRender();
        }
    }

    @Override
    public boolean isVisible() {
        return super.isVisible();
    }

    @Override
    public void updateGl(GL10 gl) {
        // Drawing clears the dirty flag, so update() stops asking for redraws until a setter marks
        // the element dirty again.
        dirty = false;
    }

    @Override
    public boolean onTap(float x, float y) {
        VectorMapDelegate d = delegate;
        return d != null && onTapAt(d.getMap().getProjection(), x, y);
    }

    @Override
    public boolean onTapAt(Projection projection, float x, float y) {
        Rect bounds = getScreenBounds(projection);
        // The float tap point is truncated, so x 10.9 tests pixel 10; Rect.contains counts the
        // left and top edges but not the right and bottom ones.
        return isVisible() && bounds != null && bounds.contains((int) x, (int) y);
    }

    @Override
    public void drawOverlay(RenderContext renderContext, Projection projection) {
        if (renderContext != null) {
            updateGl(renderContext.getGL());
        }
    }

    @Override
    public void onAttach() {
        dirty = true;
    }

    @Override
    public void update() {
        VectorMapDelegate d = delegate;
        // Only a dirty element asks for a redraw, so calling update() often on an unchanged
        // element costs nothing.
        if (d != null && dirty) {
            d.getMap().requestRender();
        }
    }

    @Override
    public void destroy() {
    }
}
