package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Spans for text: a clickable, coloured part of a text, and a text with an icon beside it.
 */
public final class SpanUtil {

    private SpanUtil() {
    }

    /**
     * Makes text[start, end) clickable in the given colour, without underline; the view showing
     * it needs a LinkMovementMethod for the taps to arrive.
     */
    public static void setClickableSpan(final View.OnClickListener listener, final int color, Spannable text,
            int start, int end, int flags) {
        if (text == null || start < 0 || end > text.length() || start >= end) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, flags);
    }

    /** The text with the icon, padding pixels away, before it (iconFirst) or after it. */
    public static CharSequence buildTextWithIcon(boolean iconFirst, int padding, String text, Drawable icon) {
        return LinkTextUtil.buildIconText(iconFirst, padding, text, icon);
    }
}
