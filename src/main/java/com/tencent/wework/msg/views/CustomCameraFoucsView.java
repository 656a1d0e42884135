/*
 * Draws a fixed-size focus frame: a blue square outline with four short ticks pointing inward from
 * the middle of each edge. Its side is a third of the screen width, computed once at construction
 * and forced in onMeasure.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceUtil;

public class CustomCameraFoucsView extends View
{
    private Paint mPaint;
    private int centerX;
    private int centerY;
    private int length;
    private int size = ResourceUtil.getScreenWidth()/3;

    public CustomCameraFoucsView(Context context){
        this(context, null);
    }

    public CustomCameraFoucsView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public CustomCameraFoucsView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xff0082ef);
        mPaint.setStrokeWidth(4f);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(centerX-length,centerY-length, centerX+length, centerY+length, mPaint);
        canvas.drawLine(2, getHeight()/2, size/10, getHeight()/2, mPaint);
        canvas.drawLine(getWidth()-2, getHeight()/2, getWidth()-size/10, getHeight()/2, mPaint);
        canvas.drawLine(getWidth()/2, 2, getWidth()/2, size/10, mPaint);
        canvas.drawLine(getWidth()/2, getHeight()-2, getWidth()/2, getHeight()-size/10, mPaint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a 1080 px screen, size is 360, giving a centre of 180 and a half-side of 178. The 4
        // px stroke drawn from 2 to 358 then reaches exactly the view edges, and each tick runs 36
        // px (size/10) inward from 2 px inside the edge.
        centerX = (int) (size / 2.0);
        centerY = (int) (size / 2.0);
        length = (int) (size / 2.0) - 2;
        setMeasuredDimension(size, size);
    }
}
