/*
 * Lets the user view and change the user ids (vid) and department ids (partyid) held in a
 * Wxtimeline SNS permit, shown as a member list. refreshData loads the permit from the local DB
 * and from the server; each result replaces snsPermit and rebuilds the list through refreshMembers
 * and MemberPresenter. All edits act on mMemberList, which ServerManageAdapter displays. Contacts
 * picked in the selector are saved at once, while removals first pass async owner checks that may
 * ask for confirmation. Leaving edit mode with the top-bar button saves the list, while the back
 * button discards edits by restoring originalMembers.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.login.api.IAccount$_CC;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChildClickListener;
import unnamed.ConfigFactory;
import unnamed.DataRefreshListener;
import unnamed.DepartmentCache;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.MemberPresenter;
import unnamed.ResourceUtil;
import unnamed.ServerManageAdapter;

public class EnterpriseMomentsVisualRangeEditActivity extends SuperActivity implements AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener, ChildClickListener {

    private SuperListView listView;
    private TopBarView mTopBarView;
    private ServerManageAdapter adapter;
    /**
     * Working list handed to the adapter; every add, remove and save reads or changes this list.
     */
    private List<MemberDataItem> mMemberList = new ArrayList<>();
    /**
     * Snapshot of the last loaded list; onBackClick copies it back into mMemberList to throw away
     * edits made in edit mode.
     */
    private List<MemberDataItem> originalMembers = new ArrayList<>();
    /**
     * Starts as an empty response, so refreshMembers and saveSnsPermit have an object to read
     * before any load returns; its version is sent with each save request.
     */
    private Wxtimeline.GetSnsPermitRsp snsPermit = new Wxtimeline.GetSnsPermitRsp();
    /**
     * Shared with MemberPresenter both when loading saved members and when converting freshly
     * picked contacts.
     */
    private DepartmentCache<Department> departments = new DepartmentCache<>();

    private static final String TAG = "EnterpriseMomentsVisualRangeEditActivity";

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The content view is set before the base class builds its layout.
        super.setContentView(2131494279);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public void initView() {
        super.initView();
        mTopBarView = (TopBarView) super.findViewById(2131304619);
        mTopBarView.setOnButtonClickedListener(this);
        listView = (SuperListView) super.findViewById(2131297928);
        listView.setOnItemClickListener(this);
        adapter = new ServerManageAdapter(this);
        listView.setAdapter(adapter);
        // Runs only after the adapter exists, because the button texts are chosen from
        // adapter.isEditable().
        updateTopBarButtons();
        adapter.setChildClickListener(this);
        // Loading starts last, once the adapter and listeners are in place, so the callbacks have
        // a list to fill.
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled here; an empty selection leaves the list unchanged.
        if (requestCode == 100) {
            IContactItem[] results = ISelectFactory$_CC.get().getSelectedResultFromIntent(data);
            if (ResourceUtil.isArrayEmpty(results)) {
                return;
            }
            addContacts(results);
        }
    }

    @Override
    public void onBackClick() {
        // In edit mode, back leaves edit mode without saving: the working list is restored from
        // the snapshot and the permit is reloaded. Outside edit mode, back closes the screen.
        if (adapter.isEditable()) {
            setEditMode(false);
            mMemberList = new ArrayList<>(originalMembers);
            updateView();
            refreshData();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 128 switches edit mode on and off; any other top-bar button closes the activity.
        if (buttonId == 128) {
            toggleEditMode();
        } else {
            finish();
        }
    }

    @Override
    public void onChildClick(View view, int action, int position) {
        // Every child click is sent to the removal check for its row, whatever its action value.
        MemberDataItem item = adapter.getDataItem(position);
        if (item == null) {
            return;
        }
        checkIfScopeOwnerDelete(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof MemberDataItem) {
            MemberDataItem memberDataItem = (MemberDataItem) item;
            Logger.d(TAG, new Object[]{"onItemClick actionType", memberDataItem.getActionType()});
            // Rows with action type 1 open the contact selector to add members; all other rows go
            // to openDetail.
            if (memberDataItem.getActionType() != 1) {
                openDetail(memberDataItem);
            } else {
                onAddContact();
            }
        }
    }

    private void updateView() {
        adapter.setData(mMemberList);
    }

    private void toggleEditMode() {
        // The mode flips first, so the check below sees the new mode: saving happens only when
        // leaving edit mode, never on entering it.
        setEditMode(!adapter.isEditable());
        if (!adapter.isEditable()) {
            saveSnsPermit();
        }
        adapter.notifyDataSetChanged();
    }

    private void setEditMode(boolean isEditMode) {
        adapter.setEditable(isEditMode);
        updateTopBarButtons();
    }

    private void updateTopBarButtons() {
        if (adapter.isEditable()) {
            // In edit mode slot 1 gets neither icon nor text; otherwise it shows an icon.
            mTopBarView.setButton(1, 0, 0);
        } else {
            mTopBarView.setButton(1, 2131236417, 0);
        }

        mTopBarView.setButton(2, 0, 2131824990);

        // The label of button 128 follows the mode, the same button that toggleEditMode is bound
        // to.
        mTopBarView.setButton(128, 0, ResourceUtil.getString(adapter.isEditable() ? 2131823994 : 2131825476));
    }

    private void refreshData() {
        // Two loads run, the cached permit from the DB and the server copy. Each callback replaces
        // snsPermit only when parsing succeeds, then rebuilds the list, so whichever callback runs
        // later decides what is shown.
        WxTimelineService.getWxTimelineService().GetSnsPermitFromDB(new ICommonPbDataCallback() {
            @Override
            public void onResult(int errorCode, String errMsg, byte[] data) {
                Logger.d(TAG, new Object[]{"GetSnsPermitFromDB onResult", errorCode, errMsg});
                try {
                    // A parse failure is caught and logged; the previous snsPermit is kept and the
                    // list is still rebuilt from it.
                    Wxtimeline.GetSnsPermitRsp res = Wxtimeline.GetSnsPermitRsp.parseFrom(data);
                    if (res != null) {
                        snsPermit = res;
                    }
                } catch (Throwable e) {
                    Logger.d(TAG, new Object[]{"GetSnsPermitFromDB onResult", e});
                }
                refreshMembers();
            }
        });
        WxTimelineService.getWxTimelineService().GetSnsPermit(new ICommonPbDataCallback() {
            @Override
            public void onResult(int errorCode, String errMsg, byte[] data) {
                Logger.d(TAG, new Object[]{"GetSnsPermit onResult", errorCode, errMsg});
                try {
                    Wxtimeline.GetSnsPermitRsp res = Wxtimeline.GetSnsPermitRsp.parseFrom(data);
                    if (res != null) {
                        snsPermit = res;
                    }
                } catch (Throwable e) {
                    Logger.d(TAG, new Object[]{"GetSnsPermit onResult", e});
                }
                refreshMembers();
            }
        });
    }

    private void refreshMembers() {
        // With no user ids and no department ids, both lists are cleared directly instead of
        // asking MemberPresenter to load nothing.
        if (ResourceUtil.isLongArrayEmpty(snsPermit.partyid) && ResourceUtil.isLongArrayEmpty(snsPermit.vid)) {
            mMemberList.clear();
            originalMembers.clear();
            updateView();
        } else {
            MemberPresenter.loadMembers(snsPermit.vid, snsPermit.partyid, departments, new DataRefreshListener() {
                @Override
                public void onRefresh(List<MemberDataItem> itemList) {
                    // The working list takes the loaded list itself while the snapshot takes a
                    // copy, so later edits to mMemberList leave originalMembers unchanged.
                    mMemberList = itemList;
                    originalMembers = new ArrayList<>(itemList);
                    updateView();
                }
            });
        }
    }

    private void onAddContact() {
        Logger.d(TAG, new Object[]{"onAddContact"});
        ResourceUtil.startActivityForResult(this, 0, IContact$_CC.get().obtainIntent_EnterpriseCustomerServerSelectActivity(this, adapter.getSelectedUserIds(), adapter.getSelectedDepartmentIds(), new SelectFactoryConstant.SelectResultBooleanAdapter() {
            @Override
            public boolean onSelectFilter(final Activity activity, boolean isSure, boolean isCancel, final IContactItem[] selectedItems) {
                // An empty pick adds nothing and returns false.
                if (ResourceUtil.isArrayEmpty(selectedItems)) {
                    return false;
                }
                // the tip is shown only once per account
                if (!ConfigFactory.isTipShown(IAccount$_CC.get().getVid())) {
                    // On the first non-empty pick for this account, a message dialog is shown. The
                    // contacts are added and the selector activity finished only if the positive
                    // button is pressed, and this branch returns true. Later picks are added
                    // directly and the method returns false.
                    DialogUtil.showMessageDialog(activity, "", ResourceUtil.getString(
                            IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry() ? 2131830161 : 2131830162),
                            ResourceUtil.getString(2131823745), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        addContacts(selectedItems);
                                        activity.finish();
                                    }
                                }
                            });
                    // The flag is set as soon as the dialog is shown, not when it is confirmed, so
                    // even a dismissed dialog is not shown again.
                    ConfigFactory.setTipShown(true, IAccount$_CC.get().getVid());
                    return true;
                } else {
                    addContacts(selectedItems);
                }

                return false;
            }
        }));
    }

    private void addContacts(IContactItem[] items) {
        // Picked contacts are converted using the shared department cache, appended to the working
        // list and saved straight away, whether or not edit mode is on.
        List<MemberDataItem> data = MemberPresenter.convertContacts(ResourceUtil.toList(items), departments);
        mMemberList.addAll(data);
        updateView();
        saveSnsPermit();
    }

    private void saveSnsPermit() {
        long[] vids = null;
        long[] partyIds = null;

        // Both slots start null. splitMembers receives this array, and the request then reads slot
        // 0 as user ids and slot 1 as department ids.
        long[][] userSplit = { vids, partyIds };
        MemberPresenter.splitMembers(userSplit, mMemberList);

        Wxtimeline.SetSnsPermitReq req = new Wxtimeline.SetSnsPermitReq();
        req.vid = userSplit[0];
        req.partyid = userSplit[1];
        // The version from the last loaded permit is sent along with the new lists.
        req.version = snsPermit.version;

        WxTimelineService.getWxTimelineService().SetSnsPermit(req, new ICommonPbDataCallback() {
            @Override
            public void onResult(int errorCode, String errMsg, byte[] data) {
                // The result is only logged; neither the lists nor snsPermit are updated from it.
                Logger.d(TAG, new Object[]{"SetSnsPermit onResult", errorCode, errMsg});

            }
        });
    }

    private void checkIfScopeOwnerDelete(final MemberDataItem item) {
        if (item == null) {
            return;
        }

        Logger.d(TAG, new Object[]{"checkIfScopeOwnerDelete()", item.getId(), item.getViewType()});
        // View type 3 treats the item id as a department. Its id plus all child department ids
        // form the scope, and removal needs confirmation if any service group charger belongs to a
        // department in that scope. Example: department 10 with children 11 and 12 gives scope
        // {10, 11, 12}; chargers in departments 12 and 40 give {12, 40}; the overlap {12} brings
        // up the confirm dialog.
        if (item.getViewType() == 3) {
            DepartmentService.getDepartmentService().GetChildrenDepartsIdChain(new long[] { item.getId() }, new ICommonLongArrayCallback() {
                @Override
                public void onResult(int errorCode, String info, long taskId, long[] childrenDeptIdChain) {
                    Logger.d(TAG, new Object[]{"checkIfScopeOwnerDelete()-->GetChildrenDepartsIdChain()-->onResult:",
                            errorCode, info, ResourceUtil.longArrayToString(childrenDeptIdChain),
                            ResourceUtil.containsLong(childrenDeptIdChain, item.getId())});
                    // The department itself is always in the scope, even when the child lookup
                    // returns null or nothing.
                    final Set<Long> scopeDeptIds = new HashSet<>();
                    scopeDeptIds.add(item.getId());
                    if (childrenDeptIdChain != null && childrenDeptIdChain.length > 0) {
                        for (long id : childrenDeptIdChain) {
                            scopeDeptIds.add(id);
                        }
                    }
                    CustomerServiceToolService.getService().GetServiceGroupChargerVids(new ICommonLongArrayCallback() {
                        @Override
                        public void onResult(int errorCode, String info, long taskId, long[] vids) {
                            Logger.d(TAG, new Object[]{"checkIfScopeOwnerDelete()-->requestGroupOwner()-->onResult:",
                                    errorCode, info, taskId,
                                    ResourceUtil.longArrayToString(vids),
                                    ResourceUtil.containsLong(vids, item.getId())});
                            // With no chargers, or no users resolved for them, the item is removed
                            // at once without a dialog.
                            if (!ResourceUtil.isLongArrayEmpty(vids)) {
                                IUserManager$_CC.get().getUserByIdWithScene(vids,
                                        new UserSceneType(4, 0L), new IGetUserByIdCallback() {
                                            @Override
                                            public void onResult(int errorCode, User[] users) {
                                                Logger.d(TAG, new Object[]{"updateUsers errorCode", errorCode, "user size", ResourceUtil.arraySize(users)});
                                                Set<Long> ownserDeptIds = new HashSet<>();
                                                if (!ResourceUtil.isArrayEmpty(users)) {
                                                    for (User user : users) {
                                                        // Every department of every charger is collected;
                                                        // chargers without department info add nothing.
                                                        WwUser.UserDepartmentInfo[] userDepartmentInfos = user.getInfo().userDeptInfoList;
                                                        if (ResourceUtil.isArrayEmpty(userDepartmentInfos)) {
                                                            continue;
                                                        }
                                                        for (WwUser.UserDepartmentInfo userDepartmentInfo : userDepartmentInfos) {
                                                            ownserDeptIds.add(userDepartmentInfo.partyid);
                                                        }
                                                    }
                                                    Set<Long> retainSet = new HashSet<>();
                                                    retainSet.addAll(scopeDeptIds);
                                                    retainSet.retainAll(ownserDeptIds);
                                                    if (ResourceUtil.collectionSize(retainSet) > 0) {
                                                        String msg = ResourceUtil.getString(2131824761);
                                                        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                                                            msg = ResourceUtil.getString(2131828736);
                                                        }
                                                        showRemoveConfirm(item, msg);
                                                    } else {
                                                        mMemberList.remove(item);
                                                        updateView();
                                                    }
                                                } else {
                                                    mMemberList.remove(item);
                                                    updateView();
                                                }
                                            }
                                        });
                                return;
                            }
                            mMemberList.remove(item);
                            updateView();
                        }
                    });
                }
            });
        } else if (item.getViewType() == 2) {
            CustomerServiceToolService.getService().GetServiceGroupChargerVids(new ICommonLongArrayCallback() {
                @Override
                public void onResult(int errorCode, String info, long taskId, long[] vids) {
                    Logger.d(TAG, new Object[]{"checkIfScopeOwnerDelete()-->requestGroupOwner()-->onResult:",
                            errorCode, info, taskId,
                            ResourceUtil.longArrayToString(vids),
                            ResourceUtil.containsLong(vids, item.getId())});
                    if (!ResourceUtil.isLongArrayEmpty(vids) && ResourceUtil.containsLong(vids, item.getId())) {
                        showRemoveConfirm(item, ResourceUtil.getString(2131824762));
                        return;
                    }
                    mMemberList.remove(item);
                    updateView();
                }
            });
        }
    }

    /**
     * Removal happens only on the positive button. It changes the working list alone and is not
     * saved here; saving happens when toggleEditMode leaves edit mode.
     */
    private void showRemoveConfirm(final MemberDataItem item, String msg) {
        DialogUtil.showConfirmDialog(this, "",
                msg, ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            mMemberList.remove(item);
                            updateView();
                        }
                    }
                });
    }

    private void openDetail(MemberDataItem memberDataItem) {
        // Only logs the item; no screen is opened.
        Logger.d(TAG, new Object[]{"openDetail item", memberDataItem});
    }

    /**
     * A plain explicit intent with no extras; the screen loads its own data in initView.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, EnterpriseMomentsVisualRangeEditActivity.class);
    }
}
