package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Feeds the common chooser with a department tree: each page is the child departments and users
 * of the opened department (the params' department at the top). Items whose ids are excluded in
 * the params are left out; items whose ids are in the tip set are shown but cannot be picked.
 * The page answer goes to the holder under the name each loader's callers listen to: onChosen
 * for loadNodeData, onChoose for handleSelect, onLoaded for loadContactList. The chooser talks
 * to it through asChooseCallback.
 */
public abstract class ContactItemChooseDataProvider {

    private static final int PAGE_SIZE = 1000;

    protected final Activity activity;
    protected final ContactItemChooseDataProvider_Params params;
    private final Set<Long> tipSet;

    public ContactItemChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, Set<Long> tipSet) {
        this.activity = activity;
        this.params = params != null ? params : new ContactItemChooseDataProvider_Params();
        this.tipSet = tipSet;
    }

    public abstract boolean onSelectReulst(Activity activity, boolean cancelled, boolean confirmed, List<ContactNode> selectedList);

    public void loadDataList(ChooseItem parent, List dataList, List selectedList, int startIndex, ChooseHolder holder) {
        loadNodeData((ContactNode) parent, dataList, selectedList, startIndex, holder);
    }

    public void loadNodeData(ContactNode parent, List<ContactNode> dataList, List<ContactNode> selectedList, int startIndex,
            ChooseHolder<ContactNode> holder) {
        load(parent, selectedList, startIndex, holder, 0);
    }

    public void handleSelect(ContactNode parent, List<ContactNode> dataList, List<ContactNode> selectedList, int startIndex,
            ChooseHolder<ContactNode> holder) {
        load(parent, selectedList, startIndex, holder, 1);
    }

    public void loadContactList(ContactNode parent, List<ContactNode> dataList, List<ContactNode> selectedList, int startIndex,
            ChooseHolder<ContactNode> holder) {
        load(parent, selectedList, startIndex, holder, 2);
    }

    /** True blocks the check of the item; by default nothing is blocked. */
    public boolean onPreItemSelected(Activity activity, ChooseItem item, boolean selected, List selectedList) {
        return item instanceof ContactNode && handlePreItemSelected(activity, (ContactNode) item, selected, selectedList);
    }

    /** True when this provider answers through the holder itself; by default it does not. */
    public boolean handleItemSelected(Activity activity, ChooseItem item, List selectedList, ChooseHolder holder) {
        return false;
    }

    /** The chooser's search box changed; by default nothing is searched. */
    public void doSearchData(String searchKey) {
    }

    /** The node-typed pre-selection check; true blocks the check of the item. */
    public boolean handlePreItemSelected(Activity activity, ContactNode item, boolean selected, List<ContactNode> selectedList) {
        return false;
    }

    /** True when max (above 0) items are already chosen and the item is not one of them. */
    protected static boolean isOverLimit(int max, ContactNode item, List<ContactNode> selectedList) {
        return max > 0 && selectedList != null && selectedList.size() >= max && !selectedList.contains(item);
    }

    /** Null items and the tip set's ids are disabled. */
    public boolean isItemDisabled(Activity activity, ChooseItem item, List selectedList) {
        if (item == null) {
            return true;
        }
        long id = item instanceof ContactNode ? ((ContactNode) item).getNodeId() : item.getId();
        return tipSet != null && tipSet.contains(id);
    }

    /** The chooser's view of this provider: each step is handed to the methods above. */
    public ChooseCallback<ContactNode> asChooseCallback() {
        final ContactItemChooseDataProvider provider = this;
        return new ChooseCallback<ContactNode>() {
            @Override
            public boolean onPreItemSelected(Activity activity, ContactNode item, boolean selected, List<ContactNode> selectedItems) {
                return provider.onPreItemSelected(activity, item, selected, selectedItems);
            }

            @Override
            public boolean onSelectReulst(Activity activity, boolean canceled, boolean confirmed, List<ContactNode> selectedItems) {
                return provider.onSelectReulst(activity, canceled, confirmed, selectedItems);
            }

            @Override
            public void loadDataList(ContactNode parentItem, List<ContactNode> dataList, List<ContactNode> selectedList,
                    int startIndex, ChooseHolder<ContactNode> holder) {
                provider.loadDataList(parentItem, dataList, selectedList, startIndex, holder);
            }

            @Override
            public boolean isItemDisabled(Activity activity, ContactNode item, List<ContactNode> selectedList) {
                return provider.isItemDisabled(activity, item, selectedList);
            }

            @Override
            public boolean handleItemSelected(Activity activity, ContactNode item, List<ContactNode> selectedList, ChooseHolder<ContactNode> holder) {
                return provider.handleItemSelected(activity, item, selectedList, holder);
            }

            @Override
            public void doSearchData(String searchKey) {
                provider.doSearchData(searchKey);
            }
        };
    }

    private void load(final ContactNode parent, final List<ContactNode> selectedList, int startIndex,
            final ChooseHolder<ContactNode> holder, final int answer) {
        Department department = params.department;
        if (parent != null && parent.getItem() != null && parent.getItem().getDepartment() != null) {
            department = parent.getItem().getDepartment();
        }
        ContactListSorter.loadContacts(department, new ContactLoadCallback() {
            @Override
            public void onLoaded(Department dept, List<IContactItem> items, long[] ids) {
                List<ContactNode> nodes = new ArrayList<>();
                if (items != null) {
                    for (IContactItem item : items) {
                        if (item != null && !isExcluded(item.getItemId())) {
                            nodes.add(new ContactNode(item));
                        }
                    }
                }
                boolean hasMore = ids != null && ids.length >= PAGE_SIZE;
                if (holder == null) {
                    return;
                }
                if (answer == 0) {
                    holder.onChosen(0, parent, nodes, selectedList, hasMore, true, null);
                } else if (answer == 1) {
                    holder.onChoose(0, parent, nodes, selectedList, hasMore, true, null);
                } else {
                    holder.onLoaded(0, parent, nodes, selectedList, hasMore, true, null);
                }
            }
        }, Math.max(0, startIndex), PAGE_SIZE);
    }

    private boolean isExcluded(long id) {
        if (params.excludedIds != null) {
            for (long excluded : params.excludedIds) {
                if (excluded == id) {
                    return true;
                }
            }
        }
        if (params.excludedItems != null) {
            for (Object excluded : params.excludedItems) {
                if (excluded instanceof ContactNode && ((ContactNode) excluded).getNodeId() == id) {
                    return true;
                }
                if (excluded instanceof ChooseItem && ((ChooseItem) excluded).getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }
}
