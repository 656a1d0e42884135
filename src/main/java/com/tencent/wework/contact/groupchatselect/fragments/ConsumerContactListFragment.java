/*
 * Shows the external contacts of one contact list type in the group chat picker and handles their
 * selection. Each load asks ContactService for the matched list of contactType, converts the
 * unpinned users to rows in one of three orders chosen by the sort type, and passes the result
 * through applySortResult, which adds a history entry and a sort header before redrawing.
 * Selection goes through selectItem and containsItem, where two fixed item ids stand for the whole
 * of list type 19. Unselecting a row opens a nested type 19 fragment headed by that row.
 */
package com.tencent.wework.contact.groupchatselect.fragments;

import android.annotation.SuppressLint;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.groupchatselect.GroupChatSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContactIndexHelper;
import unnamed.ContactItemHelper;
import unnamed.ContactListItem;
import unnamed.ContactTimeComparator;
import unnamed.UserInfo;
import unnamed.Logger;
import unnamed.PinyinNameComparator;
import unnamed.ResultCallback2;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

@SuppressLint("ValidFragment")
public class ConsumerContactListFragment extends BaseContactListFragment {
    /**
     * List type passed to GetMatchedContactList; types 4 and 18 get a sort header, and type 18 can
     * also get the history entry.
     */
    private int contactType;
    /**
     * Sort used by loadItems: the constructor sets 1 (time) for type 18 and 0 (name) otherwise.
     */
    int mSortType;

    /**
     * Only sort types 0, 1 and 2 start a load; any other value leaves the list unchanged. In each
     * branch, an error code other than 0 empties the list and redraws it without touching
     * indexTitles or adding the sort header. Null users give an empty list that still goes through
     * applySortResult.
     */
    private void doSort(final int sortType) {
        Logger.d("ConsumerContactListFragment", new Object[]{"doSort()", sortType, this.contactType});

        // Type 2 groups by company: Weixin xid users without a corp name are sorted A-Z and listed
        // first as plain rows. The rest are sorted by pinyin name and shown with the cached corp
        // name as the title and the display name as the detail.
        if (sortType == 2) {
            ContactService.getService().GetMatchedContactList(contactType, new IGetUserByIdCallback() {

                @Override
                public void onResult(int errorCode, User[] users) {
                    mDataList = new ArrayList<>();
                    if (errorCode != 0) {
                        refreshList();
                        return;
                    }
                    List<ContactItem> allContactItems = new ArrayList<>();
                    if (users != null) {
                        List<ContactItem> detailList = new ArrayList<>();
                        List<ContactItem> abbrList = new ArrayList<>();
                        long currentVid = MK.service(IAccount.class).getCurrentVid();
                        for (User user : users) {
                            ContactItem item = new ContactItem(1, user, false);
                            // Pinned contacts are left out of all three sorts.
                            if (!item.isPinned()) {
                                if (user.isWeixinXidUser() && StringUtil.isEmpty(UserInfo.getCorpName(user))) {
                                    abbrList.add(item);
                                } else {
                                    detailList.add(item);
                                }
                            }
                        }
                        ContactManager.sortByAZComparator(abbrList);
                        Collections.sort(detailList, new PinyinNameComparator());
                        for (ContactItem contact : abbrList) {
                            mDataList.add(convertToItem(contact));
                        }
                        for (ContactItem contact : detailList) {
                            ContactListItem item = convertToItem(contact);
                            item.name = IFriends.get().getCacheCorpName(contact.getUser());
                            item.detail = contact.getUser().getDisplayName();
                            item.extraDetail = "";
                            mDataList.add(item);
                        }
                        List<String> indexes = ContactIndexHelper.buildIndexTitlesByCorp(mDataList);
                        // An empty or null index list gives null indexTitles.
                        indexTitles = ResourceUtil.sizeOf(indexes) > 0 ? indexes.toArray(new String[indexes.size()]) : null;
                    }
                    applySortResult(sortType);
                }
            });
        } else if (sortType == 0) {
            // Type 0 sorts all unpinned contacts with the friends module's user-name comparator
            // and indexes them by name.
            ContactService.getService().GetMatchedContactList(contactType, new IGetUserByIdCallback() {

                @Override
                public void onResult(int errorCode, User[] users) {
                    mDataList = new ArrayList<>();
                    if (errorCode != 0) {
                        refreshList();
                        return;
                    }
                    List<ContactItem> allContactItems = new ArrayList<>();
                    if (users != null) {
                        long currentVid = MK.service(IAccount.class).getCurrentVid();
                        for (User user : users) {
                            ContactItem item = new ContactItem(1, user, false);
                            if (!item.isPinned()) {
                                allContactItems.add(item);
                            }
                        }
                        Collections.sort(allContactItems, IFriends.get().getContactItemUserNameComparator());
                        for (ContactItem contact : allContactItems) {
                            mDataList.add(convertToItem(contact));
                        }
                        List<String> indexes = ContactIndexHelper.buildIndexTitlesByName(mDataList);
                        indexTitles = ResourceUtil.sizeOf(indexes) > 0 ? indexes.toArray(new String[indexes.size()]) : null;
                    }
                    applySortResult(sortType);
                }
            });
        } else if (sortType == 1) {
            // Type 1 copies each item's expire time into markTime, sorts with
            // ContactTimeComparator and builds index titles from customer create time.
            ContactService.getService().GetMatchedContactList(contactType, new IGetUserByIdCallback() {

                @Override
                public void onResult(int errorCode, User[] users) {
                    mDataList = new ArrayList<>();
                    if (errorCode != 0) {
                        refreshList();
                        return;
                    }
                    List<ContactItem> allContactItems = new ArrayList<>();
                    if (users != null) {
                        long currentVid = MK.service(IAccount.class).getCurrentVid();
                        for (User user : users) {
                            ContactItem item = new ContactItem(1, user, false);
                            item.markTime = item.getExpireTime();
                            if (!item.isPinned()) {
                                allContactItems.add(item);
                            }
                        }
                        Collections.sort(allContactItems, new ContactTimeComparator());
                        for (ContactItem contact : allContactItems) {
                            mDataList.add(convertToItem(contact));
                        }
                        List<String> indexes = ContactIndexHelper.buildIndexTitlesByOutCustomerCreateTime(mDataList);
                        // Only a null index list maps to null here; an empty list gives an empty
                        // array.
                        indexTitles = (indexes != null) ? indexes.toArray(new String[indexes.size()]) : null;
                    }
                    applySortResult(sortType);
                }
            });
        }
    }

    /**
     * Adds fixed rows around the sorted data, then updates the index titles and redraws. Example:
     * contactType 18 with three users and an existing list 19 gives five rows: a sort header with
     * time sorting enabled, the three contacts, then the history entry.
     */
    private void applySortResult(int sortType) {
        boolean contactFriendCorpOrForeign = false;
        // The history entry, id -200043, is appended only for type 18 when list 19 exists;
        // selectItem treats that id as selecting all of list 19.
        if (contactType == 18 && ContactService.getService().HasContactList(19)) {
            ContactListItem item = new ContactListItem();
            item.setItemId(-200043L);
            item.iconResId = 2131234171;
            item.name = ResourceUtil.getString(2131824325);
            item.sectionTitle = ResourceUtil.getString(2131824324);
            item.setNavigable(true);
            mDataList.add(item);
        }
        // Because the history entry is added first, type 18 gets a sort header even when no users
        // came back.
        if (this.contactType == 4 || this.contactType == 18) {
            if (this.mDataList != null && this.mDataList.size() > 0) {
                ContactListItem sortSelectItem = new ContactListItem();
                sortSelectItem.setViewType(1);
                sortSelectItem.setSortType(sortType);
                if (this.contactType == 18) {
                    contactFriendCorpOrForeign = true;
                }
                sortSelectItem.setNeedSortByTime(contactFriendCorpOrForeign);
                // Inserted at index 0, so the header sits above every contact row.
                mDataList.add(0, sortSelectItem);
            }
        }
        updateIndexTitles();
        refreshList();
    }

    @Override
    protected void loadItems(ContactListItem lastItem, List<ContactListItem> destList,
                             List<ContactListItem> listItems, boolean foreLoadLocalData) {
        // The list arguments are not used; each load re-sorts from mSortType.
        doSort(mSortType);
    }

    /**
     * Selects or unselects every id in list 19 at once through selectDepartmentByIds, and returns
     * false without calling it when that set is empty.
     */
    private boolean doOutFriendHistoryItemSelected(boolean selected, ResultCallback2<List<ContactListItem>> callback) {
        Set<Long> allOutItem = ContactItemHelper.getContactIdSet(19);
        Logger.d("ConsumerContactListFragment", new Object[]{"doOutFriendHistoryItemSelected()", selected, ResourceUtil.sizeOf(allOutItem)});
        if (ResourceUtil.sizeOf(allOutItem) <= 0)
            return false;
        else {
            return selectDepartmentByIds(ResourceUtil.toLongArray(allOutItem), selected, callback);
        }
    }

    @Override
    protected boolean containsItem(final ContactListItem item, final List<ContactListItem> selectedList) {
        if (item == null || ResourceUtil.sizeOf(selectedList) <= 0) {
            return false;
        }
        if (item == null || item.getContactItem() == null) {
            return false;
        }
        // Item -200032 counts as contained only when every id of list 19 is among the selected
        // item ids; an empty list 19 makes containsAll true, so the item then counts as contained.
        if (item.getContactItem().getItemId() == -200032) {
            Set<Long> allSameUserIds = ContactItemHelper.getContactIdSet(19);
            Logger.d("ConsumerContactListFragment", new Object[]{"doDepartmentItemSelectedByDeptId()",
                    ResourceUtil.sizeOf(allSameUserIds)});
            boolean selected = false;
            Set<Long> selectedDeptSet = new HashSet<>();
            for (final ContactListItem d : selectedList) {
                selectedDeptSet.add(d.getItemId());
            }

            selected = selectedDeptSet.containsAll(allSameUserIds);

            for (Long userId : allSameUserIds) {
                if (!selectedDeptSet.contains(userId)) {
                    selected = false;
                }
            }
            if (selected) {
                return true;
            } else
                return false;
        } else {
            // Other items match by their own item id against the selected ids.
            Set<Long> selectedDeptSet = new HashSet<>();
            for (final ContactListItem d : selectedList) {
                selectedDeptSet.add(d.getItemId());
            }
            return selectedDeptSet.contains(item.getItemId());
        }
    }

    @Override
    protected boolean selectItem(final ContactListItem item, final boolean selected, final ResultCallback2<List<ContactListItem>> callback) {
        if (item == null)
            return false;
        // -200043 is the history entry added in applySortResult.
        if (item.getItemId() == -200043) {
            return doOutFriendHistoryItemSelected(selected, callback);
        }
        // The count comes from the hosting activity; under any other activity it stays 0 and the
        // limit never applies.
        int count = 0;
        if (getActivity() instanceof GroupChatSelectActivity)
            count = ResourceUtil.sizeOf(((GroupChatSelectActivity) getActivity()).getSelectedList());
        // Only selecting is limited: with 2000 already selected one more is allowed, while with
        // 2001 a toast shows and false is returned. Unselecting is never blocked.
        if (selected && count > 2000) {
            ToastUtil.show(ResourceUtil.getString(2131830601, new Object[]{
                    Integer.valueOf(2000)}));
            return false;
        }
        // A single item reaches callback as a one-element list.
        List<ContactListItem> selectedItemList = new ArrayList<>();
        selectedItemList.add(item);
        callback.onResult(selectedItemList);
        return true;
    }

    @Override
    protected void onSelectionLimitReached() {
        // Reports a different event depending on the activity's other-tab mode; under any other
        // activity nothing is reported.
        if (getActivity() instanceof GroupChatSelectActivity) {
            int mode = ((GroupChatSelectActivity) getActivity()).getOtherTabMode();
            if (mode == 0)
                SS.StatReporter.reportEvent("newchat_click_external_tab_check");
            else
                SS.StatReporter.reportEvent("newchat_click_myclient_tab_check");
        }
    }

    @Override
    protected int getEmptyTitleResId() {
        return 2131234272;
    }

    @Override
    protected int getEmptyMessageResId() {
        // Type 18 has its own empty-state message.
        if (contactType == 18)
            return 2131827678;
        else
            return 2131827679;
    }

    @Override
    protected void onItemUnselected(final ContactListItem item) {
        // Unselecting does not clear the row here; it opens a nested type 19 fragment headed by
        // that row.
        openNestedFragment(item);
    }

    /**
     * The nested fragment shares this fragment's uiParam and container id, so it is added into the
     * same container.
     */
    protected final void openNestedFragment(final ContactListItem item) {
        ConsumerContactListFragment f = newInstance(19, uiParam);
        f.setFragmentContainer(mFragmentContainerId);
        f.setHeaderItem(item);
        addFragment(f, null, mFragmentContainerId);
    }

    @Override
    protected void onIndexSelected(final int sortType) {
        super.onIndexSelected(sortType);
        doSort(sortType);
    }

    /**
     * contactType is first set to 4 and then replaced by code; only code 18 starts with time sort
     * (1), and every other code starts with name sort (0).
     */
    public ConsumerContactListFragment(int code, GroupChatSelectActivity_UiParam uiParam) {
        super(uiParam);
        this.contactType = 4;
        this.mSortType = 0;
        this.contactType = code;
        if (this.contactType == 18) {
            this.mSortType = 1;
        }
    }

    public static ConsumerContactListFragment newInstance(int type, GroupChatSelectActivity_UiParam uiParams) {
        return new ConsumerContactListFragment(type, uiParams);
    }
}
