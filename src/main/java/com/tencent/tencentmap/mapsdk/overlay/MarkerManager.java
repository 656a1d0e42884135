/*
 * Creates and edits marker elements on a vector map delegate and handles their clicks and drags.
 * Clicks reach onMarkerClick as the delegate's MarkerElement listener. They are queued on a
 * Handler, and dispatchShow then toggles popups and selection. The anonymous TouchHandler
 * installed on the delegate drags a draggable marker. onSelect arms it, and onTouch moves the
 * marker and fires drag callbacks until the gesture ends. Property calls look up the element by id
 * under the delegate's elementLock and mostly request a render afterwards. release must come last,
 * since most calls return early once mapDelegate is null.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.map.lib.basemap.data.DoublePoint;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.element.MapElement;
import com.tencent.tencentmap.mapsdk.maps.core.BaseMapView;
import com.tencent.tencentmap.mapsdk.maps.core.GeoConverter;
import com.tencent.tencentmap.mapsdk.maps.core.MarkerElement;
import com.tencent.tencentmap.mapsdk.maps.core.OverlayElement;
import com.tencent.tencentmap.mapsdk.maps.core.VectorMapDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 扩展Marker的功能类.
 */

public class MarkerManager extends AbstractMarkerManager implements MarkerClickListener {
    /**
     * Null when the map view supplies no vector delegate, or after release; most methods return
     * early on null.
     */
    private VectorMapDelegate mapDelegate = null;
    private MarkerProxy proxy = null;
    private MapContainer owner = null;
    private View backgroundView = null;
    private View infoView = null;
    private View fadeView = null;
    private View touchView = null;
    private ViewGroup container = null;
    private LinearLayout layout = null;
    /**
     * Set by release so that handleMessage drops any message still delivered afterwards.
     */
    private boolean destroyed = false;
    private final int stateIdle = 1;
    private final int stateActive = 2;
    private Overlay overlay = null;
    private MapListeners.DragListener dragListener = null;
    private MapListeners.ClickListener clickListener = null;
    /**
     * Bound to the Looper of the thread that builds the manager. onMarkerClick posts each click
     * here, so dispatchShow runs later on that thread rather than inside the click callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (destroyed) return;
            // Messages without a PendingMessage payload are ignored.
            if (message.obj == null) return;
            PendingMessage pendingMessage = (PendingMessage) message.obj;
            dispatchShow(pendingMessage);
            super.handleMessage(message);
        }
    };
    private Overlay.OverlayListener overlayListener = new Overlay.OverlayListener() {

    };
    /**
     * Drag state lives here. selected is the marker being dragged, and active says whether touches
     * should move it.
     */
    private TouchHandler touchHandler = new TouchHandler() {
        private Marker selected = null;
        private boolean active = false;

        @Override
        public void reset() {
            active = false;
            selected = null;
        }

        @Override
        public void onTouch(MotionEvent event) {
            if (mapDelegate == null || mapDelegate.getMap() == null) {
                return;
            }
            // Touches only act between onSelect picking a draggable marker and the end of that
            // gesture.
            if (!active || selected == null) return;
            // In both drag callbacks the marker's own listener fires before the manager-wide
            // dragListener.
            MapListeners.DragListener listener = selected.getDragListener();
            switch (event.getAction()) {
                // Other actions, ACTION_DOWN among them, change nothing.
                default:
                    break;
                // Cancel, outside and up all end the drag the same way. selected is cleared only
                // after the callbacks, so onDragEnd still receives the marker.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    active = false;
                    //默认的事件
                    if (listener != null) listener.onDragEnd(selected);
                    // 用户设置的事件
                    if (dragListener != null)
                        dragListener.onDragEnd(selected);
                    selected = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Pointer coordinates are cut to whole pixels and converted through the map
                    // projection. The marker's position becomes the finger's location, with no
                    // offset from where it was grabbed.
                    int x = (int) event.getX(), y = (int) event.getY();
                    DoublePoint doublePoint = new DoublePoint(x, y);
                    LatLng latlng = GeoConverter.toLatLng(mapDelegate.getMap().getProjection()
                            .fromScreenLocation(doublePoint));
                    selected.setPosition(latlng);
                    // 默认的事件
                    if (listener != null)
                        listener.onDrag(selected);
                    // 用户设置的事件
                    if (dragListener != null)
                        dragListener.onDrag(selected);
                    break;
            }
        }

        @Override
        public void onSelect(String markerId) {
            // markerId must be non-null. A blank or whitespace-only id clears the selection and
            // stops any drag.
            if (markerId.trim().length() == 0) {
                selected = null;
                active = false;
            } else {
                // An unknown id leaves selected null, which makes onTouch ignore events even if
                // active stays set.
                selected = findMarkerElement(markerId);
                if (selected != null) {
                    // A non-draggable marker never starts a drag and fires no callbacks.
                    if (!selected.isDraggable()) {
                        selected = null;
                        active = false;
                        return;
                    }
                    // Only the manager-wide listener receives onDragStart. The marker's own
                    // listener gets onDrag and onDragEnd only.
                    active = true;
                    // 用户设置的Drag
                    if (dragListener != null)
                        dragListener.onDragStart(selected);
                }
            }
        }
    };

    /**
     * Without a vector delegate the manager stays inert. It installs no touch handler and
     * registers no listener, and later calls return early.
     */
    public MarkerManager(MapContainer mapContainer, BaseMapView mapView) {
        this.mapDelegate = mapView.getVectorMapDelegate();
        this.owner = mapContainer;

        if (this.mapDelegate == null) {
            return;
        }
        // Replaces any touch handler already on the delegate, so the manager built most recently
        // receives drag events.
        mapDelegate.touchHandler = touchHandler;
        // MarkerManager 作为 MarkerElement 的事件监听，未注册时才注册
        if (mapDelegate.getElementListener(MarkerElement.class) == null) {
            mapDelegate.setElementListener(MarkerElement.class, this);
        }
    }

    /**
     * 处理点击消息：切换 Marker 的弹出窗口并更新选中状态
     */
    private void dispatchShow(PendingMessage message) {
        if (message == null) return;
        if (mapDelegate == null) return;
        String markerId = message.markerId;
        MarkerElement markerElement = message.marker;
        boolean show = message.selected;
        //要么为选中 要是 备用的
        Marker marker = markerElement == null ? null : markerElement.marker;
        // A click whose element carries no Marker clears the delegate's selection instead.
        if (marker == null) {
            mapDelegate.setSelectedElement("", true);
            return;
        }
        // An interceptor can veto only single-tap clicks. Returning true leaves popups and
        // selection untouched.
        if (mapDelegate.markerInterceptor != null && show && mapDelegate.markerInterceptor.intercept(marker)) {
            return;
        }
        // Clicks on hidden markers change nothing.
        if (!marker.isVisible()) {
            return;
        }
        // If another marker's popup is active and not locked, it is hidden before this marker's
        // popup is handled. A locked popup is left as it is.
        if (mapDelegate.activePopup != null && !mapDelegate.popupLocked) {
            // Clicking the marker that owns the active popup: a single tap toggles the popup, so
            // visible true becomes false, and any other tap forces it visible. The method then
            // returns without applyMarker or setSelectedElement.
            if (mapDelegate.activePopup == markerElement.popup) {//执行点的popMarker
                boolean visible = mapDelegate.activePopup.isVisible();
                if (markerElement.isSelectable())
                    markerElement.setSelected(show, true);
                if (show)     //执行点的popMarker，如果原来是false的话为true，为true为false
                {
                    mapDelegate.activePopup.setVisible(!visible);
                } else {
                    mapDelegate.activePopup.setVisible(true);
                }
                return;
            } else {
                mapDelegate.activePopup.setVisible(false);//把之前的点干掉
            }
        }
        // A single tap toggles this marker's own popup. activePopup is updated only when the popup
        // turns visible.
        if (markerElement.popup != null) {
            boolean visible = markerElement.popup.isVisible();
            if (show) {
                markerElement.popup.setVisible(!visible);
                if (!visible) mapDelegate.activePopup = markerElement.popup;
            }
        }
        // The same flag goes into both arguments, and the delegate then records this marker as
        // selected whether or not it was a single tap.
        applyMarker(markerElement, show, show);
        mapDelegate.setSelectedElement(markerId, true);
    }

    /**
     * Copies the current manager-wide clickListener onto the element, or clears it when none is
     * set, before setting the selected state. Listener changes therefore reach a marker the next
     * time it is applied.
     */
    private void applyMarker(MarkerElement marker, boolean show, boolean ignoreManager) {
        if (clickListener == null) {
            marker.clearClickListener();
        } else {
            marker.setClickListener(owner, clickListener);
        }
        marker.setSelected(show, ignoreManager);
    }

    /**
     * Reapplies the listener and selected state to a visible marker. It takes no lock and assumes
     * a non-null mapDelegate, and its callers check for null and hold elementLock first.
     */
    private void refreshMarker(String markerId) {
        MarkerElement markerElement = findMarker(markerId);
        if (markerElement == null)
            return;
        if (!markerElement.marker.isVisible()) {
            return;
        }
        applyMarker(markerElement, true, false);
    }

    /**
     * Returns the public Marker for an id, taking elementLock itself. It returns null for a null,
     * empty, unknown or non-marker id, or when there is no delegate.
     */
    private Marker findMarkerElement(String markerId) {
        if (markerId == null || markerId.equals(""))
            return null;
        if (mapDelegate != null) {
            synchronized (mapDelegate.elementLock) {
                OverlayElement elem = mapDelegate.findElement(markerId);
                if (elem == null)
                    return null;
                if (!(elem instanceof MarkerElement))
                    return null;
                return ((MarkerElement) elem).marker;
            }
        }
        return null;
    }

    /**
     * Lock-free lookup that returns the element itself rather than its Marker. It is null for
     * unknown or non-marker ids.
     */
    private MarkerElement findMarker(String markerId) {
        OverlayElement overlay = mapDelegate.findElement(markerId);
        if (overlay == null) return null;
        if (!(overlay instanceof MarkerElement))
            return null;
        return (MarkerElement) overlay;
    }

    /**
     * proxy为null才会赋值
     */
    @Override
    Marker createMarker(MarkerOptions markerOptions, MarkerProxy markerProxy) {
        if (mapDelegate == null) return null;
        if (this.proxy == null) {
            this.proxy = markerProxy;
        }

        // The element is configured and stored before the Marker is built, because the Marker
        // takes the element's id. The two are then linked through markerElement.marker and that
        // shared id.
        MarkerElement markerElement = new MarkerElement(mapDelegate);
        markerElement.applyOptions(markerOptions);
        mapDelegate.putElement(markerElement);
        // MarkerManager 作为 MarkerElement 的事件监听，未注册时才注册
        if (mapDelegate.getElementListener(MarkerElement.class) == null) {
            mapDelegate.setElementListener(MarkerElement.class, this);
        }
        mapDelegate.getMap().requestRender();
        Marker marker = new Marker(markerOptions, markerProxy, markerElement.getId());
        markerElement.marker = marker;
        mapDelegate.addMarker(markerElement);
        return marker;
    }

    /**
     * Order matters: destroyed and the emptied queue stop pending clicks, and the element listener
     * is removed before mapDelegate is cleared. A second call does nothing, because mapDelegate is
     * already null.
     */
    public void release() {
        if (mapDelegate == null)
            return;
        destroyed = true;
        if (handler != null) {
            // A null token removes every queued message and callback.
            handler.removeCallbacksAndMessages(null);
        }
        mapDelegate.removeElementListener(MarkerElement.class);
        mapDelegate = null;
        if (dragListener != null) {
            dragListener = null;
        }
        if (clickListener != null) {
            clickListener = null;
        }
        if (backgroundView != null) {
            backgroundView = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        if (layout != null) {
            layout = null;
        }
        if (proxy != null) {
            proxy = null;
        }
        if (owner != null) {
            owner = null;
        }
        if (backgroundView != null) {
            ViewGroup vg = (ViewGroup) backgroundView;
            if (vg != null) {
                vg.removeAllViews();
            }
            backgroundView.setBackgroundDrawable(null);
            backgroundView = null;
        }
    }

    @Override
    void setClickListener(MapListeners.ClickListener listener) {
        clickListener = listener;
    }

    @Override
    void setDragListener(MapListeners.DragListener listener) {
        dragListener = listener;
    }

    @Override
    void remove(String markerId) {
        // If the removed marker was the selected element, the delegate's selection is cleared too,
        // so it never names a removed id.
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.getElement(markerId, false);
            if (overlay == null) return;
            if (!(overlay instanceof MarkerElement)) return;
            overlay.remove();
            if (markerId.equals(mapDelegate.getSelectedElementId())) {
                mapDelegate.setSelectedElement("", false);
            }
        }
        mapDelegate.getMap().requestRender();
    }

    @Override
    void setFloat(String markerId, float value) {
        // Like the neighbouring setters, it silently ignores unknown or non-marker ids and
        // requests the render outside the lock.
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return;
            if (!(overlay instanceof MarkerElement)) return;
            ((MarkerElement) overlay).setFloat(value);
        }
        mapDelegate.getMap().requestRender();
    }

    @Override
    void setFloatPair(String markerId, float x, float y) {
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return;
            if (!(overlay instanceof MarkerElement)) return;
            ((MarkerElement) overlay).setFloatPair(x, y);
        }
        mapDelegate.getMap().requestRender();
    }

    @Override
    void setInt(String markerId, int type) {
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return;
            if (!(overlay instanceof MarkerElement)) return;
            ((MarkerElement) overlay).setStyle(type);
        }
        mapDelegate.getMap().requestRender();
    }

    @Override
    void setIntPair(String markerId, int type, int color) {
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return;
            if (!(overlay instanceof MarkerElement)) return;
            ((MarkerElement) overlay).setIntPair(type, color);
        }
    }

    @Override
    void setObject(String markerId, MarkerIcon value) {
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            // refreshMarker runs even when the id was not found, and returns on its own in that
            // case.
            MarkerElement markerElement = findMarker(markerId);
            if (markerElement != null) {
                markerElement.setObject(value);
            }
            refreshMarker(markerId);
        }
        mapDelegate.getMap().requestRender();
    }

    @Override
    void setPoint(String markerId, LatLng point) {
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return;
            if (!(overlay instanceof MarkerElement)) return;
            MarkerElement markerElement = (MarkerElement) overlay;
            markerElement.setPosition(GeoConverter.toGeoPoint(point));
            // The popup follows the marker only while this marker is the selected element;
            // otherwise it keeps its old position.
            if (markerId.equals(mapDelegate.getSelectedElementId()) && markerElement.popup != null) {
                LatLng latLng = point;
                markerElement.popup.setPosition(GeoConverter.toGeoPoint(latLng));
            }
        }
        mapDelegate.getMap().requestRender();
    }

    @Override
    void setString(String markerId, String text) {
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            // Clears the delegate's selection before reapplying the marker's listener and selected
            // state.
            mapDelegate.selectElement("", true, true);
            refreshMarker(markerId);
        }
    }

    @Override
    void setBoolean(String markerId, boolean value) {
        if (mapDelegate == null) return;
        mapDelegate.getMap().requestRender();
    }

    @Override
    public boolean onMarkerClick(OverlayElement overlay, boolean singleTap, GeoPoint geoPoint) {
        MarkerElement markerElement = (MarkerElement) overlay;
        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.markerId = markerElement.getId();
        pendingMessage.position = markerElement.getPosition();
        pendingMessage.marker = markerElement;
        pendingMessage.selected = singleTap;
        if (handler != null) {
            handler.removeCallbacksAndMessages(pendingMessage);
            Message message = handler.obtainMessage();
            message.obj = pendingMessage;
            handler.sendMessage(message);
        }
        return true;
    }

    @Override
    void reset() {
        // Removes every marker element from the delegate, clears the selection and cancels any
        // drag in progress.
        if (mapDelegate == null) return;
        mapDelegate.clearElements(MarkerElement.class);
        mapDelegate.setSelectedElement("", false);
        touchHandler.reset();
    }

    @Override
    void setFloatValue(String markerId, float value) {
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return;
            if (!(overlay instanceof MarkerElement)) return;
            MarkerElement markerElement = (MarkerElement) overlay;
            markerElement.setFloatValue(value);
        }
        mapDelegate.getMap().requestRender();
    }

    @Override
    void setStringValue(String markerId, String value) {
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            refreshMarker(markerId);
        }
    }

    @Override
    void setBooleanValue(String markerId, boolean value) {
        if (mapDelegate == null) return;
        // Visibility is set on any element with this id, since there is no MarkerElement check
        // here.
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return;
            overlay.setVisible(value);
        }
        mapDelegate.getMap().requestRender();
    }

    @Override
    boolean hideMarker(String markerId) {
        // Returns true only when a visible marker was found and deselected. Hidden, unknown or
        // non-marker ids give false.
        if (mapDelegate == null)
            return false;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return false;
            if (!(overlay instanceof MarkerElement)) return false;
            MarkerElement markerElement = (MarkerElement) overlay;
            if (!markerElement.marker.isVisible()) {
                return false;
            }
            applyMarker(markerElement, false, false);
        }
        mapDelegate.getMap().requestRender();
        return true;
    }

    @Override
    void applyFloat(String markerId, float value) {
        // Sets the stroke width on any element type, then stores it again through putElement, with
        // the render request inside the lock.
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.getElement(markerId, false);
            if (overlay == null) return;
            overlay.setStrokeWidth(value);
            mapDelegate.putElement(overlay);
            mapDelegate.getMap().requestRender();
        }
    }

    @Override
    void applyBoolean(String markerId, boolean value) {
        if (mapDelegate == null) return;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return;
            if (!(overlay instanceof MarkerElement)) return;
            MarkerElement markerElement = (MarkerElement) overlay;
            markerElement.applyBoolean(value);
            // Only when the flag is turned off is the position set again to its own current value,
            // after applyBoolean.
            if (!value) {
                markerElement.setPosition(markerElement.getPosition());
            }
        }
    }

    @Override
    boolean showPopup(String markerId) {
        if (mapDelegate == null)
            return false;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return false;
            if (!(overlay instanceof MarkerElement)) return false;
            ((MarkerElement) overlay).showPopup();
            return true;
        }
    }

    @Override
    boolean isPopupVisible(String markerId) {
        if (mapDelegate == null)
            return false;
        OverlayElement overlay = mapDelegate.findElement(markerId);
        if (overlay == null) return false;
        if (!(overlay instanceof MarkerElement)) return false;
        MarkerElement marker = (MarkerElement) overlay;
        return marker.popup != null && marker.popup.isVisible();
    }

    @Override
    float getFloat(String markerId) {
        // 0.0f is returned both with no delegate and for an unknown id, so callers cannot tell
        // these from a real zero.
        if (mapDelegate == null)
            return 0.0f;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return 0.0f;
            if (!(overlay instanceof MarkerElement)) return 0.0f;
            return ((MarkerElement) overlay).getFloat();
        }
    }

    @Override
    LatLng getPoint(String markerId) {
        if (mapDelegate == null)
            return null;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return null;
            if (!(overlay instanceof MarkerElement)) return null;
            GeoPoint point = ((MarkerElement) overlay).getPosition();
            return point == null ? null : GeoConverter.toLatLng(point);
        }
    }

    @Override
    boolean hasFlag(String markerId) {
        if (mapDelegate == null)
            return false;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return false;
            if (!(overlay instanceof MarkerElement)) return false;
            MarkerElement markerElement = (MarkerElement) overlay;
            return markerElement.hasFlag();
        }
    }

    @Override
    List<MapElement> getElements(String markerId) {
        // The element is looked up under the lock, but the list is built after the lock is
        // released. It holds the marker's element plus, only while the popup is visible, the
        // popup's element, so it has one or two entries.
        if (mapDelegate == null)
            return null;
        MarkerElement markerElement;
        synchronized (mapDelegate.elementLock) {
            OverlayElement overlay = mapDelegate.findElement(markerId);
            if (overlay == null) return null;
            if (!(overlay instanceof MarkerElement)) return null;
            markerElement = (MarkerElement) overlay;
        }
        List<MapElement> elems = new ArrayList<>(2);
        elems.add(markerElement.getElement());
        if (markerElement.popup != null && markerElement.popup.isVisible()) {
            elems.add(markerElement.popup.getElement());
        }
        return elems;
    }

    /**
     * Contract of the touchHandler installed on the delegate. onSelect takes a marker id, where a
     * blank id means nothing is selected.
     */
    public interface TouchHandler {
        void reset();

        void onTouch(MotionEvent motionEvent);

        void onSelect(String markerId);
    }

    /**
     * Carries one click in Message.obj from onMarkerClick to dispatchShow; selected holds the
     * single-tap flag. The private constructor limits creation to MarkerManager.
     */
    static class PendingMessage {
        String markerId = "";
        GeoPoint position = null;
        boolean selected = false;
        MarkerElement marker = null;

        private PendingMessage() {}
    }

}
