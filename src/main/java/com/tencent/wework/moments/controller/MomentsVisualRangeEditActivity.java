/*
 * Shows and edits the list of users and departments held in the moments permit, which is a pair of
 * id arrays (vids and party ids) with a version. refreshData reads the permit from the local
 * database and from the service, and loadMemberList turns the ids into MemberDataItem rows for
 * OwnerSettingListAdapter. Picking contacts appends rows and sends them at once through
 * saveSnsPermit. Row deletes go through checkIfScopeOwnerDelete, which asks for confirmation when
 * service group chargers are affected; those removals are sent only when the top-bar button 128
 * leaves edit mode. Pressing back while editing restores the list as it was when loaded.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.model.pb.Wxtimeline.GetSnsPermitRsp;
import com.tencent.wework.foundation.model.pb.Wxtimeline.SetSnsPermitReq;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ChildClickListener;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.DataRefreshListener;
import unnamed.MemberDataItem;
import unnamed.OwnerSettingListAdapter;
import unnamed.MemberPresenter;
import unnamed.DepartmentCache;

public class MomentsVisualRangeEditActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener, ChildClickListener {
    /**
     * Shared with every MemberPresenter call, so department rows are built from one cache during
     * conversion and resolution.
     */
    private DepartmentCache<Department> departmentCache = new DepartmentCache();
    /**
     * The list being edited, handed to the adapter by updateView; it is replaced wholesale by
     * loadMemberList and onBackClick rather than mutated in those paths.
     */
    private List<MemberDataItem> mMemberList = new ArrayList();
    /**
     * Snapshot from the last load, copied so edits to mMemberList leave it untouched; onBackClick
     * restores from it.
     */
    private List<MemberDataItem> originMemberList = new ArrayList();
    /**
     * Starts as an empty response, so a loadMemberList call before any result arrives just clears
     * both lists; its version is echoed back on every save.
     */
    private GetSnsPermitRsp permitRsp = new GetSnsPermitRsp();
    private OwnerSettingListAdapter adapter;
    private SuperListView listView;
    private TopBarView mTopBarView;

    /**
     * Appends without checking for rows already present, then saves right away, so additions are
     * stored even when edit mode is off.
     */
    private void addContactItems(IContactItem[] contactItems) {
        this.mMemberList.addAll(MemberPresenter.convertToMembers(ResourceUtil.asList(contactItems), this.departmentCache));
        updateView();
        saveSnsPermit();
    }

    // Removing a department or group that contains a service group charger needs confirmation first.
    private void checkIfScopeOwnerDelete(final MemberDataItem contactItem) {
        // Only view types 3 and 2 are handled; an item of any other type is not removed at all.
        // Every removal path here updates only the local list, and saving waits for
        // toggleEditMode.
        if (contactItem != null) {
            Logger.d("MomentsVisualRangeEditActivity", "checkIfScopeOwnerDelete()", Long.valueOf(contactItem.getId()), Integer.valueOf(contactItem.getViewType()));
            if (contactItem.getViewType() == 3) {
                // A department is looked up with all its descendant departments so that a charger
                // sitting anywhere below it is caught.
                DepartmentService.getDepartmentService().GetChildrenDepartsIdChain(new long[]{contactItem.getId()}, new ICommonLongArrayCallback() {

                    @Override
                    public void onResult(int errorCode, String errMsg, long cookie, long[] departIds) {
                        Logger.d("MomentsVisualRangeEditActivity", "checkIfScopeOwnerDelete()-->GetChildrenDepartsIdChain()-->onResult:", Integer.valueOf(errorCode), errMsg, Integer.valueOf(ResourceUtil.longArrayLength(departIds)), Boolean.valueOf(ResourceUtil.containsId(departIds, contactItem.getId())));
                        // Seeded with the department's own id, so the department itself is still
                        // checked when the child lookup returns null or an empty array.
                        final HashSet hashSet = new HashSet();
                        hashSet.add(contactItem.getId());
                        if (departIds != null && departIds.length > 0) {
                            for (long departId : departIds) {
                                hashSet.add(Long.valueOf(departId));
                            }
                        }
                        WxTimelineService.getWxTimelineService().GetServiceGroupChargerVids(new ICommonLongArrayCallback() {

                            @Override
                            public void onResult(int errorCode, String errMsg, long cookie, long[] chargerVids) {
                                Logger.d("MomentsVisualRangeEditActivity", "checkIfScopeOwnerDelete()-->requestGroupOwner()-->onResult:", Integer.valueOf(errorCode), errMsg, Long.valueOf(cookie), Integer.valueOf(ResourceUtil.longArrayLength(chargerVids)), Boolean.valueOf(ResourceUtil.containsId(chargerVids, contactItem.getId())));
                                // With no chargers at all there is nothing to protect, so the row
                                // is removed without asking.
                                if (!ResourceUtil.isEmptyLongArray(chargerVids)) {
                                    // Chargers are resolved to users only to read the departments
                                    // each one belongs to.
                                    IUserManager.get().getUserByIdWithScene(chargerVids, new UserSceneType(4, 0), new IGetUserByIdCallback() {

                                        @Override
                                        public void onResult(int errorCode, User[] users) {
                                            Logger.d("MomentsVisualRangeEditActivity", "updateUsers errorCode", Integer.valueOf(errorCode), "user size", Integer.valueOf(ResourceUtil.arrayLength(users)));
                                            HashSet partyIdSet = new HashSet();
                                            // If the user lookup returns no users, the row is
                                            // removed without confirmation, the same as the
                                            // no-charger case.
                                            if (!ResourceUtil.isEmptyArray(users)) {
                                                for (User user : users) {
                                                    WwUser.UserDepartmentInfo[] deptInfoList = user.getInfo().userDeptInfoList;
                                                    if (!ResourceUtil.isEmptyArray(deptInfoList)) {
                                                        for (WwUser.UserDepartmentInfo userDepartmentInfo : deptInfoList) {
                                                            partyIdSet.add(Long.valueOf(userDepartmentInfo.partyid));
                                                        }
                                                    }
                                                }
                                                // The copy followed by retainAll gives the
                                                // intersection without changing hashSet. For
                                                // example, removing department 10 with children 11
                                                // and 12 while a charger belongs to party 12 gives
                                                // {12}, so the dialog is shown.
                                                HashSet chargedPartyIds = new HashSet();
                                                chargedPartyIds.addAll(hashSet);
                                                chargedPartyIds.retainAll(partyIdSet);
                                                if (ResourceUtil.collectionSize(chargedPartyIds) > 0) {
                                                    MomentsVisualRangeEditActivity.this.confirmRemoveMember(contactItem, ResourceUtil.getString(2131830326));
                                                    return;
                                                }
                                                // None of the department's subtree holds a charger,
                                                // so the row goes directly.
                                                MomentsVisualRangeEditActivity.this.mMemberList.remove(contactItem);
                                                MomentsVisualRangeEditActivity.this.updateView();
                                                return;
                                            }
                                            MomentsVisualRangeEditActivity.this.mMemberList.remove(contactItem);
                                            MomentsVisualRangeEditActivity.this.updateView();
                                        }
                                    });
                                    return;
                                }
                                MomentsVisualRangeEditActivity.this.mMemberList.remove(contactItem);
                                MomentsVisualRangeEditActivity.this.updateView();
                            }
                        });
                    }
                });
            } else if (contactItem.getViewType() == 2) {
                // A view type 2 row is matched by its own id against the charger vids, with no
                // department lookup.
                WxTimelineService.getWxTimelineService().GetServiceGroupChargerVids(new ICommonLongArrayCallback() {

                    @Override
                    public void onResult(int errorCode, String errMsg, long cookie, long[] chargerVids) {
                        Logger.d("MomentsVisualRangeEditActivity", "checkIfScopeOwnerDelete()-->requestGroupOwner()-->onResult:", Integer.valueOf(errorCode), errMsg, Long.valueOf(cookie), Integer.valueOf(ResourceUtil.longArrayLength(chargerVids)), Boolean.valueOf(ResourceUtil.containsId(chargerVids, contactItem.getId())));
                        if (!ResourceUtil.isEmptyLongArray(chargerVids) && ResourceUtil.containsId(chargerVids, contactItem.getId())) {
                            MomentsVisualRangeEditActivity.this.confirmRemoveMember(contactItem, ResourceUtil.getString(2131830327));
                            return;
                        }
                        MomentsVisualRangeEditActivity.this.mMemberList.remove(contactItem);
                        MomentsVisualRangeEditActivity.this.updateView();
                    }
                });
            }
        }
    }

    /**
     * The row is removed only on the positive button; cancelling or dismissing leaves the list as
     * it was.
     */
    private void confirmRemoveMember(final MemberDataItem contactItem, String message) {
        DialogUtil.showConfirmDialog(this, "", message, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    MomentsVisualRangeEditActivity.this.mMemberList.remove(contactItem);
                    MomentsVisualRangeEditActivity.this.updateView();
                }
            }
        });
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MomentsVisualRangeEditActivity.class);
    }

    /**
     * Passes the vids and party ids already in the adapter so the picker opens with them selected;
     * the request code used here is 0.
     */
    private void onAddContact() {
        Logger.d("MomentsVisualRangeEditActivity", "onAddContact");
        ResourceUtil.startActivityForResult(this, 0, IContact.get().obtainIntent_EnterpriseCustomerServerSelectActivity(this, this.adapter.getSelectedVids(), this.adapter.getSelectedPartyIds(), new SelectFactoryConstant.SelectCallback() {

            public boolean onSelectResult(final Activity activity, boolean cancel, boolean flag, final IContactItem[] results) {
                // An empty selection adds nothing and returns false.
                if (ResourceUtil.isEmptyArray(results)) {
                    return false;
                }
                // The notice is shown only once per account.
                if (!ConfigFactory.isSelectTipShown(IAccount.get().getVid())) {
                    DialogUtil.showAlertDialog(activity, "", ResourceUtil.getString(IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ? 2131830161 : 2131830162), ResourceUtil.getString(2131823745), null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                MomentsVisualRangeEditActivity.this.addContactItems(results);
                                activity.finish();
                            }
                        }
                    });
                    // The flag is set as soon as the alert is shown, so cancelling it drops this
                    // selection and the alert will not appear again for the account.
                    ConfigFactory.setSelectTipShown(true, IAccount.get().getVid());
                    return true;
                }
                // Later picks are added straight away and the callback returns false.
                MomentsVisualRangeEditActivity.this.addContactItems(results);
                return false;
            }
        }));
    }

    private void loadMemberList() {
        // Both id arrays empty means nobody is in the range, so both lists are cleared at once
        // with no resolve call.
        if (ResourceUtil.isEmptyLongArray(this.permitRsp.partyid) && ResourceUtil.isEmptyLongArray(this.permitRsp.vid)) {
            this.mMemberList.clear();
            this.originMemberList.clear();
            updateView();
            return;
        }
        // Resolution is asynchronous. The callback replaces both lists, so rows removed locally
        // before it fires come back.
        MemberPresenter.resolveMembers(this.permitRsp.vid, this.permitRsp.partyid, this.departmentCache, new DataRefreshListener() {

            @Override
            public void onRefresh(List<MemberDataItem> list) {
                // The resolved list becomes the working list, and a separate copy becomes the
                // snapshot.
                MomentsVisualRangeEditActivity.this.mMemberList = list;
                MomentsVisualRangeEditActivity.this.originMemberList = new ArrayList(list);
                MomentsVisualRangeEditActivity.this.updateView();
            }
        });
    }

    /**
     * Only logs the tapped row.
     */
    private void openDetail(MemberDataItem contactItem) {
        Logger.d("MomentsVisualRangeEditActivity", "openDetail item", contactItem);
    }

    private void refreshData() {
        // Two reads are started together, the cached permit from the database and the one from the
        // service. Each overwrites permitRsp and reloads the list, so whichever answers last
        // decides what is shown.
        WxTimelineService.getWxTimelineService().GetSnsPermitFromDB(new ICommonPbDataCallback() {

            @Override
            public void onResult(int errorCode, String errMsg, byte[] data) {
                Logger.d("MomentsVisualRangeEditActivity", "GetSnsPermitFromDB onResult", Integer.valueOf(errorCode), errMsg);
                try {
                    // A parse failure is only logged. The previous permitRsp stays, but the list
                    // is still reloaded from it.
                    GetSnsPermitRsp parseFrom = GetSnsPermitRsp.parseFrom(data);
                    if (parseFrom != null) {
                        MomentsVisualRangeEditActivity.this.permitRsp = parseFrom;
                    }
                } catch (Throwable th) {
                    Logger.d("MomentsVisualRangeEditActivity", "GetSnsPermitFromDB onResult", th);
                }
                MomentsVisualRangeEditActivity.this.loadMemberList();
            }
        });
        WxTimelineService.getWxTimelineService().GetSnsPermit(new ICommonPbDataCallback() {

            @Override
            public void onResult(int errorCode, String errMsg, byte[] data) {
                Logger.d("MomentsVisualRangeEditActivity", "GetSnsPermit onResult", Integer.valueOf(errorCode), errMsg);
                try {
                    GetSnsPermitRsp parseFrom = GetSnsPermitRsp.parseFrom(data);
                    if (parseFrom != null) {
                        MomentsVisualRangeEditActivity.this.permitRsp = parseFrom;
                    }
                } catch (Throwable th) {
                    Logger.d("MomentsVisualRangeEditActivity", "GetSnsPermit onResult", th);
                }
                MomentsVisualRangeEditActivity.this.loadMemberList();
            }
        });
    }

    private void saveSnsPermit() {
        // Slot 0 receives the vids and slot 1 the party ids, matching the request fields assigned
        // below.
        long[][] permitIds = new long[2][];
        MemberPresenter.fillPermitIds(permitIds, this.mMemberList);
        SetSnsPermitReq setSnsPermitReq = new SetSnsPermitReq();
        setSnsPermitReq.vid = permitIds[0];
        setSnsPermitReq.partyid = permitIds[1];
        // Sends back the version of the last permit read, not one built from the edits.
        setSnsPermitReq.version = this.permitRsp.version;
        WxTimelineService.getWxTimelineService().SetSnsPermit(setSnsPermitReq, new ICommonPbDataCallback() {

            @Override
            public void onResult(int errorCode, String errMsg, byte[] data) {
                // The result is only logged; a failed save neither reverts the list nor retries.
                Logger.d("MomentsVisualRangeEditActivity", "SetSnsPermit onResult", Integer.valueOf(errorCode), errMsg);
            }
        });
    }

    /**
     * Also redraws the top bar, because the buttons depend on the adapter's editable flag.
     */
    private void setEditMode(boolean editable) {
        this.adapter.setEditable(editable);
        updateTopBarButtons();
    }

    private void toggleEditMode() {
        // The check below reads the new state, so the save happens only on the switch from editing
        // to viewing, sending any removals made while editing.
        setEditMode(!this.adapter.isEditable());
        if (!this.adapter.isEditable()) {
            saveSnsPermit();
        }
        // Rows are redrawn so that per-row edit controls appear or disappear with the new mode.
        this.adapter.notifyDataSetChanged();
    }

    private void updateTopBarButtons() {
        // Button 1 has no icon while editing and an icon when viewing.
        if (this.adapter.isEditable()) {
            this.mTopBarView.setButton(1, 0, 0);
        } else {
            this.mTopBarView.setButton(1, 2131236417, 0);
        }
        this.mTopBarView.setButton(2, 0, 2131830165);
        // Button 128 is the edit toggle; its label switches between two strings depending on the
        // mode.
        this.mTopBarView.setButton(128, 0, ResourceUtil.getString(this.adapter.isEditable() ? 2131823994 : 2131825476));
    }

    private void updateView() {
        this.adapter.setMemberList(this.mMemberList);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The content view is set before the base class builds its layout.
        setContentView(2131493168);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter must exist before updateTopBarButtons, which reads its editable flag, and
        // refreshData runs last because its callbacks update the adapter.
        this.mTopBarView = (TopBarView) findViewById(R.id.dws);
        this.mTopBarView.setOnButtonClickedListener(this);
        this.listView = (SuperListView) findViewById(R.id.bj9);
        this.listView.setOnItemClickListener(this);
        this.adapter = new OwnerSettingListAdapter(this, false);
        this.listView.setAdapter(this.adapter);
        updateTopBarButtons();
        this.adapter.setItemOperateListener(this);
        refreshData();
    }

    /**
     * Every child action on a row is treated as a delete request; the action value is not checked.
     */
    public void onChildClick(View view, int action, int position) {
        MemberDataItem contactItem = this.adapter.getMemberItem(position);
        if (contactItem != null) {
            checkIfScopeOwnerDelete(contactItem);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled here; the chosen contacts are read from the result
        // intent and added and saved like picker results.
        if (requestCode == 100) {
            IContactItem[] selectedResultFromIntent = ISelectFactory.get().getSelectedResultFromIntent(data);
            if (!ResourceUtil.isEmptyArray(selectedResultFromIntent)) {
                addContactItems(selectedResultFromIntent);
            }
        }
    }

    @Override
    public void onBackClick() {
        // Leaving edit mode by back drops local removals. The working list is reset to the
        // snapshot and the stored permit is read again, and nothing is saved here, unlike the
        // toggle.
        if (this.adapter.isEditable()) {
            setEditMode(false);
            this.mMemberList = new ArrayList(this.originMemberList);
            updateView();
            refreshData();
            return;
        }
        // Outside edit mode back behaves as usual.
        super.onBackClick();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getAdapter().getItem(position);
        if (item instanceof MemberDataItem) {
            MemberDataItem contactItem = (MemberDataItem) item;
            Logger.d("MomentsVisualRangeEditActivity", "onItemClick actionType", Integer.valueOf(contactItem.getActionType()));
            // Action type 1 marks the add row, which opens the contact picker; any other row only
            // logs through openDetail.
            if (contactItem.getActionType() == 1) {
                onAddContact();
            } else {
                openDetail(contactItem);
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int whichButton) {
        // Every button other than 128, including buttons 1 and 2, closes the activity.
        if (whichButton != 128) {
            finish();
        } else {
            toggleEditMode();
        }
    }
}
