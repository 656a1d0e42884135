/*
 * Shows the detail screen for one personal mass message. initData turns the passed Param key into
 * a group-send item from CustomerServiceManager, so it must run before initView. initView uses
 * that item to build the header and adds the adapter. It then asks for the send state twice, with
 * this activity as the callback, and subscribes to two event topics. onResult turns the returned
 * send data into list rows and writes the header's bottom text. onTPFEvent redraws the rows when
 * user or corp-name data changes, and onRelease drops the subscription.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.CommonItemListActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.customerservice.views.EnterpriseCustomerPersonalMassMessageDetialHeaderView;
import com.tencent.wework.foundation.callback.IGetMassSendStateCallback;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import unnamed.Logger;
import unnamed.DateFormatter;
import unnamed.ResourceUtil;
import unnamed.GroupSendMessageAdapter;
import unnamed.CustomerServiceManager;
import unnamed.GroupSendMessageItem;

public class EnterpriseCustomerPersonalMassMessageDetailActivity extends CommonItemListActivity<GroupSendMessageItem, GroupSendMessageAdapter> implements IGetMassSendStateCallback {
    /**
     * The same array goes to register and to unregister, so both calls cover exactly the same
     * topics.
     */
    private static String[] TOPICS = {"event_topic_user_info",
            "event_topic_corp_name_update"};
    private EnterpriseCustomerPersonalMassMessageDetialHeaderView headerView;
    private CustomerManageDefine.GroupSendListCommonItem groupSendItem;
    private EnterpriseCustomerPersonalMassMessageDetailActivity.Param param;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // A missing Param falls back to an empty one. Its getKey creates a default key, so the
        // lookup still runs but may return null.
        param = (EnterpriseCustomerPersonalMassMessageDetailActivity.Param) getParam();
        if (null == param) {
            param = new EnterpriseCustomerPersonalMassMessageDetailActivity.Param();
        }
        groupSendItem = CustomerServiceManager.getInstance().getGroupSendItem(param.getKey());
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(2131823831);
        initHeaderView();
        setAdapter(new GroupSendMessageAdapter(this));
        // Send-state requests are made only when the item exists. initHeaderView also builds
        // headerView only then, so headerView is set before onResult writes to it.
        if (groupSendItem != null) {
            CustomerServiceManager.getInstance().getMassSendState(groupSendItem.getKey().mId, this);
            // Both requests report to the same onResult, and each reply builds a new row list for
            // setData from its own data.
            CustomerServiceManager.getInstance().getMassSendStateByType(1, groupSendItem.getKey().mId, this);
        }
        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    private void initHeaderView() {
        // Without an item there is nothing to show, so no header is added to the list.
        if (groupSendItem == null) {
            return;
        }
        headerView = new EnterpriseCustomerPersonalMassMessageDetialHeaderView(this);
        headerView.setTopLeftText(ResourceUtil.getString(2131824911));
        headerView.setTopRightText(DateFormatter.format(groupSendItem.getTimeMillis(), false, false, false, false, false, false, 0));
        headerView.setDetial(groupSendItem.getMessage());
        headerView.setContentInfoWithOutToggle(groupSendItem.getContent());
        headerView.setDetailEntryVisible(true);
        getListView().addHeaderView(headerView);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ResourceUtil.getEventCenter().unregister(this, TOPICS);
    }

    @Override
    public String logTag() {
        return "EnterpriseCustomerPersonalMassMessageDetailActivity";
    }

    @Override
    public void onResult(int errCode, List<WwCustomer.GroupMsgMessageSendData> datas) {
        // A nonzero errCode leaves the current rows and header text untouched.
        if (0 == errCode) {
            List<GroupSendMessageItem> dataList = new ArrayList<>();
            // User ids go into a set so that each user is passed to updateUsers once, even if they
            // appear in several rows. dataList still keeps every row.
            Collection usedItems = new HashSet<>();
            boolean hasNotSendCustomer = false;
            for (WwCustomer.GroupMsgMessageSendData data : ResourceUtil.nonNullList(datas)) {
                if (data == null) {
                    continue;
                }
                GroupSendMessageItem groupSendMessageItem = new GroupSendMessageItem(data);
                usedItems.add(groupSendMessageItem.getCustomerInfo().getUserId());
                dataList.add(groupSendMessageItem);
                // Any status other than 1 marks at least one customer as unsent. For example,
                // statuses 1, 1, 2 set the flag, so the header uses 2131824856 with a count of
                // "3".
                if (1 != data.status) {
                    hasNotSendCustomer = true;
                }
            }
            getAdapter().setData(dataList);
            IConversation.get().updateUsers(ResourceUtil.toArray(usedItems), new UserSceneType(24, 0L), false);
            // The count is read from the adapter after setData, so it matches the rows just shown.
            headerView.setBottomText(ResourceUtil.getString(hasNotSendCustomer ? 2131824856 : 2131824855, String.valueOf(getAdapter().getCount())));
        }
    }

    @Override
    public void onTPFEvent(String topic, int msgType, int errCode, int requestId, Object reserved) {
        super.onTPFEvent(topic, msgType, errCode, requestId, reserved);
        Logger.info(TAG, "onTPFEvent topic", topic, "msgCode", msgType);
        // Only the listed message types cause a redraw, so that rows re-read changed user or
        // corp-name data. Other types on these topics are ignored.
        if (TextUtils.equals(topic, "event_topic_user_info")) {
            if (msgType == 122) {
                getAdapter().notifyDataSetChanged();
            }
            return;
        }
        if (TextUtils.equals(topic, "event_topic_corp_name_update")) {
            if (msgType == 100) {
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Passes the group-send key between screens through a Parcel. writeToParcel and the Parcel
     * constructor handle the same single field, so their order must stay matched.
     */
    public static class Param implements Parcelable {

        public static final Parcelable.Creator<EnterpriseCustomerPersonalMassMessageDetailActivity.Param> CREATOR = new Creator<EnterpriseCustomerPersonalMassMessageDetailActivity.Param>() {
            @Override
            public EnterpriseCustomerPersonalMassMessageDetailActivity.Param createFromParcel(Parcel in) {
                return new EnterpriseCustomerPersonalMassMessageDetailActivity.Param(in);
            }

            @Override
            public EnterpriseCustomerPersonalMassMessageDetailActivity.Param[] newArray(int size) {
                return new EnterpriseCustomerPersonalMassMessageDetailActivity.Param[size];
            }
        };
        private CustomerManageDefine.GroupSendListCommonItem.Key key;

        protected Param(Parcel in) {
            this.key = in.readParcelable(CustomerManageDefine.GroupSendListCommonItem.Key.class.getClassLoader());
        }

        public Param() {
        }

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.key, flags);
        }

        /**
         * Never returns null: a missing key is created once, stored and then reused.
         */
        public CustomerManageDefine.GroupSendListCommonItem.Key getKey() {
            if (null == key) {
                key = new CustomerManageDefine.GroupSendListCommonItem.Key();
            }
            return key;
        }
    }
}
