/*
 * Shows the customers who received a group-send message. It pages their send states from
 * CustomerServiceToolService and resolves each entry's customer into a user for a RecyclerView.
 * The message arrives through the parcelable Param: loadData asks for a cached state list and a
 * first fetched page, and scrolling to the bottom calls loadMore, which merges later pages into
 * sendDataList. Each change to sendDataList goes through loadUsers, which rebuilds customerList,
 * and then refreshList, which turns that list into adapter items. The mEnd and loading flags gate
 * each fetch, lastDetailId and pageIndex position it, and two event topics trigger redraws while
 * registered.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.OnItemClickListener;
import unnamed.GroupSendDetailAdapter;
import unnamed.GroupSendDetailAdapter.HeaderItem;
import unnamed.GroupSendDetailAdapter.CustomerSendItem;
import unnamed.GroupSendDetailAdapter;

public class CustomerServiceGroupSendRecvCustomerListActivity extends CommonActivity implements OnItemClickListener {
    private RecyclerView mRecyclerView;
    private GroupSendDetailAdapter adapter;
    /**
     * Adapter rows rebuilt from customerList on every refresh; onItemClick indexes into this list
     * by position.
     */
    private List<ListItem> items;
    private List<CustomerManageDefine_Customer> customerList;
    private Param param;
    /**
     * Raw send-state entries, replaced outright by both loadData callbacks and merged into by
     * loadMore.
     */
    private List<WwCustomer.GroupMsgMessageSendData> sendDataList;
    /**
     * Taken from the fetch callback's end flag, or set directly when there is no message; once
     * true, the scroll listener stops asking for pages.
     */
    private boolean mEnd = false;
    /**
     * Set before each request and cleared only in the fetch callbacks, so scrolling starts at most
     * one page request at a time.
     */
    private boolean loading = false;
    /**
     * Paging cursor holding the detailid of the last entry in the most recent non-empty page.
     */
    private long lastDetailId = 0;
    /**
     * Number of non-empty pages received so far, sent with lastDetailId on each fetch.
     */
    private int pageIndex = 0;
    /**
     * Registered in initView and unregistered in onRelease with this same array; onTPFEvent
     * handles both topics.
     */
    private static final String[] TOPICS = new String[]{"event_topic_user_info", "event_topic_corp_name_update"};

    /**
     * Carries the group-send notification into the activity. Its whole state is the single
     * protobuf, so writeToParcel and the Parcel constructor must stay symmetric.
     */
    public static class Param implements Parcelable {
        /**
         * Both framework entry points delegate to the typed helpers, which in turn call the Parcel
         * constructor.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            public Param[] newTypedArray(int size) {
                return new Param[size];
            }

            public Param createTyped(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param createFromParcel(Parcel source) {
                return createTyped(source);
            }

            @Override
            public Param[] newArray(int size) {
                return newTypedArray(size);
            }
        };
        /**
         * Null when a default Param is used, in which case loadData loads nothing.
         */
        public WwCustomer.GroupSendNotifyMsg notifyMsg;

        public Param() {
        }

        protected Param(Parcel parcel) {
            this.notifyMsg = ProtobufUtil.readFromParcel(parcel, WwCustomer.GroupSendNotifyMsg.class);
        }

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            ProtobufUtil.writeToParcel(parcel, this.notifyMsg);
        }
    }

    /**
     * A null param becomes an empty Param, which loadData treats as nothing to load, so the screen
     * opens with an empty list instead of failing.
     */
    public static void start(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param();
        }
        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, CustomerServiceGroupSendRecvCustomerListActivity.class, param));
    }

    /**
     * Same as the three-argument form with requestCode 0.
     */
    public static void start(Context context, Param param) {
        start(context, 0, param);
    }

    @Override
    public int baseContentLayout() {
        return 2131493006;
    }

    @Override
    public String logTag() {
        return "CustomerServiceGroupSendRecvCustomerListActivity";
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        if (TextUtils.equals(topic, "event_topic_user_info")) {
            if (event == 122) {
                this.adapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(topic, "event_topic_corp_name_update") && event == 100) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.param = (Param) getParam();
        this.items = new ArrayList();
        this.customerList = new ArrayList();
        this.sendDataList = new ArrayList();
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        this.adapter = new GroupSendDetailAdapter(this);
        this.adapter.setListener(this);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll delta, so setting loading here keeps repeated events at the
                // bottom from starting duplicate requests.
                if (!CustomerServiceGroupSendRecvCustomerListActivity.this.mEnd && !CustomerServiceGroupSendRecvCustomerListActivity.this.loading && CustomerServiceGroupSendRecvCustomerListActivity.this.isScrolledToBottom(recyclerView)) {
                    Logger.d(CustomerServiceGroupSendRecvCustomerListActivity.TAG, "Loading more data");
                    CustomerServiceGroupSendRecvCustomerListActivity.this.loading = true;
                    CustomerServiceGroupSendRecvCustomerListActivity.this.loadMore();
                }
            }
        });
        loadData();
        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    /**
     * The bottom counts as reached when visible extent plus offset covers the full range, e.g.
     * range 5000, extent 1200 and offset 3800 give 5000 >= 5000, true; a null view counts as not
     * at the bottom.
     */
    private boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView != null) {
            return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
        } else {
            return false;
        }
    }

    /**
     * Starts two requests for the same message: a cached state list and the first server page of
     * up to 2000 entries. Both callbacks replace sendDataList outright and call loadUsers, so the
     * list shows whichever result arrives last.
     */
    private void loadData() {
        Logger.log(TAG, "loadData GetCacheSendStateListByMsgId");
        // With no message there is nothing to page; mEnd keeps the scroll listener from calling
        // loadMore, which reads notifyMsg without a null check.
        if (this.param.notifyMsg == null) {
            this.mEnd = true;
            return;
        }
        this.loading = true;
        long msgId = this.param.notifyMsg.msgid;
        int sendType = this.param.notifyMsg.sendtype;
        // The type == 3 test is negated and passed as the same boolean argument to both service
        // calls, the same way loadMore does it.
        boolean isType3 = this.param.notifyMsg.type == 3;
        Logger.log(TAG, "send type ", Integer.valueOf(sendType));
        CustomerServiceToolService.getService().GetCacheSendStateListByMsgId(msgId, !isType3, new ICommonResultArrayDataCallback() {
            public void onResult(int errCode, byte[][] data) {
                Logger.log(CustomerServiceGroupSendRecvCustomerListActivity.TAG, "GetCacheSendStateListByMsgId errCode ", Integer.valueOf(errCode), data);
                // On a cache error nothing changes, and loading stays set until the fetch callback
                // clears it.
                if (errCode == 0) {
                    List list = EnterpriseCustomerEnterpriseMassMessageDetailActivity.parseSendDataList(data);
                    CustomerServiceGroupSendRecvCustomerListActivity.this.sendDataList = list;
                    CustomerServiceGroupSendRecvCustomerListActivity.this.loadUsers();
                }
            }
        });
        final long startTime = System.currentTimeMillis();
        CustomerServiceToolService.getService().FetchSendStateListByMsgId(msgId, sendType, !isType3, this.lastDetailId, this.pageIndex, 2000, new ICommonResultArrayDataBooleanCallback() {
            public void onResult(int errCode, byte[][] data, boolean end) {
                Logger.log(CustomerServiceGroupSendRecvCustomerListActivity.TAG, "FetchSendStateListByMsgId errCode ", Integer.valueOf(errCode), data, Boolean.valueOf(end));
                Logger.log(CustomerServiceGroupSendRecvCustomerListActivity.TAG, "FetchSendStateListByMsgId time ", Long.valueOf(System.currentTimeMillis() - startTime));
                if (errCode == 0) {
                    CustomerServiceGroupSendRecvCustomerListActivity.this.mEnd = end;
                    List list = EnterpriseCustomerEnterpriseMassMessageDetailActivity.parseSendDataList(data);
                    CustomerServiceGroupSendRecvCustomerListActivity.this.sendDataList = list;
                    // The cursor advances only on a non-empty page; e.g. a page whose last entry
                    // has detailid 987 makes the next request start from 987 with pageIndex 1.
                    if (!list.isEmpty()) {
                        CustomerServiceGroupSendRecvCustomerListActivity.this.lastDetailId = ((WwCustomer.GroupMsgMessageSendData) list.get(list.size() - 1)).detailid;
                        CustomerServiceGroupSendRecvCustomerListActivity.this.pageIndex = CustomerServiceGroupSendRecvCustomerListActivity.this.pageIndex + 1;
                    }
                    CustomerServiceGroupSendRecvCustomerListActivity.this.loadUsers();
                } else {
                    ToastUtil.showText("FetchMassSendState error $errorCode");
                }
                // Cleared on success and failure alike, so the next scroll to the bottom retries a
                // failed page; mEnd is left unchanged on failure.
                CustomerServiceGroupSendRecvCustomerListActivity.this.loading = false;
            }
        });
    }

    /**
     * Fetches the next page from the saved cursor and merges it into sendDataList instead of
     * replacing the list.
     */
    private void loadMore() {
        long msgId = this.param.notifyMsg.msgid;
        int sendType = this.param.notifyMsg.sendtype;
        Logger.log(TAG, "send type ", Integer.valueOf(sendType));
        CustomerServiceToolService.getService().FetchSendStateListByMsgId(msgId, sendType, this.param.notifyMsg.type != 3, this.lastDetailId, this.pageIndex, 2000, new ICommonResultArrayDataBooleanCallback() {
            public void onResult(int errCode, byte[][] data, boolean end) {
                Logger.log(CustomerServiceGroupSendRecvCustomerListActivity.TAG, "FetchSendStateListByMsgId errCode ", Integer.valueOf(errCode), data, Boolean.valueOf(end));
                // Unlike loadData, a null data array is handled here like an error code.
                if (errCode == 0 && data != null) {
                    CustomerServiceGroupSendRecvCustomerListActivity.this.mEnd = end;
                    List sendVidList = EnterpriseCustomerEnterpriseMassMessageDetailActivity.parseSendDataList(data);
                    Iterator it = sendVidList.iterator();
                    // Replace the entry of the same customer if present, otherwise append
                    while (it.hasNext()) {
                        WwCustomer.GroupMsgMessageSendData vidData = (WwCustomer.GroupMsgMessageSendData) it.next();
                        WwCustomer.GroupMsgMessageSendData matchedData = null;
                        boolean find = false;
                        int matchIndex = 0;
                        int index = 0;
                        // Linear search per incoming entry, keyed on both vid and customerId. E.g.
                        // existing [A(vid 1, customer 10), B(vid 2, customer 20)] merged with
                        // [A'(1, 10), C(3, 30)] gives [A', B, C].
                        for (WwCustomer.GroupMsgMessageSendData item : CustomerServiceGroupSendRecvCustomerListActivity.this.sendDataList) {
                            if (item.vid == vidData.vid && item.customerId == vidData.customerId) {
                                matchedData = vidData;
                                matchIndex = index;
                                find = true;
                                break;
                            } else {
                                index++;
                            }
                        }
                        if (find) {
                            CustomerServiceGroupSendRecvCustomerListActivity.this.sendDataList.set(matchIndex, matchedData);
                        } else {
                            CustomerServiceGroupSendRecvCustomerListActivity.this.sendDataList.add(vidData);
                        }
                    }
                    // Same cursor rule as loadData: only a non-empty page moves lastDetailId and
                    // pageIndex.
                    if (!sendVidList.isEmpty()) {
                        CustomerServiceGroupSendRecvCustomerListActivity.this.lastDetailId = ((WwCustomer.GroupMsgMessageSendData) sendVidList.get(sendVidList.size() - 1)).detailid;
                        CustomerServiceGroupSendRecvCustomerListActivity.this.pageIndex = CustomerServiceGroupSendRecvCustomerListActivity.this.pageIndex + 1;
                    }
                    CustomerServiceGroupSendRecvCustomerListActivity.this.loadUsers();
                } else {
                    ToastUtil.showText("FetchMassSendState error $errorCode");
                }
                CustomerServiceGroupSendRecvCustomerListActivity.this.loading = false;
            }
        });
    }

    /**
     * Looks up a user for each send entry's customerId, duplicates included. customerList is
     * rebuilt from the returned users in the order the callback gives them, not the order of
     * sendDataList.
     */
    private void loadUsers() {
        if (this.sendDataList == null) {
            return;
        }
        long[] uidArray = new long[this.sendDataList.size()];
        for (int i = 0; i < this.sendDataList.size(); i++) {
            uidArray[i] = this.sendDataList.get(i).customerId;
        }
        IUserManager.get().getUserByIdWithScene(uidArray, 24, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int reason, User[] userList) {
                // Remote ids go through a set, so each user is passed once to updateUsers even if
                // it appears more than once in the result.
                Collection hashSet = new HashSet();
                // Cleared inside the callback, so each completed lookup fully replaces the list
                // rather than appending to an earlier result.
                CustomerServiceGroupSendRecvCustomerListActivity.this.customerList.clear();
                for (User user : userList) {
                    CustomerManageDefine_Customer customer = new CustomerManageDefine_Customer();
                    customer.setUser(user);
                    hashSet.add(user.getRemoteId());
                    CustomerServiceGroupSendRecvCustomerListActivity.this.customerList.add(customer);
                }
                IConversation.get().updateUsers(ResourceUtil.toArray(hashSet), new UserSceneType(24, 0L), false);
                CustomerServiceGroupSendRecvCustomerListActivity.this.refreshList();
            }
        });
    }

    /**
     * Registers this activity as the listener for both top-bar buttons it configures.
     */
    private void initTopBar() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, -1, 2131824936);
        getTopBar().setOnButtonClickedListener(this);
    }

    /**
     * Rebuilds the item list from scratch with one CustomerSendItem per customer. A HeaderItem
     * carrying the customer count goes after them, added only when at least one customer exists,
     * and then the whole adapter is rebound.
     */
    private void refreshList() {
        this.items.clear();
        for (CustomerManageDefine_Customer customer : this.customerList) {
            this.items.add(new CustomerSendItem(customer));
        }
        if (this.items.size() > 0) {
            this.items.add(new HeaderItem(this.customerList.size()));
        }
        this.adapter.bindData(this.items);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Long clicks are not consumed.
     */
    public boolean onItemLongClick(int type, View view, View v) {
        return false;
    }

    /**
     * The first argument is used as a position into items. The cast to CustomerSendItem relies on
     * entries with type 6 being customer rows, and the view id check limits opening to that one
     * child view.
     */
    public void onItemClick(int type, View view, View v) {
        if (this.items.get(type).type == 6 && view.getId() == 2131301283) {
            openCustomerDetail(((CustomerSendItem) this.items.get(type)).customer);
        }
    }

    /**
     * A null customer is ignored; otherwise the contact module builds the detail intent from the
     * customer's user and relation info.
     */
    private void openCustomerDetail(CustomerManageDefine_Customer customer) {
        Logger.d(TAG, "onItemClick customer", customer);
        if (customer != null) {
            ResourceUtil.startActivity(this, IContact.get().obtainIntent_CustomerDetailActivity_From_CustomerList(this, customer.getUser(), customer.getRelationInfo()));
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mRecyclerView = (RecyclerView) findViewById(R.id.activity_avatar_list);
    }
}
