package com.tencent.wework.contact.controller;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.tencent.wecomponent.ServiceLocator;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetHttpUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.HttpUser;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.ContactListAdapter2;
import unnamed.ContactListSorter;
import unnamed.ContactPageCallbacks;
import unnamed.ContactPicker;
import unnamed.ContactUtil;
import unnamed.DialogUtil;
import unnamed.Logger3;
import unnamed.ResourceUtil;
import unnamed.StringUtil3;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * Lists one department's contacts and sub-departments and handles picking, starring and department
 * edits. A null currentDepartment stands for the top level.
 */
public class ContactListFragment extends SuperFragment implements Handler.Callback, View.OnClickListener,
        TopBarView.OnTopBarButtonClickListener, TopBarView.OnTopBarDoubleClickListener, ContactPageCallbacks {
    private SuperListView listView;
    protected ContactListAdapter2 adapter;

    private boolean hasInitialized = false;

    boolean isSelectAll;

    protected Department currentDepartment;
    protected int listMode;

    private static long lastClickTime;

    private boolean isInitialized;

    private final static int MSG_START_REFRESH = 101;
    private boolean hasLoadedExtra;

    int fromType;

    private int memberCount;

    private int currentDepartmentLevel;

    private static final String TAG = "ContactListFragment";

    private List<ContactItem> contactItems;

    private int mType;
    private ContactItem innerCustomerItem;

    private int cachedUserCount;

    private Handler mHandler;

    /**
     * Moves one level up and reloads. On an error, or when already at the root, the view stays as
     * it is.
     */
    private void goToParentDepartment() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetParentDepartment(currentDepartment, new IGetParentDepartmentCallback() {
                    @Override
                    public void onResult(int errorCode, Department department) {
                        boolean isRoot = false;
                        if (department == null) {
                            isRoot = true;
                        }
                        Logger3.debug(TAG, "errorCode", errorCode, "isRoot", isRoot);
                        if (errorCode == 0 && department != null) {
                            // Level, department and reload change together and only on success, so
                            // they stay in step.
                            setCurrentDepartmentLevel(currentDepartmentLevel - 1);
                            onDepartmentChanged(department);
                            loadCurrentDepartment();
                        }
                    }
                });
    }

    private void saveStarContacts(Intent data) {
        if (data == null) {
            return;
        }

        IContactItem[] selectedItems = ContactPicker.getSelectedResultFromIntent(data);
        // An empty pick leaves the stored star list untouched.
        if (selectedItems == null || selectedItems.length <= 0) {
            return;
        }

        // Unfilled trailing slots stay 0
        long[] ids = new long[selectedItems.length];
        int count = 0;
        for (IContactItem item : selectedItems) {
            if (item != null && item.getUser() != null) {
                ids[count++] = item.getUser().getRemoteId();
            }
        }

        // Only mType 8 and mType 2 store the selection; any other mode discards it. Both report
        // the raw selection size, including items without a user.
        if (mType == 8) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactStarsNew(ids);
            StatisticsReporter.report(78503225, "set_star_people", selectedItems.length);
        } else if (mType == 2) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactStars(ids);
            StatisticsReporter.report(78502137, "add_keyman", selectedItems.length);
        }
    }

    private void handleDepartmentContacts(Department department, List<ContactItem> newItems, long[] newIds) {
        try {

            boolean isDisplayLimited = isDisplayLimited();

            // A batch of 1000 or more items sets the flag; a null or smaller batch clears it.
            isInitialized = (newItems != null && newItems.size() >= 1000);
            hasLoadedExtra = false;

            // Reference comparison: a result for a department the user has already left is
            // dropped, so a slow reply cannot overwrite the list now shown.
            if (department == currentDepartment) {
                // At the top level, a single department entry is opened directly and its contacts
                // are reloaded, instead of showing a one-row list.
                if (currentDepartment == null && newItems != null && newItems.size() == 1) {
                    for (ContactItem item : newItems) {
                        if (item == null || item.mDepartment == null) {
                            continue;
                        }

                        onDepartmentChanged(item.mDepartment);
                        loadDepartmentContacts(currentDepartment, true, true);
                        return;
                    }
                }

                // Starts from the type-3 items already in the adapter, so they survive each
                // reload; the new items are appended after them.
                List<ContactItem> cachedPartnerMembers = new ArrayList<>();
                filterContactItems(adapter.getDepartmentItems(),
                        cachedPartnerMembers, null, 3);

                // number of users added from newItems
                int cachedPartnerCount = 0;
                if (!isDisplayLimited) {
                    for (ContactItem item : newItems) {
                        if (item.mType == 1) {
                            if (shouldHideUser(item)) {
                                continue;
                            }
                            cachedPartnerCount++;
                        } else if (item.mType == 2) {
                            if (shouldHideDepartment(item)) {
                                continue;
                            }
                        }
                        cachedPartnerMembers.add(item);
                    }
                }

                // Counts every kept item, including departments and the carried-over type-3 items;
                // nothing is added while display is limited.
                cachedUserCount += (isDisplayLimited ? 0 : cachedPartnerMembers.size());
                // Only the users counted above feed memberCount, and only when ids came with the
                // batch.
                if (newIds != null) {
                    memberCount += cachedPartnerCount;
                }

                // Sorting and grouping come first because the A-Z index and the folder entries are
                // built on the grouped list.
                List<ContactItem> items = ContactListSorter.sortAndGroup(cachedPartnerMembers, true);
                buildAzIndex(items);
                handleSpecialFolders(items);

                handleInnerCustomerListFolder(items);
                handleAdminFolder(items);
                handleTencentPartnerFolder(items);
                handleGroupCorpFolder2(items);
                handleCircleCorpFolder2(items);

                contactItems = items;

                // The callback gets a copy, so it cannot alter the list the view renders.
                onDataFiltered(ResourceUtil.copyItems(contactItems));

                refreshView();

                // lastClickTime is static and is reset after logging, so each department open is
                // timed at most once.
                if (AppConfig.isPerfLogEnabled && lastClickTime != 0) {
                    String deptName = "";
                    if (currentDepartment != null && currentDepartment.getInfo() != null) {
                        deptName = ContactUtil.getDepartmentDisplayName(currentDepartment);
                    }

                    Logger3.debug(TAG, "PERFORMANCE open department time: ", System.currentTimeMillis() - lastClickTime, " deptName: ", deptName);
                    lastClickTime = 0;
                }
            }
        } catch (Throwable tr) {
            Logger3.error(TAG, "handleContactAndDepartmentGot: ", tr);
        }
    }

    /**
     * Returns true when the name is invalid, for example when it is empty or longer than 32
     * characters; false means it may be sent. showToast picks a toast over a blocking dialog.
     */
    private boolean checkDepartmentName(String departName, boolean showToast, boolean isAdd) {
        if (StringUtil3.isEmpty(departName)) {
            Logger3.error(TAG, "checkDepartmentNameInvalid Warning: empty name!");

            if (showToast) {
                ToastUtil.showToast(R.string.department_name_invalid_empty);
            } else {
                DialogUtil.showAlertDialog(getActivity(), null,
                        ResourceUtil.getString(R.string.department_name_invalid_empty),
                        ResourceUtil.getString(R.string.i_know), null);
            }
            return true;
        }

        if (departName.length() > 32) {
            Logger3.error(TAG, "checkDepartmentNameInvalid Warning: name out length!");

            if (showToast) {
                ToastUtil.showToast(R.string.department_name_invalid_out_length);
            } else {
                DialogUtil.showAlertDialog(getActivity(), null,
                        ResourceUtil.getString(R.string.department_name_invalid_out_length),
                        ResourceUtil.getString(R.string.i_know), null);
            }
            return true;
        }

        // Duplicate sibling names are checked only when adding; a rename skips this check.
        if (isAdd && hasDuplicateChildName(departName)) {
            Logger3.error(TAG, "checkDepartmentNameInvalid Warning: name Duplicate!");

            if (showToast) {
                ToastUtil.showToast(R.string.department_name_contains_duplicate);
            } else {
                DialogUtil.showAlertDialog(getActivity(), null,
                        ResourceUtil.getString(R.string.department_name_contains_duplicate),
                        ResourceUtil.getString(R.string.i_know), null);
            }
            return true;
        }


        return false;
    }

    private void modifyDepartmentName(String departName, String departExtra) {
        if (currentDepartment == null) {
            return;
        }

        if (checkDepartmentName(departName, false, false)) {
            return;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            Logger3.error(TAG, "doModifyDepartmentName Exception: no network");

            DialogUtil.showConfirmDialog(getActivity(), null,
                    ResourceUtil.getString(R.string.network_error_tips),
                    ResourceUtil.getString(R.string.i_know),
                    null, null);

            return;
        }
        // Operation 2 renames the open department; no progress dialog is shown, only a toast with
        // the result.
        DepartmentService.getDepartmentService().managerDepartment(
                2,
                currentDepartment.getInfo().remoteId,
                departName, departExtra, 0L,
                new IDepartmentManagerCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger3.debug(TAG, "doModifyDepartmentName() --> onResult()", errorCode);

                        if (errorCode != 0) {
                            ToastUtil.showToast(R.string.modify_party_fail);
                        } else {
                            StatisticsReporter.report(78502577, "contact_editParty_save", 1);

                            ToastUtil.showToast(R.string.modify_party_success);
                        }
                    }
                });
    }

    private void openFriendAddMenu() {
        FriendAddMenu3rdActivity_Params params = new FriendAddMenu3rdActivity_Params();
        params.fromType = 2;
        params.pageTitle = ResourceUtil.getString(R.string.add_contact_to_department);
        startActivity(IFriends.get().obtainIntent_FriendAddMenu3rdActivity(getActivity(), params));
    }

    private void addDepartment(String departName, String departExtra) {
        if (checkDepartmentName(departName, false, true)) {
            return;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            Logger3.error(TAG, "doAddDepartment Exception: no network");

            DialogUtil.showConfirmDialog(getActivity(), null,
                    ResourceUtil.getString(R.string.network_error_tips),
                    ResourceUtil.getString(R.string.i_know),
                    null, null);

            return;
        }

        DialogUtil.showProgress(getActivity(), ResourceUtil.getString(R.string.save_to_server));
        // A parent id of 0 creates the department at the top level when no department is open.
        final long parentId = (currentDepartment == null ? 0L : currentDepartment.getInfo().remoteId);
        // Operation 1 adds a child under parentId; the new department has no id yet, so 0 is
        // passed.
        DepartmentService.getDepartmentService().managerDepartment(
                1,
                0L, departName, departExtra, parentId,
                new IDepartmentManagerCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger3.debug(TAG, "doAddDepartment() --> onResult()", errorCode);

                        if (errorCode != 0) {
                            DialogUtil.dismissProgress(getActivity());
                            ToastUtil.showToast(R.string.add_department_fail);
                        } else {
                            StatisticsReporter.report(78502577, "contact_addParty_save", 1);
                            // Waits 2000 ms before reloading the page, and the progress dialog
                            // stays up until then. On failure the dialog is closed at once.
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onPrepareView();

                                    DialogUtil.dismissProgress(getActivity());
                                }
                            }, 2000L);
                        }
                    }
                });
    }

    private long getMaxHeadId() {
        long maxId = 0;
        if (contactItems != null) {
            for (ContactItem item : contactItems) {
                if (item == null || item.mType != 1) {
                    continue;
                }

                // Only user items (type 1) with extras count; the result is 0 when there are none.
                if (item.getUserExtras() == null) {
                    continue;
                }

                long headId = item.getUserExtras().headID;
                if (headId > maxId) {
                    maxId = headId;
                }
            }
        }

        return maxId;
    }

    private void loadStarContacts() {
        long[] users = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getContactStarListNew();

        final List<ContactItem> existItems = new ArrayList<>();
        ContactUtil.getUserByIdWithScene(users, 12, 0L, new IGetHttpUserByIdCallback() {
            @Override
            public void onResult(boolean success, int errCode, int lastErrCode, int exceedCount, HttpUser[] httpUsers) {

                // On failure or an empty reply, the adapter keeps its previous star list.
                if (success && httpUsers != null && httpUsers.length > 0) {
                    // Users already shown are reused by remote id; only unknown users get a new
                    // item. The star order follows the server reply.
                    Map<Long, ContactItem> existUserItems = new HashMap<>();
                    if (contactItems != null) {
                        for (ContactItem ci : contactItems) {
                            if (1 != ci.getType() || ci.getUser() == null) {
                                continue;
                            }
                            existUserItems.put(ci.getUser().getRemoteId(), ci);
                        }
                    }

                    for (HttpUser httpUser : httpUsers) {
                        if (existUserItems.containsKey(httpUser.userID)) {
                            existItems.add(existUserItems.get(httpUser.userID));
                        } else {
                            ContactItem ci = ContactUtil.createContactItem(httpUser, null, null, 12);
                            existItems.add(ci);
                        }
                    }

                    adapter.updateStars(existItems);
                }
            }
        });

    }

    private boolean isPartnerContactVisible() {

        if (!AppConfig.isPartnerFeatureEnabled) {
            return false;
        }

        if (!IEnterpriseMgr.get().isTencent()) {
            return false;
        }

        // Partner users see these contacts everywhere except fromType 2, and all other users see
        // them only there. Both cases require the partner feature and an enterprise that passes
        // isTencent().
        if (((IAccount) ServiceLocator.service(IAccount.class)).isCurrentLoginUserTencentPartner()) {
            if (fromType == 2) {
                return false;
            } else {
                return true;
            }
        } else {
            if (fromType == 2) {
                return true;
            } else {
                return false;
            }
        }
    }

    private int findDepartmentIndex() {

        Map<Long, List<Department>> map = IEnterpriseMgr.get().getLogicUserDeptMapCache(false);

        int result = -1;
        if (map != null) {
            for (Long key : map.keySet()) {
                List<Department> departments = map.get(key);
                int index = departments.indexOf(currentDepartment);
                if (index >= 0) {
                    // Stores the distance from the end of the chain; for example, index 1 in a
                    // list of 4 gives 3. If several chains hold the department, the last key
                    // visited wins.
                    result = departments.size() - index;
                }
            }
        }

        return result;
    }

    private int getDepartmentPosition() {
        int result;
        int idx = findDepartmentIndex();

        if (idx < 0) {
            // Falls back to the tracked level when the department is in no cached chain: level 2
            // gives 3, and level 0 or below gives 0.
            result = currentDepartmentLevel > 0 ? (currentDepartmentLevel + 1) : 0;
        } else {
            // For example, a distance of 3 from findDepartmentIndex gives position 4.
            result = idx + 1;
        }

        return result;
    }

    private String getDepartmentTitle() {
        // The title is empty when no department is open.
        String title = "";
        if (currentDepartment != null) {
            title = ContactUtil.getDepartmentDisplayName(currentDepartment);
        }

        if (IEnterpriseMgr.get().isTencent() && AppConfig.isTencentDisplayEnabled) {
            return title;
        }

        return title;
    }

    private boolean isVirtualDepartment() {
        if (currentDepartment == null || currentDepartment.getInfo() == null) {
            return false;
        }

        boolean isVirtualDepartment = currentDepartment.getInfo().isVirtualDepartment;
        int virtualCount = currentDepartment.getInfo().virtualDepartmentUserCount;
        int departmentCount = currentDepartment.getInfo().userCount;
        if (isVirtualDepartment) {
            return true;
        } else if (departmentCount > 0 && virtualCount == departmentCount) {
            return true;
        } else {
            return currentDepartment.getInfo().isVirtualDepartment;
        }
    }

    private long getVirtualDepartmentUserCount() {
        // Returns 0 when no department is open.
        return (currentDepartment != null ? currentDepartment.getInfo().virtualDepartmentUserCount : 0);
    }

    private boolean shouldShowWatermark() {
        if (!IEnterpriseMgr.get().isContactWatermarkEnabled()) {
            return false;
        }

        // Only list modes 0, 3 and 7 carry the watermark, and only when the enterprise enables it.
        if (0 == mType || 7 == mType || 3 == mType) {
            return true;
        }

        return false;
    }

    private boolean isRootDepartment() {
        // Any fromType other than 0 and 2 means not root, unless mType is 3 or 7.
        if (fromType > 0 && fromType != 2 && 3 != mType && 7 != mType) {
            return false;
        }

        // With fromType 4, only a missing department counts as root.
        if (null != currentDepartment && fromType == 4) {
            return false;
        }

        boolean isRoot = false;
        final long departmentId = currentDepartment == null ? -1L : currentDepartment.getInfo().parentDepartmentRemoteId;
        long tencentRootId = ((IAccount) ServiceLocator.service(IAccount.class)).getRootDepartmentId();
        // Partner users in a partner-enabled isTencent() enterprise use the partner root instead
        // of the account root.
        if (IEnterpriseMgr.get().isTencent() && AppConfig.isPartnerFeatureEnabled) {
            if (((IAccount) ServiceLocator.service(IAccount.class)).isCurrentLoginUserTencentPartner()) {
                tencentRootId = ((IAccount) ServiceLocator.service(IAccount.class)).getTencentPartnerRootDepartmentId();
            }
        }

        // Root means no department, no positive parent id, or a department that is itself the
        // chosen root.
        if (null == currentDepartment || departmentId <= 0 || currentDepartment.getRemoteId() == tencentRootId) {
            isRoot = true;
        } else {
            isRoot = false;
        }
        return isRoot;
    }

    private boolean canManageDepartment() {
        if (!IEnterpriseMgr.get().isAdministrator()) {
            return false;
        }

        // Only fromType 0 and 1 allow management; sub-admins also need authorization for the open
        // department.
        if (fromType != 0 && fromType != 1) {
            return false;
        }

        if (IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
            return IEnterpriseMgr.get().hasAuthorizationForSubAdmin(ContactUtil.toAuthorizationDepartment(currentDepartment));
        }

        return true;
    }

    private boolean shouldShowCircleEntry() {
        boolean ishow = false;
        // Hidden from enterprise admins, from sub-admins who can manage this department, and in
        // isTencent() enterprises; otherwise shown only at the root.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            return false;
        }

        if (IAccount.get().isCurrentUserEnterpriseSubAdmin() && canManageDepartment()) {
            return false;
        }

        if (IEnterpriseMgr.get().isTencent()) {
            ishow = false;
            return ishow;
        }

        if (isRootDepartment()) {
            ishow = true;
        } else {
            ishow = false;
        }

        return ishow;
    }

    private boolean canShowWechatGroup() {
        // Never offered from fromType 2 or below the root; any one of the three switches enables
        // it.
        if (fromType == 2 || !isRootDepartment()) {
            return false;
        }

        if (IMsg.get().isWechatGroupSupported() || IEnterpriseMgr.get().isWechatInterflowEnabled() || IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            return true;
        }

        return false;
    }

    private void refreshCorpDataIfNeeded() {
        long lastRefreshTime = ConfigFactory.getLastRefreshTime(IAccount.get().getVid());

        Logger3.debug(TAG, "refreshGroupAndCircleCorpList()", isRootDepartment(), lastRefreshTime);
        if (mType != 0 || !isRootDepartment()) {
            return;
        }

        // Both corp lists reload on every root visit; only the server refresh below is throttled.
        loadCircleCorpList();

        loadGroupCorpList();

        long curTime = System.currentTimeMillis();
        // 24 hours in milliseconds, which is 86,400,000. A stored time of 0 means never refreshed,
        // so the refresh runs.
        long refreshTime = 1000 * 60 * 60 * 24;
        if (lastRefreshTime > 0 && (curTime - lastRefreshTime) <= refreshTime) {
            Logger3.debug(TAG, "refreshGroupAndCircleCorpList() out of time", curTime);
            return;
        }

        // The time is saved before the refresh is requested, so a failed refresh still waits a
        // full day. It is keyed by vid, so each account keeps its own time.
        ConfigFactory.saveLastRefreshTime(curTime, IAccount.get().getVid());

        CorpService.getService().RefreshCircleListAndDepartmentData();
    }

    private void updateDataForInit() {
        long whenStart = System.currentTimeMillis();

        adapter.setPickMode(listMode);
        adapter.setItems(contactItems);
        adapter.setCurrentDepartment(currentDepartment);
        // The first load runs once per fragment and only when the list is not in load-more mode.
        // The adapter receives the department before the load starts.
        if (!shouldLoadMore() && !hasInitialized) {
            loadDepartmentContacts(currentDepartment, true, true);
            hasInitialized = true;
        }

        if (ICustomerManager.get().isInnerCustomerServiceOpen()) {
            ICustomerManager.get().addObserver(this);
        }

        scheduleRefresh();

        long whenEnd = System.currentTimeMillis();
        Logger3.debug(TAG, "updateDataForInit cost", (whenEnd - whenStart));
    }

    private void scheduleRefresh() {
        if (!isSelectAll) {
            return;
        }

        // Clears the flag and any pending message, so repeated calls yield a single refresh 200 ms
        // after the last call.
        isSelectAll = false;
        mHandler.removeMessages(MSG_START_REFRESH);
        mHandler.sendEmptyMessageDelayed(MSG_START_REFRESH, 200);
    }

    private void updateWaterMask() {
        boolean hasWaterMask = shouldShowWatermark();
        Logger3.debug(TAG, "updateWaterMask", "hasWaterMask", hasWaterMask);
        if (hasWaterMask) {
            String text = IMsg.get().getTextWatermark();
            Logger3.debug(TAG, "updateWaterMask", "getTextWatermark", text);
            listView.setWaterMask(text);
        } else {
            // An empty string clears the watermark.
            listView.setWaterMask("");
        }
    }

    private void checkExtraData() {
        // Extras load at most once per batch; handleDepartmentContacts clears hasLoadedExtra for
        // each new batch.
        if (!isSmallEnoughToLoad() || hasLoadedExtra) {
            return;
        }

        hasLoadedExtra = true;

        showCollectionFileList();
        loadDepartmentMembers();
    }

    final class RefreshRunnable implements Runnable {
        private RefreshRunnable() {
        }

        @Override
        public void run() {
            hideIndexHint();
        }
    }

    private void openInnerCustomerServiceList() {
        InnerCustomerServiceContactListFragment fragment = new InnerCustomerServiceContactListFragment();
        replaceFragment((SuperActivity) getActivity(), fragment, 2131299884, true);
    }

    private boolean shouldShowOrganization() {
        boolean show = true;
        if (mType == 0 && isRootDepartment()) {
            if (((IAccount) ServiceLocator.service(IAccount.class)).isProfileExist()) {
                // The entry is shown when no profile exists; only a loaded profile can limit it.
                // Away from the root, or outside mode 0, it is hidden.
                show = !DepartmentService.getDepartmentService().IsLimitDisplayOrganization();
            }
        } else {
            show = false;
        }
        return show;
    }

    private boolean hasTopEntries() {
        boolean hasEntries;
        // Top entries exist when either the organization entry or the inner customer service item
        // is present.
        if (!shouldShowOrganization() && innerCustomerItem == null) {
            hasEntries = false;
        } else {
            hasEntries = true;
        }
        return hasEntries;
    }

    /**
     * Forwards department-service change events into this fragment's list.
     */
    class DepartmentObserver implements IDepartmentObserver {

        public DepartmentObserver() {
        }

        @Override
        public void onChildsDepartmentChanged(long[] departmentIds) {
            Logger3.debug(TAG, "onChildsDepartmentChanged()", (departmentIds != null ? departmentIds.length : 0));
            DepartmentService.getDepartmentService().getDepartmentsByIds(departmentIds, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int errorCode, Department[] result) {
                    // Departments refresh only on success; the log line runs for every result.
                    if (errorCode == 0) {
                        refreshDepartments(result);
                    }
                    Logger3.debug(TAG, "onChildsDepartmentChanged Error: ", errorCode);
                }
            });
        }

        @Override
        public void onMembersChanged(User[] users) {
            ContactListFragment.this.onMembersUpdated(users);
        }

        @Override
        public void onPropertyChanged(Department department) {

        }
    }

}
