// Stand-in for com.tencent.tencentmap.mapsdk.map.TencentMap (the maker's map SDK):
// the state of one map (center, zoom, markers, circles) and its listeners; no map tiles are drawn.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Markers and circles are only kept in lists: nothing here draws them and the marker click
 * listener is never called, whereas the SDK shows overlays and reports taps on them.
 */
public class TencentMap {
    private static final int MIN_ZOOM_LEVEL = 4;
    private static final int MAX_ZOOM_LEVEL = 18;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    private final MapView mMapView;
    private LatLng mCenter = new LatLng(39.908823, 116.39747);
    private int mZoom = 11;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapCameraChangeListener mCameraChangeListener;

    TencentMap(MapView mapView) {
        mMapView = mapView;
    }

    public LatLng getMapCenter() {
        return mCenter;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
        mMapView.invalidate();
    }

    /**
     * Sets the center at once and reports the change and its finish before returning, where the
     * SDK moves the camera in an animation.
     */
    public void animateTo(LatLng center) {
        setCenter(center);
        if (mCameraChangeListener != null) {
            CameraPosition position = new CameraPosition(mCenter, mZoom);
            mCameraChangeListener.onCameraChange(position);
            mCameraChangeListener.onCameraChangeFinish(position);
        }
    }

    /** Centers the map between the two points, at the largest zoom that shows both. */
    public void zoomToSpan(LatLng a, LatLng b) {
        double latSpan = Math.abs(a.getLatitude() - b.getLatitude());
        double lngSpan = Math.abs(a.getLongitude() - b.getLongitude());
        int width = Math.max(mMapView.getWidth(), 1);
        int height = Math.max(mMapView.getHeight(), 1);
        double fit = Double.MAX_VALUE;
        if (lngSpan > 0) {
            fit = Math.min(fit, 360.0 * width / (256.0 * lngSpan));
        }
        if (latSpan > 0) {
            fit = Math.min(fit, 180.0 * height / (256.0 * latSpan));
        }
        mCenter = new LatLng((a.getLatitude() + b.getLatitude()) / 2, (a.getLongitude() + b.getLongitude()) / 2);
        setZoom(fit == Double.MAX_VALUE ? MAX_ZOOM_LEVEL : (int) Math.floor(Math.log(fit) / Math.log(2)));
    }

    public int getZoomLevel() {
        return mZoom;
    }

    public void setZoom(int zoom) {
        mZoom = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, zoom));
        mMapView.invalidate();
    }

    public int getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    /** The SDK's version name; the stand-in draws no tiles and names itself. */
    public String getVersion() {
        return "stand-in";
    }

    public int getMinZoomLevel() {
        return MIN_ZOOM_LEVEL;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        mCircles.add(circle);
        mMapView.invalidate();
        return circle;
    }

    public void clearAllOverlays() {
        mMarkers.clear();
        mCircles.clear();
        mMapView.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    /** The listener hears once the map view has been laid out. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) {
            return;
        }
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    /** Draws the map view into a bitmap; null when the view has no size yet. */
    public void getScreenShot(final OnScreenShotListener listener) {
        if (listener == null) {
            return;
        }
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                // Only the view's own background and children land in the bitmap, not map tiles or
                // overlays as in the SDK.
                Bitmap bitmap = null;
                if (mMapView.getWidth() > 0 && mMapView.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(mMapView.getWidth(), mMapView.getHeight(), Bitmap.Config.ARGB_8888);
                    mMapView.draw(new Canvas(bitmap));
                }
                listener.onMapScreenShot(bitmap);
            }
        });
    }
}
