/*
 * Screen for composing an enterprise-wide group message to customers, built on the shared
 * group-send activity. The user picks recipients in a separate selection screen; its result fills
 * `range`, `isAllCustomers` and `selectedLabelTags`, which later drive submission. When a stored
 * send mode exists, `refreshSelectView` restores its range through a chain of async steps. First
 * `loadServiceGroupAndFilter` narrows members to the service group, then `filterValidLabels` drops
 * unknown tag ids, and finally users and cached labels are loaded before progress is dismissed.
 * `onConfirm` submits the range and shows a loading indicator if the reply takes over two seconds.
 * The reply picks a result dialog whose positive button calls the base `doConfirm`.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_Param;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.EnterpriseCustomerSelectListActivity_Param;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.UserLabelService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwUserLabel;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.CommonDialog;
import unnamed.GroupDataChangeListener;
import unnamed.CorpTagGroupListCallback;
import unnamed.CustomerServiceManager;
import unnamed.CustomerTagManageHelper;
import unnamed.UserInfo;

public class CustomerServiceCreateEnterpriseGroupSendMsgActivity extends CustomerServiceCreateGroupSendMsgActivity {
    private static final String TAG = "CustomerServiceCreateEnterpriseGroupSendMsgActivity";

    /**
     * Request code used when opening the customer selection or filter screen from
     * `onCustomerSelectChanged`.
     */
    private static final int REQUEST_CODE_SELECT_CUSTOMER = 5;

    /**
     * Starts true and is cleared on the first selection result; it is forwarded to the filter
     * screen as the "init_select" extra.
     */
    private boolean initSelect = true;

    /**
     * Created in `initData`, posted 2000 ms after a submit and removed when the server replies.
     * `initData` must therefore run before `onConfirm`.
     */
    private Runnable timeoutTask;
    /**
     * Label tags chosen in the filter screen, or rebuilt from the cache by `loadCacheLabels` when
     * a stored range is restored; they are sent back to the filter screen on the next selection.
     */
    private ArrayList<CustomerTagItem> selectedLabelTags;

    /**
     * A null param is replaced by a fresh one, and `type` is always forced to 1 whatever the
     * caller set.
     */
    public static void launch(Context context, int requestCode, CustomerServiceCreateGroupSendMsgActivity_Param param) {
        param = (param == null) ? new CustomerServiceCreateGroupSendMsgActivity_Param() : param;
        param.type = 1;
        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, CustomerServiceCreateEnterpriseGroupSendMsgActivity.class, param));
    }

    public static void launch(Context context, CustomerServiceCreateGroupSendMsgActivity_Param param) {
        // Passes -1 as the request code for callers that do not need a result.
        launch(context, -1, param);
    }

    @Override
    protected byte[] getSelectRange(Intent data) {
        // Serialized range bytes from the selection screen, or null when no intent came back.
        return data != null ? data.getByteArrayExtra("select_follower_range") : null;
    }

    @Override
    protected void onRangeSelected(Intent data) {
        // After any selection result the filter screen is no longer told this is the initial
        // selection.
        initSelect = false;

        this.selectCustomerView.setRightText("");

        byte[] range = getSelectRange(data);
        // A parse failure of any kind falls back to an empty range object, so later code works on
        // a non-null range.
        try {
            this.range = WwCustomer.KFMemInfo.parseFrom(range);
        } catch (Exception e) {
            this.range = new WwCustomer.KFMemInfo();
            Logger.d(TAG, "onSelectCustomerResult e", e);
        }

        // With no intent, `isAllCustomers` and `selectedLabelTags` keep their previous values.
        if (data != null) {
            isAllCustomers = data.getBooleanExtra("select_all", false);
            selectedLabelTags = data.getParcelableArrayListExtra("select_label_range");
        }

        // The right-hand text depends only on the all-customers flag, not on how many members were
        // picked.
        if (isAllCustomers) {
            selectCustomerView.setRightText(ResourceUtil.getString(R.string.ebe));
        } else {
            selectCustomerView.setRightText(ResourceUtil.getString(R.string.eb3));
        }
    }

    @Override
    protected void refreshSelectView() {
        // Without a stored send mode nothing is restored and `isAllCustomers` stays as it was.
        final WwCustomer.GroupSendMode sendmode = param.groupMsgData.sendmodel;
        if (sendmode == null) {
            return;
        }

        // An empty stored range means every customer was targeted.
        if (CustomerServiceManager.isEmptyRange(sendmode.range)) {
            isAllCustomers = true;
        } else {
            showProgress("");
            isAllCustomers = false;
            // Resolution is asynchronous, so the right-hand text below is set to the
            // partial-selection string before the range arrives.
            resolveRange(sendmode.range, new MemberResolveCallback() {
                @Override
                public void onResolved(final WwCustomer.KFMemInfo info) {
                    range = info;

                    if (range != null) {
                        // Fetches the resolved member users with scene 4 and ignores the returned
                        // users. Labels are loaded only after that fetch, and the confirm button
                        // is updated only after both finish.
                        IUserManager.get().getUserByIdWithScene(range.vids, 4, 0L, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errorCode, User[] users) {
                                loadCacheLabels(info, new ICommonResultCallback() {
                                    @Override
                                    public void onResult(int errorCode) {
                                        dismissProgress();

                                        updateConfirmBtnStatus();
                                    }
                                });
                            }
                        });
                    } else {
                        // A null resolved range skips the user and label loading, but progress is
                        // still dismissed and the button state refreshed.
                        dismissProgress();

                        updateConfirmBtnStatus();
                    }
                }
            });
        }

        if (isAllCustomers) {
            selectCustomerView.setRightText(ResourceUtil.getString(R.string.ebe));
        } else {
            selectCustomerView.setRightText(ResourceUtil.getString(R.string.eb3));
        }
    }

    @Override
    protected void onCustomerSelectChanged() {
        // The plain selection list is the default target. When filtering is enabled the intent is
        // retargeted to the filter screen and carries the current range (an empty byte array if
        // null), `initSelect`, `isAllCustomers` and the label tags.
        final Intent data = AllEnterpriseCustomerListActivity.buildIntent(this, AllEnterpriseCustomerSelectListActivity.class);
        if (CustomerServiceManager.filterEnabled) {
            data.setClass(this, AllEnterpriseCustomeFilterActivity.class);
            data.putExtra("select_follower_range", range == null ? new byte[0] : MessageNano.toByteArray(range));
            data.putExtra("init_select", initSelect);
            data.putExtra("select_all", isAllCustomers);
            data.putParcelableArrayListExtra("select_label_range", selectedLabelTags);
        }

        // Both targets receive the currently selected customer keys under "extra_key_param".
        EnterpriseCustomerSelectListActivity_Param param = new EnterpriseCustomerSelectListActivity_Param();
        param.addSelectedKeys(getCustomerKeys());

        data.putExtra("extra_key_param", param);

        ResourceUtil.startActivityForResult(this, REQUEST_CODE_SELECT_CUSTOMER, data);
    }

    @Override
    protected boolean hasCustomers() {
        // False only when the range is empty and all customers is not chosen. For example, an
        // empty range with `isAllCustomers` false gives false, while an empty range with
        // `isAllCustomers` true gives true.
        return !(CustomerServiceManager.isEmptyRange(range) && !isAllCustomers);
    }

    @Override
    protected void onTopBarExtraClicked() {
        // Opens the list of enterprise mass messages with a default param.
        final CustomerServiceGroupSendListBaseActivity.Param param = new CustomerServiceGroupSendListBaseActivity.Param();
        final Intent data = CustomerServiceEnterpriseMassMessageListActivity.createIntent(this, param);
        ResourceUtil.startActivity(this, data);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        timeoutTask = () -> showLoading();

        // Preloads user info; the listener ignores the result.
        UserInfo.preload(null, new UserInfo.SelectListener() {
            @Override
            public void onResult(int errorCode) {

            }
        });

        // Requests filter label ids for scene 2 without waiting for or using a result.
        CustomerServiceToolService.getService().FetchFilterLabelIdsByScene(2);

        // `sendMode` 5 counts as the edit page. The same value also selects the existing message
        // id in `onConfirm` and a different OK text in `showConfirmDialog`.
        if (param.sendMode == 5) {
            SS.reportCount(SS.EmCountReportItem.CUSTOMERCONTACT_MASSMSG_CORP_EDITPAGE, 1);
        } else {
            SS.reportCount(SS.EmCountReportItem.CUSTOMERCONTACT_MASSMSG_CORP_NEW_PAGE, 1);
        }
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        // Adds a button in top-bar slot 2 labelled with `R.string.bsr`.
        topBar.setButton(2, 0, R.string.bsr);
    }

    @Override
    public void initUI() {
        super.initUI();

        String btnText = ResourceUtil.getString(R.string.eb8);

        // The empty view is configured up front but shown only in the branch below.
        mEmptyView.inflateWithDefaults()
                .setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.avz)
                .setText(EmptyViewStub.TEXT_ID, btnText)
                .setChildVisibleOrInvisible(EmptyViewStub.BUTTON_RIGHT_ID, false)
                .setText(EmptyViewStub.ICON_TEXT_ID, ResourceUtil.getString(R.string.eb7))
        ;

        // 没有权限
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && !CustomerServiceManager.checkOwnerAdminAuthorityInGroup(64)) {
            // Shown when the user is neither an enterprise admin nor holds authority 64 in the
            // owner admin group; top-bar slot 16 is then reset with no text.
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.show();

            topBar.setButton(16, 0, 0);
        } else {
            // Users with permission never see the empty view.
            mEmptyView.setVisibility(View.GONE);
        }

        this.hintView.setText(ResourceUtil.getString(R.string.eb0));

        this.labelText.setVisibility(View.VISIBLE);

        this.sendButton.setText(ResourceUtil.getString(R.string.ebd));
    }

    @Override
    protected void onConfirm() {
        // A new message is sent with id 0, while editing (`sendMode` 5) resubmits under the
        // existing message id.
        long seqid = 0;
        if (param.sendMode == 5) {
            seqid = param.groupMsgData.id;
        }

        // If the server replies within 2000 ms the callback removes this task before it runs, so
        // the loading indicator never appears.
        ThreadUtil.postDelayed(timeoutTask, 2000);

        // `scheduledTime` is in milliseconds and is sent as whole seconds, so 90,500 ms becomes 90
        // after integer division.
        CustomerServiceManager.getInstance().createGroupSendMsg(range, (int)(scheduledTime / 1000), seqid, new ICommonCallback2() {
            @Override
            public void onResult(int errCode, int usableCnt) {
                // Runs for every result, so progress is hidden and the pending timeout is
                // cancelled whether the call succeeded or failed.
                dismissProgress();
                ThreadUtil.removeCallbacks(timeoutTask);

                // Success shows the usable count. Error -24001037 goes straight to the
                // confirmation dialog with no count text. Any other error is shown like a zero
                // usable count.
                if (errCode == 0) {
                    showSendResult(usableCnt);
                } else if (errCode == -24001037) {
                    showConfirmDialog("");
                } else {
                    showSendResult(0);
                }
            }
        });
    }

    /**
     * Collects label ids from every item into a set, so duplicates across items are fetched once,
     * then reads their full info from the cache. `selectedLabelTags` is replaced only on success
     * with non-empty data. The callback always receives 0, so the caller continues even when the
     * lookup fails.
     */
    private void loadCacheLabels(WwCustomer.KFMemInfo memInfo, ICommonResultCallback callback) {
        Set<Long> labelIdSet = new HashSet<>();
        for (WwCustomer.labelItem labelItem : memInfo.itemlist) {
            for (long labelId : labelItem.labelid) {
                labelIdSet.add(labelId);
            }
        }
        UserLabelService.getService().GetCacheLabelFullInfoById(ResourceUtil.toLongArray(labelIdSet), new ICommonCallback() {
            @Override
            public void call(int errorCode, long flag, long reserved, byte[] data) {
                Logger.d(TAG, "GetCacheLabelFullInfoById", errorCode);
                if (errorCode == 0 && !ResourceUtil.isEmptyBytes(data)) {
                    ArrayList<CustomerTagItem> tagItems = new ArrayList<>();
                    try {
                        WwUserLabel.WWContactCustomerLabelFullInfoList list = WwUserLabel.WWContactCustomerLabelFullInfoList.parseFrom(data);
                        if (list != null && list.fullinfoList != null) {
                            for (WwUserLabel.WWContactCustomerLabelFullInfo fullInfo : list.fullinfoList) {
                                tagItems.add(CustomerTagManageHelper.convertToTagItem(fullInfo));
                            }
                        }
                    } catch (InvalidProtocolBufferNanoException e) {
                        // malformed data leaves the list as parsed so far
                    }

                    // Assigned even after a parse exception, keeping whatever entries were
                    // converted before it.
                    selectedLabelTags = tagItems;
                }

                callback.onResult(0);
            }
        });
    }

    /**
     * Intersects the range with the service people and mutates `memInfo` in place, keeping the
     * range's order. Vids are kept if they are listed directly or belong to any service party;
     * party ids are kept only if they are service parties. For example, vids {1,2,3}, service vids
     * {2}, and party 10 with users {3} leave vids {2,3}. Without service people the range passes
     * through unchanged.
     */
    private void filterByServiceGroup(WwCustomer.KFMemInfo memInfo, WwCustomer.ServiceGroupData groupData, MemberResolveCallback callback) {
        if (groupData.servicePeople != null) {
            Set<Long> uids = new HashSet<>();

            for (long deptid : groupData.servicePeople.partyIds) {
                uids.addAll(ResourceUtil.toLongList(UserInfo.getPartyUserIds(deptid)));
            }

            uids.addAll(ResourceUtil.toLongList(groupData.servicePeople.vids));

            List<Long> vidList = new ArrayList<>();
            for (long vid : memInfo.vids) {
                for (Long uid : uids) {
                    if (vid == uid) {
                        vidList.add(vid);
                        break;
                    }
                }
            }

            List<Long> deptIdList = new ArrayList<>();
            for (long partyid : memInfo.partyids) {
                for (long deptid : groupData.servicePeople.partyIds) {
                    if (partyid == deptid) {
                        deptIdList.add(partyid);
                        break;
                    }
                }
            }

            memInfo.vids = ResourceUtil.toLongArray(vidList);
            memInfo.partyids = ResourceUtil.toLongArray(deptIdList);

            callback.onResolved(memInfo);
        } else {
            callback.onResolved(memInfo);
        }
    }

    private void loadServiceGroupAndFilter(WwCustomer.KFMemInfo memInfo, MemberResolveCallback callback) {
        // A range with no vids and no parties has nothing to filter and resolves immediately.
        if (ResourceUtil.isEmptyLongArray(memInfo.vids) && ResourceUtil.isEmptyLongArray(memInfo.partyids)) {
            callback.onResolved(memInfo);
            return;
        }

        WwCustomer.ServiceGroupData serviceGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        // A default owner admin group with a positive id is refreshed and used directly. Otherwise
        // the customer server list is fetched and wrapped in a temporary group object for the same
        // refresh-then-filter step.
        if (serviceGroup != null && serviceGroup.groupId > 0) {
            CustomerServiceManager.getInstance().refreshServiceGroupData(serviceGroup, new GroupDataChangeListener() {
                @Override
                public void onChanged(WwCustomer.ServiceGroupData groupData) {
                    Logger.d(CustomerServiceCreateEnterpriseGroupSendMsgActivity.TAG, "loadDataList()-->refreshServiceGroupData():", serviceGroup.groupId, serviceGroup.groupName);
                    filterByServiceGroup(memInfo, serviceGroup, callback);
                }
            });
        } else {
            CustomerServiceToolService.getService().GetCustomerServerList(new ITwoLongArrCallback() {
                @Override
                public void onResult(long[] vids, long[] partyIds) {
                    Logger.d(TAG, "loadDataList()-->GetCustomerServerList():", ResourceUtil.toLogString(vids), ResourceUtil.toLogString(partyIds));

                    // The temporary group carries only the fetched vids and party ids, which is
                    // all `filterByServiceGroup` reads.
                    final WwCustomer.ServiceGroupData serviceGroupData = new WwCustomer.ServiceGroupData();
                    serviceGroupData.servicePeople = new WwCustomer.UsersAndPartiesData();
                    serviceGroupData.servicePeople.vids = vids;
                    serviceGroupData.servicePeople.partyIds = partyIds;

                    CustomerServiceManager.getInstance().refreshServiceGroupData(serviceGroupData, new GroupDataChangeListener() {
                        @Override
                        public void onChanged(WwCustomer.ServiceGroupData groupData) {
                            Logger.d(CustomerServiceCreateEnterpriseGroupSendMsgActivity.TAG, "loadDataList()-->GetCustomerServerList()-->refreshServiceGroupData():", groupData == null ? "null" : groupData.groupId, groupData == null ? "null" : groupData.groupName);
                            filterByServiceGroup(memInfo, serviceGroupData, callback);
                        }
                    });
                }
            });
        }
    }

    /**
     * Linear scan over every tag of every group; an empty group list always yields false.
     */
    private boolean containsTagId(long id, ArrayList<CustomerCorpTagGroupItem> groups) {
        for (CustomerCorpTagGroupItem group : groups) {
            for (CustomerTagItem item : group.tagList) {
                if (id == item.id) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Keeps only label ids that exist in the corp tag groups and drops items left with none. For
     * example, items [[1,2],[3]] with only tag 1 known become [[1]]. Rebuilt items carry just
     * `labelid`; other fields of the original items are not copied. An empty item list skips the
     * async tag load.
     */
    private void filterValidLabels(WwCustomer.KFMemInfo memInfo, MemberResolveCallback callback) {
        if (!ResourceUtil.isEmptyArray(memInfo.itemlist)) {
            CustomerTagManageHelper.getInstance().getCustomerCorpTagGrpListAsync(new CorpTagGroupListCallback() {
                @Override
                public void onLoaded(ArrayList<CustomerCorpTagGroupItem> groups) {
                    List<WwCustomer.labelItem> labelItems = new ArrayList<>();
                    for (WwCustomer.labelItem labelItem : memInfo.itemlist) {
                        List<Long> labelIds = new ArrayList<>();
                        for (long labelId : labelItem.labelid) {
                            if (containsTagId(labelId, groups)) {
                                labelIds.add(labelId);
                            }
                        }

                        if (!ResourceUtil.isEmpty(labelIds)) {
                            WwCustomer.labelItem item = new WwCustomer.labelItem();
                            item.labelid = ResourceUtil.toLongArray(labelIds);
                            labelItems.add(item);
                        }
                    }

                    memInfo.itemlist = labelItems.toArray(new WwCustomer.labelItem[labelItems.size()]);

                    callback.onResolved(memInfo);
                }
            });
        } else {
            callback.onResolved(memInfo);
        }
    }

    private void resolveRange(WwCustomer.KFMemInfo memInfo, MemberResolveCallback callback) {
        // A null range is passed straight to the callback, skipping both filters.
        if (memInfo == null) {
            callback.onResolved(memInfo);
            return;
        }

        // Service-group filtering runs first and its output feeds label filtering; the caller sees
        // the range only after both.
        loadServiceGroupAndFilter(memInfo, new MemberResolveCallback() {
            @Override
            public void onResolved(WwCustomer.KFMemInfo memInfo) {
                filterValidLabels(memInfo, new MemberResolveCallback() {
                    @Override
                    public void onResolved(WwCustomer.KFMemInfo memInfo) {
                        callback.onResolved(memInfo);
                    }
                });
            }
        });
    }

    /**
     * Receives the range after each async resolution step, possibly narrowed or null.
     */
    interface MemberResolveCallback {
        void onResolved(WwCustomer.KFMemInfo memInfo);
    }


    /**
     * Target of `timeoutTask`; shows the progress indicator with an empty message.
     */
    void showLoading() {
        showProgress("");
    }

    private void showSendResult(int usableCnt) {
        // Zero usable customers reports the none item and shows a dialog without a click listener,
        // so nothing is submitted. A positive count reports the display item and adds a count
        // text; a negative count reports the no-display item and shows an empty description. Both
        // nonzero cases go on to the confirmation dialog.
        if (usableCnt == 0) {
            SS.reportCount(SS.EmCountReportItem.GROUPSENDING_SENDINGPAGE_CLIENT_NONE, 1);

            DialogUtil.showDialog(this
                    , ResourceUtil.getString(R.string.eba)
                    , ""
                    , ResourceUtil.getString(R.string.dv3),
                    null, null);
        } else {
            String usableDesc = "";

            if (usableCnt > 0) {
                SS.reportCount(SS.EmCountReportItem.GROUPSENDING_SENDINGPAGE_CLIENTDISPLAY_YES, 1);

                usableDesc = ResourceUtil.getString(R.string.ebb, usableCnt);
            } else {
                SS.reportCount(SS.EmCountReportItem.GROUPSENDING_SENDINGPAGE_CLIENTDISPLAY_NO, 1);
            }

            showConfirmDialog(usableDesc);
        }
    }

    private void showConfirmDialog(String usableDesc) {
        String okBtnText = ResourceUtil.getString(R.string.ebq);
        String title;

        // A timed send uses its own title, and when editing also its own OK text. A timed send
        // with no scheduled time (0) gets a second title, and everything else gets the default
        // title.
        if (isTimedSend()) {
            title = ResourceUtil.getString(R.string.ebg);
            if (param.sendMode == 5) {
                okBtnText = ResourceUtil.getString(R.string.ebz);
            }
        } else if (timedSend && scheduledTime == 0) {
            title = ResourceUtil.getString(R.string.ebh);
        } else {
            title = ResourceUtil.getString(R.string.ebf);
        }

        CommonDialog dialog = DialogUtil.showDialog(this,
                title,
                usableDesc,
                okBtnText,
                ResourceUtil.getString(R.string.d_9),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button proceeds to the base `doConfirm`; the negative
                        // button just closes the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            CustomerServiceCreateEnterpriseGroupSendMsgActivity.super.doConfirm();
                        }
                    }
                });
        // The dialog may be null, so the button colour is set only when one was created.
        if (dialog != null) {
            dialog.setPositiveButtonTextColor(ResourceUtil.getColor(R.color.xm));
        }
    }


}
