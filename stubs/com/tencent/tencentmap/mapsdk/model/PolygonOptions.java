// Stand-in for com.tencent.tencentmap.mapsdk.model.PolygonOptions (the maker's map SDK):
// how a new polygon looks: its points, colours, border, stacking order, level and optional text.
package com.tencent.tencentmap.mapsdk.model;

import com.tencent.tencentmap.mapsdk.overlay.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int fillColor = 0x110000FF;
    private int strokeColor = 0xFF0000FF;
    private float strokeWidth = 1f;
    private int zIndex;
    private int level;
    private boolean visible = true;
    private String text;

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolygonOptions level(int level) {
        this.level = level;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolygonOptions text(String text) {
        this.text = text;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getZIndex() {
        return zIndex;
    }

    public int getLevel() {
        return level;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getText() {
        return text;
    }
}
