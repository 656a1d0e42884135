/*
 * Draws a fixed 64 dp circular capture button whose look depends on an integer state and whose
 * inner shape shrinks while pressed. onTouchEvent starts a 200 ms shrink on press and an expand on
 * release. Each animation frame writes innerRadius and invalidates, and onDraw paints from that
 * field. setCameraState switches the state and redraws. States 1 to 5 are drawn; any other state
 * draws nothing.
 */
package com.tencent.wework.msg.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.R;

import unnamed.ResourceUtil;

public class CustomCameraButton extends View
{
    private Bitmap icon;
    private Paint mPaint;
    private static final int OUTER_SIZE = ResourceUtil.dip2px(64.0f);
    private static final int INNER_SIZE = ResourceUtil.dip2px(52.0f);

    private float shrinkRatio = 0.84f;
    /**
     * Integer halves converted to float: if dip2px gives 192 px, outerRadius is 96 and every shape
     * is centred at (96, 96).
     */
    private float outerRadius = OUTER_SIZE/2;
    private float innerRadius = INNER_SIZE/2;
    private int cameraState = 1;

    public CustomCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CustomCameraButton(Context context) {
        super(context);
        setup();
    }

    private void setup(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.button_capture_flipcam);
    }

    public void animateShrink(){
        // Animates from the full inner radius down to 84% of it; with an INNER_SIZE of 156 px that
        // is 78 down to 65.52. Both animations start from fixed ends, not from the current radius.
        ValueAnimator animator = ValueAnimator.ofFloat(INNER_SIZE/2, INNER_SIZE/2 * shrinkRatio);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                innerRadius = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    public void animateExpand(){
        ValueAnimator animator = ValueAnimator.ofFloat(INNER_SIZE/2 * shrinkRatio, INNER_SIZE/2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                innerRadius = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect;
        switch (cameraState){
            // States 1 and 2 draw a filled inner disc, grey or red, on top of the theme-coloured
            // outer disc.
            case 1:
                mPaint.setColor(ResourceUtil.getColor(R.color.common_theme_color));
                canvas.drawCircle(outerRadius, outerRadius, outerRadius, mPaint);
                mPaint.setColor(ResourceUtil.getColor(R.color.color_cccccc));
                canvas.drawCircle(outerRadius, outerRadius, innerRadius, mPaint);
                break;
            case 2:
                mPaint.setColor(ResourceUtil.getColor(R.color.common_theme_color));
                canvas.drawCircle(outerRadius, outerRadius, outerRadius, mPaint);
                mPaint.setColor(ResourceUtil.getColor(R.color.color_red));
                canvas.drawCircle(outerRadius, outerRadius, innerRadius, mPaint);
                break;
            // State 3 draws a red square centred in the disc. Its side equals innerRadius, so it
            // also follows the press animation.
            case 3:
                mPaint.setColor(ResourceUtil.getColor(R.color.common_theme_color));
                canvas.drawCircle(outerRadius, outerRadius, outerRadius, mPaint);
                mPaint.setColor(ResourceUtil.getColor(R.color.color_red));
                canvas.drawRect(outerRadius - innerRadius/2, outerRadius - innerRadius/2, outerRadius + innerRadius/2
                        , outerRadius + innerRadius/2, mPaint);
                break;
            // States 4 and 5 ignore innerRadius: they draw a grey full disc with the icon at its
            // own pixel size in the centre.
            case 4:
            case 5:
                mPaint.setColor(ResourceUtil.getColor(R.color.color_cccccc));
                canvas.drawCircle(outerRadius, outerRadius, OUTER_SIZE/2, mPaint);
                rect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
                Rect destRect = new Rect((int)(outerRadius - icon.getWidth()/2), (int)(outerRadius - icon.getHeight()/2),
                        (int)(outerRadius + icon.getWidth()/2), (int)(outerRadius + icon.getHeight()/2));
                canvas.drawBitmap(icon, rect, destRect, null);
                break;
        }
    }

    /**
     * Always reports an OUTER_SIZE square, whatever size the parent offers.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(OUTER_SIZE, OUTER_SIZE);
    }

    /**
     * Returns true so the view keeps receiving the gesture up to ACTION_UP, while still calling
     * super so normal click handling runs.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            animateShrink();
        } else if (event.getAction() == MotionEvent.ACTION_UP){
            animateExpand();
        }

        super.onTouchEvent(event);
        return true;
    }

    public void  setCameraState(int state){
        this.cameraState = state;
        invalidate();
    }
}
