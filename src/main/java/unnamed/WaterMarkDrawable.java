package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * A watermark: the text repeated in slanted rows over an area, light enough to read the content
 * through. Views draw it over their content; a scrolling view can move it with the content.
 */
public class WaterMarkDrawable extends Drawable {

    /** A view that shows a text watermark inside the given padding. */
    public interface WaterMaskListener {
        void setTextWaterMask(CharSequence text, Rect padding);
    }

    private static final float ANGLE = -20f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect padding = new Rect();
    private CharSequence text;
    private int width;
    private int height;
    private boolean scrollEnabled = true;

    public WaterMarkDrawable() {
        paint.setColor(Color.argb(0x1a, 0, 0, 0));
        paint.setTextSize(ResourceUtil.sp2px(14));
    }

    public WaterMarkDrawable(int width, int height) {
        this();
        setSize(width, height);
    }

    public void setSize(int width, int height) {
        this.width = Math.max(0, width);
        this.height = Math.max(0, height);
    }

    public void updateSize(int width, int height) {
        setSize(width, height);
    }

    public void setText(CharSequence text) {
        this.text = text;
        invalidateSelf();
    }

    public void setWaterMaskText(CharSequence text) {
        setText(text);
    }

    public void setWaterMarkText(CharSequence text) {
        setText(text);
    }

    /** Space kept free of the watermark at each edge; null keeps none. */
    public void setPadding(Rect padding) {
        if (padding != null) {
            this.padding.set(padding);
        } else {
            this.padding.setEmpty();
        }
        invalidateSelf();
    }

    /** When false, draw ignores the scroll offset and the watermark stays in place. */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void drawWaterMask(Canvas canvas) {
        draw(canvas, 0, 0);
    }

    public void drawWaterMark(Canvas canvas) {
        draw(canvas, 0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, 0, 0);
    }

    /**
     * Draws the watermark over the area; (dx, dy) is how far the content has scrolled, and the
     * rows move up and left by as much so that they go along with it.
     */
    public void draw(Canvas canvas, int dx, int dy) {
        if (canvas == null || TextUtils.isEmpty(text) || width <= 0 || height <= 0) {
            return;
        }
        if (!scrollEnabled) {
            dx = 0;
            dy = 0;
        }
        String s = text.toString();
        float stepX = paint.measureText(s) + ResourceUtil.dip2px(60);
        float stepY = paint.getTextSize() + ResourceUtil.dip2px(80);
        int left = padding.left;
        int top = padding.top;
        int right = width - padding.right;
        int bottom = height - padding.bottom;
        if (right <= left || bottom <= top) {
            return;
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        canvas.rotate(ANGLE, (left + right) / 2f, (top + bottom) / 2f);
        // The rotated rows must still cover the corners, so they run past the area on each side.
        float extra = Math.max(width, height) / 2f;
        float startX = left - extra - (dx % stepX);
        float startY = top - extra - (dy % stepY);
        int row = Math.floorDiv(dy, (int) Math.max(1, stepY));
        for (float y = startY; y < bottom + extra; y += stepY, row++) {
            float shift = (Math.abs(row) % 2) * stepX / 2;
            for (float x = startX - shift; x < right + extra; x += stepX) {
                canvas.drawText(s, x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
