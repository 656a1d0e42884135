/*
 * A horizontally scrolling strip of selectable items that tracks which item positions are
 * selected, in single-select or multi-select mode. setViews rebuilds the container, the
 * position-to-item cache and the selected set together, so child position, cache key and selection
 * index all refer to the same item. Clicks, setSelectedItem and mode changes all go through
 * updateItemSelection, which updates both the item's own state and selectedIndexes. Optional left
 * and right indicators come from view stubs and are shown at construction when the matching XML
 * flags are set.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import java.util.HashSet;
import java.util.Set;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.StyleableAttrs;

public class CommonHorizontalScrollView extends RelativeLayout implements OnClickListener {
    public static final int MODE_SINGLE_SELECT = 0;
    public static final int MODE_MULTI_SELECT = 1;
    private static final String TAG = "CommonHorizontalScrollView";
    private LinearLayout mContainer = null;
    private HorizontalScrollView scrollView = null;
    private ItemClickCallback callback = null;
    /**
     * Defaults to single select. setMode accepts any int, and for values other than 0 or 1, clicks
     * and setSelectedItem leave selection unchanged.
     */
    private int mMode = MODE_SINGLE_SELECT;

    /**
     * The live set handed out by getSelectedIndexSet, so callers see later changes and can modify
     * it directly.
     */
    private Set<Integer> selectedIndexes = null;
    /**
     * Maps item position to item; keys run densely from 0 because setViews counts only the items
     * it adds.
     */
    private SparseArray<SelectableItem> itemViewCache = null;
    private View leftIndicatorView;
    private View rightIndicatorView;
    private boolean leftIndicatorEnabled = false;
    private boolean rightIndicatorEnabled = false;

    /**
     * Order matters here: initData reads the indicator flags and creates the collections, bindView
     * needs the inflated layout, and initView reads both the flags and the bound scroll view.
     */
    public CommonHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void bindView() {
        mContainer = (LinearLayout) findViewById(R.id.fp);
        scrollView = (HorizontalScrollView) findViewById(R.id.fq);
    }

    public Set<Integer> getSelectedIndexSet() {
        return selectedIndexes;
    }

    /**
     * Attribute index 1 sets leftIndicatorEnabled and index 0 sets rightIndicatorEnabled, each
     * falling back to its current false value. The collections are created even when attrs is
     * null.
     */
    public void initData(Context context, AttributeSet attrs) {
        int attribute;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CommonHorizontalScrollView);
            for (int i = 0; i < a.getIndexCount(); i++) {
                attribute = a.getIndex(i);
                if (attribute == 1) {
                    leftIndicatorEnabled = a.getBoolean(attribute, leftIndicatorEnabled);
                } else if (attribute == 0) {
                    rightIndicatorEnabled = a.getBoolean(attribute, rightIndicatorEnabled);
                }
            }
            a.recycle();
        }
        selectedIndexes = new HashSet();
        itemViewCache = new SparseArray();
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.void_scroll_filter_condition_view, this);
    }

    public void initView() {
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        if (leftIndicatorEnabled) {
            ViewUtils.showView(getLeftIndicator(true));
        }
        if (rightIndicatorEnabled) {
            ViewUtils.showView(getRightIndicator(true));
        }
    }

    /**
     * indexOfValue gives the item's position, which equals its key because keys are 0..n-1 in
     * insertion order. Single mode clears everything and then selects the item, so a repeat click
     * keeps it selected; multi mode toggles it. With no callback set, nothing changes.
     */
    public void onClick(View v) {
        if (v instanceof SelectableItem) {
            int currIndex = itemViewCache.indexOfValue((SelectableItem) v);
            if (callback != null) {
                switch (mMode) {
                    case MODE_SINGLE_SELECT /*0*/:
                        clearSelection(true);
                        updateItemSelection(currIndex, true);
                        break;
                    case MODE_MULTI_SELECT /*1*/:
                        updateItemSelection(currIndex, !selectedIndexes.contains(currIndex));
                        break;
                }
                callback.onItemClick(v, currIndex);
            }
        }
    }

    public void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Switching to a different mode clears every selection first, while setting the same mode
     * keeps the current selection.
     */
    public void setMode(int mode) {
        if (mMode != mode) {
            clearSelection(true);
        }
        mMode = mode;
        switch (mMode) {
            case MODE_SINGLE_SELECT /*0*/:
            case MODE_MULTI_SELECT /*1*/:
            default:
        }
    }

    public void setSelectedItem(int index) {
        setSelectedItem(ResourceUtil.asSet(Integer.valueOf(index)));
    }

    /**
     * Null or empty sets are ignored. In single mode, each index clears the rest before it is
     * selected, so only the last index in the set's iteration order stays selected. In multi mode,
     * each index is added.
     */
    public void setSelectedItem(Set<Integer> indexSet) {
        if (!ResourceUtil.isEmpty(indexSet)) {
            for (int index : indexSet) {
                applySelectionByMode(index, true);
            }
        }
    }

    /**
     * Replaces all items and clears the selection. Each item gets itemWidth and this view as its
     * click listener. Items that are not Views are logged and skipped without using up an index,
     * so positions keep matching child positions.
     */
    public void setViews(SelectableItem[] views, int itemWidth) {
        if (views != null) {
            mContainer.removeAllViews();
            itemViewCache.clear();
            selectedIndexes.clear();
            int index = 0;
            for (SelectableItem itemView : views) {
                if (itemView instanceof View) {
                    // Items fill the strip's height.
                    mContainer.addView((View) itemView, new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT));
                    itemViewCache.put(index, itemView);
                    ((View) itemView).setOnClickListener(this);
                    index++;
                } else {
                    Logger.e(TAG, new Object[]{"refreshView", "IllegalArgument"});
                }
            }
        }
    }

    /**
     * Same as the two-argument version, except that every item after the first gets marginLeft as
     * its left margin; with three items and marginLeft 8, the margins are 0, 8 and 8.
     */
    public void setViews(SelectableItem[] views, int itemWidth, int marginLeft) {
        if (views != null) {
            mContainer.removeAllViews();
            itemViewCache.clear();
            selectedIndexes.clear();
            int index = 0;
            for (SelectableItem itemView : views) {
                if (itemView instanceof View) {
                    LayoutParams layoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
                    if (index != 0) {
                        layoutParams.leftMargin = marginLeft;
                    }
                    mContainer.addView((View) itemView, layoutParams);
                    itemViewCache.put(index, itemView);
                    ((View) itemView).setOnClickListener(this);
                    index++;
                } else {
                    Logger.e(TAG, new Object[]{"refreshView", "IllegalArgument"});
                }
            }
        }
    }

    /**
     * Indexes rejected by ResourceUtil.isInRange against 0..size-1, including -1 for an item not
     * found on click, only produce a debug log.
     */
    private void updateItemSelection(int index, boolean selected) {
        if (ResourceUtil.isInRange(0, itemViewCache.size() - 1, index)) {
            itemViewCache.get(index).setSelectionState(selected);
            if (selected) {
                selectedIndexes.add(index);
            } else {
                selectedIndexes.remove(index);
            }
            return;
        }
        Logger.d(TAG, new Object[]{"doSetSelectedState", "mItemViewCache.size()", Integer.valueOf(itemViewCache.size()), "index", Integer.valueOf(index), "isSelected", Boolean.valueOf(selected)});
    }

    /**
     * Walks container children by position, which relies on child positions matching cache keys.
     * With clearAll false, it touches only the children whose position is not in selectedIndexes.
     */
    private void clearSelection(boolean clearAll) {
        int i = 0;
        while (i < mContainer.getChildCount()) {
            if (mContainer.getChildAt(i) instanceof SelectableItem
                    && (clearAll || !selectedIndexes.contains(i))) {
                updateItemSelection(i, false);
            }
            i++;
        }
    }

    /**
     * Single mode ignores selected: it clears the rest and then selects the index.
     */
    private void applySelectionByMode(int index, boolean selected) {
        switch (mMode) {
            case MODE_SINGLE_SELECT /*0*/:
                clearSelection(true);
                updateItemSelection(index, true);
                break;
            case MODE_MULTI_SELECT /*1*/:
                updateItemSelection(index, selected);
                break;
            default:
        }
    }

    /**
     * Inflates the indicator stub at most once, and only when forceCreate is true; otherwise it
     * returns the existing view or null.
     */
    private View getLeftIndicator(boolean forceCreate) {
        if (leftIndicatorView == null && forceCreate) {
            leftIndicatorView = ViewUtils.inflateStub(this, 2131305277, R.id.bbl);
        }
        return leftIndicatorView;
    }

    private View getRightIndicator(boolean forceCreate) {
        if (rightIndicatorView == null && forceCreate) {
            rightIndicatorView = ViewUtils.inflateStub(this, 2131305276, R.id.bbk);
        }
        return rightIndicatorView;
    }

    /**
     * Invoked after the click's selection change has been applied, with the item's position.
     */
    public interface ItemClickCallback {
        void onItemClick(View view, int index);
    }

    /**
     * Implemented by item views; the strip calls setSelectionState to mirror each change in
     * selectedIndexes.
     */
    public interface SelectableItem {
        void setSelectionState(boolean selected);
    }
}
