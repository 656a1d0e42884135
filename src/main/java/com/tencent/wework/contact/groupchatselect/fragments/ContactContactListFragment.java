/*
 * Lists the departments and users that can be picked for a group chat, one folder level per
 * fragment instance, with openSubFolder pushing a new instance for a child folder. loadItems
 * records the header in currentFolderItem, loads that folder's contacts through ContactListSorter
 * callbacks, converts them with convertToItem and passes them to updateDataList. updateDataList
 * titles the first entry, appends extra folders (inner customer, partner, group corp and circle
 * corp) and installs the result as mDataList. The circle and group corp lists are cached in
 * fields, reloaded by observers registered in initView and removed in onRelease, and each reload
 * re-filters mDataList so the folders are appended again. Selecting a department expands it to its
 * member ids, while selecting a user returns the item through the callback, subject to a limit of
 * 2000 selected entries.
 */
package com.tencent.wework.contact.groupchatselect.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.groupchatselect.GroupChatSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.ICircleCorpServiceObserverObserver;
import com.tencent.wework.foundation.observer.IGroupCorpServiceObserverObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.ICustomerManager$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.ContactListHelper;
import unnamed.ContactListItem;
import unnamed.ContactListSorter;
import unnamed.ContactLoadCallback;
import unnamed.ContactPageCallbacks;
import unnamed.UserInfo;
import unnamed.ContactUtil;
import unnamed.DialogUtil;
import unnamed.InnerCustomer;
import unnamed.Logger;
import unnamed.ResultCallback2;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * Implements Handler.Callback so the delayed message posted in onResume is handled here, and
 * registers itself with the customer manager in initView.
 */
@SuppressLint("ValidFragment")
public class ContactContactListFragment extends BaseContactListFragment implements Callback, ContactPageCallbacks {
    /**
     * Null when there is no circle root department. Otherwise it holds one expandable item per
     * root department or, after a single root has been fetched, that root's children.
     * handleCircleCorpFolder appends it to the shown list.
     */
    private List<ContactListItem> circleCorpList = null;
    /**
     * Only a change of the root department list causes a reload; the other two callbacks just log.
     */
    private ICircleCorpServiceObserverObserver circleCorpObserver = new ICircleCorpServiceObserverObserver() {
        @Override
        public void OnCircleUserInfoListChanged() {
            Logger.d("ContactContactListFragment", new Object[]{"OnCircleUserInfoListChanged()"});
        }

        @Override
        public void OnCircleRootDepartmentListChanged() {
            Logger.d("ContactContactListFragment", new Object[]{"mICircleCorpServiceObserver --> OnCircleRootDepartmentListChanged()"});
            ContactContactListFragment.this.loadCircleCorpList();
        }

        @Override
        public void OnCircleDataSyncFinished(long circleId, boolean success) {
            Logger.d("ContactContactListFragment", new Object[]{"OnCircleDataSyncFinished()", Long.valueOf(circleId), Boolean.valueOf(success)});
        }
    };
    /**
     * Null when the cached group root list is empty. Otherwise one expandable item per root, with
     * a section title on the first one.
     */
    private List<ContactListItem> groupCorpList = null;
    /**
     * Any change of the group root list reloads groupCorpList, and that reload rebuilds the shown
     * list.
     */
    private IGroupCorpServiceObserverObserver groupCorpObserver = new IGroupCorpServiceObserverObserver() {
        @Override
        public void OnCorpGroupRootListChanged() {
            Logger.d("ContactContactListFragment", new Object[]{"mGroupCorpServiceObserver --> OnCorpGroupRootListChanged()"});
            ContactContactListFragment.this.loadGroupCorpList();
        }
    };
    /**
     * Bound to the main looper with this fragment as callback, so handleMessage runs on the UI
     * thread whatever thread sent the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Header item of the folder this fragment shows, or null at the root. loadItems sets it, and
     * canShowCorpFolders, isTencentPartnerMode, the empty-state methods and convertToItem all read
     * it.
     */
    private ContactListItem currentFolderItem;
    /**
     * Null unless the last updateInnerCustomerFolder found at least one inner customer.
     */
    private ContactListItem innerCustomerFolder;
    /**
     * Makes onResume post the inner customer check only once per fragment instance.
     */
    private boolean firstResume = true;

    public ContactContactListFragment(GroupChatSelectActivity_UiParam param) {
        super(param);
    }

    public static ContactContactListFragment newInstance(GroupChatSelectActivity_UiParam param) {
        return new ContactContactListFragment(param);
    }

    /**
     * Returns false unless the feature flag is on and isTencent holds. After that it works as an
     * exclusive-or. A partner user is in partner mode everywhere except inside the folder whose
     * item id is -200019. Any other user is in partner mode only inside that folder. Example: a
     * non-partner user at the root (currentFolderItem null) gets false. The result is passed to
     * the ContactListSorter loaders.
     */
    public boolean isTencentPartnerMode() {
        if (!AppConfig.enableTencentPartner) {
            return false;
        }
        if (!IEnterpriseMgr$_CC.get().isTencent()) {
            return false;
        }
        if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
            if (this.currentFolderItem == null || this.currentFolderItem.getContactItem() == null || this.currentFolderItem.getContactItem().getItemId() != -200019) {
                return true;
            }
            return false;
        } else if (this.currentFolderItem == null || this.currentFolderItem.getContactItem() == null || this.currentFolderItem.getContactItem().getItemId() != -200019) {
            return false;
        } else {
            return true;
        }
    }

    // Corp folders are only shown at the root or inside a top-level department.
    private boolean canShowCorpFolders() {
        if (this.currentFolderItem == null) {
            return true;
        }
        // Items reached through one of these folders carry the rootFolderId stamped by
        // convertToItem, so no level below them shows corp folders.
        if (this.currentFolderItem.rootFolderId == -200023 || this.currentFolderItem.rootFolderId == -200019 || this.currentFolderItem.rootFolderId == -200035 || this.currentFolderItem.rootFolderId == -200022) {
            return false;
        }
        if (this.currentFolderItem.getContactItem() == null) {
            return false;
        }
        // Non-positive ids exclude entries that are not real departments, such as the folders
        // built in this class with negative ids.
        if (this.currentFolderItem.getContactItem().getItemId() <= 0) {
            return false;
        }
        if (this.currentFolderItem.getContactItem().getDepartment() == null) {
            return false;
        }
        if (this.currentFolderItem.getContactItem().getSubType() == 12 || this.currentFolderItem.getContactItem().getSubType() == 13 || this.currentFolderItem.getContactItem().getSubType() == 3 || this.currentFolderItem.getContactItem().getSubType() == 10) {
            return false;
        }
        Department d = this.currentFolderItem.getContactItem().getDepartment();
        long  parentID = d.getInfo().parentDepartmentRemoteId;
        // Partner users measure the top level against their partner root department instead of the
        // account root.
        long  rootId = MK.service(IAccount.class).getRootDepartmentId();
        if (IEnterpriseMgr$_CC.get().isTencent() && AppConfig.enableTencentPartner && MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
            rootId = MK.service(IAccount.class).getTencentPartnerRootDepartmentId();
        }
        // A folder counts as top level when its department has no positive parent id or is itself
        // the root. Example: root 1 and a department 501 whose parent is 1 gives false, because
        // 501 is not the root and its parent id is positive.
        if (parentID <= 0) {
            return true;
        }
        if (d.getRemoteId() == rootId) {
            return true;
        }
        return false;
    }

    /**
     * First rebuilds both corp lists from locally cached data. It then asks CorpService for fresh
     * remote data only if the stored time for this vid is unset or older than 86,400,000 ms. The
     * new time is stored before the request and whatever its outcome, so another request waits a
     * full day. Example: a last refresh 25 hours ago triggers a request, and one 2 hours ago only
     * logs.
     */
    private void refreshCorpLists() {
        long  lastTime = ConfigFactory.getLastCorpRefreshTime(IAccount$_CC.get().getVid());
        Logger.d("ContactContactListFragment", new Object[]{"refreshGroupAndCircleCorpList()", Boolean.valueOf(canShowCorpFolders()), Long.valueOf(lastTime)});
        if (canShowCorpFolders()) {
            loadCircleCorpList();
            loadGroupCorpList();
            long t = System.currentTimeMillis();
            // the remote data is refreshed at most once a day
            if (lastTime <= 0 || t - lastTime > 86400000) {
                ConfigFactory.setLastCorpRefreshTime(t, IAccount$_CC.get().getVid());
                CorpService.getService().RefreshCircleListAndDepartmentData();
                return;
            }
            Logger.d("ContactContactListFragment", new Object[]{"refreshGroupAndCircleCorpList() out of time", Long.valueOf(t)});
        }
    }

    /**
     * Adds one check to canShowCorpFolders. When a profile exists, the result follows the
     * department service: corp folders are hidden when IsLimitDisplayOrganization is true. Without
     * a profile, the result is true.
     */
    private boolean shouldShowCorpFolders() {
        if (!canShowCorpFolders()) {
            return false;
        }
        boolean hasLimitIcon = false;
        if (MK.service(IAccount.class).isProfileExist()) {
            if (!DepartmentService.getDepartmentService().IsLimitDisplayOrganization()) {
                hasLimitIcon = true;
            }
            return hasLimitIcon;
        }
        return true;
    }

    /**
     * Rebuilds inner customer state from the current list. filterItems in mode 3 keeps the plain
     * users and departments of mDataList. The folder is rebuilt or cleared from the inner customer
     * count, and updateDataList appends the folders to the filtered list again.
     */
    private void updateInnerCustomerFolder() {
        if (shouldShowCorpFolders()) {
            Set<Long> deptIds = new HashSet();
            List<ContactListItem> resultItems = new ArrayList();
            filterItems(this.mDataList, resultItems, deptIds, 3);
            // A count below 1 clears the folder, so handleInnerCustomerListFolder adds nothing on
            // the next rebuild.
            int size = ICustomerManager$_CC.get().refreshInnerCustomerList(false);
            if (size < 1) {
                this.innerCustomerFolder = null;
            } else {
                Logger.d("ContactContactListFragment", new Object[]{"updateInnerCustomerFolder innerCustomerList size", Integer.valueOf(size)});
                ContactItem item = new ContactItem(-200023, 1);
                item.setRecommendSource(12);
                this.innerCustomerFolder = convertToItem(item);
                this.innerCustomerFolder.setExpandable(true);
                this.innerCustomerFolder.iconResId = 2131231927;
            }
            updateDataList(resultItems);
        }
    }

    /**
     * Triggered by the delayed message 104. If the service is open and the non-forcing refresh
     * yields no entries, the refresh is repeated with true before the folder is rebuilt.
     */
    private void updateInnerCustomerServiceList() {
        if (shouldShowCorpFolders()) {
            if (ICustomerManager$_CC.get().isInnerCustomerServiceOpen() && ICustomerManager$_CC.get().refreshInnerCustomerList(false) < 1) {
                Logger.d("ContactContactListFragment", new Object[]{"updateInnerCustomerServiceList refreshInnerCustomerList"});
                ICustomerManager$_CC.get().refreshInnerCustomerList(true);
            }
            updateInnerCustomerFolder();
        }
    }

    /**
     * Does nothing without a profile. No circle roots sets the list to null without rebuilding the
     * shown list. Several roots yield one item per root, with the first titled, and the list is
     * rebuilt at once. Exactly one root stores a single placeholder item and fetches that root's
     * children. The rebuild then waits for the fetch callback to replace the placeholder.
     */
    private void loadCircleCorpList() {
        if (MK.service(IAccount.class).isProfileExist()) {
            Department[] depList = CorpService.getService().GetCircleRootDepartmentList();
            Logger.d("ContactContactListFragment", new Object[]{"getCircleCorpDataList()", ResourceUtil.toLogString(depList)});
            if (depList == null || depList.length <= 1) {
                if (depList == null || depList.length != 1) {
                    this.circleCorpList = null;
                } else {
                    List<ContactListItem> recommendItems = new ArrayList();
                    ContactItem item = new ContactItem(2, depList[0], false);
                    item.setRecommendSource(3);
                    ContactListItem listItem = convertToItem(item);
                    listItem.iconResId = 2131231953;
                    listItem.setExpandable(true);
                    recommendItems.add(listItem);
                    this.circleCorpList = recommendItems;
                    fetchCircleSubDepartments(depList, false);
                }
            } else {
                List<ContactListItem> recommendItems = new ArrayList();
                for (Department parentDepartment : depList) {
                    ContactItem item = new ContactItem(2, parentDepartment, false);
                    item.setRecommendSource(3);
                    ContactListItem listItem = convertToItem(item);
                    listItem.iconResId = 2131231953;
                    listItem.setExpandable(true);
                    recommendItems.add(listItem);
                }
                if (recommendItems.size() > 0) {
                    recommendItems.get(0).sectionTitle = ResourceUtil.getString(2131824263);
                }
                this.circleCorpList = recommendItems;
                onCircleCorpListUpdated();
            }
        }
    }

    /**
     * Like loadCircleCorpList, except that every root, even a single one, becomes a top-level
     * item. An empty or missing cache sets the list to null and leaves the shown list unchanged.
     */
    private void loadGroupCorpList() {
        if (MK.service(IAccount.class).isProfileExist()) {
            Department[] corpLists = CorpGroupService.getService().GetCachedGroupRootList();
            Logger.d("ContactContactListFragment", new Object[]{"getGroupCorpDataList()", ResourceUtil.toLogString(corpLists)});
            if (corpLists == null || corpLists.length <= 0) {
                this.groupCorpList = null;
                return;
            }
            List<ContactListItem> recommendItems = new ArrayList();
            for (Department parentDepartment : corpLists) {
                ContactItem item = new ContactItem(2, parentDepartment, false);
                item.setRecommendSource(10);
                ContactListItem listItem = convertToItem(item);
                listItem.iconResId = 2131234294;
                listItem.setExpandable(true);
                recommendItems.add(listItem);
            }
            if (recommendItems.size() > 0) {
                recommendItems.get(0).sectionTitle = ResourceUtil.getString(2131824278);
            }
            this.groupCorpList = recommendItems;
            onGroupCorpListUpdated();
        }
    }

    /**
     * Copies accepted items from allList into resultList in their original order. Bit 2 of
     * filterMode accepts type 1 items except subtypes 5 and 11. Bit 1 accepts type 2 items except
     * subtypes 3 and 10. Mode 3 accepts both kinds. Example: under mode 3, a type 2 item with
     * subtype 10 is dropped and a type 1 item with subtype 0 is kept. Null lists only log, leaving
     * resultList untouched.
     */
    private void filterItems(List<ContactListItem> allList, List<ContactListItem> resultList, Set<Long> seletedMap, int filterMode) {
        if (allList == null || resultList == null) {
            Logger.t("ContactContactListFragment", new Object[]{"filterGeneralData args invalid"});
            return;
        }
        for (ContactListItem item : allList) {
            IContactItem temp = item.getContactItem();
            if (temp.getType() == 1 && temp.getSubType() != 5 && temp.getSubType() != 11 && (filterMode & 2) > 0) {
                resultList.add(item);
            } else if (temp.getType() == 2 && temp.getSubType() != 3 && temp.getSubType() != 10 && (filterMode & 1) > 0) {
                resultList.add(item);
            }
        }
    }

    /**
     * Re-filters mDataList in mode 3 and passes the result to updateDataList, which appends the
     * new circleCorpList. Nothing happens where corp folders cannot be shown.
     */
    private void onCircleCorpListUpdated() {
        Logger.d("ContactContactListFragment", new Object[]{"onCircleCorpListUpdated()", Boolean.valueOf(canShowCorpFolders()), this.circleCorpList == null ? "null" : Integer.valueOf(this.circleCorpList.size())});
        if (canShowCorpFolders()) {
            Set<Long> deptIds = new HashSet();
            List<ContactListItem> resultItems = new ArrayList();
            filterItems(this.mDataList, resultItems, deptIds, 3);
            updateDataList(resultItems);
        }
    }

    /**
     * Same rebuild as onCircleCorpListUpdated, triggered by a new groupCorpList.
     */
    private void onGroupCorpListUpdated() {
        Logger.d("ContactContactListFragment", new Object[]{"onGroupCorpListUpdated()", Boolean.valueOf(canShowCorpFolders()), Integer.valueOf(ResourceUtil.sizeOf(this.groupCorpList))});
        if (canShowCorpFolders()) {
            Set<Long> deptIds = new HashSet();
            List<ContactListItem> resultItems = new ArrayList();
            filterItems(this.mDataList, resultItems, deptIds, 3);
            updateDataList(resultItems);
        }
    }

    /**
     * Fetches only the first root department's children. When they arrive, the circle list (or the
     * group list when isGroupCorp is true) is replaced with those children and the shown list is
     * rebuilt. Any Throwable from starting the fetch is caught and ignored, leaving the list as
     * the caller set it.
     */
    private void fetchCircleSubDepartments(final Department[] rootDepartments, final boolean isGroupCorp) {
        Logger.d("ContactContactListFragment", new Object[]{"asyncFetchCircleCorpSubDepartment()", Boolean.valueOf(isGroupCorp), rootDepartments == null ? "null" : Integer.valueOf(rootDepartments.length)});
        final Department parentDepartment = rootDepartments[0];
        try {
            ContactListSorter.fetchDepartmentContacts(parentDepartment, new ContactLoadCallback() {
                public void onGetContactAndDepartments(Department finishDepartment, List<IContactItem> subItems, long[] newDataDepartmentIds) {
                    Logger.d("ContactContactListFragment", new Object[]{"asyncFetchCircleCorpSubDepartment()-->getCircleCorpDataList()-->onGetContactAndDepartments()", Integer.valueOf(ResourceUtil.sizeOf(ContactContactListFragment.this.circleCorpList)), Integer.valueOf(ResourceUtil.sizeOf(ContactContactListFragment.this.groupCorpList))});
                    // The result is applied only while the target list still has at most one
                    // entry. A multi-root list stored in the meantime is therefore not replaced.
                    // Example: circleCorpList grows to 3 roots before the callback, so the
                    // children are discarded.
                    if ((isGroupCorp || ResourceUtil.sizeOf(ContactContactListFragment.this.circleCorpList) <= 1) && (!isGroupCorp || ResourceUtil.sizeOf(ContactContactListFragment.this.groupCorpList) <= 1)) {
                        List<ContactListItem> resultList = new ArrayList();
                        if (subItems != null && subItems.size() > 0) {
                            for (IContactItem item : subItems) {
                                if (item.getType() == 2) {
                                    if (isGroupCorp) {
                                        item.setRecommendSource(10);
                                    } else {
                                        item.setRecommendSource(3);
                                    }
                                }
                                ContactListItem listItem = ContactContactListFragment.this.convertToItem(item);
                                // Sets one icon for every child and makes each child expandable,
                                // replacing what convertToItem chose for it.
                                listItem.iconResId = 2131231920;
                                listItem.setExpandable(true);
                                resultList.add(listItem);
                            }
                        }
                        if (resultList.size() > 0) {
                            String groupTitle = ResourceUtil.getString(2131824263);
                            if (isGroupCorp) {
                                groupTitle = ResourceUtil.getString(2131824278);
                            }
                            // The section title is the parent department's display name if that
                            // name is non-empty. Otherwise it is the circle or group string picked
                            // above.
                            if (!(parentDepartment == null || parentDepartment.getInfo() == null)) {
                                groupTitle = StringUtil.isEmpty(ContactUtil.getDepartmentDisplayName(parentDepartment)) ? groupTitle : ContactUtil.getDepartmentDisplayName(parentDepartment);
                            }
                            resultList.get(0).sectionTitle = groupTitle;
                        }
                        if (isGroupCorp) {
                            ContactContactListFragment.this.groupCorpList = resultList;
                            ContactContactListFragment.this.onGroupCorpListUpdated();
                            return;
                        }
                        ContactContactListFragment.this.circleCorpList = resultList;
                        ContactContactListFragment.this.onCircleCorpListUpdated();
                    }
                }
            }, 0, 1000, true, isTencentPartnerMode());
        } catch (Throwable th) {
        }
    }

    /**
     * Appends the cached circle items to the end of the list when corp folders are allowed here
     * and the cache is non-empty.
     */
    private void handleCircleCorpFolder(List<ContactListItem> allDataList) {
        if (canShowCorpFolders()) {
            Logger.d("ContactContactListFragment", new Object[]{"handleCircleCorpFolder()", allDataList == null ? "null" : Integer.valueOf(allDataList.size()), Integer.valueOf(ResourceUtil.sizeOf(this.circleCorpList))});
            if (ResourceUtil.sizeOf(this.circleCorpList) > 0 && allDataList != null) {
                allDataList.addAll(this.circleCorpList);
            }
        }
    }

    /**
     * Appends the cached group items in the same way. updateDataList calls this before the circle
     * handler, so group folders come first.
     */
    private void handleGroupCorpFolder(List<ContactListItem> allDataList) {
        if (canShowCorpFolders()) {
            Logger.d("ContactContactListFragment", new Object[]{"handleGroupCorpFolder()", allDataList == null ? "null" : Integer.valueOf(allDataList.size()), Integer.valueOf(ResourceUtil.sizeOf(this.groupCorpList))});
            if (ResourceUtil.sizeOf(this.groupCorpList) > 0 && allDataList != null) {
                allDataList.addAll(this.groupCorpList);
            }
        }
    }

    /**
     * Returns the largest headID among user items (type 1) that have user extras, or 0 for an
     * empty list or one with no such items. Example: headIDs 5, 12 and 7 give 12. loadItems passes
     * this value to the loaders as the starting id.
     */
    private long getMaxHeadId(List<ContactListItem> sourceList) {
        long maxId = 0;
        int size = ResourceUtil.sizeOf(sourceList);
        if (size <= 0) {
            return maxId;
        }
        for (ContactListItem item : sourceList) {
            if (!(item == null || item.getContactItem().getType() != 1 || item.getContactItem().getUserExtras() == null)) {
                long currentId = item.getContactItem().getUserExtras().headID;
                if (currentId > maxId) {
                    maxId = currentId;
                }
            }
        }
        return maxId;
    }

    /**
     * The partner folder is added only inside a folder (never at the root) that allows corp
     * folders and is not under the -200019 root. The feature flag and isShowPartnerFolder must
     * also hold. Its display name depends on whether the current user is a partner.
     */
    private void handleTencentPartnerFolder(List<ContactListItem> allDataList) {
        if (allDataList == null || this.currentFolderItem == null || !canShowCorpFolders() || this.currentFolderItem.rootFolderId == -200019) {
            Logger.t("ContactContactListFragment", new Object[]{"handleTencentPartnerFolder no need item"});
        } else if (AppConfig.enableTencentPartner && IEnterpriseMgr$_CC.get().isShowPartnerFolder()) {
            ContactItem item = new ContactItem(-200019, 0);
            item.setRecommendSource(13);
            ContactListItem listItem = convertToItem(item);
            if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
                listItem.name = ResourceUtil.getString(2131824331);
            } else {
                listItem.name = ResourceUtil.getString(2131824332);
            }
            listItem.iconResId = 2131231954;
            listItem.sectionTitle = ResourceUtil.getString(2131824333);
            listItem.setExpandable(true);
            allDataList.add(listItem);
        }
    }

    /**
     * Appends the folder built by updateInnerCustomerFolder, and only if it exists and corp
     * folders should be shown.
     */
    private void handleInnerCustomerListFolder(List<ContactListItem> allDataList) {
        if (allDataList == null || this.innerCustomerFolder == null || !shouldShowCorpFolders()) {
            Logger.t("ContactContactListFragment", new Object[]{"handleInnerCustomerListFolder no inner customer service"});
        } else {
            allDataList.add(this.innerCustomerFolder);
        }
    }

    /**
     * Takes ownership of dataList and changes it in place. The base items come first, and the
     * section title lands on the first of them before any folder is appended. Then, where allowed,
     * the inner customer folder (if uiParam.innerCustomerService), the partner folder, and the
     * group and circle corp folders (if uiParam.showCorpFolders) are appended in that order. The
     * list then becomes mDataList. The index titles are cleared before updateIndexTitles so they
     * are recomputed for the new list.
     */
    private void updateDataList(List<ContactListItem> dataList) {
        if (ResourceUtil.sizeOf(dataList) > 0) {
            dataList.get(0).sectionTitle = ResourceUtil.getString(2131824169);
        }
        if (canShowCorpFolders()) {
            if (this.uiParam.innerCustomerService) {
                handleInnerCustomerListFolder(dataList);
            }
            handleTencentPartnerFolder(dataList);
            if (this.uiParam.showCorpFolders) {
                handleGroupCorpFolder(dataList);
                handleCircleCorpFolder(dataList);
            }
        }
        this.mDataList = dataList;
        this.indexTitles = null;
        updateIndexTitles();
        refreshList();
    }

    /**
     * Builds the folder for a subtype 12 header. Users are collected from the cached inner
     * customer list, skipping customers without a contact or user. Their online status is
     * requested, and each user becomes one item shown through updateDataList.
     */
    private void loadInnerCustomers(ContactListItem headItem, List<ContactListItem> allDataList, List<ContactListItem> resultList) {
        List<InnerCustomer> customerList = new ArrayList(ResourceUtil.safeList(ICustomerManager$_CC.get().getInnerCustomerCachedList()));
        List<User> userList = new ArrayList();
        for (InnerCustomer customer : customerList) {
            if (!(customer.getContact() == null || customer.getContact().getUser() == null)) {
                userList.add(customer.getContact().getUser());
            }
        }
        ContactUtil.getInstance().requestOnlineStatus(userList);
        Collections.sort(customerList);
        List<ContactListItem> orderedItems = new ArrayList();
        MK.service(IAccount.class).getCurrentVid();
        for (User user : userList) {
            orderedItems.add(convertToItem(new ContactItem(1, user, false)));
        }
        updateDataList(orderedItems);
    }

    /**
     * A non-positive id returns false without selecting anything. Otherwise the department's
     * member ids are fetched and handed to selectDepartmentByIds, whose result is returned.
     */
    protected boolean doDepartmentItemSelectedById(long deptId, boolean multiSelectMode, ResultCallback2<List<ContactListItem>> callback) {
        if (deptId <= 0) {
            return false;
        }
        if (AppConfig.debugMode) {
            Logger.d("ContactContactListFragment", new Object[]{"doDepartmentItemSelectedByDeptId() onSelectAllClicked()", "[GYCircle_ChatSelAll] start", Long.valueOf(System.currentTimeMillis())});
        }
        long[] allSelectedUserIds = UserInfo.getDepartmentMemberIds(deptId);
        Logger.d("ContactContactListFragment", new Object[]{"doDepartmentItemSelectedByDeptId()", Long.valueOf(deptId), Boolean.valueOf(multiSelectMode), Integer.valueOf(ResourceUtil.lengthOf(allSelectedUserIds))});
        return selectDepartmentByIds(allSelectedUserIds, multiSelectMode, callback);
    }

    @Override
    protected boolean containsItem(ContactListItem targetDataItem, List<ContactListItem> srcItems) {
        if (targetDataItem == null || ResourceUtil.sizeOf(srcItems) <= 0) {
            return false;
        }
        if (targetDataItem == null || targetDataItem.getContactItem() == null) {
            return false;
        }
        if (targetDataItem.getContactItem().getType() == 2) {
            long deptId = targetDataItem.getContactItem().getItemId();
            Logger.d("ContactContactListFragment", new Object[]{"doDepartmentItemSelectedByDeptId()", Long.valueOf(deptId)});
            Set srcItemSet = new HashSet();
            for (ContactListItem srcItem : srcItems) {
                srcItemSet.add(srcItem.getSelectKey());
            }
            if (UserInfo.getDepartmentSelectState(deptId, srcItemSet) == 1) {
                return true;
            }
            return false;
        }
        Set items = new HashSet();
        for (ContactListItem item : srcItems) {
            items.add(item.getSelectKey());
        }
        return items.contains(targetDataItem.getSelectKey());
    }

    @Override
    protected boolean selectItem(final ContactListItem targetDataItem, final boolean convertToParam, final ResultCallback2<List<ContactListItem>> callback) {
        if (targetDataItem == null || targetDataItem.getContactItem() == null) {
            return false;
        }
        if (targetDataItem.getContactItem().getType() != 2) {
            int totalSelectToCount = 0;
            if (getActivity() instanceof GroupChatSelectActivity) {
                totalSelectToCount = ResourceUtil.sizeOf(((GroupChatSelectActivity) getActivity()).getSelectedList());
            }
            if (!convertToParam || totalSelectToCount <= 2000) {
                List<ContactListItem> items = new ArrayList();
                items.add(targetDataItem);
                callback.onResult(items);
                return true;
            }
            ToastUtil.showToast(ResourceUtil.getString(2131830601, Integer.valueOf(2000)));
            return false;
        } else if (ConfigFactory.getInstance().getPreferences().getBoolean("key_depratment_conversation_guide_shown", false)) {
            return doDepartmentItemSelectedById(targetDataItem.getContactItem().getItemId(), convertToParam, callback);
        } else {
            // The guide flag is saved before the dialog opens, so the guide appears once even if
            // dismissed. This call returns false at once, and the department is selected later,
            // only if the positive button is pressed.
            ConfigFactory.getInstance().getPreferences().setBoolean("key_depratment_conversation_guide_shown", true);
            DialogUtil.showConfirmDialog(getActivity(), ResourceUtil.getString(2131832010), ResourceUtil.getString(2131832009), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (id == DialogInterface.BUTTON_POSITIVE) {
                        ContactContactListFragment.this.doDepartmentItemSelectedById(targetDataItem.getContactItem().getItemId(), convertToParam, callback);
                    }
                }
            });
            return false;
        }
    }

    /**
     * The child fragment shares this fragment's uiParam and container. Only a root fragment (null
     * header) is added under the root_choose_folder_tag tag.
     */
    protected final void openSubFolder(ContactListItem headItem) {
        ContactContactListFragment indexDetailsFragment = new ContactContactListFragment(this.uiParam);
        indexDetailsFragment.setFragmentContainer(this.mFragmentContainerId);
        indexDetailsFragment.setHeaderItem(headItem);
        addFragment(indexDetailsFragment, headItem == null ? "root_choose_folder_tag" : null, this.mFragmentContainerId);
    }

    @Override
    protected void loadItems(ContactListItem headItem, List<ContactListItem> allDataList, List<ContactListItem> resultList, boolean notifyChange) {
        Department parentDepartment;
        this.currentFolderItem = headItem;
        if (headItem == null || headItem.getContactItem() == null || headItem.getContactItem().getSubType() != 12) {
            long maxDbId;
            // This is 0 when allDataList is empty, which is the case that runs the full department
            // load below.
            maxDbId = getMaxHeadId(allDataList);
            if (headItem == null || headItem.getContactItem() == null) {
                parentDepartment = null;
            } else {
                parentDepartment = headItem.getContactItem().getDepartment();
            }
            Logger.d("ContactContactListFragment", new Object[]{"loadData()", Boolean.valueOf(notifyChange), Integer.valueOf(ResourceUtil.sizeOf(allDataList)), Boolean.valueOf(isTencentPartnerMode()), Long.valueOf(maxDbId), Integer.valueOf(1000)});
            // Final copies are needed because the anonymous callbacks capture them.
            final List<ContactListItem> allItems = allDataList;
            final List<ContactListItem> resultItems = resultList;
            final Department  department = parentDepartment;
            final long fromDbId = maxDbId;
            // An empty allItems triggers a full department load. Otherwise the sub-department users
            // are merged with the items already shown.
            if (ResourceUtil.sizeOf(allDataList) <= 0) {
                ContactListSorter.loadDepartmentContacts(parentDepartment, new ContactLoadCallback() {
                    public void onGetContactAndDepartments(Department finishDepartment, List<IContactItem> subItems, long[] newDataDepartmentIds) {
                        List<ContactListItem> targetResultList;
                        Logger.d("ContactContactListFragment", new Object[]{"loadDataNoneSerachModeSub() -> onGetContactAndDepartments()", subItems == null ? "null" : Integer.valueOf(subItems.size())});
                        // Callbacks for any other department are ignored, compared by identity, so
                        // a late result from an earlier folder cannot replace the current allItems.
                        if (finishDepartment == department) {
                            // a single root department is opened directly
                            if (department == null && subItems != null && subItems.size() == 1) {
                                for (IContactItem item : subItems) {
                                    if (item != null && item.getDepartment() != null) {
                                        ContactListItem converItem = ContactContactListFragment.this.convertToItem(item);
                                        // The recursive call makes that department the current
                                        // folder and loads it with the same lists, so the single
                                        // root level is never shown.
                                        ContactContactListFragment.this.loadItems(converItem, allItems, resultItems, false);
                                        return;
                                    }
                                }
                            }
                            ContactContactListFragment fragment = ContactContactListFragment.this;
                            // A batch of 1000 or more items marks the allItems as still loading.
                            boolean hasMore = subItems != null && subItems.size() >= 1000;
                            fragment.dataLoading = hasMore;
                            targetResultList = new ArrayList();
                            if (subItems != null) {
                                for (IContactItem sourceItem : subItems) {
                                    targetResultList.add(ContactContactListFragment.this.convertToItem(sourceItem));
                                }
                            }
                            // arrange orders the converted items, and updateDataList then appends
                            // the folders allowed at this level.
                            ContactContactListFragment.this.updateDataList(ContactListHelper.arrange(targetResultList, true));
                        }
                    }
                }, fromDbId, 1000, isTencentPartnerMode());
                return;
            } else {
                final List<ContactListItem> shownItems = allDataList;
                ContactListSorter.getSubDepartmentUsers(parentDepartment, new ContactLoadCallback() {
                    public void onGetContactAndDepartments(Department finishDepartment, List<IContactItem> subItems, long[] newDataDepartmentIds) {
                        Logger.d("ContactContactListFragment", new Object[]{"loadDataNoneSerachModeSub() -> getSubDepartmentUsers --> onGetContactAndDepartments()", Integer.valueOf(ResourceUtil.sizeOf(subItems))});
                        List<ContactListItem> targetResultList = new ArrayList();
                        if (finishDepartment == department) {
                            // a single root department is opened directly
                            if (department == null && subItems != null && subItems.size() == 1) {
                                for (IContactItem item : subItems) {
                                    if (item != null && item.getDepartment() != null) {
                                        ContactListItem converItem = ContactContactListFragment.this.convertToItem(item);
                                        ContactContactListFragment.this.loadItems(converItem, allItems, resultItems, false);
                                        return;
                                    }
                                }
                            }
                            ContactContactListFragment fragment = ContactContactListFragment.this;
                            boolean hasMore = subItems != null && subItems.size() >= 1000;
                            fragment.dataLoading = hasMore;
                            // The existing users and departments are kept, the new items are
                            // appended, and ContactListHelper.arrange orders the combined allItems.
                            ContactContactListFragment.this.filterItems(shownItems, targetResultList, null, 3);
                            // Missing or empty sub-items leave only the kept existing items, which
                            // are still rebuilt and shown.
                            if (ResourceUtil.sizeOf(subItems) > 0) {
                                for (IContactItem item : subItems) {
                                    targetResultList.add(ContactContactListFragment.this.convertToItem(item));
                                }
                            }
                            ContactContactListFragment.this.updateDataList(ContactListHelper.arrange(targetResultList, true));
                        }
                    }
                }, fromDbId, 1000);
            }
        } else {
            loadInnerCustomers(headItem, allDataList, resultList);
        }
    }

    /**
     * Public entry that rebuilds the inner customer folder and the shown list from the current
     * mDataList.
     */
    public void refreshInnerCustomerFolder() {
        updateInnerCustomerFolder();
    }

    @Override
    protected void onSelectionLimitReached() {
        SS.StatReporter.report("newchat_click_cont_tab_check");
    }

    @Override
    protected int getEmptyMessageResId() {
        if (canShowCorpFolders()) {
            return 2131828953;
        }
        if (this.currentFolderItem == null || this.currentFolderItem.getContactItem() == null || this.currentFolderItem.getContactItem().getType() != 2) {
            return 2131828953;
        }
        return 2131824269;
    }

    @Override
    protected int getEmptyTitleResId() {
        if (canShowCorpFolders()) {
            return 2131234191;
        }
        if (this.currentFolderItem == null || this.currentFolderItem.getContactItem() == null || this.currentFolderItem.getContactItem().getType() != 2) {
            return 2131234191;
        }
        return 2131234191;
    }

    @Override
    protected void onItemUnselected(ContactListItem item) {
        openSubFolder(item);
    }

    /**
     * Only message 104 does any work. It checks the inner customer service and rebuilds its
     * folder. Returning true for every message keeps the Handler from running its own
     * handleMessage.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 104:
                Logger.d("ContactContactListFragment", new Object[]{"MSG_UPDATE_CUSTOMER_FOLDER isInnerCustomerServiceOpen", Boolean.valueOf(ICustomerManager$_CC.get().isInnerCustomerServiceOpen())});
                updateInnerCustomerServiceList();
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstResume) {
            this.mHandler.sendEmptyMessageDelayed(104, 3000);
            this.firstResume = false;
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        CorpService.getService().removeObserver(this.circleCorpObserver);
        CorpGroupService.getService().removeObserver(this.groupCorpObserver);
        ICustomerManager$_CC.get().removeObserver(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        if (MK.service(IAccount.class).isProfileExist() && canShowCorpFolders()) {
            CorpService.getService().addObserver(this.circleCorpObserver);
            CorpGroupService.getService().addObserver(this.groupCorpObserver);
        }
        ICustomerManager$_CC.get().addObserver(this);
        refreshCorpLists();
    }

    @Override
    protected ContactListItem convertToItem(IContactItem sourceItem) {
        ContactListItem listItem = super.convertToItem(sourceItem);
        if (sourceItem.getType() == 2) {
            listItem.iconResId = 2131231920;
            listItem.setExpandable(true);
        } else {
            listItem.iconResId = 2131231918;
            listItem.setExpandable(false);
        }
        if (this.currentFolderItem != null) {
            if (this.currentFolderItem.rootFolderId > 0) {
                listItem.rootFolderId = this.currentFolderItem.rootFolderId;
            } else if (this.currentFolderItem.getContactItem() != null) {
                if (this.currentFolderItem.getContactItem().getSubType() == 3) {
                    listItem.rootFolderId = -200022;
                } else if (this.currentFolderItem.getContactItem().getSubType() == 10) {
                    listItem.rootFolderId = -200035;
                } else {
                    listItem.rootFolderId = this.currentFolderItem.getContactItem().getItemId();
                }
            }
        }
        return listItem;
    }
}
