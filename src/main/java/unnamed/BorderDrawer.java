package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the border lines of a list row onto its canvas: a top band and a bottom band of the set
 * sizes (the top one only when asked), and optional left and right vertical lines.
 */
public class BorderDrawer {

    private final Paint paint = new Paint();
    private final int lineWidth;
    private int topBorder;
    private int bottomBorder;
    private int showLeftLine;
    private int leftLineXPos;
    private int dataSourceType;
    private boolean showRightLine;
    private boolean showTopLine = true;

    public BorderDrawer(Context context) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        lineWidth = Math.max(1, DisplayUtil.dp2px(context, 1) / 2);
    }

    /** The heights of the top and bottom bands, in pixels. */
    public void setBorderSize(int topBorder, int bottomBorder) {
        this.topBorder = topBorder;
        this.bottomBorder = bottomBorder;
    }

    public void setSize(int topBorder, int bottomBorder) {
        setBorderSize(topBorder, bottomBorder);
    }

    public void setBorderConfig(int showLeftLine, int leftLineXPos, int lineColor, int dataSourceType,
            boolean showRightLine, boolean showTopLine) {
        this.showLeftLine = showLeftLine;
        this.leftLineXPos = leftLineXPos;
        this.dataSourceType = dataSourceType;
        this.showRightLine = showRightLine;
        this.showTopLine = showTopLine;
        paint.setColor(lineColor);
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public void draw(Canvas canvas, int width, int height) {
        if (showTopLine && topBorder > 0) {
            canvas.drawRect(0, 0, width, topBorder, paint);
        }
        if (bottomBorder > 0) {
            canvas.drawRect(0, height - bottomBorder, width, height, paint);
        }
        if (showLeftLine != 0) {
            canvas.drawRect(leftLineXPos, 0, leftLineXPos + lineWidth, height, paint);
        }
        if (showRightLine) {
            canvas.drawRect(width - lineWidth, 0, width, height, paint);
        }
    }
}
