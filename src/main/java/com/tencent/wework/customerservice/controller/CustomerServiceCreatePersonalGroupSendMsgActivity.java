/*
 * Builds a group message to the current user's own customers on top of the base send screen,
 * filling in its hooks. Customers are picked in a picker whose result onRangeSelected turns into
 * the shared customers list. When an existing message is edited, refreshSelectView instead
 * rebuilds that list from the stored send list, which sendGroupMessage filters against a customer
 * search and CustomerServiceManager then loads. On confirm, the server is asked which selected
 * customers can receive the message and the list is narrowed to those, then a confirmation dialog
 * or an alert comes before doConfirm runs. Base-class fields such as param, customers,
 * scheduledTime and timedSend are read and written throughout.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_Param;
import com.tencent.wework.customerservice.api.EnterpriseCustomerSelectListActivity_Param;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IFetchPersonalSendableCustomerCountCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonDialog;
import unnamed.CustomerItem;
import unnamed.CustomerSearchCallback;
import unnamed.CustomerServiceManager;
import unnamed.DialogUtil;
import unnamed.ExtraDataStore;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class CustomerServiceCreatePersonalGroupSendMsgActivity extends CustomerServiceCreateGroupSendMsgActivity {

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Requests filter label ids for scene 4, the same scene on new and edit pages.
        CustomerServiceToolService.getService().FetchFilterLabelIdsByScene(4);
        // send mode 5: editing an existing group message
        if (param.sendMode == 5) {
            // Counts one edit-page view per initData call; any other send mode counts as a new
            // page.
            SS.reportCount(SS.EmCountReportItem.CUSTOMERCONTACT_MASSMSG_STAFF_EDITPAGE, 1);
        } else {
            SS.reportCount(SS.EmCountReportItem.CUSTOMERCONTACT_MASSMSG_STAFF_NEWPAGE, 1);
        }
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // Adds the send-list text button in top-bar slot 2.
        topBar.setButton(2, 0, R.string.group_send_list);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Education-industry corps get their own empty text; every other corp keeps the default
        // one.
        String emptyString = ResourceUtil.getString(R.string.group_send_empty);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            emptyString = ResourceUtil.getString(R.string.group_send_empty_edu);
        }
        mEmptyView.inflateWithDefaults()
                .setImageResource(EmptyViewStub.IMAGE_ID, 2131231974)
                .setText(EmptyViewStub.TEXT_ID, emptyString)
                .setChildVisibleOrInvisible(EmptyViewStub.BUTTON_RIGHT_ID, false)
                .setText(EmptyViewStub.ICON_TEXT_ID, ResourceUtil.getString(R.string.group_send_privy_customer_empty));

        // Non-staff users get the empty view shown and top-bar button 16 set with no icon or text;
        // for staff the empty view is gone.
        if (!CustomerServiceToolService.getService().isCustomerServiceStaff()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.show();
            topBar.setButton(16, 0, 0);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

        selectCustomerView.setLeftText(ResourceUtil.getString(R.string.group_send_select_customer));

        hintView.setVisibility(View.GONE);
        // Requests the user's customer list with a null callback, so nothing here waits on it.
        CustomerServiceManager.getInstance().fetchMyCustomerList(null);
    }

    @Override
    protected void onConfirm() {
        // msg_id stays 0 for a new message and carries the edited message's id only in send mode
        // 5.
        long msg_id = 0;
        if (param.sendMode == 5) {
            msg_id = param.groupMsgData.id;
        }
        // Collects the remote id of each selected customer in list order; a customer listed twice
        // is sent twice.
        List<Long> cutomerIds = new ArrayList<>();
        for (CustomerManageDefine_Customer customer : customers) {
            cutomerIds.add(customer.getUser().getRemoteId());
        }
        // scheduledTime is in milliseconds and the request takes seconds: 90000 becomes 90, and 0
        // stays 0.
        int expiredTime = (int) (scheduledTime / 1000);
        CustomerServiceManager.getInstance().fetchPersonalSendableCustomerCount(expiredTime, ResourceUtil.toLongArray(cutomerIds), msg_id, new IFetchPersonalSendableCustomerCountCallback() {
            @Override
            public void onResult(int errorCode, WwCustomer.QueryCustomerCanGroupSendRsp receivers_count) {
                // Only errorCode 0 counts as success; any other code shows the generic failure
                // toast and leaves customers unchanged.
                if (errorCode == 0) {
                    if (receivers_count != null
                            && receivers_count.customeridlist.length > 0) {
                        Logger.v("CustomerServiceCreatePersonalGroupSendMsgActivity", "FetchPersonalSendableCustomerCount", receivers_count.customeridlist.length);
                        // The selection is replaced by the server's sendable ids, each looked up
                        // under the current account's vid; ids the manager cannot resolve are
                        // dropped, so customers can end up shorter than customeridlist.
                        customers.clear();
                        for (long customerId : receivers_count.customeridlist) {
                            CustomerManageDefine_Key key = new CustomerManageDefine_Key(customerId, IAccount.get().getCurrentVid());
                            CustomerManageDefine_Customer customer = CustomerServiceManager.getInstance().getCustomer(key);
                            if (customer != null) {
                                customers.add(customer);
                            }
                        }

                        // When the corp disallows outside friends, only an OK alert is shown and
                        // doConfirm is not reached from this path.
                        if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
                            DialogUtil.showAlert(CustomerServiceCreatePersonalGroupSendMsgActivity.this,
                                    ResourceUtil.getString(R.string.group_send_corp_not_allow_outward_friend),
                                    "", ResourceUtil.getString(R.string.ok), null, null);
                        } else {
                            // The count shown is the server's id count, not the number resolved
                            // above: 5 ids with 4 resolved still shows 5.
                            showSendConfirmDialog(receivers_count.customeridlist.length);
                        }

                    } else {
                        // A null reply or an empty id list means nobody can receive the message,
                        // so an alert is shown instead of the confirm dialog.
                        DialogUtil.showAlert(CustomerServiceCreatePersonalGroupSendMsgActivity.this,
                                ResourceUtil.getString(R.string.group_send_no_send_list),
                                "", ResourceUtil.getString(2131823994), null, null);
                    }
                } else {
                    ToastUtil.show(R.string.operation_failed, 0);
                }
            }
        });

    }

    private void showSendConfirmDialog(int size) {
        // very large attachments skip the confirmation dialog
        if (sendType == 2 && !StringUtil.isEmpty(filePath)) {
            // Only sendType 2 with a non-empty filePath is checked; a file above 10485760 bytes
            // (10 MiB) goes straight to doConfirm, while one of exactly 10485760 bytes still gets
            // the dialog.
            boolean isToLarge = FileUtil.getFileSize(filePath) > 10485760L;
            if (isToLarge) {
                doConfirm();
                return;
            }
        }
        CommonDialog dialog = null;
        // size fills the content string, so the user sees the count the server reported.
        String content = ResourceUtil.getString(R.string.group_send_expired_time_xx_dialog_content2, size);
        String okTxt = ResourceUtil.getString(R.string.sure_send);
        String title = "";
        // Immediate send uses the immediate-send title, or in mode 5 the edit-later title with a
        // plain send button; timed send with scheduledTime 0 uses the last-time auto-send title,
        // and any other time uses the selected-time title.
        if (!timedSend) {
            if (param.sendMode == 5) {
                title = ResourceUtil.getString(R.string.group_send_edit_later_effect);
                okTxt = ResourceUtil.getString(R.string.send);
            } else {
                title = ResourceUtil.getString(R.string.group_send_immediate_send_title);
            }
        } else {
            if (timedSend && scheduledTime == 0) {
                title = ResourceUtil.getString(R.string.group_send_last_time_auto_send_title);
            } else {
                title = ResourceUtil.getString(R.string.group_send_time_selected_send_title);
            }
        }
        dialog = DialogUtil.showAlert(CustomerServiceCreatePersonalGroupSendMsgActivity.this, title, content, okTxt, ResourceUtil.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button leads to doConfirm; any other button does
                        // nothing in this listener.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            doConfirm();
                        }
                    }
                }
        );
        // The button colour is set only when showAlert returned a dialog.
        if (dialog != null) {
            dialog.setPositiveButtonTextColor(ResourceUtil.getColor(2131100525));
        }
    }

    @Override
    protected void onTopBarExtraClicked() {
        SS.reportCount(SS.EmCountReportItem.SEND_LIST_PRIVY_GM, 1);
        // Counts the tap, then opens the personal mass-message list with a default Param.
        ResourceUtil.startActivity(this,
                CustomerServicePersonalMassMessageListActivity.createIntent(this, new CustomerServiceGroupSendListBaseActivity.Param()));
    }

    @Override
    protected void onCustomerSelectChanged() {
        // Seeds the picker param with the keys of the current selection and launches the picker
        // with request code 5.
        Intent intent = MyEnterpriseCustomerSelectListActivity.createIntent(this, MyEnterpriseCustomerSelectListActivity.class);
        EnterpriseCustomerSelectListActivity_Param enterpriseCustomerSelectListActivity_Param = new EnterpriseCustomerSelectListActivity_Param();
        enterpriseCustomerSelectListActivity_Param.addSelectedKeys(getCustomerKeys());
        intent.putExtra("extra_key_param", enterpriseCustomerSelectListActivity_Param);
        ResourceUtil.startActivityForResult(this, 5, intent);
    }

    @Override
    protected void onRangeSelected(Intent intent) {
        // The picked keys arrive through ExtraDataStore under select_result, not through the
        // intent extras.
        Parcelable parcelable = (Parcelable) ExtraDataStore.getInstance().get("select_result");
        Logger.d("CustomerServiceCreatePersonalGroupSendMsgActivity", "onSelectCustomerResult data is null", (null == parcelable) ? Boolean.valueOf(true) : Boolean.valueOf(false));
        // customers is cleared before anything is read. If the stored value isn't a
        // CustomerManageDefine_Customer_keys, the selection stays empty and the selector text is
        // not refreshed.
        customers.clear();
        byte[] byteArray = getSelectRange(intent);
        try {
            // getSelectRange returns null in this class; if parseFrom throws for those bytes,
            // range is reset to an empty KFMemInfo.
            range = WwCustomer.KFMemInfo.parseFrom(byteArray);
        } catch (Exception e) {
            range = new WwCustomer.KFMemInfo();
            Logger.d("CustomerServiceCreatePersonalGroupSendMsgActivity", "onSelectCustomerResult e", e);
        }
        if (parcelable instanceof CustomerManageDefine_Customer_keys) {
            CustomerManageDefine_Customer_keys customerKeys = (CustomerManageDefine_Customer_keys) ResourceUtil.cast(parcelable);
            // Keys the manager cannot resolve are skipped, so the list keeps the picker's order
            // minus unknown customers.
            for (CustomerManageDefine_Key key : customerKeys.getKeys()) {
                CustomerManageDefine_Customer customer = CustomerServiceManager.getInstance().getCustomer(key);
                if (customer != null) {
                    customers.add(customer);
                }
            }
            updateSelectCustomerView();
        }
    }

    @Override
    protected void refreshSelectView() {
        // Without a stored send list there is nothing to restore, and customers stays as it is.
        if (param.groupMsgData.sendmodel == null
                || param.groupMsgData.sendmodel.sendlist == null) {
            return;
        }
        sendGroupMessage(new PairListCallback() {
            @Override
            public void onPairsLoaded(List<WwCustomer.CustomerPair> pairList) {
                // Each kept pair becomes a key built from its customer id and vid, in sendlist
                // order.
                CustomerManageDefine_Customer_keys keys = new CustomerManageDefine_Customer_keys(null);
                for (WwCustomer.CustomerPair customerPair : pairList) {
                    keys.addKey(new CustomerManageDefine_Key(customerPair.customerId, customerPair.vid));
                }
                // The rebuild runs inside the loadCustomers callback, after the load request
                // answers.
                CustomerServiceManager.getInstance().loadCustomers(keys, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        // This runs whatever errorCode is, and rebuilds the selection from the
                        // manager, skipping keys it cannot resolve.
                        customers.clear();
                        for (CustomerManageDefine_Key key : keys.getKeys()) {
                            CustomerManageDefine_Customer customer = CustomerServiceManager.getInstance().getCustomer(key);
                            if (customer != null) {
                                customers.add(customer);
                            }
                        }
                        updateSelectCustomerView();
                        // Runs after updateSelectCustomerView, so both updates see the rebuilt
                        // list.
                        updateConfirmBtnStatus();
                    }
                });

            }
        });

    }

    /**
     * Searches the user's customers and passes the stored send list to callback, filtered when the
     * search succeeds; each search result delivered leads to exactly one onPairsLoaded call.
     */
    private void sendGroupMessage(PairListCallback callback) {
        CustomerServiceManager.getInstance().searchMyCustomers(new CustomerSearchCallback() {
            @Override
            public void onResult(int result, int source, LocalJNI.CustomerSearchHint hint, List<CustomerItem> items, int accurate_count) {
                if (result == 0 && !ResourceUtil.isEmpty(items)) {
                    // keep only the pairs that still match a searched customer relation
                    List<WwCustomer.CustomerPair> data = new ArrayList<>();
                    // Compares every pair with every item; a pair is kept when some item's
                    // relation has the same customerId and followVid, and break stops at the first
                    // match so each pair is added once. Example: sendlist (A,v1),(B,v1) against
                    // one item related to (A,v1) yields only (A,v1).
                    for (WwCustomer.CustomerPair customerPair : param.groupMsgData.sendmodel.sendlist) {
                        for (CustomerItem customer : items) {

                            WwCustomer.CustomerRelationInfo relationInfo = customer.getRelationInfo();
                            if (relationInfo != null && relationInfo.customerId == customerPair.customerId && relationInfo.followVid == customerPair.vid) {
                                data.add(customerPair);
                                break;
                            }
                        }
                    }
                    callback.onPairsLoaded(data);

                } else {
                    // On a failed or empty search, the whole stored send list goes on unfiltered,
                    // or an empty list when sendmodel is null.
                    if (param.groupMsgData.sendmodel != null) {
                        callback.onPairsLoaded(ResourceUtil.asList(param.groupMsgData.sendmodel.sendlist));
                    } else {
                        callback.onPairsLoaded(new ArrayList<WwCustomer.CustomerPair>());
                    }
                }
            }
        });
    }

    private void updateSelectCustomerView() {
        String keyTitle = null;
        // The first customer's title drives the text: with 3 customers whose first title is X, the
        // formatted string gets X and 3; with one customer it is just X; with none the right text
        // is empty.
        CustomerManageDefine_Customer customer = ResourceUtil.getFirst(customers);
        if (customer != null) {
            if (customers.size() > 1) {
                int strId = R.string.group_send_select_customer_s;
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    strId = R.string.group_send_select_edu_customer;
                }
                keyTitle = ResourceUtil.getString(strId, StringUtil.nullToEmpty(customer.getTitle()), customers.size());
            } else {
                keyTitle = StringUtil.nullToEmpty(customer.getTitle());
            }
            selectCustomerView.setRightText(keyTitle);
        } else {
            selectCustomerView.setRightText("");
        }
        Logger.d("CustomerServiceCreatePersonalGroupSendMsgActivity", "updateSelectCustomerView mSelectedCustomers size", customers.size());
    }

    public static void start(Context context, CustomerServiceCreateGroupSendMsgActivity_Param param) {
        // Launches with request code -1.
        start(context, -1, param);
    }

    /**
     * A null param is replaced by a new one, and type is set to 2 on every launch, whatever the
     * caller passed.
     */
    public static void start(Context context, int requestCode, CustomerServiceCreateGroupSendMsgActivity_Param param) {
        if (param == null) {
            param = new CustomerServiceCreateGroupSendMsgActivity_Param();
        }
        param.type = 2;
        Intent intent = obtainIntent(context, CustomerServiceCreatePersonalGroupSendMsgActivity.class, param);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    @Override
    protected byte[] getSelectRange(Intent data) {
        // Returns null for every intent, and that null is what onRangeSelected passes to
        // parseFrom.
        return null;
    }

    /**
     * Receives the send-list pairs that sendGroupMessage kept.
     */
    interface PairListCallback {
        void onPairsLoaded(List<WwCustomer.CustomerPair> pairList);
    }
}
