/*
 * Shows the detail screen for one corporate payment or receipt record, in one of three modes
 * picked by which setter ran last: setMsgInfo (1), setAccountedInfo (2) or setReceiptItem (3).
 * Modes 1 and 2 fetch a ReceiptItemDao from the pay service. Mode 3 binds the item it was given
 * when the view is first built. bindReceiptItem groups the record's persons by vid, redraws, then
 * looks up their users and rebuilds the receiver list on the UI thread. refreshViews hides every
 * optional section and then calls the one show method for the mode. The pay button asks for a
 * prepay id and sends a pay request through ShareManager; both the SDK reply and the next onResume
 * query the result and rebind it.
 */
package com.tencent.wework.qypay;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.QYPayItemTextView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.foundation.model.pb.WwCorppayment.ReceiptItemDao;
import com.tencent.wework.foundation.model.pb.WwCorppayment.ReceiptPerson;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.views.MessageItemTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.StringUtil;
import unnamed.BaseListAdapter;
import unnamed.DialogUtil;
import unnamed.TextFormatter;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.IntentSpanListener;
import unnamed.ShareManager;

public class QYPayDetailFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {
    private String TAG = "QYPayDetailFragment";
    /**
     * msgInfo is the input for mode 1 and for the prepay and pay-result queries. accountedInfo is
     * the input for mode 2. receiptItem is replaced on every bindReceiptItem call. receiptPerson
     * is the row whose vid matches the current account, picked out during binding; it stays null
     * if no row matches.
     */
    private WwCorppayment.C2BMsgInfo msgInfo;
    private WwCorppayment.PayAccountedInfo accountedInfo;
    private ReceiptPerson receiptPerson;
    private ReceiptItemDao receiptItem;

    private TopBarView mTopBarView;
    private View amountLayout;
    private TextView titleText;
    private TextView amountText;
    private TextView totalAmountText;
    private View projectNameLayout;
    private QYPayItemTextView projectNameText;
    private View corpNameLayout;
    private QYPayItemTextView corpNameText;
    private View dividerLine;
    private TextView statusText;
    private View infoSection;
    private TextView timestampLabel;
    private TextView createTimeText;
    private QYPayItemTextView paymentNoText;
    private MessageItemTextView approvalText;
    private TextView approvalLabel;
    private View tradeNoLayout;
    private View paymentNoLayout;
    private TextView memoText;
    private SuperListView receiverList;
    private View totalLayout;
    private View payButton;
    private TextView limitText;
    private View descriptionLayout;
    private QYPayItemTextView descriptionText;
    private TextView descriptionLabel;
    private TextView notesLabel;
    private View reasonLayout;
    private QYPayItemTextView reasonText;

    /**
     * Selects the layout branch in refreshViews, updateUI and the adapter. While it is still 0,
     * before any setter runs, refreshViews only hides sections and no show method draws anything.
     */
    private int mode;
    /**
     * Set just before the pay request is sent, so that when the fragment comes back to the front
     * onResume re-queries the pay result for msgInfo.
     */
    private boolean wxPayPending = false;
    private View headerLayout;
    private ImageView iconImage;
    private PhotoImageView avatarView;
    private TextView tipText;
    private TextView bigAmountText;

    /**
     * Caps display text at 18 characters and marks the cut with "...". For example, a 25-character
     * name shows as its first 18 characters plus "...", 21 in all. A string of exactly 18
     * characters also gets "..." because the check is >= on the cut length. The &lt; and &gt;
     * replacement runs after the cut, so the 18 is counted on the escaped text. Null or empty
     * input comes back unchanged.
     */
    private String abbreviate(String text) {
        if (StringUtil.isEmpty(text)) {
            return text;
        }

        int maxCount = 18;
        int count = text.length();
        if (count > maxCount) {
            count = maxCount;
        }
        StringBuilder textBuilder = new StringBuilder(text.substring(0, count));
        if (textBuilder.length() >= maxCount) {
            textBuilder.append("...");
        }
        return textBuilder.toString().replace("&lt;", "<").replace("&gt;", ">");
    }

    /**
     * Created on first use by createFooterView and returned again on later calls, so repeated
     * refreshes hand the list the same footer instance.
     */
    private ConfigurableTextView footerView;

    /**
     * One receiver row. receipt is set while grouping in bindReceiptItem. user stays null until
     * the user lookup returns, so rows can draw before names and avatars are known.
     */
    class ReceiptEntry {
        public ReceiptPerson receipt;
        public User user;
    }

    /**
     * Holds the row's child views. newView stores it as the view tag so bindView can skip repeated
     * findViewById calls.
     */
    class EntryViewHolder {
        public PhotoImageView avatar;
        public CommonExternalContactDisplayView nameView;
        public EmojiconTextView contentView;
        public EmojiconTextView reasonView;
        public View divider;
    }

    /**
     * Replaced as a whole on the UI thread once user lookup finishes. The adapter reads it
     * directly, and showReceiptItemView waits until it holds at least one entry.
     */
    private List<ReceiptEntry> entries = new ArrayList<>();

    /**
     * Backs receiverList. It maps the list position (passed as groupPosition) to an entry in
     * entries and fills a layout_qy_receipt_receiver row for it.
     */
    private BaseListAdapter adapter = new BaseListAdapter(this.getActivity()) {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public ReceiptEntry getEntry(int position) {
            // Out-of-range positions give null rather than throwing, and bindView treats null as
            // "draw nothing".
            if (position < 0 || position >= entries.size()) {
                return null;
            }
            return entries.get(position);
        }

        @Override
        public View newView(int groupPosition, ViewGroup parent, int childPosition) {
            View view = LayoutInflater.from(QYPayDetailFragment.this.getActivity()).inflate(R.layout.layout_qy_receipt_receiver, null);
            EntryViewHolder viewHolder = new EntryViewHolder();
            viewHolder.avatar = view.findViewById(R.id.avatar);
            viewHolder.nameView = view.findViewById(R.id.name);
            viewHolder.contentView = view.findViewById(R.id.content);
            viewHolder.divider = view.findViewById(R.id.divider);
            viewHolder.reasonView = view.findViewById(R.id.reason);
            // Stores the holder as the tag; bindView reads it back and returns early if the tag is
            // missing.
            view.setTag(viewHolder);
            return view;
        }

        @Override
        public void bindView(View newView, int groupPosition, int childPosition) {
            EntryViewHolder viewHolder = (EntryViewHolder)newView.getTag();
            ReceiptEntry entry = getEntry(groupPosition);
            // A row with no entry or no receipt keeps whatever it showed before. When an entry
            // exists, which of user and receipt were present is logged.
            if (viewHolder == null || entry == null || entry.receipt == null) {
                if (entry != null) {
                    Logger.t(TAG, "bindView", groupPosition, entry.user != null, entry.receipt != null);
                }
                return;
            }

            // Name and avatar are set only once the user lookup has filled entry.user; until then
            // the row shows no name or avatar.
            if (entry.user != null) {
                viewHolder.nameView.setText(entry.user.getDisplayName());
                viewHolder.avatar.setContact(entry.user.getHeadUrl());
            }
            // The resultreason checks come before the mode check, so 1001 or 1002 pick the
            // refunded or by-user string in every mode.
            if (entry.receipt.resultreason == 1001) {
                viewHolder.contentView.setText(R.string.qy_pay_payment_refunded);
            } else if (entry.receipt.resultreason == 1002) {
                viewHolder.contentView.setText(R.string.qy_pay_payment_byuser);
            } else if (mode == 1) {
                if (entry.receipt.status == 2) {
                    // cnt is divided by 100 as a float before formatting, so cnt 1250 is passed to
                    // the string resource as 12.5.
                    viewHolder.contentView.setText(getString(R.string.qy_pay_receipt_status_paid, entry.receipt.cnt / 100.f));
                } else {
                    viewHolder.contentView.setText(getString(R.string.qy_person_receipt_rmb, entry.receipt.cnt / 100.f));
                }
            } else {
                viewHolder.contentView.setText(getString(R.string.qy_pay_receipt_rmb, entry.receipt.cnt / 100.f));
            }

            // Hidden first because rows are recycled: a row that had a reason must not keep it
            // when bound to a receipt without one.
            viewHolder.reasonView.setVisibility(View.GONE);
            if (entry.receipt.reason != null && entry.receipt.reason.length > 0) {
                String reason = StringUtil.bytesToString(entry.receipt.reason);
                viewHolder.reasonView.setVisibility(View.VISIBLE);
                // The reason bytes are decoded to text and placed into the qy_pay_receiver_remark
                // format string.
                String reasonText = String.format(getString(R.string.qy_pay_receiver_remark), reason);
                viewHolder.reasonView.setText(reasonText);
            }

            // The first row never shows its top divider; every later row does.
            if (groupPosition == 0) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Switches to mode 1 and starts the fetch at once. The callback ends in bindReceiptItem and
     * refreshViews, which use the view fields set in initLayout.
     */
    public void setMsgInfo(WwCorppayment.C2BMsgInfo msgInfo) {
        this.msgInfo = msgInfo;
        this.mode = 1;
        loadRecord();
    }

    /**
     * Switches to mode 2. A fetch starts only when infoType is 1 (see loadRecord); otherwise the
     * screen is drawn from accountedInfo alone.
     */
    public void setAccountedInfo(WwCorppayment.PayAccountedInfo accountedInfo) {
        this.accountedInfo = accountedInfo;
        this.mode = 2;
        loadRecord();
    }

    /**
     * Unlike the other setters, this starts no fetch. The item is bound later, when initView calls
     * updateUI.
     */
    public void setReceiptItem(WwCorppayment.ReceiptItemDao item) {
        this.mode = 3;
        this.receiptItem = item;
    }

    private void loadRecord() {
        // In mode 2 only infoType 1 is backed by a receipt record. Other info types return here
        // and showAccountedView uses its else branch without receiptItem.
        if (mode == 2) {
            if (accountedInfo == null || accountedInfo.infoType != 1) {
                return;
            }
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetQYPayService().GetCreatorAccountedRecord(accountedInfo, new ICommonCallback() {
                @Override
                public void call(int errorCode, long param, long lParam2, byte[] data) {
                    Logger.d(TAG, "GetCreatorAccountedRecord ", errorCode, param, lParam2);
                    // errorCode is only logged. Whatever bytes come back are parsed, and a parse
                    // failure is caught and logged, so no rebinding happens and no dialog is
                    // shown.
                    try {
                        ReceiptItemDao item = ReceiptItemDao.parseFrom(data);
                        bindReceiptItem(item);
                    } catch (Throwable throwable) {
                        Logger.t(TAG, "GetOneReceiptRecord ", throwable);
                    }
                }
            });
        } else if (mode == 1) {
            // Mode 1 asks for the single record behind msgInfo. The reply is handled the same way
            // as in mode 2. Mode 3 and mode 0 fetch nothing.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetQYPayService().GetOneReceiptRecord(msgInfo, new ICommonCallback() {
                @Override
                public void call(int errorCode, long param, long lParam2, byte[] data) {
                    Logger.d(TAG, "GetOneReceiptRecord ", errorCode, param, lParam2);
                    try {
                        ReceiptItemDao item = ReceiptItemDao.parseFrom(data);
                        bindReceiptItem(item);
                    } catch (Throwable throwable) {
                        Logger.t(TAG, "GetOneReceiptRecord ", throwable);
                    }
                }
            });
        }
    }

    /**
     * Asks the service for the current pay state of msgInfo. A good reply is rebound; a failed one
     * shows the generic error dialog. Null input returns without a call.
     */
    private void queryPayResult(WwCorppayment.C2BMsgInfo msgInfo) {
        if (msgInfo == null) {
            return;
        }

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetQYPayService().QueryReceiptPayResult(msgInfo, new ICommonCallback() {
            @Override
            public void call(final int errorCode, final long lParam1, long lParam2, final byte[] data) {
                // Parsing, binding and dialogs all run on the UI thread, because bindReceiptItem
                // redraws views.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success requires both errorCode and lParam1 to be 0. For example,
                        // errorCode 0 with lParam1 5 still shows the error dialog.
                        if (errorCode == 0 && lParam1 == 0) {
                            ReceiptItemDao item = null;
                            try {
                                item = ReceiptItemDao.parseFrom(data);
                            } catch (Throwable throwable) {
                                Logger.t(TAG, "QueryReceiptPayResult err", throwable.getMessage());
                            }
                            // If parsing fails the throwable's message is logged and item stays
                            // null, so the screen keeps its old content and no dialog appears.
                            if (item != null) {
                                bindReceiptItem(item);
                            }
                        } else {
                            showErrorDialog();
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts the in-app pay flow for msgInfo: get a prepay result from the service, copy its
     * fields into a PayReq and hand that to ShareManager.
     */
    private void requestWxPay() {

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetQYPayService().QueryPrepayId(msgInfo, new ICommonCallback() {
            @Override
            public void call(int errorCode, long lParam1, long lParam2, byte[] data) {
                Logger.d(TAG, "QueryPrepayId ", errorCode, lParam1, lParam2);
                // Both codes must be 0. Otherwise lParam1 alone picks the message, so errorCode 3
                // with lParam1 0 shows the generic server-error text.
                if (lParam1 == 0 && errorCode == 0) {
                    try {
                        WwCorppayment.QueryWXPrepayResult prepayResult = WwCorppayment.QueryWXPrepayResult.parseFrom(data);
                        PayReq req = new PayReq();
                        req.appId = prepayResult.appid;
                        req.openId = prepayResult.openid;
                        req.partnerId = prepayResult.partnerid;
                        req.prepayId = StringUtil.bytesToString(prepayResult.prepayid);
                        req.nonceStr = prepayResult.noncestr;
                        // PayReq carries the timestamp as text, so the numeric field is converted
                        // with String.valueOf.
                        req.timeStamp = String.valueOf(prepayResult.timestamp);
                        req.sign = prepayResult.sign;
                        req.signType = "MD5";
                        req.packageValue = "Sign=WXPay";
                        Logger.d(TAG, "PayReq wx begin", req.prepayId);
                        // Set before sending so that the onResume check also covers a return to
                        // the app after the send.
                        wxPayPending = true;
                        boolean ret = ShareManager.getInstance().sendPayReq(req, new ShareManager.WxSdkRespListener() {
                            // Whatever code or message the SDK reports, the result is re-queried
                            // from the service rather than trusted from the reply.
                            public void onWxSdkRespCallback(int code, String msg) {
                                Logger.d(TAG, "onWxPayResult ", msg, code);
                                queryPayResult(msgInfo);
                            }
                        });
                        // A false return from sendPayReq gets the generic error dialog. An
                        // exception anywhere in the block is only logged.
                        if (!ret) {
                            showErrorDialog();
                        }
                    } catch (Throwable throwable) {
                        Logger.t(TAG, "QueryPrepayId ", throwable);
                    }
                } else {
                    // Called from the service callback thread, with lParam1 as the code that
                    // showErrorCode maps to a message.
                    showErrorCode(lParam1);
                }
            }
        });
    }

    /**
     * Shows the generic server-error text with confirm and cancel buttons. The click listener does
     * nothing, so either button only closes the dialog.
     */
    private void showErrorDialog() {
        String errorMsg = ResourceUtil.getString(R.string.pwe_safe_server_error);
        DialogUtil.showDialog(getContext(), null, errorMsg, ResourceUtil.getString(R.string.confirm), ResourceUtil.getString(R.string.cancel), new
        DialogInterface
        .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // wxPayPending limits the re-query to screens where a pay request was sent, and msgInfo
        // must be present to build the query.
        if (wxPayPending && msgInfo != null) {
            queryPayResult(msgInfo);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflates the layout and caches every view that the show methods toggle. Those methods
        // assume all of these fields are set, so they only run after this.
        mRootView = inflater.inflate(R.layout.fragment_qy_receipt_detail, null);
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.details_topBar);
        // Button 1 is the back icon handled in onTopBarViewButtonClicked. Button 2 is text only;
        // the show methods change its label per mode.
        mTopBarView.setButton(1, R.drawable.icon_topbar_back, 0);
        mTopBarView.setButton(2, 0, R.string.qy_pay_activated);
        mTopBarView.setOnButtonClickedListener(this);

        amountLayout = mRootView.findViewById(R.id.amountLayout);
        titleText = (TextView) mRootView.findViewById(R.id.details_title);
        amountText = (TextView) mRootView.findViewById(R.id.amountText);
        totalAmountText = (TextView) mRootView.findViewById(R.id.totalAmountText);
        projectNameLayout = mRootView.findViewById(R.id.projectNameLayout);
        projectNameText = (QYPayItemTextView) mRootView.findViewById(R.id.projectNameText);
        corpNameLayout = mRootView.findViewById(R.id.corpNameLayout);
        corpNameText = (QYPayItemTextView) mRootView.findViewById(R.id.corpNameText);
        dividerLine = mRootView.findViewById(R.id.dividerLine);
        statusText = (TextView) mRootView.findViewById(R.id.statusText);
        infoSection = mRootView.findViewById(R.id.infoSection);
        timestampLabel = (TextView) mRootView.findViewById(R.id.timestampLabel);
        createTimeText = (TextView) mRootView.findViewById(R.id.createTimeText);
        paymentNoText = (QYPayItemTextView) mRootView.findViewById(R.id.paymentNoText);
        approvalText = (MessageItemTextView) mRootView.findViewById(R.id.approvalText);
        approvalLabel = (TextView) mRootView.findViewById(R.id.approvalLabel);
        tradeNoLayout = mRootView.findViewById(R.id.tradeNoLayout);
        paymentNoLayout = mRootView.findViewById(R.id.paymentNoLayout);
        memoText = (TextView) mRootView.findViewById(R.id.memoText);
        receiverList = (SuperListView) mRootView.findViewById(R.id.receiverList);
        totalLayout = mRootView.findViewById(R.id.totalLayout);

        if (adapter != null) {
            receiverList.setAdapter(adapter);
        }
        payButton = mRootView.findViewById(R.id.btn_wxpay);
        // The button is hidden by default in refreshViews. showReceiptView makes it visible for an
        // unpaid single-person record.
        payButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                requestWxPay();
            }
        });

        limitText = (TextView) mRootView.findViewById(R.id.textLimit);

        descriptionLayout = mRootView.findViewById(R.id.descriptionLayout);
        descriptionText = (QYPayItemTextView) mRootView.findViewById(R.id.descriptionText);
        descriptionLabel = (TextView) mRootView.findViewById(R.id.descriptionLabel);

        reasonLayout = mRootView.findViewById(R.id.reasonLayout);
        reasonText = (QYPayItemTextView) mRootView.findViewById(R.id.reasonText);
        notesLabel = (TextView) mRootView.findViewById(R.id.notesLabel);

        headerLayout = mRootView.findViewById(R.id.headerLayout);
        iconImage = (ImageView) mRootView.findViewById(R.id.icon);
        avatarView = (PhotoImageView) mRootView.findViewById(R.id.headerAvatar);
        tipText = (TextView) mRootView.findViewById(R.id.info_tip);
        bigAmountText = (TextView) mRootView.findViewById(R.id.bigAmountText);

        return mRootView;
    }
    @Override
    public void initView() {
        super.initView();
        // The first draw. Mode 3 binds its stored item now; the other modes draw whatever has
        // loaded so far, and the async fetch redraws later.
        updateUI();
    }

    /**
     * Resets to a base state (status text set to pending, every optional section GONE) before the
     * mode's show method runs. The show methods only turn things on, so without this reset a
     * section from an earlier draw would stay visible.
     */
    private void refreshViews() {
        statusText.setText(R.string.qy_pay_receipt_pending);
        payButton.setVisibility(View.GONE);
        memoText.setVisibility(View.GONE);
        tradeNoLayout.setVisibility(View.GONE);
        paymentNoLayout.setVisibility(View.GONE);
        totalLayout.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        limitText.setVisibility(View.GONE);
        descriptionLayout.setVisibility(View.GONE);
        reasonLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        projectNameLayout.setVisibility(View.GONE);
        corpNameLayout.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        infoSection.setVisibility(View.GONE);

        if (mode == 1) {
            showReceiptView();
        } else if (mode == 2) {
            showAccountedView();
        } else if (mode == 3) {
            showReceiptItemView();
        }
    }

    /**
     * Draws mode 3: a single receiver's amount, title and header. It needs both receiptItem and at
     * least one entry, so the first draw from updateUI returns early and the post-lookup refresh
     * fills the screen.
     */
    private void showReceiptItemView() {
        if (receiptItem == null) {
            return;
        }

        if (entries == null || entries.size() <= 0) {
            return;
        }

        infoSection.setVisibility(View.VISIBLE);
        iconImage.setVisibility(View.GONE);
        avatarView.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(receiptItem.projectname)) {
            projectNameLayout.setVisibility(View.VISIBLE);
            projectNameText.setText(abbreviate(receiptItem.projectname));
        }
        if (receiptItem.descrip != null && receiptItem.descrip.length > 0) {
            descriptionLayout.setVisibility(View.VISIBLE);
            String text = StringUtil.bytesToString(receiptItem.descrip);
            text = abbreviate(text);
            descriptionText.setText(text);
        }
        if (!StringUtil.isEmpty(receiptItem.projectcorpname)) {
            corpNameLayout.setVisibility(View.VISIBLE);
            corpNameText.setText(StringUtil.bytesToString(receiptItem.projectcorpname));
        }

        // Only the first entry is drawn. Because entries come from HashMap values, the first entry
        // is not always the first person in the record.
        ReceiptEntry entry = entries.get(0);
        if (entry == null || entry.receipt == null) {
            return;
        }

        String headUrl = entry.user.getHeadUrl();
        avatarView.setContact(headUrl);
        avatarView.setCircularMode(true);

        // cnt is in hundredths, so 12345 shows as "123.45".
        amountText.setText(String.format("%.2f", entry.receipt.cnt / 100.0f));
        amountLayout.setVisibility(View.VISIBLE);
        String title = String.format(getString(R.string.qy_pay_detail_title2), entry.user.getDisplayName());
        titleText.setText(title);
        titleText.setTextColor(ResourceUtil.getColor(R.color.white));

        dividerLine.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        headerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 关闭硬件加速
        // The header state uses the orange background on the whole root view.
        mRootView.setBackgroundColor(getResources().getColor(R.color.qy_pay_bg_orange));

        if (!StringUtil.isEmpty(entry.receipt.payTradeNo)) {
            tradeNoLayout.setVisibility(View.VISIBLE);
            approvalText.setAutoLinkMaskCompat(0);
            approvalText.setText(entry.receipt.payTradeNo);
        }
        if (!StringUtil.isEmpty(entry.receipt.payMentNo)) {
            paymentNoLayout.setVisibility(View.VISIBLE);
            paymentNoText.setText(StringUtil.bytesToString(entry.receipt.payMentNo));
        }

        receiverList.setVisibility(View.GONE);
        memoText.setVisibility(View.GONE);
        // The stored time is multiplied by 1000L, so the multiply runs in long arithmetic before
        // formatting.
        createTimeText.setText(DateFormatter.formatTime(entry.receipt.createtime * 1000L));

        if (entry.receipt.reason != null && entry.receipt.reason.length > 0) {
            reasonLayout.setVisibility(View.VISIBLE);
            String reason = StringUtil.bytesToString(entry.receipt.reason);
            reason = abbreviate(reason);
            reasonText.setText(reason);
        }

        tipText.setVisibility(View.VISIBLE);
        tipText.setText(R.string.qy_pay_pending_tip2);
    }

    /**
     * Draws mode 2. Project, corp, notes and approval rows come straight from accountedInfo. The
     * rest depends on infoType: 1 shows the receipt list from receiptItem, and any other value
     * shows a single confirmed-payment header.
     */
    private void showAccountedView() {
        if (accountedInfo == null) {
            return;
        }

        infoSection.setVisibility(View.VISIBLE);
        String projId = StringUtil.bytesToString(accountedInfo.projectId);
        Logger.d(TAG, "project id:", projId);
        if (accountedInfo.projectName != null && accountedInfo.projectName.length > 0) {
            projectNameLayout.setVisibility(View.VISIBLE);
            projectNameText.setText(StringUtil.bytesToString(accountedInfo.projectName));
        }
        if (accountedInfo.projectCorpname != null && accountedInfo.projectCorpname.length > 0) {
            corpNameLayout.setVisibility(View.VISIBLE);
            corpNameText.setText(StringUtil.bytesToString(accountedInfo.projectCorpname));
        }
        if (accountedInfo.notes != null && accountedInfo.notes.length > 0) {
            reasonLayout.setVisibility(View.VISIBLE);
            notesLabel.setText(getString(R.string.qy_pay_memo_label));
            String notes = StringUtil.bytesToString(accountedInfo.notes);
            notes = abbreviate(notes);
            reasonText.setText(notes);
        }
        // The approval row is shown only when the decoded approvalId is non-empty. Its text is the
        // "pending on" prefix followed by the nickname that TextFormatter gives for that id.
        if (!TextUtils.isEmpty(StringUtil.bytesToString(accountedInfo.approvalId))) {
            tradeNoLayout.setVisibility(View.VISIBLE);
            approvalLabel.setText(R.string.qy_pay_approve_status);
            approvalText.setVisibility(View.VISIBLE);
            String approveAccount = TextFormatter.getNickname(StringUtil.bytesToString(accountedInfo.approvalId));
            StringBuilder stringBuilder = new StringBuilder(ResourceUtil.getString(R.string.qy_pay_approve_status_pending_on));
            stringBuilder.append(approveAccount);
            // The added auto-link mask makes the text clickable, and the span listener below
            // handles the click.
            approvalText.addAutoLinkMask(256);
            approvalText.setOnMessageIntentSpanLisener(new IntentSpanListener() {
                @Override
                public boolean onIntentSpanClick(Intent intent, String url) {
                    // The approval URL is re-checked at click time. Clicking with no URL opens
                    // nothing, but the method still returns true, so the click counts as handled
                    // either way.
                    if (accountedInfo != null && accountedInfo.approvalUrl != null && accountedInfo.approvalUrl.length > 0) {
                        JsWebLauncher.openUrl(null, StringUtil.bytesToString(accountedInfo.approvalUrl), 0, null);
                    }
                    return true;
                }
            });
            approvalText.setText(stringBuilder.toString());
        }

        if (accountedInfo.infoType == 1) {
            // receiptItem arrives only through the async fetch, so the first draw stops here. That
            // also skips the final dividerLine line, which refreshViews has already hidden.
            if (receiptItem == null) {
                return;
            }
            mTopBarView.setButton(2, 0, R.string.qy_pay_done);
            totalLayout.setVisibility(View.VISIBLE);
            // A total of 0 or less leaves totalAmountText with its earlier text.
            if (receiptItem.totalcnt > 0) {
                totalAmountText.setText(String.format("%.2f", receiptItem.totalcnt / 100.0f));
            }
            amountLayout.setVisibility(View.GONE);
            if (entries.size() > 0) {
                receiverList.setVisibility(View.VISIBLE);
                memoText.setVisibility(View.VISIBLE);
                String memo = StringUtil.bytesToString(receiptItem.memrecinfo);
                if (!StringUtil.isEmpty(memo)) {
                    memoText.setText(memo);
                } else {
                    // INVISIBLE rather than GONE, so an empty memo still keeps its space in the
                    // layout.
                    memoText.setVisibility(View.INVISIBLE);
                }
                // When the flag is 1, the finished-all footer is added. createFooterView returns
                // the cached view on each refresh.
                if (receiptItem.memlimitflag == 1) {
                    limitText.setVisibility(View.GONE);
                    receiverList.addFooterView(createFooterView());
                }
            } else {
                receiverList.setVisibility(View.GONE);
                memoText.setVisibility(View.GONE);
            }
            if (accountedInfo.detail != null && accountedInfo.detail.length > 0) {
                descriptionLayout.setVisibility(View.VISIBLE);
                descriptionLabel.setText(getString(R.string.qy_pay_description_label));
                String desc = StringUtil.bytesToString(accountedInfo.detail);
                desc = abbreviate(desc);
                descriptionText.setText(desc);
            }
            createTimeText.setText(DateFormatter.formatTime(receiptItem.projectcreatetime * 1000L));
        } else {
            // For any infoType other than 1, the amount, time and transaction number come from
            // accountedInfo; receiptItem is not used.
            mTopBarView.setButton(2, 0, R.string.qy_pay_show_amount);


            amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
            // amount is in hundredths: 5000 is shown as "50.00" at 50sp.
            amountText.setText(String.format("%.2f", accountedInfo.amount / 100.0f));
            bigAmountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
            amountLayout.setVisibility(View.VISIBLE);
            titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.details_icon_mpay_achieved, 0, 0, 0);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            titleText.setTextColor(ResourceUtil.getColor(R.color.white));
            titleText.setText(R.string.qy_pay_member_payment_confirmed);
            iconImage.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            headerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 关闭硬件加速
            mRootView.setBackgroundColor(getResources().getColor(R.color.qy_pay_bg_orange));

            if (accountedInfo.detail != null && accountedInfo.detail.length > 0) {
                descriptionLayout.setVisibility(View.VISIBLE);
                descriptionLabel.setText(getString(R.string.qy_pay_description_label));
                String desc = StringUtil.bytesToString(accountedInfo.detail);
                desc = abbreviate(desc);
                descriptionText.setText(desc);
            }

            // A timestamp of 0 or less leaves the time row with its earlier text, and the label
            // stays as set in the layout.
            if (accountedInfo.timestamp > 0) {
                infoSection.setVisibility(View.VISIBLE);
                timestampLabel.setText(getString(R.string.qy_pay_pay_time_label));
                createTimeText.setText(DateFormatter.formatTime(accountedInfo.timestamp * 1000L));
            }

            if (accountedInfo.transactionId != null && accountedInfo.transactionId.length > 0) {
                paymentNoLayout.setVisibility(View.VISIBLE);
                paymentNoText.setText(StringUtil.bytesToString(accountedInfo.transactionId));
            }

            receiverList.setVisibility(View.GONE);
            memoText.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(R.string.qy_pay_pending_tip3);
        }
        // Reached on every path except the early returns above.
        dividerLine.setVisibility(View.GONE);
    }

    /**
     * Built lazily once and reused afterwards. The vertical padding is 5dp on each side.
     */
    private View createFooterView() {
        if (footerView == null) {
            footerView = new ConfigurableTextView(getActivity());
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footerView.setGravity(Gravity.CENTER);
            footerView.setPadding(0, ResourceUtil.dpToPx(5.0F), 0, ResourceUtil.dpToPx(5.0F));
            footerView.setTextColor(ResourceUtil.getColor(R.color.f8));
            // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimension(R.dimen.txt_size_m));
            footerView.setText(R.string.qy_pay_receive_finished_all);
            footerView.setVisibility(View.VISIBLE);
        }
        return footerView;
    }

    /**
     * Draws mode 1. msgInfo.type 2 shows the current account's own row (receiptPerson): its
     * amount, trade and payment numbers, and reason. Any other type shows the total, the receiver
     * list and the project status. msgInfo must be set, which setMsgInfo ensures.
     */
    private void showReceiptView() {
        if (receiptItem == null) {
            return;
        }

        infoSection.setVisibility(View.VISIBLE);

        if (!StringUtil.isEmpty(receiptItem.projectname)) {
            projectNameLayout.setVisibility(View.VISIBLE);
            projectNameText.setText(abbreviate(receiptItem.projectname));
        }
        if (receiptItem.descrip != null && receiptItem.descrip.length > 0) {
            descriptionLayout.setVisibility(View.VISIBLE);
            String desc = StringUtil.bytesToString(receiptItem.descrip);
            desc = abbreviate(desc);
            descriptionText.setText(desc);
        }

        // Sets the button 2 label for every mode-1 draw, including the early returns below.
        mTopBarView.setButton(2, 0, R.string.qy_pay_add_money);
        if (msgInfo.type == 2) {
            // If no person in the record matched the current account's vid, only project and
            // description are drawn, and the corp name below is skipped.
            if (receiptPerson == null) {
                return;
            }

            // Status 2 shows the single amount in the orange header. Any other status shows it as
            // a total and makes the pay button visible with the pending text.
            if (receiptPerson.status == 2) {
                amountText.setText(String.format("%.2f", receiptPerson.cnt / 100.0f));
                amountLayout.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                statusText.setText(R.string.qy_pay_receipt_status_sent);
                headerLayout.setVisibility(View.VISIBLE);
                headerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 关闭硬件加速
                mRootView.setBackgroundColor(getResources().getColor(R.color.qy_pay_bg_orange));
            } else {
                totalLayout.setVisibility(View.VISIBLE);
                totalAmountText.setText(String.format("%.2f", receiptPerson.cnt / 100.0f));
                amountLayout.setVisibility(View.GONE);
                dividerLine.setVisibility(View.VISIBLE);
                if (receiptPerson.status != 2) {
                    payButton.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.qy_pay_receipt_pending);
                } else {
                    statusText.setText(R.string.qy_pay_receipt_status_sent);
                    payButton.setVisibility(View.GONE);
                }
            }

            // The trade number reuses the approval row; its auto-link mask is cleared so the
            // number is shown as plain text.
            if (!StringUtil.isEmpty(receiptPerson.payTradeNo)) {
                tradeNoLayout.setVisibility(View.VISIBLE);
                approvalText.setAutoLinkMaskCompat(0);
                approvalText.setText(receiptPerson.payTradeNo);
            }
            if (!StringUtil.isEmpty(receiptPerson.payMentNo)) {
                paymentNoLayout.setVisibility(View.VISIBLE);
                paymentNoText.setText(StringUtil.bytesToString(receiptPerson.payMentNo));
            }

            receiverList.setVisibility(View.GONE);
            memoText.setVisibility(View.GONE);
            createTimeText.setText(DateFormatter.formatTime(receiptPerson.createtime * 1000L));

            if (receiptPerson.reason != null && receiptPerson.reason.length > 0) {
                reasonLayout.setVisibility(View.VISIBLE);
                String reason = StringUtil.bytesToString(receiptPerson.reason);
                reason = abbreviate(reason);
                reasonText.setText(reason);
            }
        } else {
            // Total of the whole record, in hundredths: totalcnt 30000 shows "300.00". The list
            // appears only after user lookup fills entries.
            totalLayout.setVisibility(View.VISIBLE);
            totalAmountText.setText(String.format("%.2f", receiptItem.totalcnt / 100.0f));
            amountLayout.setVisibility(View.GONE);
            if (entries.size() > 0) {
                receiverList.setVisibility(View.VISIBLE);
                memoText.setVisibility(View.VISIBLE);
                String memo = StringUtil.bytesToString(receiptItem.memrecinfo);
                if (!StringUtil.isEmpty(memo)) {
                    memoText.setText(memo);
                } else {
                    memoText.setVisibility(View.INVISIBLE);
                }
                if (receiptItem.memlimitflag == 1) {
                    limitText.setVisibility(View.GONE);
                    receiverList.addFooterView(createFooterView());
                }
            } else {
                receiverList.setVisibility(View.GONE);
                memoText.setVisibility(View.GONE);
            }
            dividerLine.setVisibility(View.VISIBLE);
            // projectstatus 2 picks the sent text; any other value keeps the pending text.
            if (receiptItem.projectstatus == 2) {
                statusText.setText(R.string.qy_pay_receipt_status_sent);
            } else {
                statusText.setText(R.string.qy_pay_receipt_pending);
            }
            createTimeText.setText(DateFormatter.formatTime(receiptItem.projectcreatetime * 1000L));
        }

        // Corp name comes from msgInfo, not from the record, and is drawn for both type branches.
        if (!StringUtil.isEmpty(msgInfo.corpname)) {
            corpNameLayout.setVisibility(View.VISIBLE);
            corpNameText.setText(StringUtil.bytesToString(msgInfo.corpname));
        }
    }

    /**
     * Maps a server code to a message and shows it with a confirm button only. -1900045 and
     * -1900046 both show the busy tip, -1900047 the real-name text, and any other code, 0
     * included, the generic server error.
     */
    private void showErrorCode(long code) {
        String errorMsg = ResourceUtil.getString(R.string.pwe_safe_server_error);
        if (code == -1900045) {
            errorMsg = ResourceUtil.getString(R.string.qy_pay_server_busy_tip);
        } else if (code == -1900046) {
            errorMsg = ResourceUtil.getString(R.string.qy_pay_server_busy_tip);
        } else if (code == -1900047) {
            errorMsg = ResourceUtil.getString(R.string.qy_pay_need_real_name_auth);
        }
        DialogUtil.showDialog(getContext(), null, errorMsg, ResourceUtil.getString(R.string.confirm), null, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    private void updateUI() {
        // Mode 3 goes through bindReceiptItem so its stored item is grouped and its users are
        // looked up. The other modes only redraw, since their data comes from their own fetch.
        if (mode == 3) {
            bindReceiptItem(receiptItem);
        } else {
            refreshViews();
        }
    }

    /**
     * Makes item the current record and redraws, then for the record's creator or in mode 3 looks
     * up users and rebuilds entries. item must not be null, because its persons are read at once.
     */
    public void bindReceiptItem(ReceiptItemDao item) {
        this.receiptItem = item;
        List<Long> vids = new ArrayList<>();
        final HashMap<Long, ArrayList<ReceiptEntry>> receiptsByVids = new HashMap<>();
        for (ReceiptPerson receipt : receiptItem.persons) {
            // If several rows share the current account's vid, the last one becomes receiptPerson.
            if (receipt.vid == MK.service(IAccount.class).getVid()) {
                receiptPerson = receipt;
            }
            vids.add(receipt.vid);
            ReceiptEntry entry = new ReceiptEntry();
            entry.receipt = receipt;
            // Rows are grouped by vid, so rows that share a vid all get the same User when the
            // lookup returns.
            ArrayList<ReceiptEntry> currentEntries = receiptsByVids.get(receipt.vid);
            if (currentEntries == null) {
                currentEntries = new ArrayList<>();
                receiptsByVids.put(receipt.vid, currentEntries);
            }
            currentEntries.add(entry);
        }
        // When the current account did not create the record (and the mode is not 3), the screen
        // is redrawn but no users are looked up, so entries keeps its earlier contents.
        if (receiptItem.createvid != MK.service(IAccount.class).getVid() && mode != 3) {
            refreshViews();
            return;
        }
        // Drawn before the lookup so the record fields show at once; the lookup callback draws
        // again with users attached.
        refreshViews();

        // vids keeps one id per row, so a vid shared by several rows is passed more than once.
        IUserManager.get().getUserByIdWithConversation(Longs.toArray(vids), 3, 10044L, new IGetUserByIdCallback() {

            @Override
            public void onResult(int errCode, User[] users) {
                // On a lookup error nothing is rebuilt, so entries and the list keep their earlier
                // contents.
                if (errCode != 0) {
                    return;
                }

                Logger.d(TAG, "getUserByIdWithConversation ", errCode);
                for (User user : users) {
                    try {
                        // A returned user whose id has no group gets null here. The exception from
                        // looping over it is caught and logged, and the other users are still
                        // attached.
                        ArrayList<ReceiptEntry> currentEntries = receiptsByVids.get(user.getRemoteId());
                        for (ReceiptEntry entry : currentEntries) {
                            entry.user = user;
                        }
                    } catch (Throwable throwable) {
                        Logger.t(TAG, "getUserByIdWithConversation ", throwable);
                    }
                }

                ThreadUtil.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The new list is built on the UI thread and assigned in one step, so the
                        // adapter never reads a list that is half filled. The order follows
                        // HashMap iteration, not the record's row order.
                        entries = new ArrayList<>();
                        for (ArrayList<ReceiptEntry> entry : receiptsByVids.values()) {
                            entries.addAll(entry);
                        }
                        refreshViews();
                        // refreshViews runs first so the list's visibility and footer are set
                        // before the adapter redraws its rows.
                        adapter.notifyDataSetChanged();
                    }
                });
            }


        });
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        // Only button 1, the back icon, has an action; clicks on the text button 2 are ignored.
        if (id == 1) {
            onBackClick();
        }
    }
}
