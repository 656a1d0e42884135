/*
 * Shows the detail page of an enterprise mass message: a header with the sender, the message
 * content and a status badge, a list of the recipient customers, and a button that sends a
 * reminder to them. initData takes the Param and the pending MassMsgHolder. initView builds the
 * header and, when the holder has notify bytes, starts loadData. Each server page goes through
 * parseSendDataList into sendDataList, then onDataLoaded turns it into SendDetailItem rows and
 * sets isSent, and refreshView picks badges, texts and button visibility from isSent and the
 * notify message's type and laterTimestamp. Scrolling to the bottom pages in more rows through
 * fetchSendState. A successful send posts reloadRunnable, which starts paging again from the first
 * page.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonItemListActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonBlueButton;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys;
import com.tencent.wework.customerservice.views.EnterpriseCustomerEnterpriseMassMessageUnsendView;
import com.tencent.wework.customerservice.views.EnterpriseCustomerPersonalMassMessageDetialHeaderView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.CorpHelper;
import unnamed.CustomerDataListener;
import unnamed.CustomerItem;
import unnamed.CustomerServiceManager;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.ColorUtil;
import unnamed.Logger;
import unnamed.MassMsgHolder;
import unnamed.MessageItem;
import unnamed.SendDetailAdapter;
import unnamed.SendDetailItem;
import unnamed.TextConverter;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ArrayUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.TempConversation;
import unnamed.TextMessageItem;

/**
 * A list screen of SendDetailItem rows in a SendDetailAdapter; it also handles clicks on the
 * unsend view and both send buttons itself.
 */
public class EnterpriseCustomerEnterpriseMassMessageDetailActivity extends CommonItemListActivity<SendDetailItem, SendDetailAdapter> implements View.OnClickListener {
    /**
     * Holds the key of every row kept in detailItems; onDataLoaded rebuilds it, and onClick sends
     * its customer ids with the reminder.
     */
    private CustomerManageDefine_Customer_keys customerKeys;
    private EnterpriseCustomerPersonalMassMessageDetialHeaderView headerView;
    private EnterpriseCustomerEnterpriseMassMessageUnsendView unsendView;
    private LinearLayout mContainer;
    private CommonBlueButton bottomButton;
    private CommonBlueButton notifyButton;
    private TextView statusText;
    /**
     * The latest raw send records. loadData's callbacks replace it, while fetchSendState merges
     * into it; the scroll handler will not page until it is non-null.
     */
    private List<WwCustomer.GroupMsgMessageSendData> sendDataList;
    /**
     * getNotifyMsg returns this when it is non-null instead of parsing the holder's bytes again.
     */
    private WwCustomer.GroupSendNotifyMsg cachedNotifyMsg = null;
    /**
     * Restarts paging from the first page; onClick posts it after a successful send and onRelease
     * removes it.
     */
    private Runnable reloadRunnable;

    /**
     * Taken once from Param's static slot in initData; while it is null no data loads and the send
     * buttons do nothing.
     */
    private MassMsgHolder massMsgHolder;
    /**
     * Rows shown for this message, already filtered by onDataLoaded and addDetailItem.
     */
    private List<SendDetailItem> detailItems;
    private Param param;
    /**
     * Only ever assigned true (in addDetailItem and after a successful send) and not cleared when
     * data reloads, so once set it stays set for the activity.
     */
    private boolean isSent;//是否已经被提醒过了
    /**
     * Stops the scroll handler from starting a second page request while one is in flight; the
     * fetch callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Server's last-page flag from the latest page response; once true, scrolling stops asking for
     * more.
     */
    private boolean isEnd = false;
    /**
     * Paging cursor: detail id of the last record of the previous non-empty page, sent with the
     * next request; 0 means start from the beginning.
     */
    private long lastDetailId = 0;
    /**
     * Number of non-empty pages received so far, sent along with lastDetailId.
     */
    private int pageIndex = 0;

    /**
     * Launch parameters. Only sendId goes through the Parcel; the MassMsgHolder travels beside it
     * in a static slot.
     */
    public static class Param implements Parcelable {
        public long sendId = 0;
        /**
         * One-shot handoff slot shared by every Param; set before start and emptied by
         * getPendingMsg.
         */
        private static MassMsgHolder pendingMsg;

        public static void setPendingMsg(MassMsgHolder msg) {
            pendingMsg = msg;
        }

        /**
         * Returns the held message and clears the slot, so only the first caller gets it; a later
         * call, as from a second initData, gets null.
         */
        public static MassMsgHolder getPendingMsg() {
            MassMsgHolder ret = pendingMsg;
            pendingMsg = null;
            return ret;
        }

        public Param() {
        }

        /**
         * Must read fields in the same order writeToParcel writes them; today that is the single
         * long sendId.
         */
        protected Param(Parcel in) {
            sendId = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(sendId);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special contents flags.
            return 0;
        }

        /**
         * Required by Parcelable so the framework can rebuild Param from the Parcel.
         */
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
    }

    @Override
    public String logTag() {
        return "EnterpriseCustomerEnterpriseMassMessageDetailActivity";
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // getParam returns the wrapped launch value; initHeaderView returns early when this ends
        // up null.
        param = (Param) ResourceUtil.unwrap(getParam());
        // Consumes the static handoff here; the holder is not in the intent, so it can only come
        // from this call.
        massMsgHolder = Param.getPendingMsg();
        detailItems = new ArrayList<>();
        // Starts empty; onDataLoaded fills it from each loaded page.
        customerKeys = new CustomerManageDefine_Customer_keys(null);
        // Resetting lastDetailId and pageIndex to 0 makes loadData fetch from the first page, so
        // the whole list is replaced with fresh send states.
        reloadRunnable = new Runnable() {
            @Override
            public void run() {
                if (massMsgHolder != null) {
                    lastDetailId = 0;
                    pageIndex = 0;
                    loadData();
                }
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        // Top bar title comes from a string resource.
        getTopBar().setDefaultStyle(2131826206);
        // Must run before setAdapter so the header exists; it relies on param from initData and
        // builds nothing when param is null.
        initHeaderView();
        setAdapter(new SendDetailAdapter(this));

        // Data only loads for a holder that carries notify bytes; loadData parses those bytes and
        // would fail without them.
        if (massMsgHolder != null && massMsgHolder.getNotifyBytes() != null) {
            // Any change in customer data redraws the rows so names and avatars appear once they
            // load.
            CustomerServiceManager.getInstance().addDataListener(new CustomerDataListener() {
                @Override
                public void onCustomerDataChanged(int source, int errCode, LocalJNI.CustomerSearchHint hint, List<CustomerItem> dataList, int resultType) {
                    getAdapter().notifyDataSetChanged();
                }
            });
            loadData();
        }
        // Subscribes to user-info events handled in onTPFEvent; onRelease unregisters with the
        // same TOPICS.
        ResourceUtil.getEventListener().register(this, TOPICS);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is checked only when scrolling stops, not on every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // No paging before the first load has produced sendDataList, with no holder,
                    // or with an empty list.
                    if (view.getCount() <= 0 || massMsgHolder == null || sendDataList == null) {
                        return;
                    }
                    if (isEnd) {
                        return;
                    }
                    if (isLoading) {
                        return;
                    }
                    // The last adapter position being visible is not enough; the next lines also
                    // require its bottom edge to fit, e.g. list height 1000 and last child bottom
                    // 1020 means it is cut off and nothing loads.
                    boolean isBottom = (view.getLastVisiblePosition() == (view.getCount() - 1));
                    if (isBottom) {
                        final View lastView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
                        isBottom = view.getHeight() >= lastView.getBottom();
                    }
                    if (isBottom) {
                        // Set before the request so another idle event cannot start a duplicate
                        // page; the fetch callback clears it on success or error.
                        isLoading = true;
                        fetchSendState();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Decodes each byte array as a GroupMsgMessageSendData. A null input gives an empty list, and
     * an entry that fails to parse is logged and skipped, so the result can be shorter than the
     * input.
     */
    public static ArrayList<WwCustomer.GroupMsgMessageSendData> parseSendDataList(byte[][] bytes) {
        ArrayList<WwCustomer.GroupMsgMessageSendData> sendDataList = new ArrayList<>();
        if (bytes != null) {
            int size = ResourceUtil.length(bytes);
            Logger.d(TAG, "getSendDataList size", size);
            for (int i = 0; i < size; i++) {
                try {
                    WwCustomer.GroupMsgMessageSendData data = WwCustomer.GroupMsgMessageSendData.parseFrom(bytes[i]);
                    sendDataList.add(data);
                } catch (Throwable t) {
                    Logger.e(TAG, t);
                }
            }
        }
        return sendDataList;
    }

    /**
     * Runs two requests for the same message: one for the cached state list and one for a server
     * page of up to 2000 records from the current cursor. Each successful callback replaces
     * sendDataList and calls onDataLoaded, so whichever answers last decides what is shown.
     * Callers check massMsgHolder first, since it is dereferenced right away.
     */
    private void loadData() {
        Logger.d(TAG, "loadData GetCacheSendStateListByMsgId");
        final WwCustomer.GroupSendNotifyMsg notifyMsg = ArrayUtil.parseFrom(massMsgHolder.getNotifyBytes(), WwCustomer.GroupSendNotifyMsg.class);
        isLoading = true;
        {
            final long msgId = notifyMsg.msgid;
            final int sendType = notifyMsg.sendtype;

            // massMsgHolder was already dereferenced above, so isFromPush is true whenever this
            // runs, and the flag passed to both requests works out to notifyMsg.type != 3.
            boolean isFromPush = (massMsgHolder != null);
            boolean isFromRemindSend = isFromPush &&
                    notifyMsg.type == 3;

            Logger.d(TAG,"send type ", sendType);

            // Cache errors are not reported; only a zero error code updates the list.
            CustomerServiceToolService.getService().GetCacheSendStateListByMsgId(msgId,
                    !isFromRemindSend && (sendType == 1 || isFromPush), new ICommonResultArrayDataCallback() {
                        @Override
                        public void onResult(int errorCode, byte[][] data) {
                            Logger.d(TAG, "GetCacheSendStateListByMsgId errCode ", errorCode, data);
                            if (errorCode == 0) {
                                sendDataList = parseSendDataList(data);
                                onDataLoaded(errorCode, sendDataList);
                            }
                        }
                    });

            // Start time for the duration logged when the page arrives.
            final long start = System.currentTimeMillis();

            // Arguments after the flag are the cursor (lastDetailId, pageIndex) and the page size
            // of 2000.
            CustomerServiceToolService.getService().FetchSendStateListByMsgId(msgId, sendType,
                    !isFromRemindSend && (sendType == 1 || isFromPush),lastDetailId,
                    pageIndex, 2000, new ICommonResultArrayDataBooleanCallback() {
                        @Override
                        public void onResult(int errorCode, byte[][] data, boolean isEnd) {
                            Logger.d(TAG, "FetchSendStateListByMsgId errCode ", errorCode, data, isEnd);
                            Logger.d(TAG, "FetchSendStateListByMsgId time ", System.currentTimeMillis() - start);
                            if (errorCode == 0) {
                                // The callback parameter isEnd hides the field, so the outer
                                // instance is named explicitly.
                                EnterpriseCustomerEnterpriseMassMessageDetailActivity.this.isEnd = isEnd;
                                List<WwCustomer.GroupMsgMessageSendData> list = parseSendDataList(data);
                                sendDataList = list;
                                // The cursor moves only on a non-empty page; e.g. a page whose
                                // last record has detailid 77 makes the next request start at 77
                                // with pageIndex 1.
                                if (!list.isEmpty()) {
                                    lastDetailId = list.get(list.size() - 1).detailid;
                                    pageIndex ++;
                                }
                                onDataLoaded(errorCode, sendDataList);
                            } else {
                                ToastUtil.showToastString("FetchMassSendState error $errorCode");
                            }
                            // Cleared on success and on error alike, so a failed page does not
                            // stop later scroll paging.
                            isLoading = false;
                        }
                    });
        }
    }
    /**
     * Fetches the next page from the current cursor and merges it into sendDataList rather than
     * replacing it. A record whose vid and customerId match an existing one overwrites it in
     * place; any other record is appended. For example, existing [A, B] plus page [B', C] gives
     * [A, B', C]. The whole merged list is then handed to onDataLoaded.
     */
    private void fetchSendState() {
        final WwCustomer.GroupSendNotifyMsg notifyMsg = ArrayUtil.parseFrom(massMsgHolder, WwCustomer.GroupSendNotifyMsg.class);
        {
            final long msgId = notifyMsg.msgid;
            final int sendType = notifyMsg.sendtype;

            boolean isFromPush = (massMsgHolder != null);
            boolean isFromRemindSend = isFromPush &&
                    notifyMsg.type == 3;

            Logger.d(TAG,"send type ", sendType);

            CustomerServiceToolService.getService().FetchSendStateListByMsgId(msgId, sendType,
                    !isFromRemindSend && (sendType == 1 || isFromPush),lastDetailId,
                    pageIndex, 2000, new ICommonResultArrayDataBooleanCallback() {
                        @Override
                        public void onResult(int errorCode, byte[][] data, boolean isEnd) {
                            Logger.d(TAG, "FetchSendStateListByMsgId errCode ", errorCode, data, isEnd);
                            // Unlike loadData, a null data array counts as a failure here and
                            // shows the error toast.
                            if (errorCode == 0 && data != null) {
                                EnterpriseCustomerEnterpriseMassMessageDetailActivity.this.isEnd = isEnd;
                                List<WwCustomer.GroupMsgMessageSendData> list = parseSendDataList(data);
                                for (WwCustomer.GroupMsgMessageSendData wwdata : list) {
                                    boolean isFound = false;
                                    int index = 0;
                                    // Linear search for each incoming record, so merge cost grows
                                    // with list size times page size.
                                    for (int i = 0; i < sendDataList.size(); i++) {
                                        WwCustomer.GroupMsgMessageSendData existing = sendDataList.get(i);
                                        if (existing.vid == wwdata.vid && existing.customerId == wwdata.customerId) {
                                            index = i;
                                            isFound = true;
                                            break;
                                        }
                                    }
                                    if (isFound) {
                                        sendDataList.set(index, wwdata);
                                    } else {
                                        sendDataList.add(wwdata);
                                    }
                                }
                                if (!list.isEmpty()) {
                                    lastDetailId = list.get(list.size() - 1).detailid;
                                    pageIndex ++;
                                }
                                // onDataLoaded rebuilds every row from the merged list, not only
                                // the new ones.
                                onDataLoaded(errorCode, sendDataList);
                            } else {
                                ToastUtil.showToastString("FetchMassSendState error $errorCode");
                            }
                            isLoading = false;
                        }
                    });
        }
    }
    /**
     * True when the notify message has a positive laterTimestamp; the code elsewhere formats that
     * value, multiplied by 1000, as a time and compares it with the current time.
     */
    private boolean hasLaterTimestamp() {
        if (massMsgHolder != null) {
            WwCustomer.GroupSendNotifyMsg msg = getNotifyMsg();
            if (msg != null && msg.laterTimestamp > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no cached message it parses the holder's bytes again on every call, so each call
     * returns a new object; null when there is neither a cache nor a holder.
     */
    private WwCustomer.GroupSendNotifyMsg getNotifyMsg() {
        if (cachedNotifyMsg != null) {
            return cachedNotifyMsg;
        } else if (massMsgHolder != null) {
            return ArrayUtil.parseFrom(massMsgHolder.getNotifyBytes(), WwCustomer.GroupSendNotifyMsg.class);
        }

        return null;
    }

    /**
     * Builds the list header as a vertical container: the message header, the unsend summary, a
     * status line only for messages with laterTimestamp, and the bottom button. The sender label,
     * status line and button text each depend on hasLaterTimestamp and the notify message's type.
     */
    private void initHeaderView() {
        if (param == null) {
            return;
        }
        mContainer = new LinearLayout(this);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        ViewUtils.addView(getListView(), mContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView = new EnterpriseCustomerPersonalMassMessageDetialHeaderView(this);

        // Right-hand and left-hand labels start empty; refreshView and the user callback fill them
        // in later.
        headerView.setTopLeftText("");
        headerView.setTopRightText("");

        final WwCustomer.GroupSendNotifyMsg notifyMsg = getNotifyMsg();
        if (notifyMsg != null) {
            Logger.i(TAG, notifyMsg.toString());

            CharSequence text = "";
            MessageItem item = null;

            // Each entry is one piece of the message. The last text entry becomes the body text
            // and the last image, link or mini-program entry becomes the detail item; an entry
            // that fails to parse is logged and skipped.
            for (final byte[] bytes : notifyMsg.datas) {
                try {
                    final WwCustomer.GroupSendData groupSendData = WwCustomer.GroupSendData.parseFrom(bytes);
                    if (IMsg$_CC.get().isTextMessage(groupSendData.contentType)) {
                        MessageItem messageItem = IMsg$_CC.get().buildTemp(groupSendData.contentType, groupSendData.content);
                        if (messageItem instanceof TextMessageItem) {
                            text = messageItem.getContent();
                        }
                    } else if (IMsg$_CC.get().isImageMessage(groupSendData.contentType) ||
                            IMsg$_CC.get().isLink(groupSendData.contentType)) {
                        item = IMsg$_CC.get().buildTemp(groupSendData.contentType, groupSendData.content);
                    } else if (IMsg$_CC.get().isWeAppMessage(groupSendData.contentType)) {
                        item = IMsg$_CC.get().buildTemp(groupSendData.contentType, groupSendData.content);
                    }
                } catch (Exception e) {
                    Logger.d(TAG,"initHeaderView", e);
                }
            }

            // The callback sets the sender label once the user has been fetched, while the
            // returned value is used right below to set a label straight away.
            final TempConversation admin = IConversation$_CC.get().getUser(notifyMsg.adminVid, null, new IGetUserByIdCallback() {
                @Override
                public void onResult(int statusCode, User[] users) {
                    User user = ResourceUtil.firstOf(users);
                    if (user != null) {
                        if (hasLaterTimestamp()) {
                            headerView.setTopLeftText(ResourceUtil.getString(2131826208, user.getDisplayName()));
                        } else {
                            headerView.setTopLeftText(ResourceUtil.getString(2131826207, user.getDisplayName()));
                        }
                    }
                }
            });

            String adminText;
            // Falls back to a fixed string when no user came back or its user id equals the corp
            // id.
            if (admin != null && CorpHelper.getCorpId() != admin.getUserId()) {
                adminText = admin.getDisplayName();
            } else {
                adminText = ResourceUtil.getString(2131823814);
            }
            // The label template differs when the message has laterTimestamp.
            if (hasLaterTimestamp()) {
                headerView.setTopLeftText(ResourceUtil.getString(2131826208, adminText));
            } else {
                headerView.setTopLeftText(ResourceUtil.getString(2131826207, adminText));
            }

            // item may be null when the message has no image, link or mini-program part.
            headerView.setDetial(item);
            headerView.setContentInfoWithOutToggle(IMsg$_CC.get().formatExpressionText(TextConverter.toText(text)));

            headerView.setDetailEntryVisible(true);
        }
        mContainer.addView(headerView);

        unsendView = new EnterpriseCustomerEnterpriseMassMessageUnsendView(this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.topMargin = ResourceUtil.dp(20);
        ViewUtils.resetLayout(unsendView);
        mContainer.addView(unsendView, params);

        // Status line choices: type 3 and the case where server time is already past
        // laterTimestamp show the same string, type 4 names the operator, and otherwise the
        // scheduled time is shown in bold. Types 4 and past-time also add a 40 dp bottom margin.
        if (hasLaterTimestamp()) {


            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusParams.topMargin = ResourceUtil.dp(40);
            statusParams.gravity = Gravity.CENTER_HORIZONTAL;
            statusParams.bottomMargin = ResourceUtil.dp(0);

            statusText = new ConfigurableTextView(this);
            // notifyMsg is non-null here because hasLaterTimestamp only returns true when
            // getNotifyMsg parsed a message.
            if (notifyMsg.type == 3) {
                statusText.setText(ResourceUtil.getString(2131824954));
            } else if (notifyMsg.type == 4) {
                final TempConversation admin = IConversation$_CC.get().getUser(notifyMsg.operVid, null, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int statusCode, User[] users) {
                        User user = ResourceUtil.firstOf(users);
                        if (user != null) {
                            statusText.setText(ResourceUtil.getString(2131824971, user.getDisplayName()));
                        }
                    }
                });
                String adminText;
                if (admin != null && CorpHelper.getCorpId() != admin.getUserId()) {
                    adminText = admin.getDisplayName();
                } else {
                    adminText = ResourceUtil.getString(2131823814);
                }
                statusText.setText(ResourceUtil.getString(2131824971, adminText));
                statusParams.bottomMargin = ResourceUtil.dp(40);
            } else if (IConversation$_CC.get().estimateCurrentServerTime() > notifyMsg.laterTimestamp) {
                statusText.setText(ResourceUtil.getString(2131824954));
                statusParams.bottomMargin = ResourceUtil.dp(40);
            } else {
                String showText = DateFormatter.format("M月dd日 HH:mm", notifyMsg.laterTimestamp * 1000L);
                SpannableString attchedText = new SpannableString(ResourceUtil.getString(2131825120, showText));
                // The span starts at a fixed offset and is as long as showText, so it bolds the
                // time only as long as the template keeps the time at that position.
                attchedText.setSpan(new StyleSpan(Typeface.BOLD), 9, 9 + showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.setText(attchedText);
            }
            statusText.setTextColor(ColorUtil.parseColor("#9B9B9B"));
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

            mContainer.addView(statusText, statusParams);
        }
        // Message with laterTimestamp: one label and a 16 dp top margin; otherwise another label
        // and 56 dp.
        bottomButton = new CommonBlueButton(this);
        ViewGroup.MarginLayoutParams buttonParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.dp(46));
        if (hasLaterTimestamp()) {
            bottomButton.setText(ResourceUtil.getString(2131823805));
            buttonParams.topMargin = ResourceUtil.dp(16);
        } else {
            bottomButton.setText(ResourceUtil.getString(2131824061));
            buttonParams.topMargin = ResourceUtil.dp(56);
        }

        ViewUtils.resetLayout(bottomButton);
        mContainer.addView(bottomButton, buttonParams);

        // Both views route to onClick, which tells them apart by identity.
        unsendView.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        // Added as a list header so it scrolls together with the recipient rows.
        getListView().addHeaderView(mContainer);
    }

    /**
     * Builds the unsend summary from up to the first three rows. Each of them adds an avatar URL,
     * but only the first name goes into the text. When sendCustomerCnt is above 1 a count template
     * wraps that name, and a prefix is then inserted in front. For example, five rows with
     * sendCustomerCnt 5 give three avatars and the text prefix + template(firstName, 5).
     */
    public void updatePhotoAndContent() {
        super.refreshView();

        StringBuilder content = new StringBuilder();
        ArrayList<String> icons = new ArrayList<>();
        for (int i = 0; i < Math.min(3, detailItems.size()); i++) {
            SendDetailItem item = detailItems.get(i);
            if (item != null) {
                String name = CustomerServiceManager.getInstance().getCustomerName(item.getKey());
                // Once the first name is appended, content is non-empty, so names of the second
                // and third rows are skipped.
                if (content.length() < 1) {


                    if (getNotifyMsg() != null && getNotifyMsg().sendCustomerCnt > 1) {
                        // Education-industry corps get a different template with the same
                        // arguments.
                        int templ = IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry() ? 2131828709 : 2131826174;
                        content.append(ResourceUtil.getString(
                                templ,
                                name,
                                getNotifyMsg().sendCustomerCnt));

                    } else {
                        content.append(name);
                    }
                }
                icons.add(IConversation$_CC.get().getUserPhotoUrl(item.getKey().getAvatarId()));
            }
        }
        // With no rows content stays empty and no prefix is added, so the summary is blank.
        if (content.length() > 0) {
            content.insert(0,ResourceUtil.getString(2131834335));
        }
        unsendView.setPhotoImage(icons);
        unsendView.setContent(content);
    }

    /**
     * With no rows the unsend view is hidden. Otherwise it branches on what ViewUtils.setVisible
     * returns when asked to show unsendView only while not sent. The first branch sets the badge
     * and shows or hides the bottom button; the other sets the bottom text, gives the rows to the
     * adapter and hides the button. updateUnsendVisibility runs at the end in every case.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (ResourceUtil.isEmpty(detailItems)) {
            ViewUtils.setVisible(unsendView, false);
        } else {
            if (ViewUtils.setVisible(unsendView, !isSent)) {
                headerView.setTopRightTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                if (hasLaterTimestamp()) {
                    WwCustomer.GroupSendNotifyMsg msg = getNotifyMsg();
                    // Types 4 and 3 share one badge style and hide the button; only a later
                    // timestamp still in the future keeps the send button shown.
                    if (msg.type == 4) {
                        headerView.setTopRightText(
                                ResourceUtil.getString(2131823892));
                        headerView.setTopRightTextColor(ResourceUtil.getColor(2131100803));
                        headerView.setTopRightTextBackgroudResource(2131233818);
                        ViewUtils.setVisible(bottomButton, false);
                    } else {
                        if (msg.type == 3) {
                            headerView.setTopRightText(
                                    ResourceUtil.getString(2131823894));
                            headerView.setTopRightTextColor(ResourceUtil.getColor(2131100803));
                            headerView.setTopRightTextBackgroudResource(2131233818);
                            ViewUtils.setVisible(bottomButton, false);
                        } else {
                            // Compares against the device clock in milliseconds, while
                            // initHeaderView uses the estimated server time.
                            if (System.currentTimeMillis() > msg.laterTimestamp * 1000L) {
                                headerView.setTopRightText(
                                        ResourceUtil.getString(2131823894));
                                headerView.setTopRightTextColor(ResourceUtil.getColor(2131100803));
                                headerView.setTopRightTextBackgroudResource(2131233818);
                                ViewUtils.setVisible(bottomButton, false);
                            } else {
                                headerView.setTopRightText(
                                        ResourceUtil.getString(2131824968));
                                headerView.setTopRightTextColor(ResourceUtil.getColor(2131100826));
                                headerView.setTopRightTextBackgroudResource(2131233820);
                                ViewUtils.setVisible(bottomButton, true);
                            }
                        }
                    }
                } else {
                    headerView.setTopRightText(
                            ResourceUtil.getString(2131824968));
                    headerView.setTopRightTextColor(ResourceUtil.getColor(2131100826));
                    headerView.setTopRightTextBackgroudResource(2131233820);
                    ViewUtils.setVisible(bottomButton, true);
                }

                updatePhotoAndContent();

            } else {
                headerView.setTopRightTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                if (hasLaterTimestamp()) {
                    // Formats the scheduled time for the bottom text; laterTimestamp is multiplied
                    // by 1000 before formatting.
                    String showText = DateFormatter.format("M月dd日 HH:mm", getNotifyMsg().laterTimestamp * 1000L);
                    WwCustomer.GroupSendNotifyMsg msg = getNotifyMsg();
                    if (msg.type == 4) {
                        headerView.setTopRightText(
                                ResourceUtil.getString(2131823892));
                        headerView.setTopRightTextColor(ResourceUtil.getColor(2131100803));
                        headerView.setTopRightTextBackgroudResource(2131233818);
                    } else {
                        if (msg.type == 3) {
                            headerView.setTopRightText(
                                    ResourceUtil.getString(2131828134));
                            headerView.setTopRightTextColor(ResourceUtil.getColor(2131101752));
                            headerView.setTopRightTextBackgroudResource(2131233819);

                            // The bold span starts at offset 3 of this template and covers the
                            // formatted time.
                            SpannableString attchedText = new SpannableString(ResourceUtil.getString(2131825119, showText, getNotifyMsg().sendCustomerCnt));
                            attchedText.setSpan(new StyleSpan(Typeface.BOLD), 3, 3 + showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            headerView.setBottomText(attchedText);
                            ViewUtils.setVisible(statusText, false);

                        } else {
                            SpannableString attchedText = new SpannableString(ResourceUtil.getString(2131825121, showText, getNotifyMsg().sendCustomerCnt));
                            attchedText.setSpan(new StyleSpan(Typeface.BOLD), 3, 3 + showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            headerView.setTopRightText(
                                    ResourceUtil.getString(2131824947));
                            headerView.setTopRightTextColor(ResourceUtil.getColor(2131100826));
                            headerView.setTopRightTextBackgroudResource(2131233820);
                            headerView.setBottomText(attchedText);
                            ViewUtils.setVisible(statusText, false);

                        }
                    }
                } else {
                    // Count comes from the notify message when there is one, otherwise from the
                    // number of rows kept.
                    headerView.setBottomText(
                            ResourceUtil.getString(2131824855, getNotifyMsg() != null ? getNotifyMsg().sendCustomerCnt : detailItems.size()));
                    headerView.setTopRightText(
                            ResourceUtil.getString(2131828134));
                    headerView.setTopRightTextColor(ResourceUtil.getColor(2131100803));
                    headerView.setTopRightTextBackgroudResource(2131233818);
                }
                // The only place the adapter gets rows in this class, so list rows are set only in
                // this branch.
                getAdapter().setItems(detailItems);

                ViewUtils.setVisible(bottomButton, false);
            }

        }
        // Runs on every refresh so the pinned footer follows isSent and the header height.
        updateUnsendVisibility();
    }

    /**
     * Hidden when already sent, when there is no notify message, or for types 3 and 4. Otherwise,
     * only when the header's bottom lies below the screen height, a footer is rebuilt in the
     * content container with a divider, the scheduled time if it is still ahead, and notifyButton,
     * while the in-list button and status text are hidden. When the header fits, the container is
     * left as it was.
     */
    private void updateUnsendVisibility() {
        WwCustomer.GroupSendNotifyMsg msg = getNotifyMsg();
        if (isSent || msg == null || msg.type == 3 || msg.type == 4) {
            ViewUtils.setVisible(getContentContainer(), false);
            return;
        }

        if (headerView.getBottom() > ResourceUtil.getScreenHeight()) {
            // Cleared first because this runs on each refresh; without it a new footer would stack
            // under the old one.
            getContentContainer().removeAllViews();
            LinearLayout layout = new LinearLayout(EnterpriseCustomerEnterpriseMassMessageDetailActivity.this);
            layout.setOrientation(LinearLayout.VERTICAL);
            ViewUtils.addView(getListView(), layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            View lineView = new View(EnterpriseCustomerEnterpriseMassMessageDetailActivity.this);
            lineView.setBackgroundColor(ResourceUtil.getColor(2131100792));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtil.dp(0.5f));
            layout.addView(lineView, params);

            // Only a later timestamp still ahead of the server time gets the time line in the
            // footer.
            if (hasLaterTimestamp() && IConversation$_CC.get().estimateCurrentServerTime() < msg.laterTimestamp) {
                LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                statusParams.topMargin = ResourceUtil.dp(10);
                statusParams.gravity = Gravity.CENTER_HORIZONTAL;

                ConfigurableTextView statusText = new ConfigurableTextView(EnterpriseCustomerEnterpriseMassMessageDetailActivity.this);
                String showText = DateFormatter.format("M月dd日 HH:mm", getNotifyMsg().laterTimestamp * 1000L);
                SpannableString attchedText = new SpannableString(ResourceUtil.getString(2131825120, showText));
                attchedText.setSpan(new StyleSpan(Typeface.BOLD), 9, 9 + showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.setText(attchedText);
                statusText.setTextColor(ColorUtil.parseColor("#9B9B9B"));
                statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

                layout.addView(statusText, statusParams);
            }

            // A new button replaces the old one each time; onClick treats it the same as
            // bottomButton.
            notifyButton = new CommonBlueButton(EnterpriseCustomerEnterpriseMassMessageDetailActivity.this);
            ViewGroup.MarginLayoutParams buttonParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.height = ResourceUtil.dp(48);
            if (hasLaterTimestamp()) {
                notifyButton.setText(ResourceUtil.getString(2131823805));
            } else {
                notifyButton.setText(ResourceUtil.getString(2131824061));
            }
            buttonParams.topMargin = ResourceUtil.dp(16);
            buttonParams.bottomMargin = ResourceUtil.dp(16);
            layout.addView(notifyButton, buttonParams);

            notifyButton.setOnClickListener(EnterpriseCustomerEnterpriseMassMessageDetailActivity.this);

            getContentContainer().addView(layout);
            ViewUtils.setVisible(getContentContainer(), true);
            ViewUtils.setVisible(bottomButton, false);
            // Refers to the field, since the local statusText above is scoped to the inner if
            // block.
            ViewUtils.setVisible(statusText, false);

        }

    }
    /**
     * True only for a type 5 message whose admin vid equals the current account's vid while the
     * current user is an enterprise admin. In that case onDataLoaded keeps every record instead of
     * only those owned by the current user.
     */
    private boolean isHideSender() {
        if (getNotifyMsg() != null) {
            return getNotifyMsg().type == 5
                    && getNotifyMsg().adminVid == MK.service(IAccount.class).getVid()
                    && IAccount$_CC.get().isCurrentUserEnterpriseAdmin();
        }
        return false;
    }

    /**
     * Rebuilds all rows from data on each call, skipping null records. Unless isHideSender holds,
     * only records owned by the current account's vid are kept. After refreshing, it requests user
     * data and customer details for the first three kept customers and refreshes again when the
     * customer load succeeds.
     */
    public void onDataLoaded(int errorCode, List<WwCustomer.GroupMsgMessageSendData> data) {
        // Dismissed before the error check, so a send's progress dialog also closes when this runs
        // with an error.
        dismissProgress();
        if (errorCode == 0) {
            detailItems.clear();
            customerKeys.clear();
            ArrayList<Long> userIds = new ArrayList<>();
            CustomerManageDefine_Customer_keys fakeCustomerKeys = new CustomerManageDefine_Customer_keys(null);
            for (WwCustomer.GroupMsgMessageSendData item : ResourceUtil.copyOf(data)) {
                if (item != null) {
                    SendDetailItem detailItem = new SendDetailItem(item);
                    if (isHideSender()) {
                        addDetailItem(item, userIds, fakeCustomerKeys, detailItem);
                    } else if (detailItem.getKey().getOwnerVid() == MK.service(IAccount.class).getVid()) {
                        addDetailItem(item, userIds, fakeCustomerKeys, detailItem);
                    }
                }
            }
            refreshView();
            // Requests user info for the avatar customers; results arrive through the user-info
            // event handled in onTPFEvent.
            IConversation$_CC.get().updateUsers(ResourceUtil.toUserIds(userIds), new UserSceneType(24, 0L), false);

            CustomerServiceManager.getInstance().loadCustomers(fakeCustomerKeys, new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    if (errorCode == 0) {
                        refreshView();
                    }
                }
            });
        }
    }

    /**
     * Status 1, 2, 3 or 5 marks the message as sent; any other status leaves isSent unchanged.
     * Only the first three rows join userIds and the second key set, matching the three avatars
     * updatePhotoAndContent shows, while customerKeys and detailItems take every row.
     */
    private void addDetailItem(WwCustomer.GroupMsgMessageSendData item, ArrayList<Long> userIds, CustomerManageDefine_Customer_keys fakeCustomerKeys, SendDetailItem detailItem) {
        if (1 == item.status || 2 == item.status || 3 == item.status || 5 == item.status) {
            isSent = true;
        }

        if (userIds.size() < 3) {
            userIds.add(item.customerId);
            fakeCustomerKeys.addKey(detailItem.getKey());
        }
        customerKeys.addKey(detailItem.getKey());
        detailItems.add(detailItem);
    }

    /**
     * The unsend view opens the recipient list for the notify message; either send button sends a
     * reminder, but only when the holder has notify bytes.
     */
    @Override
    public void onClick(View v) {
        if (v == unsendView) {
            SS.report(SS.EmCountReportItem.NOTIFY_CORP_GM_RANGE, 1);
            WwCustomer.GroupSendNotifyMsg notifyMsg = getNotifyMsg();
            if (notifyMsg != null) {
                CustomerServiceGroupSendRecvCustomerListActivity.Param remindRangeParam = new CustomerServiceGroupSendRecvCustomerListActivity.Param();
                remindRangeParam.notifyMsg = notifyMsg;
                CustomerServiceGroupSendRecvCustomerListActivity.start(this, remindRangeParam);
            }
        } else if (v == bottomButton || v == notifyButton) {
            if (massMsgHolder != null && massMsgHolder.getNotifyBytes() != null) {
                // Corps that do not allow external contacts get an alert and nothing is sent.
                if (!IEnterpriseMgr$_CC.get().isCorpAllowOutFriend()) {
                    DialogUtil.showAlert(this, ResourceUtil.getString(2131826152), "", ResourceUtil.getString(2131823745), null, null);
                    return;
                }
                SS.report(SS.EmCountReportItem.SEND_NOTIFY_CORP_GM, 1);
                showProgress("", true);
                // Sends to the customer ids of every kept row, with a flag telling whether the
                // message has laterTimestamp.
                CustomerServiceManager.sendGroupMsgNotify(massMsgHolder.getOwnerVid(), massMsgHolder.getSeqId(), customerKeys.getCustomerIds(), hasLaterTimestamp(), new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String data) {
                        boolean isError = false;
                        switch (errorCode) {
                            // On success the progress dialog stays open; the pending reload is
                            // cancelled and reposted 1200 ms later, so quick repeated successes
                            // reload only once, and onDataLoaded dismisses the dialog.
                            case 0:
                                isSent = true;
                                ThreadUtil.cancelTask(reloadRunnable);
                                ThreadUtil.postDelayed(reloadRunnable, 1200);
                                if (hasLaterTimestamp()) {
                                    ToastUtil.showToastRes(2131823893);
                                } else {
                                    ToastUtil.showToastRes(2131832096);
                                }
                                break;
                            case 10001:
                                ToastUtil.showToastRes(2131824979);
                                isError = true;
                                break;
                            case 7700:
                                ToastUtil.showToastRes(2131824871);
                                isError = true;
                                break;
                            case 7701:
                                ToastUtil.showToastRes(2131824868);
                                isError = true;
                                break;
                            // Unknown codes show the server's text, or a fixed fallback string
                            // when that text is empty.
                            default:
                                if (TextUtils.isEmpty(data)) {
                                    data = ResourceUtil.getString(2131832092);
                                }
                                ToastUtil.showToast(data);
                                isError = true;
                                break;
                        }
                        if (isError) {
                            dismissProgress();
                        }
                    }
                });
            }
        }
    }

    /**
     * Topics registered in initView and unregistered in onRelease; the same array is used for
     * both.
     */
    private static final String[] TOPICS = {"event_topic_user_info"};

    @Override
    public void onTPFEvent(String topic, int msgType, int flag, int optId, Object project) {
        super.onTPFEvent(topic, msgType, flag, optId, project);
        // Only that topic with msgType 122 redraws rows and header; other events go to the
        // superclass only.
        if (TextUtils.equals(topic, "event_topic_user_info") && msgType == 122) {
            getAdapter().notifyDataSetChanged();
            refreshView();
        }
    }

    /**
     * Removes the event subscription and any pending reload so neither runs after release.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        ResourceUtil.getEventListener().unregister(TOPICS, this);
        ThreadUtil.removeCallbacks(reloadRunnable);
    }

    /**
     * Only Param travels in the intent; call Param.setPendingMsg first, or initData finds no
     * holder and the page loads nothing.
     */
    public static void start(Context context, Param param) {
        ResourceUtil.startActivity(context, obtainIntent(context, EnterpriseCustomerEnterpriseMassMessageDetailActivity.class, param));
    }
}
