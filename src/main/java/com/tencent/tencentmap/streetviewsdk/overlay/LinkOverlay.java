// Stand-in for com.tencent.tencentmap.streetviewsdk.overlay.LinkOverlay (the maker's street view SDK): the labels of the
// places an indoor panorama links to (overlay type 4), each drawn from its view; a tap goes to the place's
// panorama. Places and views are paired by index.
package com.tencent.tencentmap.streetviewsdk.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.tencentmap.streetviewsdk.StreetViewManager;
import com.tencent.tencentmap.streetviewsdk.TextureUtils;
import com.tencent.tencentmap.streetviewsdk.data.LinkStreetPoi;
import com.tencent.tencentmap.streetviewsdk.data.Point;
import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;

import java.util.ArrayList;

/**
 * The constructor does not call populate, so no labels exist until a caller populates this
 * overlay, at which point the views must already have a size.
 */
public class LinkOverlay extends ItemizedOverlay {
    private final ArrayList<LinkStreetPoi> pois;
    private final ArrayList<? extends View> views;

    public LinkOverlay(ArrayList<LinkStreetPoi> pois, ArrayList<? extends View> views) {
        this.overLayType = 4;
        this.pois = pois;
        this.views = views;
    }

    @Override
    public int size() {
        // Lists of different lengths are paired only up to the shorter one; for example, 3 places
        // and 2 views give 2 entries.
        return Math.min(pois.size(), views.size());
    }

    @Override
    public ItemModel getItem(int index) {
        final LinkStreetPoi poi = pois.get(index);
        final View view = views.get(index);
        if (poi == null || view == null) {
            return null;
        }
        final int width = view.getWidth();
        final int height = view.getHeight();
        // A view that has not been laid out reports 0, and populate then skips this entry; the
        // width and height are captured at this moment.
        if (width == 0 || height == 0) {
            return null;
        }
        return new ItemModel(poi.x, poi.y, new ItemModel.IItemMarkerAdapter() {
            @Override
            public Bitmap getMarker(int state) {
                // The view is drawn again into a transparent bitmap on every call, then resized by
                // TextureUtils.toPowerOfTwo.
                Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bm.eraseColor(0);
                view.draw(new Canvas(bm));
                return TextureUtils.toPowerOfTwo(bm);
            }

            @Override
            public int getMarkerHeight() {
                return height;
            }

            @Override
            public int getMarkerWidth() {
                return width;
            }

            @Override
            public String getMarkerUID() {
                // The current panorama's svid is included, so the same place seen from another
                // panorama gets a separate texture key.
                return "link" + poi.svid + StreetViewManager.getInstance().getCurrentSvid();
            }

            @Override
            public void onGetMarker(boolean exists) {
            }
        });
    }

    @Override
    public void onTap(int index, float x, float y) {
        // The index counts only the entries populate kept, so it is mapped back to its list
        // position. For example, if entry 0 was skipped and entries 1 and 2 were kept, tap index 0
        // maps to 1.
        LinkStreetPoi poi = pois.get(keptIndex(index));
        if (poi == null) {
            return;
        }
        Point point = new Point();
        point.x = poi.x;
        point.y = poi.y;
        point.svid = poi.svid;
        // The camera is saved before moving to the linked panorama.
        StreetViewManager.getInstance().saveCameraState();
        StreetViewManager.getInstance().moveToPoint(point);
    }

    /**
     * This repeats getItem's skip test in the same order, so the n-th kept entry matches the n-th
     * icon.
     */
    private int keptIndex(int index) {
        int kept = 0;
        for (int i = 0; i < size(); i++) {
            LinkStreetPoi poi = pois.get(i);
            View view = views.get(i);
            if (poi != null && view != null && view.getWidth() != 0 && view.getHeight() != 0) {
                if (kept == index) {
                    return i;
                }
                kept++;
            }
        }
        // When no kept entry has that rank, the index is returned unchanged.
        return index;
    }
}
