/*
 * Static helpers for the texture pipeline: decoding bytes or streams into ARGB_8888 bitmaps,
 * drawing text onto bitmaps, padding bitmaps to power-of-two sizes, and creating, uploading and
 * deleting GL textures. Text sizes pass through dpToPx, which reads the pixel scale from the
 * StreetViewCameraController singleton. Every texture is created and bound by createTextureObject,
 * and the upload calls then act on whatever texture that helper left bound.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class TextureUtils {

    /**
     * Rounds to the nearest pixel by adding 0.5 and truncating, then returns the result as a
     * float. For example, 10 dp at scale 2.25 gives 22.5 + 0.5, truncated to 23.
     */
    public static float dpToPx(float dp) {
        return (int) (dp * StreetViewCameraController.getInstance().getPixelScale() + 0.5f);
    }

    private static int genTexture(GL10 gl) {
        int[] txtids = new int[1];
        gl.glGenTextures(1, txtids, 0);
        return txtids[0];
    }

    // allocates a pixWid x pixHt texture and copies textData into its
    // top-left corner
    public static int uploadTexture(GL10 gl, int pixWid, int pixHt, int txtWid,
                                    int txtHt, IntBuffer textData) {
        // The call with null data only reserves pixWid x pixHt storage, whose contents GL leaves
        // undefined. The sub-image call then fills txtWid x txtHt of it, so the text size must fit
        // inside the texture size.
        int texture = createTextureObject(gl);

        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, pixWid, pixHt, 0,
                GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
        gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, txtWid, txtHt, GL10.GL_RGBA,
                GL10.GL_UNSIGNED_BYTE, textData);

        return texture;
    }

    public static int uploadBitmap(GL10 gl, Bitmap textData) {
        int texture = createTextureObject(gl);

        // Uploads level 0 of the bound texture, taking format and type from the bitmap itself. The
        // bitmap is not recycled here, so the caller still owns it.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, textData, 0);

        return texture;
    }

    /**
     * BitmapFactory returns null when the data is not a decodable image, and that null is passed
     * straight back to the caller.
     */
    public static Bitmap decodeStream(InputStream inputStream) {
        Options options = createDecodeOptions();

        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    public static Bitmap decodeByteArray(byte[] bitmapData) {
        Options options = createDecodeOptions();

        return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
    }

    private static Options createDecodeOptions() {
        Options options = new Options();
        // ARGB_8888 keeps 8 bits of alpha and of each colour per pixel, which matches the RGBA
        // textures built here.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return options;
    }

    /**
     * Lays the string out vertically, one character per row. Each character is drawn twice: first
     * with a stroke paint 2 px wider in the outline colour, then filled on top, so the outline
     * shows only around the glyph edges.
     */
    public static Bitmap createOutlinedText(String s, float textSize, int fillColor,
                                            int outlineColor) {
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        fillPaint.setTextSize(dpToPx(textSize));

        Paint outlinePaint = new Paint(fillPaint);
        outlinePaint.setColor(outlineColor);
        outlinePaint.setStrokeWidth(fillPaint.getStrokeWidth() + 2f);
        outlinePaint.setStyle(Paint.Style.STROKE);

        FontMetrics fm = outlinePaint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;

        // Width is the first character's measured width plus 4 px of padding. Each row reserves
        // the font height plus 2 px, so 3 characters with a 20 px font height give a height of 4 +
        // 22*3 = 70.
        int rawWidth = (int) Math.ceil(4 + outlinePaint.measureText(s.substring(0, 1)));
        int rawHeight = (int) Math.ceil(4 + (textHeight + 2f) * s.length());

        final int x = 2;
        final float y = 0f - fm.top; // offset by the font's top
        Bitmap outlinedText = Bitmap.createBitmap(rawWidth, rawHeight, Bitmap.Config.ARGB_8888);
        Canvas outlinedTextCanvas = new Canvas(outlinedText);

        // fm.top is negative, so the first baseline starts low enough for ascenders to fit, and
        // each later row moves down by textHeight.
        float curHeight = y;
        for (int i = 0; i < s.length(); i++) {
            char curChar = s.charAt(i);
            outlinedTextCanvas.drawText(String.valueOf(curChar), x, curHeight, outlinePaint);
            outlinedTextCanvas.drawText(String.valueOf(curChar), x, curHeight, fillPaint);
            curHeight += textHeight;
        }

        return outlinedText;
    }

    /**
     * Returns a copy padded up to the next power of two in each dimension, never below 2, with the
     * original at the top-left and the padding transparent. For example, 300x100 becomes 512x128.
     */
    public static Bitmap toPowerOfTwo(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int potWidth = 2;
        while (potWidth < width) {
            potWidth <<= 1;
        }
        int potHeight = 2;
        while (potHeight < height) {
            potHeight <<= 1;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        Bitmap potBitmap = Bitmap.createBitmap(potWidth, potHeight, Bitmap.Config.ARGB_8888);
        // DENSITY_NONE on both the bitmap and the canvas stops density scaling, so source pixels
        // copy one to one.
        potBitmap.setDensity(Bitmap.DENSITY_NONE);
        Canvas canvas = new Canvas(potBitmap);
        canvas.setDensity(Bitmap.DENSITY_NONE);
        potBitmap.eraseColor(0);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);

        return potBitmap;
    }

    /**
     * Gravity 2 draws one centred line with no extra padding.
     */
    public static Bitmap drawText(Bitmap bitmap, String text, int color, int textSize) {
        return drawTextAligned(bitmap, text, color, textSize, 0, 2);
    }

    /**
     * Gravity 1 stacks characters one per row in a column, and gravity 2 draws a single centred
     * line. Any other value returns the resized background with no text. lineSpacing adds that
     * much padding on every side.
     */
    public static Bitmap drawTextAligned(Bitmap bitmap, String text, int color, int textSize, int lineSpacing, int gravity) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(dpToPx(textSize));
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        float fontHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
        float fontWidth = paint.measureText(text);

        width = (int) Math.ceil(Math.max(width, fontWidth) + 2 * lineSpacing);
        // A 64x32 bitmap with gravity 2, font height 20, text width 90 and spacing 0 becomes
        // 90x32.
        height = (int) Math.ceil(Math.max(height, gravity == 1 ? text.length() * fontHeight : fontHeight) + 2 * lineSpacing);

        // The background is stretched, not padded, to fill the enlarged size.
        Bitmap originBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.setDensity(Bitmap.DENSITY_NONE);
        canvas.drawBitmap(originBitmap, 0f, 0f, new Paint());
        switch (gravity) {
            case 1: {
                // Centres the column on the first character's width and vertically centres the
                // whole column, then shifts it a fixed 5 px down.
                float x = (width - paint.measureText(text.substring(0, 1))) / 2;
                float y = (height - text.length() * fontHeight) / 2 - paint.getFontMetrics().top + 5;
                for (int i = 0; i < text.length(); i++) {
                    canvas.drawText(String.valueOf(text.charAt(i)), x, y, paint);
                    y += fontHeight;
                }
            }
            break;
            case 2: {
                // Integer division, so an odd width centres half a pixel to the left.
                float x = width / 2L;
                // Subtracting half the spare height and the descent (fm.bottom) from the height
                // centres the text's top-to-bottom box vertically.
                float y = height - (height - fontHeight) / 2 - paint.getFontMetrics().bottom;
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, y, paint);
            }
            break;
        }

        return result;
    }

    /**
     * LINEAR minification needs no mipmap levels, so the single uploaded level is complete.
     * Clamp-to-edge keeps edge texels from blending with the opposite side.
     */
    private static int createTextureObject(GL10 gl) {
        int texture = genTexture(gl);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);

        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP_TO_EDGE);
        return texture;
    }
    /**
     * Draws two red 42 px lines on a transparent bitmap, each centred horizontally. The first
     * baseline sits one text height above the middle and the second 2 px below it, which stacks
     * the two lines.
     */
    public static Bitmap createErrorBitmap(int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint foregroundPaint = new Paint();
        foregroundPaint.setColor(0xffff0000);
        foregroundPaint.setTextSize(42.f);

        Rect text4AuthBounds = new Rect();
        String str = "鉴权失败，请到腾讯";
        foregroundPaint.getTextBounds(str, 0, str.length(), text4AuthBounds);
        float x = width / 2 - text4AuthBounds.width() / 2;
        float y = height / 2 - text4AuthBounds.height();
        canvas.drawText(str, x, y, foregroundPaint);

        Rect text4WebApiBounds = new Rect();
        String str2 = "地图官网申请密钥";
        foregroundPaint.getTextBounds(str2, 0, str2.length(), text4WebApiBounds);
        x = width / 2 - text4WebApiBounds.width() / 2;
        y = height / 2 + 2;
        canvas.drawText(str2, x, y, foregroundPaint);
        return result;
    }

    /**
     * The single id goes into a direct native-order buffer rewound to position 0, which is where
     * glDeleteTextures starts reading.
     */
    public static void deleteTexture(GL10 gl, int textureId) {
        ByteBuffer tilebuf = ByteBuffer.allocateDirect(4);
        tilebuf.order(ByteOrder.nativeOrder());
        IntBuffer textureIds = tilebuf.asIntBuffer();
        textureIds.put(textureId);
        textureIds.position(0);

        gl.glDeleteTextures(1, textureIds);
    }
}
