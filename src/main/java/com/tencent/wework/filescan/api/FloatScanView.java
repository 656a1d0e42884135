/*
 * Draws a scan overlay: a centred rounded pill holding a small outlined icon and a hint, a
 * scan-line drawable placed by scanProgress, and a line of bottom text. Each onDraw asks IFileScan
 * for the hint text, passing the paused, processing, card-mode and card flags, then draws the pill
 * (if showHint), the scan line (if scanLineShown) and the bottom text, in that order. Three
 * ValueAnimators write shared fields (icon line endpoints, paint alphas, scanProgress) and call
 * refresh to redraw. playAnim starts the looping icon animation, showHintFade fades the pill in,
 * and detaching from the window stops and drops every animator. trySwitchMode rate-limits changes
 * of card mode.
 */
package com.tencent.wework.filescan.api;

import com.tencent.wework.R;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tencent.wecomponent.MK;

import unnamed.DisplayUtil;

public class FloatScanView extends View{

    private Drawable scanLineDrawable;
    private int scanLineHeight;

    /**
     * Used as raw pixels, not converted from dp. horizontalPadding is overwritten on every
     * drawHintPill with half the pill height.
     */
    private int iconGap = 18;
    private int verticalPadding = 18;
    private int horizontalPadding = 12;
    private int pillLeft; //描边起始X
    private int pillTop; //描边起始Y
    private int pillWidth; //描边宽度
    private int pillHeight; //描边高度
    private int iconLeft; //icon起始X
    private int iconTop; //icon起始Y
    private int textX; //文本起始X
    private int textBaselineY; //文本起始Y
    private int textHeight; //文本高度
    private int pillContentHeight;


    /**
     * Fraction of the scan area's height where the scan line sits: 0 is the top padding edge and 1
     * is the bottom one.
     */
    private float scanProgress;
    private Rect scanRect;

    private int paddingHorizontal;
    private int paddingTop;
    private int paddingBottom;

    private Paint textPaint;
    private Paint bgPaint;
    private Paint framePaint;

    /**
     * Each line's start and end are written by mAnimatorUpdateListener. Their Y values are set in
     * drawHintPill at quarter steps of the icon height.
     */
    private int line1StartX, line1EndX;
    private int line2StartX, line2EndX;
    private int line3StartX, line3EndX;
    private int line1Y,line2Y,line3Y;

    private Paint fillPaint; // 背景色
    private Paint strokePaint; // 描边
    private Paint thinStrokePaint; // 细描边

    private Paint bottomTextPaint;

    private int strokeWidth; // 笔画粗

    private int bottomMargin; // 底部边距

    private String bottomText;

    /**
     * Starts true. It only clears after setScanPaused(false), or 3 seconds after
     * setScanPaused(true).
     */
    private boolean scanPaused = true;
    private boolean cardMode = false;

    private boolean showHint = true;
    private boolean scanLineShown = true;

    private ValueAnimator progressAnimator;
    private ValueAnimator fadeAnimator;
    private ValueAnimator lineAnimator;
    /**
     * Reused on each draw so that onDraw allocates no rect for the pill or the icon.
     */
    private RectF pillRect = new RectF();
    private RectF iconRect = new RectF();
    /**
     * -1 lets the first trySwitchMode pass the time-gap check, because the current time is far
     * more than 2 seconds past it.
     */
    private long lastSwitchTime = -1;

    /**
     * Set at the start of onDraw, before drawScanLine and drawBottomText read them.
     */
    private int viewHeight, viewWidth;

    private boolean processing = false;

    private boolean scanCard = false;

    private String hintText;

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public void setIsScanCard(boolean isScanCard) {
        this.scanCard = isScanCard;
    }

    public FloatScanView(Context context) {
        super(context);
        initUI();
    }

    public FloatScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    public FloatScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    AnimatorUpdateListener progressUpdateListener = new AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            scanProgress = (Float) animation.getAnimatedValue();
            refresh();
        }
    };

    AnimatorUpdateListener fadeUpdateListener = new AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            // value runs 0 to 1. The frame and the text reach full opacity, but the background
            // only reaches alpha 70.
            framePaint.setAlpha((int) (255 * value));
            textPaint.setAlpha((int) (255 * value));
            bgPaint.setAlpha(((int) (70 * value)));
            refresh();
        }
    };

    AnimatorUpdateListener mAnimatorUpdateListener = new AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float animatedValue = (Float) animation.getAnimatedValue();
            int start = iconLeft;
            int end = iconLeft + textHeight;
            int width = textHeight;
            int offset = width / 2;
            line3EndX = iconLeft + (int) (animatedValue * (textHeight + offset));
            line3StartX = line3EndX - offset;
            // At 0 the end is forced to 0, so the clamp below pins both ends to the left inset and
            // the line has zero length.
            line2EndX = animatedValue == 0 ? 0 : iconLeft + (int) (1.2 * (animatedValue * (textHeight + offset)));
            line2StartX = line2EndX - offset;
            line1EndX = animatedValue == 0 ? 0 : iconLeft + (int) (1.4 * (animatedValue * (textHeight + offset)));
            line1StartX = line1EndX - offset;

            start += 6;
            end -= 6;
            line1StartX = clamp(start, end, line1StartX);
            line1EndX = clamp(start, end, line1EndX);
            line2StartX = clamp(start, end, line2StartX);
            line2EndX = clamp(start, end, line2EndX);
            line3StartX = clamp(start, end, line3StartX);
            line3EndX = clamp(start, end, line3EndX);

            refresh();
        }
    };

    private void drawHintPill(Canvas canvas) {
        // Sizes everything from the hint's text bounds. Example: text height 40 and width 200 give
        // content height 52, pill height 88 (18 px padding above and below), horizontal padding
        // 44, and pill width 40 + 18 + 200 + 88 = 346.
        Rect textRect = new Rect();
        textPaint.getTextBounds(hintText, 0, hintText.length(), textRect);
        textHeight = textRect.height();
        pillContentHeight = (int) (textHeight * 1.3);
        pillHeight = pillContentHeight + verticalPadding * 2;
        horizontalPadding = pillHeight/2;
        pillWidth = textHeight + iconGap + textRect.width() + (horizontalPadding * 2);
        pillLeft = getWidth()/2 - pillWidth/2;
        // The icon's top sits on the vertical centre of the padded area, and the pill starts
        // verticalPadding above it.
        pillTop = ((getHeight() - paddingTop - paddingBottom)/2 + paddingTop) - verticalPadding;

        iconLeft = pillLeft + horizontalPadding;
        iconTop = ((getHeight() - paddingTop - paddingBottom)/2 + paddingTop);
        textX = iconLeft + textHeight + iconGap;
        // ascent is negative, so subtracting the mean of descent and ascent centres the glyphs on
        // the middle of the content band.
        textBaselineY = (int) (iconTop + (pillContentHeight / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));

        pillRect.set(pillLeft, pillTop, pillLeft + pillWidth, pillTop + pillHeight);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(pillRect, pillHeight/2, pillHeight/2, bgPaint);

        line1Y = iconTop + pillContentHeight/4;
        line2Y = iconTop + pillContentHeight*2/4;
        line3Y = iconTop + pillContentHeight*3/4;

        iconRect.set(iconLeft, iconTop, iconLeft + textHeight, iconTop + pillContentHeight);
        canvas.drawRoundRect(iconRect, textHeight/6f, textHeight/6f, framePaint);

        canvas.drawLine(line1StartX, line1Y, line1EndX, line1Y, framePaint);
        canvas.drawLine(line2StartX, line2Y, line2EndX, line2Y, framePaint);
        canvas.drawLine(line3StartX, line3Y, line3EndX, line3Y, framePaint);

        canvas.drawText(hintText, textX, textBaselineY, textPaint);
    }

    private void drawBottomText(Canvas canvas) {
        Rect rect = new Rect();
        // Centred horizontally. The baseline is 1.5 text heights below the bottom edge of the scan
        // area.
        bottomTextPaint.getTextBounds(bottomText, 0, bottomText.length(), rect);
        canvas.drawText(bottomText, getWidth() / 2 - rect.width() / 2, (int) (1.5 * rect.height() + (viewHeight - paddingBottom)),
                bottomTextPaint);
    }

    private void drawScanLine(Canvas canvas) {
        // Example: view height 1000, paddingTop 0, paddingBottom 200, progress 0.5 gives sliderY
        // 400. The drawable spans the full inner width and is centred on that Y at its intrinsic
        // height.
        int sliderY = (int) ((viewHeight - paddingBottom - paddingTop) * scanProgress + paddingTop);
        scanLineDrawable.setBounds(paddingHorizontal, sliderY
                        - scanLineHeight / 2, viewWidth
                        - paddingHorizontal, sliderY
                        + scanLineHeight / 2);
        scanLineDrawable.draw(canvas);
    }

    /**
     * Bounds are inclusive, and min is checked first, so if min > max the result is min.
     */
    private int clamp(int min, int max, int x) {
        if(x < min) return min;
        if (x > max) return max;
        return x;
    }

    private void refresh() {
        // invalidate may only be called on the UI thread, so other threads go through
        // postInvalidate. The animator listeners all redraw through this method.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void startScanAnim() {

        int DURATION = 1400;
        // Listeners are removed before cancelling, so the old animator cannot redraw after a
        // restart.
        if (lineAnimator != null) {
            lineAnimator.removeAllUpdateListeners();
            lineAnimator.cancel();
        }
        // Runs 0 to 1 over 1400 ms and restarts forever, until stopAnim ends it.
        lineAnimator = ValueAnimator.ofFloat(0f, 1f);
        lineAnimator.addUpdateListener(mAnimatorUpdateListener);
        lineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lineAnimator.setRepeatMode(ValueAnimator.RESTART);
        lineAnimator.setDuration(DURATION);
        lineAnimator.start();
    }

    private void initUI() {

        hintText = getResources().getText(R.string.zl_file_scan_hint).toString();

        paddingHorizontal = DisplayUtil.dip2px(getContext(), 0);

        paddingTop = DisplayUtil.dip2px(getContext(), 0);

        // Bottom padding grows on taller screens: offsetHeight is (1920 - screenHeight) / 24,
        // truncated toward zero. For a 1280 px screen that is 26, giving 44 dp. For a 2400 px
        // screen it is -20, giving 90 dp.
        int screenHeight = DisplayUtil.getScreenSize().getHeight();
        int baseHeight = 1920;
        int offsetHeight = (baseHeight - screenHeight)/24;
        int baseScanAreaPaddingBottom = 70;
        paddingBottom = DisplayUtil.dip2px(getContext(), baseScanAreaPaddingBottom - offsetHeight);
        strokePaint = new Paint();
        strokeWidth = DisplayUtil.dip2px(getContext(), 2);
        strokePaint.setColor(DisplayUtil.getColor(getContext(), R.color.scan_frame_line_color));
        strokePaint.setStrokeWidth(strokeWidth);

        bottomMargin = DisplayUtil.dip2px(getContext(), 31);

        thinStrokePaint = new Paint();
        thinStrokePaint.setColor(DisplayUtil.getColor(getContext(), R.color.scan_bottom_text_pressed));
        thinStrokePaint.setStrokeWidth(strokeWidth / 2);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(DisplayUtil.getColor(getContext(), R.color.scan_alpha_color));

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtil.sp2px(getContext(), 14));

        framePaint = new Paint();
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setColor(DisplayUtil.getColor(getContext().getApplicationContext(), R.color.scan_badge_bgColor));

        bottomTextPaint = new Paint();
        bottomTextPaint.setColor(DisplayUtil.getColor(getContext().getApplicationContext(), R.color.scan_bottom_text_color));
        bottomTextPaint.setTextSize(DisplayUtil.sp2px(getContext(), 14));

        IFileScan fileScan = MK.service(IFileScan.class);
        // The scan line's look comes from the IFileScan implementation, and its intrinsic height
        // sets the drawn thickness.
        scanLineDrawable = fileScan.getScanLine(this.getContext());
        scanLineHeight = scanLineDrawable.getIntrinsicHeight();

        bottomText = "";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i("FloatScanView", "onDetachedFromWindow "+lineAnimator+", "+this);
        // Stops every animator, so none keeps redrawing a view that has left the window.
        stopAnim();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void playAnim() {
        startScanAnim();
    }

    public void setHintShow(boolean showHint) {
        this.showHint = showHint;
    }


    public void setScanlineShow(boolean showScanline) {
        scanLineShown = showScanline;
    }


    private void stopAnim() {
        if (lineAnimator != null) {
            // Listeners go first because end() jumps to the final value and would otherwise fire
            // one more update and redraw.
            lineAnimator.removeUpdateListener(mAnimatorUpdateListener);
            lineAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                lineAnimator.pause();
            }
            lineAnimator.end();
            lineAnimator.cancel();
            lineAnimator = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.removeUpdateListener(fadeUpdateListener);
            fadeAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fadeAnimator.pause();
            }
            fadeAnimator.end();
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        if (progressAnimator != null) {
            progressAnimator.removeUpdateListener(progressUpdateListener);
            progressAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                progressAnimator.pause();
            }
            progressAnimator.end();
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    public void showHintFade() {
        // All three alphas start at 0 so the pill stays hidden during the 200 ms start delay. The
        // fade listener then raises them.
        framePaint.setAlpha(0);
        textPaint.setAlpha(0);
        bgPaint.setAlpha(0);
        fadeAnimator = ValueAnimator.ofFloat(0,1);
        fadeAnimator.setDuration(1200);
        fadeAnimator.setStartDelay(200);
        fadeAnimator.addUpdateListener(fadeUpdateListener);
        fadeAnimator.start();
    }

    //相对值的坐标
    public float[] getOffset(){
        // Each value is a scan-rect edge divided by the measured size. Example: 1080 x 1920 with
        // paddingBottom 200 gives {0, 0, 1, 0.896}.
        scanRect = getScanRect();
        float[] offset = new float[4];
        offset[0] = (float) scanRect.left / (float) getMeasuredWidth();
        offset[1] = (float) scanRect.top / (float) getMeasuredHeight();
        offset[2] = (float) scanRect.right / (float) getMeasuredWidth();
        offset[3] = (float) scanRect.bottom / (float) getMeasuredHeight();
        return offset;
    }

    public Rect getScanRect(){
        // One Rect is created lazily and then reused. Every call refreshes it from the current
        // measured size and returns the same instance.
        if (scanRect == null) {
            scanRect = new Rect();
        }
        scanRect.set(paddingHorizontal, paddingTop, getMeasuredWidth() - paddingHorizontal,
                getMeasuredHeight() - paddingBottom);
        return scanRect;
    }

    public void setScanPaused(boolean behavior) {
        if (!behavior) {
            this.scanPaused = false;
        } else {
            this.scanPaused = true;
            // The delayed clear is not cancelled by later calls. Calls at 0 s and 2 s both clear
            // the pause; the first clear lands at 3 s.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    FloatScanView.this.scanPaused = false;
                }
            }, 3000);
        }
    }

    public boolean trySwitchMode(boolean cardMode) {
        // A rejected switch during a pause still stamps the time, so the first switch after the
        // pause ends must wait out the gap.
        if (scanPaused) {
            lastSwitchTime = System.currentTimeMillis();
            return false;
        }
        // The gap since the last switch attempt must be at least 2 s while in card mode and 1 s
        // otherwise.
        if (this.cardMode) {
            if (System.currentTimeMillis() - lastSwitchTime < 2000) {
                return false;
            }
        }else if (System.currentTimeMillis() - lastSwitchTime < 1000) {
            return false;
        }
        // The time is stamped even when the mode is unchanged, so repeated same-mode calls keep
        // pushing the window back.
        lastSwitchTime = System.currentTimeMillis();

        if (this.cardMode == cardMode) {
            return false;
        }
        this.cardMode = cardMode;
        refresh();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewHeight=getHeight();
        viewWidth=getWidth();

        // Fetched on every frame, so a flag change shows on the next redraw. scanPaused is passed
        // as the scanhint_snap_fail argument.
        hintText = MK.service(IFileScan.class).getCenterHintWords(getContext(), scanPaused, processing, cardMode, scanCard);

        if (showHint) {
            drawHintPill(canvas);
        }
        if(scanLineShown){
            drawScanLine(canvas);
        }
        drawBottomText(canvas);
    }

}
