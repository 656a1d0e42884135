package unnamed;

import android.content.res.Resources;

import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;

/**
 * The check-in map's drawing: the user's own marker (as MapOverlayHelper draws it) and the
 * target area of the check-in place as a circle of its allowed distance.
 */
public class MapMarkerHelper extends MapOverlayHelper {

    private static final int AREA_FILL_COLOR = 0x1A1AAD19;
    private static final int AREA_STROKE_COLOR = 0x801AAD19;

    private boolean targetAreaDrawn;

    /** Centres the map on the point the marker is about to be drawn at. */
    public void prepareMarker(MapView mapView, LatLng latLng) {
        if (mapView != null && latLng != null) {
            mapView.getMap().setCenter(latLng);
        }
    }

    public void drawSelfMarker(Resources resources, MapView mapView, LatLng latLng, float accuracy,
                               int iconResId, float bearing, boolean showAccuracy) {
        addLocationOverlay(resources, mapView, latLng, accuracy, iconResId, bearing, showAccuracy);
    }

    /** Drawn once per helper; the place does not move while the screen shows. */
    public void drawTargetArea(Resources resources, MapView mapView, double lat, double lng, double radius, float strokeWidth) {
        if (mapView == null || targetAreaDrawn) {
            return;
        }
        mapView.getMap().addCircle(new CircleOptions()
                .center(new LatLng(lat, lng))
                .radius(radius)
                .strokeWidth(strokeWidth)
                .strokeColor(AREA_STROKE_COLOR)
                .fillColor(AREA_FILL_COLOR));
        targetAreaDrawn = true;
    }
}
