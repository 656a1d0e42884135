/*
 * Holds a drawing color as an int and a line width that starts at 1.
 */
package com.tencent.xcast;

public final class GLPaint {
    private int color;
    private float lineWidth = 1f;

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final float getLineWidth() {
        return lineWidth;
    }

    public final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
