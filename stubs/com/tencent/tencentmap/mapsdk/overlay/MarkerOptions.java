// Stand-in for com.tencent.tencentmap.mapsdk.overlay.MarkerOptions (the maker's map SDK internals):
// how a new marker looks and behaves. The anchor is the icon point put on the position,
// (0.5, 1) by default: the middle of its bottom edge.
package com.tencent.tencentmap.mapsdk.overlay;

public class MarkerOptions {
    private LatLng position;
    private MarkerIcon icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private boolean clickable = true;
    private boolean screenFixed;
    private boolean draggable;
    private boolean visible = true;
    private Object tag;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(MarkerIcon icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /** A screen-fixed marker stays at its screen location while the map moves. */
    public MarkerOptions screenFixed(boolean screenFixed) {
        this.screenFixed = screenFixed;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerIcon getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isScreenFixed() {
        return screenFixed;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public Object getTag() {
        return tag;
    }
}
