/*
 * Shows a pay-bill receipt message as a card with a title, content, date and a variable list of
 * key/value rows, and launches a path when the card is tapped. setItemData(MessageItem) moves the
 * observer registration to the bound Message, stores the payment protobuf in paymentMsg and fills
 * the views; onMsgUpdate re-runs it when a message with the same id changes. Key/value rows are
 * pooled by uiType: setKVs returns earlier rows to recycledViews, and createKVView takes rows back
 * through popRecycledView before inflating new ones. initView must run before binding, because the
 * fill methods use the view fields it assigns.
 */
package com.tencent.wework.qypay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.mm.api.AppBrandPreInstall;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;

public class PayBillReceiptStaffInfoMessageItemView extends MessageListBaseItemView implements
        IMessageObserver {
    private String TAG = "QYPayMessageB2CListItemView";
    private EmojiconTextView titleView;
    private Message mMessage;
    private EmojiconTextView contentView;
    private EmojiconTextView dateView;
    private LinearLayout kvContainer;
    private WwCorppayment.WWCorpPaymentMsg paymentMsg;
    /**
     * Rows currently inserted into kvContainer by setKVs, in display order; setKVs empties and
     * recycles them on every call.
     */
    private List<View> kvViews = new ArrayList<>();


    /**
     * Stored as the tag of each row view; uiType records which layout was inflated, so the pool
     * only returns a row to a request for the same type.
     */
    static class KVHolder {
        int uiType = 0;
        RelativeLayout rootView;
        TextView keyView;
        TextView valueView;
    }

    @Override
    public boolean isTitleShown() {
        return true;
    }

    public PayBillReceiptStaffInfoMessageItemView(Context context) {
        super(context);
    }

    /**
     * Pool of detached row views keyed by uiType; recycleView fills it and popRecycledView drains
     * it.
     */
    private SparseArray<LinkedList<View>> recycledViews = new SparseArray<>();

    /**
     * Returns the first pooled view for uiType, detached from any parent, or null. An empty list
     * makes peekFirst return null, so getTag throws and the catch returns null. A view whose
     * holder type differs from its list's key is left in place and not returned.
     */
    private View popRecycledView(int uiType) {
        View v;
        LinkedList<View> list = recycledViews.get(uiType);
        if (list == null) {
            return null;
        }
        try {
            v = list.peekFirst();
            KVHolder holder = (KVHolder) v.getTag();
            if (uiType != holder.uiType) {
                return null;
            }
            list.remove(v);
            ViewUtils.removeFromParent(v);
            return v;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reuses a pooled row when one exists, else inflates one of two layouts without attaching it:
     * uiType 1 picks the first, any other value the second. It then caches the key and value
     * TextViews in a new KVHolder. Both texts are overwritten in either case, so a recycled row
     * never shows the previous message's data.
     */
    private View createKVView(LinearLayout holder, String key, String value, int uiType) {
        View view = popRecycledView(uiType);
        if (view == null) {
            if (uiType == 1) {
                view = LayoutInflater.from(getContext()).inflate(2131495854, holder, false);
            } else {
                view = LayoutInflater.from(getContext()).inflate(2131495853, holder, false);
            }
            // setKVs casts these params to LinearLayout.LayoutParams, so a view that comes back
            // with none gets a WRAP_CONTENT pair here.
            if (view.getLayoutParams() == null) {
                ViewGroup.LayoutParams vlp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(vlp);
            }

            KVHolder kvholder = new KVHolder();
            kvholder.uiType = uiType;
            kvholder.rootView = (RelativeLayout) view;
            kvholder.keyView = (TextView) view.findViewById(2131302180);
            kvholder.valueView = (TextView) view.findViewById(2131304845);
            view.setTag(kvholder);
        }

        KVHolder holderItem = (KVHolder) view.getTag();
        holderItem.keyView.setText(key);
        holderItem.valueView.setText(value);
        return view;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem item) {
        super.bindConversationItem(conversationItem, item);

        setItemData(item);
    }

    @Override
    public void bindView() {

    }

    @Override
    public int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    public int getContentLayoutRes() {
        return 2131495357;
    }

    @Override
    public int getType() {
        return 102;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {

    }

    /**
     * kvContainer is the item's content view itself; it is forced to full width so the margined
     * rows span the whole item.
     */
    @Override
    public void initView() {
        titleView = (EmojiconTextView) findViewById(2131304482);
        contentView = (EmojiconTextView) findViewById(2131304098);
        dateView = (EmojiconTextView) findViewById(2131304413);
        kvContainer = (LinearLayout) this.getContentView2();

        ViewGroup.LayoutParams lp = kvContainer.getLayoutParams();

        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            kvContainer.setLayoutParams(lp);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Taps on the whole content area go to onClick; long presses are also routed here, but
        // isLongClickEnabled returns false.
        this.getContentView2().setOnLongClickListener(this);
        this.getContentView2().setOnClickListener(this);

    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    /**
     * Only taps on the content view count. The statistic is logged before the launch, and getPath
     * may pass null when no message or extension is bound.
     */
    @Override
    public void onClick(View v) {
        if (v == this.getContentView2()) {
            reportOsslLog();
            IWxAppApi.get().AppBrandLauncher_launch(getActivity(), AppBrandPreInstall.WXBIZ_PAYBILL,
                    1007, getPath(), null);
        }
    }

    /**
     * Reports through SS.e only when the extension has a nonzero id and a non-empty name. Any
     * failure, such as paymentMsg still being null, is swallowed so the launch in onClick still
     * happens.
     */
    private void reportOsslLog() {
        try{
            WwCorppayment.PayBillReceiptStaffInfo staffInfo = paymentMsg.getExtension(WwCorppayment.pAYBILLRCPTSTAFFINFO);
            if (0 == staffInfo.osslogId || StringUtil.isNullOrEmpty(staffInfo.osslogName)) {
                return;
            }
            SS.e(staffInfo.osslogId, staffInfo.osslogName, 1);
        }catch (Throwable e) {
        }

    }

    /**
     * Updates for other message ids are ignored. A matching one is wrapped again and rebound,
     * which also renews the observer registration.
     */
    @Override
    public void onMsgUpdate(Message msg) {
        try {
            if (msg.getInfo().id == this.mMessage.getInfo().id) {
                MessageItem item = MessageItem.fromMessage(msg);
                setItemData(item);
            }
        } catch (Throwable e) {
            Logger.error(TAG, "onMsgUpdate", e);
        }
    }

    @Override
    public void onSendProgress(Message msg, long doneSize, long totalSize) {

    }

    @Override
    public void onMessageStateChange(Message msg, int state) {

    }
    /**
     * Hides or shows the three text views together; rows already in kvContainer are not touched.
     */
    private void setContentVisible(boolean visible) {
        int visibility = View.GONE;
        if (visible) {
            visibility = View.VISIBLE;
        }
        dateView.setVisibility(visibility);
        titleView.setVisibility(visibility);
        contentView.setVisibility(visibility);
    }

    /**
     * Fills the card only for extType 106 with the staff-info extension present, and otherwise
     * hides the texts. Title, content and date are each hidden when their decoded text is empty,
     * so a missing field leaves no blank line.
     */
    private void setItemData(WwCorppayment.WWCorpPaymentMsg msg, String timeDescription) {
        setTime(timeDescription);
        if (msg.hasExtension(WwCorppayment.pAYBILLRCPTSTAFFINFO) && msg.extType == 106) {
            WwCorppayment.PayBillReceiptStaffInfo staffInfo = paymentMsg.getExtension(WwCorppayment.pAYBILLRCPTSTAFFINFO);
            if (staffInfo == null) {
                return;
            }
            String text = StringUtil.bytesToString(staffInfo.title);
            if (StringUtil.isEmpty(text)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(text);
            }
            text = StringUtil.bytesToString(staffInfo.content);
            if (StringUtil.isEmpty(text)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(text);
            }
            text = StringUtil.bytesToString(staffInfo.date);
            if (StringUtil.isEmpty(text)) {
                dateView.setVisibility(View.GONE);
            } else {
                dateView.setVisibility(View.VISIBLE);
                dateView.setText(text);
            }
            setKVs(staffInfo.billkvItems);
        } else {
            setContentVisible(false);
        }
    }

    /**
     * Appends the view to its uiType's list and creates the list on first use. A view without a
     * KVHolder tag throws on the holder access and is dropped without notice.
     */
    private void recycleView(View v) {
        try {
            KVHolder holder = (KVHolder) v.getTag();
            LinkedList<View> list = recycledViews.get(holder.uiType);
            if (list == null) {
                list = new LinkedList<>();
                recycledViews.put(holder.uiType, list);
            }
            list.add(v);
        } catch (Exception e) {
        }
    }

    /**
     * First detaches and pools every earlier row, so a null or empty array simply clears the list.
     * Items that are null, or whose key and value are both empty, are skipped.
     */
    private void setKVs(WwCorppayment.PayBillReceiptStaffInfo.KVItem[] items) {
        for (View v : kvViews) {
            kvContainer.removeView(v);
            recycleView(v);
        }
        kvViews.clear();
        if (items == null || items.length <= 0) {
            return;
        }
        // New rows go directly after contentView. If contentView is at index 2, the rows land at
        // 3, 4, 5 in item order. If contentView is not a direct child, indexOfChild gives -1 and
        // the rows start at 0.
        int start = kvContainer.indexOfChild(contentView) + 1;
        for (WwCorppayment.PayBillReceiptStaffInfo.KVItem item : items) {
            if (item == null) {
                continue;
            }
            String k = StringUtil.bytesToString(item.key);
            String v = StringUtil.bytesToString(item.value);
            if (TextUtils.isEmpty(k) && TextUtils.isEmpty(v)) {
                continue;
            }
            View view = createKVView(kvContainer, k, v, item.uitype);
            // Margins are set on every call because a recycled row keeps its params object: 16dp
            // on each side and 5dp on top.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.leftMargin = ResourceUtil.dip2px(16.0f);
            lp.rightMargin = ResourceUtil.dip2px(16.0f);
            lp.topMargin = ResourceUtil.dip2px(5.0f);

            kvContainer.addView(view, start, lp);
            kvViews.add(view);
            start ++;
        }
    }

    /**
     * Unregisters from the previous message before registering with the new one, so a reused item
     * view listens only to the message it shows. Failures, such as content that is not a
     * WWCorpPaymentMsg, are logged and not thrown.
     */
    public void setItemData(MessageItem item) {
        try {
            if (mMessage != null) {
                mMessage.RemoveObserver(this);
            }
            mMessage = item.getMessage();
            mMessage.AddObserver(this);
            paymentMsg = (WwCorppayment.WWCorpPaymentMsg) item.getContentMessage();
            setItemData(paymentMsg, item.getTimeDesc());
        } catch (Exception e) {
            Logger.error(TAG, "setItemData", e);
        }
    }

    /**
     * Returns the extension's weappPath, or null when no payment message is bound or the extension
     * lookup throws.
     */
    private String getPath() {
        if (paymentMsg == null) {
            return null;
        }
        WwCorppayment.PayBillReceiptStaffInfo staffInfo = null;
        try {
            staffInfo = paymentMsg.getExtension(WwCorppayment.pAYBILLRCPTSTAFFINFO);
            return staffInfo.weappPath;
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Drops the observer registration when the view is collected; errors from super.finalize are
     * logged.
     */
    @Override
    protected void finalize() {
        if (mMessage != null) {
            mMessage.RemoveObserver(this);
        }
        try {
            super.finalize();
        } catch (Throwable e) {
            Logger.error(TAG, "finalize", e);
        }

    }


}
