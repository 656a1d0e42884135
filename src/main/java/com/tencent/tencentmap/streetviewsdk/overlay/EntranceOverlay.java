/*
 * Draws up to three entrance markers by rendering Android views into bitmaps, and moves the street
 * view to an entrance when its marker is tapped. getItem pairs the idx-th EntranceInfo with the
 * idx-th view and builds an ItemModel at the entrance's rex/rey. onTap receives an index that
 * counts only the items that were actually built, so keptIndex first maps it back to a position in
 * the entrance list. Before moving, the camera state is saved.
 */
package com.tencent.tencentmap.streetviewsdk.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.tencentmap.streetviewsdk.StreetViewManager;
import com.tencent.tencentmap.streetviewsdk.data.EntranceInfo;
import com.tencent.tencentmap.streetviewsdk.data.Point;
import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;
import com.tencent.tencentmap.streetviewsdk.TextureUtils;

import java.util.ArrayList;

public class EntranceOverlay extends ItemizedOverlay {

    /**
     * Read in step with entranceViews: index i of one list belongs to index i of the other.
     */
    private ArrayList<EntranceInfo> entrances;
    private ArrayList<? extends View> entranceViews;

    public EntranceOverlay(ArrayList<EntranceInfo> entrances, ArrayList<? extends View> views) {
        // Type 3 is the type that OverlayManager hides when entranceVisible is false.
        this.overLayType = 3;
        this.entrances = entrances;
        this.entranceViews = views;
    }

    /**
     * Paints the view at the captured size into a new ARGB bitmap and returns the result of
     * TextureUtils.toPowerOfTwo on it.
     */
    private Bitmap createMarkerBitmap(View view, int mWidth, int mHeight) {
        Bitmap bm = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        // Clears the bitmap to fully transparent, so pixels the view does not paint stay
        // see-through.
        bm.eraseColor(0);
        view.draw(c);
        return TextureUtils.toPowerOfTwo(bm);
    }

    @Override
    public ItemModel getItem(int idx) {
        final EntranceInfo entranceInfo = entrances.get(idx);
        if (idx >= entrances.size()) {
            return null;
        }
        final View view = entranceViews.get(idx);
        if (entranceInfo == null || view == null) {
            return null;
        }
        final int width = view.getWidth();
        final int height = view.getHeight();
        // A view that has not been laid out reports 0 here, and Bitmap.createBitmap rejects a zero
        // dimension, so no item is built for it.
        if (width == 0 || height == 0) {
            return null;
        }
        // The adapter captures view, width and height at this moment, so a later change in the
        // view's size only takes effect when getItem is called again.
        return new ItemModel(entranceInfo.rex, entranceInfo.rey, new ItemModel.IItemMarkerAdapter() {

            @Override
            public Bitmap getMarker(int state) {

                // The bitmap is rebuilt from the view on every call and state is ignored, so every
                // state shows the same picture.
                return createMarkerBitmap(view, width, height);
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

                // Keying on both the entrance id and the current svid gives the same entrance a
                // separate texture key under each panorama.
                return "entrance" + entranceInfo.reid + StreetViewManager.getInstance().getCurrentSvid();
            }

            @Override
            public void onGetMarker(boolean isExistManker) {
            }
        });
    }

    @Override
    public void onTap(int idx, float x, float y) {
        // idx counts only the items that getItem built, so it is first turned into a position in
        // entrances.
        EntranceInfo entranceInfo = entrances.get(keptIndex(idx));
        if (entranceInfo == null) {
            return;
        }
        Point point = new Point();
        point.x = entranceInfo.rex;
        point.y = entranceInfo.rey;
        point.svid = entranceInfo.reid;
        StreetViewManager.getInstance().saveCameraState();
        StreetViewManager.getInstance().moveToPoint(point);
    }

    @Override
    public int size() {
        // Caps the count at three: with five entrances only indices 0 to 2 are used.
        return Math.min(3, entrances.size());
    }

    /** The entrance of the idx-th icon that populate kept (getItem gave one). */
    private int keptIndex(int idx) {
        // Because of the short-circuit, kept++ runs only for built items. Example: item 0 is null
        // and items 1 and 2 exist; for idx 1, i=1 compares kept 0 with 1 (kept becomes 1), then
        // i=2 compares 1 with 1 and returns 2. If nothing matches, idx is returned unchanged.
        for (int i = 0, kept = 0; i < size(); i++) {
            if (getItem(i) != null && kept++ == idx) {
                return i;
            }
        }
        return idx;
    }

}
