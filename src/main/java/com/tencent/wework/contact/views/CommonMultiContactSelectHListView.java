/*
 * Shows the selected contacts as a horizontal RecyclerView strip next to a confirm button, whose
 * enabled state and counted label follow the selection. The selection is held twice: an ordered
 * list that fixes adapter positions, and a map keyed by a KeyExtractor that answers membership
 * tests. Each mutating method updates both, rebinds the adapter from the list, and then sends
 * either a targeted or a full change notification. An adapter data observer turns every
 * notification into a button refresh and a count report to the multi-select callback. In scenes
 * 104 and 107, contacts are keyed by phone number, and one without a user may later be swapped for
 * a contact found by a mobile-number search.
 */
package com.tencent.wework.contact.views;

import com.tencent.wework.R;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.SelectedContactAdapter;
import unnamed.ContactMultiSelectCallback;
import unnamed.ContactSelectView;
import unnamed.ExtraLayoutParams;
import unnamed.ContactInterruptClickListener;
import unnamed.IntRange;
import unnamed.Logger;
import unnamed.OnItemClickListener2;
import unnamed.PhoneNumberUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

@Deprecated
public class CommonMultiContactSelectHListView extends RelativeLayout implements ContactSelectView {
    /**
     * Strategy that maps a contact to its key in selectedItemsByKey, so swapping it changes which
     * contacts count as the same selection for containsItem, excludeSelected and removal.
     */
    abstract static class KeyExtractor {
        public abstract Object keyOf(IContactItem item);
        
        /**
         * Returns null for a null list and skips null items; items with equal keys collapse into
         * one entry, and the later item wins.
         */
        public static Map<Object, IContactItem> indexByKey(KeyExtractor extractor,
                List<? extends IContactItem> contacts)
        {
            if (contacts == null) { return null; }
            Map<Object, IContactItem> index = new HashMap<Object, IContactItem>();
            for (IContactItem item : contacts) {
                if (item == null) { continue; }
                index.put(extractor.keyOf(item), item);
            }
            return index;
        }
    }

    // 基于联系人身份的key, 即联系人已经确定了, 不需要根据数据判断
    static KeyExtractor identityKeyExtractor = new KeyExtractor() {
        // Keys by the item's hashCode, boxed, so two items match exactly when their hashCodes are
        // equal.
        @Override
        public Object keyOf(IContactItem item) { return item.hashCode(); }
    };
    // 基于联系人ID(参数中携带的)的key, 常用于联系人存在不确定情况时, 所以用数据+ID标识
    static KeyExtractor phoneKeyExtractor = new KeyExtractor() {
        @Override
        public Object keyOf(IContactItem item) {
            try {
                String phoneNumber = PhoneNumberUtil.normalizeNumber(item.getPhone());
                phoneNumber = PhoneNumberUtil.formatNumber(phoneNumber);
                if (!StringUtil.isEmpty(phoneNumber)) { return "tel://" + phoneNumber; }
                return String.format("id://%d/%d", item.getColor(), item.getItemId());
            } catch (Exception x) {
                return "null";
            }
        }
    };
    
    protected TextView confirmButton;
    protected RecyclerView recyclerView;

    
    /**
     * Membership index for selectedItems; every add, remove, replace and clear updates both so
     * they hold the same contacts.
     */
    private Map<Object, IContactItem> selectedItemsByKey = new HashMap<Object, IContactItem>();
    /**
     * Its order is the adapter's order, and the item click handler indexes into it by adapter
     * position, so the adapter is rebound from it after every change.
     */
    private List<IContactItem> selectedItems = new LinkedList<IContactItem>();
    private SelectedContactAdapter adapter = new SelectedContactAdapter();
    /**
     * Switched only by setSelectSence; keys already stored in selectedItemsByKey are not
     * recomputed on a switch.
     */
    private KeyExtractor keyExtractor = identityKeyExtractor;
    protected Context mContext;
    protected ContactMultiSelectCallback multiSelectCallback;
    private ContactInterruptClickListener interruptItemClickListener;

    /**
     * Only 104 and 107 change behavior here, through isSpecialScene; findItemIndex takes its own
     * scene argument instead.
     */
    private int selectScene = 0;
    
    // Number of items appended by the latest addItems call.
    private int lastAppendedCount = 1;
    
    private int maxCountLimit = 4;
    
    private int confirmTextResId = R.string.add_button;
    private int confirmTextWithCountResId = R.string.add_button_with_cnt;
    /**
     * When true, the confirm button stays enabled even with nothing selected.
     */
    private boolean confirmAlwaysEnabled = false;
    
    public CommonMultiContactSelectHListView(Context context) {
        this(context, null);
    }

    /**
     * Order matters: bindView looks up views in the layout that initLayout inflated, and
     * initRecyclerView needs the recyclerView that bindView found.
     */
    public CommonMultiContactSelectHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initLayout();
        bindView();
        initRecyclerView(this.mContext);
    }

    protected void initLayout() { LayoutInflater.from(mContext).inflate(R.layout.common_select_h_var_list_footer_view, this); }

    protected void bindView() {
        confirmButton = (TextView) findViewById(R.id.ok_btn);
        recyclerView = (RecyclerView) findViewById(R.id.rv_common_select_h_var_list);
        
        // The confirm click does nothing until a callback has been set.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiSelectCallback != null) { multiSelectCallback.onConfirmClick(); }
            }
        });
    }

    protected void initRecyclerView(Context context) {
        // Horizontal, not reversed; default params make each chip a square of
        // common_select_recycler_space with common_select_recycler_margin on its right.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams lp = super.generateDefaultLayoutParams();
                lp.height = ResourceUtil.getDimensionPixelSize(R.dimen.common_select_recycler_space);
                lp.width = ResourceUtil.getDimensionPixelSize(R.dimen.common_select_recycler_space);
                lp.rightMargin = ResourceUtil.getDimensionPixelSize(R.dimen.common_select_recycler_margin);
                return lp;
            }
            @Override
            public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
                RecyclerView.LayoutParams result = lp == null ? generateDefaultLayoutParams() : super.generateLayoutParams(lp);
                // Items whose params are ExtraLayoutParams with itemType 1 keep the chip height
                // and margin but wrap their width to content.
                if (lp != null && lp instanceof ExtraLayoutParams && ((ExtraLayoutParams) lp).itemType == 1) {
                    result.width = RecyclerView.LayoutParams.WRAP_CONTENT;
                    result.height = ResourceUtil.getDimensionPixelSize(R.dimen.common_select_recycler_space);
                    result.rightMargin = ResourceUtil.getDimensionPixelSize(R.dimen.common_select_recycler_margin);
                }
                return result;
            }
        });
        recyclerView.setAdapter(adapter);
        
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position, View view) {
                // A negative position, such as RecyclerView's NO_POSITION of -1, means the view is
                // no longer bound, so the tap is ignored.
                if (position < 0) { return; }
                
                // Adapter position equals list index, because the adapter is always bound to
                // selectedItems.
                IContactItem selectedItem = selectedItems.get(position);
                if (null != interruptItemClickListener) {
                    // 进行拦截
                    if (interruptItemClickListener.interceptItemClick(selectedItem)) { return; }
                }
                // The callback runs before removeItem, so the item is still selected while the
                // callback sees it.
                if (null != multiSelectCallback) { multiSelectCallback.onItemUnselected(selectedItem); }

                removeItem(selectedItem);
            }
        });
        
        // Every kind of notification refreshes the button, so mutating methods never call
        // updateOkBtnStatus themselves.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                super.onChanged();
                CommonMultiContactSelectHListView.this.updateOkBtnStatus();
            }
            @Override public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                CommonMultiContactSelectHListView.this.updateOkBtnStatus();
            }
            @Override public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                CommonMultiContactSelectHListView.this.updateOkBtnStatus();
            }
            @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                CommonMultiContactSelectHListView.this.updateOkBtnStatus();
            }
        });
        
        // Sets the initial state for an empty selection: a disabled button, unless always-enabled
        // is on, with the plain label.
        updateOkBtnStatus();
    }
    
    /**
     * Counts selectedItems, not the adapter; e.g. 3 selected gives the label from
     * confirmTextWithCountResId formatted with 3, while 0 gives the plain label and a disabled
     * button unless confirmAlwaysEnabled.
     */
    private void updateOkBtnStatus() {
        Logger.log("CommonMultiContactSelectHListView",
                new Object[] { "updateOkBtnStatus data count: ", selectedItems.size(), "view count:", adapter.getItemCount() });
        // 更新按钮状态
        final int count = selectedItems.size();
        // Copied to a local so the null check and the call use the same reference.
        ContactMultiSelectCallback callback = multiSelectCallback;
        if (callback != null) { callback.onSelectedCountChanged(count); }
        if (confirmAlwaysEnabled) {
            this.confirmButton.setEnabled(true);
        } else {
            this.confirmButton.setEnabled(count > 0);
        }
        
        String buttonText = ResourceUtil.getString(confirmTextResId);
        if (count > 0) {
            buttonText = ResourceUtil.getString(confirmTextWithCountResId, count);
        }
        this.confirmButton.setText(buttonText);
    }
    
    // 私有逻辑函数
    
    private void appendAndScrollToEnd() {
        // Needs lastAppendedCount set first: with 5 items after appending 2, it notifies 2
        // insertions at position 3 and scrolls to position 4.
        adapter.bindData(selectedItems);
        int lastIndex = selectedItems.size() - 1;
        adapter.notifyItemRangeInserted(selectedItems.size() - lastAppendedCount, lastAppendedCount);
        recyclerView.scrollToPosition(lastIndex);
    }
    
    /**
     * Drops anything containsItem reports as selected, so key matches count, not object identity;
     * duplicates within the input itself are kept.
     */
    private List<IContactItem> excludeSelected(List<? extends IContactItem> input) {
        if (null == input) { return null; }
        ArrayList<IContactItem> result = new ArrayList<IContactItem>();
        for (IContactItem item : input) {
            if (containsItem(item)) { continue; }
            result.add(item);
        }
        return result;
    }

    /**
     * Wraps a single contact in a list; returns false when it is already selected.
     */
    private boolean addItem(ContactItem item) {
        List<IContactItem> itemList = new ArrayList<IContactItem>(1);
        itemList.add(item);
        return addItems(itemList);
    }
    
    private boolean isSpecialScene() {
        return 104 == selectScene || 107 == selectScene;
    }
    
    /**
     * Locates the source by equals in the list and returns false if it is absent, e.g. when it was
     * removed before an asynchronous result arrived.
     */
    private boolean replaceItem(ContactItem sourceItem, ContactItem targetItem) {
        int index = selectedItems.indexOf(sourceItem);
        if (index < 0) { return false; }
        // Removes the first equal element, which is the one at index, so inserting at index keeps
        // the target in the same slot.
        selectedItems.remove(sourceItem);
        selectedItems.add(index, targetItem);
        
        Object key = keyExtractor.keyOf(sourceItem);
        selectedItemsByKey.remove(key);
        
        key = keyExtractor.keyOf(targetItem);
        selectedItemsByKey.put(key, targetItem);
        
        adapter.bindData(selectedItems);
        adapter.notifyItemChanged(index);
        
        return true;
    }
    
    @Override
    public boolean addItems(List<? extends IContactItem> items) {
        List<IContactItem> newItems = excludeSelected(items);
        if (newItems == null || newItems.isEmpty()) { return false; }
        
        this.selectedItems.addAll(newItems);
        this.selectedItemsByKey.putAll(KeyExtractor.indexByKey(keyExtractor, newItems));
        lastAppendedCount = newItems.size();
        appendAndScrollToEnd();
        
        return true;
    }
    
    @Override
    public void removeItems(List<? extends IContactItem> items) {
        List<IntRange> allRemovedRanges = new ArrayList<IntRange>();
        for (IContactItem item : items) {
            int index = selectedItems.indexOf(item);
            if (index < 0) { continue; }
            IntRange sameGroup = null;
            for (IntRange range : allRemovedRanges) {
                // 需要在相邻的一格范围内
                if (range.contains(index - 1) ||
                        range.contains(index) ||
                        range.contains(index + 1)) {
                    sameGroup = range;
                    break;
                }
            }
            if (sameGroup == null) {
                allRemovedRanges.add(IntRange.create(index, index));
            } else {
                sameGroup.extend(index);
            }
        }
        
        // Keys are computed from the items as passed, and null items are skipped.
        selectedItems.removeAll(items);
        for (IContactItem item : items) {
            if (item == null) { continue; }
            Object key = keyExtractor.keyOf(item);
            selectedItemsByKey.remove(key);
        }
        
        adapter.bindData(selectedItems);
        // A full refresh covers the cases where no item was found or where the list is now empty.
        if (allRemovedRanges.isEmpty() || selectedItems.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            // Notify from the back so earlier positions stay valid.
            Collections.sort(allRemovedRanges, new Comparator<IntRange>() {
                @Override
                public int compare(IntRange a, IntRange b) {
                    return b.getLower().compareTo(a.getLower());
                }
            });
            for (IntRange range : allRemovedRanges) {
                int from = range.getLower();
                adapter.notifyItemRangeRemoved(from, range.getUpper() - from + 1);
            }
        }
    }
    
    @Override
    public void clearItems() {
        // Both collections are cleared before the rebind, so the adapter and the observer see an
        // empty selection.
        selectedItems.clear();
        selectedItemsByKey.clear();
        adapter.bindData(selectedItems);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public boolean containsItem(IContactItem item) {
        // Converts the item with ContactItem.fromInterface before computing the key, so any
        // IContactItem implementation is compared in ContactItem form.
        return selectedItemsByKey.containsKey(keyExtractor.keyOf(ContactItem.fromInterface(item)));
    }
    
    @Override
    public boolean isLimitReached() { return false; }

    @Override
    public void removeItem(IContactItem item) {
        // Resolves the stored instance through its key, so an equal-keyed but different object
        // removes the selected one; if the key is null or unknown, the argument itself is used.
        Object key = keyExtractor.keyOf(ContactItem.fromInterface(item));
        IContactItem realItem = item;
        if (key != null) {
            realItem = selectedItemsByKey.get(key);
            if (realItem == null) { realItem = item; }
        }
        
        int index = selectedItems.indexOf(realItem);
        selectedItems.remove(realItem);
        selectedItemsByKey.remove(key);
        
        adapter.bindData(selectedItems);
        // An item not in the list gives index -1, and a now-empty list also takes the full
        // refresh.
        if (index < 0 || selectedItems.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * 多选联系人回调
     */
    @Override
    public void setMultiSelectCallback(ContactMultiSelectCallback callback) { this.multiSelectCallback = callback; }

    @Override
    public void setOnInterruptItemClickListener(ContactInterruptClickListener listener) { this.interruptItemClickListener = listener; }

    @Override
    public void setTopTitleInfo(CharSequence title, CharSequence subTitle) {}

    @Override
    public void setCheckBoxSelected(boolean bSelected) {}

    @Override
    public void setSelectSence(int scene) {
        this.selectScene = scene;
        if (isSpecialScene()) {
            keyExtractor = phoneKeyExtractor;
        } else {
            keyExtractor = identityKeyExtractor;
        }
    }

    @Override
    public void setViewType(int type) {}

    public int getViewType() { return 0; }

    @Override
    public void setMaxCountLimit(int maxLimit) { maxCountLimit = maxLimit; }

    @Override
    public void setMinCountLimit(int minLimit) {}
    
    @Override
    public void setConfirmBtnText(int singleResId, int multiResId) {
        this.confirmTextResId = singleResId;
        this.confirmTextWithCountResId = multiResId;
    }
    
    @Override
    public List<IContactItem> getSelectedList() {
        return new ArrayList<IContactItem>(selectedItems);
    }

    @Override
    public void setConfirmBtnAlwaysEnable(boolean alwaysEnabled) {
        this.confirmAlwaysEnabled = alwaysEnabled;
        updateOkBtnStatus();
    }

    @Override
    public void setConfirmBtnBg(int resId) { confirmButton.setBackgroundResource(resId); }

    public void setWxInviteMode(boolean wxInviteMode) {}

    @Override
    public int findItemIndex(int scene, List<? extends IContactItem> contactItemInList, IContactItem item) {
        if (104 == scene) {
            final int size = contactItemInList.size();
            int index = 0;
            
            while (index != size) {
                IContactItem storedItem = contactItemInList.get(index);
                if (storedItem == null || !storedItem.matchesData(ContactItem.fromInterface(item))) {
                    index += 1;
                    continue;
                }
                if (1 == storedItem.getType() || (storedItem.getProxy() != null && 1 == storedItem.getProxy().getSource())) {
                    return -2;
                }
                
                return index;
            }
        }
        
        return -1;
    }

    @Override
    public void setSelectButtonOk(String textOk) {}
    @Override
    public void setBottomWrapVisible(boolean isVisible) {}
    @Override
    public void setBottomNotifyTipVisible(boolean visible) {}

    @Override
    public void selectItem(final IContactItem item, final boolean fromSelect) {
        if (isSpecialScene()) {
            if (containsItem(item)) { return; }
            if (!addItem(ContactItem.fromInterface(item))) { return; }
            // Only contacts with no User start the lookup, searched by their subtitle.
            if (item.getUser() != null) { return; }
            
            // 手动搜索
            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetDepartmentService()
                    .SearchUserByMobileNumber(item.getSubtitle(),
                            1,
                            new IGetUserByIdCallback() { @Override public void onResult(int ret, User[] users) {
                                // Only ret 0 with a non-empty array is handled; the first non-null
                                // user becomes a type-1 ContactItem.
                                if (ret == 0 && users != null && users.length > 0) {
                                    for (User user : users) {
                                        if (user == null) { continue; }
                                        ContactItem finalItem = new ContactItem(1, user, false);
                                        // Converts the original item again to locate the stored
                                        // entry; if it is no longer selected, replaceItem returns
                                        // false and nothing changes.
                                        replaceItem(ContactItem.fromInterface(item), finalItem);
                                        break;
                                    }
                                }
                            } });
            return;
        }
        addItem(ContactItem.fromInterface(item));
    }
}
