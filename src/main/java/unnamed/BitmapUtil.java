/*
 * Static helpers turn image files, byte arrays, resources, drawables and views into Bitmaps,
 * resize, crop and combine them, and write them back as bytes, files or photo-album entries. File
 * and byte decoding runs in two passes: a bounds-only decode, then a real decode with a
 * power-of-two sample size from sampleSize, then limit to scale the rest down, and for files an
 * EXIF turn from getRotationDegree and rotate. Many public methods are aliases that forward to
 * decodeFile, decodeBitmap, scaleToFit, scaleToMaxSize, compress, saveToFile or saveToAlbum. The
 * methods that use resources or the content resolver read ResourceUtil.appContext, so it must be
 * set before they are called.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding, scaling, compressing and saving of bitmaps. Decoders take the longest side allowed;
 * zero or less keeps the natural size. A failed decode or save gives null or false.
 */
public final class BitmapUtil {

    /**
     * Log tag for the out-of-memory and I/O failures that the methods below turn into null or
     * false.
     */
    private static final String TAG = "BitmapUtil";

    /**
     * Private constructor: the class has only static members and is never instantiated.
     */
    private BitmapUtil() {
    }

    /** Outcome of a save into the photo album. */
    public static class SaveResult {
        /**
         * True only when the JPEG was fully written into the new album entry.
         */
        public boolean result;
        /**
         * The content URI string of the new album entry, not a file path; null whenever result is
         * false.
         */
        public String path;

        SaveResult(boolean result, String path) {
            this.result = result;
            this.path = path;
        }
    }

    // ---- sizes ----

    /**
     * Scales (width, height) keeping its ratio: with fit the longer side becomes target, otherwise
     * the shorter side does.
     */
    public static Point scaleToFit(float width, float height, int target, boolean fit) {
        // An empty or negative size has no ratio, so (0, 0) is returned instead of dividing by
        // zero below.
        if (width <= 0 || height <= 0) {
            return new Point(0, 0);
        }
        // Example: 4000x3000 with target 1000 and fit gives side 4000, ratio 0.25 and (1000, 750);
        // without fit the side is 3000, giving (1333, 1000).
        float side = fit ? Math.max(width, height) : Math.min(width, height);
        float ratio = target / side;
        return new Point(Math.round(width * ratio), Math.round(height * ratio));
    }

    public static Point scaleSize(int width, int height, int target, boolean fit) {
        return scaleToFit(width, height, target, fit);
    }

    public static Point getPreferImageSizeOnScreen(int width, int height, int target, boolean fit) {
        return scaleToFit(width, height, target, fit);
    }

    /** Shrinks into the max box, then grows to the min box without leaving the max box. */
    public static Point calculateDisplaySize(int width, int height, int minWidth, int minHeight, int maxWidth,
            int maxHeight) {
        // With no usable source size the minimum box is returned as it stands.
        if (width <= 0 || height <= 0) {
            return new Point(minWidth, minHeight);
        }
        float ratio = 1.0f;
        // Each step only changes ratio when the side scaled by the current ratio breaks that
        // bound, so the max steps can only shrink and the min steps, through Math.max, can only
        // grow.
        if (maxWidth > 0 && width * ratio > maxWidth) {
            ratio = (float) maxWidth / width;
        }
        if (maxHeight > 0 && height * ratio > maxHeight) {
            ratio = (float) maxHeight / height;
        }
        if (minWidth > 0 && width * ratio < minWidth) {
            ratio = Math.max(ratio, (float) minWidth / width);
        }
        if (minHeight > 0 && height * ratio < minHeight) {
            ratio = Math.max(ratio, (float) minHeight / height);
        }
        // Example: 1000x200 with min 100x100 and max 400x400 gives ratio 0.4, then 0.5 for the min
        // height, so 500x100, and the clamp below makes it 400x100; that last clamp can break the
        // ratio.
        int w = Math.round(width * ratio);
        int h = Math.round(height * ratio);
        if (maxWidth > 0) {
            w = Math.min(w, maxWidth);
        }
        if (maxHeight > 0) {
            h = Math.min(h, maxHeight);
        }
        return new Point(w, h);
    }

    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: no pixels are allocated, only outWidth and outHeight are filled in.
        BitmapFactory.decodeFile(path, options);
        int degree = getRotationDegree(path);
        // Swaps the sides for a quarter turn, so a 4000x3000 file marked 90 degrees reports (3000,
        // 4000), the size decodeFile returns after turning it upright.
        if (degree == 90 || degree == 270) {
            // Math.max keeps the result at zero or above when the bounds decode fails and leaves a
            // negative size.
            return new Point(Math.max(options.outHeight, 0), Math.max(options.outWidth, 0));
        }
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public static Point getImageSize(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Needs ResourceUtil.appContext; the size is the encoded size and ignores any EXIF
        // orientation.
        BitmapFactory.decodeResource(ResourceUtil.appContext.getResources(), resId, options);
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public static Point getDrawableSize(int resId) {
        Drawable drawable = ResourceUtil.appContext.getResources().getDrawable(resId, ResourceUtil.appContext.getTheme());
        if (drawable == null) {
            return new Point(0, 0);
        }
        // Intrinsic sizes can be -1 for drawables without a natural size, and that value is passed
        // through as is.
        return new Point(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public static int getRotationDegree(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three plain rotation tags map to degrees; mirrored or missing orientation
            // values fall to 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file or EXIF block counts as upright rather than failing the caller.
            return 0;
        }
    }

    // ---- image kinds and paths ----

    /** The image kind read from the file header: jpg, png, gif, bmp, webp, or "" when unknown. */
    public static String getImageExt(String path) {
        // Twelve bytes cover the longest signature tested below.
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            // A single read can return fewer bytes than asked, or -1 at the end of the stream, so
            // each check below first tests read.
            read = in.read(head);
        } catch (IOException e) {
            return "";
        }
        // Bytes are signed in Java, so & 0xff is needed to compare them with values above 127.
        if (read >= 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        if (read >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "gif";
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        return "";
    }

    public static String getImageFormat(String path) {
        return getImageExt(path);
    }

    /** Where the bitmap decoded from a file is kept. */
    public static String getBmpPath(String path) {
        return path + ".bmp";
    }

    public static String getNotBmpPath(String path) {
        // Returns the path unchanged, the counterpart of getBmpPath.
        return path;
    }

    /** Where the converted copy of an image is kept. */
    public static String getTransedPath(String path) {
        // Gives a different path from getTransedPathCompat for the same input, so a file written
        // under one name is not found under the other.
        return path + ".trans";
    }

    public static String getTransedPathCompat(String path) {
        return path + "_trans";
    }

    /** Notes which file an edit of the source image produced. */
    public static void recordImageEdit(String srcPath, String editedPath, boolean saved) {
        // Nothing is recorded without both paths.
        if (srcPath == null || editedPath == null) {
            return;
        }
        KeyValueStore store = ConfigFactory.getInstance().getPreferences();
        // Both keys are built from srcPath, so a later edit of the same source replaces the
        // earlier record.
        store.setString("image_edit_" + srcPath, editedPath);
        store.setBoolean("image_edit_saved_" + srcPath, saved);
    }

    // ---- decoding ----

    private static int sampleSize(int width, int height, float maxSize) {
        // Example: a 4000x3000 image with maxSize 1000: 4000/2 = 2000 and 4000/4 = 1000 are both
        // at least 1000, 4000/8 = 500 is not, so the sample is 4 and the decode gives 1000x750.
        int sample = 1;
        // With maxSize zero or less, or unknown bounds that make the division small, the loop is
        // skipped or ends at once and the sample stays 1.
        if (maxSize > 0) {
            while (Math.max(width, height) / (sample * 2) >= maxSize) {
                sample *= 2;
            }
        }
        return sample;
    }

    private static Bitmap limit(Bitmap bitmap, float maxSize) {
        // Power-of-two sampling can stop above maxSize: a 3000-pixel side with maxSize 1000 gets
        // sample 2 and decodes at 1500, which this then scales to 1000.
        if (bitmap == null || maxSize <= 0 || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= maxSize) {
            return bitmap;
        }
        return scaleToMaxSize(bitmap, maxSize);
    }

    private static void copyBounds(BitmapFactory.Options from, BitmapFactory.Options to) {
        // outOptions is optional; only the bounds and MIME type are copied, and they describe the
        // encoded image before sampling or rotation.
        if (to != null) {
            to.outWidth = from.outWidth;
            to.outHeight = from.outHeight;
            to.outMimeType = from.outMimeType;
        }
    }

    /** Decodes with the longest side at most maxSize; the bounds go into outOptions when given. */
    public static Bitmap decodeBitmap(byte[] data, float maxSize, BitmapFactory.Options outOptions) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        copyBounds(options, outOptions);
        // The same options object is reused for the real decode, so the bounds pass must come
        // first to feed sampleSize.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSize);
        try {
            // The scaled bitmap from limit replaces the sampled one; the sampled one is not
            // recycled.
            return limit(BitmapFactory.decodeByteArray(data, 0, data.length, options), maxSize);
        } catch (OutOfMemoryError e) {
            Logger.e(TAG, "decodeBitmap out of memory", data.length);
            return null;
        }
    }

    public static Bitmap decodeBitmap(String path, float maxSize, BitmapFactory.Options outOptions) {
        return decodeFile(path, maxSize, outOptions);
    }

    public static Bitmap decodeBytes(byte[] data, float maxSize, BitmapFactory.Options outOptions) {
        return decodeBitmap(data, maxSize, outOptions);
    }

    public static Bitmap decode(byte[] data, float maxSize, BitmapFactory.Options outOptions) {
        return decodeBitmap(data, maxSize, outOptions);
    }

    public static Bitmap decodeSampled(byte[] data, float maxSize, BitmapFactory.Options outOptions) {
        return decodeBitmap(data, maxSize, outOptions);
    }

    public static Bitmap decodeSampled(byte[] data, int maxSize, BitmapFactory.Options outOptions) {
        return decodeBitmap(data, (float) maxSize, outOptions);
    }

    public static Bitmap decodeBitmap(byte[] data, int maxSize, BitmapFactory.Options outOptions) {
        return decodeBitmap(data, (float) maxSize, outOptions);
    }

    /** Decodes a file, turned upright, with the longest side at most maxSize. */
    public static Bitmap decodeFile(String path, float maxSize, BitmapFactory.Options outOptions) {
        // A missing file returns null before any decoding.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        copyBounds(options, outOptions);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSize);
        try {
            // limit runs before the turn; turning by 90, 180 or 270 keeps the longest side, so the
            // bound still holds.
            Bitmap bitmap = limit(BitmapFactory.decodeFile(path, options), maxSize);
            int degree = getRotationDegree(path);
            // The turn happens only for a decoded bitmap with a non-zero EXIF degree, giving the
            // upright image.
            return degree == 0 || bitmap == null ? bitmap : rotate(degree, bitmap);
        } catch (OutOfMemoryError e) {
            Logger.e(TAG, "decodeFile out of memory", path);
            return null;
        }
    }

    public static Bitmap decodeScaled(String path, float maxSize, BitmapFactory.Options outOptions) {
        return decodeFile(path, maxSize, outOptions);
    }

    public static Bitmap decodeThumbnail(String path, float maxSize, BitmapFactory.Options outOptions) {
        return decodeFile(path, maxSize, outOptions);
    }

    /** Decodes with the given sample size, then scales by scale. */
    public static Bitmap decodeFile(String path, int sampleSize, float scale) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size below 1 is raised to 1, meaning no sampling.
        options.inSampleSize = Math.max(sampleSize, 1);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Logger.e(TAG, "decodeFile out of memory", path);
            return null;
        }
        // A scale of zero or less, or exactly 1, keeps the decoded bitmap; no EXIF turn is applied
        // here.
        if (bitmap == null || scale <= 0 || scale == 1.0f) {
            return bitmap;
        }
        // Example: a 4000x3000 file with sample 2 decodes at 2000x1500, and scale 0.5 then gives
        // 1000x750; each side stays at least 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Decodes with at most maxPixels pixels. */
    public static Bitmap decodeFile(String path, int maxPixels) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The long cast makes the product long, so large images cannot overflow int. Example:
        // 4000x3000 with maxPixels 2000000: sample 2 gives 3000000, still too many, sample 4 gives
        // 750000, so 4 is used.
        while (maxPixels > 0 && (long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Logger.e(TAG, "decodeFile out of memory", path);
            return null;
        }
    }

    public static Bitmap decodeSampledBitmap(String path, int sampleSize, float scale) {
        return decodeFile(path, sampleSize, scale);
    }

    public static Bitmap loadBitmap(String path, int sampleSize, float scale) {
        return decodeFile(path, sampleSize, scale);
    }

    public static Bitmap decodeResource(int resId) {
        // Needs ResourceUtil.appContext; decodes at full resource density with no size limit.
        return BitmapFactory.decodeResource(ResourceUtil.appContext.getResources(), resId);
    }

    public static Bitmap getBitmapById(int resId) {
        return decodeResource(resId);
    }

    // ---- drawing ----

    /** A bitmap of the drawable at its own size. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawableToBitmap(drawable, 0, 0, true);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        // Sides below 1 are raised to 1.
        return Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), config);
    }

    /** Draws the background, then the bitmap centred on it. */
    public static Bitmap combineBitmaps(Bitmap bitmap, Bitmap background) {
        if (background == null) {
            return bitmap;
        }
        // A mutable ARGB_8888 copy is drawn on, so the background bitmap itself is left unchanged.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap != null) {
            Canvas canvas = new Canvas(result);
            // Offsets centre the bitmap: a 100x50 bitmap on a 200x200 background lands at (50,
            // 75); a larger bitmap gets negative offsets and is clipped at the edges.
            canvas.drawBitmap(bitmap, (result.getWidth() - bitmap.getWidth()) / 2f,
                    (result.getHeight() - bitmap.getHeight()) / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height, boolean keepAlpha) {
        if (drawable == null) {
            return null;
        }
        // A side of zero or less takes the drawable's intrinsic size, at least 1 because the
        // intrinsic size may be -1.
        if (width <= 0) {
            width = Math.max(drawable.getIntrinsicWidth(), 1);
        }
        if (height <= 0) {
            height = Math.max(drawable.getIntrinsicHeight(), 1);
        }
        // Without keepAlpha the RGB_565 bitmap has no alpha channel, so transparent areas of the
        // drawable are not kept.
        Bitmap bitmap = Bitmap.createBitmap(width, height, keepAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, because a drawable paints within its bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getBitmapFromDrawable(Drawable drawable, int width, int height) {
        // The drawable's own bitmap, not a copy, is returned when either requested side is zero or
        // less, so the caller shares it with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && (width <= 0 || height <= 0)) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return drawableToBitmap(drawable, width, height, true);
    }

    public static Drawable scaleDrawable(Drawable drawable, Integer width, Integer height) {
        if (drawable == null) {
            return null;
        }
        // A null width or height means the drawable's intrinsic size on that side.
        Bitmap bitmap = drawableToBitmap(drawable, width == null ? 0 : width, height == null ? 0 : height, true);
        // Needs ResourceUtil.appContext for the resources of the new drawable.
        return new BitmapDrawable(ResourceUtil.appContext.getResources(), bitmap);
    }

    public static Bitmap createBitmapFromView(View view, int width, int height) {
        if (view == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view is laid out again at its current left and top with the given size before
        // drawing, which changes its layout.
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        view.draw(canvas);
        return bitmap;
    }

    /** The area clamped to the source. */
    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height) {
        if (source == null) {
            return null;
        }
        // Example: on a 100x100 source, x 150, y -5, width 50, height 200 become x 99, y 0, width
        // 1, height 100, so the area always lies inside the source and has sides of at least 1.
        x = Math.max(0, Math.min(x, source.getWidth() - 1));
        y = Math.max(0, Math.min(y, source.getHeight() - 1));
        width = Math.max(1, Math.min(width, source.getWidth() - x));
        height = Math.max(1, Math.min(height, source.getHeight() - y));
        return Bitmap.createBitmap(source, x, y, width, height);
    }

    /** Keeps the source where the mask is opaque. */
    public static Bitmap applyMask(Bitmap source, Bitmap mask) {
        if (source == null || mask == null) {
            return source;
        }
        // The result has the mask's size, and the source is stretched to that size.
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(Bitmap.createScaledBitmap(source, mask.getWidth(), mask.getHeight(), true), 0, 0, paint);
        // DST_IN keeps the pixels already drawn only where the mask has alpha, so the result takes
        // the mask's shape and transparency.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }

    /** Draws top over base, stretched to base's size. */
    public static Bitmap overlay(Bitmap base, Bitmap top) {
        if (base == null) {
            // Without a base, top is returned as is, not copied or scaled.
            return top;
        }
        // A mutable ARGB_8888 copy is drawn on, leaving base unchanged.
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        if (top != null) {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(Bitmap.createScaledBitmap(top, base.getWidth(), base.getHeight(), true), 0, 0,
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }

    // ---- scaling and rotating ----

    public static Bitmap rotate(int degrees, Bitmap bitmap) {
        // A multiple of 360, including 0, returns the same instance rather than a copy.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With a quarter turn the new bitmap has width and height swapped; the source is not
        // recycled.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap scaleToMaxSize(Bitmap bitmap, float maxSize) {
        if (bitmap == null || maxSize <= 0) {
            return bitmap;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A bitmap already within maxSize is returned as the same instance.
        if (longer <= maxSize) {
            return bitmap;
        }
        // Example: 3000x1500 with maxSize 1000 gives 1000x500; maxSize is rounded to an int first.
        Point size = scaleToFit(bitmap.getWidth(), bitmap.getHeight(), Math.round(maxSize), true);
        return Bitmap.createScaledBitmap(bitmap, Math.max(size.x, 1), Math.max(size.y, 1), true);
    }

    public static Bitmap scale(Bitmap bitmap, float maxSize) {
        return scaleToMaxSize(bitmap, maxSize);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int maxSize) {
        return scaleToMaxSize(bitmap, maxSize);
    }

    /** A square of side size, cropped from the middle. */
    public static Bitmap scaleToSize(Bitmap bitmap, int size) {
        return scaleBitmap(bitmap, size, true);
    }

    /** With crop the bitmap fills a size square, cut from the middle; else it fits into it. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size, boolean crop) {
        if (bitmap == null || size <= 0) {
            return bitmap;
        }
        if (!crop) {
            return scaleToMaxSize(bitmap, size);
        }
        // Scaling the shorter side to size makes the bitmap cover the square. Example: 400x200
        // with size 100 gives 200x100, and the crop then starts at (50, 0) for a 100x100 result.
        Point scaled = scaleToFit(bitmap.getWidth(), bitmap.getHeight(), size, false);
        // Math.max keeps both sides at least size, so rounding cannot make the crop below fall
        // outside the bitmap.
        Bitmap filled = Bitmap.createScaledBitmap(bitmap, Math.max(scaled.x, size), Math.max(scaled.y, size), true);
        return Bitmap.createBitmap(filled, (filled.getWidth() - size) / 2, (filled.getHeight() - size) / 2, size, size);
    }

    /** Fits into maxWidth x maxHeight keeping the ratio; a smaller bitmap stays as it is. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        // Example: 800x600 into 400x400 gives ratio min(0.5, 0.667) = 0.5 and a 400x300 result.
        float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // A ratio of 1 or more means the bitmap already fits, so it is never enlarged here.
        if (ratio >= 1.0f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        // The height follows the width ratio: 400x300 to width 200 gives 150. Unlike scaleBitmap,
        // this also enlarges.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Recycles the bitmap and returns null for the caller's field. */
    public static Bitmap recycle(Bitmap bitmap) {
        // Lets a caller write field = recycle(field) so the field no longer points at a recycled
        // bitmap.
        recycleBitmap(bitmap);
        return null;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Skipping already recycled bitmaps makes repeat calls harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    // ---- compressing ----

    public static byte[] compress(Bitmap.CompressFormat format, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is fixed at 100; for PNG the quality value is ignored because PNG is lossless.
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    public static byte[] compressBitmap(Bitmap.CompressFormat format, Bitmap bitmap) {
        return compress(format, bitmap);
    }

    public static byte[] compressToBytes(Bitmap.CompressFormat format, Bitmap bitmap) {
        return compress(format, bitmap);
    }

    public static byte[] toBytes(Bitmap.CompressFormat format, Bitmap bitmap) {
        return compress(format, bitmap);
    }

    public static byte[] toBytes(Bitmap bitmap) {
        return compress(Bitmap.CompressFormat.PNG, bitmap);
    }

    public static byte[] encodeBitmap(Bitmap bitmap) {
        return compress(Bitmap.CompressFormat.PNG, bitmap);
    }

    /** Runs the bitmap through JPEG at the quality; the source is recycled when asked. */
    public static Bitmap compress(Bitmap bitmap, boolean recycleSource, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoding and decoding again gives a new bitmap carrying the JPEG loss, and drops any
        // alpha.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] data = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The source is recycled whenever asked and it differs from the result, which includes a
        // failed decode where the result is null.
        if (recycleSource && result != bitmap) {
            recycleBitmap(bitmap);
        }
        return result;
    }

    /** Lowers the quality until the encoded image takes at most maxBytes. */
    public static Bitmap compressToSize(Bitmap.CompressFormat format, Bitmap bitmap, int maxBytes) {
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        byte[] data;
        // Tries qualities 100, 90 and so on down to 10; with maxBytes zero or less only the 100
        // pass runs.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(format, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (maxBytes > 0 && data.length > maxBytes && quality > 0);
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Falls back to the source bitmap when the chosen bytes cannot be decoded; the source is
        // never recycled here.
        return result != null ? result : bitmap;
    }

    /** Re-encodes the image as JPEG at the quality with the longest side at most maxSize. */
    public static boolean compressImage(String srcPath, String dstPath, int quality, int maxSize) {
        // The source is decoded upright, with maxSize zero or less keeping its natural size, and
        // always written as JPEG whatever its own format.
        Bitmap bitmap = decodeFile(srcPath, (float) maxSize, null);
        return bitmap != null && saveToFile(bitmap, Bitmap.CompressFormat.JPEG, quality, dstPath);
    }

    public static boolean compressImageFile(String srcPath, String dstPath, int quality, int maxSize) {
        return compressImage(srcPath, dstPath, quality, maxSize);
    }

    /** Re-encodes the image as JPEG with both sides scaled by rate. */
    public static boolean compressImage(String srcPath, String dstPath, float rate) {
        // Decoded upright at full size before scaling; example: rate 0.5 on 4000x3000 saves
        // 2000x1500 at quality 90.
        Bitmap bitmap = decodeFile(srcPath, 0f, null);
        if (bitmap == null) {
            return false;
        }
        // A rate of zero or less, or exactly 1, saves the decoded size.
        if (rate > 0 && rate != 1.0f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * rate)),
                    Math.max(1, Math.round(bitmap.getHeight() * rate)), true);
        }
        return saveToFile(bitmap, Bitmap.CompressFormat.JPEG, 90, dstPath);
    }

    public static boolean compressToFile(String srcPath, String dstPath) {
        // Writes the upright image as JPEG at quality 90 with no size limit.
        Bitmap bitmap = decodeFile(srcPath, 0f, null);
        return bitmap != null && saveToFile(bitmap, Bitmap.CompressFormat.JPEG, 90, dstPath);
    }

    public static boolean compressToFile(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String path) {
        return saveToFile(bitmap, format, quality, path);
    }

    /** Writes a copy of the image turned upright; returns dstPath, or srcPath when that fails. */
    public static String fixOrientation(String srcPath, String dstPath) {
        int degree = getRotationDegree(srcPath);
        // An upright image is copied byte for byte, keeping its format and data; otherwise it is
        // decoded, turned and saved as JPEG at 95.
        if (degree == 0) {
            return copyFile(srcPath, dstPath) ? dstPath : srcPath;
        }
        Bitmap bitmap = decodeFile(srcPath, 0f, null);
        if (bitmap != null && saveToFile(bitmap, Bitmap.CompressFormat.JPEG, 95, dstPath)) {
            return dstPath;
        }
        // On any failure the caller gets the source path back, so the return value is always a
        // path to use.
        return srcPath;
    }

    public static boolean copyFile(String srcPath, String dstPath) {
        if (srcPath == null || dstPath == null) {
            return false;
        }
        File dst = new File(dstPath);
        if (dst.getParentFile() != null) {
            // Parent directories are created first so writing into a new folder works.
            dst.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; an existing dst file
            // is overwritten.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Errors opening, reading, writing or closing are logged and reported as false.
            Logger.e(TAG, "copyFile", srcPath, dstPath, e.getMessage());
            return false;
        }
    }

    // ---- saving ----

    public static boolean saveToFile(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Parent directories are created first; an existing file at the path is overwritten.
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The result is compress's own success flag; the stream is closed by the try block
            // either way.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            Logger.e(TAG, "saveToFile", path, e.getMessage());
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String path) {
        return saveToFile(bitmap, format, quality, path);
    }

    public static boolean saveBitmap(String path, Bitmap.CompressFormat format, int quality, Bitmap bitmap) {
        return saveToFile(bitmap, format, quality, path);
    }

    public static boolean save(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String path) {
        return saveToFile(bitmap, format, quality, path);
    }

    public static boolean save(String path, Bitmap.CompressFormat format, int quality, Bitmap bitmap) {
        return saveToFile(bitmap, format, quality, path);
    }

    /** Adds the bitmap to the photo album as a JPEG. */
    public static SaveResult saveToAlbum(Bitmap bitmap) {
        if (bitmap == null) {
            return new SaveResult(false, null);
        }
        // Needs ResourceUtil.appContext for the content resolver.
        Context context = ResourceUtil.appContext;
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The display name is a fixed prefix plus the current time in milliseconds, so saves in
        // different milliseconds get different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "wework_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The album entry is created before any bytes are written; a null URI means the entry
        // could not be made.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return new SaveResult(false, null);
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            boolean ok = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            if (!ok) {
                // A failed write deletes the new entry, so no empty image stays in the album.
                resolver.delete(uri, null, null);
            }
            return new SaveResult(ok, ok ? uri.toString() : null);
        } catch (IOException e) {
            // Also deletes the entry when opening or closing the stream throws, before logging and
            // reporting failure.
            resolver.delete(uri, null, null);
            Logger.e(TAG, "saveToAlbum", e.getMessage());
            return new SaveResult(false, null);
        }
    }

    public static SaveResult saveToGallery(Bitmap bitmap) {
        return saveToAlbum(bitmap);
    }

    public static SaveResult saveBitmap(Bitmap bitmap) {
        return saveToAlbum(bitmap);
    }

    public static SaveResult verify(Bitmap bitmap) {
        return saveToAlbum(bitmap);
    }
}
