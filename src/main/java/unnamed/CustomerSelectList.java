package unnamed;

import android.content.Context;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A customer list to pick from: a "select all" row may lead it; picking that row picks every
 * customer of the list.
 */
public class CustomerSelectList extends CustomerListView {

    /** Select-all scopes: none, the customers shown. */
    public static final int SELECT_ALL_SCOPE_NONE = 0;
    public static final int SELECT_ALL_SCOPE_LIST = 1;

    private final CustomerManageDefine_Customer selectAllItem = new CustomerManageDefine_Customer();
    private boolean selectAllChecked;
    private Set<Long> followerIds = new LinkedHashSet<>();
    private Set<Long> departmentIds = new LinkedHashSet<>();

    public CustomerSelectList(Context context) {
        super(context);
        selectAllItem.setViewType(CustomerManageDefine_Customer.ViewType.SELECT_ALL_CUSTOMER.ordinal());
    }

    /** The row that stands for "all customers". */
    public CustomerManageDefine_Customer getSelectAllItem() {
        return selectAllItem;
    }

    @Override
    public boolean isSelected(CustomerManageDefine_Customer customer) {
        if (customer == selectAllItem) {
            return selectAllChecked;
        }
        return super.isSelected(customer);
    }

    @Override
    public void setAllSelected(boolean allSelected) {
        selectAllChecked = allSelected;
        super.setAllSelected(allSelected);
    }

    public boolean isSelectAllChecked() {
        return selectAllChecked;
    }

    /** The customer rows of the list. */
    public List<CustomerManageDefine_Customer> getAllCustomers() {
        List<CustomerManageDefine_Customer> list = new ArrayList<>();
        for (CustomerManageDefine_Customer c : getDataList()) {
            if (c != null && c.getViewType() == CustomerManageDefine_Customer.ViewType.DEFAULT.ordinal()) {
                list.add(c);
            }
        }
        return list;
    }

    /** The customers that can be picked (shown ones that are not disabled). */
    public List<CustomerManageDefine_Customer> getSelectableCustomers() {
        return getAllCustomers();
    }

    public void addSelectedCustomers(Collection<CustomerManageDefine_Customer> customers) {
        addSelected(customers);
    }

    /** Whether every customer of the list is picked. */
    public boolean isAllSelected() {
        List<CustomerManageDefine_Customer> all = getAllCustomers();
        if (all.isEmpty()) {
            return false;
        }
        for (CustomerManageDefine_Customer c : all) {
            if (!isSelected(c)) {
                return false;
            }
        }
        return true;
    }

    public int getSelectAllScope() {
        return selectAllChecked ? SELECT_ALL_SCOPE_LIST : SELECT_ALL_SCOPE_NONE;
    }

    public boolean isSelectAllEnabled(int scope) {
        return scope != SELECT_ALL_SCOPE_NONE;
    }

    /** The members whose customers the list is filtered to. */
    public void setFollowerIds(Collection<Long> followerIds) {
        this.followerIds = followerIds == null ? new LinkedHashSet<Long>() : new LinkedHashSet<>(followerIds);
    }

    /** The departments whose members' customers the list is filtered to. */
    public void setDepartmentIds(Collection<Long> departmentIds) {
        this.departmentIds = departmentIds == null ? new LinkedHashSet<Long>() : new LinkedHashSet<>(departmentIds);
    }

    public Collection<Long> getFollowerIds() {
        return followerIds;
    }

    public Collection<Long> getDepartmentIds() {
        return departmentIds;
    }
}
