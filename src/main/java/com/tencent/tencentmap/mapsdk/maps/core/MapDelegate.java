// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.MapDelegate (the maker's map SDK internals):
// the app's side of one map: the gesture switches, the indoor floor picker, the scale bar text and
// the camera last seen. It hears the map through the SDK's own listeners (MapMoveListener, ScaleChangeListener,
// ViewRedrawListener, IndoorEventListener).
package com.tencent.tencentmap.mapsdk.maps.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.overlay.IndoorBuilding;
import com.tencent.tencentmap.mapsdk.overlay.MapCallbacks;

import java.util.List;

public class MapDelegate {
    /** The floors of the indoor building shown, the active one marked. */
    public static class IndoorLevelPicker extends LinearLayout {
        public IndoorLevelPicker(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        public void updateBuilding(IndoorBuilding building) {
            removeAllViews();
            if (building == null) {
                return;
            }
            List<String> levels = building.getLevels();
            for (int i = 0; i < levels.size(); i++) {
                TextView item = new TextView(getContext());
                item.setText(levels.get(i));
                item.setSelected(i == building.getActiveLevelIndex());
                addView(item);
            }
        }
    }

    /** Message 0: the camera moved; message 1: the map asks to be drawn again. */
    public Handler uiHandler;
    public MapCallbacks.OnIndoorStateChangeListener indoorStateListener;
    public IndoorLevelPicker indoorLevelPicker;
    public boolean scrollEnabled = true;
    public boolean rotateEnabled = true;
    public boolean tiltEnabled = true;
    public boolean flingEnabled = true;
    public boolean zoomEnabled = true;

    private final VectorMap map;
    private final View mapView;
    private VectorMap.CameraPosition cameraPosition;
    private IndoorBuilding activeBuilding;
    private boolean indoorFocused;
    private String scaleText = "";

    public MapDelegate(Context context, View mapView, VectorMap map) {
        this.mapView = mapView;
        this.map = map;
        this.indoorLevelPicker = new IndoorLevelPicker(context);
        this.uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 && MapDelegate.this.mapView != null) {
                    MapDelegate.this.mapView.invalidate();
                }
            }
        };
        map.addOnMapChangedListener(new MapMoveListener(this));
        map.addOnMapStateChangedListener(new ScaleChangeListener(this));
        map.setOnRedrawListener(new ViewRedrawListener(this));
        this.cameraPosition = map.getCameraPosition();
        updateScaleView();
    }

    public VectorMap getMap() {
        return map;
    }

    public void onCameraChange(VectorMap.CameraPosition position) {
        this.cameraPosition = position;
    }

    public VectorMap.CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void onIndoorBuildingDeactivated() {
        indoorFocused = false;
        activeBuilding = null;
    }

    public void onIndoorBuildingFocused() {
        indoorFocused = true;
    }

    public void onIndoorLevelActivated(IndoorBuilding building) {
        activeBuilding = building;
    }

    public IndoorBuilding getActiveBuilding() {
        return indoorFocused ? activeBuilding : null;
    }

    /**
     * Recomputes the scale bar: the ground length of 100 px at the map centre and zoom, e.g. "200 m" or
     * "5 km".
     */
    public void updateScaleView() {
        double lat = Math.toRadians(map.getCameraPosition().target.getLatitudeE6() / 1e6);
        double metersPerPixel = 156543.03392 * Math.cos(lat) / Math.pow(2.0, map.getZoomLevel());
        double meters = metersPerPixel * 100;
        scaleText = meters >= 1000 ? Math.round(meters / 1000) + " km" : Math.round(meters) + " m";
    }

    public String getScaleText() {
        return scaleText;
    }

    /** Brings the zoom buttons to the current zoom level. */
    public void updateZoomControls() {
        ZoomControl zoomControl = map.getZoomControl();
        VectorMap.MapParams params = map.getMapParams();
        if (zoomControl != null && params != null) {
            zoomControl.updateZoom(map.getZoomLevel(), params.getScaleLevel());
            zoomControl.refresh();
        }
    }
}
