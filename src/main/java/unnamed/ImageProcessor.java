package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * Image steps of the document scanner: camera frames to bitmaps, rotation, the sample size of a
 * capture, and cutting a four-corner region (x0,y0 .. x3,y3: top-left, top-right, bottom-right,
 * bottom-left) out as an upright rectangle. Finding the document's corners needs a detector this
 * build lacks: the frame check finds none, the capture check takes the whole picture.
 */
public final class ImageProcessor {

    /** Longest side a captured picture is worked on at. */
    public static final int MAX_SIDE = 2048;

    /** The last capture's size and sample size (set by the capture screens). */
    public static int pictureWidth;
    public static int pictureHeight;
    public static int sampleSize = 1;
    public static int lastWidth;
    public static int lastHeight;
    public static int lastSize = 1;

    private ImageProcessor() {
    }

    /** The power-of-two sample size that brings the longest side to MAX_SIDE or less. */
    public static int calculateSampleSize(ImageSize size) {
        int longest = Math.max(size.getWidth(), size.getHeight());
        int sample = 1;
        while (longest / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    public static int computeSize(ImageSize size) {
        return calculateSampleSize(size);
    }

    /** A camera preview frame (NV21 or YUY2, else an encoded picture) as a bitmap, or null. */
    public static Bitmap frameToBitmap(byte[] data, int width, int height, int format) {
        if (data == null) {
            return null;
        }
        if (format == ImageFormat.NV21 || format == ImageFormat.YUY2) {
            YuvImage yuv = new YuvImage(data, format, width, height, null);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            if (!yuv.compressToJpeg(new Rect(0, 0, width, height), 90, jpeg)) {
                return null;
            }
            byte[] bytes = jpeg.toByteArray();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap toBitmap(byte[] data, int width, int height, int format) {
        return frameToBitmap(data, width, height, format);
    }

    /** The bitmap turned by degrees clockwise; the same bitmap for 0 or null. */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Finds the document in a preview frame; without a detector: none (false). */
    public static boolean detectFrameRoi(byte[] data, int width, int height, int format, int[] quad) {
        return false;
    }

    /** The document's corners in a captured picture; without a detector: the whole picture. */
    public static boolean detectBitmapRoi(Bitmap bitmap, int[] quad, Object options) {
        if (bitmap == null || quad == null || quad.length < 8) {
            return false;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] whole = {0, 0, w, 0, w, h, 0, h};
        System.arraycopy(whole, 0, quad, 0, 8);
        return false;
    }

    /**
     * Cuts the four-corner region out of the bitmap and straightens it into a rectangle as large
     * as the region's longer sides. With recycleSource the input bitmap is recycled.
     */
    public static Bitmap cropToUpright(Bitmap source, int[] quad, boolean recycleSource) {
        if (source == null || quad == null || quad.length < 8) {
            return source;
        }
        float[] src = new float[8];
        for (int i = 0; i < 8; i++) {
            src[i] = quad[i];
        }
        int width = (int) Math.max(distance(src, 0, 1), distance(src, 3, 2));
        int height = (int) Math.max(distance(src, 0, 3), distance(src, 1, 2));
        if (width <= 0 || height <= 0) {
            return source;
        }
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
            return source;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        if (recycleSource && out != source) {
            source.recycle();
        }
        return out;
    }

    public static Bitmap crop(Bitmap source, int[] quad, boolean recycleSource) {
        return cropToUpright(source, quad, recycleSource);
    }

    private static double distance(float[] points, int from, int to) {
        return Math.hypot(points[2 * from] - points[2 * to], points[2 * from + 1] - points[2 * to + 1]);
    }
}
