/*
 * Horizontal strip showing the chosen items, with confirm, sub-confirm and select-all controls.
 * selectedItems holds the display order, and keyToItemMap indexes the same items by key. Adds and
 * removes update both structures, and containment is checked only by key. The adapter is rebound
 * to selectedItems after each change, and a data observer then recomputes button text, enablement
 * and visibility. Tapping a chip lets the interrupt listener veto the tap, notifies the callback
 * and removes the chip. The constructor must inflate, bind and initialise in that order, because
 * each step needs the views produced by the one before.
 */
package com.tencent.wework.choosecontact.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SafeLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ChooseItem;
import unnamed.ChooseItemAdapter;
import unnamed.ChooseLayoutParams;
import unnamed.InterruptClickListener;
import unnamed.IntRange;
import unnamed.Logger;
import unnamed.MultiSelectCallback;
import unnamed.MultiSelectView;
import unnamed.ResourceUtil;
import unnamed.SelectableItem;
import unnamed.StringUtil;

/**
 * 多选控件
 */
public class BottomBottomMultiSelectHListView extends RelativeLayout implements MultiSelectView<ChooseItem> {

    private ChooseItemAdapter adapter = new ChooseItemAdapter(); // 已选人员的横向列表的adapter

    private List<ChooseItem> selectedItems = new LinkedList<>(); // 已选择的数据，横向列表的数据
    private boolean checkBoxSelected = false; // 记录全选按钮是否按下的状态
    private int maxCountLimit = 4; // 支持设置最大选择数目
    private boolean bottomWrapVisible = false; // 底部是否显示
    private boolean bottomNotifyTipVisible = true; // 底部通知Tip是否可见
    private int viewType = 0; // 传给adapter的显示类型

    protected View bottomWrapView;
    protected View bottomNotifyTipView;

    protected View topTitleLayout;
    protected TextView topTitleView;
    protected TextView topSubtitleView;

    private InterruptClickListener interruptListener;
    protected MultiSelectCallback callback;
    protected Context mContext;

    // 横向列表控件
    protected RecyclerView recyclerView;

    // 确定button
    protected TextView confirmButton;

    // 底部子确定button
    protected TextView subConfirmButton;

    // 是否全部的选择
    protected TextView checkBoxView;

    // key 到已选项的映射
    private Map<Object, ChooseItem> keyToItemMap = new HashMap<>();

    /**
     * Every add, remove and contains lookup uses this one extractor, which keeps the map keys and
     * the list in agreement.
     */
    private KeyExtractor keyExtractor = DEFAULT_KEY_EXTRACTOR;
    static KeyExtractor DEFAULT_KEY_EXTRACTOR = new KeyExtractor() {
        @Override
        public Object extractKey(ChooseItem item) {
            return item.getKey();
        }
    };

    abstract static class KeyExtractor {
        public abstract Object extractKey(ChooseItem item);

        /**
         * Returns null for a null list and skips null entries. When two items share a key, the
         * later one wins, so [a(k1), b(k1)] maps k1 to b.
         */
        public static Map<Object, ChooseItem> buildKeyMap(KeyExtractor ke, List<ChooseItem> c) {
            if (null == c) {
                return null;
            }

            Map<Object, ChooseItem> keyToItemMap = new HashMap<>();

            for (ChooseItem oneItem : c) {
                if (null == oneItem) {
                    continue;
                }

                Object key = ke.extractKey(oneItem);
                keyToItemMap.put(key, oneItem);
            }

            return keyToItemMap;
        }
    }

    /**
     * 默认设置
     */
    private int confirmBtnTextRes = R.string.ok;
    /**
     * Used instead of the plain text whenever at least one item is selected, formatted with the
     * count.
     */
    private int confirmBtnTextCountRes = R.string.ok_count_format;

    /**
     * Both confirm buttons end in the same callback.onConfirm. The select-all button only flips
     * local state.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.button_complete) {
                onConfirmClick();
            } else if (v.getId() == R.id.button_subcomplete) {
                onSubConfirmClick();
            } else if (v.getId() == R.id.select_all_button) {
                toggleCheckBox();
            }
        }
    };

    public BottomBottomMultiSelectHListView(Context context) {
        this(context, null);
    }

    /**
     * initLayout must run before bindView, which looks up the inflated views, and bindView before
     * initView, which uses the recycler view and the buttons.
     */
    public BottomBottomMultiSelectHListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        initLayout();
        bindView();
        initView();
    }

    protected void initLayout() {
        LayoutInflater.from(mContext).inflate(R.layout.multi_select_list_view,
                this);
    }

    protected void bindView() {
        confirmButton = (TextView) findViewById(R.id.button_complete);
        recyclerView = (RecyclerView) findViewById(R.id.hlist);
        bottomWrapView = findViewById(R.id.hlist_bottom_layout_wrap);

        topTitleLayout = findViewById(R.id.bookmark_hlist_top_wrap);
        topTitleView = (TextView) findViewById(R.id.bookmark_hlist_top_title);

        topSubtitleView = (TextView) findViewById(R.id.bookmark_hlist_top_subtitle);

        subConfirmButton = (TextView) findViewById(R.id.button_subcomplete);
        checkBoxView = (TextView) findViewById(R.id.select_all_button);

        confirmButton.setOnClickListener(clickListener);
        subConfirmButton.setOnClickListener(clickListener);
        checkBoxView.setOnClickListener(clickListener);
        bottomNotifyTipView = findViewById(R.id.hlist_footer_wrap);
    }

    // 设置listView和TextView
    private void initView() {
        setupRecyclerView(mContext);

        refreshAllStates();
        // 顶部默认隐藏
        setTopTitleInfo(null, null);
    }

    protected void setupRecyclerView(Context context) {

        // Each default item gets the same fixed width and height plus a right margin, all taken
        // from dimension resources.
        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
                params.height = ResourceUtil.getDimensionPixelSize(R.dimen.common_choose_view_item_bottom_selected_layout_width_and_height);
                params.width = ResourceUtil.getDimensionPixelSize(R.dimen.common_choose_view_item_bottom_selected_layout_width_and_height);
                params.rightMargin = ResourceUtil.getDimensionPixelSize(R.dimen.common_choose_view_item_bottom_selected_layout_margin_right);
                return params;
            }

            @Override
            public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
                RecyclerView.LayoutParams params;
                if (lp == null) {
                    params = generateDefaultLayoutParams();
                } else {
                    params = super.generateLayoutParams(lp);
                }

                // ChooseLayoutParams items of type 1 keep the fixed height and margin but size
                // their width to their content, so wide chips are not cropped to a square.
                if (lp != null && lp instanceof ChooseLayoutParams) {
                    int type = ((ChooseLayoutParams) lp).itemType;
                    // 类型 1 的项宽度自适应
                    if (type == 1) {
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.height = ResourceUtil.getDimensionPixelSize(R.dimen.common_choose_view_item_bottom_selected_layout_width_and_height);
                        params.rightMargin = ResourceUtil.getDimensionPixelSize(R.dimen.common_choose_view_item_bottom_selected_layout_margin_right);
                    }
                }

                return params;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ChooseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A negative position, which the adapter can report for a detached view, is
                // ignored before indexing into selectedItems.
                if (position < 0) {
                    return;
                }
                ChooseItem item = selectedItems.get(position);
                if (interruptListener != null) {
                    if (interruptListener.shouldInterruptItemClick(item)) {
                        return;
                    }
                }
                // The callback sees the item before it leaves the list, so it can still look at
                // the current selection.
                if (callback != null) {
                    callback.onItemSelected(item);
                }
                removeItem(item);
            }
        });

        // Every kind of adapter change recomputes the button and tip states, which is how counts
        // stay current after an add or remove.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                refreshAllStates();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                refreshAllStates();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                refreshAllStates();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                refreshAllStates();
            }
        });
    }

    /**
     * Changes only the local flag and the view's selected state; no callback is told.
     */
    private void toggleCheckBox() {
        checkBoxSelected = !checkBoxSelected;
        updateCheckBoxState();
    }

    private void onConfirmClick() {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private void onSubConfirmClick() {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    /**
     * Each refresh reports the count to the callback twice, once from each confirm-button update.
     */
    private void refreshAllStates() {
        updateConfirmButton();
        updateSubConfirmButton();
        updateCheckBoxState();
        updateBottomNotifyTip();
    }

    private boolean confirmBtnAlwaysEnable = false;

    private void updateConfirmButton() {
        Logger.debug("BottomBottomMultiSelectHListView",
                "updateOkBtnStatus data count: ", selectedItems.size(), "view count:", adapter.getItemCount());
        int selectedCount = selectedItems.size();

        if (callback != null) {
            callback.onCountChanged(selectedCount);
        }

        // With the always-enable flag set, the button is enabled even at zero selections;
        // otherwise it needs at least one.
        if (confirmBtnAlwaysEnable) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(selectedCount > 0);
        }

        // The main confirm button shows only while the bottom wrap is hidden.
        confirmButton.setVisibility(isBottomWrapGone() ? View.VISIBLE : View.GONE);
        // Example: with 3 selected and a count resource above 0, the text comes from
        // ok_count_format with 3. With none selected it falls back to the plain text. An empty
        // string leaves the old text in place.
        String hintString = confirmBtnTextRes > 0 ? ResourceUtil.getString(confirmBtnTextRes) : null;
        if (selectedCount > 0 && confirmBtnTextCountRes > 0) {
            hintString = ResourceUtil.getString(confirmBtnTextCountRes, selectedCount);
        }

        if (!StringUtil.isEmpty(hintString)) {
            confirmButton.setText(hintString);
        }
    }

    private boolean isBottomWrapGone() {
        return !bottomWrapVisible;
    }

    /**
     * Applies the same enable and text rules to the sub-confirm button, but does not change its
     * visibility.
     */
    private void updateSubConfirmButton() {
        Logger.debug("BottomBottomMultiSelectHListView",
                "updateSubOkBtnStatus data count: ", selectedItems.size(), "view count:", adapter.getItemCount());
        int selectedCount = selectedItems.size();

        if (callback != null) {
            callback.onCountChanged(selectedCount);
        }

        if (confirmBtnAlwaysEnable) {
            subConfirmButton.setEnabled(true);
        } else {
            subConfirmButton.setEnabled(selectedCount > 0);
        }

        String hintString = confirmBtnTextRes > 0 ? ResourceUtil.getString(confirmBtnTextRes) : null;
        if (selectedCount > 0 && confirmBtnTextCountRes > 0) {
            hintString = ResourceUtil.getString(confirmBtnTextCountRes, selectedCount);
        }
        if (!StringUtil.isEmpty(hintString)) {
            subConfirmButton.setText(hintString);
        }
    }

    /**
     * 核心方法 1. 将对象放置到数据中 2. 通知adapter添加item
     */
    private boolean addItem(ChooseItem item) {
        List<ChooseItem> items = new ArrayList<>(1);
        items.add(item);
        return addItems(items);
    }

    /**
     * Binds the whole list, then refreshes all rows and scrolls to the last position. It is called
     * only after a non-empty add, so newPosition is at least 0.
     */
    private void refreshAdapter() {
        adapter.bindData(selectedItems);

        // The scroll target is the last index, where newly added items were appended.
        final int newPosition = selectedItems.size() - 1;
        adapter.notifyDataSetChanged();

        recyclerView.scrollToPosition(newPosition);
    }

    /**
     * Refreshes every state at once, because this flag drives the main confirm button's visibility
     * and the bottom wrap itself.
     */
    public void setBottomWrapVisible(boolean bottomWrapVisible) {
        this.bottomWrapVisible = bottomWrapVisible;
        refreshAllStates();
    }

    private void updateBottomNotifyTip() {
        if (bottomNotifyTipView == null) {
            return;
        }

        // INVISIBLE rather than GONE keeps the tip's space in the layout when it is hidden.
        if (bottomNotifyTipVisible) { // 由外界来进行控制可见性
            this.bottomNotifyTipView.setVisibility(View.VISIBLE);
        } else {
            this.bottomNotifyTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps only items whose key is not yet in keyToItemMap; a null list yields null.
     */
    private List<ChooseItem> filterUnselected(List<ChooseItem> cl) {
        if (cl == null) {
            return null;
        }

        List<ChooseItem> out = new ArrayList<ChooseItem>();

        for (ChooseItem srcItem : cl) {
            if (containsItem(srcItem)) { // 已经勾选的则过
                continue;
            }

            // add selectedItem
            out.add(srcItem);
        }
        return out;
    }

    /**
     * Always goes through addItem whatever isChecked is, so an item whose key is already present
     * is not added twice.
     */
    public void addChecked(ChooseItem item, boolean isChecked) {
        addItem(item);
    }

    @Override
    public boolean isSelected(SelectableItem item) {
        return containsItem((ChooseItem) item);
    }

    @Override
    public void setItemChecked(SelectableItem selectableItem, boolean isChecked) {
        addChecked((ChooseItem) selectableItem, isChecked);
    }

    @Override
    public int findPosition(int currentPos, List<ChooseItem> pathList, ChooseItem item) {
        // Always returns -1 whatever its arguments.
        return -1;
    }

    @Override
    public boolean isCheckBoxSelected() {
        return checkBoxSelected;
    }

    @Override
    public boolean addItems(List<ChooseItem> c) {
        List<ChooseItem> out = filterUnselected(c);

        // A null, empty or fully already-selected input changes nothing and returns false.
        if (out == null || out.isEmpty()) {
            return false;
        }

        selectedItems.addAll(out);
        // Only the newly accepted items are keyed, so the map grows in step with the appended list
        // entries.
        Map<Object, ChooseItem> keyIte = KeyExtractor.buildKeyMap(keyExtractor, out);
        keyToItemMap.putAll(keyIte);

        refreshAdapter();

        return true;
    }

    @Override
    public void removeItems(List<ChooseItem> c) {
        // 移除的实现方法：
        // 1、更新已选列表 2、更新 keyToItemMap 3、通知 adapter
        List<IntRange> updateRanges = new ArrayList<IntRange>();

        // The list must not be null. Positions are read before anything is removed, so they are
        // indices in the old list. Example: in [A,B,C,D,E], removing B, C and E gives ranges [1,2]
        // and [4,4], because C at 2 touches B's range while E at 4 does not.
        for (ChooseItem item : c) {
            // 是否已经存在已选列表内
            int pos = selectedItems.indexOf(item);
            if (pos < 0) {
                continue;
            }

            // 是否已被抽到最近的区间的范围内
            boolean done = false;
            for (IntRange range : updateRanges) {
                if (range.contains(pos - 1) || range.contains(pos) || range.contains(pos + 1)) {
                    range.extend(pos);
                    done = true;
                    break;
                }
            }

            if (!done) {
                updateRanges.add(IntRange.of(Integer.valueOf(pos), Integer.valueOf(pos)));
            }
        }

        // Removal happens only after the ranges are built, since indexOf on the shrunken list
        // would give shifted positions.
        selectedItems.removeAll(c);
        for (ChooseItem item : c) {
            if (null == item) {
                continue;
            }

            Object key = keyExtractor.extractKey(item);
            keyToItemMap.remove(key);
        }

        adapter.bindData(selectedItems);

        // With no matched items, or with the list now empty, a full refresh is used instead of
        // range notifications.
        if (updateRanges.isEmpty() || selectedItems.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            // Sorting by lower bound, highest first, means removing [4,4] before [1,2] cannot
            // shift the earlier positions that are still to be reported.
            Collections.sort(updateRanges, new Comparator<IntRange>() {
                @Override
                public int compare(IntRange a, IntRange b) {
                    return Integer.compare(b.getLower(), a.getLower());
                }
            });
            for (IntRange r : updateRanges) {
                int lower = r.getLower();
                adapter.notifyItemRangeRemoved(lower, r.getUpper() - lower + 1);
            }
        }
    }

    @Override
    public void removeSelectableItem(SelectableItem oldItem) {
        removeItem((ChooseItem) oldItem);
    }

    /**
     * Checks by key only, so a different instance with the same key counts as selected.
     */
    public boolean containsItem(ChooseItem item) {
        Object key = keyExtractor.extractKey(item);

        return keyToItemMap.containsKey(key);
    }

    /**
     * Removes by key. The stored instance replaces the given one so that indexOf and remove find
     * the entry even when a different object with the same key is passed.
     */
    public void removeItem(ChooseItem item) {
        // 找到key
        Object key = keyExtractor.extractKey(item);
        ChooseItem keyItem = item;

        if (key != null) {
            ChooseItem storedItem = keyToItemMap.get(key);
            // 已有数据, 用已有数据来代替item
            if (storedItem != null) {
                keyItem = storedItem;
            }
        }

        int curPos = selectedItems.indexOf(keyItem);

        // 删除内容
        selectedItems.remove(keyItem);
        keyToItemMap.remove(key);

        adapter.bindData(selectedItems);

        // An unknown item (curPos -1) or a now-empty list gets a full refresh; otherwise a single
        // removal is animated at its old index.
        if (curPos >= 0 && !selectedItems.isEmpty()) {
            adapter.notifyItemRemoved(curPos);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the select-all state from outside without going through the toggle.
     */
    public void setCheckBoxSelected(boolean isSelect) {
        checkBoxSelected = isSelect;
        updateCheckBoxState();
    }

    private void updateCheckBoxState() {
        if (checkBoxView != null) {
            checkBoxView.setSelected(checkBoxSelected);
        }

        // The bottom wrap is shown or hidden here as well, so every refresh keeps it in line with
        // bottomWrapVisible.
        if (bottomWrapView != null) {
            bottomWrapView.setVisibility(bottomWrapVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setConfirmBtnAlwaysEnable(boolean confirmBtnAlwaysEnable) {
        this.confirmBtnAlwaysEnable = confirmBtnAlwaysEnable;
        updateConfirmButton();
    }

    public void setConfirmBtnBg(int resId) {
        confirmButton.setBackgroundResource(resId);
    }

    /**
     * No refresh is made here; the new texts appear on the next state refresh.
     */
    @Override
    public void setConfirmBtnText(int confirmBtnTextRes, int confirmBtnTextCountRes) {
        this.confirmBtnTextRes = confirmBtnTextRes;
        this.confirmBtnTextCountRes = confirmBtnTextCountRes;
    }

    public void setBottomNotifyTipVisible(boolean bottomNotifyTipVisible) {
        this.bottomNotifyTipVisible = bottomNotifyTipVisible;
        refreshAllStates();
    }

    @Override
    public void setMaxCountLimit(int maxCountLimit) {
        this.maxCountLimit = maxCountLimit;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        // The view type is passed straight to the adapter so its rows use the same display type.
        if (adapter != null) {
            this.adapter.setViewType(this.viewType);
        }
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public List<ChooseItem> getSelectedList() {
        // Returns a new list, so callers cannot change selectedItems through it.
        return new ArrayList<>(selectedItems);
    }

    @Override
    public void setMultiSelectCallback(MultiSelectCallback _callback) {
        callback = _callback;
    }

    @Override
    public void setOnInterruptItemClickListener(InterruptClickListener _callback) {
        interruptListener = _callback;
    }

    public void setTopTitleInfo(CharSequence title, CharSequence subTitle) {
        // A subtitle is shown only together with a non-empty title. An empty or null title hides
        // the whole top layout.
        if (title != null && title.length() > 0) {
            topTitleLayout.setVisibility(View.VISIBLE);
            topTitleView.setVisibility(View.VISIBLE);
            topTitleView.setText(title);

            if (subTitle != null && subTitle.length() > 0) {
                topSubtitleView.setVisibility(View.VISIBLE);
                topSubtitleView.setText(subTitle);
            } else {
                topSubtitleView.setVisibility(View.GONE);
            }
        } else {
            topTitleLayout.setVisibility(View.GONE);
        }
    }
}
