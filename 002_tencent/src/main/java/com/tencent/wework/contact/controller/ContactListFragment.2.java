package com.tencent.wework.contact.controller;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CollectionFileListLoadMoreView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ContactLoadCallback;
import unnamed.ContactNode;
import unnamed.ContactChooseListener;
import unnamed.ContactListAdapter2;
import unnamed.ContactListSorter;
import unnamed.ContactUtil;
import unnamed.ContactPageCallbacks;
import unnamed.ListLoader;

/**
 * Contact list screen for a department. It also hosts the batch "move to department" chooser and
 * the import-contacts flow, and it keeps separate item lists for circle-corp and group-corp
 * departments.
 */
public class ContactListFragment extends SuperFragment implements Handler.Callback, View.OnClickListener, TopBarView.OnTopBarButtonClickListener, TopBarView.OnTopBarDoubleClickListener, ContactPageCallbacks {
    protected TextView countTextView;
    protected Department currentDepartment;
    private boolean isInitialized;
    private CollectionFileListLoadMoreView loadMoreView;
    private int mType = 0;
    protected ContactListAdapter2 adapter = null;
    private List<ContactItem> contactItems = null;
    private List<ContactItem> circleCorpItems = null;
    private List<ContactItem> circleCorpSubItems = null;

    /**
     * Relays department service notifications to the fragment. Child department changes are
     * fetched again by id, member changes go to onMembersUpdated, and property changes are
     * ignored.
     */
    class DepartmentObserver implements IDepartmentObserver {
        public DepartmentObserver() {
        }

        @Override
        public void onPropertyChanged(Department department) {
        }

        @Override
        public void onChildsDepartmentChanged(long[] dept_ids) {
            int len = 0;
            if (dept_ids != null) {
                len = dept_ids.length;
            }
            Logger3.d("ContactListFragment", "onChildsDepartmentChanged()", Integer.valueOf(len));
            // dept_ids is passed on even when null. len only feeds the log line above.
            DepartmentService.getDepartmentService().getDepartmentsByIds(dept_ids, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int errCode, Department[] departments) {
                    // Only a zero errCode refreshes the list. The log line below runs for every
                    // result, success included.
                    if (errCode == 0) {
                        ContactListFragment.this.refreshDepartments(departments);
                    }
                    Logger3.d("ContactListFragment", "onChildsDepartmentChanged Error: ", Integer.valueOf(errCode));
                }
            });
        }

        @Override
        public void onMembersChanged(User[] users) {
            ContactListFragment.this.onMembersUpdated(users);
        }
    }

    /**
     * Only hides the index hint. It reloads nothing.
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
     * Does nothing unless there is at least one node and at least one destination id. The network
     * check runs before any pair is built, so offline use shows a dialog and sends no request.
     */
    private void batchMoveMembers(List<ContactNode> outTargetSelectedList, long[] dstDeptIds, final boolean isMoveIn) {
        if (ResourceUtil.getSize(outTargetSelectedList) > 0 && ResourceUtil.getLength(dstDeptIds) > 0) {
            if (!NetworkUtil.isNetworkConnected()) {
                Logger3.t("ContactListFragment", "doBatchMoveMemberPair true: no network");
                DialogUtil.showConfirmDialog(getActivity(), null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
                return;
            }
            List<WwUser.MemberPair> memberPairs = new ArrayList<>();
            List<WwUser.PartyPair> partyPairs = new ArrayList<>();
            for (ContactNode groupItem : outTargetSelectedList) {
                // Data type 1 nodes become member pairs that keep their current department as the
                // source. Type 2 nodes become party pairs. Any other type is dropped silently.
                if (groupItem.getDataType() == 1) {
                    WwUser.MemberPair pair = new WwUser.MemberPair();
                    pair.fromVid = groupItem.getNodeId();
                    pair.fromPid = groupItem.getDepartmentId();
                    memberPairs.add(pair);
                } else if (groupItem.getDataType() == 2) {
                    WwUser.PartyPair pair2 = new WwUser.PartyPair();
                    pair2.partyid = groupItem.getNodeId();
                    // A department is reparented under the first destination only. Members are
                    // sent with the whole dstDeptIds array. The chooser in moveTo lets only one
                    // department be picked while departments are being moved, which keeps these
                    // consistent.
                    pair2.dstParentid = dstDeptIds[0];
                    partyPairs.add(pair2);
                }
            }
            // Full node and id dumps are logged only in non-publish builds. The counts line below
            // is always logged.
            if (!AppConfig.IS_PUBLISH) {
                Logger3.d("ContactListFragment", "doBatchMoveMemberPair() from:", dumpContactItems(outTargetSelectedList));
                Logger3.d("ContactListFragment", "doBatchMoveMemberPair() to:", dstDeptIds);
            }
            Logger3.d("ContactListFragment", "doBatchMoveMemberPair():", Boolean.valueOf(isMoveIn), Integer.valueOf(ResourceUtil.getSize(memberPairs)), Integer.valueOf(ResourceUtil.getSize(partyPairs)), Integer.valueOf(dstDeptIds.length));
            // The progress dialog opens before the request. Every branch of the callback dismisses
            // it.
            DialogUtil.showProgress(getActivity(), ResourceUtil.getString(2131830960));
            // Either array may be empty, for example when only members were selected. An empty
            // array is still passed rather than null.
            DepartmentService.getDepartmentService().batchMoveMemberPair((WwUser.MemberPair[]) memberPairs.toArray(new WwUser.MemberPair[ResourceUtil.getSize(memberPairs)]), (WwUser.PartyPair[]) partyPairs.toArray(new WwUser.PartyPair[ResourceUtil.getSize(partyPairs)]), dstDeptIds, new ICommonStringCallback() {
                @Override
                public void onResult(int errCode, String errMsg) {
                    Logger3.d("ContactListFragment", "doBatchMoveMemberPair() --> onResult()", Integer.valueOf(errCode), errMsg);
                    if (errCode == 0) {
                        boolean z = isMoveIn;
                        if (z) {
                            SS.reportCount(SS.EmCountReportItem.MOVE_IN, 1);
                        } else if (!z) {
                            SS.reportCount(SS.EmCountReportItem.MOVE_OUT, 1);
                        }
                        // On success the selection is cleared through onSelectAllClick before the
                        // delayed toast.
                        ContactListFragment.this.onSelectAllClick();
                        // After a success the progress dialog stays up for 2000 ms, then it closes
                        // with the success toast.
                        ThreadUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(2131822697);
                                DialogUtil.dismissProgress(ContactListFragment.this.getActivity());
                            }
                        }, 2000);
                    } else if (!StringUtil3.isEmpty(errMsg)) {
                        DialogUtil.dismissProgress(ContactListFragment.this.getActivity());
                        ToastUtil.showToastText(errMsg);
                    } else {
                        DialogUtil.dismissProgress(ContactListFragment.this.getActivity());
                        ToastUtil.showToast(2131822696);
                    }
                }
            });
        }
    }

    /**
     * Turns the chosen target items into department ids and starts a move with isMoveIn false. Any
     * exception is logged and dropped, so the caller sees no failure.
     */
    private void handleSelectedDepartments(List<ContactNode> selectedDeptList, IContactItem[] targetSelectedList) {
        if (ResourceUtil.isEmpty(targetSelectedList)) {
            Logger3.t("ContactListFragment", "onSelectDepartmentResult null");
            return;
        }
        try {
            Logger3.t("ContactListFragment", "onSelectDepartmentResult size=", Integer.valueOf(ResourceUtil.getSize(selectedDeptList)), Integer.valueOf(ResourceUtil.getArrayLength(targetSelectedList)));
            if (targetSelectedList != null) {
                if (targetSelectedList.length != 0) {
                    long[] dstDeptIds = new long[targetSelectedList.length];
                    for (int i = 0; i < targetSelectedList.length; i++) {
                        dstDeptIds[i] = targetSelectedList[i].getItemId();
                    }
                    batchMoveMembers(selectedDeptList, dstDeptIds, false);
                }
            }
        } catch (Exception e) {
            Logger3.t("ContactListFragment", "onSelectDepartmentResult err: ", e);
        }
    }

    /**
     * Rebuilds the list after child departments change. Existing items are passed through
     * filterContactItems with type 2 and come first. The fetched departments are then appended as
     * type 2 items. The depts set handed to the filter becomes the id array for
     * handleContactResult.
     */
    private void refreshDepartments(Department[] departments) {
        int length;
        if (departments == null) {
            length = 0;
        } else {
            length = departments.length;
        }
        Logger3.d("ContactListFragment", "onDepartmentListUpdated()", Integer.valueOf(length));
        List<ContactItem> items = new ArrayList<>();
        HashSet<Long> depts = new HashSet<>();
        if (this.contactItems != null) {
            Object[] objArr = new Object[2];
            objArr[0] = "onDepartmentListUpdated() contactSize=";
            List<ContactItem> list = this.contactItems;
            objArr[1] = list == null ? "null" : Integer.valueOf(list.size());
            Logger3.d("ContactListFragment", objArr);
            List<ContactItem> filterContactItems = new ArrayList<>();
            filterContactItems(this.contactItems, filterContactItems, depts, 2);
            items.addAll(filterContactItems);
        }
        if (departments != null) {
            for (Department dept : departments) {
                items.add(new ContactItem(2, dept, false));
            }
        }
        handleContactResult(this.currentDepartment, items, ResourceUtil.toLongArray(depts));
    }

    /**
     * Precondition: departments must be non-null and non-empty, because departments[0] is read
     * outside the try.
     */
    private void fetchCircleCorpSubDepartments(Department[] departments, final boolean isGroupCorp) {
        final Department rootDepartment;
        int limit;
        Object[] objArr = new Object[3];
        objArr[0] = "asyncFetchCircleCorpSubDepartment()";
        objArr[1] = Boolean.valueOf(isGroupCorp);
        objArr[2] = departments == null ? "null" : Integer.valueOf(departments.length);
        Logger3.d("ContactListFragment", objArr);
        ContactListAdapter2 contactListAdapter = this.adapter;
        // The page size is at least 1000, or the current list size when that is larger. For
        // example, 300 shown items give a limit of 1000, and 1500 items give 1500.
        if (contactListAdapter == null || contactListAdapter.getDataList() == null || this.adapter.getDataList().size() <= 1000) {
            limit = 1000;
        } else {
            limit = this.adapter.getDataList().size();
        }
        rootDepartment = departments[0];
        // Any Throwable from starting the load is swallowed, and the lists stay as they were.
        try {
            ContactListSorter.getCircleCorpDataList(rootDepartment, new ContactLoadCallback() {
                @Override
                public void onContactAndDepartmentsLoaded(Department dept, List<IContactItem> items, long[] uids) {
                    Logger3.d("ContactListFragment", "asyncFetchCircleCorpSubDepartment()-->getCircleCorpDataList()-->onGetContactAndDepartments()", Integer.valueOf(ResourceUtil.getSize(ContactListFragment.this.circleCorpItems)), Integer.valueOf(ResourceUtil.getSize(ContactListFragment.this.circleCorpSubItems)));
                    // A result is applied only while the target list still has at most one item.
                    // Circle corp uses circleCorpItems and group corp uses circleCorpSubItems.
                    // Once a list is filled, later results for it are dropped.
                    if (isGroupCorp || ResourceUtil.getSize(ContactListFragment.this.circleCorpItems) <= 1) {
                        if (!isGroupCorp || ResourceUtil.getSize(ContactListFragment.this.circleCorpSubItems) <= 1) {
                            List<ContactItem> circleCorpItems = new ArrayList<>();
                            if (items != null && items.size() > 0) {
                                for (IContactItem item : items) {
                                    // Only department items get a recommend source: 10 for group
                                    // corp and 3 otherwise.
                                    if (item.getType() == 2) {
                                        if (isGroupCorp) {
                                            item.setRecommendSource(10);
                                        } else {
                                            item.setRecommendSource(3);
                                        }
                                    }
                                    circleCorpItems.add(ContactItem.from(item));
                                }
                            }
                            // The section header goes on the first item only. The kind-specific
                            // default title is replaced by the root department's display name when
                            // that name is non-empty.
                            if (circleCorpItems.size() > 0) {
                                String title = isGroupCorp ? ResourceUtil.getString(2131824278) : ResourceUtil.getString(2131824263);
                                if (!(rootDepartment == null || rootDepartment.getInfo() == null || StringUtil3.isEmpty(ContactUtil.getDepartmentDisplayName(rootDepartment)))) {
                                    title = ContactUtil.getDepartmentDisplayName(rootDepartment);
                                }
                                circleCorpItems.get(0).headerTitle = title;
                            }
                            // Each kind writes only its own list and calls only its own update
                            // hook.
                            if (isGroupCorp) {
                                ContactListFragment.this.circleCorpSubItems = circleCorpItems;
                                ContactListFragment.this.onGroupCorpListUpdated2();
                                return;
                            }
                            ContactListFragment.this.circleCorpItems = circleCorpItems;
                            ContactListFragment.this.onCircleCorpListUpdated2();
                        }
                    }
                }
            }, 0, limit, true, isPartnerContactVisible());
        } catch (Throwable th) {
        }
    }

    /**
     * Returns true whenever it handled the request: an empty selection (toast), no network
     * (dialog), or the chooser was started.
     */
    private boolean moveTo(final Activity activity, final List<ContactNode> contactNodes) {
        Logger3.t("ContactListFragment", "doMoveTo2()", Integer.valueOf(ResourceUtil.getSize(contactNodes)));
        if (ResourceUtil.getSize(contactNodes) <= 0) {
            ToastUtil.showToast(2131830398);
            return true;
        }
        // A one-element array so the anonymous chooser can read a count that is still changing
        // during the loop below. A plain local int would not compile there.
        final int[] departmentCount = {0};
        final Set<Long> departmentIds = new HashSet<>();
        Iterator<ContactNode> iterator = contactNodes.iterator();
        // Counting runs to the end first. The network check and chooser setup run only once the
        // iterator is exhausted.
        while (true) {
            if (iterator.hasNext()) {
                ContactNode chooseData = iterator.next();
                if (chooseData.getDataType() == 2) {
                    departmentCount[0] = departmentCount[0] + 1;
                    departmentIds.add(chooseData.getNodeId());
                }
            } else if (!NetworkUtil.isNetworkConnected()) {
                Logger3.t("ContactListFragment", "doMoveTo2() true: no network");
                DialogUtil.showConfirmDialog(getActivity(), null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
                return true;
            } else {
                final CommonChooseParams chooseParams = new CommonChooseParams();
                chooseParams.title = ResourceUtil.getString(2131832010);
                chooseParams.multiSelect = true;
                chooseParams.showSelectAll = false;
                // The chooser must not confirm with nothing chosen.
                chooseParams.allowEmptySelection = false;
                chooseParams.animationType = 1;
                if (IEnterpriseMgr.get().isContactWatermarkEnabled()) {
                    chooseParams.searchHint = IMsg.get().getTextWatermark();
                }
                new HashSet<Long>();
                ContactItemChooseDataProvider_Params provider_params = new ContactItemChooseDataProvider_Params();
                provider_params.chooseParams = chooseParams;
                provider_params.showTags = false;
                // Departments being moved are excluded as targets.
                provider_params.excludedIds = ResourceUtil.toLongArray(departmentIds);
                startActivity(((ICommonChoose) MK.service(ICommonChoose.class)).obtainIntent(myActivity(), chooseParams, new ContactChooseListener(myActivity(), provider_params) {

                    @Override
                    public void loadNodeData(ContactNode parentNode, List<ContactNode> dataList, List<ContactNode> selectedDataList, int startIndex, final ChooseHolder<ContactNode> outerCallback) {
                        // outerCallback can fire twice: once directly with the unfiltered
                        // nodeList, and again with the loaded list when onMovableDataListLoaded
                        // reports 0. Which one arrives last depends on whether that call completes
                        // synchronously.
                        super.loadNodeData(parentNode, dataList, selectedDataList, startIndex, new ChooseHolder<ContactNode>() {
                            @Override
                            public void onChosen(int errCode, final ContactNode curDataNode, List<ContactNode> nodeList, final List<ContactNode> hasSelectedDataList, final boolean isMaxSelected, final boolean cancelled, final List<String> ids) {
                                long curDeptId = ContactListFragment.getRemoteDeptId(curDataNode);
                                Logger3.d("ContactListFragment", "doMoveTo2 curDeptId", Long.valueOf(curDeptId));
                                ContactListFragment.this.onMovableDataListLoaded(curDeptId, nodeList, new ListLoader.ListResultCallback<ContactNode>() {
                                    @Override
                                    public void onResult(int resultCode, List<ContactNode> loadedNodes) {
                                        if (resultCode == 0 && outerCallback != null) {
                                            outerCallback.onChosen(resultCode, curDataNode, loadedNodes, hasSelectedDataList, isMaxSelected, cancelled, ids);
                                        }
                                    }
                                });
                                ChooseHolder<ContactNode> chooseHolder = outerCallback;
                                if (chooseHolder != null) {
                                    chooseHolder.onChosen(errCode, curDataNode, nodeList, hasSelectedDataList, isMaxSelected, cancelled, ids);
                                }
                            }
                        });
                    }

                    // A null node is always disabled. While departments are being moved, picking
                    // one department as the target disables every other unselected department, so
                    // only a single destination can be chosen. Otherwise the decision falls to
                    // isItemDisabled.
                    public boolean isNodeDisabled(Activity context, ContactNode item, List<ContactNode> selectedList) {
                        if (item == null) {
                            return true;
                        }
                        boolean hasSelectedDepartMent = false;
                        if (item.getDataType() == 2 && ResourceUtil.getSize(selectedList) > 0 && departmentCount[0] > 0) {
                            Iterator<ContactNode> it = selectedList.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (it.next().getDataType() == 2) {
                                    hasSelectedDepartMent = true;
                                    break;
                                }
                            }
                            if (hasSelectedDepartMent && !selectedList.contains(item)) {
                                return true;
                            }
                        }
                        return super.isItemDisabled(context, item, selectedList);
                    }

                    // Returning true blocks the check. Locked nodes are always blocked. Otherwise
                    // a block happens only when departments are being moved and another department
                    // is checked while the list is non-empty; the user then gets an explanatory
                    // dialog.
                    public boolean isNodeSelectBlocked(Activity context, ContactNode dep, boolean chooseSelect, List<ContactNode> list) {
                        if (dep == null) {
                            return false;
                        }
                        if (dep.isLocked()) {
                            return true;
                        }
                        if (departmentCount[0] <= 0) {
                            return false;
                        }
                        if (!chooseSelect || ResourceUtil.getSize(list) <= 0 || dep.getDataType() != 2) {
                            return false;
                        }
                        DialogUtil.showConfirmDialog(context, null, ResourceUtil.getString(2131822699), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        return true;
                    }

                    // These overrides adapt the untyped chooser callbacks to the ContactNode
                    // versions above by casting.
                    @Override
                    public boolean isItemDisabled(Activity activity2, ChooseItem dataNode, List selectedList) {
                        return isNodeDisabled(activity2, (ContactNode) dataNode, selectedList);
                    }

                    @Override
                    public void loadDataList(ChooseItem parentDataNode, List dataList, List selectedDataList, int startIndex, ChooseHolder callback) {
                        loadNodeData((ContactNode) parentDataNode, dataList, selectedDataList, startIndex, callback);
                    }

                    @Override
                    public boolean onPreItemSelected(Activity context, ChooseItem dataNode, boolean willCheck, List selectedList) {
                        return isNodeSelectBlocked(context, (ContactNode) dataNode, willCheck, selectedList);
                    }

                    @Override
                    public boolean onSelectReulst(Activity chooseActivity, boolean cancelled, boolean isMaxSelected, final List<ContactNode> selectedList) {
                        Logger3.d("ContactListFragment", "doMoveTo2()-->onSelectReulst", Boolean.valueOf(cancelled), Boolean.valueOf(isMaxSelected), Integer.valueOf(ResourceUtil.getSize(selectedList)));
                        if (!cancelled && ResourceUtil.getSize(selectedList) > 0) {
                            final List<IContactItem> selectedItems = new ArrayList<>();
                            for (ContactNode selectedDataNode : selectedList) {
                                selectedItems.add(ContactItem.from(selectedDataNode.getContactItem()));
                            }
                            // multiSelect is set to true above, so with these params this branch
                            // always runs and the confirmation dialog is not reached.
                            if (chooseParams.multiSelect) {
                                ContactListFragment.this.handleSelectedDepartments(contactNodes, (IContactItem[]) selectedItems.toArray(new ContactItem[ResourceUtil.getSize(selectedList)]));
                                // This finishes the activity passed to moveTo, not chooseActivity.
                                activity.finish();
                                return false;
                            }
                            String msg = ResourceUtil.getString(2131822698);
                            DialogUtil.showConfirmDialog(ContactListFragment.this.getActivity(), null, msg, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // -1 is DialogInterface.BUTTON_POSITIVE. Any other button
                                    // leaves everything unchanged.
                                    if (which == -1) {
                                        ContactListFragment.this.handleSelectedDepartments(contactNodes, (IContactItem[]) selectedItems.toArray(new ContactItem[ResourceUtil.getSize(selectedList)]));
                                        activity.finish();
                                    }
                                }
                            });
                            return false;
                        }
                        return false;
                    }
                }));
                return true;
            }
        }
    }

    /**
     * Returns false without a current department or with no items. It returns true once either
     * request has been sent.
     */
    private boolean importContactsToDepartment(final Activity activity, Common.ImportMemberItem[] items, final boolean isSendInvite, final boolean isInvitedVerify) {
        final long remoteId;
        Department department = this.currentDepartment;
        if (department == null || items == null || items.length <= 0) {
            return false;
        }
        remoteId = department.getRemoteId();
        // Counts one batch action plus the number of imported items.
        SS.reportKeyValue(78502730, "contact_batchInvite_addMember_manage", 1);
        SS.reportKeyValue(78502730, "contact_batchInvite_addMember", ResourceUtil.getCount(items));
        Object[] objArr = new Object[3];
        objArr[0] = "doImportContactToDepartment():";
        objArr[1] = Long.valueOf(remoteId);
        objArr[2] = items == null ? "null" : Integer.valueOf(items.length);
        Logger3.t("ContactListFragment", objArr);
        DialogUtil.showProgress(activity, ContactListSorter.getInvitedWording(true, ((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()));
        // The verification path is taken only when the service requires it and the caller asked
        // for it. Items without a non-empty unionid are left out of that request.
        if (IRedenvelope.get().IsNormalUserNeedVerify() && isInvitedVerify) {
            ArrayList<WwRedenvelopes.ItilHBInviteMember> inviteidlist = new ArrayList<>();
            for (Common.ImportMemberItem item : items) {
                if (!(item == null || item.unionid == null || item.unionid.length <= 0)) {
                    WwRedenvelopes.ItilHBInviteMember member = new WwRedenvelopes.ItilHBInviteMember();
                    member.memberType = 1;
                    member.unionid = item.unionid;
                    inviteidlist.add(member);
                }
            }
            RedEnvelopesService.getService().IItilBatchInviteMemberVerify(inviteidlist, new ICommonCallback() {
                @Override
                public void call(int errCode, long num, long rskm, byte[] str) {
                    // Success here needs both errCode 0 and num 0.
                    if (errCode == 0 && num == 0) {
                        ToastUtil.showToastText(ContactListSorter.getInvitedWording(false, ((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()));
                        IRedenvelope.get().ItilSetInvitedMemberList(true);
                    }
                }
            });
        } else {
            ContactService.getService().ImportContactsToDepartment(remoteId, items, new IGetUserIdsCallback() {
                @Override
                public void onResult(int errCode, long[] userIds, String errMsg) {
                    Object[] objArr = new Object[5];
                    objArr[0] = "ImportContactsToDepartment()-->onResult():";
                    objArr[1] = Integer.valueOf(errCode);
                    objArr[2] = Long.valueOf(remoteId);
                    objArr[3] = userIds == null ? "null" : Integer.valueOf(userIds.length);
                    objArr[4] = errMsg;
                    Logger3.t("ContactListFragment", objArr);
                    DialogUtil.dismissProgress(activity);
                    // On success an invite notice is sent only when isSendInvite is set. In the
                    // red-envelope special mode the screen stays open after the toast. Otherwise
                    // the host activity is finished.
                    if (errCode == 0) {
                        if (isSendInvite) {
                            ContactListFragment.this.sendImportInviteNotify(userIds);
                        }
                        if (IRedenvelope.get().IsAddMemSpecailForRedEnvInvite()) {
                            IRedenvelope.get().ItilSetInvitedMemberList(isInvitedVerify);
                            ToastUtil.showToastText(ContactListSorter.getInvitedWording(false, ((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()));
                            return;
                        }
                        ToastUtil.showToast(2131820797);
                        Activity hostActivity = activity;
                        if (hostActivity != null) {
                            hostActivity.finish();
                        }
                    } else if (!StringUtil3.isEmpty(errMsg)) {
                        DialogUtil.showAlertDialog(activity, null, errMsg, ResourceUtil.getString(2131823994), null);
                    } else {
                        ToastUtil.showToast(2131830936);
                    }
                }
            });
        }
        return true;
    }

    /**
     * True only after initialization and when the adapter list exists with at most 5000 entries.
     * 5000 entries pass and 5001 do not.
     */
    private boolean isSmallEnoughToLoad() {
        if (!this.isInitialized) {
            return false;
        }
        ContactListAdapter2 contactListAdapter2 = this.adapter;
        if (contactListAdapter2 == null || contactListAdapter2.getDataList() == null || this.adapter.getDataList().size() > 5000) {
            return false;
        }
        return true;
    }

    /**
     * Hides the count text (View.GONE) and shows the load-more view (View.VISIBLE). Either view
     * may be null and is then skipped.
     */
    private void showCollectionFileList() {
        TextView textView = this.countTextView;
        if (textView != null) {
            textView.setVisibility(8);
        }
        CollectionFileListLoadMoreView collectionFileListLoadMoreView = this.loadMoreView;
        if (collectionFileListLoadMoreView != null) {
            collectionFileListLoadMoreView.setVisibility(0);
        }
    }

    /**
     * The checks run in priority order. A root activity not handled by home pops the fragment back
     * stack. Otherwise, for types 3 and 7 below the root department, a back-stack entry is popped
     * if there is one, and if not the parent department is loaded. Editable mode defers to the
     * superclass, and any other case clears the selection. Throwables are logged and swallowed.
     */
    private void handleBackClicked() {
        try {
            if (isRootActivity() && !isHomeOnBackClicked()) {
                getFragmentManager().popBackStack();
                return;
            }
            if (!isRootDepartment() && (this.mType == 3 || this.mType == 7)) {
                int backStackEntryCount = 0;
                // getFragmentManager can return null, in which case the count stays 0.
                if (getFragmentManager() != null) {
                    backStackEntryCount = getFragmentManager().getBackStackEntryCount();
                }
                if (backStackEntryCount > 0) {
                    getFragmentManager().popBackStack();
                } else if (!isRootDepartment()) {
                    loadParentDepartment();
                } else {
                    super.onBackClick();
                }
            } else if (isEditableMode()) {
                super.onBackClick();
            } else {
                onSelectAllClick();
            }
        } catch (Throwable t) {
            Logger3.t("ContactListFragment", "onBackClicked ", t);
        }
    }
}
