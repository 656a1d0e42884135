// Stand-in for com.tencent.map.lib.element.LabelElement (the maker's map engine library):
// a text label anchored at a geo point, centred on it.
package com.tencent.map.lib.element;

import android.graphics.Paint;
import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.core.Projection;
import com.tencent.tencentmap.mapsdk.maps.core.RenderContext;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class LabelElement implements MapElement {
    private static final AtomicInteger ID_COUNTER = new AtomicInteger(1);

    private final int id = ID_COUNTER.getAndIncrement();
    private final String text;
    private final GeoPoint anchor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect lastBounds = new Rect();
    private boolean visible = true;

    public LabelElement(String text, GeoPoint anchor, float textSize) {
        this.text = text == null ? "" : text;
        this.anchor = anchor;
        paint.setTextSize(textSize);
    }

    public int getId() {
        return id;
    }

    @Override
    public Rect getScreenBounds(Projection projection) {
        DoublePoint p = projection.toScreenLocation(anchor);
        int w = (int) Math.ceil(paint.measureText(text));
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int h = fm.descent - fm.ascent;
        int left = (int) p.x - w / 2;
        int top = (int) p.y - h / 2;
        return new Rect(left, top, left + w, top + h);
    }

    /**
     * Only records the label's screen box, which onTap then tests; it draws no text, unlike the
     * engine's own labels, which are drawn on the map.
     */
    @Override
    public void drawOverlay(RenderContext renderContext, Projection projection) {
        if (!visible) {
            return;
        }
        lastBounds.set(getScreenBounds(projection));
    }

    @Override
    public void updateGl(GL10 gl) {
    }

    @Override
    public boolean onTap(float x, float y) {
        return visible && lastBounds.contains((int) x, (int) y);
    }

    @Override
    public boolean onTapAt(Projection projection, float x, float y) {
        return visible && getScreenBounds(projection).contains((int) x, (int) y);
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void update() {
    }

    @Override
    public void destroy() {
        lastBounds.setEmpty();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }
}
