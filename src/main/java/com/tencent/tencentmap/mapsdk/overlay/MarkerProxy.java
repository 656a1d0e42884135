/*
 * Shows authorization UI as markers created through an AbstractMarkerManager: a bitmap centred on
 * the surface, and up to two views drawn into bitmaps at given screen bounds. Each is drawn on its
 * own marker, created on first use and reused afterwards. Map state changes hide those view
 * markers and a restore shows them again. The other methods forward marker calls by id to the
 * manager, and they do nothing or return a default once release has cleared it.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.tencent.map.lib.element.MapElement;
import com.tencent.tencentmap.mapsdk.maps.core.AuthLayer;
import com.tencent.tencentmap.mapsdk.maps.core.MapState;
import com.tencent.tencentmap.mapsdk.maps.core.ViewUtils;

import java.util.List;

/**
 * 授权相关 UI Marker 的代理类
 *
 */
public class MarkerProxy implements AuthLayer.Callback, MapState.Listener {
    /**
     * Null after release. Forwarding methods then do nothing or return null, false or 0.
     */
    private AbstractMarkerManager target = null;
    private Marker viewMarker; // 用来显示授权View的marker
    private Marker secondViewMarker; // 用来显示第二个授权View的marker
    private Marker bitmapMarker; // 用来显示授权Bitmap的marker

    public MarkerProxy(AbstractMarkerManager manager) {
        this.target = manager;
    }

    /**
     * The markerProxy argument is passed on, and MarkerManager stores only the first proxy it
     * receives.
     */
    public final Marker createMarker(MarkerOptions markerOptions, MarkerProxy markerProxy) {
        if (target != null) {
            Marker m = target.createMarker(markerOptions, markerProxy);
            return m;
        }
        return null;
    }

    public void release() {
        if (target != null) {
            target = null;
        }
    }

    @Override
    public void showAuthBitmap(Bitmap door_bitmap, int surface_width, int surface_height) {
        // The first call creates the marker and later calls only swap the icon and re-centre it.
        // The 0.5 anchor centres the icon on the surface: 1080 by 1920 places it at (540, 960),
        // and odd sizes round down through integer division.
        if (bitmapMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.tag((Object) "AUTH_MARKER");
            markerOptions.icon(BitmapHelper.fromBitmap(door_bitmap));
            bitmapMarker = createMarker(markerOptions, this);
            // With no manager the marker stays null, and the next call tries again to create it.
            if (bitmapMarker != null)
                bitmapMarker.setScreenLocation(surface_width / 2, surface_height / 2);
        } else {
            bitmapMarker.setIcon(BitmapHelper.fromBitmap(door_bitmap));
            bitmapMarker.setScreenLocation(surface_width / 2, surface_height / 2);
        }
    }

    @Override
    public void showAuthView(View contentView, Rect bound, boolean showSignature) {
        Bitmap signature_bitmap;
        // A null view or bound, or a view that cannot be drawn into a bitmap, leaves the marker
        // unchanged.
        if (contentView != null && bound != null) {
            signature_bitmap = ViewUtils.toBitmap(contentView);
        } else {
            return;
        }

        if (signature_bitmap == null) {
            return;
        }

        if (viewMarker == null) {
            // Anchor (0, 0) places the icon's top-left corner at the bound's top-left. The marker
            // is not clickable and is screen-fixed.
            MarkerOptions popMarkerOption = (new MarkerOptions()).anchor(0f, 0f).clickable(false);
            popMarkerOption.tag((Object) "AUTH_MARKER");
            popMarkerOption.screenFixed(true);
            viewMarker = createMarker(popMarkerOption, this);
        }
        if (viewMarker == null) {
            return;
        }
        // Only bound.left and bound.top are used.
        viewMarker.setScreenLocation(bound.left, bound.top);
        viewMarker.setIcon(BitmapHelper.fromBitmap(signature_bitmap));
        viewMarker.setVisible(showSignature); // 此处可设置是否显示Signature
    }

    public final void setClickListener(MapListeners.ClickListener listener) {
        if (target != null)
            target.setClickListener(listener);
    }

    public final void setDragListener(MapListeners.DragListener listener) {
        if (target != null)
            target.setDragListener(listener);
    }

    @Override
    public void onMapStateChange(MapState mapState) {
        if (secondViewMarker != null)
            secondViewMarker.setVisible(false);
        if (mapState != null && viewMarker != null && !mapState.keepsAuthView()) {
            viewMarker.setVisible(false);
        }
    }

    public final void remove(String markerId) {
        if (target != null)
            target.remove(markerId);
    }

    public final void setFloat(String property, float value) {
        if (target != null)
            target.setFloat(property, value);
    }

    public final void setFloatPair(String property, float x, float y) {
        if (target != null)
            target.setFloatPair(property, x, y);
    }

    public void setInt(String property, int value) {
        if (target == null) return;
        target.setInt(property, value);
    }

    public void setIntPair(String property, int x, int y) {
        if (target != null)
            target.setIntPair(property, x, y);
    }

    public final void setObject(String property, MarkerIcon value) {
        if (target != null)
            target.setObject(property, value);
    }

    public final void setPoint(String property, LatLng value) {
        if (target != null)
            target.setPoint(property, value);
    }

    public final void setString(String property, String value) {
        if (target != null)
            target.setString(property, value);
    }

    public final void setBoolean(String property, boolean value) {
        if (target != null)
            target.setBoolean(property, value);
    }

    public final LatLng getPoint(String property) {
        if (target != null)
            return target.getPoint(property);
        return null;
    }

    public final void reset() {
        if (target != null)
            target.reset();
    }

    @Override
    public void showSecondAuthView(View contentView, Rect bound,
                                   boolean showSecondSignatuare) {
        // Same flow as showAuthView but on a separate marker, so both views can be on screen at
        // once.
        Bitmap second_signature_bitmap = null;
        if (contentView != null && bound != null) {
            second_signature_bitmap = ViewUtils
                    .toBitmap(contentView);
        } else {
            return;
        }

        if (second_signature_bitmap == null) {
            return;
        }

        if (secondViewMarker == null) {
            MarkerOptions popMarkerOption = (new MarkerOptions()).anchor(0f, 0f).clickable(false);
            popMarkerOption.tag((Object) "AUTH_MARKER");
            popMarkerOption.screenFixed(true);
            secondViewMarker = createMarker(popMarkerOption, this);
        }
        if (secondViewMarker == null) {
            return;
        }
        secondViewMarker.setScreenLocation(bound.left, bound.top);
        secondViewMarker.setIcon(BitmapHelper.fromBitmap(second_signature_bitmap));
        secondViewMarker.setVisible(showSecondSignatuare); // 此处可设置是否显示Signature
    }

    @Override
    public void onMapStateRestore(MapState mapState) {
        if (secondViewMarker != null)
            secondViewMarker.setVisible(true);
        if (viewMarker != null)
            viewMarker.setVisible(true);
    }

    public void setFloatValue(String property, float value) {
        if (target != null)
            target.setFloatValue(property, value);
    }

    public final void setStringValue(String property, String value) {
        if (target != null)
            target.setStringValue(property, value);
    }

    public final void setBooleanValue(String property, boolean value) {
        if (target != null)
            target.setBooleanValue(property, value);
    }

    public final void removeValue(String property) {
        // Forwards to hideMarker, which deselects a visible marker.
        if (target != null)
            target.hideMarker(property);
    }

    public void applyFloat(String property, float value) {
        if (target != null)
            target.applyFloat(property, value);
    }

    public void applyBoolean(String property, boolean value) {
        if (target != null)
            target.applyBoolean(property, value);
    }

    public final void removeProperty(String property) {
        // Forwards to showPopup on the manager. Whether a marker was found is not returned.
        if (target != null)
            target.showPopup(property);
    }

    public final boolean isEnabled(String property) {
        // Reports whether the marker's popup exists and is visible.
        if (target != null)
            return target.isPopupVisible(property);
        return false;
    }

    public final float getFloat(String property) {
        if (target != null)
            return target.getFloat(property);
        return 0.0f;
    }

    public boolean hasFlag(String property) {
        if (target != null) return target.hasFlag(property);
        return false;
    }

    public List<MapElement> getElements(String property) {
        if (target != null)
            return target.getElements(property);
        return null;
    }


}
