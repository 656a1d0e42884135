/*
 * Draws a four-stop font-size slider: a track with four tick marks, a label above each stop, and a
 * bitmap thumb that can be dragged or tapped to a stop. onLayout derives stop positions from the
 * view width and puts the thumb back at sliderIndex. Touch handling either drags the thumb and
 * snaps it to a stop on release, or treats a short tap as a jump to the stop under the finger.
 * Index changes are reported to the OnChangeListener. The thumb bitmap is decoded into a static
 * soft reference shared by all instances and decoded again if it has been collected.
 */
package com.tencent.wework.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;

public class FontChooserView extends View {

    /**
     * Thumb-sized hit rectangles, one per stop, rebuilt on every onLayout. The rest of the class
     * indexes entries 0 to 3, so it relies on layout having filled all four.
     */
    private List<SliderItem> sliderItems = new ArrayList<SliderItem>(4);

    /**
     * startX is the x of the first tick, yOffset the y of the track, and interval the pixel
     * distance between neighbouring ticks. All are set in onLayout.
     */
    private int startX = 0;
    private int topOffset = 0;
    private int yOffset = 0;
    private int interval = 0;

    /**
     * Last touch position, used to hit-test the thumb on down, to compute drag deltas, and to
     * measure tap movement.
     */
    private float lastX = 0;
    private float lastY = 0;
    /**
     * selectedIndex tracks the stop chosen by touch. sliderIndex is the stop onLayout restores the
     * thumb to; touch handlers keep it equal to selectedIndex, and setSliderIndex sets it.
     */
    private int selectedIndex = 0;

    /**
     * Top-left corner of the thumb bitmap in view coordinates. sliderX moves during a drag, while
     * sliderY is fixed at layout.
     */
    private int sliderX = 0;
    private int sliderY = 0;
    private int sliderIndex = 0;
    private static SoftReference<Bitmap> sliderBitmapRef = null;

    private OnChangeListener changeListener = null;

    /**
     * dragging means the gesture began on the thumb; pendingClick means it began elsewhere and may
     * end as a tap.
     */
    private boolean dragging = false;
    private boolean pendingClick = false;

    public FontChooserView(Context context) {
        super(context);
    }

    public FontChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontChooserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnChangeListener {
        void onIndexChanged(int index);
    }

    /**
     * Picks the first stop whose thumb rectangle, widened by 5 px on each side, contains x; y is
     * not used. A tap outside every widened rectangle changes nothing and sends no notification.
     */
    private void selectItemAtX(float x, float y) {
        for (int i = 0; i < 4; i++) {
            SliderItem item = sliderItems.get(i);

            if (x >= item.left - 5 && x <= item.right + 5) {
                this.selectedIndex = i;
                this.sliderIndex = this.selectedIndex;
                this.sliderX = item.left;

                if (this.changeListener != null) {
                    changeListener.onIndexChanged(this.selectedIndex);
                }

                break;
            }
        }
    }

    /**
     * Hit-tests the last touch point against the thumb's rectangle at the currently selected stop.
     */
    private boolean isTouchOnSlider() {
        SliderItem item = sliderItems.get(selectedIndex);
        return lastX >= item.left && lastX <= item.right && lastY >= item.top && lastY <= item.bottom;
    }

    /**
     * Clamps sliderX between the first and last stop. Between them, it updates the selection
     * whenever the thumb's left edge lies within 5 px of a stop's rectangle, notifying the
     * listener on every such move, so the same index can be reported many times during one drag.
     */
    private void updateDragPosition() {
        SliderItem firstItem = sliderItems.get(0);
        SliderItem lastItem = sliderItems.get(3);

        if (sliderX <= firstItem.left) {
            sliderX = firstItem.left;
        } else if (sliderX >= lastItem.left) {
            sliderX = lastItem.left;
        } else {
            for (int i = 0; i < 4; i++) {
                SliderItem item = sliderItems.get(i);
                if (sliderX >= item.left - 5 && sliderX <= item.right + 5) {
                    this.selectedIndex = i;
                    this.sliderIndex = this.selectedIndex;

                    if (this.changeListener != null) {
                        changeListener.onIndexChanged(this.selectedIndex);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Snaps to whichever stop of an adjacent pair lies within half an interval. Example with stop
     * lefts 0, 90, 180, 270 and interval 90: sliderX 130 fails both tests for the pair (0, 90),
     * then passes 90 <= 130 <= 135 for (90, 180), so the thumb snaps to index 1 at x 90. The
     * listener is notified even when the index is unchanged.
     */
    private void snapToNearestItem() {
        for (int i = 0; i < 3; i++) {
            SliderItem currentItem = sliderItems.get(i);
            SliderItem nextItem = sliderItems.get(i + 1);

            if (sliderX <= currentItem.left + interval / 2 && sliderX >= currentItem.left) {
                this.selectedIndex = i;
                sliderX = currentItem.left;
                break;
            } else if (sliderX >= nextItem.left - interval / 2 && sliderX <= nextItem.left) {
                this.selectedIndex = i + 1;
                sliderX = nextItem.left;
                break;
            }
        }

        this.sliderIndex = this.selectedIndex;
        if (this.changeListener != null) {
            changeListener.onIndexChanged(this.selectedIndex);
        }
    }

    /**
     * Decodes again only when there is no reference yet or the soft reference has been cleared
     * under memory pressure.
     */
    private void checkBitmap() {
        if (sliderBitmapRef == null || sliderBitmapRef.get() == null) {
            sliderBitmapRef = new SoftReference<Bitmap>(BitmapFactory.decodeResource(getResources(),
                    R.drawable.font_slider));
        }
    }

    /**
     * Returns only the font's extent below the baseline (FontMetrics.bottom, rounded up), which
     * onDraw uses to lift each label above the track.
     */
    private int getTextHeight(int size) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.bottom);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);

            checkBitmap();

            Paint paint = new Paint();
            paint.setARGB(255, 152, 152, 152);
            paint.setStrokeWidth(2);

            int rangeLen = getWidth();
            int sliderHeight = ResourceUtil.dpToPx(5.0f);

            // The track runs from startX to width - startX. Because interval is an integer
            // division of that span by 3, the last tick can sit up to 2 px short of the track's
            // end.
            canvas.drawLine(startX, yOffset, rangeLen - startX, yOffset, paint);
            for (int i = 0; i < 4; i++) {
                canvas.drawLine(startX + interval * i, yOffset - sliderHeight,
                        startX + interval * i, yOffset + sliderHeight, paint);
            }

            Bitmap sliderBitmap = sliderBitmapRef.get();
            canvas.drawBitmap(sliderBitmap, sliderX, sliderY, null);

            String num1Str = getResources().getString(R.string.n_msg_drawer_font_small);
            String num2Str = getResources().getString(R.string.n_msg_drawer_font_standard);
            String num3Str = getResources().getString(R.string.n_msg_drawer_font_big);
            String num4Str = getResources().getString(R.string.n_msg_drawer_font_superbig);

            int num1Size = getResources().getDimensionPixelSize(R.dimen.n_font_size_small);

            Paint textPaint = new Paint();
            textPaint.setTextSize(num1Size);
            int num1Width = (int) textPaint.measureText(num1Str);
            int num1Height = getTextHeight(num1Size);

            textPaint.setColor(getResources().getColor(R.color.n_tab_text_checked_color));
            textPaint.setAntiAlias(true);
            // Each label is centered on its tick by subtracting half its measured width. It is
            // raised above the track by its below-baseline extent plus a third of the thumb
            // height.
            canvas.drawText(num1Str, startX - num1Width / 2,
                    yOffset - num1Height - sliderBitmap.getHeight() / 3, textPaint);

            int num2Size = getResources().getDimensionPixelSize(R.dimen.n_font_size_normal);
            textPaint.setTextSize(num2Size);
            int num2Width = (int) textPaint.measureText(num2Str);
            int num2Height = getTextHeight(num2Size);
            canvas.drawText(num2Str, startX + interval * 1 - num2Width / 2, yOffset
                    - num2Height - sliderBitmap.getHeight() / 3, textPaint);

            int num3Size = getResources().getDimensionPixelSize(R.dimen.n_font_size_large);
            textPaint.setTextSize(num3Size);
            int num3Width = (int) textPaint.measureText(num3Str);
            int num3Height = getTextHeight(num3Size);
            canvas.drawText(num3Str, startX + interval * 2 - num3Width / 2, yOffset
                    - num3Height - sliderBitmap.getHeight() / 3, textPaint);

            int num4Size = getResources().getDimensionPixelSize(R.dimen.n_font_size_larger);
            textPaint.setTextSize(num4Size);
            int num4Width = (int) textPaint.measureText(num4Str);
            int num4Height = getTextHeight(num4Size);
            canvas.drawText(num4Str, startX + interval * 3 - num4Width / 2, yOffset
                    - num4Height - sliderBitmap.getHeight() / 3, textPaint);

        } catch (Throwable t) {
        }
    }

    /**
     * Rebuilds the stops on every layout. Example: width 1080 and startX 150 px give interval
     * (1080 - 300) / 3 = 260, so ticks sit at 150, 410, 670 and 930. Each stop's rectangle is the
     * thumb bitmap centered on its tick at yOffset, where yOffset is 10dp plus half the view
     * height.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        checkBitmap();

        sliderItems.clear();
        setClickable(true);

        startX = ResourceUtil.dpToPx(50.0f);
        topOffset = ResourceUtil.dpToPx(10.0f);

        int rangeLen = getWidth();
        int h = getHeight();
        this.yOffset = topOffset + h / 2;
        this.interval = (rangeLen - startX * 2) / 3;

        for (int i = 0; i < 4; i++) {
            SliderItem item = new SliderItem();
            Bitmap bitmap = sliderBitmapRef.get();

            item.left = startX + this.interval * i - bitmap.getWidth() / 2;
            item.top = this.yOffset - bitmap.getHeight() / 2;
            item.right = startX + this.interval * i + bitmap.getWidth() / 2;
            item.bottom = this.yOffset + bitmap.getHeight() / 2;

            sliderItems.add(item);
        }

        // Moves the thumb to sliderIndex, which discards any drag position and applies a value
        // passed to setSliderIndex.
        this.selectedIndex = this.sliderIndex;
        this.sliderX = sliderItems.get(this.selectedIndex).left;
        this.sliderY = sliderItems.get(this.selectedIndex).top;

        invalidate();
    }

    /**
     * A down on the thumb starts a drag that this view consumes. Any other down is delegated to
     * View and marked as a possible tap. Moves shift the thumb horizontally only. Up and cancel
     * snap a drag to a stop, and up turns a possible tap into a jump to a stop.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        boolean consumed = true;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();

                if (isTouchOnSlider()) {
                    dragging = true;
                } else {
                    pendingClick = true;
                    consumed = super.onTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float currentX = event.getX();
                    float currentY = event.getY();

                    // The delta is truncated to whole pixels before being added to sliderX.
                    int deltaX = (int) (currentX - lastX);
                    sliderX += deltaX;

                    lastX = currentX;
                    lastY = currentY;

                    updateDragPosition();
                    invalidate();
                } else {
                    consumed = super.onTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snapToNearestItem();

                    invalidate();

                    dragging = false;
                } else if (pendingClick) {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // The finger counts as a tap only if it moved at most 10 px on each axis since
                    // the down event.
                    if (Math.abs(currentX - lastX) <= 10 && Math.abs(currentY - lastY) <= 10) {
                        selectItemAtX(currentX, currentY);
                    }

                    pendingClick = false;

                    invalidate();
                } else {
                    consumed = super.onTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToNearestItem();

                    invalidate();

                    dragging = false;
                }
                pendingClick = false;
                consumed = super.onTouchEvent(event);
                break;

            default:
                break;
        }

        return consumed;
    }

    public void setOnChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The value is only stored; the thumb moves at the next onLayout. It must be 0 to 3 because
     * onLayout uses it to index sliderItems.
     */
    public void setSliderIndex(int index) {
        this.sliderIndex = index;
    }

    /**
     * Bounds of the thumb bitmap, in view coordinates, when it rests on one stop.
     */
    static class SliderItem {
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
    }
}
