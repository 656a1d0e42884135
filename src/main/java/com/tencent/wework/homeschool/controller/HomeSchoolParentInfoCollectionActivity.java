/*
 * Shows an intro message with a link to an example screen, the current corp's short name and a
 * send button that opens the parent picker with request code 1. When the picker returns RESULT_OK,
 * onActivityResult passes its intent to onConfirmResult. That method fetches the welcome messages,
 * reads the picked keys from ExtraDataStore and the rich text from the intent, then resolves the
 * keys to customers. sendGroupMassMessage packs all of that into one CreateGroupMsgReq and shows a
 * toast with the outcome. initView uses the views that bindView looks up, so it depends on
 * bindView having run first.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.api.ICustomerService$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonStringLongCallback;
import com.tencent.wework.foundation.callback.IGetWelcomeMessageV2ListCallback;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.CastUtil;
import unnamed.IntentSpanClickListener;
import unnamed.ResourceUtil;
import unnamed.ExtraDataStore;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.TextFormatter;
import unnamed.ThemeColors;
import unnamed.ToastUtil;

/**
 * Explains parent info collection and opens the parent picker. After confirmation, it sends a mass
 * message to the picked customers.
 */
public class HomeSchoolParentInfoCollectionActivity extends CommonActivity {
    /**
     * Filled in bindView and null before then. It holds the intro text whose link span opens the
     * example screen.
     */
    private MessageItemTextView messageView;
    private TextView corpNameView;
    private TextView mSendTv;

    /**
     * The intent must be the picker's result intent, and it is final because the async callback
     * reads it later. The count is reported before the fetch, so a confirm is counted even when
     * the fetch fails.
     */
    protected void onConfirmResult(final Intent intent) {
        SS.reportCount(SS.EmCountReportItem.EDU_CLICK_SEND_TO_PARENTS_CONFIRM, 1);

        // Only the first welcome message of the first group is used.
        ICustomerService$_CC.get().FetchWelcomeMsgV2List(1, 2, new IGetWelcomeMessageV2ListCallback() {
            @Override
            public void onResult(int errCode, List<WwCustomer.GroupWelcomeMsgData> list) {
                // Any errCode other than 0 goes to the else branch, which shows a toast and sends
                // nothing.
                if (errCode == 0) {
                    // Any empty or null layer ends silently with no toast. Only a non-zero errCode
                    // shows an error toast.
                    if (list.size() == 0 || list.get(0) == null || list.get(0).data == null
                            || list.get(0).data.data == null || list.get(0).data.data.items.length == 0) {
                        return;
                    }
                    // The length check above guarantees at least one item here.
                    WwCustomer.WelcomeMsgDataV2 welcomeMessageDataV2 = list.get(0).data.data.items[0];
                    // The selection is read from ExtraDataStore, where the select-list fragment
                    // stored it, not from the intent.
                    Parcelable keyObj = (Parcelable) ExtraDataStore.getInstance().get("select_result");
                    // The extra name comes from the customer service. A parse failure below is
                    // caught and only drops the text part of the message.
                    byte[] fansData = intent.getByteArrayExtra(ICustomerService$_CC.get().get_HomeSchoolParentCollectionInfoSelectListFragment_ResultKey_SELECT_INPUT_TEXT());
                    WwRichmessage.RichMessage richMessage = null;
                    // If parsing throws, richMessage stays null and the message is sent without
                    // the text part.
                    try {
                        richMessage = WwRichmessage.RichMessage.parseFrom(fansData);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // This list starts empty and is filled only when the stored object has the
                    // expected keys type. If it doesn't, sendGroupMassMessage still runs with an
                    // empty recipient list.
                    List<CustomerManageDefine_Customer> mSelectedData = new ArrayList<>();

                    if (keyObj instanceof CustomerManageDefine_Customer_keys) {
                        CustomerManageDefine_Customer_keys keys = ResourceUtil.cast(keyObj); // 获取选中的对象
                        List<CustomerManageDefine_Key> _keys = keys.getKeys();
                        for (CustomerManageDefine_Key key : _keys) {
                            // Keys that resolve to no customer, or to another type, are skipped,
                            // so the send list can be shorter than the selection.
                            CustomerManageDefine_Customer customer = CastUtil.safeCast(ICustomerService$_CC.get().getCustomer(key), CustomerManageDefine_Customer.class);
                            if (customer != null)
                                mSelectedData.add(customer);
                        }
                    }
                    // richMessage may be null here, and sendGroupMassMessage then leaves out the
                    // text entry.
                    sendGroupMassMessage(mSelectedData,richMessage, welcomeMessageDataV2);
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131823869), 0);
                }
            }
        });
    }

    /**
     * Each customer becomes a (customerId, vid) pair. The content list is the optional rich text
     * first (contentType 0), then the welcome message: 2 entries with text, 1 without.
     */
    private void sendGroupMassMessage(List<CustomerManageDefine_Customer> mSelectedData, WwRichmessage.RichMessage richMessage, WwCustomer.WelcomeMsgDataV2 welcomeMessageDataV2) {
        // The send mode carries the recipients and the owner group id set below.
        WwCustomer.GroupSendMode mSendMode = new WwCustomer.GroupSendMode();
        mSendMode.type = 0;

        List<WwCustomer.CustomerPair> sendListTemp = new ArrayList<>();
        // Recipients keep the order of mSelectedData. For example, three selected keys with one
        // unresolved give two pairs, in their original order.
        for (CustomerManageDefine_Customer customer : mSelectedData) {
            WwCustomer.CustomerPair customerPair = new WwCustomer.CustomerPair();
            customerPair.customerId =  customer.getId();
            customerPair.vid =  customer.getVid();
            sendListTemp.add(customerPair);
        }
        // The array is sized to the list, so toArray fills it directly.
        mSendMode.sendlist = sendListTemp.toArray(new WwCustomer.CustomerPair[sendListTemp.size()]);
        // Messages are always sent under the default owner admin group, whatever the selection.
        mSendMode.groupid = ICustomerService$_CC.get().getDefaultOwnerAdminGroupId();
        List<WwCustomer.GroupSendData> groupSendDataListTemp = new ArrayList<>();
        // The rich text goes in first, so the welcome message is always the last entry.
        if (richMessage != null) {
            WwCustomer.GroupSendData data = new WwCustomer.GroupSendData();
            data.contentType = 0;
            data.content = MessageNano.toByteArray(richMessage);
            groupSendDataListTemp.add(data);
        }
        WwCustomer.GroupSendData data = new WwCustomer.GroupSendData();
        // The welcome item's own contentType and content bytes are copied unchanged.
        data.contentType = welcomeMessageDataV2.contentType;
        data.content = welcomeMessageDataV2.content;
        groupSendDataListTemp.add(data);
        WwCustomer.GroupSendData[] groupSendData = groupSendDataListTemp.toArray(new WwCustomer.GroupSendData[groupSendDataListTemp.size()]);
        WwCustomer.CreateGroupMsgReq mReq = new WwCustomer.CreateGroupMsgReq();
        mReq.contentlist = groupSendData;
        mReq.mode = mSendMode;
        mReq.groupsendtype = 2;
        mReq.businessType = 1;
        // Success is result 0, and the only feedback is a toast. The screen stays open in both
        // cases.
        ICustomerService$_CC.get().createEnterpriseMassMessage(mReq, new ICommonStringLongCallback() {
            @Override
            public void onResult(int result, String errMsg, long rspSeq) {
                if (result == 0) {
                    ToastUtil.showSuccess(ResourceUtil.getString(2131828132));
                } else {
                    // A non-empty server message is shown as is. Otherwise a generic string is
                    // shown.
                    if (!StringUtil.isEmpty(errMsg)) {
                        ToastUtil.show(errMsg, 0);
                    } else {
                        ToastUtil.show(ResourceUtil.getString(2131832092), 0);
                    }
                }
            }
        });
    }

    @Override
    public void bindView() {
        super.bindView();
        // These three lookups must succeed before initView, which calls methods on each field.
        messageView = (MessageItemTextView) findViewById(R.id.home_school_message);
        corpNameView = (TextView) findViewById(R.id.home_school_corp_name);
        mSendTv = (TextView) findViewById(R.id.home_school_send_tv);
    }

    /**
     * The content layout resource that holds the three views bound above.
     */
    public int baseContentLayout() {
        return 2131493101;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Adds nothing to the base setup, because all state here is view-based.
        super.initData(context, attributeSet);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        // The mask value is passed through unchanged, and the link colour is set right after.
        messageView.setAutoLinkMaskCompat(256);
        messageView.setLinkColor(ResourceUtil.getColor(2131100770), ThemeColors.linkBackgroundColor);
        // The wrapped second string becomes the clickable span. The listener below handles it, so
        // the first string stays plain text.
        messageView.setText(ResourceUtil.getString(2131828700) + TextFormatter.wrapLink(ResourceUtil.getString(2131823979)));
        // Every intent span opens the example screen. Returning true consumes the click.
        messageView.setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
            @Override
            public boolean onIntentSpanClick(Intent intent, String text) {
                openCollectionExample();
                return true;
            }
        });
        // Shows the short name of the current corp, read each time the view is initialised.
        corpNameView.setText(IEnterpriseMgr$_CC.get().getCurrentCorpShortName());
        // The send button is the only way in to the picker and to the send flow that follows.
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openParentSelectList();
            }
        });
    }

    private void openCollectionExample() {
        HomeSchoolCollectionExampleActivity.start(this);
    }

    private void openParentSelectList() {
        // The click is counted before the picker opens, even if the user later cancels.
        SS.reportCount(SS.EmCountReportItem.EDU_CLICK_SEND_TO_PARENTS, 1);
        Intent intent = new Intent(this, ICustomerService$_CC.get().getHomeSchoolParentCollectionInfoSelectListActivityClass());
        // Request code 1 is the one onActivityResult checks for.
        ResourceUtil.startActivityForResult(this, 1, intent);
    }

    private void initTopBar() {
        // Button 1 gets an icon and button 2 gets text. Only button 1 has a handler below.
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131828688);
        getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int id) {
                // Only button 1 is handled, and it closes the screen.
                if (id == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * This tag names the activity and is returned as a fixed string.
     */
    public String logTag() {
        return "HomeSchoolParentInfoCollectionActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The base class handles the result first. Logging then records both codes before the
        // check below.
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.v(TAG, requestCode, resultCode);
        // Only request 1 with RESULT_OK sends anything. Cancelling the picker does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onConfirmResult(intent);
        }
    }
}
