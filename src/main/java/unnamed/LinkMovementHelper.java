/*
 * A single shared link movement method that acts only on down and up touches. It maps the touch
 * point to a character offset in the text layout. When a ClickableSpan covers that offset, it
 * takes the touch and runs the span's onClick on the up event.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link clicks in a text view: a touch on a link runs it; a touch elsewhere goes on to the view,
 * so the text does not scroll or keep a selection.
 */
public final class LinkMovementHelper extends LinkMovementMethod {

    /**
     * Made on first use; getInstance and create both return this one object.
     */
    private static LinkMovementHelper sInstance;

    private LinkMovementHelper() {
    }

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementHelper();
        }
        return sInstance;
    }

    public static MovementMethod create() { return getInstance(); }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Returning false for moves and other actions skips the base class's scrolling and
        // selection handling.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // current scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        // The down is taken too, so the up comes here. Only the up runs onClick, and only on the
        // first span when several overlap.
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        }
        return true;
    }
}
