/*
 * Lists the members of the customer-service setup, users and departments, and lets them be added,
 * removed and saved through MemberPresenter. Adding opens a contact picker whose result returns
 * with request code 100. Removing first checks the service group charger ids. A user who is a
 * charger, or a department whose subtree holds a charger's department, needs a confirm dialog;
 * otherwise the member is removed at once. The top-bar button 128 toggles edit mode, and leaving
 * edit mode this way reports any pending statistic and saves the changes for the scene.
 */
package com.tencent.wework.customerservice.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.statistics.SS;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChildClickListener;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.DataRefreshListener;
import unnamed.ServerManageAdapter;
import unnamed.MemberPresenter;
import unnamed.MemberDataItem;

@SuppressLint("ValidFragment")
public class EnterpriseCustomerServerManageFragment
        extends GaryBaseListFragment<MemberDataItem, ServerManageAdapter>
        implements ChildClickListener, DataRefreshListener {

    private static final String TAG = "EnterpriseCustomerServerManageFragment";

    /**
     * Static, so it is shared by all instances. It is set by setStatistics, reported once when
     * edit mode is left through the top bar, and cleared then and in onDestroy.
     */
    static SS.ReportItem statistics;

    private MemberPresenter memberPresenter;

    private int scene = 1;

    /**
     * For the system, which restores the fragment after a recreation; the screen then puts a new
     * one in its place with the intent's scene.
     */
    public EnterpriseCustomerServerManageFragment() {
    }

    public EnterpriseCustomerServerManageFragment(int scene) {
        this.scene = scene;
    }

    private void openDetail(MemberDataItem item) {
        Logger.d(TAG, "openDetail item", item);
    }

    /**
     * Removal happens only on the positive button; any other choice leaves the list unchanged.
     */
    private void showDeleteConfirm(final MemberDataItem item, String content) {

        DialogUtil.showDialog(getActivity(),
                "",
                content,
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {

                            memberPresenter.removeMember(ResourceUtil.singletonList(item));

                        }
                    }
                });
    }

    /**
     * In edit mode the left button has no icon, and the right button's text follows the edit
     * state. It reads the list adapter, so it must run after setListAdapter.
     */
    private void initTopBar() {
        if (getListAdapter().isEditable()) {
            getTopBar().setButton(1, 0, 0);
        } else {
            getTopBar().setButton(1, 2131236417, 0);
        }
        getTopBar().setButton(2, 0, 2131824763);
        getTopBar().setButton(128, 0, ResourceUtil.getString(
                getListAdapter().isEditable() ? 2131823994 : 2131825476
        ));
    }

    /**
     * View type 3 is handled as a department: its descendant departments are fetched, and the set
     * named userIds gets the department's own id plus every descendant id before the charger
     * check. View type 2 goes to the charger check with an empty set. Any other view type does
     * nothing.
     */
    private void checkIfScopeOwnerDelete(final MemberDataItem member) {

        if (member == null) {
            return;
        }

        Logger.d(TAG, "checkIfScopeOwnerDelete()",
                member.getId(),
                member.getViewType());

        if (member.getViewType() == 3) {
            ICommonLongArrayCallback departCallback = new ICommonLongArrayCallback() {
                @Override
                public void onResult(int errorCode, String errMsg, long seq, long[] departIdOnlyList) {

                    Logger.d(TAG, "checkIfScopeOwnerDelete()-->GetChildrenDepartsIdChain()-->onResult:",
                            errorCode,
                            errMsg,
                            ResourceUtil.arrayToString(departIdOnlyList), ResourceUtil.contains(departIdOnlyList, member.getId()));

                    Set<Long> userIds = new HashSet<>();

                    userIds.add(member.getId());

                    if (departIdOnlyList != null && departIdOnlyList.length > 0) {
                        for (long departId : departIdOnlyList) {
                            userIds.add(departId);
                        }
                    }

                    requestGroupOwner(member, userIds);
                }
            };

            DepartmentService.getDepartmentService().GetChildrenDepartsIdChain(new long[]{member.getId()}, departCallback);

        } else if (member.getViewType() == 2) {

            requestGroupOwner(member, new HashSet<>());
        }
    }


    /**
     * Fetches the charger ids. With none, the member is removed at once. For a department, the
     * chargers' users are loaded and all their department ids are collected; if any of them falls
     * in the department's set, the dialog is shown, otherwise the member is removed. Example:
     * department 10 with children 11 and 12, and a charger in department 12, gives the common id
     * 12, so the dialog is shown. For other types, the dialog is shown only when the member's own
     * id is among the charger ids.
     */
    private void requestGroupOwner(final MemberDataItem member, Set<Long> userIds) {

        ICommonLongArrayCallback groupOwnerCallback = new ICommonLongArrayCallback() {
            @Override
            public void onResult(int errorCode, String errMsg, long seq, final long[] groupUserIds) {
                Logger.d(TAG, "checkIfScopeOwnerDelete()-->requestGroupOwner()-->onResult:",
                        errorCode, errMsg, seq,
                        ResourceUtil.arrayToString(groupUserIds), ResourceUtil.contains(groupUserIds, member.getId()));

                // 所有管理服务分组的管理员
                if (ResourceUtil.isNullOrEmpty(groupUserIds)) {
                    // 自由删除
                    memberPresenter.removeMember(ResourceUtil.singletonList(member));
                    return;
                }

                if (member.getViewType() == 3) {
                    IUserManager.get()
                            .getUserByIdWithScene(groupUserIds, new UserSceneType(4, 0L), new IGetUserByIdCallback() {
                                @Override
                                public void onResult(int errorCode, User[] users) {

                                    Logger.d(TAG, "updateUsers errorCode", errorCode, "user size", ResourceUtil.lengthOf(users));

                                    Set<Long> deptIds = new HashSet<>();

                                    if (!ResourceUtil.isEmpty(users)) {
                                        for (User user : users) {
                                            WwUser.UserDepartmentInfo[] departmentInfos = user.getInfo().userDeptInfoList;
                                            if (!ResourceUtil.isEmpty(departmentInfos)) {
                                                for (WwUser.UserDepartmentInfo tmp : departmentInfos) {
                                                    deptIds.add(tmp.partyid);
                                                }
                                            }
                                        }

                                        // Intersection of the department subtree and the chargers'
                                        // departments.
                                        Set<Long> checkIds = new HashSet<>();

                                        checkIds.addAll(userIds);
                                        checkIds.retainAll(deptIds);
                                        if (ResourceUtil.sizeOf(checkIds) > 0) {
                                            String message = ResourceUtil.getString(2131824761);
                                            // Education-industry corps get a different wording for
                                            // the same warning.
                                            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                                                message = ResourceUtil.getString(2131828736);
                                            }
                                            showDeleteConfirm(member, message);
                                            return;

                                        }

                                        memberPresenter.removeMember(ResourceUtil.singletonList(member));

                                    } else {
                                        // 为空，自由删除
                                        memberPresenter.removeMember(ResourceUtil.singletonList(member));
                                    }
                                }
                            });
                } else if (ResourceUtil.contains(groupUserIds, member.getId())) {
                    showDeleteConfirm(member, ResourceUtil.getString(2131824762));
                } else {
                    memberPresenter.removeMember(ResourceUtil.singletonList(member));
                }
            }
        };

        CustomerServiceToolService.getService().GetServiceGroupChargerVids(groupOwnerCallback);
    }

    /**
     * The presenter is created here, before initView calls setEditMode on it;
     * FetchServiceGroupChargerVids is started here as well.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        memberPresenter = new MemberPresenter(this);

        CustomerServiceToolService.getService().FetchServiceGroupChargerVids();
    }

    /**
     * Passes the adapter's current user and department ids to the picker; its result comes back in
     * onActivityResult under request code 100.
     */
    private void onAddContact() {
        Logger.d(TAG, "onAddContact");
        Intent intent = IContact.get().obtainIntent_EnterpriseCustomerServerSelectActivity(getContext(),
                getListAdapter().getUserIds(),
                getListAdapter().getDepartmentIds(),
                null);
        ResourceUtil.startActivityForResult(this, 100, intent);
    }

    public static void clearStatistics() {
        statistics = null;
    }

    /**
     * The adapter is set before initTopBar, which reads its edit state.
     */
    @Override
    public void initView() {
        super.initView();
        setListAdapter(new ServerManageAdapter(getContext()));
        initTopBar();

        getListAdapter().setListener(this);

        memberPresenter.setEditMode(true);
    }


    /**
     * Flips the edit state. Only when it leaves edit mode does it report the pending statistic
     * once and save the changes for this scene. All rows are then rebound for the new mode.
     */
    private void toggleEditMode() {
        setEditableAndRefreshTopBar(!getListAdapter().isEditable());

        if (!getListAdapter().isEditable()) {

            if (statistics != null) {
                SS.report(statistics.id, statistics.key, statistics.value);
                clearStatistics();
            }

            memberPresenter.saveChanges(scene);
        }
        getListAdapter().notifyDataSetChanged();
    }

    public static void setStatistics(int id, String key, int value) {
        statistics = new SS.ReportItem(id, key, value);
    }

    private void setEditableAndRefreshTopBar(boolean editable) {
        getListAdapter().setEditable(editable);
        initTopBar();
    }

    public void updateMembers(List<MemberDataItem> members) {
        getListAdapter().updateData(members);
    }

    /**
     * In edit mode, back only leaves edit mode and consumes the key, without calling saveChanges.
     * Otherwise it delegates to onBackClick and returns false.
     */
    @Override
    public boolean handleBackKeyClicked() {
        if (getListAdapter().isEditable()) {
            setEditableAndRefreshTopBar(false);
            memberPresenter.setEditMode(false);
            return true;
        }

        super.onBackClick();
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is off while editing, so the gesture cannot close the screen mid-edit.
        return !getListAdapter().isEditable();
    }

    @Override
    public void onChildClick(View view, int groupPosition, int childPosition) {
        // The child position is used directly as the adapter index, and a null item is ignored.
        MemberDataItem item = getListAdapter().getItemAt(childPosition);
        if (item == null) {
            return;
        }

        checkIfScopeOwnerDelete(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 100: {
                // An empty or missing selection returns without adding anything.
                IContactItem[] contactItems = ISelectFactory.get().getSelectedResultFromIntent(data);

                if (ResourceUtil.isEmpty(contactItems)) {
                    return;
                }

                memberPresenter.addMembers(memberPresenter.toMemberItems(ResourceUtil.arrayToList(contactItems)));
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static item so a pending statistic does not carry over to a later screen.
        clearStatistics();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object rowItem = parent.getAdapter().getItem(position);
        if (rowItem instanceof MemberDataItem) {
            MemberDataItem item = (MemberDataItem) rowItem;
            Logger.d(TAG, "onItemClick actionType", item.getActionType());
            // Action type 1 opens the contact picker; every other type goes to openDetail.
            switch (item.getActionType()) {
                case 1: {
                    onAddContact();
                    break;
                }

                default:
                    openDetail(item);
                    break;
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 128: {
                toggleEditMode();
                break;

            }

            default: {
                super.onTopBarViewButtonClicked(view, buttonId);
                break;
            }
        }

    }

}
