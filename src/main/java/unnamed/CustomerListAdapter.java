package unnamed;

import android.content.Context;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The customers of resigned members to hand over, with the rows picked: single customers, or a
 * follower's "all customers" row (FOLLOWER_BATCH_SELCT_ITEM), which stands for every customer of
 * that follower. The SelectionListener hears each change.
 */
public class CustomerListAdapter extends CustomerListView {

    /** Told when rows were picked (isSelected) or dropped. */
    public interface SelectionListener {
        void onCustomerSelectionChanged(boolean isSelected, Collection<CustomerManageDefine_Customer> customers);
    }

    private final Map<CustomerManageDefine_Key, CustomerManageDefine_Customer> picked = new LinkedHashMap<>();
    private SelectionListener selectionListener;

    public CustomerListAdapter(Context context, SelectionListener listener) {
        super(context);
        this.selectionListener = listener;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    private static boolean isBatchRow(CustomerManageDefine_Customer customer) {
        return customer.getViewType() == CustomerManageDefine_Customer.ViewType.FOLLOWER_BATCH_SELCT_ITEM.ordinal();
    }

    /** Single customers and follower rows can be picked; banners and entries cannot. */
    public boolean isSelectable(CustomerManageDefine_Customer customer) {
        return customer != null && (isBatchRow(customer)
                || customer.getViewType() == CustomerManageDefine_Customer.ViewType.DEFAULT.ordinal());
    }

    @Override
    public boolean isSelected(CustomerManageDefine_Customer customer) {
        return customer != null && picked.containsKey(customer.getKey());
    }

    public void select(CustomerManageDefine_Customer customer) {
        if (isSelectable(customer)) {
            picked.put(customer.getKey(), customer);
            changed(true, customer);
        }
    }

    public void deselect(CustomerManageDefine_Customer customer) {
        if (customer != null && picked.remove(customer.getKey()) != null) {
            changed(false, customer);
        }
    }

    public void clearSelectedItems() {
        List<CustomerManageDefine_Customer> dropped = new ArrayList<>(picked.values());
        picked.clear();
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onCustomerSelectionChanged(false, dropped);
        }
    }

    private void changed(boolean isSelected, CustomerManageDefine_Customer customer) {
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onCustomerSelectionChanged(isSelected, Collections.singletonList(customer));
        }
    }

    /** The single customers picked (follower rows left out). */
    @Override
    public List<CustomerManageDefine_Customer> getSelectedCustomers() {
        List<CustomerManageDefine_Customer> list = new ArrayList<>();
        for (CustomerManageDefine_Customer c : picked.values()) {
            if (!isBatchRow(c)) {
                list.add(c);
            }
        }
        return list;
    }

    /** The followers whose customers are all picked. */
    public Set<Long> getSelectedFollowVids() {
        Set<Long> vids = new LinkedHashSet<>();
        for (CustomerManageDefine_Customer c : picked.values()) {
            if (isBatchRow(c)) {
                vids.add(c.getFollowerVid());
            }
        }
        return vids;
    }

    public int getSelectedCustomerCount() {
        return getSelectedCustomers().size();
    }

    /** All rows picked: single customers and follower rows. */
    @Override
    public int getSelectedCount() {
        return picked.size();
    }
}
