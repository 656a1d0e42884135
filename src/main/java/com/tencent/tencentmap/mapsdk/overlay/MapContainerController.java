/*
 * Puts the map view into a MapContainer and drives the zoom, compass and gesture controls drawn
 * over it. The constructor adds the map view as the bottom child, builds the controls with zoom
 * bounds from the map parameters, and registers itself as the map's action and event listener. Map
 * actions reach onEvent, possibly off the main thread, and are reposted to mainHandler, which
 * routes each one by type to the zoom or gesture control. Size changes from applyLayout, layoutMap
 * or the map resize and re-lay out every control in the list. The setters forward UI switches
 * either to the vector map or to the zoom control, and destroy unregisters everything and nulls
 * the references.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.core.CompassControl;
import com.tencent.tencentmap.mapsdk.maps.core.GestureControl;
import com.tencent.tencentmap.mapsdk.maps.core.MapAction;
import com.tencent.tencentmap.mapsdk.maps.core.MapControl;
import com.tencent.tencentmap.mapsdk.maps.core.MapLayout;
import com.tencent.tencentmap.mapsdk.maps.core.MapViewProvider;
import com.tencent.tencentmap.mapsdk.maps.core.ScaleUtil;
import com.tencent.tencentmap.mapsdk.maps.core.SdkConfig;
import com.tencent.tencentmap.mapsdk.maps.core.TipLayer;
import com.tencent.tencentmap.mapsdk.maps.core.VectorMap;
import com.tencent.tencentmap.mapsdk.maps.core.ZoomControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the map's action listener and its event listener; the package-private setters
 * below override those declared by BaseMapController.
 */
public class MapContainerController extends BaseMapController implements MapEventListener, MapAction.Listener {

    /**
     * 绘制Control的View
     */
    private MapContainer container = null;

    /**
     * MapView的引用
     */
    private VectorMap vectorMap;

    /**
     * control列表
     */
    private List<MapControl> controls = new ArrayList<MapControl>();

    /**
     * 手势control
     */
    private GestureControl gestureController;

    private ViewportInfo mapConfig;
    private ZoomControl zoomControl;
    private CompassControl compassControl;

    /**
     * view高度
     */
    private int viewHeight;

    private boolean initialized = false;

    /**
     * With a null mapView the constructor returns after storing the container, so vectorMap, every
     * control and the listener registration stay unset and the control list stays empty.
     */
    public MapContainerController(MapContainer container, MapViewProvider mapView) {
        this.container = container;
        if (mapView == null) {
            return;
        }
        // The delegate is cast to VectorMap; a delegate of another type throws ClassCastException
        // here.
        this.vectorMap = (VectorMap) mapView.getVectorMapDelegate();
        this.mapConfig = vectorMap.getViewportInfo();
        if (mapView instanceof View) {
            View mapViewContainer = (View) mapView;
            // The map view is added only if it is not already a child, so it is never added twice;
            // index 0 keeps it beneath any views drawn over the map.
            if (this.container.indexOfChild(mapViewContainer) < 0) {
                FrameLayout.LayoutParams opt = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );
                this.container.addView(mapViewContainer, 0, opt);
                this.container.requestLayout();
            }
        }

        // The bounds 4 and 20 apply only when the map has no parameters object; otherwise both are
        // replaced by the map's own minimum and maximum zoom.
        int min = 4;
        int max = 20;
        if (vectorMap.getMapParams() != null) {
            min = vectorMap.getMapParams().getMinZoomLevel();
            max = vectorMap.getMapParams().getMaxZoomLevel();
        }

        zoomControl = new ZoomControl(
                this
                        .container
                        .getContext()
                        .getApplicationContext(),
                min, max);
        vectorMap.setZoomControl(zoomControl);

        compassControl = new CompassControl(this.container.getContext(), this.container);
        vectorMap.setCompassControl(compassControl);

        gestureController = new GestureControl(this.container.getContext(), vectorMap);
        // Only the zoom and gesture controls go into the list, so size changes and updateControls
        // never lay out the compass from here.
        controls.add(zoomControl);
        controls.add(gestureController);

        vectorMap.setActionListener((MapAction.Listener) this);
        vectorMap.setEventListener((MapEventListener) this);

        // Starts with zero right and bottom padding.
        setMapViewport(0, 0);
    }


    private TipLayer tipLayer;

    /**
     * Runs on the main looper so control updates touch views on the UI thread; msg.what holds the
     * action type, but dispatch reads action.type from the MapAction in msg.obj.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.obj != null) {
                MapAction action = (MapAction) msg.obj;
                // Type 1 carries a zoom level and scale that are pushed into the zoom control and
                // redrawn, type 0 carries a gesture point, and type 3 is handled only when
                // SdkConfig.mode is 1; any other type is ignored.
                if (action.type == 1) {
                    if (MapContainerController.this.zoomControl != null) {
                        MapContainerController.this.zoomControl.updateZoom(action.zoomLevel, action.zoomScale);
                        MapContainerController.this.zoomControl.refresh();
                    }
                } else if (action.type == 0) {
                    if (MapContainerController.this.gestureController != null) {
                        MapContainerController.this.gestureController.onGesture(action.x, action.y);
                    }
                } else if (action.type == 3) {
                    if (SdkConfig.mode == 1) {
                        if (TextUtils.equals("wechat", "wechat")) {
                            return;
                        }
                        ;
                        if (MapContainerController.this.container == null) {
                            return;
                        }
                        ;
                        // The tip layer is created once and reused, and layoutCallback is attached
                        // only at creation, so a later applyLayout callback does not reach an
                        // existing tip layer.
                        if (MapContainerController.this.tipLayer == null) {
                            MapContainerController.this.tipLayer = new TipLayer(
                                    MapContainerController.this
                                            .container
                                            .getContext()
                                            .getApplicationContext());
                            MapContainerController.this.tipLayer.setLayoutCallback(layoutCallback);
                        }
                        MapContainerController.this.tipLayer.show(MapContainerController.this.container);
                    }

                }
            }
        }
    };

    /**
     * 刷新Controls位置
     */
    protected void updateControls() {
        // 遍历control集合 重新布局
        for (MapControl control : controls) {
            control.updateLayout(container);
        }
    }//updateControls()

    /**
     * 销毁Control
     */
    public void destroy() {
        // Both fields are nulled at the end of destroy, so this check makes a second call do
        // nothing.
        if (container == null || vectorMap == null) {
            return;
        }

        if (mainHandler != null){
            // Drops actions still queued by onEvent so the handler cannot reach controls after
            // they are released.
            mainHandler.removeCallbacksAndMessages(null);
        }

        // 移除子view
        this.container.removeAllViews();

        // 反注册到MapView
        vectorMap.setActionListener((MapAction.Listener) null);
        vectorMap.setEventListener((MapEventListener) null);
        // Each control is released before the list is cleared.
        for (MapControl control : controls) {
            control.release();
        }

        gestureController = null;
        gestureController = null;
        controls.clear();
        // The list itself becomes null, so updateControls and onSizeChanged cannot run on this
        // controller after destroy.
        controls = null;
        vectorMap = null;
        container = null;
    }

    /**
     * Forwards the gesture completion callback; it is dropped when there is no gesture control, as
     * after destroy or with a null map view.
     */
    public void setCallback(Callback3 pramCallback) {
        if (gestureController != null) {
            gestureController.setCallback(pramCallback);
        }
    }


    @Override
    void setMapViewport(int rightPadding, int bottomPadding) {
        if (vectorMap != null) {
            vectorMap.setMapViewport(rightPadding, bottomPadding);
        }
    }

    /**
     * 布局调整回调
     */
    private MapLayout.Callback layoutCallback;

    /**
     * Stores the layout callback, measures the container exactly at the viewport size, then
     * resizes every control; a 1080×1920 viewport measures the container at 1080×1920 and calls
     * setSize(1080, 1920) on each control. A null config or view returns before the callback is
     * stored.
     */
    public void applyLayout(MapLayout.Callback pramA, ViewportInfo mapApplyConfig) {
        if (mapApplyConfig == null || mapApplyConfig.getView() == null) {
            return;
        }
        layoutCallback = pramA;
        int maxWidth = mapApplyConfig.getWidth();
        int maxHeight = mapApplyConfig.getHeight();

        container.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY));
        onSizeChanged(maxWidth, maxHeight);
    }

    /**
     * Works like applyLayout but first sets the zoom control's alignment, and it does nothing
     * without a zoom control.
     */
    public void layoutMap(ZoomControl.Alignment alignMentType, ViewportInfo mapApplyConfig) {
        if (mapApplyConfig == null || mapApplyConfig.getView() == null) {
            return;
        }
        if (zoomControl == null || mapApplyConfig == null) {
            return;
        }
        zoomControl.setAlignment(alignMentType);
        int maxWidth = mapApplyConfig.getWidth();
        int maxHeight = mapApplyConfig.getHeight();

        container.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY));
        onSizeChanged(maxWidth, maxHeight);
    }

    @Override
    public void onEvent(MapAction action) {
        if (action == null) {
            return;
        }
        // Type -1 actions are dropped before anything is posted.
        if (action.type == -1) {
            return;
        }
        // 这里可能会有跨线程的消息分发，所以需要分发到主线程处理
        Message msg = mainHandler.obtainMessage(action.type, action);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // 存储View高度
        this.viewHeight = h;
        // 遍历Controls 设置size并绘制
        for (MapControl control : controls) {
            // The size is set before updateLayout so each control is placed using the new width
            // and height.
            control.setSize(w, h);
            control.updateLayout(container);
        }
    }

    @Override
    void setGestureEnabled(boolean enabled) {
        gestureController.setEnabled(enabled);
    }

    @Override
    void setZoomPosition(int position) {
        if (zoomControl != null) {
            // The int is turned into a Position, then every control is laid out again so the move
            // takes effect.
            zoomControl.setPosition(MapControl.Position.fromValue(position));
            this.updateControls();
        }
    }

    @Override
    void setZoomPadding(int padding) {
        if (zoomControl != null) {
            // The padding value goes through Position.fromValue, just like a position.
            zoomControl.setPaddingPosition(MapControl.Position.fromValue(padding));
            this.updateControls();
        }
    }

    @Override
    void setZoomScale(float scale) {
        if (zoomControl != null) {
            zoomControl.setScale(scale);
        }
    }

    @Override
    void setControlPadding(int position, int[] padding) {
        if (zoomControl != null) {
            // padding[0] is the vertical margin (top or bottom by position) and padding[1] the
            // horizontal one; RIGHT_BOTTOM with {40, 20} sets bottom 40 and right 20. The array
            // needs at least two entries. Other positions set no margin but still apply and lay
            // out.
            MapControl.Position pos = MapControl.Position.fromValue(position);
            zoomControl.setPosition(pos);
            switch (pos) {

                case LEFT_TOP:
                    zoomControl.setMargin(MapControl.Edge.TOP, padding[0]);
                    zoomControl.setMargin(MapControl.Edge.LEFT, padding[1]);
                    break;
                case LEFT_BOTTOM:
                    zoomControl.setMargin(MapControl.Edge.BOTTOM, padding[0]);
                    zoomControl.setMargin(MapControl.Edge.LEFT, padding[1]);
                    break;
                case RIGHT_BOTTOM:
                    zoomControl.setMargin(MapControl.Edge.BOTTOM, padding[0]);
                    zoomControl.setMargin(MapControl.Edge.RIGHT, padding[1]);
                    break;
                case RIGHT_TOP:
                    zoomControl.setMargin(MapControl.Edge.TOP, padding[0]);
                    zoomControl.setMargin(MapControl.Edge.RIGHT, padding[1]);
                    break;

            }

            // Margins are applied only after both edges are set, followed by a full relayout.
            zoomControl.applyMargins();

            this.updateControls();
        }
    }

    @Override
    void setZoomEnabled(boolean enabled) {
        if (zoomControl != null) {
            zoomControl.setEnabled(enabled);
        }
    }

    @Override
    void setCompassEnabled(boolean enable) {
        // The compass switch goes through the map, not through compassControl.
        this.vectorMap.setCompassEnabled(enable);
    }

    @Override
    public void setCompassAnimated(boolean isDown) {
        compassControl.setAnimated(isDown);
    }

    @Override
    void setOverlayEnabled(boolean enable) {
        if (this.vectorMap != null && this.vectorMap.getMapParams() != null) {
            this.vectorMap.getMapParams().setOverlayEnabled(enable);
        }
    }

    @Override
    void setUiEnabled(boolean enable) {
        // Switches the map UI along with the scale bar, indoor, compass and logo; zoom and gesture
        // controls are left as they are.
        this.vectorMap.setUiEnabled(enable);
        this.setScaleBarEnabled(enable);
        this.setIndoorEnabled(enable);
        this.setCompassEnabled(enable);
        this.setLogoEnabled(enable);
    }

    @Override
    void setIndoorEnabled(boolean enable) {
        this.vectorMap.setIndoorEnabled(enable);
    }

    @Override
    void setBuildingsEnabled(boolean enable) {
        this.vectorMap.setBuildingsEnabled(enable);
    }

    @Override
    void setScaleBarEnabled(boolean enable) {
        this.vectorMap.setScaleBarEnabled(enable);
    }

    @Override
    boolean isZoomVisible() {
        // Reports false when there is no zoom control.
        return zoomControl != null && zoomControl.isVisible();
    }

    @Override
    boolean isLabelsEnabled() {
        return this.vectorMap.isLabelsEnabled();
    }

    @Override
    boolean isIndoorEnabled() {
        return this.vectorMap.isIndoorEnabled();
    }

    @Override
    boolean isTrafficEnabled() {
        return this.vectorMap.isTrafficEnabled();
    }

    @Override
    public boolean isCompassVisible() {
        if (compassControl != null) {
            return this.compassControl.isVisible();
        }
        return false;
    }

    @Override
    void setLogoEnabled(boolean enable) {
        this.vectorMap.setLogoEnabled(enable);
    }

    /**
     * Returns early without a zoom control, map or map parameters. An initial call resets the zoom
     * control first; then the current ScaleUtil scale and the map's zoom level and scale level are
     * applied.
     */
    public void updateZoomLevel(boolean isInitial) {
        if (zoomControl == null || this.vectorMap == null || this.vectorMap.getMapParams() == null) {
            return;
        }
        if (isInitial) {
            zoomControl.reset();
        }
        zoomControl.setScale(ScaleUtil.getScale());
        zoomControl.updateZoom(this.vectorMap.getZoomLevel(), this.vectorMap.getMapParams().getScaleLevel());
    }

    /**
     * 手势回调
     */
    public interface Callback3 {
        /**
         * Reaches the gesture control through setCallback.
         */
        void onComplete();
    }


}
