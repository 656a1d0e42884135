package unnamed;

import android.content.res.Resources;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.wework.R;

/** The device position on a map, drawn with the current-location icon. */
public class LocationMarker extends MapOverlayHelper {

    public void show(Resources resources, MapView mapView, LatLng latLng, float accuracy, boolean showAccuracy) {
        addLocationOverlay(resources, mapView, latLng, accuracy, R.drawable.chat_location_icon_current_nor, 0f, showAccuracy);
    }
}
