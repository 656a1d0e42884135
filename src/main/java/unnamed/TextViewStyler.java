package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.ConfigurableTextView;

/**
 * Makes a text view follow the app's font size setting (FontSizeManager's font level): its text
 * size, and its compound drawables when asked, are scaled by the level. The view sends its
 * setters here and gets the scaled values back through its direct setters, which skip the
 * styler. A view can be given a level of its own (setFontLevel).
 */
public class TextViewStyler {

    /** The intent extra that marks a copied picture or file in the clipboard. */
    public static final String EXTRA_CLIP_DATA = "extra_clip_data";

    /** Text scale of each font level; level 0 is the normal size. */
    private static final float[] LEVEL_SCALES = {1.0f, 1.1f, 1.2f, 1.35f, 1.5f, 1.7f};

    private final TextView view;
    private boolean configurable = true;
    private boolean drawableConfigurable;
    /** -1 while the view follows the app's level. */
    private int fontLevel = -1;
    /** The text size in pixels before scaling. */
    private float baseTextSizePx;
    /** The compound drawables as given, before scaling. */
    private final Drawable[] baseDrawables = new Drawable[4];
    /** The bounds of the compound drawables as given, before scaling. */
    private final Rect[] baseBounds = new Rect[4];

    public TextViewStyler(TextView view, Context context, AttributeSet attrs, int defStyle) {
        this.view = view;
        this.baseTextSizePx = rawTextSize();
        Drawable[] d = view.getCompoundDrawables();
        System.arraycopy(d, 0, baseDrawables, 0, 4);
        saveBaseBounds();
        applyTextSize();
    }

    /** Makes a text view single-line with an ellipsis at the end, or lets it wrap again. */
    public static void setSingleLine(TextView textView, boolean singleLine) {
        if (textView == null) {
            return;
        }
        textView.setSingleLine(singleLine);
        textView.setEllipsize(singleLine ? TextUtils.TruncateAt.END : null);
    }

    public int getFontLevel() {
        if (fontLevel >= 0) {
            return fontLevel;
        }
        return FontSizeManager.getInstance().getFontLevel();
    }

    /** Gives the view a level of its own. */
    public void setFontLevel(int level) {
        fontLevel = Math.max(0, level);
        applyTextSize();
        applyDrawables();
    }

    /** Whether the text size follows the font level. */
    public void setConfigurable(boolean configurable) {
        this.configurable = configurable;
        applyTextSize();
    }

    /** Whether the compound drawables are scaled with the font level too. */
    public void setDrawableConfigurable(boolean configurable) {
        this.drawableConfigurable = configurable;
        applyDrawables();
    }

    public void setTextSize(int unit, float size) {
        Context c = view.getContext();
        baseTextSizePx = TypedValue.applyDimension(unit, size, c.getResources().getDisplayMetrics());
        applyTextSize();
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        if (view instanceof ConfigurableTextView) {
            ((ConfigurableTextView) view).setTextDirect(text, type);
        } else if (view instanceof ConfigurableEditText) {
            ((ConfigurableEditText) view).setRawText(text, type);
        } else if (type == null) {
            view.setText(text);
        } else {
            view.setText(text, type);
        }
    }

    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        baseDrawables[0] = left;
        baseDrawables[1] = top;
        baseDrawables[2] = right;
        baseDrawables[3] = bottom;
        saveBaseBounds();
        applyDrawables();
    }

    /** The text size does not depend on the size of the view; nothing to do. */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    // ----

    private float scale() {
        int level = getFontLevel();
        if (level < 0) {
            level = 0;
        }
        return LEVEL_SCALES[Math.min(level, LEVEL_SCALES.length - 1)];
    }

    private void applyTextSize() {
        float px = configurable ? baseTextSizePx * scale() : baseTextSizePx;
        if (view instanceof ConfigurableTextView) {
            ((ConfigurableTextView) view).setTextSizeDirect(TypedValue.COMPLEX_UNIT_PX, px);
        } else if (view instanceof ConfigurableEditText) {
            ((ConfigurableEditText) view).setRawTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    private void applyDrawables() {
        float s = drawableConfigurable ? scale() : 1f;
        Drawable[] d = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            d[i] = baseDrawables[i];
            if (d[i] != null && s == 1f) {
                d[i].setBounds(baseBounds[i]);
            } else if (d[i] != null) {
                Rect b = baseBounds[i];
                int w = b.width() > 0 ? b.width() : d[i].getIntrinsicWidth();
                int h = b.height() > 0 ? b.height() : d[i].getIntrinsicHeight();
                d[i] = d[i].mutate();
                d[i].setBounds(0, 0, Math.round(w * s), Math.round(h * s));
            }
        }
        if (view instanceof ConfigurableTextView) {
            ((ConfigurableTextView) view).setCompoundDrawablesDirect(d[0], d[1], d[2], d[3]);
        } else if (view instanceof ConfigurableEditText) {
            ((ConfigurableEditText) view).setRawCompoundDrawables(d[0], d[1], d[2], d[3]);
        } else {
            view.setCompoundDrawables(d[0], d[1], d[2], d[3]);
        }
    }

    private void saveBaseBounds() {
        for (int i = 0; i < 4; i++) {
            baseBounds[i] = baseDrawables[i] != null ? new Rect(baseDrawables[i].getBounds()) : null;
        }
    }

    private float rawTextSize() {
        if (view instanceof ConfigurableTextView) {
            return ((ConfigurableTextView) view).getRawTextSize();
        } else if (view instanceof ConfigurableEditText) {
            return ((ConfigurableEditText) view).getRawTextSize();
        }
        return view.getTextSize();
    }
}
