package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A screen that can be closed by swiping it away: it draws its own status bar strip over the
 * swiped content.
 */
public interface SwipeBackHandler {

    /** Draws drawable behind the status bar, leftInset pixels from the left; null removes it. */
    void setAppStatusBarForegroundDrawable(Drawable drawable, int leftInset);

    /** As setAppStatusBarForegroundDrawable, with a plain color. */
    void setAppStatusBarForegroundDrawableColor(int color, int leftInset);
}
