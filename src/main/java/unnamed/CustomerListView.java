/*
 * Shows CustomerManageDefine_Customer entries as CommonListItemView rows. It also keeps a
 * selection keyed by CustomerManageDefine_Key, a tag filter and the side-index sections. Only
 * DEFAULT view types count as customers for counting, select-all and sections; other entries still
 * show as rows. Changing the selection, the disabled display or the tag filter calls
 * notifyDataSetChanged, so bound rows redraw their check marks. getSectionPositions works sections
 * out from pinyin, while setSections only stores a list given from outside.
 */
package unnamed;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.views.EnterpriseCustomerSelectListSelectAllItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of customers, one row each (picture, name, description and a check mark), with the
 * customers picked among them and the index sections (first letter of the name) for the side
 * index.
 */
public class CustomerListView extends ListAdapterBase<CustomerManageDefine_Customer> implements IntroductionView {

    /**
     * Insertion order means getSelectedCustomers lists customers in the order they were picked. An
     * entry whose key equals one already held replaces it rather than adding to the count.
     */
    private final Map<CustomerManageDefine_Key, CustomerManageDefine_Customer> selected = new LinkedHashMap<>();
    private boolean showDisabled;
    private List<String> sections = new ArrayList<>();
    private EnterpriseCustomerSelectListSelectAllItemView.IntroductionClickListener introductionClickListener;
    private boolean compactMode;

    public CustomerListView(Context context) {
        super(context);
    }

    /** The customer rows (others, such as banners or the select-all row, left out). */
    public int getCustomerCount() {
        int count = 0;
        for (CustomerManageDefine_Customer c : getDataList()) {
            // Null entries and rows of other view types add nothing, so a list of only banners
            // gives 0.
            if (c != null && c.getViewType() == CustomerManageDefine_Customer.ViewType.DEFAULT.ordinal()) {
                count++;
            }
        }
        return count;
    }

    /** Adds the customers at the end of the list. */
    public void append(List<CustomerManageDefine_Customer> customers) {
        if (customers == null || customers.isEmpty()) {
            return;
        }
        // A new list is built from the current data plus the additions and handed to setDataList,
        // instead of adding to the list getDataList returns.
        List<CustomerManageDefine_Customer> list = new ArrayList<>(getDataList());
        list.addAll(customers);
        setDataList(list);
    }

    // ---- picking

    public boolean isSelected(CustomerManageDefine_Customer customer) {
        return customer != null && selected.containsKey(customer.getKey());
    }

    public void addSelected(Collection<CustomerManageDefine_Customer> customers) {
        if (customers != null) {
            for (CustomerManageDefine_Customer c : customers) {
                // Null entries are skipped, and re-adding a picked key does not grow the count.
                // The list redraws even when the collection is null or empty.
                if (c != null) {
                    selected.put(c.getKey(), c);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void removeSelected(CustomerManageDefine_Customer customer) {
        if (customer != null) {
            // Removing a customer that was not picked changes nothing, but the list still redraws.
            selected.remove(customer.getKey());
            notifyDataSetChanged();
        }
    }

    /** Picks all customers of the list, or none. */
    public void setAllSelected(boolean allSelected) {
        // Clearing first means setAllSelected(true) also drops picks that are no longer in the
        // data, and false leaves the selection empty. E.g. data [banner, A, B] with true selects A
        // and B, count 2.
        selected.clear();
        if (allSelected) {
            for (CustomerManageDefine_Customer c : getDataList()) {
                if (c != null && c.getViewType() == CustomerManageDefine_Customer.ViewType.DEFAULT.ordinal()) {
                    selected.put(c.getKey(), c);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<CustomerManageDefine_Customer> getSelectedCustomers() {
        // A fresh copy, so the caller can change it without touching the selection.
        return new ArrayList<>(selected.values());
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /** Whether customers that cannot be picked are shown (greyed) rather than left out. */
    public void setShowDisabled(boolean showDisabled) {
        this.showDisabled = showDisabled;
        notifyDataSetChanged();
    }

    public boolean isShowDisabled() {
        return showDisabled;
    }

    // ---- tag filter

    private LongSparseArray<HashSet<Long>> tagFilter = new LongSparseArray<>();

    /** The tags (by their group) the list is filtered to. */
    public void setTagFilter(LongSparseArray<HashSet<Long>> tagFilter) {
        // null becomes an empty filter, so getTagFilter never returns null.
        this.tagFilter = tagFilter == null ? new LongSparseArray<HashSet<Long>>() : tagFilter;
        notifyDataSetChanged();
    }

    public LongSparseArray<HashSet<Long>> getTagFilter() {
        return tagFilter;
    }

    // ---- index

    private static String sectionOf(CustomerManageDefine_Customer customer) {
        String pinyin = customer.getPinyinTitle();
        // The first pinyin letter is upper-cased, and an empty pinyin or a first character outside
        // A to Z falls into "#". E.g. "zhang" gives "Z" and "3d" gives "#".
        char c = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** The first row of each index section (the first letter of the name), in list order. */
    public Map<String, Integer> getSectionPositions() {
        Map<String, Integer> positions = new LinkedHashMap<>();
        List<CustomerManageDefine_Customer> list = getDataList();
        for (int i = 0; i < list.size(); i++) {
            CustomerManageDefine_Customer c = list.get(i);
            if (c != null && c.getViewType() == CustomerManageDefine_Customer.ViewType.DEFAULT.ordinal()) {
                String section = sectionOf(c);
                // Only the first index of each section is kept, and the map follows list order,
                // not the alphabet. E.g. rows Bob(0), Amy(1), Ben(2) give {B=0, A=1}.
                if (!positions.containsKey(section)) {
                    positions.put(section, i);
                }
            }
        }
        return positions;
    }

    public void setSections(List<String> sections) {
        // null becomes an empty list, so getSections never returns null.
        this.sections = sections == null ? new ArrayList<String>() : sections;
    }

    public List<String> getSections() {
        return sections;
    }

    /** The side index is offered when the list has more than one section. */
    public boolean isIndexEnabled() {
        // Walks the whole list on every call. A single section, or none when the list has no
        // customers, turns the index off.
        return getSectionPositions().size() > 1;
    }

    // ---- rows

    @Override
    public int getItemViewType(int position) {
        CustomerManageDefine_Customer c = getDataItem(position);
        // A null entry gets type 0, and other entries use their own view type. Android requires
        // that value to stay below getViewTypeCount.
        return c == null ? 0 : c.getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // One type per ViewType constant, which covers every ordinal getItemViewType can return
        // from an entry.
        return CustomerManageDefine_Customer.ViewType.values().length;
    }

    @Override
    public View createItemView(int position, ViewGroup parent, int viewType) {
        // Every view type gets the same row class, and bindItemView fills it in.
        return new CommonListItemView(mContext);
    }

    @Override
    public void bindItemView(View view, int position, int viewType) {
        CustomerManageDefine_Customer customer = getDataItem(position);
        // A null entry, or a view of another class, is left as it is.
        if (customer == null || !(view instanceof CommonListItemView)) {
            return;
        }
        CommonListItemView row = (CommonListItemView) view;
        List<String> photos = new ArrayList<>();
        photos.add(customer.getImage());
        row.setPhotoList(photos, customer.getPlaceholderImageRes(), false, -1);
        row.setMainInfo(customer.getTitle());
        row.setDetailInfo(customer.getDescription());
        // The check mark comes from isSelected, which subclasses may override. The row then
        // follows whichever selection the subclass keeps.
        row.setItemChecked(isSelected(customer));
    }

    @Override
    public void setIntroductionClickListener(EnterpriseCustomerSelectListSelectAllItemView.IntroductionClickListener listener) {
        this.introductionClickListener = listener;
    }

    @Override
    public void setCompactMode(boolean compact) {
        this.compactMode = compact;
    }

    /** A customer's pinyin, for matching a search. */
    protected static String pinyinOf(CharSequence text) {
        return PinYinMatch.getPinyin(text);
    }
}
