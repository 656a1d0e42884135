// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MarkerElement (the maker's map SDK internals):
// the map's side of a marker: its icon, position (or fixed screen location), anchor,
// rotation, selection and the popup shown for it.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.element.MapElement;
import com.tencent.tencentmap.mapsdk.overlay.MapContainer;
import com.tencent.tencentmap.mapsdk.overlay.MapListeners;
import com.tencent.tencentmap.mapsdk.overlay.Marker;
import com.tencent.tencentmap.mapsdk.overlay.MarkerIcon;
import com.tencent.tencentmap.mapsdk.overlay.MarkerOptions;

public class MarkerElement extends OverlayElement {
    /** The marker handed to the app for this element. */
    public Marker marker;
    /** The popup (info window) shown for this marker, or null. */
    public MarkerElement popup;

    private GeoPoint position;
    private MarkerIcon icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private boolean selectable = true;
    private boolean screenFixed;
    private float screenX;
    private float screenY;
    private float rotation;
    private float alpha = 1f;
    private int colorType;
    private int color;
    private boolean flag;
    private boolean selected;
    private MapListeners.ClickListener clickListener;
    private MapContainer clickOwner;

    public MarkerElement(VectorMapDelegate delegate) {
        super(delegate, "marker_");
    }

    public void applyOptions(MarkerOptions options) {
        if (options == null) {
            return;
        }
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        selectable = options.isClickable();
        screenFixed = options.isScreenFixed();
        visible = options.isVisible();
        position = GeoConverter.toGeoPoint(options.getPosition());
        dirty = true;
    }

    public GeoPoint getPosition() {
        return position;
    }

    public void setPosition(GeoPoint position) {
        this.position = position;
        dirty = true;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Selects or deselects the marker. Selecting it tells its click listener. Unless ignoreManager, the map's
     * selection follows.
     */
    public void setSelected(boolean selected, boolean ignoreManager) {
        this.selected = selected;
        if (selected && clickListener != null && marker != null) {
            clickListener.onMarkerClick(marker);
        }
        if (!ignoreManager && delegate != null) {
            delegate.setSelectedElement(selected ? getId() : "", false);
        }
    }

    public void setClickListener(MapContainer owner, MapListeners.ClickListener listener) {
        this.clickOwner = owner;
        this.clickListener = listener;
    }

    public void clearClickListener() {
        this.clickOwner = null;
        this.clickListener = null;
    }

    /** Rotation of the icon in degrees. */
    public void setFloat(float rotation) {
        this.rotation = rotation;
        dirty = true;
    }

    public float getFloat() {
        return rotation;
    }

    /** Fixed screen location of a screen-fixed marker, in pixels. */
    public void setFloatPair(float x, float y) {
        this.screenX = x;
        this.screenY = y;
        dirty = true;
    }

    public void setIntPair(int type, int color) {
        this.colorType = type;
        this.color = color;
        dirty = true;
    }

    public void setObject(MarkerIcon icon) {
        this.icon = icon;
        dirty = true;
    }

    /** Opacity of the icon, 0 to 1. */
    public void setFloatValue(float alpha) {
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        dirty = true;
    }

    /** Sets the marker's flag (kept at its screen location while set). */
    public void applyBoolean(boolean value) {
        this.flag = value;
        this.screenFixed = value;
        dirty = true;
    }

    public boolean hasFlag() {
        return flag;
    }

    public void showPopup() {
        if (popup != null) {
            popup.setVisible(true);
            if (delegate != null) {
                delegate.activePopup = popup;
            }
        }
    }

    public MapElement getElement() {
        return this;
    }

    @Override
    public Rect getScreenBounds(Projection projection) {
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        int w = bitmap == null ? 0 : bitmap.getWidth();
        int h = bitmap == null ? 0 : bitmap.getHeight();
        double x;
        double y;
        if (screenFixed || position == null) {
            x = screenX;
            y = screenY;
        } else {
            DoublePoint p = projection.toScreenLocation(position);
            x = p.x;
            y = p.y;
        }
        int left = (int) Math.round(x - w * anchorU);
        int top = (int) Math.round(y - h * anchorV);
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    public void destroy() {
        clearClickListener();
        if (popup != null) {
            popup.destroy();
        }
    }
}
