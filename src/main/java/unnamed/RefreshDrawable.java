/*
 * Draws a pull-to-refresh arc centred across the parent and placed above the content's top. While
 * pulled, the arc starts at 12 o'clock and grows with percent up to 300°. While running, a 270°
 * arc turns once per second. offsetTopAndBottom moves it along with the content, and start and
 * stop switch between the two modes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

/**
 * An arc that grows with the pull and turns while refreshing, drawn at the top of the parent view
 * and moved with its content; icon, when given, is drawn in its middle.
 */
public class RefreshDrawable extends BaseRefreshDrawable {

    /**
     * One full turn of the running arc takes this many milliseconds.
     */
    private static final long TURN_MILLIS = 1000;

    private final View parent;
    private final Drawable icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int size;
    private float percent;
    private int top;
    private boolean running;
    private long startTime;

    public RefreshDrawable(Context context, View parent, Drawable icon) {
        this.parent = parent;
        this.icon = icon;
        this.size = ResourceUtil.dip2px(context, 32);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 10f);
        paint.setColor(0xff888888);
    }

    @Override
    public void setPercent(float percent, boolean invalidate) {
        // Percent is clamped to 0..1, so 1.4 becomes 1 and the sweep never passes 300°.
        this.percent = Math.max(0f, Math.min(1f, percent));
        if (invalidate) {
            invalidateSelf();
        }
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        top += offset;
        invalidateSelf();
    }

    @Override
    public void start() {
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        // When idle and not pulled at all, nothing is drawn, not even the icon.
        if (percent <= 0f && !running) {
            return;
        }
        float left = (parent.getWidth() - size) / 2f;
        // The arc's square sits one and a half sizes above top: with size 96 px and top 200,
        // arcTop is 56.
        float arcTop = top - size * 1.5f;
        // The bounds are shrunk by the stroke width so the thick stroke stays inside the size
        // square.
        float inset = paint.getStrokeWidth();
        arcBounds.set(left + inset, arcTop + inset, left + size - inset, arcTop + size - inset);
        float sweep = running ? 270f : 300f * percent;
        // The start angle follows the time since start: 250 ms in gives 90°. When not running,
        // -90° puts the start at 12 o'clock in Canvas angles.
        float startAngle = running ? 360f * ((SystemClock.uptimeMillis() - startTime) % TURN_MILLIS) / TURN_MILLIS : -90f;
        canvas.drawArc(arcBounds, startAngle, sweep, false, paint);
        if (icon != null) {
            icon.setBounds((int) arcBounds.left, (int) arcBounds.top, (int) arcBounds.right, (int) arcBounds.bottom);
            icon.draw(canvas);
        }
        if (running) {
            // Asking for a redraw on each frame keeps the arc turning until stop clears running.
            invalidateSelf();
        }
    }
}
