/*
 * A vertical wheel picker drawn straight onto the canvas: the selected string sits centred over a
 * rounded highlight, and its neighbours above and below are drawn smaller and in other colours
 * according to their distance from it. Dragging shifts scrollOffset, and mSelectedIndex steps by
 * one whenever the offset passes half an item spacing. On release a Timer task posts to a Handler
 * every 10 ms, and updateScroll moves the offset 10 px per tick towards zero, then notifies the
 * select and pick listeners. With type 0, getData returns the index itself; with any other type it
 * adds the time-zone offset from CalendarDateUtil.
 */
package com.tencent.wework.enterprise.todo.calendarchat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CalendarDateUtil;
import android.support.v4.content.ContextCompat;
import unnamed.ResourceUtil;

public class AppointmentVerticalPickerView extends View {
    /**
     * Indexed by distance from the selected row: level 0 is the selected item, and levels 4 and up
     * reuse the last entry through getTextSize.
     */
    private static final int[] textSizes = {ResourceUtil.spToPx(22.0f), ResourceUtil.spToPx(20.0f), ResourceUtil.spToPx(18.0f), ResourceUtil.spToPx(15.0f)};
    private static final int[] textColors = {ResourceUtil.getColor(2131100024), ResourceUtil.getColor(2131100027), ResourceUtil.getColor(2131100026), ResourceUtil.getColor(2131100025)};
    private float baseOffset;
    private float centerX;
    private float centerY;
    private boolean canScroll;
    private boolean canScrollLoop;
    private boolean canShowAnim;
    private int cornerRadius;
    private float fontScale;
    private Paint highlightPaint;
    private RectF highlightRect;
    private float itemHeight;
    /**
     * itemSpacing is how far scrollOffset must move to step one item, and halfSpacing is the
     * threshold that triggers the step; both are set in onMeasure.
     */
    private float itemSpacing;
    private float halfSpacing;
    private OnPickListener pickListener;
    /**
     * Bounds of the highlight; rectLeft stays 0 while the other three are recomputed on every
     * measure.
     */
    int rectBottom;
    int rectLeft;
    int rectRight;
    int rectTop;
    private OnSelectListener selectListener;
    private int type;
    private int normalColor;
    private int selectedColor;
    private Context mContext;
    private List<String> mDataList = new ArrayList();
    private List<String> mList;
    private Paint mPaint;
    /**
     * Index into mDataList of the centred item; onDraw draws nothing unless it lies in the range
     * from 0 to size - 1.
     */
    private int mSelectedIndex;
    private Handler mHandler;
    private Timer mTimer;
    private TimerTask scrollTask;
    /**
     * Pixel shift applied to every drawn item; positive values move content down, and updateScroll
     * eases it back to 0.
     */
    private float scrollOffset;
    private float touchY;

    public interface OnPickListener {
        void onPicked(int data, int type);
    }

    public interface OnSelectListener {
        void onSelected(View view, String item);
    }

    /**
     * For example, level 2 returns the 18sp entry and level 7 falls back to the 15sp entry at
     * index 3.
     */
    private float getTextSize(int level) {
        int[] sizes = textSizes;
        float fallbackSize = (float) sizes[3];
        if (level < sizes.length) {
            return (float) sizes[level];
        }
        return fallbackSize;
    }

    private int getTextColor(int level) {
        int[] colors = textColors;
        int fallbackColor = colors[3];
        if (level < colors.length) {
            return colors[level];
        }
        return fallbackColor;
    }

    private void initPaint() {
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG; centre alignment makes centerX the horizontal
        // midpoint of each string.
        this.mPaint = new Paint(1);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setTextAlign(Paint.Align.CENTER);

        this.normalColor = ContextCompat.getColor(this.mContext, 2131099944);
        this.selectedColor = ContextCompat.getColor(this.mContext, 2131101639);
        highlightRect = new RectF();
        highlightPaint = new Paint();
        highlightPaint.setColor(ResourceUtil.getColor(2131099943));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * A null or empty string draws nothing. Subtracting half of fontMetrics.top + bottom (top is
     * negative) moves the baseline so the glyphs are centred on centerY + scrollOffset, not
     * sitting on it.
     */
    private void drawItem(Canvas canvas, float scrollOffset, String text, int level) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.mPaint.setTextSize(getTextSize(level));
        this.mPaint.setColor(getTextColor(level));
        Paint paint = this.mPaint;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        canvas.drawText(text, this.centerX, this.centerY + scrollOffset - ((fontMetrics.top + fontMetrics.bottom) / 2.0f), paint);
    }

    /**
     * Cancels only the current task and purges it from the timer's queue; the Timer itself stays
     * alive so later releases can schedule new tasks on it.
     */
    private void cancelScroll() {
        TimerTask timerTask = this.scrollTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.scrollTask = null;
        }
        Timer timer = this.mTimer;
        if (timer != null) {
            timer.purge();
        }
    }

    /**
     * Runs once per tick on the handler's thread. Example: an offset of 25 becomes 15, then 5,
     * then snaps to 0, and only on that last tick do the listeners fire.
     */
    private void updateScroll() {
        if (Math.abs(this.scrollOffset) < 10.0f) {
            this.scrollOffset = 0.0f;
            // Listeners fire only while a task is still set; cancelScroll clears it, so a tick
            // still queued after the snap does not notify a second time.
            if (this.scrollTask != null) {
                cancelScroll();
                OnSelectListener onSelectListener = this.selectListener;
                if (onSelectListener != null && this.mSelectedIndex < this.mDataList.size()) {
                    this.selectListener.onSelected(this, this.mDataList.get(this.mSelectedIndex));
                }
                if (this.pickListener != null) {
                    this.pickListener.onPicked(getData(), this.type);
                }
            }
        } else {
            float offset = this.scrollOffset;
            if (offset > 0.0f) {
                this.scrollOffset = offset - 10.0f;
            } else {
                this.scrollOffset = offset + 10.0f;
            }
        }
        invalidate();
    }

    /**
     * Handler() binds to the Looper of the thread that built the view, so updateScroll and
     * invalidate run there and not on the Timer thread; the weak reference means a pending message
     * does not keep the view from being collected.
     */
    static class ScrollHandler extends Handler {
        private WeakReference<AppointmentVerticalPickerView> viewRef;

        private ScrollHandler(AppointmentVerticalPickerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            AppointmentVerticalPickerView view = this.viewRef.get();
            if (view != null) {
                view.updateScroll();
            }
        }
    }

    /**
     * Runs on the Timer's background thread and only posts an empty message; the handler is also
     * held weakly.
     */
    static class ScrollTask extends TimerTask {
        private WeakReference<Handler> handlerRef;

        private ScrollTask(Handler handler) {
            this.handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            Handler handler = this.handlerRef.get();
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    public AppointmentVerticalPickerView(Context context) {
        this(context, null);
    }

    public AppointmentVerticalPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Scrolling, looping and animation all start enabled, and each picker owns its own Timer and
     * ScrollHandler.
     */
    public AppointmentVerticalPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.canScroll = true;
        this.canScrollLoop = true;
        this.canShowAnim = true;
        this.mTimer = new Timer();
        mHandler = new ScrollHandler(this);
        this.cornerRadius = ResourceUtil.dpToPx(5f);
        this.rectTop = 0;
        this.rectLeft = 0;
        this.rectBottom = 0;
        this.rectRight = 0;
        mList = new ArrayList<>();
        this.type = 0;
        this.mContext = context;
        initPaint();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With canScroll false, super is never called, so onTouchEvent receives nothing and the
        // wheel ignores touches.
        if (this.canScroll && super.dispatchTouchEvent(event)) {
            return true;
        }
        return false;
    }

    /**
     * For example, with type 0 and index 3 this returns 3; with any other type it returns the zone
     * offset plus 3.
     */
    public int getData() {
        if (this.type == 0) {
            return this.mSelectedIndex;
        }
        return CalendarDateUtil.INSTANCE.getZoneOffset() + this.mSelectedIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mSelectedIndex < this.mDataList.size() && this.mSelectedIndex >= 0) {
            RectF rectF = this.highlightRect;
            int radius = cornerRadius;
            canvas.drawRoundRect(rectF, radius, radius, highlightPaint);

            drawItem(canvas, this.scrollOffset, this.mDataList.get(this.mSelectedIndex), 0);
            // Items above the selection sit i rows up, each row textSize(0) + 5 px apart, and use
            // level i for size and colour; for example, if level 0 measures 60 px, rows are 65 px
            // apart.
            for (int i = 1; i <= this.mSelectedIndex; i++) {
                drawItem(canvas, this.scrollOffset - ((float) i) * (getTextSize(0) + 5.0f), this.mDataList.get(this.mSelectedIndex - i), i);
            }
            int size = this.mDataList.size();
            int selectedIndex = this.mSelectedIndex;
            // Items below run from step 1 to size - 1 - selectedIndex; for example, with 5 items
            // and index 1, indices 2, 3 and 4 are drawn at levels 1 to 3.
            for (int step = 1; step < size - selectedIndex; step++) {
                drawItem(canvas, this.scrollOffset + ((float) step) * (getTextSize(0) + 5.0f), this.mDataList.get(this.mSelectedIndex + step), step);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        this.centerX = ((float) width) / 2.0f;
        int measuredHeight = getMeasuredHeight();
        float height = (float) measuredHeight;
        this.centerY = height / 2.0f;
        // Example with a measured height of 440: itemHeight 110, fontScale 50, itemSpacing 140 and
        // halfSpacing 70.
        this.itemHeight = height / 4.0f;
        this.fontScale = this.itemHeight / 2.2f;
        this.baseOffset = this.itemHeight - this.fontScale;
        this.itemSpacing = this.fontScale * 2.8f;
        this.halfSpacing = this.itemSpacing / 2.0f;
        // The highlight covers the middle three fifths of the height; for a height of 500 it runs
        // from 100 to 400, using integer division.
        this.rectTop = measuredHeight / 5;
        this.rectBottom = (measuredHeight * 4) / 5;
        this.rectRight = width;
        RectF rectF = this.highlightRect;
        rectF.left = (float) this.rectLeft;
        rectF.top = (float) this.rectTop;
        rectF.right = (float) this.rectRight;
        rectF.bottom = (float) this.rectBottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other actions are consumed and ignored.
        int action = event.getActionMasked();
        // DOWN stops any running animation and records the Y; MOVE drags; UP either snaps or
        // starts the eased return. Every event returns true.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    float eventY = event.getY();
                    float deltaY = eventY - this.touchY;
                    this.scrollOffset += deltaY;
                    float offset = this.scrollOffset;
                    // Example with halfSpacing 70 and itemSpacing 140: an offset of 75 selects the
                    // previous item and becomes 75 - 140 = -65, so the drawn text does not jump.
                    if (offset > this.halfSpacing) {
                        // Without looping, the first item cannot step further up; the offset keeps
                        // growing and is eased back once the finger lifts.
                        if (!this.canScrollLoop) {
                            int selectedIndex = this.mSelectedIndex;
                            if (selectedIndex == 0) {
                                this.touchY = eventY;
                                invalidate();
                                return true;
                            }
                            this.mSelectedIndex = selectedIndex - 1;
                        } else if (!this.mDataList.isEmpty()) {
                            // Adding size before the modulo wraps index 0 to size - 1 instead of
                            // producing -1.
                            this.mSelectedIndex = (this.mSelectedIndex - 1 + this.mDataList.size()) % this.mDataList.size();
                        }
                        this.scrollOffset -= this.itemSpacing;
                    } else if (offset < (-this.halfSpacing)) {
                        if (!this.canScrollLoop) {
                            if (this.mSelectedIndex == this.mDataList.size() - 1) {
                                this.touchY = eventY;
                                invalidate();
                                return true;
                            }
                            this.mSelectedIndex++;
                        } else if (!this.mDataList.isEmpty()) {
                            // Wraps the last index back to 0.
                            this.mSelectedIndex = (this.mSelectedIndex + 1) % this.mDataList.size();
                        }
                        this.scrollOffset += this.itemSpacing;
                    }
                    this.touchY = eventY;
                    invalidate();
                }
            } else if (((double) Math.abs(this.scrollOffset)) < 0.01d) {
                this.scrollOffset = 0.0f;
            } else {
                cancelScroll();
                this.scrollTask = new ScrollTask(this.mHandler);
                // The first tick runs at once and then every 10 ms until updateScroll reaches zero
                // and cancels the task.
                this.mTimer.schedule(this.scrollTask, 0, 10);
            }
        } else {
            cancelScroll();
            this.touchY = event.getY();
        }
        return true;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * A null or empty list is ignored and the old data and index stay. Otherwise the list is
     * stored by reference and the selection resets to the first item.
     */
    public void setDataList(List<String> list) {
        if (list != null && !list.isEmpty()) {
            this.mDataList = list;
            this.mSelectedIndex = 0;
            invalidate();
        }
    }

    public void setOnPickListener(OnPickListener pickListener) {
        this.pickListener = pickListener;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Only the upper bound is checked, so an index equal to size or larger leaves the selection
     * unchanged.
     */
    public void setSelected(int selected) {
        if (selected < this.mDataList.size()) {
            this.mSelectedIndex = selected;
            invalidate();
        }
    }

    public void setTime(int timestamp) {
        if (this.type == 0) {
            Calendar calendar = Calendar.getInstance();
            // The seconds value is multiplied by a long, so the milliseconds do not overflow int.
            calendar.setTimeInMillis(timestamp * 1000L);
            // 9 is Calendar.AM_PM
            setSelected(calendar.get(9));
            return;
        }
        // This reverses getData: the zone offset is subtracted here, and getData adds it back.
        int offset = CalendarDateUtil.INSTANCE.getZoneOffset();
        setSelected(((int) CalendarDateUtil.INSTANCE.convertToLocal(timestamp * 1000L)) - offset);
    }
}
