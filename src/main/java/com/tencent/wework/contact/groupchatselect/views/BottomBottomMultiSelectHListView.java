/*
 * Keeps an ordered set of chosen contacts and shows them as a horizontal strip of items beside
 * confirm and sub-confirm buttons, a check box and an optional title row. Callers add and remove
 * items through the MultiSelectView methods, and each change updates selectedList and selectedMap
 * together, rebinds the SelectAdapter and sends it a notify call. A data observer on the adapter
 * turns every such notify into refreshViews, so button enablement, button text, the selected-count
 * callback, check box and tip visibility all follow the list. Tapping an item lets the interrupt
 * listener veto, then reports onItemUnselected and removes the item. Both confirm buttons report
 * onConfirm to the same callback.
 */
package com.tencent.wework.contact.groupchatselect.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.SafeLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.MultiSelectView;
import unnamed.SelectableItem;
import unnamed.MultiSelectCallback;
import unnamed.InterruptClickListener;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ContactListItem;
import unnamed.SelectAdapter;
import unnamed.ChooseLayoutParams;
import unnamed.IntRange;

public class BottomBottomMultiSelectHListView extends RelativeLayout implements MultiSelectView<ContactListItem> {
    protected Context mContext;
    protected TextView confirmButton;
    protected RecyclerView recyclerView;
    protected View bottomWrapView;
    protected View topTitleContainer;
    protected TextView topTitleView;
    protected TextView topSubTitleView;
    protected TextView subConfirmButton;
    protected TextView checkBoxView;
    protected View bottomNotifyTipView;
    protected MultiSelectCallback multiSelectCallback;
    /**
     * Lookup by the key that keyExtractor gives; it must hold the same entries as selectedList so
     * containsItem agrees with what the strip shows.
     */
    private Map<Object, ContactListItem> selectedMap = new HashMap();
    /**
     * Selection order; positions in this list are the adapter positions, used by the item click
     * handler and by the removal notifications.
     */
    private List<ContactListItem> selectedList = new LinkedList();
    private SelectAdapter adapter = new SelectAdapter();
    private int maxCountLimit = 4;
    /**
     * Text resources for the confirm buttons: the first is used with no selection, the second is
     * formatted with the selected count, and a value of zero or less turns that text off.
     */
    private int confirmBtnTextRes = 2131823994;
    private int confirmBtnTextWithCountRes = 2131823995;
    private boolean checkBoxSelected = false;
    /**
     * When false the main confirm button is shown and bottomWrapView is hidden; when true it is
     * the other way round.
     */
    private boolean bottomWrapVisible = false;
    private boolean bottomNotifyTipVisible = true;
    private int viewType = 0;
    /**
     * Dispatches by view id; the ids are the ones bindView gives to confirmButton,
     * subConfirmButton and checkBoxView, so a change to an id in bindView must be made here too.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == 2131303438) {
                BottomBottomMultiSelectHListView.this.onConfirmClicked();
            } else if (view.getId() == 2131304069) {
                BottomBottomMultiSelectHListView.this.onSubConfirmClicked();
            } else if (view.getId() == 2131297259) {
                BottomBottomMultiSelectHListView.this.toggleCheckBox();
            }
        }
    };
    private InterruptClickListener interruptClickListener;
    private boolean confirmBtnAlwaysEnable = false;
    /**
     * Decides which contacts count as the same entry in selectedMap; the default keys by
     * getItemKey.
     */
    private KeyExtractor keyExtractor = DEFAULT_KEY_EXTRACTOR;

    public BottomBottomMultiSelectHListView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: bindView needs the inflated layout, and initView needs the bound views. These
     * methods are protected and run from the constructor, so a subclass override runs before that
     * subclass's own field initialisers.
     */
    public BottomBottomMultiSelectHListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initLayout();
        bindView();
        initView();
    }

    /**
     * Runs after every adapter notification through the observer set in initRecyclerView, and
     * after the visibility setters.
     */
    private void refreshViews() {
        updateOkButtonStatus();
        updateSubOkButtonStatus();
        updateCheckBoxView();
        updateBottomNotifyTip();
    }

    private void updateBottomNotifyTip() {
        if (this.bottomNotifyTipView == null) {
            return;
        }
        if (this.bottomNotifyTipVisible) {
            this.bottomNotifyTipView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tip's space in the layout, unlike GONE.
            this.bottomNotifyTipView.setVisibility(View.INVISIBLE);
        }
    }

    private void toggleCheckBox() {
        this.checkBoxSelected = !this.checkBoxSelected;
        updateCheckBoxView();
    }

    private void onConfirmClicked() {
        if (this.multiSelectCallback != null) {
            this.multiSelectCallback.onConfirm();
        }
    }

    /**
     * Reports the same onConfirm as the main button, so the callback cannot tell which button was
     * tapped.
     */
    private void onSubConfirmClicked() {
        if (this.multiSelectCallback != null) {
            this.multiSelectCallback.onConfirm();
        }
    }

    /**
     * Example: with five items selected and a count resource set, the text is that resource
     * formatted with 5; with none selected it falls back to confirmBtnTextRes. If both resources
     * are zero or less, text stays null and the button keeps the text it already had.
     */
    private void updateOkButtonStatus() {
        String text;
        Logger.debug("BottomBottomMultiSelectHListView", "updateOkBtnStatus data count: ", Integer.valueOf(this.selectedList.size()), "view count:", Integer.valueOf(this.adapter.getItemCount()));
        int size = this.selectedList.size();
        if (this.multiSelectCallback != null) {
            // The count is reported on every refresh, whether or not it changed.
            this.multiSelectCallback.onSelectedCountChanged(size);
        }
        if (this.confirmBtnAlwaysEnable) {
            this.confirmButton.setEnabled(true);
        } else {
            this.confirmButton.setEnabled(size > 0);
        }
        // The main button shows only while bottomWrapVisible is false.
        this.confirmButton.setVisibility(isBottomWrapHidden() ? View.VISIBLE : View.GONE);
        if (this.confirmBtnTextRes > 0) {
            text = ResourceUtil.getString(this.confirmBtnTextRes);
        } else {
            text = null;
        }
        if (size > 0 && this.confirmBtnTextWithCountRes > 0) {
            text = ResourceUtil.getString(this.confirmBtnTextWithCountRes, Integer.valueOf(size));
        }
        if (!StringUtil.isEmpty(text)) {
            this.confirmButton.setText(text);
        }
    }

    private boolean isBottomWrapHidden() {
        return !this.bottomWrapVisible;
    }

    private void updateSubOkButtonStatus() {
        String text;
        Logger.debug("BottomBottomMultiSelectHListView", "updateSubOkBtnStatus data count: ", Integer.valueOf(this.selectedList.size()), "view count:", Integer.valueOf(this.adapter.getItemCount()));
        int size = this.selectedList.size();
        if (this.multiSelectCallback != null) {
            this.multiSelectCallback.onSelectedCountChanged(size);
        }
        if (this.confirmBtnAlwaysEnable) {
            this.subConfirmButton.setEnabled(true);
        } else {
            this.subConfirmButton.setEnabled(size > 0);
        }
        if (this.confirmBtnTextRes > 0) {
            text = ResourceUtil.getString(this.confirmBtnTextRes);
        } else {
            text = null;
        }
        if (size > 0 && this.confirmBtnTextWithCountRes > 0) {
            text = ResourceUtil.getString(this.confirmBtnTextWithCountRes, Integer.valueOf(size));
        }
        if (!StringUtil.isEmpty(text)) {
            this.subConfirmButton.setText(text);
        }
    }

    /**
     * Uses a full refresh rather than a ranged insert. size - 1 is the last position, and it is at
     * least 0 here because addItems calls this only after adding one or more items; scrolling
     * there brings the newest item into view.
     */
    private void notifyItemsInserted() {
        this.adapter.bindData(this.selectedList);
        int size = this.selectedList.size() - 1;
        this.adapter.notifyDataSetChanged();
        this.recyclerView.scrollToPosition(size);
    }

    private void updateCheckBoxView() {
        if (this.checkBoxView != null) {
            this.checkBoxView.setSelected(this.checkBoxSelected);
        }
        if (this.bottomWrapView != null) {
            this.bottomWrapView.setVisibility(this.bottomWrapVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null for null input; otherwise returns the items whose key is not yet in
     * selectedMap, in input order.
     */
    private List<ContactListItem> filterUnselected(List<ContactListItem> list) {
        if (list == null) {
            return null;
        }
        ArrayList unselected = new ArrayList();
        for (ContactListItem item : list) {
            if (!containsItem(item)) {
                unselected.add(item);
            }
        }
        return unselected;
    }

    private void initView() {
        initRecyclerView(this.mContext);
        refreshViews();
        setTopTitleInfo(null, null);
    }

    private boolean addSingleItem(ContactListItem contactListItem) {
        ArrayList items = new ArrayList(1);
        items.add(contactListItem);
        return addItems(items);
    }

    @Override
    public void setItemSelected(SelectableItem selectableItem, boolean selected) {
        addItemSelected((ContactListItem) selectableItem, selected);
    }

    @Override
    public boolean isItemSelected(SelectableItem selectableItem) {
        return containsItem((ContactListItem) selectableItem);
    }

    @Override
    public boolean isChecked() {
        return this.checkBoxSelected;
    }

    @Override
    public void removeItem(SelectableItem selectableItem) {
        removeSelectedItem((ContactListItem) selectableItem);
    }

    public void addItemSelected(ContactListItem contactListItem, boolean selected) {
        addSingleItem(contactListItem);
    }

    @Override
    public int findItemIndex(int scene, List<ContactListItem> list, ContactListItem contactListItem) {
        return -1;
    }

    /**
     * Returns false and leaves all state untouched when the list is null, empty or already fully
     * selected. New items go to the end of selectedList, so they appear at the end of the strip.
     */
    @Override
    public boolean addItems(List<ContactListItem> list) {
        List<ContactListItem> filterUnselected = filterUnselected(list);
        if (filterUnselected == null || filterUnselected.isEmpty()) {
            return false;
        }
        this.selectedList.addAll(filterUnselected);
        // The key map is built from the same filtered items, so the list and the map gain the same
        // entries.
        this.selectedMap.putAll(KeyExtractor.buildKeyMap(this.keyExtractor, filterUnselected));
        notifyItemsInserted();
        return true;
    }

    @Override
    public void removeItems(List<ContactListItem> list) {
        boolean joined;
        // Group the removed positions into contiguous ranges so each range is notified once
        ArrayList ranges = new ArrayList();
        // Example: removing items at positions 2, 3 and 7 gives index 2 a new range [2,2]; index 3
        // touches it and extends it to [2,3]; 7 touches neither range and opens [7,7]. Items not
        // in the list have index -1 and add no range.
        for (ContactListItem item : list) {
            int index = this.selectedList.indexOf(item);
            if (index >= 0) {
                Iterator rangeIterator = ranges.iterator();
                while (true) {
                    joined = false;
                    if (!rangeIterator.hasNext()) {
                        break;
                    }
                    IntRange range = (IntRange) rangeIterator.next();
                    if (range.contains(index - 1) || range.contains(index) || range.contains(index + 1)) {
                        range.extend(index);
                    } else {
                        continue;
                    }
                    joined = true;
                    break;
                }
                if (!joined) {
                    ranges.add(IntRange.create(Integer.valueOf(index), Integer.valueOf(index)));
                }
            }
        }
        // removeAll matches by equals, while the map is cleared by key; both must drop the same
        // items to stay in step.
        this.selectedList.removeAll(list);
        for (ContactListItem item : list) {
            if (item != null) {
                this.selectedMap.remove(this.keyExtractor.extractKey(item));
            }
        }
        this.adapter.bindData(this.selectedList);
        // A full refresh is used when none of the items were found or when the strip is now empty.
        if (ranges.isEmpty() || this.selectedList.isEmpty()) {
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Ranges are notified from the last one back, so each range's positions are still valid
        // when it is removed.
        Collections.sort(ranges, new Comparator<IntRange>() {
            @Override
            public int compare(IntRange a, IntRange b) {
                return Integer.compare(b.getLower(), a.getLower());
            }
        });
        Iterator iterator = ranges.iterator();
        while (iterator.hasNext()) {
            IntRange range = (IntRange) iterator.next();
            int lower = range.getLower().intValue();
            // Continuing the example, [7,7] is sent as (7, 1) and then [2,3] as (2, 2); each call
            // also triggers refreshViews through the observer.
            this.adapter.notifyItemRangeRemoved(lower, (range.getUpper().intValue() - lower) + 1);
        }
    }

    /**
     * The inflated layout must contain the confirm, sub-confirm and check box ids, because
     * listeners are set on those views without a null check. bottomNotifyTipView may be absent,
     * since updateBottomNotifyTip checks it for null.
     */
    protected void bindView() {
        this.confirmButton = (TextView) findViewById(2131303438);
        this.recyclerView = (RecyclerView) findViewById(2131300167);
        this.bottomWrapView = findViewById(2131297270);
        this.topTitleContainer = findViewById(2131297261);
        this.topTitleView = (TextView) findViewById(2131297262);
        this.topSubTitleView = (TextView) findViewById(2131297263);
        this.subConfirmButton = (TextView) findViewById(2131304069);
        this.checkBoxView = (TextView) findViewById(2131297259);
        this.confirmButton.setOnClickListener(this.clickListener);
        this.subConfirmButton.setOnClickListener(this.clickListener);
        this.checkBoxView.setOnClickListener(this.clickListener);
        this.bottomNotifyTipView = findViewById(2131297226);
    }

    protected void initRecyclerView(Context context) {
        // Orientation 0 is horizontal, and false keeps the normal item order. By default each item
        // is a square of one dimension, with a right margin as the gap between items.
        this.recyclerView.setLayoutManager(new SafeLinearLayoutManager(context, 0, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
                params.height = ResourceUtil.getDimensionPixelSize(2131165905);
                params.width = ResourceUtil.getDimensionPixelSize(2131165905);
                params.rightMargin = ResourceUtil.getDimensionPixelSize(2131165906);
                return params;
            }

            @Override
            public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
                RecyclerView.LayoutParams result;
                if (layoutParams == null) {
                    result = generateDefaultLayoutParams();
                } else {
                    result = super.generateLayoutParams(layoutParams);
                }
                // Items whose params are a ChooseLayoutParams with itemType 1 keep the height and
                // the gap but size their width to their content.
                if (layoutParams != null && (layoutParams instanceof ChooseLayoutParams) && ((ChooseLayoutParams) layoutParams).itemType == 1) {
                    result.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    result.height = ResourceUtil.getDimensionPixelSize(2131165905);
                    result.rightMargin = ResourceUtil.getDimensionPixelSize(2131165906);
                }
                return result;
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new SelectAdapter.AdapterItemClickListener() {
            public void onItemClick(int position, View view) {
                // RecyclerView reports -1 for a view that is no longer bound to a position, so
                // such clicks are dropped.
                if (position >= 0) {
                    ContactListItem contactListItem = BottomBottomMultiSelectHListView.this.selectedList.get(position);
                    // A non-null interrupt listener can veto the removal; otherwise the callback
                    // learns of the unselect before the item is removed.
                    if (BottomBottomMultiSelectHListView.this.interruptClickListener == null || !BottomBottomMultiSelectHListView.this.interruptClickListener.shouldInterruptItemClick(contactListItem)) {
                        if (BottomBottomMultiSelectHListView.this.multiSelectCallback != null) {
                            BottomBottomMultiSelectHListView.this.multiSelectCallback.onItemUnselected(contactListItem);
                        }
                        BottomBottomMultiSelectHListView.this.removeSelectedItem(contactListItem);
                    }
                }
            }
        });
        // Every kind of adapter notification, including those sent by removeItems and
        // removeSelectedItem, leads to refreshViews, which keeps the buttons and the count
        // callback in step with selectedList.
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                BottomBottomMultiSelectHListView.this.refreshViews();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                BottomBottomMultiSelectHListView.this.refreshViews();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                BottomBottomMultiSelectHListView.this.refreshViews();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                BottomBottomMultiSelectHListView.this.refreshViews();
            }
        });
    }

    @Override
    public List<ContactListItem> getSelectedList() {
        // Returns a copy, so callers can change it without touching this view's state.
        return new ArrayList(this.selectedList);
    }

    public int getViewType() {
        return this.viewType;
    }

    protected void initLayout() {
        LayoutInflater.from(this.mContext).inflate(2131494529, this);
    }

    /**
     * Matches by key, so a different object with the same key counts as selected.
     */
    public boolean containsItem(ContactListItem contactListItem) {
        return this.selectedMap.containsKey(this.keyExtractor.extractKey(contactListItem));
    }

    /**
     * index is read before removal so notifyItemRemoved gets the item's old position.
     */
    public void removeSelectedItem(ContactListItem contactListItem) {
        ContactListItem stored;
        // HashMap accepts a null key, so the map removal below still runs when the key is null;
        // only the lookup of the stored instance is skipped.
        Object key = this.keyExtractor.extractKey(contactListItem);
        // Prefer the stored instance for the same key so list removal matches it
        if (key != null && (stored = this.selectedMap.get(key)) != null) {
            contactListItem = stored;
        }
        int index = this.selectedList.indexOf(contactListItem);
        this.selectedList.remove(contactListItem);
        this.selectedMap.remove(key);
        this.adapter.bindData(this.selectedList);
        // When the item was not in the list, or the strip is now empty, a full refresh replaces
        // the single-item removal.
        if (index < 0 || this.selectedList.isEmpty()) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyItemRemoved(index);
        }
    }

    public void setBottomNotifyTipVisible(boolean visible) {
        this.bottomNotifyTipVisible = visible;
        refreshViews();
    }

    public void setBottomWrapVisible(boolean visible) {
        this.bottomWrapVisible = visible;
        refreshViews();
    }

    /**
     * Unlike the other setters, this updates only the check box view, so no button refresh or
     * count callback follows.
     */
    public void setCheckBoxSelected(boolean selected) {
        this.checkBoxSelected = selected;
        updateCheckBoxView();
    }

    @Override
    public void setConfirmBtnAlwaysEnable(boolean alwaysEnable) {
        // Refreshes only the main button; the sub-confirm button picks up the change on the next
        // full refresh.
        this.confirmBtnAlwaysEnable = alwaysEnable;
        updateOkButtonStatus();
    }

    public void setConfirmBtnBg(int resId) {
        this.confirmButton.setBackgroundResource(resId);
    }

    @Override
    public void setConfirmBtnText(int textRes, int textWithCountRes) {
        // Stores the resources without refreshing; the new text appears on the next refresh, such
        // as after the next add or remove.
        this.confirmBtnTextRes = textRes;
        this.confirmBtnTextWithCountRes = textWithCountRes;
    }

    @Override
    public void setMaxCountLimit(int maxCount) {
        this.maxCountLimit = maxCount;
    }

    @Override
    public void setMultiSelectCallback(MultiSelectCallback callback) {
        this.multiSelectCallback = callback;
    }

    @Override
    public void setOnInterruptItemClickListener(InterruptClickListener listener) {
        this.interruptClickListener = listener;
    }

    public void setTopTitleInfo(CharSequence title, CharSequence subTitle) {
        // A null or empty title hides the whole container, subtitle included; initView passes
        // nulls, so the container starts hidden.
        if (title != null && title.length() > 0) {
            this.topTitleContainer.setVisibility(View.VISIBLE);
            this.topTitleView.setVisibility(View.VISIBLE);
            this.topTitleView.setText(title);
            if (subTitle == null || subTitle.length() <= 0) {
                this.topSubTitleView.setVisibility(View.GONE);
            } else {
                this.topSubTitleView.setVisibility(View.VISIBLE);
                this.topSubTitleView.setText(subTitle);
            }
        } else {
            this.topTitleContainer.setVisibility(View.GONE);
        }
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        if (this.adapter != null) {
            this.adapter.setViewType(this.viewType);
        }
    }

    /**
     * Keys each item by its getItemKey value.
     */
    static KeyExtractor DEFAULT_KEY_EXTRACTOR = new KeyExtractor() {
        @Override
        public Object extractKey(ContactListItem contactListItem) {
            return contactListItem.getItemKey();
        }
    };

    static abstract class KeyExtractor {
        public abstract Object extractKey(ContactListItem contactListItem);

        KeyExtractor() {
        }

        /**
         * Returns null for a null list. Null items are skipped, and when two items share a key the
         * later one wins, because HashMap.put replaces the value.
         */
        public static Map<Object, ContactListItem> buildKeyMap(KeyExtractor keyExtractor, List<ContactListItem> list) {
            if (list == null) {
                return null;
            }
            HashMap itemsByKey = new HashMap();
            for (ContactListItem item : list) {
                if (item != null) {
                    itemsByKey.put(keyExtractor.extractKey(item), item);
                }
            }
            return itemsByKey;
        }
    }
}
