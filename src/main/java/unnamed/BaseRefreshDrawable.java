package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * The indicator of a pull-to-refresh view: it follows how far the list is pulled (setPercent),
 * moves with the list (offsetTopAndBottom) and runs (start/stop) while refreshing.
 */
public abstract class BaseRefreshDrawable extends Drawable implements Animatable {

    /** How far the pull has gone, 0 to 1; invalidate redraws at once. */
    public abstract void setPercent(float percent, boolean invalidate);

    /** Moves the indicator down by offset pixels (up when negative). */
    public abstract void offsetTopAndBottom(int offset);

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
