/*
 * Draws a 12-hour dial as a background bitmap plus one marker bitmap, rotated around the centre to
 * the chosen quarter-hour slot, and lets the user drag that marker. A touch-down on the marker
 * starts a drag. Each move turns the finger's angle about the centre into a slot index through
 * setPiece, which redraws and reports the slot as seconds to the listener. setTime maps seconds
 * back to a slot, and the am/pm flag only picks which marker bitmap is drawn. Layout state from
 * onSizeChanged (centre, marker rectangle, size) is shared by drawing, hit testing and angle
 * maths.
 */
package com.tencent.wework.enterprise.todo.calendarchat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ResourceUtil;

public class AppointmentWatchView extends View {

    /**
     * 每个piece对应的秒数，一天1440分钟，一个小时4个piece，每个15分钟
     */
    private int secondsPerPiece = 15 * 60;

    /**
     * 分针半径
     */
    private int radius;

    /**
     * 转盘半径
     */
    private int innerRadius;
    /**
     * 转盘半径边距
     */
    private int radiusInset = ResourceUtil.dp(30);

    /**
     * 表盘小时数字半径
     */
    private int labelOffset = ResourceUtil.dp(10);

    private Paint tickPaint;

    /**
     * 拨盘园点粗细
     */
    private int dotRadius = ResourceUtil.dp(4);

    /**
     * 拨盘小点背景
     */
    private Paint accentPaint;

    /**
     * 圆环颜色
     */
    private Paint ringPaint;

    private Paint textPaint;

    private Bitmap pieceBitmapOn;
    private Bitmap pieceBitmapOff;
    private Bitmap backgroundBitmap;

    private RectF backgroundRect;
    private RectF pieceRect;
    private Rect sourceRect;

    private Paint bitmapPaint;
    /**
     * Slot 0 points left and indices grow clockwise; the default 48 draws in the same place as 0,
     * one full turn later.
     */
    private int pieceIndex = 12 * 4; //hour * 4;
    private int pieceCount = 12 * 4; // hour * 4;
    private int centerX;
    private int centerY;

    /**
     * 圆点的半径
     */
    private int handleRadius = ResourceUtil.dp(5);

    private boolean dragging = false;

    private boolean amPm = true; //true:上午, false:下午

    public AppointmentWatchView(Context context) {
        this(context, null);
    }

    public AppointmentWatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppointmentWatchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        tickPaint = new Paint();
        tickPaint.setColor(ResourceUtil.getColor(2131099941));
        tickPaint.setAntiAlias(true);

        accentPaint = new Paint();
        accentPaint.setColor(ResourceUtil.getColor(2131101760));
        accentPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setColor(ResourceUtil.getColor(2131099942));
        ringPaint.setAntiAlias(true);

        pieceBitmapOn = BitmapFactory.decodeResource(getResources(),
                2131231052);
        pieceBitmapOff = BitmapFactory.decodeResource(getResources(),
                2131231071);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), 2131231074);

        textPaint = new Paint();
        textPaint.setColor(ResourceUtil.getColor(2131099945));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Align.LEFT);
        textPaint.setTextSize(ResourceUtil.sp(14));

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        pieceRect = new RectF();
        // Taken from the on bitmap's size and used as the source rectangle for both marker
        // bitmaps.
        sourceRect = new Rect(0, 0, pieceBitmapOn.getWidth(),
                pieceBitmapOn.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, null, backgroundRect, bitmapPaint);
        }

        // Save and restore undo the rotations that drawPieces accumulates, so later drawing is
        // unaffected.
        canvas.save();
        drawPieces(canvas);
        canvas.restore();
    }

    private void drawPieces(Canvas canvas) {
        // Each 7.5-degree turn moves the unrotated marker rectangle onto the next slot, and only i
        // equal to pieceIndex draws, so index 48 also lands on a drawn position.
        for (int i = 0; i <= 48; i++) {
            if (pieceIndex == i) {
                if (amPm && pieceBitmapOn != null) {
                    canvas.drawBitmap(pieceBitmapOn, sourceRect, pieceRect, bitmapPaint);
                } else if (!amPm && pieceBitmapOff != null) {
                    canvas.drawBitmap(pieceBitmapOff, sourceRect, pieceRect, bitmapPaint);
                }
            }
            canvas.rotate(7.5F, centerX, centerY);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        radius = w / 2;
        innerRadius = radius - radiusInset;

        // Kept for the angle maths in onTouchEvent.
        mWidth = w;
        mHeight = h;

        // Slot 0 before rotation: at the left edge, vertically centred, 51 dp wide and 42 dp tall.
        pieceRect.left = 0;
        pieceRect.top = centerY - ResourceUtil.dp(21);
        pieceRect.right = ResourceUtil.dp(51);
        pieceRect.bottom = centerY + ResourceUtil.dp(21);

        backgroundRect = new RectF(0, 0, getWidth(), getHeight());
    }

    private void setPiece(float piece) {
        // Values outside 0..48 are ignored without a redraw or callback; fractions are truncated,
        // so 12.9 becomes slot 12.
        if (0 <= piece && piece <= pieceCount) {
            pieceIndex = (int) piece;
            if (pickTimeListener != null) {
                pickTimeListener.onPickTime(getChosedTime());
            }
            invalidate();
        }
    }

    /**
     * 确定用户有没有选到Piece
     */
    public boolean hitPiece(MotionEvent event) {
        // A copy is rotated so the drawing rectangle stays untouched; mapRect gives the
        // axis-aligned bounds of the rotated marker, so at diagonal slots the hit area is that
        // larger bounding box.
        RectF rectF = new RectF(pieceRect);
        if (pieceIndex != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(pieceIndex * 7.5F, centerX, centerY);
            matrix.mapRect(rectF);
        }

        if (rectF.contains((int) event.getX(), (int) event.getY())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 12 (straight up) is 0 s and each later slot adds 900 s, so slot 24 (right) gives 10800.
     * Slots 0 to 11 wrap to 36 to 47, so slot 0 gives 32400.
     */
    public int getChosedTime() {
        // 第12个piece对应0秒，0~11号piece接在第36个之后
        if (pieceIndex < 12) {
            return secondsPerPiece * (pieceIndex + 36);
        } else {
            return secondsPerPiece * (pieceIndex - 12);
        }
    }

    private int mWidth;
    private int mHeight;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only a down on the marker starts a drag; other downs fall through to the View's
                // own handling.
                if (hitPiece(event)) {
                    dragging = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    float eX = event.getX();
                    float eY = event.getY();
                    // Whole degrees measured clockwise from the left of the centre: the upper half
                    // runs 0 (left) through 90 (up) to 180, and the lower half is 360 minus its
                    // mirrored angle, so straight down gives 270. A point on either centre line
                    // leaves 0.
                    int tan = 0;

                    // 圆盘上半部分
                    if (eY < mHeight / 2 && eX != mWidth / 2f) {
                        tan = (int) (Math.atan2(mHeight / 2f - eY, mWidth / 2f - eX) / Math.PI * 180);
                    }

                    // 圆盘下半部分
                    if (eY > mHeight / 2f && eX != mWidth / 2f) {
                        tan = (int) (360 - Math.atan2(eY - mHeight / 2f, mWidth / 2f - eX) / Math.PI * 180);
                    }

                    /**
                     *  pieceCount ---- 360
                     *  pieceIndex ---- fromBegin
                     */
                    float piece = (tan / 360f) * pieceCount;
                    // Example: 90 degrees gives slot 12 and 180 gives 24.
                    setPiece(piece);
                    Log.d("WatchView", "******* " + piece);
                    return true;
                }

                // Moves without an active drag are not consumed.
                return false;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setAmPm(boolean amPmShow) {
        // Only switches the marker bitmap; the slot and the reported seconds stay the same.
        amPm = amPmShow;
        invalidate();
    }

    private PickTimeListener pickTimeListener;

    public void setPickTimeListener(PickTimeListener pickTimeListener) {
        this.pickTimeListener = pickTimeListener;
    }

    /**
     * Receives getChosedTime's seconds each time setPiece accepts a slot, both while dragging and
     * from setTime.
     */
    public interface PickTimeListener {
        public void onPickTime(int time);
    }

    public void setTime(int timestamp) {

        // Integer division gives the quarter-hour count, which is timestamp / 900 for seconds
        // within the 43200-second half day. The branches undo getChosedTime's offset: 3600 s gives
        // 4, then slot 16; 32400 s gives 36, then slot 0.
        int pieceIndex = pieceCount * timestamp / 43200;

        if (pieceIndex < 36) {
            setPiece(pieceIndex + 12);
        } else {
            setPiece(pieceIndex - 36);
        }
    }
}
