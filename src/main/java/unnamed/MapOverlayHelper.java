/*
 * Keeps one marker and at most one accuracy circle per helper. The first call with a view and a
 * point adds them to the map, and later calls move the same objects instead of adding new ones.
 * drawMarker passes its arguments straight to addLocationOverlay.
 */
package unnamed;

import android.content.res.Resources;

import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;

/**
 * Draws the device position on a map: a marker with the given icon and, when asked, a circle of
 * the fix's accuracy. Later calls move the marker.
 */
public class MapOverlayHelper {

    private static final int ACCURACY_FILL_COLOR = 0x1A3F8CFF;
    private static final int ACCURACY_STROKE_COLOR = 0x663F8CFF;

    /**
     * Null until the first call that draws. The icon and anchor set on that call stay; later calls
     * change only the position.
     */
    private Marker marker;
    private boolean accuracyDrawn;
    private Circle accuracyCircle;

    public void addLocationOverlay(Resources resources, MapView mapView, LatLng target, float accuracy,
                                   int iconResId, float rotation, boolean showAccuracy) {
        // Without a view or a point, nothing is added or moved.
        if (mapView == null || target == null) {
            return;
        }
        if (marker == null) {
            marker = mapView.getMap().addMarker(new MarkerOptions()
                    .position(target)
                    .icon(BitmapDescriptorFactory.fromResource(iconResId))
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .visible(true));
        } else {
            marker.setPosition(target);
        }
        // An existing circle follows the point and the new accuracy only while showAccuracy is
        // true and accuracy is positive; otherwise it stays where it was.
        if (showAccuracy && accuracyDrawn && accuracy > 0 && accuracyCircle != null) {
            accuracyCircle.setCenter(target);
            accuracyCircle.setRadius(accuracy);
        } else if (showAccuracy && !accuracyDrawn && accuracy > 0) {
            accuracyCircle = mapView.getMap().addCircle(new CircleOptions()
                    .center(target)
                    .radius(accuracy)
                    .strokeWidth(1f)
                    .strokeColor(ACCURACY_STROKE_COLOR)
                    .fillColor(ACCURACY_FILL_COLOR));
            // Stops later calls from adding a second circle.
            accuracyDrawn = true;
        }
    }

    public void drawMarker(Resources resources, MapView mapView, LatLng target, float accuracy, int iconResId, float rotation, boolean showAccuracy) { addLocationOverlay(resources, mapView, target, accuracy, iconResId, rotation, showAccuracy); }
}
