package com.tencent.tencentmap.mapsdk.overlay;

import android.graphics.Color;

/**
 描述覆盖物(Overlay)绘制样式的类.
 */
public class OverlayStyle {
    protected float scale = 1f;//缩放比例
    /**
     * Same colour as the stroke but alpha 0x11, about 7% opacity: a faint fill inside a solid
     * border.
     */
    protected int fillColor = Color.argb(0x11, 0, 0xa3, 0xff);//填充颜色
    protected int strokeColor = Color.argb(0xff, 0, 0xa3, 0xff);//边界颜色
    protected float strokeWidth = 0;//边界大小
    protected boolean visible = true;
    /**
     * Set by every setter here except setVisible, which leaves it unchanged; nothing in this class
     * resets it.
     */
    protected boolean dirty = false;
    protected int style = StyleType.DEFAULT;//style

    /**
     * 获取边框宽度
     *
     * @return 边框宽度
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * 获取Style
     *
     * @return Style
     */
    public int getStyle() {
        return style;
    }

    /**
     * 设置是否可见
     *
     * @param visible 是否可见
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 设置Style
     *
     * @param style Style
     */
    public void setStyle(int style) {
        // Marks the style dirty even when the new value equals the old one.
        this.style = style;
        this.dirty = true;
    }

    /**
     * 设置边框宽度
     *
     * @param strokeWidth 边框宽度
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.dirty = true;
    }

    /**
     * 设置边框颜色
     *
     * @param strokeColor 边框颜色
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.dirty = true;
    }

    /**
     * 设置缩放比例
     *
     * @param scale 缩放比例
     */
    public void setScale(float scale) {
        this.scale = scale;
        this.dirty = true;
    }

    /**
     * 设置填充颜色
     *
     * @param fillColor 填充颜色
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        this.dirty = true;
    }
}
