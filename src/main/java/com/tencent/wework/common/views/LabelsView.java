/*
 * Builds one TextView per item in setLabels, keeps them in labelViews in item order, and lays them
 * out left to right, starting a new row when the next label would pass the right padding. The view
 * takes every touch away from its labels and finds the label under the finger with labelAt. It
 * then either toggles that label on lift or, in drag select mode, rewrites the selection with
 * selectRange as the finger moves. pressStart and pressEnd carry the press from event to event and
 * go back to -1 when it ends. The selection lives only in each label's selected flag, which
 * getSelectLabels reads back.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in rows that wrap. A tap toggles a label's selection; with drag select on, a
 * press selects the label under the finger and dragging extends the selection to the run of labels
 * between the first one and the one under the finger.
 */
public class LabelsView extends ViewGroup {

    /** Gives the text of the label for item data at position; it may also style the label. */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /** A press started on a label: the selection is now len labels from start. */
    public interface OnLabelPressDownListener {
        /**
         * Called only in drag select mode, and always with len 1, since the press selects just the
         * label it lands on.
         */
        void onLabelPressDown(int start, int len);
    }

    /** The press ended: the width of the label it ended on, and where (x) it ended. */
    public interface OnLabelPressUpListener {
        /**
         * withOutTouch receives the x of the lift in this view's coordinates; endLabelWidth is the
         * width of pressEnd's label, which without drag select stays the start label.
         */
        void onLabelPressUp(float endLabelWidth, float withOutTouch);
    }

    /**
     * Same order as the items given to setLabels, so a position here is the item's position there.
     */
    private final List<TextView> labelViews = new ArrayList<>();
    /**
     * Used both as the gap between labels in a row and as the gap between rows.
     */
    private final int spacing;
    private boolean supportDragSelect = false;
    private OnLabelPressDownListener pressDownListener;
    private OnLabelPressUpListener pressUpListener;
    /**
     * Index of the label the press started on, or -1 when no press is under way or it started
     * between labels.
     */
    private int pressStart = -1;
    /**
     * Index of the label most recently reached during the press; equals pressStart until a drag
     * reaches another label.
     */
    private int pressEnd = -1;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(4);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Removes every child, not only earlier labels, and the old selection goes with the old
        // views.
        removeAllViews();
        labelViews.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            label.setPadding(dp(6), dp(3), dp(6), dp(3));
            T data = labels.get(i);
            // The provider runs after the default size and padding are set, so any styling it
            // applies to the label wins; with no provider, a null item shows as the text null.
            label.setText(provider != null ? provider.getLabelText(label, i, data) : String.valueOf(data));
            labelViews.add(label);
            addView(label);
        }
    }

    public void setSupportDragSelect(boolean supportDragSelect) {
        this.supportDragSelect = supportDragSelect;
    }

    public void setOnLabelPressDown(OnLabelPressDownListener listener) {
        this.pressDownListener = listener;
    }

    public void setOnLabelPressUp(OnLabelPressUpListener listener) {
        this.pressUpListener = listener;
    }

    /** Positions of the selected labels, in label order; the list is the caller's own. */
    public List<Integer> getSelectLabels() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < labelViews.size(); i++) {
            if (labelViews.get(i).isSelected()) {
                selected.add(i);
            }
        }
        return selected;
    }

    /**
     * Hands out the view's own list, so changes to it change what the touch and selection code
     * works on.
     */
    public List<TextView> getAllLabelViews() {
        return labelViews;
    }

    public void clearAllSelect() {
        for (TextView label : labelViews) {
            label.setSelected(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event here means the labels never receive touches themselves; onTouchEvent
        // does all hit testing.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = labelAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressStart = index;
                pressEnd = index;
                if (index < 0) {
                    // Refusing the down keeps the rest of this gesture from reaching the view, so
                    // a press that starts between labels does nothing.
                    return false;
                }
                // Keeps an enclosing scrolling parent from taking over the gesture once a label is
                // pressed.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (supportDragSelect) {
                    selectRange(index, index);
                    if (pressDownListener != null) {
                        pressDownListener.onLabelPressDown(index, 1);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only a move onto a different label changes the selection; moves over gaps (index
                // -1) keep the last range. Example: a press on 2 and a drag to 5 selects 2 to 5,
                // and dragging back to 3 shrinks it to 2 to 3.
                if (supportDragSelect && pressStart >= 0 && index >= 0 && index != pressEnd) {
                    pressEnd = index;
                    selectRange(pressStart, index);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressStart >= 0) {
                    // Without drag select, the label toggled is the one the press began on,
                    // wherever the finger lifts.
                    if (!supportDragSelect) {
                        TextView label = labelViews.get(pressStart);
                        label.setSelected(!label.isSelected());
                    }
                    int end = pressEnd >= 0 ? pressEnd : pressStart;
                    if (pressUpListener != null) {
                        pressUpListener.onLabelPressUp(labelViews.get(end).getWidth(), event.getX());
                    }
                }
                pressStart = -1;
                pressEnd = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled press keeps any drag selection it made, but it neither toggles a
                // label nor reports a press-up.
                pressStart = -1;
                pressEnd = -1;
                return true;
            default:
                return true;
        }
    }

    private void selectRange(int from, int to) {
        // The order of from and to does not matter: selectRange(5, 2) selects 2 to 5 and clears
        // every other label.
        int start = Math.min(from, to);
        int end = Math.max(from, to);
        for (int i = 0; i < labelViews.size(); i++) {
            labelViews.get(i).setSelected(i >= start && i <= end);
        }
    }

    private int labelAt(float x, float y) {
        for (int i = 0; i < labelViews.size(); i++) {
            View label = labelViews.get(i);
            // Compares against each label's bounds from the last layout, in this view's
            // coordinates; left and top edges count as inside, right and bottom edges do not.
            // Before the first layout every bound is zero, so nothing is hit.
            if (x >= label.getLeft() && x < label.getRight() && y >= label.getTop() && y < label.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A label wraps only when the row already holds one, so a label wider than maxWidth
            // still gets a row of its own. Example with maxWidth 100 and spacing 4: widths 40 and
            // 50 fit as 94, and a third label of 30 would make 128, so it starts a new row and 94
            // becomes the used width.
            if (!unbounded && lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // Adds the last row, which the loop never closes; with no visible children, height and
        // width stay 0 plus padding.
        height += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as onMeasure: x already includes the trailing spacing, so x + w past
            // maxRight matches lineWidth + spacing + w past maxWidth.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        // The cast truncates, so any fraction of a pixel is dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
