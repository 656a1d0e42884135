package unnamed;

import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The corners of the rounded layouts: read from their attributes (index 0 the radius of every
 * corner, 1 to 4 the top-left, top-right, bottom-right and bottom-left radii), and the clip
 * path of the rounded bounds.
 */
public final class CornerRadiusHelper {

    public static final CornerRadiusHelper INSTANCE = new CornerRadiusHelper();

    private static final int ATTR_RADIUS = 0;
    private static final int ATTR_TOP_LEFT = 1;
    private static final int ATTR_TOP_RIGHT = 2;
    private static final int ATTR_BOTTOM_RIGHT = 3;
    private static final int ATTR_BOTTOM_LEFT = 4;

    private CornerRadiusHelper() {
    }

    /** The corners; a corner without its own radius takes the shared radius. */
    public CornerRadiusData parseCorners(TypedArray array) {
        float radius = array.getDimension(ATTR_RADIUS, 0f);
        return new CornerRadiusData(
                array.getDimension(ATTR_TOP_LEFT, radius),
                array.getDimension(ATTR_TOP_RIGHT, radius),
                array.getDimension(ATTR_BOTTOM_RIGHT, radius),
                array.getDimension(ATTR_BOTTOM_LEFT, radius));
    }

    /** The corners from their own radii only; the shared radius is not read. */
    public CornerRadiusData parseCornersLegacy(TypedArray array) {
        return new CornerRadiusData(
                array.getDimension(ATTR_TOP_LEFT, 0f),
                array.getDimension(ATTR_TOP_RIGHT, 0f),
                array.getDimension(ATTR_BOTTOM_RIGHT, 0f),
                array.getDimension(ATTR_BOTTOM_LEFT, 0f));
    }

    /** Replaces the path by the bounds with the corners rounded. */
    public void buildPath(CornerRadiusData corners, RectF bounds, Path path) {
        path.reset();
        float[] radii = {
                corners.getTopLeft(), corners.getTopLeft(),
                corners.getTopRight(), corners.getTopRight(),
                corners.getBottomRight(), corners.getBottomRight(),
                corners.getBottomLeft(), corners.getBottomLeft()
        };
        path.addRoundRect(bounds, radii, Path.Direction.CW);
    }
}
