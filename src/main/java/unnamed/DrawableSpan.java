package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A drawable in text in place of the characters it covers, centred on the text line. Its size is
 * the drawable's bounds, or the width and height given (after a left offset).
 */
public class DrawableSpan extends ImageSpan {

    /** The drawable at its bounds as set; at its intrinsic size when none are set. */
    public DrawableSpan(Drawable drawable) {
        super(withBounds(drawable));
    }

    public DrawableSpan(Drawable drawable, int width, int height) {
        this(drawable, 0, width, height);
    }

    public DrawableSpan(Drawable drawable, int left, int width, int height) {
        super(sized(drawable, left, width, height));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    private static Drawable withBounds(Drawable drawable) {
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    private static Drawable sized(Drawable drawable, int left, int width, int height) {
        drawable.setBounds(left, 0, left + width, height);
        return drawable;
    }
}
