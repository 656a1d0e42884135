// Stand-in for com.tencent.tencentmap.streetviewsdk.overlay.ParkOverlay (the maker's street view SDK): the park points
// around a panorama (overlay type 4), each shown with the marker icon; a tap goes to the point's panorama.
package com.tencent.tencentmap.streetviewsdk.overlay;

import android.graphics.Bitmap;

import com.tencent.tencentmap.streetviewsdk.AssetBitmapLoader;
import com.tencent.tencentmap.streetviewsdk.StreetViewManager;
import com.tencent.tencentmap.streetviewsdk.data.Point;
import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;

import java.util.ArrayList;

public class ParkOverlay extends ItemizedOverlay {
    /**
     * All park icons use this one asset, both for their size and for their bitmap.
     */
    private static final String ICON = "marker_big.png";

    private final ArrayList<Point> points;

    public ParkOverlay(ArrayList<Point> points) {
        this.overLayType = 4;
        // Must be set before populate, because populate calls size(), which reads points.
        this.points = points;
        // Builds the icons immediately and asks the view to redraw.
        populate();
    }

    @Override
    public int size() {
        return points.size();
    }

    @Override
    public ItemModel getItem(int index) {
        final Point point = points.get(index);
        final android.graphics.Point size = AssetBitmapLoader.getInstance().getImageSize(ICON);
        // A null point, or an icon size that is missing or zero, makes populate skip this entry.
        if (point == null || size == null || size.x == 0 || size.y == 0) {
            return null;
        }
        return new ItemModel(point.x, point.y, new ItemModel.IItemMarkerAdapter() {
            @Override
            public Bitmap getMarker(int state) {
                // The asset is loaded again on each call.
                return AssetBitmapLoader.getInstance().loadBitmap(ICON);
            }

            @Override
            public int getMarkerHeight() {
                return size.y;
            }

            @Override
            public int getMarkerWidth() {
                return size.x;
            }

            @Override
            public String getMarkerUID() {
                // Every park icon shares this uid, so they all share a single cached texture.
                return "park";
            }

            @Override
            public void onGetMarker(boolean exists) {
            }
        });
    }

    @Override
    public void onTap(int index, float x, float y) {
        // The bounds check guards against an index at or beyond the end of the list; a null point
        // is ignored.
        if (index < points.size() && points.get(index) != null) {
            StreetViewManager.getInstance().moveToPoint(points.get(index));
        }
    }
}
