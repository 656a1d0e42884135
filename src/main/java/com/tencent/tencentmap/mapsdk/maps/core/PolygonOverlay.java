/*
 * Keeps a de-duplicated list of geographic points for a filled polygon and pushes them to the map
 * engine as a Polygon2D. Drawing adds the polygon the first time and later re-sends it only when
 * the dirty flag is set. applyOptions loads colours, stroke, z-index, visibility, level and
 * points, and the draw, updateGl and update methods then reach updatePolygon on the render path.
 * When the options carry text, the overlay listens for map state changes, projects a rectangle to
 * the screen to lay out a label, and binds any existing label to the polygon id once. destroy
 * unregisters the listener, removes the polygon and label, and frees the cached bitmap.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.mapstructure.Polygon2D;
import com.tencent.map.lib.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * 多边形覆盖物：将点集合同步到地图引擎中绘制，并在设置了文字时处理文字标注。
 */

public class PolygonOverlay extends BaseOverlay implements com.tencent.map.lib.element.MapElement, MapStateListener {
    // 多边形真实的点集合
    private List<GeoPoint> points=new ArrayList<GeoPoint>();
    /**
     * Engine-side description of this polygon; a polygonId of -1 means it is not currently added
     * to the engine. It is created together with engine, so it is null exactly when engine is null
     * after construction.
     */
    Polygon2D polygon;
    /**
     * Cached result of getGeoBounds, in E6 units with longitude as left/right and latitude as
     * top/bottom; setPoints resets it to null.
     */
    private Rect bounds;
    private com.tencent.map.lib.element.LabelElement label;
    /**
     * Guards creation and release of labelCache, shared between drawLabel and destroy.
     */
    private byte[] lock = new byte[]{};
    private PolygonOverlay.LabelCache labelCache;
    /**
     * Label id as a string, refreshed on every draw that has a label.
     */
    private String key;
    private GeoPoint anchor;
    private Rect tempRect;
    private com.tencent.map.lib.MapEngine engine;
    private boolean ready;
    /**
     * Set after bindLabel succeeds once, so the label is bound to the polygon only on the first
     * qualifying draw.
     */
    private boolean registered;
    /**
     * Kept mainly for its text, which decides whether the label path in draw and onStateChanged
     * runs.
     */
    private com.tencent.tencentmap.mapsdk.model.PolygonOptions params;


    /**
     * Only stores the options; style and points reach the overlay through applyOptions. Without a
     * context or engine, the engine stays null and most methods return early. The state listener
     * is registered only when the text is non-empty.
     */
    public PolygonOverlay(MapContext context, com.tencent.tencentmap.mapsdk.model.PolygonOptions options) {
        this.labelCache = new PolygonOverlay.LabelCache();
        this.anchor = new GeoPoint();
        this.tempRect = new Rect();
        this.ready = false;
        this.registered = false;
        if(context != null && context.getEngine() != null) {
            this.polygon = new Polygon2D();
            this.polygon.polygonId = -1;
            this.params = options;
            this.engine = context.getEngine();
            if(options != null && !StringUtil.isEmpty(options.getText())) {
                this.engine.addMapStateListener(this);
            }

        }
    }

    @Override
    public void onClear() {
        super.onClear();
    }

    private int resolveCollision(Rect rect, String text) {
        return 1;
    }

    /**
     * Treats tempRect as geographic, with top/bottom as latitude and left/right as longitude. It
     * projects all four corners and takes their min/max box, so the screen rect has left/top as
     * minima whatever order the projection produces.
     */
    private int layoutLabel(String text, Projection projection) {
        GeoPoint topLeft = new GeoPoint(this.tempRect.top, this.tempRect.left);
        GeoPoint topRight = new GeoPoint(this.tempRect.top, this.tempRect.right);
        GeoPoint bottomRight = new GeoPoint(this.tempRect.bottom, this.tempRect.right);
        GeoPoint bottomLeft = new GeoPoint(this.tempRect.bottom, this.tempRect.left);
        DoublePoint screenTopLeft = projection.toScreenLocation(topLeft);
        DoublePoint screenTopRight = projection.toScreenLocation(topRight);
        DoublePoint screenBottomRight = projection.toScreenLocation(bottomRight);
        DoublePoint screenBottomLeft = projection.toScreenLocation(bottomLeft);
        DoublePoint[] box = this.boundingBox(new DoublePoint[]{screenTopLeft, screenTopRight, screenBottomRight, screenBottomLeft});
        // The casts truncate the double screen coordinates toward zero.
        Rect screenRect = new Rect((int)box[0].x, (int)box[0].y, (int)box[1].x, (int)box[1].y);
        return this.resolveCollision(screenRect, text);
    }

    /**
     * Needs at least one corner, because corners[0] is read unconditionally and an empty array
     * throws. Example: (10,40) and (30,20) give [(10,20),(30,40)].
     */
    private DoublePoint[] boundingBox(DoublePoint[] corners) {
        int count = corners.length;
        double minX = corners[0].x;
        double minY = corners[0].y;
        double maxX = corners[0].x;
        double maxY = corners[0].y;

        for(int i = 1; i < count; ++i) {
            double x = corners[i].x;
            double y = corners[i].y;
            if(x < minX) {
                minX = x;
            }

            if(x > maxX) {
                maxX = x;
            }

            if(y < minY) {
                minY = y;
            }

            if(y > maxY) {
                maxY = y;
            }
        }

        return new DoublePoint[]{new DoublePoint(minX, minY), new DoublePoint(maxX, maxY)};
    }

    /**
     * Null entries and failed conversions are skipped. A null or empty list returns early, and a
     * list that converts to nothing makes setPoints return early, so the current points stay in
     * both cases.
     */
    private void setPointData(List<com.tencent.tencentmap.mapsdk.overlay.LatLng> latLngs) {
        if(latLngs != null) {
            int size = latLngs.size();
            if(size > 0) {
                ArrayList geoPoints = new ArrayList();

                for(int i = 0; i < size; ++i) {
                    com.tencent.tencentmap.mapsdk.overlay.LatLng latLng = latLngs.get(i);
                    if(latLng != null) {
                        GeoPoint geoPoint = GeoConverter.toGeoPoint(latLng);
                        if(geoPoint != null) {
                            geoPoints.add(geoPoint);
                        }
                    }
                }

                this.setPoints(geoPoints);
            }
        }
    }

    /**
     * Despite the name, returns true only when the polygon's projected bounding box is wider and
     * taller than 5 pixels; for example, a 4×100 box gives false. Without points, getGeoBounds is
     * null and the result is false.
     */
    private boolean isVisibleOnScreen(Projection projection) {
        if(this.polygon == null) {
            return false;
        } else {
            Rect geoBounds = this.getGeoBounds();
            if(geoBounds == null) {
                return false;
            }
            GeoPoint topLeft = new GeoPoint(geoBounds.top, geoBounds.left);
            GeoPoint bottomRight = new GeoPoint(geoBounds.bottom, geoBounds.right);
            GeoPoint bottomLeft = new GeoPoint(geoBounds.bottom, geoBounds.left);
            GeoPoint topRight = new GeoPoint(geoBounds.top, geoBounds.right);
            DoublePoint screenTopLeft = projection.toScreenLocation(topLeft);
            DoublePoint screenBottomRight = projection.toScreenLocation(bottomRight);
            DoublePoint screenBottomLeft = projection.toScreenLocation(bottomLeft);
            DoublePoint screenTopRight = projection.toScreenLocation(topRight);
            DoublePoint[] box = this.boundingBox(new DoublePoint[]{screenTopLeft, screenTopRight, screenBottomRight, screenBottomLeft});
            Rect screenRect = new Rect((int)box[0].x, (int)box[0].y, (int)box[1].x, (int)box[1].y);
            return Math.abs(screenRect.width()) > 5 && Math.abs(screenRect.height()) > 5;
        }
    }

    /**
     * Splits an ARGB int into the engine's red, green, blue, alpha order; 0x80FF0000 gives
     * {255,0,0,128}.
     */
    private int[] toRgbaArray(int color) {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color)};
    }

    /**
     * Runs on map state changes. It recreates the label cache under the lock if destroy released
     * it, then lays out the label with the current projection.
     */
    private void drawLabel(Projection projection) {
        if(this.engine == null) {
            return;
        }
        String text = params.getText();
        if(StringUtil.isEmpty(text)) {
            return;
        }
        synchronized(this.lock) {
            if(this.labelCache == null) {
                this.labelCache = new PolygonOverlay.LabelCache();
            }
        }

        this.layoutLabel(text, projection);
    }

    /**
     * Skips work when the polygon is already in the engine and nothing changed, and waits until
     * there are at least three points. In that case dirty stays set, so the push happens once
     * enough points arrive.
     */
    private void updatePolygon() {
        if(this.engine == null) {
            return;
        }
        if(polygon.polygonId >= 0 && !this.dirty) {
            return;
        }

        if(this.points == null || this.points.size() <= 2) {
            return;
        }
        polygon.color = toRgbaArray(fillColor);
        polygon.borderColor = toRgbaArray(strokeColor);
        polygon.borderWidth = strokeWidth;
        polygon.polygonMode = 1;
        polygon.zIndex = getZIndex();
        polygon.level = getLevel();
        int size = points.size();
        polygon.points = new Point[size];
        // Engine points store longitude E6 as x and latitude E6 as y.
        for (int i=0;i<size;i++){
            GeoPoint geoPoint=points.get(i);
            polygon.points[i]=new Point(geoPoint.getLongitudeE6(),geoPoint.getLatitudeE6());
        }
        // Checking -1 first means a polygon removed while hidden is re-added on the next update
        // even if dirty is false.
        if (-1==polygon.polygonId){
            polygon.polygonId=engine.addPolygon(polygon);
        }
        else if (this.dirty){
            engine.updatePolygon(polygon);
        }
        engine.requestRender();
        // Cleared only after the engine call, so a skipped update leaves the pending change for
        // the next frame.
        this.dirty = false;
    }

    @Override
    public Rect getScreenBounds(Projection projection) {
        Rect result = new Rect();
        new Rect();
        if(this.polygon != null) {
            result = this.getGeoBounds();
        }

        // Widens the result to cover the label by taking the smaller left/top and the larger
        // right/bottom of the two rects.
        if(this.label != null) {
            Rect labelBounds = this.label.getScreenBounds(projection);
            result.left = Math.min(result.left, labelBounds.left);
            result.top = Math.min(result.top, labelBounds.top);
            result.right = Math.max(result.right, labelBounds.right);
            result.bottom = Math.max(result.bottom, labelBounds.bottom);
        }
        return result;
    }

    /**
     * Marks the overlay dirty regardless of whether the points changed, so the next update
     * re-sends style values even if setPointData kept the old points.
     */
    public void applyOptions(com.tencent.tencentmap.mapsdk.model.PolygonOptions options) {
        if (options==null){
            return;
        }
        this.setFillColor(options.getFillColor());
        this.setStrokeColor(options.getStrokeColor());
        this.setStrokeWidth(options.getStrokeWidth());
        this.setZIndex(options.getZIndex());
        this.setVisible(options.isVisible());
        this.setLevel(options.getLevel());
        this.setPointData(options.getPoints());
        this.dirty = true;
    }

    /**
     * Hidden overlays are removed from the engine with the id reset to -1, so a later visible draw
     * re-adds them. Without text the polygon is updated directly. With text, it is updated only
     * when the size check passes.
     */
    public void draw(RenderContext renderContext, Projection projection, GL10 gl) {
        // 整个绘制过程需要加锁，以单线程形式绘制
        synchronized(this) {
            if(this.engine == null) {
                return;
            }
            if(!this.isVisible()) {
                engine.removePolygon(polygon.polygonId);
                polygon.polygonId=-1;
                return;
            }
            if(this.params == null || StringUtil.isEmpty(this.params.getText())) {
                this.update();
                return;
            }
            if(!this.isVisibleOnScreen(projection)) {
                return;
            } else {
                this.updateGl(gl);
                if(this.label != null) {
                    this.label.drawOverlay(renderContext, projection);
                    this.key = this.label.getId() + "";
                    if(!this.registered) {
                        // Binds the label id to the current polygon id once; registered prevents
                        // repeated binding.
                        this.engine.bindLabel(this.label.getId(), this.getPolygonId());
                        this.registered = true;
                    }
                }
            }
        }
    }

    @Override
    public void drawOverlay(RenderContext renderContext, Projection projection) {
    }

    /**
     * Ignores NO_CHANGED, so labels are laid out again only when the map state actually changes.
     */
    @Override
    public void onStateChanged(MapStatus.ChangeType changeType) {
        if(changeType == MapStatus.ChangeType.NO_CHANGED) {
            return;
        }
        if(this.engine != null) {
            this.drawLabel(this.engine.getProjection());
        }
    }

    /**
     * A null or empty list leaves the current points and cached bounds untouched. Otherwise the
     * old points are replaced.
     */
    public void setPoints(List<GeoPoint> points) {
        if(points == null || points.isEmpty()) {
            return;
        }
        if(this.points == null) {
            this.points = new ArrayList<GeoPoint>();
        } else {
            this.points.clear();
        }
        // 点集合变化后，缓存的地理范围需要重新计算
        this.bounds = null;

        int size = points.size();

        // Keeps the first occurrence of points equal by GeoPoint.equals, scanning earlier input
        // entries; for example, [A,B,A,C] becomes [A,B,C]. dirty is set only when a point is
        // added, so an all-null list clears the points without marking the overlay dirty.
        for(int i = 0; i < size; ++i) {
            GeoPoint point = points.get(i);
            if(point != null) {
                boolean duplicate = false;
                for(int j = 0; j < i; ++j) {
                    GeoPoint previous = points.get(j);
                    if(point.equals(previous)) {
                        duplicate = true;
                        break;
                    }
                }
                if(!duplicate) {
                    this.dirty = true;
                    this.points.add(point);
                }
            }
        }
    }

    /**
     * The GL handle is not used; this repeats draw's hide logic and otherwise delegates to update.
     */
    @Override
    public void updateGl(GL10 gl) {
        if(this.engine == null) {
            return;
        }
        if(!this.isVisible()) {
            this.engine.removePolygon(this.polygon.polygonId);
            this.polygon.polygonId = -1;
            return;
        }
        this.update();
    }

    /**
     * Without an engine, the flag is not stored at all. Otherwise requestRender lets the next draw
     * add or remove the polygon to match.
     */
    @Override
    public void setVisible(boolean visible) {
        if(this.engine == null) {
            return;
        }
        this.visible = visible;
        this.engine.requestRender();
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public boolean onTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onTapAt(Projection projection, float x, float y) {
        return false;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void update() {
        this.updatePolygon();
    }

    /**
     * Points become null, so a later updatePolygon returns early until setPoints rebuilds the
     * list. The label cache is released under the same lock drawLabel uses to create it.
     */
    @Override
    public void destroy() {
        if(this.engine == null) {
            return;
        } else {
            this.engine.removeMapStateListener(this);
            if(this.polygon != null) {
                this.engine.removePolygon(this.polygon.polygonId);
            }

            if(this.points != null) {
                this.points.clear();
                this.points = null;
            }

            synchronized(this.lock) {
                if(this.labelCache != null) {
                    this.labelCache.recycleBitmap();
                    this.labelCache = null;
                }
            }

            if(this.label != null) {
                this.engine.removeLabel(this.label);
                this.label = null;
            }
            this.ready = false;
        }
    }

    /**
     * Returns -1 when there is no polygon or it is not currently added to the engine.
     */
    public int getPolygonId() {
        return this.polygon == null?-1:polygon.polygonId;
    }

    /**
     * Returns the cached rect when present. A null result for missing points is not cached, so it
     * is recomputed on each call.
     */
    public Rect getGeoBounds() {
        if(this.bounds != null) {
            return this.bounds;
        } else {
            int minLat;
            if(this.points != null && !this.points.isEmpty()) {
                GeoPoint first = this.points.get(0);
                minLat = first.getLatitudeE6();
                int maxLat = minLat;
                int minLon = first.getLongitudeE6();
                int maxLon = minLon;
                int size = this.points.size();

                for(int i = 1; i < size; ++i) {
                    GeoPoint point = this.points.get(i);
                    int lat = point.getLatitudeE6();
                    int lon = point.getLongitudeE6();
                    minLon = Math.min(minLon, lon);
                    maxLon = Math.max(maxLon, lon);
                    maxLat = Math.max(maxLat, lat);
                    minLat = Math.min(minLat, lat);
                }

                // The rect is (minLon, maxLat, maxLon, minLat), so top is greater than bottom.
                // Example: points at (lat 10, lon 20) and (lat 30, lon 5) give Rect(5, 30, 20,
                // 10).
                this.bounds = new Rect(minLon, maxLat, maxLon, minLat);
                return this.bounds;
            } else {
                return null;
            }
        }
    }

    /**
     * Holds a bitmap and text paint for label drawing; destroy frees it through recycleBitmap.
     */
    static class LabelCache {
        private Bitmap bitmap = null;
        private TextPaint paint = null;
        private int maxWidth = 900;
        private int maxHeight = 180;
        private int lastIndex = -1;
        private HashMap<String, Integer> labelIndex = new HashMap();

        private LabelCache() {
        }

        /**
         * Skips null or already-recycled bitmaps and clears the reference, so repeated calls do
         * nothing.
         */
        void recycleBitmap() {
            if(this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
        }
    }
}
