package com.tencent.wework.contact.controller;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.api.API;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.friends.api.OutFriendListActivityKey;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import unnamed.AppConfig;
import unnamed.IntentFactory;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ContactHost;
import unnamed.GroupRobotService;
import unnamed.ContactNode;
import unnamed.ContactListAdapter2;
import unnamed.ContactUtil;
import unnamed.ContactPageCallbacks;
import unnamed.MovableDataLoader;
import unnamed.MatchedContactCallback;

public class ContactListFragment extends SuperFragment implements Handler.Callback, View.OnClickListener, TopBarView.OnTopBarButtonClickListener, TopBarView.OnTopBarDoubleClickListener, ContactPageCallbacks {

    ///////////////////////////////////////////////// property //////////////////////////////////////////////////////

    MatchedContactCallback matchCallback;
    protected Department currentDepartment;
    protected ContactListAdapter2 adapter;
    protected TextView indexHintText;
    protected ContactIndexTitleView indexTitleView;
    protected int listMode;
    private String emptyHint;
    protected ContactHost host;
    private int mType;
    private ArrayList<String> currentDepartmentNames;
    protected String[] indexTitles;
    int fromType;
    IDepartmentObserver departmentObserver;
    private List<ContactItem> contactItems;

    /**
     * The offline check comes first, so nothing is reset, synced or reported while offline.
     */
    private void openExternalContacts(boolean containSubDepartment) {
        if(ILaunch.get().checkOffline(getActivity(), 2131830694)) {
            return ;
        }

        ConfigFactory.setNotShowExternalFolderTenantNotice(false, IAccount.get().getVid());

        IEnterpriseMgr.get().syncFriendContactList();
        SS.reportKv(79503252, "external_contact", 1);

        boolean isIndustryEducationFilterOn = IEnterpriseMgr.get().isDebugIsOutFriendGrouped();
        // With grouping on, a separate activity is opened and the method returns. Otherwise a
        // type-1 copy of this fragment is pushed onto the back stack.
        if (isIndustryEducationFilterOn) {
            if (containSubDepartment) {
                SS.reportKv(79505336, "customer_folder", 1);
            }
            OutFriendListActivityKey.Params param = new OutFriendListActivityKey.Params();
            param.launchType = 1;
            // pageType 2 with sub-departments, 1 without. The default title is replaced only in
            // the sub-department case.
            param.pageType = containSubDepartment ? 2 : 1;
            String pageTitle = ResourceUtil.getString(2131824323);
            if(containSubDepartment) {
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    pageTitle = ResourceUtil.getString(2131824323);
                } else {
                    pageTitle = ResourceUtil.getString(2131824288);
                }
            }
            param.pageTitle = pageTitle;
            Intent intent = IFriends.get().obtainIntent_OutFriendListActivity(getActivity(), param);
            ResourceUtil.startActivity(getActivity(), intent);
            return ;
        }

        ContactListFragment fragment1 = new ContactListFragment();
        fragment1.setType(1);

        replaceFragment((SuperActivity) getActivity(), fragment1, R.id.root_container, true);
        SS.reportKv(78502730, "ExternalContact_enter", 1);
    }

    private void showExternalInvite(boolean containSubDepartment) {
        // Source 2 with sub-departments, 3 without; it is passed only to the invite dialog.
        int source = containSubDepartment ? 2 : 3;

        // When the corp allows external friends, the red point on button 8 is cleared before the
        // list opens; otherwise the invite dialog is shown instead.
        if (IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            getTopBar().showButtonRedPoint(8, false);
            showExternalContacts();
        } else {
            IEnterpriseMgr.get().showInviteDialog(((IAccount) MK.service(IAccount.class)).getCurrentEnterpriseEntity(), getActivity(), 2, source);
        }
    }

    private void updateDepartmentObserver(boolean isAdd) {
        Logger3.d("ContactListFragment", "setDepartmentObserver()", (currentDepartment != null), isAdd);
        if (currentDepartment != null) {
            if (isAdd) {
                // Remove first, then add, so calling this twice with true still leaves
                // departmentObserver registered only once on the current department.
                currentDepartment.RemoveObserver(departmentObserver);
                currentDepartment.AddObserver(departmentObserver);
            } else {
                currentDepartment.RemoveObserver(departmentObserver);
            }
        }
    }

    private void navigateToDepartment(final ContactItem item, boolean addToStack) {
        if (item == null || item.mType != 2) {
            return;
        }

        Department department = item.getDepartment();
        // -1 stands for "no department" on both sides, so when both the tapped item and this page
        // have no department they compare equal and a normal entry is skipped.
        long departmentRemoteId = department == null ? -1 : department.getInfo().remoteId;
        long currentDepartmentRemoteId = currentDepartment == null ? -1 : currentDepartment.getInfo().remoteId;
        // Virtual only in type 7 with a current department whose info is flagged as a virtual
        // group; a null info counts as not virtual.
        boolean isVirtual = mType == 7 && currentDepartment != null && currentDepartment.getInfo() != null && currentDepartment.getInfo().isVirtualGroupDepartment;

        {       // virtual groups and sub type 10 are always entered, after the corp authentication check
            if (!isVirtual && item.getSubType() != 10) {
                if (departmentRemoteId == currentDepartmentRemoteId) {
                    return;
                }
            } else {
                if (IEnterpriseMgr.get().isForbiddenToEnterDepartmentForNotCorpAuthed(getActivity())) {
                    return;
                }
            }
        }

        // The child gets the activity as host only when the activity implements ContactHost,
        // otherwise null.
        ContactListFragment fragment = createFragment(getActivity() instanceof ContactHost ? (ContactHost) getActivity() : null);
        if (item.getSubType() == 3) {
            fragment.setFromType(3);
        } else if (isVirtual || item.getSubType() == 10) {
            fragment.setFromType(4);
        } else {
            // A fromType of 0 becomes 1 for the child; any other value is inherited unchanged.
            fragment.setFromType(fromType == 0 ? 1 : fromType);
        }
        fragment.onDepartmentChanged(department);

        // The child's path is this page's path plus this page's own department name, so each level
        // adds one entry; for example path [A] shown on department B gives the child [A, B].
        List<String> departmentNames = new ArrayList<>();
        if (currentDepartmentNames != null) {
            departmentNames.addAll(currentDepartmentNames);
        }

        if (currentDepartment != null && currentDepartment.getInfo() != null) {
            departmentNames.add(ContactUtil.getDepartmentDisplayName(currentDepartment));
        }

        Logger3.t("ContactListFragment", "navDepartment departmentPath", departmentNames);
        fragment.setExcludeUserIds(departmentNames);
        fragment.setDisplayMode(getDepartmentPosition());
        fragment.setPickMode(listMode);
        // Only types 3 and 7 carry over to the child page; every other type resets to 0.
        int type = (mType == 3 || mType == 7)? mType : 0;
        fragment.setType(type);

        replaceFragment((SuperActivity) getActivity(), fragment, R.id.root_container, addToStack);
    }

    private void sendImportInviteNotify(long[] userList) {
        // A null or empty list sends no notification.
        if (userList == null || userList.length <= 0) {
            return;
        }

        ContactService.getService().SendNotifyToContacts(userList, 2, new ISuccessCallback() {
            @Override
            public void onResult(int errCode) {
                Logger3.t("ContactListFragment", "doSendImportInviteNotify()-->onResult():", errCode);
            }
        });
    }

    /**
     * Key text is "remoteId", or "remoteId_parentId" when the parent id is positive; for example
     * remoteId 12 with parent 5 hashes "12_5". The 32-bit String hash is widened to long. A null
     * department gives 0.
     */
    private long getDepartmentKey(Department department) {
        if (department == null) {
            return 0;
        }
        StringBuilder keyBuilder = new StringBuilder();

        keyBuilder.append(department.getRemoteId());
        if ((department.getInfo() != null) && (department.getInfo().parentDepartmentRemoteId > 0)) {
            keyBuilder.append("_");
            keyBuilder.append(department.getInfo().parentDepartmentRemoteId);
        }

        return keyBuilder.toString().hashCode();
    }

    /**
     * One ImportMemberItem per contact. A null or empty array returns false without importing.
     * Missing unionid, head image or name are sent as empty strings, and sex keeps its default
     * when the contact has no user info.
     */
    private boolean onAddMemeberFromWechatFriend(Activity activity, IContactItem[] contactItems, boolean closeDetailPage) {
        if (contactItems == null) return false;

        if (contactItems != null && contactItems.length > 0) {
            Common.ImportMemberItem[] items = new Common.ImportMemberItem[contactItems.length];
            for (int i = 0; i < contactItems.length; i++) {
                IContactItem contactItem = contactItems[i];
                Common.ImportMemberItem item = new Common.ImportMemberItem();

                CharSequence name = contactItem.getDisplayHint(false);
                String headImage = contactItem.getSearchKey();
                String unionid = contactItem.getUserExtras() != null ? contactItem.getUserExtras().contactKey : "";
                if (StringUtil3.isEmpty(unionid)) {
                    unionid = "";
                }
                item.unionid = StringUtil3.toBytes(unionid);
                if (StringUtil3.isEmpty(headImage)) {
                    headImage = "";
                }
                item.headImage = StringUtil3.toBytes(headImage);
                String text = StringUtil3.isEmptyText(name) ? "" : name.toString();
                item.name = StringUtil3.toBytes(text);
                if (contactItem.getUser() != null && contactItem.getUser().getInfo() != null) {
                    item.sex = contactItem.getUser().getInfo().gender;
                }
                items[i] = item;
            }
            // The invited ids are recorded before the import starts whenever the red-envelope flag
            // is on.
            if (IRedenvelope.get().IsAddMemSpecailForRedEnvInvite()) {
                IRedenvelope.get().setTempInvitedIds(ContactItem.getContactIds(contactItems));
            }
            return importContactsToDepartment(activity, items, closeDetailPage, true);
        } else {
            return false;
        }
    }

    private void onSearchClicked() {
        Intent intent = new Intent();

        // The search screen depends on mType. Type 9 passes the currently loaded contactItems to
        // the search, and only the default branch reports the search count.
        if (mType == 1) {
            intent.setClass(getActivity(), ExternalContactSearchActivity.class);
        } else if (mType == 9) {
            GroupRobotSearchActivity.Param param = new GroupRobotSearchActivity.Param();
            param.setItems(contactItems);
            intent = GroupRobotSearchActivity.createIntent(getActivity(), param);
        } else {
            SS.reportCount(SS.EmCountReportItem.ENTER_SEARCH_FROMCONTACT, 1);
            intent.setClass(getActivity(), DepartmentSearchActivity.class);
        }

        // Added after every branch, including the intent built by createIntent.
        intent.putExtra("popupAnimation", true);
        startActivity(intent);
    }

    /**
     * True only when a department item (mType 2) has a display name equal to newName. A null list
     * gives false.
     */
    private boolean hasDuplicateChildName(String newName) {
        if (contactItems == null) {
            return false;
        }

        Logger3.d("ContactListFragment", "checkChildrenDuplicateName() contactSize=", contactItems.size());
        for (ContactItem contactItem : contactItems) {
            if (contactItem.mType != 2) {
                continue;
            }
            if (contactItem.getDisplayName() == null || !StringUtil3.isEqual(newName, contactItem.getDisplayName().toString())) {
                continue;
            }
            return true;
        }

        return false;
    }

    private void confirmDeleteFriend(final User user) {
        String msg = String.format(ResourceUtil.getString(2131827381), user.getDisplayName());
        String forbiddenBtnTxt = ResourceUtil.getString(2131827382);
        String allowBtnTxt = ResourceUtil.getString(2131823783);

        DialogUtil.showDialog(getContext(), msg, null, forbiddenBtnTxt, allowBtnTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button deletes, and only while an account profile exists.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                if (!((IAccount) MK.service(IAccount.class)).isProfileExist()) {
                    return;
                }

                ContactManager.operateContact(4, "", user, new ICommonStringCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg) {
                        // On success the important and star flags for the user are cleared and a
                        // refresh is scheduled; on failure only a toast is shown. Both outcomes
                        // are logged.
                        if (errCode != 0) {
                            ToastUtil.show(2131827380, 1);
                        } else {
                            SS.reportKv(78502730, "ExternalContact_delete", 1);
                            IFriends.get().setImportantContact(user.getRemoteId(), false);
                            IFriends.get().setStarContact(user.getRemoteId(), false);
                            scheduleRefreshData();
                        }
                        Logger3.e("ContactListFragment", "do delete friend->onResult:", errCode, errMsg);
                    }
                });
            }
        });
    }

    private void openUserDetail2(User user) {
        if (user == null) {
            return;
        }

        // -1 is passed as the department id when there is no current department.
        long currentRemoteId = currentDepartment == null ? -1 : currentDepartment.getInfo().remoteId;

        if (!IFriends.get().checkUserValidity(getActivity(), user, null)) {
            return;
        }

        if (user.isGroupRobot()) {
            API.getApi(GroupRobotService.class).goGroupRobotDetail(getActivity(), -1, user.getRobotProfile(), 3, 7);
            return;
        }

        Intent intent = ContactDetailActivity.createIntent(getActivity(), user, currentRemoteId, getUserSceneType(user));

        if (intent != null) {
            // Request code 2 for type 2 and 5 otherwise, which lets the result handler tell the
            // two apart.
            startActivityForResult(intent, mType == 2 ? 2 : 5);
        }
    }

    private void loadMatchedContacts(int type) {
        IFriends.get().getMatchedContactList(type, matchCallback);
    }

    /**
     * No-op when the mode is unchanged. The new mode is stored before the adapter and header are
     * updated, and the view is refreshed last.
     */
    private void changeListMode(int mode) {
        if (listMode == mode) {
            return;
        }

        listMode = mode;

        adapter.setPickMode(listMode);
        setHeaderHidden(!shouldShowBottomBar());

        refreshView();
    }

    public void setIndexTitles(String[] list) {
        indexTitles = list;
    }

    protected void onMovableDataListLoaded(long curDeptId, List<ContactNode> dataList, MovableDataLoader.MovableDataCallback movableDataCallback) {
        Logger3.d("ContactListFragment", "onLoadMovableDataList curDeptId", curDeptId, "dataList size", ResourceUtil.sizeOf(dataList));
    }

    public void setHost(ContactHost host){
        this.host = host;
    }

    public void updateIndexTitleView() {
        if (indexTitleView == null) {
            return;
        }
        // The index is hidden while offline or when there are no titles.
        if (ILaunch.get().isOffline() || indexTitles == null || indexTitles.length <= 0) {
            indexTitleView.setVisibility(View.GONE);
        } else {
            indexTitleView.setIndexTitles(indexTitles);
            indexTitleView.setVisibility(View.VISIBLE);
        }
    }

    protected void updateTopBar() {
        TopBarView topBar = getTopBar();
        if (topBar == null) {
            return;
        }

        // Clear buttons 8, 16, 32 and 64 first so each branch below only sets what it shows and
        // nothing from a previous mode stays visible. Buttons 1 and 128 are not reset here.
        topBar.setButton(8, 0, 0);
        topBar.setButton(16, 0, 0);
        topBar.setButton(32, 0, 0);
        topBar.setButton(64, 0, 0);

        String title = null;
        String subTitle = null;
        if (listMode == 2) {
            if (!isRootDepartment()) {
                topBar.setButton(1, 2131236417, 0);
            } else {
                topBar.setButton(1, 0, 0);
            }

            topBar.setButton(32, 0, 0);
            topBar.setButton(8, 2131236456, 0);
            topBar.setButton(64, 0, 0);
            title = ResourceUtil.getString(2131826380);
            if (currentDepartment != null) {
                subTitle = ContactUtil.getDepartmentDisplayName(currentDepartment);
            }
        } else if (listMode == 1) {
            title = ResourceUtil.getString(2131826427);
            if (adapter != null && adapter.getSelectedList() != null && adapter.getSelectedList().size() > 0) {
                title = ResourceUtil.getString(2131824359, adapter.getSelectedList().size());
            }
            topBar.setButton(1, 0, 0);
            topBar.setButton(32, 0, 2131823783);
            topBar.setButton(8, 0, 0);
            topBar.setButton(64, 0, 0);
        } else if (mType == 7) {
            if (currentDepartment != null) {
                title = ContactUtil.getDepartmentDisplayName(currentDepartment);
            }

            if (!isRootDepartment()) {
                topBar.setButton(1, 2131236417, 0);
            } else {
                topBar.setButton(1, 0, 0);
            }

            topBar.setButton(32, 0, 0);
            topBar.setButton(8, 2131236456, 0);
            topBar.setButton(64, 0, 0);
        } else if (mType == 3) {
            if (listMode == 3) {
                title = ResourceUtil.getString(2131826433);
                subTitle = ContactUtil.getDepartmentDisplayName(currentDepartment);
            } else {
                title = ResourceUtil.getString(2131824352);
                if (currentDepartment != null) {
                    title = ContactUtil.getDepartmentDisplayName(currentDepartment);
                    subTitle = null;
                }
            }
            topBar.setButton(1, 2131236417, null);
            topBar.setButton(32, 0, 0);
            topBar.setButton(8, 0, 0);
            topBar.setButton(64, 0, 0);
        } else if (listMode == 3) {
            title = ResourceUtil.getString(2131824352);
            if (adapter != null && adapter.getSelectedList() != null && adapter.getSelectedList().size() > 0) {
                title = ResourceUtil.getString(2131824359, adapter.getSelectedList().size());
            }
            topBar.setButton(1, 0, 0);
            topBar.setButton(32, 0, 2131823783);
            topBar.setButton(8, 0, 0);
            topBar.setButton(64, 0, 0);
        } else {
            topBar.setButton(32, 0, 0);

            // The back icon is hidden only at the root department, when fromType is not 2 and the
            // type is none of 1, 2, 5, 8, 9 or 10.
            boolean isRootList = isRootDepartment() && fromType != 2 && (mType != 2) && mType != 8 && mType != 1 && mType != 5 && mType != 9 && mType != 10;

            int leftIconId = isRootList ? 0 : 2131236417;
            topBar.setButton(1, leftIconId, null);

            if (currentDepartment != null) {
                title = getDepartmentTitle();
            } else {
                if (mType == 2) {
                    title = ResourceUtil.getString(2131830036);
                } else if (mType == 8) {
                    title = ResourceUtil.getString(2131832716);
                } else if (mType == 1) {
                    title = ResourceUtil.getString(2131824323);
                } else if (mType == 5) {
                    title = ResourceUtil.getString(2131824305);
                } else {
                    if (AppConfig.partnerEnabled && ((IAccount) MK.service(IAccount.class)).isCurrentLoginUserTencentPartner()) {
                        title = getDepartmentTitle();
                    } else if (mType == 9) {
                        title = ResourceUtil.getString(2131827977);
                    } else if (mType == 10) {
                        title = ResourceUtil.getString(2131827978);
                    }
                }
            }

            // Button 64 is set here for every other type, and type 5 clears it again just below.
            if (mType != 2 && mType != 8) {
                topBar.setButton(64, 2131236457, null);
            }

            if (mType != 2 && mType != 8) {
                if (mType == 1) {
                    topBar.setButton(128, 0, ResourceUtil.getString(2131823749));
                    topBar.setButton(32, 0, null);
                } else if (mType == 5) {
                    topBar.setButton(64, 0, null);
                    topBar.setButton(32, 0, null);
                } else if (mType == 9) {
                    topBar.setButton(8, 0, 0);
                } else if (shouldShowCircleEntry()) {
                    topBar.setButton(8, 2131234385, -1);
                } else if (canManageDepartment()) {
                    topBar.setButton(16, 2131234111, -1);
                } else if (!canShowWechatGroup()) {
                    topBar.setButton(8, 0, 0);
                }
            } else {
                topBar.setButton(8, 0, 0);
                topBar.setButton(32, 0, ResourceUtil.getString(2131820673));
            }
        }

        // keep the last title when no new one was found
        if (title == null) {
            title = emptyHint;
        }
        // emptyHint holds the last title shown, so a later call that resolves no title keeps the
        // previous one.
        emptyHint = title;
        topBar.setButton(2, -1, emptyHint);

        // In normal list mode the virtual-department label wins over any subtitle; otherwise an
        // empty subtitle is written so an old one does not remain.
        if (listMode == 0 && isVirtualDepartment()) {
            topBar.setSubTitleButton(0, ResourceUtil.getString(2131833353));
        } else if (!StringUtil3.isEmpty(subTitle)) {
            topBar.setSubTitleButton(0, subTitle);
        } else {
            topBar.setSubTitleButton(0, "");
        }

        // Status bar padding only when hosted by the main activity. Any exception, such as a null
        // component or activity, is swallowed and the padding is left as is.
        try {
            if(IntentFactory.getMainIntent(false).getComponent().getClassName().equals(getActivity().getClass().getName())) {
                topBar.setStatusBarPadding();
            }
        } catch (Throwable e) {
        }
    }

    protected void showIndexHint() {
        // indexTitleView must be non-null here. The hint appears only while the index itself is
        // visible.
        if (indexTitleView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (indexHintText != null) {
            indexHintText.setVisibility(View.VISIBLE);
        }
    }

    protected void hideIndexHint() {
        // indexHintText must be non-null here.
        indexHintText.setVisibility(View.GONE);
    }

    final class RefreshRunnable implements Runnable {
        private RefreshRunnable() {
        }

        @Override
        public void run() {
            hideIndexHint();
        }
    }

    class DepartmentObserver implements IDepartmentObserver {

        public DepartmentObserver() {
        }

        @Override
        public void onChildsDepartmentChanged(long[] childDepartmentIds) {
            // A null id array is logged as size 0 and passed on as it is.
            Logger3.d("ContactListFragment", "onChildsDepartmentChanged()", ((childDepartmentIds != null) ? childDepartmentIds.length : 0));
            DepartmentService.getDepartmentService().getDepartmentsByIds(childDepartmentIds, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int errCode, Department[] departments) {
                    // Departments are refreshed only on errCode 0, but this line is logged on
                    // every result, including success.
                    if (errCode == 0) {
                        refreshDepartments(departments);
                    }

                    Logger3.d("ContactListFragment", "onChildsDepartmentChanged Error: ", errCode);
                }
            });
        }

        @Override
        public void onMembersChanged(User[] updateUsers) {
            onMembersUpdated(updateUsers);
        }

        @Override
        public void onPropertyChanged(Department department) {
        }
    }
}
