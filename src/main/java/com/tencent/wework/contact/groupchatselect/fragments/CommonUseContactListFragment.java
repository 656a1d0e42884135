/*
 * Builds the common-use tab of the group chat picker from two independent asynchronous loads:
 * starred contacts fetched by the ids in the current profile's settings, and common-use contacts
 * with their index titles. Each load stores its converted rows in a field and then calls
 * refreshDataList, which rebuilds the base class's mDataList and indexTitles from both fields, so
 * whichever load finishes second produces the full list. Starred rows come first, with a section
 * title on the first one, followed by a header row and the common-use rows.
 */
package com.tencent.wework.contact.groupchatselect.fragments;

import android.annotation.SuppressLint;

import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactIndexHelper;
import unnamed.ContactItemHelper;
import unnamed.ContactListItem;
import unnamed.UserInfo;
import unnamed.ContactUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;

@SuppressLint("ValidFragment")
public class CommonUseContactListFragment extends BaseContactListFragment {
    /**
     * Converted common-use contacts, reset on each common load and shown after the header row.
     */
    private List<ContactListItem> commonUseSelectedItems;
    /**
     * Converted starred contacts that pass isValidItem, reset on each star load and shown first.
     */
    private List<ContactListItem> starContactItems;

    /**
     * Index titles copied from the common-use load; refreshDataList also checks it before adding
     * the star index title.
     */
    List<String> commonUseVidList;

    /**
     * Rebuilds mDataList from scratch on every call, so it can run after either load without
     * duplicating rows. Example: 2 star items, 3 common items and vids [A, B] give 6 rows (2
     * stars, header, 3 common) and index titles [star title, A, B].
     */
    private void refreshDataList() {
        mDataList = new ArrayList<>();
        List<String> indexTitleList = new ArrayList<>();
        Logger.d("CommonUseContactListFragment", new Object[]{"refreshDataList()", ResourceUtil.sizeOf(starContactItems), ResourceUtil.sizeOf(commonUseSelectedItems)});
        if (ResourceUtil.sizeOf(starContactItems) > 0) {
            starContactItems.get(0).sectionTitle = ResourceUtil.getString(2131832716);
            mDataList.addAll(starContactItems);
            // If the star load finishes first, commonUseVidList is still empty and the star index
            // title is skipped; the later common load's refresh adds it.
            if (ResourceUtil.sizeOf(commonUseVidList) > 0)
                indexTitleList.add(ResourceUtil.getString(2131824358));
        }
        if (ResourceUtil.sizeOf(commonUseSelectedItems) > 0) {
            // View type 3 and item id -1000 mark this row as a header rather than a contact.
            ContactListItem recentContactTitleItem = new ContactListItem();
            recentContactTitleItem.setViewType(3);
            recentContactTitleItem.name = ResourceUtil.getString(2131824301);
            recentContactTitleItem.setItemId(-1000L);
            mDataList.add(recentContactTitleItem);
            mDataList.addAll(commonUseSelectedItems);
            indexTitleList.addAll(commonUseVidList);
        }
        // The array is sized to the list, so it is filled exactly; with both lists empty
        // indexTitles becomes an empty array.
        indexTitles = indexTitleList.toArray(new String[ResourceUtil.sizeOf(indexTitleList)]);
        updateIndexTitles();
        refreshList();
    }

    /**
     * Fetches users for the starred ids with scene 12, keeps those passing the friend and
     * org-chart checks, and hands them to callback.
     */
    private void loadStarContacts(final ContactItemHelper.ContactListCallback callback) {
        long[] starContactIds = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getContactStarListNew();
        final ArrayList<ContactItem> starItems = new ArrayList<>();
        SS.report(78503225, "select_star_people", 1);
        Logger.d("CommonUseContactListFragment", new Object[]{"getStarContactList()", ResourceUtil.longArrayToString(starContactIds)});
        ContactUtil.getUserByIdWithScene(starContactIds, 12, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                Logger.d("CommonUseContactListFragment", new Object[]{"getStarContactList()",
                        errorCode, ResourceUtil.longArrayToString(starContactIds), ResourceUtil.arrayToString(users)});
                // With null users, or an exception inside the loop, the callback never runs, so
                // starContactItems keeps its earlier value and no refresh happens.
                if (users != null) {
                    try {
                        for (User user : users) {
                            // External users who are no longer friends are skipped; users hidden in the org chart only when deleted
                            if (!IEnterpriseMgr.get().isSelfCorp(user.getInfo().corpid)
                                    && !user.isCircleCorpFriend() && !user.isGroupCorpFriend()
                                    && !UserInfo.isFriend(user.getInfo().remoteId)) {
                                Logger.warn("CommonUseContactListFragment",
                                        new Object[]{"makeImportantContactData has deleted friend ",
                                        user.getInfo().remoteId});
                            } else if (!DepartmentService.getDepartmentService().IsUserHiddenInArch(user)
                                    || IConversation.get().isUserDeleted(user.getUserAttr())) {
                                // Reached for self-corp users and for external friends that are
                                // either visible in the org chart or marked deleted in
                                // conversation data; users who are hidden and not deleted are
                                // dropped.
                                ContactItem item = new ContactItem(1, user, false, false);
                                starItems.add(item);
                            }
                        }
                        if (callback != null) {
                            callback.onLoaded(starItems);
                        }
                    } catch (Throwable e) {
                        Logger.warn("CommonUseContactListFragment", new Object[]{"GetUserById: ", e});
                    }
                }
            }
        });
    }

    /**
     * errorCode is not checked. Items failing isValidItem are dropped. When contactItems is empty
     * nothing is refreshed and commonUseVidList keeps its earlier contents, even though
     * commonUseSelectedItems has already been reset to empty.
     */
    void onCommonContactsLoaded(final int errorCode, final List<IContactItem> contactItems, final List<String> vidList) {
        commonUseSelectedItems = new ArrayList<>();
        if (ResourceUtil.sizeOf(contactItems) > 0) {
            for (IContactItem item : contactItems) {
                if (!ContactIndexHelper.isValidItem(item, 0L))
                    continue;
                commonUseSelectedItems.add(convertToItem(item));
            }
            // Replaced with a fresh list, so the index titles come only from this load.
            commonUseVidList = new ArrayList<>();
            commonUseVidList.addAll(vidList);
            refreshDataList();
        }
    }

    @Override
    protected int getEmptyMessageResId() {
        return 2131827677;
    }

    @Override
    protected int getEmptyTitleResId() {
        return 2131234320;
    }

    @Override
    protected void loadItems(ContactListItem lastItem, List<ContactListItem> destList,
                             List<ContactListItem> listItems, boolean foreLoadLocalData) {
        // Both loads start here and finish independently. Each finish calls refreshDataList, so
        // the list may render twice, in either order.
        ContactItemHelper.loadCommonUseContacts(null,
                (errorCode, contactItems, vidList) -> onCommonContactsLoaded(errorCode, contactItems, vidList));
        loadStarContacts(new ContactItemHelper.ContactListCallback() {
            @Override
            public void onLoaded(ArrayList<ContactItem> starContacts) {
                // Reset before filtering, so a reload with no valid star contacts clears the old
                // ones.
                starContactItems = new ArrayList<>();
                if (starContacts != null && starContacts.size() > 0) {
                    for (ContactItem item : starContacts) {
                        if (!ContactIndexHelper.isValidItem(item, 0L))
                            continue;
                        item.setRecommendSource(8);
                        starContactItems.add(convertToItem(item));
                    }
                }
                // applyIndex runs only on a non-empty list, and before refreshDataList reads it.
                if (starContactItems.size() > 0)
                    ContactIndexHelper.applyIndex(starContactItems, true);
                refreshDataList();
            }
        });
    }

    @Override
    protected void onSelectionLimitReached() {
        SS.StatReporter.reportEvent("newchat_commontab_click");
    }

    /**
     * Lists start empty so refreshDataList can run before either load completes.
     */
    public CommonUseContactListFragment(GroupChatSelectActivity_UiParam a) {
        super(a);
        commonUseSelectedItems = new ArrayList<>();
        starContactItems = new ArrayList<>();
        commonUseVidList = new ArrayList<>();
    }

    public static CommonUseContactListFragment newInstance(GroupChatSelectActivity_UiParam a) {
        return new CommonUseContactListFragment(a);
    }
}
