package com.tencent.wework.contact.controller;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant.SelectResultBooleanAdapter;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo$CorpConfig;
import com.tencent.wework.foundation.model.pb.WwOpenapi$GetRobotListRsp;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.friends.api.MemberInviteMenuActivity_Params;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.ICustomerManager$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS$EmCountReportItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import unnamed.ContactFilter;
import unnamed.ContactListAdapter2;
import unnamed.ContactNode;
import unnamed.ContactPageCallbacks;
import unnamed.ContactPicker;
import unnamed.ContactUserInfo;
import unnamed.ContactUtil;
import unnamed.DialogOptions;
import unnamed.DialogUtil;
import unnamed.InputDialog;
import unnamed.InputDialogCallback;
import unnamed.InputDialogListener;
import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.Logger3;
import unnamed.RedEnvelopeCallback;
import unnamed.ResourceUtil;
import unnamed.StringUtil3;
import unnamed.ToastUtil;

public class ContactListFragment extends SuperFragment implements Handler.Callback, View.OnClickListener,
        TopBarView.OnTopBarButtonClickListener, TopBarView.OnTopBarDoubleClickListener, ContactPageCallbacks {
    protected ContactListAdapter2 adapter;
    private List<ContactItem> contactItems;
    protected Department currentDepartment;
    /**
     * Number of robots from the last bot list response; 0 after a failed parse.
     */
    private int extraItemCount;
    private ContactItem innerCustomerItem;
    /**
     * Values used here: 0 and 2 (editable cases in isEditableMode) and 3 (leader setting).
     */
    protected int listMode;
    private int memberCount;
    private Handler mHandler;
    private int mType;

    /**
     * Reloads changed child departments and forwards member changes; property changes are ignored.
     */
    class DepartmentObserver implements IDepartmentObserver {
        public DepartmentObserver() {
        }

        public void onChildsDepartmentChanged(long[] childs) {
            int i = 0;
            // A null array is logged as size 0 but is still passed on as it is.
            if (childs != null) {
                i = childs.length;
            }
            Logger3.d("ContactListFragment", new Object[] { "onChildsDepartmentChanged()", Integer.valueOf(i) });
            DepartmentService.getDepartmentService()
                    .getDepartmentsByIds(childs, new IGetChildDepartmentsCallback() {
                        @Override
                        public void onResult(int errCode, Department[] departments) {
                            // refreshDepartments runs only on errCode 0. The log line after it
                            // runs for every result, zero included.
                            if (errCode == 0) {
                                refreshDepartments(departments);
                            }
                            Logger3.d("ContactListFragment",
                                    new Object[] { "onChildsDepartmentChanged Error: ", errCode });
                        }
                    });
        }

        public void onPropertyChanged(Department department) {
        }

        public void onMembersChanged(User[] users) {
            onMembersUpdated(users);
        }
    }

    /**
     * Runs hideIndexHint on the fragment; it holds no state of its own.
     */
    final class RefreshRunnable implements Runnable {
        private RefreshRunnable() {
        }

        @Override
        public void run() {
            ContactListFragment.this.hideIndexHint();
        }
    }


    /**
     * Exactly one click event is reported, chosen by whether the user is an enterprise admin.
     */
    private void onInviteMemberClick() {
        if (((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()) {
            SS.e(78502730, "contact_addMember_click", 1);
        } else {
            SS.e(78502868, "invite_addrlist_bottom_click", 1);
        }

        // The corp remain is requested before the invite page opens. When it arrives, the list is
        // refreshed 1000 ms later through mHandler, so mHandler must be set by then.
        IRedenvelope$_CC.get().updateRedEnvelopeCorpRemainOnce(true, new RedEnvelopeCallback() {
            public void onRemainUpdated() {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        notifyDataSetChanged();
                    }
                }, 1000);
            }
        });

        Intent intent;
        if (((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()) {
            MemberInviteMenuActivity_Params params = new MemberInviteMenuActivity_Params();
            if (((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()) {
                params.pageTitle = ResourceUtil.getString(2131827335);
            } else {
                params.pageTitle = ResourceUtil.getString(2131827336);
            }
            intent = IFriends$_CC.get()
                    .obtainIntent_MemberInviteMenuActivity(this.getActivity(), params, this.currentDepartment);
            this.getActivity().startActivity(intent);
        } else {
            showInviteDialog2();
        }
    }

    private void showInviteDialog2() {
        ContactFilter currentEnterpriseEntity = ((IAccount) MK.service(IAccount.class))
                .getCurrentEnterpriseEntity();
        // Without a current enterprise entity no dialog is shown.
        if (currentEnterpriseEntity == null) {
            return;
        }
        int inviteType;
        boolean useRedEnvelope = false;

        // inviteType is 11 when any red envelope remain is above zero, otherwise 2; the last
        // argument is always 9.
        if (IRedenvelope$_CC.get().getRedEnvelopeCorpRemain() > 0) {
            useRedEnvelope = true;
        }

        if (useRedEnvelope) {
            inviteType = 11;
        } else {
            inviteType = 2;
        }
        IEnterpriseMgr$_CC.get().showInviteDialog(currentEnterpriseEntity,
                getActivity(), inviteType, 9);
    }

    /**
     * Filters contactItems with mode 3 into a fresh list and department-id set, then hands both to
     * handleContactResult for currentDepartment.
     */
    private void updateListHeaderItems2() {
        Logger3.d("ContactListFragment", new Object[] { "updateListHeaderItems()" });
        HashSet<Long> deps = new HashSet<Long>();
        List<ContactItem> sortedContactList = new ArrayList<ContactItem>();

        filterContactItems(contactItems,
                sortedContactList,
                deps,
                3);
        handleContactResult(currentDepartment, sortedContactList, ResourceUtil.toLongArray(deps));

    }

    private void updateInnerCustomerFolder() {
        // Like updateInnerCustomerServiceList, this does nothing while isSelectionShown() is
        // false.
        if (!isSelectionShown()) {
            return;
        }
        HashSet<Long> deps = new HashSet<Long>();
        List<ContactItem> sortedContactList = new ArrayList<ContactItem>();

        filterContactItems(contactItems,
                sortedContactList,
                deps,
                3);
        // The return value is used as the list size. Below 1 the folder item is cleared; otherwise
        // a new item with id -200023 and mType 4 replaces the old one on every call.
        int innerCsize = ICustomerManager$_CC.get().refreshInnerCustomerList(false);

        Logger3.d("ContactListFragment", new Object[] { "updateInnerCustomerFolder innerCustomerList size", innerCsize });
        if (innerCsize < 1) {
            innerCustomerItem = null;
        } else {
            innerCustomerItem = new ContactItem(-200023, 1);
            innerCustomerItem.mType = 4;
        }
        handleContactResult(currentDepartment, sortedContactList, ResourceUtil.toLongArray(deps));

    }

    private void updateInnerCustomerServiceList() {
        if (!isSelectionShown()) {
            return;
        }
        if (!ICustomerManager$_CC.get().isInnerCustomerServiceOpen()) {
            return;
        }

        int innerCsize = ICustomerManager$_CC.get().refreshInnerCustomerList(false);
        // If the non-forced refresh reports no entries, a forced refresh is requested.
        // updateInnerCustomerFolder then asks again without forcing.
        if (innerCsize < 1) {
            Logger3.d("ContactListFragment", new Object[] { "updateInnerCustomerServiceList refreshInnerCustomerList" });
            ICustomerManager$_CC.get().refreshInnerCustomerList(true);
        }
        updateInnerCustomerFolder();
    }

    private void loadStarRobots() {
        if (!enableStarRobot()) {
            return;
        }

        OpenApiService.getService().GetBotList(2, 0, 2000, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                WwOpenapi$GetRobotListRsp rsp = null;
                try {
                    // A parse failure leaves rsp null, so extraItemCount drops to 0; the list is
                    // refreshed whatever errorCode is.
                    rsp = WwOpenapi$GetRobotListRsp.parseFrom(data);

                } catch (Exception e) {
                    Logger3.t("ContactListFragment", new Object[] { "StarBot onResult", e });
                }

                if (rsp != null) {
                    // extraItemCount becomes the number of robots in the response.
                    extraItemCount = rsp.list.length;
                } else {
                    extraItemCount = 0;
                }
                refreshContactList();
            }
        });
    }

    private void openGroupSavedList() {
        SS.a(SS$EmCountReportItem.CONVERSATION_COLLECTION_GROUP_CHAT_LIST_MOBILE, 1);
        Intent intent = IMsg$_CC.get().obtainIntent_GroupSavedListActivity(getActivity());
        getActivity().startActivity(intent);
    }

    private void openStarContactEditor() {
        SS.e(78503225, "multi_set_star_people", 1);
        ContactPicker.openImportantContactMultiSelFromFragment(this, 108,
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                        .getContactStarListNew(),
                null, true);
    }

    private void openStarContactViewer() {
        SS.a(SS$EmCountReportItem.REST_FOR_ADDS, 1);
        ContactPicker.openImportantContactMultiSelFromFragment(this, 108,
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getContactStarList(),
                null, false);
    }

    private boolean isEditableMode() {
        // Editable when listMode is 0, or when mType is 3 with listMode 2; every other combination
        // is read-only.
        if (this.mType == 3 && this.listMode == 2) {
            return true;
        }
        if (this.listMode == 0) {
            return true;
        }
        return false;
    }

    private void onDataListRefreshed2() {
        Logger3.d("ContactListFragment", new Object[] { "onDataListRefreshed()" });
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    private void openAddExternalContact() {
        // The add-friend red point is cleared before either page opens, even if the user backs
        // out.
        IEnterpriseMgr$_CC.get().clearShowAddFriendRedPoint();

        Intent intent;
        // With WeChat interflow the new add menu opens with fromType 0; otherwise the older menu
        // activity class is used.
        if (IEnterpriseMgr$_CC.get().isWechatInterflowEnabled()) {
            FriendAddMenuNewActivity_Params friendAddMenuNewActivity_Params = new FriendAddMenuNewActivity_Params();
            friendAddMenuNewActivity_Params.fromType = 0;
            intent = IFriends$_CC.get()
                    .obtainIntent_FriendAddMenuNewActivity(getActivity(), friendAddMenuNewActivity_Params);
            getActivity().startActivity(intent);
        } else {
            intent = new Intent(getActivity(), IFriends$_CC.get().getFriendsAddMenuActivityClass());
            getActivity().startActivity(intent);
        }

        SS.e(78502730, "ExternalContact_add_enter", 1);
    }

    private void openAddMemberPage() {
        // The department is passed through Department.setCacheDepartment before the page starts;
        // the intent itself carries no department.
        Department.setCacheDepartment(this.currentDepartment);
        startActivity(new Intent(this.getActivity(), IFriends$_CC.get().getMemberAddActivityClass()));
    }

    private boolean isNewMemberAllowed() {
        return IEnterpriseMgr$_CC.get().isCurrentCorpAllowNewMember();
    }

    private void showDepartmentActionMenu() {
        List<ListItem> actions = new ArrayList<ListItem>();
        actions.add(new ListItem(ResourceUtil.getString(2131826426), 1000));
        // Leader setting is listed only when memberCount is above zero. The menu order is 1000,
        // 1003, 1001, 1002.
        if (this.memberCount > 0) {
            actions.add(new ListItem(ResourceUtil.getString(2131826433), 1003));
        }
        actions.add(new ListItem(ResourceUtil.getString(2131826432), 1001));
        if (checkShowDeleteDepartmentItem2()) {
            actions.add(new ListItem(ResourceUtil.getString(2131826428),
                    1002,
                    0,
                    ResourceUtil.getColor(2131101498)));
        }
        DialogUtil.showListDialog(getActivity(),
                null,
                actions,
                new ListItemClickListener() {
                    public void onListItemClick(ListItem item) {
                        // These ids must match the ones given to the ListItem entries built above;
                        // an unknown id is ignored.
                        switch (item.actionId) {
                            case 1000:
                                handleBatchMoveMember2();
                                break;
                            case 1001:
                                handleModifyDepartmentName2();
                                break;
                            case 1002:
                                handleDeleteDepartment2();
                                break;
                            case 1003:
                                handleDepartmentLeaderSetting2();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void doDepartmentLeaderSetting2() {
        List<ContactItem> leader_list = this.adapter.getSelectedList();

        // Checked before anything is built or sent; without a network only the alert is shown.
        if (!NetworkUtil.isNetworkConnected()) {
            Logger3.t("ContactListFragment", new Object[] { "doDepartmentLeaderSetting() no network" });
            DialogUtil.showAlertDialog(getActivity(),
                    null,
                    ResourceUtil.getString(2131834023),
                    ResourceUtil.getString(2131823994),
                    null,
                    null);
            return;
        }
        List<Long> userVidList = new ArrayList<Long>();

        // A null or empty selection gives an empty array, which is still sent as the new leader
        // list.
        if (leader_list != null && leader_list.size() > 0) {
            for (ContactItem item : leader_list) {
                userVidList.add(Long.valueOf(item.getItemId()));
            }
        }

        long[] userVidArray = ResourceUtil.toLongArray(userVidList);

        // Falls back to 0 when there is no current department, and the request is still sent with
        // that id.
        long departmentRemoteId = 0;
        if (this.currentDepartment != null) {
            departmentRemoteId = this.currentDepartment.getRemoteId();
        }
        Logger3.d("ContactListFragment", new Object[] { "doDepartmentLeaderSetting()", Long.valueOf(departmentRemoteId),
                ResourceUtil.getSize(userVidList) });
        // The progress dialog is dismissed in the callback for every result code, so each request
        // must reach onResult exactly once.
        DialogUtil.showProgress(this.getActivity(), "");
        DepartmentService.getDepartmentService().SetDepartmentLeader(departmentRemoteId,
                userVidArray,
                new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        DialogUtil.dismissProgress(getActivity());
                        Logger3.t("ContactListFragment",
                                new Object[] { "doDepartmentLeaderSetting()-->SetDepartmentLeader()-->onResult:",
                                errCode });
                        // On success onSelectAllClick runs; any other code only shows a toast, and
                        // the list mode stays as it was.
                        if (errCode == 0) {
                            onSelectAllClick();
                        } else {
                            ToastUtil.showText(ResourceUtil.getString(2131823869));
                        }
                    }
                });
    }

    private boolean checkShowDeleteDepartmentItem2() {
        if (this.adapter == null) {
            return false;
        }
        Logger3.d("ContactListFragment", new Object[] { "checkShowDeleteDepartmentItem()", this.adapter.getCount() });
        // Delete is offered only when the adapter has no rows; a null adapter hides it.
        if (this.adapter.getCount() <= 0) {
            return true;
        }
        return false;
    }

    private void handleBatchMoveMember2() {
        if (this.currentDepartment != null) {
            DepartmentService.getDepartmentService().GetParentDepartmentsChain(this.currentDepartment,
                    new IGetParentDepartmentsChainCallback() {
                        @Override
                        public void onResult(int errCode, Department[] departments) {
                            Logger3.t("ContactListFragment",
                                    new Object[] { "handleBatchMoveMember() -> GetParentDepartmentsChainUseCache() -> onResult()",
                                    errCode, ResourceUtil.getLength(departments) });
                            if (errCode == 0) {
                                List<ContactNode> nodes = new ArrayList<ContactNode>();
                                if (ResourceUtil.getLength(departments) > 0) {
                                    int length = departments.length;
                                    for (int i = 0; i < length; i++) {
                                        ContactItem item = new ContactItem(2, departments[i], false);
                                        ContactNode node = new ContactNode(item);

                                        node.setItemId(item.getItemId());
                                        // Items are built with type 2 above, so this marks a node
                                        // expandable only if ContactNode reports that type back.
                                        if (node.getDataType() == 2) {
                                            node.setExpandable(true);
                                        }
                                        // Each node is inserted at index 0, so the list ends up in
                                        // the reverse of the callback's order; departments [A, B,
                                        // C] become nodes [C, B, A].
                                        nodes.add(0, node);
                                    }
                                }
                                moveMembersInBatch(nodes);
                                return;
                            }
                            ToastUtil.showText(ResourceUtil.getString(2131823869));
                        }
                    });
        } else {
            // With no current department the batch move receives null, not an empty list.
            moveMembersInBatch(null);
        }
    }

    private void handleDepartmentLeaderSetting2() {
        Logger3.d("ContactListFragment", new Object[] { "handleDepartmentLeaderSetting()" });
        SS.a(SS$EmCountReportItem.LEADER_SETTING, 1);
        // The mode is stored before it is pushed to the adapter, and the selection is preloaded
        // with the current leaders, so the header shows in leader-picking mode.
        this.listMode = 3;
        this.adapter.setListMode(this.listMode);
        this.adapter.setSelectedList(getDepartmentLeaderList2());
        setHeaderHidden(false);
        refreshView();
    }

    /**
     * Returns an empty list when there is no current department or no contact items; never null.
     */
    private List<ContactItem> getDepartmentLeaderList2() {
        List<ContactItem> leaderList = new ArrayList<ContactItem>();
        if (this.currentDepartment == null) {
            return leaderList;
        }
        if (ResourceUtil.getSize(contactItems) > 0) {
            for (ContactItem item : contactItems) {
                if (ContactUserInfo.isDepartmentLeader(item.mUser, this.currentDepartment.getRemoteId())) {
                    leaderList.add(item);
                }
            }
        }
        Logger3.d("ContactListFragment", new Object[] { "getDepartmentLeaderList() size=", ResourceUtil.getSize(leaderList) });
        return leaderList;
    }

    private void handleModifyDepartmentName2() {
        Logger3.d("ContactListFragment", new Object[] { "handleModifyDepartmentName()" });
        SS.e(78502577, "contact_editParty_click", 1);

        boolean unlockSpec = false;
        Corpinfo$CorpConfig config = IEnterpriseMgr$_CC.get().getCurrentCorpInfo();
        if (config != null) {
            // Only enableLanguages == 1 turns on the alternate hint, auto validation and the text
            // watcher; a missing corp config leaves all three off.
            if (config.enableLanguages == 1) {
                unlockSpec = true;
            }
        }

        // Holds the dialog so the text watcher can reach it once it is shown
        final InputDialog[] inputDialogHolder = new InputDialog[] { null };

        DialogOptions options = new DialogOptions();
        options.title = ResourceUtil.getString(2131826432);
        options.positiveBtnText = ResourceUtil.getString(2131823994);
        options.negativeBtnText = ResourceUtil.getString(2131823783);
        options.rangeSpec = ContactUtil.getDepartmentName(currentDepartment, 0);
        options.rangeSpecAlt = ContactUtil.getDepartmentName(currentDepartment, 1);
        options.inputHint = unlockSpec ? ResourceUtil
                .getString(2131826410) : ResourceUtil.getString(2131826412);
        options.validationHint = ResourceUtil.getString(2131826411);
        options.allowEmpty = false;
        options.cancelable = false;
        options.autoValidate = unlockSpec;
        options.inputType = InputType.TYPE_CLASS_TEXT;
        options.maxLines = 1;
        options.callback = new InputDialogCallback() {

            // Returns true when cancelled or after the rename is sent. When
            // checkDepartmentName(name, true, true) returns true, nothing is sent and false is
            // returned.
            public boolean onConfirm(boolean isCanceled, String name, String secondaryName) {
                if (isCanceled) {
                    return true;
                } else if (checkDepartmentName(name, true, true)) {
                    return false;
                } else {
                    modifyDepartmentName(name, secondaryName);
                    return true;
                }
            }

            public boolean onCancelClick(View view) {
                return false;
            }
        };
        // Installed only in that mode; it enables the positive button exactly when the input text
        // is not empty.
        if (unlockSpec) {
            options.textWatcher = new InputDialogListener() {

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void onFinishInflate() {
                }

                public void afterTextChanged(Editable s) {

                    if ((inputDialogHolder == null) || (inputDialogHolder.length) <= 0)
                        return;

                    if (inputDialogHolder[0] == null)
                        return;

                    if (!StringUtil3.isEmpty(inputDialogHolder[0].getInputText())) {
                        inputDialogHolder[0].setPositiveButtonEnabled(true);
                    } else {
                        inputDialogHolder[0].setPositiveButtonEnabled(false);
                    }
                }

            };
        }
        // The holder is filled only after showInputDialog returns, so the watcher skips any text
        // change that fires before then.
        inputDialogHolder[0] = DialogUtil.showInputDialog(getActivity(), options);
    }


    private void openMemberInviteMenu() {
        MemberInviteMenuActivity_Params params = new MemberInviteMenuActivity_Params();
        params.pageTitle = ResourceUtil.getString(2131827335);
        Intent intent;
        // Sub-admins get the sub-admin invite menu; everyone else gets the general one. The title
        // is the same in both cases.
        if (IAccount$_CC.get().isCurrentUserEnterpriseSubAdmin()) {
            intent = IFriends$_CC.get()
                    .obtainIntent_SubAdminMemberInviteMenuActivity(getContext(), params, this.currentDepartment);
        } else {
            intent = IFriends$_CC.get()
                    .obtainIntent_MemberInviteMenuActivity(this.getActivity(), params, this.currentDepartment);
        }
        getActivity().startActivity(intent);
    }

    private void handleAddMemberFromWechat2() {
        Logger3.d("ContactListFragment", new Object[] { "handleAddMemberFromWechat()" });
        SS.a(SS$EmCountReportItem.ORGTAB_INVITE_CLICK, 1);
        SS.e(78502730,
                "contact_addMember_fromWX_click",
                1);

        // If WeChat is already bound the selector opens at once; otherwise the user is asked to
        // bind first.
        if (IEnterpriseMgr$_CC.get().isBindWeixin()) {
            openWechatFriendSelector();
        } else {
            DialogUtil.showConfirmDialog(getActivity(),
                    null,
                    ResourceUtil.getString(2131827267),
                    ResourceUtil.getString(2131822824),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // -1 is DialogInterface.BUTTON_POSITIVE; any other button just
                                // closes the dialog.
                                case -1:
                                    bindWeixinAccount();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    private void openWechatFriendSelector() {
        if (IRedenvelope$_CC.get().IsAddMemSpecailForRedEnvInvite()) {
            // Red-envelope invite: open the picker with the already invited members fixed
            long[] authMembersVid = IRedenvelope$_CC.get().getInvitedMembersForUnionId();
            ContactPicker.openWechatFriendSelectPageWithFixedMembers(this.getActivity(),
                    0,
                    new SelectResultBooleanAdapter() {
                        @Override
                        public boolean onSelectFilter(Activity act,
                                                      boolean isSearchSelect,
                                                      boolean canAddNewFriend,
                                                      IContactItem[] selectItems) {
                            Logger3.t("ContactListFragment", new Object[] { (selectItems == null ? 0 : selectItems.length) });
                            // Stats are reported and members added only for a non-empty selection.
                            // This path returns false either way.
                            if (selectItems != null && selectItems.length > 0) {
                                SS.a(SS$EmCountReportItem.ITIL_RED_ENVELOPE_WX_ADDLIST_DONE, 1);
                                SS.a(SS$EmCountReportItem.ITIL_RED_ENVELOPE_WX_ADDLIST_MEMBER_ALL,
                                        selectItems.length);
                                SS.a(SS$EmCountReportItem.ORGTAB_INVITE_SUCC, 1);
                                onAddMemeberFromWechatFriend(getActivity(), selectItems, canAddNewFriend);
                                return false;
                            }
                            return false;
                        }
                    },
                    authMembersVid,
                    !((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin(),
                    !IRedenvelope$_CC.get().IsNormalUserNeedVerify(),
                    IRedenvelope$_CC.get().getInviteMaxNumForRedEnv(),
                    IRedenvelope$_CC.get().getInvitedFixedIcon(),
                    ((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin(),
                    true,
                    true);
        } else {
            ContactPicker.openWechatFriendSelectPage(this.getActivity(),
                    0,
                    new SelectResultBooleanAdapter() {
                        @Override
                        public boolean onSelectFilter(Activity act,
                                                      boolean isSearchSelect, boolean canAddNewFriend,
                                                      IContactItem[] selectItems) {
                            Logger3.t("ContactListFragment",
                                    new Object[] { "handleAddMemberFromWechat()->onSelectReulst:", isSearchSelect,
                                    canAddNewFriend, selectItems });
                            // Selections made from search are ignored here. Only a non-null,
                            // non-search selection returns the result of adding the members.
                            if (!isSearchSelect) {
                                if (selectItems != null) {
                                    SS.a(SS$EmCountReportItem.ORGTAB_INVITE_SUCC, 1);
                                    return onAddMemeberFromWechatFriend(act, selectItems, canAddNewFriend);
                                }
                            }
                            return false;
                        }
                    });
        }

    }

    private void bindWeixinAccount() {
        IEnterpriseMgr$_CC.get().doBindWeixin(this.getActivity(), false, new ILoginCallback() {
            public void onLogin(int value, int responseCode, int responseType) {
                // Only value 0 counts as success and reopens the selector; any other value shows
                // the failure toast.
                if (value == 0) {
                    ToastUtil.showResText(2131822820, 2);
                    openWechatFriendSelector();
                } else {
                    ToastUtil.showResText(2131822706, 2);
                }
            }
        });
    }
}
