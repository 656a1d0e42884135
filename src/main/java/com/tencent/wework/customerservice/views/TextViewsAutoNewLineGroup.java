/*
 * Lays out a list of strings as single-line text items that flow left to right and wrap onto a new
 * row when the next item would pass the group's width. setTextViews rebuilds the item views when
 * it is given a different list, and tags each view with its index so click and long-click
 * callbacks can report positions. onMeasure counts rows and sets the height, and onLayout then
 * places children with the same wrap test. An optional Transformer restyles items that match a
 * stored set of SelectedItem values, either while items are created or on demand.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;

import java.util.HashSet;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.StyleableAttrs;

public class TextViewsAutoNewLineGroup extends RelativeLayout {
    private Context context;
    private int horizontalSpacing;

    private ItemClickListener itemClickListener;

    private ItemLongClickListener longClickListener;

    private Transformer transformer;

    private int verticalSpacing;
    /**
     * A value of -1 means no background; it is both the attribute default and the value checked
     * before a background is applied.
     */
    private int itemBackgroundRes;
    private int textColor;
    private float textSize;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int itemMinWidth;
    private boolean flagAttribute;

    /**
     * Source strings, one item view per entry; setTextViews compares this list by reference.
     */
    private List<String> textViews;

    public TextViewsAutoNewLineGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineCount = 0;
        dataChanged = false;
        selectedItems = null;
        transformer = null;

        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TextViewsAutoNewLineGroup);

        // Attributes are read by index from the styleable array, and each default applies when the
        // attribute is absent from the XML.
        this.textColor = typedArray.getColor(3, Color.GREEN);
        this.textSize = typedArray.getDimension(10, 24);
        // The dimension comes back in pixels and is turned into whole sp, because
        // TextView.setTextSize(float) takes sp; the default of 24 is also treated as pixels.
        this.textSize = pxToSp(context, this.textSize);
        this.horizontalSpacing = typedArray.getDimensionPixelSize(11, 0);
        this.verticalSpacing = typedArray.getDimensionPixelSize(4, 0);
        this.itemBackgroundRes = typedArray.getResourceId(2, -1);
        this.paddingLeft = typedArray.getDimensionPixelSize(7, 0);
        this.paddingRight = typedArray.getDimensionPixelSize(8, 0);
        this.paddingTop = typedArray.getDimensionPixelSize(9, 0);
        this.paddingBottom = typedArray.getDimensionPixelSize(6, 0);
        this.itemMinWidth = typedArray.getDimensionPixelSize(5, 0);
        this.flagAttribute = typedArray.getBoolean(1, false);
        typedArray.recycle();

        // Framework attributes are obtained and released without reading any value.
        typedArray = context.obtainStyledAttributes(attrs, new int[]{
                16842960,
                16842964,
                16842996,
                16842997,
                16842999,
                16843001});
        typedArray.recycle();
    }

    /**
     * Divides by the scaled density and adds 0.5 before truncating, which rounds positive values
     * to the nearest integer; for example, 25 px at scaledDensity 2 gives 12.5 + 0.5 = 13.
     */
    public static int pxToSp(Context context, float px) {
        return (int) (0.5F + px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Builds one styled ConfigurableTextView per string, in list order, and appends it. Callers
     * remove the old children first. A null or empty list adds nothing and leaves the group empty.
     */
    private void createTextViews() {
        if ((this.textViews == null) || (this.textViews.size() == 0)) {
            return;
        }
        for (int i = 0; i < this.textViews.size(); i++) {
            TextView textView = new ConfigurableTextView(context);
            textView.setContentDescription(this.textViews.get(i));
            textView.setText(this.textViews.get(i));
            textView.setTextSize(this.textSize);
            textView.setSingleLine(true);

            if(itemBackgroundRes != -1) {
                textView.setBackgroundResource(itemBackgroundRes);
            }

            textView.setTextColor(this.textColor);

            textView.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);

            if (this.itemMinWidth > 0) {
                textView.setMinWidth(this.itemMinWidth);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            // The tag holds the item's position in the text list.
            textView.setTag(Integer.valueOf(i));
            // The listeners read the position back from the tag at click time, so they report the
            // index the view was created with.
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (TextViewsAutoNewLineGroup.this.itemClickListener != null) {
                        int position = ((Integer) v.getTag()).intValue();
                        TextViewsAutoNewLineGroup.this.itemClickListener.onItemClick(v, position);
                    }
                }
            });
            textView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (TextViewsAutoNewLineGroup.this.longClickListener != null) {
                        int position = ((Integer) v.getTag()).intValue();
                        TextViewsAutoNewLineGroup.this.longClickListener.onItemLongClick(v, position);
                    }
                    // Returns true even when no listener is set, so a long press is always
                    // consumed and no normal click follows it.
                    return true;
                }

            });
            addView(textView);
        }
        // Selections are applied during creation only when setTransFormater has already stored
        // both a transformer and a non-empty set; otherwise applyTransformer must be called
        // afterwards.
        if ((this.selectedItems != null) && (this.selectedItems.size() > 0) && (this.transformer != null)) {
            applyTransformer(this.transformer);
        }
    }

    /**
     * Checks each child TextView against the stored selection set, which may be null, and
     * transforms the ones the given transformer matches; children that are not TextViews are
     * skipped. Views are changed in place, and calling this again does not undo earlier
     * transforms.
     */
    public void applyTransformer(Transformer transformer) {
        int childCount = getChildCount();
        // With no children yet, this only logs and returns.
        if (childCount <= 0) {
            Logger.t("TextViewsAutoNewLineGroup", "transSetTextViewState", childCount);
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView childTextView = (TextView) child;
                if ((transformer != null) && (transformer.matches(childTextView, this.selectedItems))) {
                    transformer.transform(childTextView);
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Row count from the latest onMeasure; it stays 0 until the first measure pass.
     */
    public int getLineCount() {
        return this.lineCount;
    }

    public ItemClickListener getOnMultipleTVItemClickListener() {
        return this.itemClickListener;
    }

    /**
     * Returns the stored set itself, not a copy.
     */
    public HashSet<SelectedItem> getSelected() {
        return this.selectedItems;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Logger.v("TextViewsAutoNewLineGroup", "TextViewsAutoNewLineGroup.onLayout", " ******* start ******* ");
        int width = getMeasuredWidth();
        int currentX = 0;
        int currentY = 0;
        for (int index = 0; ; index++) {
            if (index < getChildCount()) {
                View child = getChildAt(index);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int childX = currentX;
                int childY = currentY;
                // A child that does not fit on the current row starts a new row.
                if (currentX + childWidth > width) {
                    childX = 0;
                    // The new row's top is the current row's top plus this child's height, so
                    // every row is assumed to have one shared height.
                    childY = currentY + (this.verticalSpacing + childHeight);
                }
                child.layout(childX, childY, childX + childWidth, childY + childHeight);
                currentX = childX + (childWidth + this.horizontalSpacing);
                currentY = childY;
            } else {
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.v("TextViewsAutoNewLineGroup", "TextViewsAutoNewLineGroup.onMeasure", " ------------ start ------------ ");
        int childCount = getChildCount();
        Logger.v("TextViewsAutoNewLineGroup", "TextViewsAutoNewLineGroup.onMeasure", "childCount", childCount);
        // Width is the spec size whatever the spec's mode.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int currentX = 0;
        int lastChildHeight = 0;
        int lines = 1;
        int childHeight;
        int childWidth;

        for (int index = 0; ; index++) {
            if (index < childCount) {
                View child = getChildAt(index);
                // Each child takes its natural single-line size
                // regardless of the group's width.
                child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                childHeight = child.getMeasuredHeight();
                childWidth = child.getMeasuredWidth();
                Logger.v("TextViewsAutoNewLineGroup", "TextViewsAutoNewLineGroup.onMeasure ", index, childWidth, childHeight);
                // An item wider than the whole group wraps even when it comes first, adding a row
                // above it, and onLayout matches this by moving the item down.
                if (currentX + childWidth > width) {
                    currentX = 0;
                    lines++;
                }
            } else {
                this.lineCount = lines;
                // Total height uses the last child's height for every row.
                childWidth = this.lineCount * (lastChildHeight + this.verticalSpacing) - this.verticalSpacing;
                Logger.v("TextViewsAutoNewLineGroup", "TextViewsAutoNewLineGroup.onMeasure", "line count", lines, "width", width, "height", childWidth);
                setMeasuredDimension(width, childWidth);
                return;
            }
            // Runs only for actual children, because the else branch returns before reaching it.
            lastChildHeight = childHeight;
            currentX += this.horizontalSpacing + childWidth;
        }
    }

    public void setLongClickListener(ItemLongClickListener itemlongClickListener) {
        this.longClickListener = itemlongClickListener;
    }

    public void setOnMultipleTVItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A change is judged by reference, not by content. Passing the same list instance again does
     * nothing even if its contents changed, while a new list with equal contents rebuilds every
     * view. Passing null after a list clears the group.
     */
    public void setTextViews(List<String> stringList) {
        if(stringList == null && textViews == null)
        {
            dataChanged = false;
        }
        else {
            if (stringList != this.textViews) {
                dataChanged = true;
            } else {
                dataChanged = false;
            }
        }
        this.textViews = stringList;
        if (dataChanged) {
            removeAllViews();
            createTextViews();
            // invalidate only redraws; addView already requests a new layout for the added
            // children.
            invalidate();
        }
        Logger.v("TextViewsAutoNewLineGroup", "TextViewsAutoNewLineGroup.setTextViews", "data change", Boolean.valueOf(this.dataChanged));
    }

    /**
     * Only stores the pair. It takes effect at the next createTextViews or when applyTransformer
     * is called.
     */
    public void setTransFormater(Transformer transformer, HashSet<SelectedItem> selectedItems) {
        this.transformer = transformer;
        this.selectedItems = selectedItems;
    }

    /**
     * matches decides for each view against the selection set, which may be null, and transform
     * then restyles that view.
     */
    public interface Transformer {
        boolean matches(TextView textView, HashSet<TextViewsAutoNewLineGroup.SelectedItem> selectedItems);

        void transform(TextView textView);
    }


    private HashSet<SelectedItem> selectedItems;
    private int lineCount = 0;
    private boolean dataChanged = false;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Two items are equal when both code and label match; labels are compared with
     * StringUtil.equals.
     */
    public static class SelectedItem implements Comparable {
        int code;
        String label;

        public SelectedItem(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Returns 0 only for equal items and 1 for any other SelectedItem, so it gives no
         * ordering; a null argument fails the instanceof test and gives -1.
         */
        public int compareWith(SelectedItem selectedItem) {
            if (!(selectedItem instanceof TextViewsAutoNewLineGroup.SelectedItem)) {
                return -1;
            }
            if (code == selectedItem.code) {
                if (StringUtil.equals(label, selectedItem.label)) {
                    return 0;
                }
                return 1;
            }
            return 1;
        }

        @Override
        public int compareTo(Object o) {
            // The cast throws ClassCastException for a non-SelectedItem before compareWith's check
            // can run.
            return compareWith((SelectedItem) o);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof TextViewsAutoNewLineGroup.SelectedItem)) {
                return false;
            }
            SelectedItem other = (SelectedItem) o;
            if (code == other.code) {
                if (StringUtil.equals(label, other.label)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            StringBuilder builder = new StringBuilder();
            builder.append(code);
            builder.append(label);
            return builder.toString().hashCode();
        }

    }
}
