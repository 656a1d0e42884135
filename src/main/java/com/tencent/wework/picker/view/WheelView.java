/*
 * Vertical picker wheel that draws adapter items as rows around a highlighted centre row and snaps
 * to a row after a drag or fling. All position state is the pixel offset: a drag moves it through
 * the GestureDetector, a fling hands it to the OverScroller, and computeScroll copies the scroller
 * back into it each frame. settle rounds the offset to a row, moves it there and, when the row
 * changed or the wheel is an option wheel, tells both listeners. In cyclic mode rows repeat modulo
 * the item count in both directions; otherwise the offset is clamped to the first and last rows.
 */
package com.tencent.wework.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import unnamed.OnItemSelectedListener;

/**
 * Vertical picker wheel: items from an adapter drawn in rows, the centre row highlighted, dragged or
 * flung and then settling on a row. The selected row is reported to the item listener (index) and
 * the text listener (index and text).
 */
public class WheelView extends View {

    /** Lines drawn around the centre row. */
    public enum DividerType {
        FILL, WRAP, NONE
    }

    /** Items shown by the wheel. */
    public interface Adapter {
        int getItemsCount();

        Object getItem(int index);
    }

    /** Told the selected index and the text shown for it. */
    public interface OnExtItemSelectedListener {
        void onExtItemSelected(int index, String text);
    }

    private Adapter adapter;
    private OnItemSelectedListener itemSelectedListener;
    private OnExtItemSelectedListener extItemSelectedListener;
    private DividerType dividerType = DividerType.FILL;
    private boolean cyclic = true;
    private boolean isOptions = false;
    private int visibleItemCount = 5;
    private int maxTextWidth = 0;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private int currentItem = 0;
    /** Scroll offset in pixels; row i is centred when offset == i * itemHeight. */
    private float offset = 0;
    private float itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextSize(textSize);
        outPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setStrokeWidth(1);
        // Row height is 2.2 text heights; for example 18sp at a scaled density of 2 gives 36 px
        // text and 79.2 px rows.
        itemHeight = textSize * 2.2f;
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling so the finger takes over from the current offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is the distance the finger moved up, so dragging up raises the offset and
                // brings later rows to the centre.
                offset = clampOffset(offset + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int count = getItemsCount();
                // A cyclic wheel gets a range wide enough not to stop a fling; otherwise the range
                // runs from row 0 to the last row, for example 10 items of 79.2 px give 0 to 712.
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((count - 1) * itemHeight);
                // The velocity is negated because a downward fling (positive vy) must lower the
                // offset, matching the sign used in onScroll.
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        // Keeps the selection inside the new item count; an empty adapter leaves 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // Centres the selected row, which also drops any offset left from an earlier adapter.
        offset = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count > 0) {
            // Clamped to 0..count-1; with no items only negatives are raised to 0, and a later
            // setAdapter clamps again.
            index = Math.max(0, Math.min(index, count - 1));
        } else {
            index = Math.max(0, index);
        }
        currentItem = index;
        // Stops a fling so computeScroll does not overwrite the new offset.
        scroller.forceFinished(true);
        offset = index * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** An option wheel reports every settle, even when it stops on the row already selected. */
    public void setIsOptions(boolean options) {
        this.isOptions = options;
    }

    public void setDividerType(DividerType type) {
        this.dividerType = type;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        // An odd count keeps one row in the centre.
        this.visibleItemCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    /** Widest text drawn, in pixels; longer texts are cut with an ellipsis. 0 means no limit. */
    public void setMaxTextWidth(int width) {
        this.maxTextWidth = width;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setOnExtItemSelectedListener(OnExtItemSelectedListener listener) {
        this.extItemSelectedListener = listener;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textAt(int index) {
        if (adapter == null) {
            return "";
        }
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    private float clampOffset(float value) {
        int count = getItemsCount();
        // Cyclic offsets are unbounded; row numbers are reduced modulo count only when drawing and
        // settling.
        if (cyclic || count == 0) {
            return value;
        }
        return Math.max(0, Math.min(value, (count - 1) * itemHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for visibleItemCount rows; resolveSize gives way to an exact or smaller
        // limit from the parent.
        int height = (int) (itemHeight * visibleItemCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // If the lift started a fling the scroller is running, and computeScroll settles when it
        // ends; otherwise settle now.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Clamped the same way as drags, so a non-cyclic wheel stops at its ends.
            offset = clampOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Snaps to the nearest row and reports it. */
    private void settle() {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int row = Math.round(offset / itemHeight);
        // Cyclic: the row is taken modulo count and made non-negative; for 5 items and row -2, -2
        // % 5 = -2, plus 5 gives 3, so index 3.
        int index = ((row % count) + count) % count;
        if (!cyclic) {
            // Non-cyclic: the row is clamped to the item range instead.
            index = Math.max(0, Math.min(row, count - 1));
        }
        // In cyclic mode this also pulls the offset back into the first cycle; the drawing looks
        // the same since rows repeat.
        offset = index * itemHeight;
        invalidate();
        // The same row is reported again only for option wheels.
        if (index != currentItem || isOptions) {
            currentItem = index;
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(index);
            }
            if (extItemSelectedListener != null) {
                extItemSelectedListener.onExtItemSelected(index, textAt(index));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Any type but NONE draws two full-width lines at the edges of the centre row.
        if (dividerType != DividerType.NONE) {
            dividerPaint.setColor(dividerColor);
            float top = centerY - itemHeight / 2;
            float bottom = centerY + itemHeight / 2;
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        }
        if (count == 0) {
            return;
        }
        centerPaint.setColor(textColorCenter);
        // A text colour of 0 draws the outer rows gray.
        outPaint.setColor(textColorOut == 0 ? Color.GRAY : textColorOut);
        // One extra row past each edge covers rows partly in view; for example 5 visible rows and
        // an offset of 2.4 rows give rows -1 to 6.
        int firstRow = (int) Math.floor(offset / itemHeight) - visibleItemCount / 2 - 1;
        int lastRow = firstRow + visibleItemCount + 2;
        for (int row = firstRow; row <= lastRow; row++) {
            int index = row;
            if (cyclic) {
                index = ((row % count) + count) % count;
            } else if (row < 0 || row >= count) {
                continue;
            }
            // The row whose index times itemHeight equals the offset sits at centerY; the others
            // are spaced a row height apart from it.
            float y = centerY + row * itemHeight - offset;
            // A row within half a row of the centre uses the centre colour.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? centerPaint : outPaint;
            String text = textAt(index);
            if (maxTextWidth > 0) {
                text = TextUtils.ellipsize(text, new android.text.TextPaint(paint), maxTextWidth,
                        TextUtils.TruncateAt.END).toString();
            }
            // ascent is negative, so this puts the middle of the text's height on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }
}
