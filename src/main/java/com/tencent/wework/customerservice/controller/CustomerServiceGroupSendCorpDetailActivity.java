/*
 * Shows the per-recipient delivery state of one group message. It loads send-state rows from a
 * cache and from paged fetches, pairs each row with a customer looked up by id, sorts the rows by
 * the pinyin of each customer's title, and turns them into typed list items for a RecyclerView
 * adapter. Data flows from loadData or loadMoreData through parseSendData into sendDataList, then
 * through fetchCustomers and buildSendListData into rebuildDataSource and buildDataSource, which
 * hands off to buildListForStatus or buildSendItems. The loading, mEnd, lastDetailId and pageIndex
 * fields are shared by the scroll listener and the fetch callbacks, so a new page is only
 * requested while no fetch is pending and the cursor carries over between pages. Item clicks
 * toggle the collapsed section, send a reminder or open a customer's detail, and a top-bar button
 * cancels the send.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IFetchGroupMessageByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ActionSheetBuilder;
import unnamed.CustomerServiceManager;
import unnamed.DialogUtil;
import unnamed.GroupSendDetailAdapter;
import unnamed.GroupSendDetailAdapter.CustomerSendItem;
import unnamed.GroupSendDetailAdapter.EmptyItem;
import unnamed.GroupSendDetailAdapter.ExpandItem;
import unnamed.GroupSendDetailAdapter.HeaderItem;
import unnamed.GroupSendDetailAdapter.InfoItem;
import unnamed.GroupSendDetailAdapter.SendItem;
import unnamed.GroupSendDetailAdapter.SenderCountItem;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * The adapter reports row clicks back here through onItemClick and onItemLongClick, passing the
 * row position, which is an index into items.
 */
public class CustomerServiceGroupSendCorpDetailActivity extends CommonActivity implements OnItemClickListener {
    protected static String TAG = "CustomerServiceGroupSendCorpDetailActivity";

    private GroupSendDetailAdapter adapter;
    /**
     * Rows currently bound to the adapter. The list is cleared and refilled on every rebuild, and
     * onItemClick looks rows up by the adapter's position, so it must stay the same list that was
     * last passed to bindData.
     */
    private List<ListItem> items;
    private List<CustomerManageDefine_Customer> customers;
    /**
     * Keyed by the string form of each user's remote id, so that buildSendListData can match it
     * against the string form of a row's customerId.
     */
    private HashMap<String, CustomerManageDefine_Customer> customerMap;
    private List<SendDetail> sendDetails;
    /**
     * Raw send-state rows in server order. loadData replaces the list wholesale, while
     * loadMoreData merges into it.
     */
    private List<WwCustomer.GroupMsgMessageSendData> sendDataList;
    private Param param;
    private RecyclerView mRecyclerView;
    /**
     * Set from the fetch callback's end flag. Once true, the scroll listener stops requesting
     * further pages.
     */
    private boolean mEnd = false;

    private boolean expanded = false;  // 列表折叠部分的展开状态

    /**
     * Registered in initView and unregistered in onRelease with the same array, so both calls
     * cover exactly these topics.
     */
    private static String[] TOPICS = {"event_topic_user_info", "event_topic_corp_name_update"};

    /**
     * Paging cursor: the detailid of the last row of the most recent non-empty page, passed to the
     * next fetch.
     */
    private long lastDetailId = 0;

    /**
     * Guards the scroll listener against starting a second page fetch. Only the
     * FetchSendStateListByMsgId callbacks clear it, and they do so on both success and error.
     */
    private boolean loading = false;
    private int pageIndex = 0;



    /**
     * Launch arguments, carried through the Intent as a Parcelable. Either key or groupMsg
     * identifies the message; when groupMsg is absent, fetchGroupMsgThenLoad fetches it by
     * key.mId.
     */
    public static class Param implements Parcelable {
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        public CustomerManageDefine.GroupSendListCommonItem.Key key;
        public long sequence = 0;
        public WwCustomer.GroupMsgListData groupMsg = null;

        public Param() {
        }

        /**
         * The read order must match writeToParcel exactly: key, then sequence, then groupMsg.
         * Reordering either side would misread the parcel.
         */
        protected Param(Parcel in) {
            key = in.readParcelable(CustomerManageDefine.GroupSendListCommonItem.Key.class.getClassLoader());
            sequence = in.readLong();
            groupMsg = ProtobufUtil.readMessage(in, WwCustomer.GroupMsgListData.class);
        }

        public void setKey(CustomerManageDefine.GroupSendListCommonItem.Key key) {
            this.key = key;
        }

        public void setGroupMsg(WwCustomer.GroupMsgListData groupMsg) {
            this.groupMsg = groupMsg;
        }

        /**
         * Never returns null. A missing key is replaced by a fresh default Key, which is stored so
         * later calls return the same instance.
         */
        public CustomerManageDefine.GroupSendListCommonItem.Key getKey() {
            CustomerManageDefine.GroupSendListCommonItem.Key key = this.key;
            if (key == null) {
                key = new CustomerManageDefine.GroupSendListCommonItem.Key();
                this.key = key;
            }
            return key;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(key, flags);
            dest.writeLong(sequence);
            ProtobufUtil.writeMessage(dest, groupMsg);
        }
    }


    /**
     * Decodes each byte array as a protobuf row. A null input gives an empty list, and entries
     * that fail to parse are logged and skipped, so the result can be shorter than the input and
     * its indexes may not line up with dd.
     */
    private ArrayList<WwCustomer.GroupMsgMessageSendData> parseSendData(byte[][] dd) {
        ArrayList<WwCustomer.GroupMsgMessageSendData> list = new ArrayList<>();
        if (dd != null) {
            int count = ResourceUtil.arrayLength(dd);
            Logger.d(TAG, "getSendDataList size", count);
            for (int i = 0; i < count; i++) {
                try {
                    list.add(WwCustomer.GroupMsgMessageSendData.parseFrom(dd[i]));
                } catch (Throwable e) {
                    Logger.error(TAG, e);
                }
            }
        }
        return list;
    }

    /**
     * A null Param is replaced by an empty one, so the activity always receives a Param. The
     * two-argument overload passes request code 0.
     */
    public static void start(Context context, int requestCode, Param data) {
        if (data == null) {
            data = new Param();
        }
        Intent intent = obtainIntent(context, CustomerServiceGroupSendCorpDetailActivity.class, data);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    public static void start(Context context, Param data) {
        start(context, 0, data);
    }

    /**
     * One displayed row: a send-state record plus its matched customer, which stays null when no
     * user with that id came back. senderId is copied from the row's vid.
     */
    public static class SendDetail {
        public WwCustomer.GroupMsgMessageSendData sendData;
        public CustomerManageDefine_Customer customer;
        public long senderId = 0;
    }

    // <editor-fold defaultstate="collapsed" desc="数据加载">

    private void setupTopBar(final WwCustomer.GroupMsgListData groupMsg) {
        // The cancel button goes in top-bar slot 8 only when the message allows cancelling and its
        // status is none of 2, 3 or 4. Otherwise the slot is reset with resource 0. This runs on
        // every rebuild, so the button follows status changes.
        if (groupMsg.canCancel // 只有允许取消的才显示取消按钮
                && groupMsg.status != 4 && groupMsg.status != 3 && groupMsg.status != 2) {
            getTopBar().setButton(8, 2131236441, 0);
            getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
                @Override
                public void onTopBarViewButtonClicked(View actionView, int btnId) {
                    // Only slot 8 is handled here. Every other button id falls through to the
                    // superclass handler, so the buttons set in initTopBar keep their default
                    // behaviour.
                    switch (btnId) {
                        case 8:
                            showCancelDialog();
                            break;
                        default:
                            CustomerServiceGroupSendCorpDetailActivity.super.onTopBarViewButtonClicked(actionView, btnId);
                            break;
                    }
                }
            });
        } else {
            getTopBar().setButton(8, 0, 0);
        }
    }

    /**
     * Builds the list when the message has a later timestamp. The info item is marked last when
     * every row counts as finished, which also holds for an empty list (0 == 0). Group status 4,
     * or has (set when status is 2), lists all rows under one header. Status 3 splits the rows
     * into success and failure sections. Any other status shows a sending section with a
     * collapsible refused part.
     */
    private void buildListForStatus(WwCustomer.GroupMsgListData groupMsg, boolean has) {
        SendDetailManger manger = new SendDetailManger(sendDetails);
        InfoItem infoItem = new InfoItem(groupMsg);
        if (manger.countFinished() == sendDetails.size()) {
            infoItem.isLast = true;
        }
        items.add(infoItem);
        if (groupMsg.status == 4 || has) {
            // 不区分展开收起
            HeaderItem headerItem = new HeaderItem(sendDetails.size());
            headerItem.titleResId = 2131824856;
            items.add(headerItem);
            for (SendDetail sendDetail : sendDetails) {
                items.add(new SendItem(sendDetail));
            }
        } else if (groupMsg.status == 3) {
            // Example: with 5 rows, of which 3 have status 6 and 2 have status 1, there is a
            // success header (3) using the partial title and a failure header (2) using the
            // partial title. Rows with status 0 or 4 fall into neither section.
            int successCount = manger.countFinished();
            int failCount = manger.countFailed();

            if (successCount > 0) {
                HeaderItem headerItem = new HeaderItem(successCount);
                // The title switches when one section covers every row. For example, all 5 rows at
                // status 6 use the all-succeeded title, and no failure header is added because
                // failCount is 0.
                if (successCount == sendDetails.size()) {
                    headerItem.titleResId = 2131824970;
                } else {
                    headerItem.titleResId = 2131824977;
                }
                items.add(headerItem);
                for (SendDetail sendDetail : sendDetails) {
                    if (sendDetail.sendData.status == 6) {
                        items.add(new SendItem(sendDetail));
                    }
                }
            }

            if (failCount > 0) {
                HeaderItem headerItem = new HeaderItem(failCount);
                if (failCount == sendDetails.size()) {
                    headerItem.titleResId = 2131824899;
                } else {
                    headerItem.titleResId = 2131824975;
                }
                items.add(headerItem);

                for (SendDetail sendDetail : sendDetails) {
                    if (sendDetail.sendData.status == 1
                            || sendDetail.sendData.status == 2
                            || sendDetail.sendData.status == 3
                            || sendDetail.sendData.status == 5) {
                        items.add(new SendItem(sendDetail));
                    }
                }
            }
        } else {
            // Only status 4 rows are counted as sending. The refused group (status 3 or 5) sits
            // behind an ExpandItem and is added only while expanded is true.
            int sendingCount = manger.countSending();
            if (sendingCount > 0) {
                // A missing extralInfo is treated as a sender count of 0.
                items.add(new SenderCountItem(sendingCount, true, groupMsg.extralInfo == null ? 0 : groupMsg.extralInfo.senderNums));
                for (SendDetail sendDetail : sendDetails) {
                    if (sendDetail.sendData.status == 4) {
                        items.add(new SendItem(sendDetail));
                    }
                }

                int refuseCount = manger.countRefused();
                if (refuseCount > 0) {
                    items.add(new ExpandItem(refuseCount, expanded, true));
                }

                if (expanded) {  // 已展开
                    for (SendDetail sendDetail : sendDetails) {
                        if (sendDetail.sendData.status == 5
                                || sendDetail.sendData.status == 3) {
                            items.add(new SendItem(sendDetail));
                        }
                    }
                }
            } else {
                // No row is in status 4 here, so the header carries the total row count and only
                // the status 3 and 5 rows are listed under it.
                HeaderItem headerItem = new HeaderItem(sendDetails.size());
                headerItem.titleResId = 2131824969;
                items.add(headerItem);
                for (SendDetail sendDetail : sendDetails) {
                    if (sendDetail.sendData.status == 5
                            || sendDetail.sendData.status == 3) {
                        items.add(new SendItem(sendDetail));
                    }
                }
            }
        }
    }


    /**
     * Fetches the next page after lastDetailId, up to 2000 rows, and merges it into sendDataList.
     * The scroll listener sets loading before calling this, and the callback clears it.
     */
    private void loadMoreData() {
        long msgId = param.groupMsg.id;
        int sendType = param.groupMsg.sendtype;
        Logger.d(TAG, "send type ", sendType);
        CustomerServiceToolService.getService().FetchSendStateListByMsgId(msgId, sendType, sendType == 1, lastDetailId, 0, 2000, new ICommonResultArrayDataBooleanCallback() {
            @Override
            public void onResult(int retCode, byte[][] dd, boolean end) {
                Logger.d(TAG, "FetchSendStateListByMsgId errCode ", retCode, dd, end);
                if (retCode == 0 && dd != null) {
                    mEnd = end;
                    List<WwCustomer.GroupMsgMessageSendData> list = parseSendData(dd);

                    // Merges by the (vid, customerId) pair. For example, if the list holds (1,10)
                    // and (2,20) and the page brings (2,20) and (3,30), the row at position 1 is
                    // replaced and (3,30) is appended. The search is linear for each incoming row.
                    for (WwCustomer.GroupMsgMessageSendData data : list) {
                        int position = 0;
                        boolean updateInList = false;
                        for (WwCustomer.GroupMsgMessageSendData e : sendDataList) {
                            if (e.vid == data.vid
                                    && e.customerId == data.customerId) {
                                updateInList = true;
                                break;
                            }
                            position++;
                        }
                        if (updateInList) {
                            sendDataList.set(position, data);
                        } else {
                            sendDataList.add(data);
                        }
                    }

                    // An empty page leaves the cursor and pageIndex unchanged, so a later fetch
                    // asks for the same position again.
                    if (!list.isEmpty()) {
                        lastDetailId = list.get(list.size() - 1).detailid;
                        pageIndex++;
                    }

                    // Customer lookup and the full list rebuild run on every successful page, not
                    // only on the first one.
                    fetchCustomers(true);
                } else {
                    ToastUtil.showDebugToast("FetchMassSendState error " + retCode);
                }

                loading = false;
            }
        });
    }

    /**
     * Clears items and rebuilds them from the message. A null wrapper or null data leaves the list
     * empty, but it is still bound and notified so the screen clears. The order is: optional
     * EmptyItem for status 2, then the message card, then the send rows.
     */
    private void buildDataSource(CustomerManageDefine.GroupSendListCommonItem groupMsg) {
        Logger.trace(TAG, "buildDataSource1");
        items.clear();

        if (null != groupMsg) {
            WwCustomer.GroupMsgListData data = groupMsg.getData();

            if (data != null) {

                setupTopBar(data);

                boolean has = false;
                if (data.status == 2) {
                    has = true;
                    EmptyItem emptyItem = new EmptyItem();
                    items.add(emptyItem);
                }
                Logger.trace(TAG, "buildDataSource2");

                // 消息卡片
                CustomerManageDefine.GroupSendListCommonItem item = new CustomerManageDefine.GroupSendListCommonItem(data, 1);
                Logger.trace(TAG, "buildDataSource3");
                // Example: totalCnt 10 and nowCnt 4 give 6 > 0, so the card is marked selected.
                // When nowCnt reaches totalCnt it is not.
                item.setSelected(data.totalCnt - data.nowCnt > 0);
                items.add(item);

                // A positive laterTimestamp routes to the status-based layout. Otherwise the
                // count-based layout below is used.
                boolean was = data.laterTimestamp > 0;
                // 发送列表
                if (was) {
                    buildListForStatus(data, has);
                } else {
                    buildSendItems(data, has);
                }
            }
        }
        Logger.trace(TAG, "buildDataSource4");
        // The adapter gets the same items list that onItemClick indexes into, so positions agree
        // between the two.
        adapter.bindData(items);
        Logger.trace(TAG, "buildDataSource5");
        adapter.notifyDataSetChanged();
    }

    /**
     * Count-based layout. Send type 1 lists every row as a CustomerSendItem under a header of
     * totalCnt. Other types compute send = totalCnt - nowCnt. When has is set or send <= 0, every
     * row is listed. Otherwise status 0 rows are listed first, and the remaining rows go behind an
     * ExpandItem.
     */
    private void buildSendItems(WwCustomer.GroupMsgListData data, boolean has) {
        if (data.sendtype == 1) {
            HeaderItem headerItem = new HeaderItem(data.totalCnt);
            if (has) {
                headerItem.titleResId = 2131824856;
            }
            items.add(headerItem);

            for (SendDetail sendDetail : sendDetails) {
                items.add(new CustomerSendItem(sendDetail));
            }
        } else {
            // Example: totalCnt 10 and nowCnt 3 give send 7, so a SenderCountItem(7) is shown,
            // followed by an ExpandItem(3) whose rows with status other than 0 appear only while
            // expanded is true.
            int send = data.totalCnt - data.nowCnt;
            if (has || send <= 0) {
                // 不区分展开收起
                HeaderItem headerItem = new HeaderItem(sendDetails.size());
                if (has) {
                    headerItem.titleResId = 2131824856;
                }
                items.add(headerItem);
                for (SendDetail sendDetail : sendDetails) {
                    items.add(new SendItem(sendDetail));
                }
            } else {
                items.add(new SenderCountItem(send, false, data.extralInfo == null ? 0 : data.extralInfo.senderNums));
                for (SendDetail sendDetail : sendDetails) {
                    if (sendDetail.sendData.status == 0) {
                        items.add(new SendItem(sendDetail));
                    }
                }

                // With nowCnt 0 no ExpandItem is added. Expanded rows can still be appended if
                // expanded was already set.
                if (data.nowCnt > 0) {
                    items.add(new ExpandItem(data.nowCnt, expanded, false));
                }

                if (expanded) {  // 已展开
                    for (SendDetail sendDetail : sendDetails) {
                        if (sendDetail.sendData.status != 0) {
                            items.add(new SendItem(sendDetail));
                        }
                    }
                }
            }
        }
    }

    /**
     * The callback has three outcomes. retCode 0 with can true posts topic_has_cancel_msg on the
     * event bus and shows a success toast. A non-zero retCode shows one toast. retCode 0 with can
     * false shows a third toast.
     */
    private void cancelMassSend() {
        CustomerServiceToolService.getService().CancelMassSend(param.groupMsg.id, 1, new ICommonBooleanCallback2() {
            @Override
            public void onResult(int retCode, boolean can) {
                if (retCode == 0 && can) {
                    ResourceUtil.getEventBus().post("topic_has_cancel_msg", 0, 0, 0, null);
                    ToastUtil.show(ResourceUtil.getString(2131823786), 0);
                } else if (retCode != 0) {
                    ToastUtil.show(ResourceUtil.getString(2131823869), 0);
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131823787), 0);
                }
            }
        });
    }

    // 弹出取消提醒
    private void showCancelDialog() {
        // Two steps: picking the single action-sheet item opens a confirm dialog, and only its
        // positive button calls cancelMassSend. Any other button dismisses without cancelling.
        ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder();
        actionSheetBuilder
                .addItem(ResourceUtil.getString(2131824858),
                        new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showConfirmDialog(CustomerServiceGroupSendCorpDetailActivity.this,
                                        null,
                                        ResourceUtil.getString(2131824859),
                                        ResourceUtil.getString(2131824131),
                                        ResourceUtil.getString(2131823986),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        cancelMassSend();
                                                        break;
                                                }
                                            }
                                        });
                            }
                        });
        DialogUtil.showActionSheet(CustomerServiceGroupSendCorpDetailActivity.this,
                null,
                actionSheetBuilder);
    }


    /**
     * Because getKey never returns null, this only branches on whether groupMsg is set. If the
     * fetch fails, loadData is never called and the list stays empty apart from a debug toast.
     */
    private void fetchGroupMsgThenLoad() {
        if (param.getKey() != null && param.groupMsg == null) {
            CustomerServiceManager.getInstance().fetchGroupMessageById(param.getKey().mId, 0, new IFetchGroupMessageByIdCallback() {
                @Override
                public void onResult(int retCode, WwCustomer.GroupMsgListData groupMsg) {
                    if (retCode == 0) {
                        param.groupMsg = groupMsg;
                        loadData();
                    } else {
                        ToastUtil.showDebugToast("FetchGroupMessageById error " + retCode);
                    }
                }
            });
        } else {
            loadData();
        }
    }

    /**
     * Rebuilds sendDetails from the current customers and sendDataList, one SendDetail per row,
     * including rows without a customer. It asks the conversation layer to update the users that
     * were matched, then sorts.
     */
    private void buildSendListData() {
        Logger.trace(TAG, "buildSendListData1");
        sendDetails.clear();
        customerMap.clear();
        for (CustomerManageDefine_Customer c : customers) {
            if (c.getUser() != null) customerMap.put(String.valueOf(c.getUser().getRemoteId()), c);
        }
        // A HashSet, so a customerId that appears in several rows is passed to updateUsers only
        // once.
        Collection users = new HashSet<>();
        for (int i = 0; i < sendDataList.size(); i++) {
            SendDetail sendDetail = new SendDetail();
            sendDetail.sendData = sendDataList.get(i);
            // Pairs rows with customers by customer id, so the order of customers does not
            // matter. Rows with no matching customer keep a null customer.
            CustomerManageDefine_Customer customer = customerMap.get(String.valueOf(sendDetail.sendData.customerId));
            if (customer != null) {
                sendDetail.customer = customer;
                users.add(sendDetail.sendData.customerId);
            }
            sendDetail.senderId = sendDataList.get(i).vid;
            sendDetails.add(sendDetail);
        }
        IConversation.get().updateUsers(ResourceUtil.toArray(users), new UserSceneType(24, 0L), false);
        Logger.trace(TAG, "buildSendListData2");
        // Sorting comes after the pairing above, so rows are ordered by their customers' names.
        Collections.sort(sendDetails, new SendDetailComparator());
        Logger.trace(TAG, "buildSendListData3");
    }

    /**
     * Counts statuses over the shared sendDetails list it was given, so the counts reflect that
     * list at call time. The refused set (3, 5) is a subset of the failed set (1, 2, 3, 5).
     * Sending is status 4 and finished is status 6.
     */
    private static class SendDetailManger {
        private List<SendDetail> sendDetails;

        public SendDetailManger(List<SendDetail> data) {
            sendDetails = data;
        }

        private int countSending() {
            int sending = 0;
            for (SendDetail save : sendDetails) {
                if (save.sendData.status == 4) {
                    sending++;
                }
            }
            return sending;
        }

        private int countFailed() {
            int failed = 0;
            for (SendDetail save : sendDetails) {
                if (save.sendData.status == 1
                        || save.sendData.status == 2
                        || save.sendData.status == 3
                        || save.sendData.status == 5) {
                    failed++;
                }
            }
            return failed;
        }

        private int countFinished() {
            int finish = 0;
            for (SendDetail save : sendDetails) {
                if (save.sendData.status == 6) {
                    finish++;
                }
            }
            return finish;
        }

        private int countRefused() {
            int refused = 0;
            for (SendDetail save : sendDetails) {
                if (save.sendData.status == 5
                        || save.sendData.status == 3) {
                    refused++;
                }
            }
            return refused;
        }
    }

    /**
     * Shows a progress indicator and dismisses it first in the callback, whatever the result.
     * Error 7703 opens a message dialog using the server text when it is non-empty, or a fallback
     * string. Other errors show the server text or a fallback error toast. errCode 0 shows a
     * success toast.
     */
    private void remindSend() {
        showProgress("");
        CustomerServiceToolService.getService().RemindMassSend(param.groupMsg.id, new ICommonStringCallback() {
            @Override
            public void onResult(int errCode, String data) {
                Logger.v(TAG, "doRemindSend onResult", errCode, "data", data);
                dismissProgress();
                if (errCode != 0) {
                    if (errCode == 7703) {
                        String text = !TextUtils.isEmpty(data) ?
                                data : ResourceUtil.getString(2131824938);
                        DialogUtil.showMessageDialog(CustomerServiceGroupSendCorpDetailActivity.this, null, text,
                                ResourceUtil.getString(2131823745), null,
                                null, null);
                    } else {
                        if (TextUtils.isEmpty(data)) {
                            ToastUtil.showError(ResourceUtil.getString(2131824937));
                        } else {
                            ToastUtil.showText(data);
                        }
                    }
                } else {
                    ToastUtil.showSuccess(ResourceUtil.getString(2131824942));
                }
            }
        });
    }
    // </editor-fold>


    @Override
    public int baseContentLayout() {
        return 2131493003;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRecyclerView = (RecyclerView) findViewById(2131302909);
    }


    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The Param was placed in the Intent by start, which never passes null.
        param = (Param) getParam();
        items = new ArrayList<>();
        customers = new ArrayList<>();
        sendDataList = new ArrayList<>();
        sendDetails = new ArrayList<>();
        customerMap = new HashMap<>();
    }

    @Override
    public void initView() {
        // This relies on mRecyclerView from bindView and on param and the collections from
        // initData already being set. The adapter is attached before any data is loaded, so the
        // first callback only has to bind and notify.
        super.initView();
        initTopBar();
        adapter = new GroupSendDetailAdapter(this);
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both flags are checked before measuring, so no page is requested once mEnd is
                // true or while a fetch is still pending. Setting loading before the call blocks
                // repeated scroll events.
                if (!mEnd && !loading) {
                    boolean isBottom = isAtBottom(recyclerView);
                    if (isBottom) {
                        Logger.d(TAG, "Loading more data");
                        loading = true;
                        loadMoreData();
                    }
                }
            }


        });
        ResourceUtil.getEventBus().register(this, TOPICS);

        // Starts the load only after the listener and event registration are in place.
        fetchGroupMsgThenLoad();
    }


    /**
     * Treats the list as at the bottom when the visible extent plus the scroll offset reaches the
     * total range. For example, a range of 2000, an extent of 800 and an offset of 1200 give 2000
     * >= 2000, which is true. A list shorter than the screen also counts as at the bottom.
     */
    private boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public String logTag() {
        return "CustomerServiceGroupSendDetailActivity";
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ResourceUtil.getEventBus().unregister(this, TOPICS);
    }

    /**
     * Only user-info code 122 and corp-name code 100 trigger a redraw. The redraw reuses the
     * existing items without rebuilding them, so rows re-read the user and corp data they display.
     */
    @Override
    public void onTPFEvent(String topic, int msgCode, int busChannel, int notifyCode, Object object) {
        super.onTPFEvent(topic, msgCode, busChannel, notifyCode, object);
        Logger.info(TAG, "onTPFEvent topic", topic, "msgCode", msgCode);
        if (TextUtils.equals(topic, "event_topic_user_info")) {
            if (msgCode == 122) {
                adapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(topic, "event_topic_corp_name_update")) {
            if (msgCode == 100) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void initTopBar() {
        getTopBar().setButton(1, 2131236417,
                0);
        getTopBar().setButton(2, -1, 2131823831);
    }

    /**
     * Issues two requests together: the cached rows, which fill the screen early through
     * fetchCustomers(false), and the first network page, which also sets mEnd and the cursor. Each
     * callback replaces sendDataList wholesale, so the list reflects whichever result is handled
     * last.
     */
    private void loadData() {
        if (param.groupMsg == null) {
            return;
        }
        Logger.d(TAG, "loadData GetCacheSendStateListByMsgId");
        // Set before the requests so the scroll listener cannot start loadMoreData until the
        // network callback clears the flag.
        loading = true;
        long msgId = param.groupMsg.id;
        int sendType = param.groupMsg.sendtype;
        Logger.d(TAG, "send type ", sendType);
        CustomerServiceToolService.getService().GetCacheSendStateListByMsgId(msgId, sendType == 1, new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(int errCode, byte[][] dd) {
                Logger.d(TAG, "GetCacheSendStateListByMsgId errCode ", errCode, dd);
                if (errCode == 0) {
                    sendDataList = parseSendData(dd);
                    fetchCustomers(false);
                }
            }
        });
        final long startTime = System.currentTimeMillis();
        // Uses the current lastDetailId and pageIndex, which are 0 and 0 on the first load. Like
        // loadMoreData, the page size is 2000.
        CustomerServiceToolService.getService().FetchSendStateListByMsgId(msgId, sendType, sendType == 1, lastDetailId, pageIndex, 2000, new ICommonResultArrayDataBooleanCallback() {
            @Override
            public void onResult(int retCode, byte[][] dd, boolean end) {
                Logger.d(TAG, "FetchSendStateListByMsgId errCode ", retCode, end);
                Logger.d(TAG, "FetchSendStateListByMsgId time ", System.currentTimeMillis() - startTime);
                if (retCode == 0) {
                    mEnd = end;
                    List<WwCustomer.GroupMsgMessageSendData> list = parseSendData(dd);
                    sendDataList = list;
                    if (!list.isEmpty()) {
                        lastDetailId = list.get(list.size() - 1).detailid;
                        pageIndex++;
                    }

                    fetchCustomers(true);
                } else {
                    ToastUtil.showDebugToast("FetchMassSendState error " + retCode);
                }

                loading = false;
            }
        });
    }

    /**
     * Rows whose customer did not resolve have a null customer, and clicking them does nothing.
     */
    private void onCustomerClick(CustomerManageDefine_Customer customer) {
        Logger.d(TAG, "onItemClick customer", customer);
        if (null != customer) {
            Intent intent = IContact.get().obtainIntent_CustomerDetailActivity_From_CustomerList(this, customer.getUser(), customer.getRelationInfo());
            ResourceUtil.startActivity(this, intent);
        }
    }

    /**
     * Looks up every row's customerId, in sendDataList order and including duplicates. The
     * callback replaces customers with a fresh list, one entry per returned user, and then pairs
     * and rebuilds. Returns early without a rebuild if sendDataList is null.
     */
    private void fetchCustomers(final boolean is) {
        if (sendDataList == null) return;
        long[] uids = new long[sendDataList.size()];
        for (int i = 0; i < sendDataList.size(); i++) {
            uids[i] = sendDataList.get(i).customerId;
        }
        IUserManager.get().getUserByIdWithScene(uids, 24, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] users) {
                customers = new ArrayList<>();
                for (User user : users) {
                    CustomerManageDefine_Customer customer = new CustomerManageDefine_Customer();
                    customer.setUser(user);
                    customers.add(customer);
                }
                buildSendListData();
                rebuildDataSource(is);
            }
        });
    }

    /**
     * Dispatches first on the row's item type and then on the clicked view id. Clicks on ids not
     * listed for a type are ignored. Types 5 and 6 both open the customer's detail, reading the
     * customer from SendItem.detail and from CustomerSendItem respectively.
     */
    public void onItemClick(int position, View view, View container) {
        ListItem item = items.get(position);
        switch (item.type) {
            case 1: {
                final int viewId = view.getId();
                switch (viewId) {
                    case 2131299271: {
                        CustomerManageDefine.GroupSendListCommonItem commonItem = (CustomerManageDefine.GroupSendListCommonItem) items.get(position);
                    }
                    break;
                }
            }
            break;
            case 2: {
                int id = view.getId();
                switch (id) {
                    case 2131303176:
                        // Both statistics counters are reported before the reminder request is
                        // sent, so they count taps, not successful reminders.
                        SS.report(SS.EmCountReportItem.NOTIFY_SEND_CORP_GM, 1);
                        SS.report(SS.EmCountReportItem.MASSMSG_CORP_SEND_WARM_SURECARD, 1);
                        remindSend();
                        break;
                }
            }
            break;
            case 4: {
                int id = view.getId();
                switch (id) {
                    case 2131300177:
                        ExpandItem eItem = (ExpandItem) items.get(position);
                        // The counter is reported only when going from collapsed to expanded. The
                        // new state is taken from the tapped item's own state, and the list is
                        // then rebuilt so the hidden rows are added or removed.
                        if (!expanded) {
                            SS.report(SS.EmCountReportItem.MORE_SEND_CORP_GM, 1);
                        }
                        expanded = !eItem.isExpanded();
                        rebuildDataSource(false);
                        break;
                }
            }
            break;
            case 5: {
                SendItem sItem = (SendItem) items.get(position);
                int id = view.getId();
                switch (id) {
                    case 2131301283:
                        onCustomerClick(sItem.detail.customer);
                        break;
                }
            }
            break;
            case 6: {
                CustomerSendItem sendItem = (CustomerSendItem) items.get(position);
                int id = view.getId();
                switch (id) {
                    case 2131301283:
                        onCustomerClick(sendItem.customer);
                        break;
                }
            }
            break;
        }
    }

    /**
     * 只根据数据源重新构建UI
     */
    private void rebuildDataSource(boolean refresh) {
        // Wraps the current param.groupMsg in a new item with the value 2 on each call, so the
        // rows always reflect the latest sendDetails and expanded state.
        buildDataSource(new CustomerManageDefine.GroupSendListCommonItem(param.groupMsg, 2));
    }

    @Override
    public boolean onItemLongClick(int position, View view, View container) {
        return false;
    }

    /**
     * Orders rows by the uppercased pinyin of each customer's title. Rows with no pinyin, such as
     * rows without a customer, sort last. Among the rest, rows whose pinyin starts with an ASCII
     * letter come before all others, and ties within each group fall back to String.compareTo.
     */
    public static class SendDetailComparator implements Comparator {

        private boolean isLetter(char ch) {
            return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
        }

        /**
         * Returns null for a null detail or a null customer. A title judged empty is passed as "",
         * and the converted result is uppercased so that case does not affect ordering.
         */
        private static String pinyinOf(SendDetail detail) {
            String pinyin = null;
            if (detail != null && detail.customer != null) {
                AtomicReference<String> reference = new AtomicReference<>();
                String title = StringUtil.isEmptyText(detail.customer.getTitle()) ? "" : String.valueOf(detail.customer.getTitle());
                PinYinMatch.getPinyin(title, reference);
                pinyin = reference.get() != null ? reference.get().toUpperCase() : null;
            }
            return pinyin;
        }

        public int compareDetails(SendDetail detail1, SendDetail detail2) {
            String pinyin1 = pinyinOf(detail1);
            String pinyin2 = pinyinOf(detail2);
            // The three checks handle missing pinyin first: missing on the left returns 1, missing
            // on the right returns -1, and missing on both returns 0. That keeps the charAt calls
            // below working only on non-empty strings.
            if (StringUtil.isNullOrEmpty(pinyin1) && !StringUtil.isNullOrEmpty(pinyin2)) {
                return 1;
            }
            if (!StringUtil.isNullOrEmpty(pinyin1) && StringUtil.isNullOrEmpty(pinyin2)) {
                return -1;
            }
            if (StringUtil.isNullOrEmpty(pinyin1) && StringUtil.isNullOrEmpty(pinyin2)) {
                return 0;
            }
            char ch1 = pinyin1.length() > 0 ? pinyin1.charAt(0) : ' ';
            char ch2 = pinyin2.length() > 0 ? pinyin2.charAt(0) : ' ';
            // Example: "ZHANG" against "3M" returns -1 because only the first starts with a
            // letter. "LI" against "WANG" reaches compareTo and returns a negative value.
            if (isLetter(ch1) && !isLetter(ch2)) {
                return -1;
            }
            if (!isLetter(ch1) && isLetter(ch2)) {
                return 1;
            }
            return pinyin1.compareTo(pinyin2);
        }

        @Override
        public int compare(Object o1, Object o2) {
            // The raw Comparator casts both arguments, so it must only be used on lists of
            // SendDetail, as in buildSendListData.
            return compareDetails((SendDetail) o1, (SendDetail) o2);
        }

    }
}
