package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * Turns bitmaps upright, and straightens a card photographed at an angle: finds the card's
 * corners and maps them onto a rectangle.
 */
public final class BitmapRotator {

    /** The longest side a straightened card gets. */
    private static final int MAX_SIDE = 1600;
    /** The side of the grey copy the corners are looked for in. */
    private static final int DETECT_SIDE = 256;
    /** How much brighter or darker than its neighbours a pixel of the card's outline is. */
    private static final int EDGE_THRESHOLD = 48;

    /** The size of the picture being straightened; set before warpPerspective runs. */
    public static int imageWidth;
    public static int imageHeight;
    /** The size warpPerspective gives the straightened card; set before it runs. */
    public static ImageSize imageSize;

    private BitmapRotator() {
    }

    /** The size a picture of the size gets: the same shape, its longer side at most MAX_SIDE. */
    public static ImageSize computeSize(ImageSize size) {
        if (size == null || size.width <= 0 || size.height <= 0) {
            return new ImageSize(0, 0);
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(size.width, size.height));
        return new ImageSize(Math.round(size.width * scale), Math.round(size.height * scale));
    }

    public static ImageSize computeTargetSize(ImageSize size) { return computeSize(size); }

    /**
     * Looks for the corners of the card in the bitmap (within region, or all of it when null): the
     * outermost pixels of the card's outline towards the four corners of the picture. Fills
     * corners with x, y pairs (top left, top right, bottom right, bottom left); false when no
     * outline spanning a quarter of the picture is found.
     */
    public static boolean detectCorners(Bitmap bitmap, int[] corners, Rect region) {
        if (bitmap == null || corners == null || corners.length < 8) {
            return false;
        }
        Rect area = region != null ? region : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (area.width() < 4 || area.height() < 4) {
            return false;
        }
        float scale = Math.min(1f, (float) DETECT_SIDE / Math.max(area.width(), area.height()));
        int w = Math.max(2, Math.round(area.width() * scale));
        int h = Math.max(2, Math.round(area.height() * scale));
        Bitmap part = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        Bitmap small = Bitmap.createScaledBitmap(part, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] grey = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            grey[i] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
        }
        int[] best = {Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE};
        int[][] found = new int[4][];
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int gx = grey[y * w + x + 1] - grey[y * w + x - 1];
                int gy = grey[(y + 1) * w + x] - grey[(y - 1) * w + x];
                if (Math.abs(gx) + Math.abs(gy) < EDGE_THRESHOLD) {
                    continue;
                }
                int[] candidates = {x + y, x - y, x + y, x - y};
                for (int k = 0; k < 4; k++) {
                    boolean better = k == 0 || k == 3 ? candidates[k] < best[k] : candidates[k] > best[k];
                    if (better) {
                        best[k] = candidates[k];
                        found[k] = new int[]{x, y};
                    }
                }
            }
        }
        // found: 0 top left, 1 top right, 2 bottom right, 3 bottom left
        for (int[] point : found) {
            if (point == null) {
                return false;
            }
        }
        if (found[2][0] - found[0][0] < w / 4 || found[2][1] - found[0][1] < h / 4) {
            return false;
        }
        for (int k = 0; k < 4; k++) {
            corners[2 * k] = area.left + Math.round(found[k][0] / scale);
            corners[2 * k + 1] = area.top + Math.round(found[k][1] / scale);
        }
        return true;
    }

    /**
     * The part of the bitmap within the four corners (top left, top right, bottom right, bottom
     * left), straightened onto a rectangle of imageSize (the bitmap's size when not set); filter
     * smooths the mapped pixels. Null when the corners are not four.
     */
    public static Bitmap warpPerspective(Bitmap bitmap, Point[] corners, boolean filter) {
        if (bitmap == null || corners == null || corners.length != 4) {
            return null;
        }
        int width = imageSize != null && imageSize.width > 0 ? imageSize.width : bitmap.getWidth();
        int height = imageSize != null && imageSize.height > 0 ? imageSize.height : bitmap.getHeight();
        float[] src = {corners[0].x, corners[0].y, corners[1].x, corners[1].y,
                corners[2].x, corners[2].y, corners[3].x, corners[3].y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);
        new Canvas(result).drawBitmap(bitmap, matrix, paint);
        return result;
    }

    /** The bitmap turned clockwise by degrees, as a new bitmap. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        return BitmapUtil.rotate(degrees, bitmap);
    }
}
