/*
 * Card view that lays out a public payment notice: title, subtitle, one highlighted value, and
 * key/value rows in a RecyclerView. setData fills these from the message's public payment
 * extension. Items with uitype 1 supply the highlighted value, and all other items become rows.
 * After a layout that yields a nonzero key width, a listener stores the widest key in the adapter
 * and rebinds, so every key gets the same width. onMeasure records the card width in a static
 * field that caps key widths at 40 percent of it.
 */
package com.tencent.wework.qypay;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;
import com.tencent.wework.foundation.model.pb.WwCorppayment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BaseItemAdapter;
import unnamed.ItemViewHolder2;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.ViewHolder;
import unnamed.ViewUtils;

public class QYPayPublicPayView extends BaseRelativeLayout {
    private String LOG_TAG = "QYPayMessageListPublicPayItemView";

    /**
     * Static, so every card shares the most recently measured width; it stays 0 until the first
     * onMeasure.
     */
    private static int viewWidth ;

    String detailUrl = "";

    /**
     * 名称
     */
    TextView titleView;

    private TextView subTitleView;
    private TextView valueView;

    RecyclerView recyclerView;

    KVAdapter adapter = new KVAdapter();

    String title = "";
    String subTitle = "";

    /**
     * Widest key label in pixels, reset to 0 on each setData.
     */
    int maxKeyWidth = 0;

    static class KVAdapter extends BaseItemAdapter {

        /**
         * Common key column width; 0 makes key views wrap their content.
         */
        private int keyWidth = 0;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only view type 0 is built; any other type returns null.
            if (viewType == 0) {
                KVView view = new KVView(parent.getContext());
                return new KVViewHolder(view, this, 0);
            }

            return null;
        }

        static class KVViewHolder extends ItemViewHolder2 {

            KVAdapter adapter;

            public KVViewHolder(View itemView, BaseItemAdapter adapter, int viewType) {
                super(itemView, adapter, viewType);
                this.adapter = (KVAdapter) adapter;
                installView(2131301699);
            }

            @Override
            public void setData(ListItem<?> prevModel, ListItem<?> model, ListItem<?> nextModel) {
                super.setData(prevModel, model, nextModel);
                if (model.type == 0) {
                    KVView view = (KVView) itemView;
                    KVItem item = (KVItem) model;
                    String key = item.getKey();
                    String value = item.getValue();
                    // The cap is 61dp until a width is known, otherwise viewWidth/100*40 with
                    // integer division. For example, 1080 gives 10*40 = 400.
                    view.setKeyValue(key, value, viewWidth == 0 ? ResourceUtil.dipToPx(61.0F) : viewWidth/100*40, adapter.keyWidth);
                }
            }
        }

        public void setKeyWidth(int keyWidth) {
            this.keyWidth = keyWidth;
        }
    }

    static class KVItem extends ListItem<WwCorppayment.CorpPayKVItem> {

        public KVItem(WwCorppayment.CorpPayKVItem o) {
            super(o);
            // Type 0 matches the only view type the adapter creates.
            type = 0;
        }

        public String getKey() {
            if (getData() != null) {
                return StringUtil.nullToEmpty(getData().key);
            }
            return "";
        }

        public String getValue() {
            if (getData() != null) {
                return StringUtil.nullToEmpty(getData().value);
            }
            return "";
        }

    }

    static class KVView extends FrameLayoutForRecyclerItemView {

        TextView keyView;
        TextView valueView;

        public KVView(Context context) {
            super(context);
            init();
        }

        public KVView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public KVView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        void init() {
            LayoutInflater.from(getContext()).inflate(2131495075, this, true);
            keyView = (TextView)findViewById(2131300812);
            valueView = (TextView)findViewById(2131304960);
        }

        public void setKeyValue(String key, String value, int maxValueWidth, int keyViewWidth) {
            keyView.setText(key);
            valueView.setText(value);

            // A nonzero common width is raised to at least the dimension minimum. For example, a
            // width of 80 with a minimum of 120 gives 120.
            if (keyViewWidth != 0){
                int defaultMinWidth = ResourceUtil.getDimenPx(2131166646);
                ViewUtils.setWidth(keyView, Math.max(keyViewWidth, defaultMinWidth));
            } else {
                ViewUtils.setWidth(keyView, LayoutParams.WRAP_CONTENT);
            }
            // The maxValueWidth argument caps the key view's width, not the value view's.
            keyView.setMaxWidth(maxValueWidth);
        }
    }

    public QYPayPublicPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(LayoutInflater flater) {
        return flater.inflate(2131495407, this);
    }

    /**
     * Returns the extension's detailurl, or "" when msg is null, has no payment message, or lacks
     * the public payment extension.
     */
    public static String getDetailUrl(MessageItem msg){

        String url = "";
        if( msg == null){
            return url;
        }
        if (msg.getCorpPaymentMsg() != null && msg.getCorpPaymentMsg() instanceof WwCorppayment.WWCorpPaymentMsg) {
            WwCorppayment.WWCorpPaymentMsg payMsg = msg.getCorpPaymentMsg();
            WwCorppayment.ChatReceiptNotiInfo infoGet = payMsg
                    .getExtension(WwCorppayment.pUBLICPAYMENTINFO);
            if (infoGet != null) {
                url  = infoGet.detailurl;
            }
        }
        return url;

    }

    public void setData(MessageItem msg){
        // There are no null checks here, so msg and its payment message must be present.
        WwCorppayment.WWCorpPaymentMsg payMsg =  msg.getCorpPaymentMsg();
        WwCorppayment.ChatReceiptNotiInfo model  = payMsg.getExtension(WwCorppayment.pUBLICPAYMENTINFO);

        // When the extension is missing, title, subtitle and detailUrl keep the values from an
        // earlier bind.
        if( model != null){
            detailUrl = model.detailurl;
            title =StringUtil.nullToEmpty(model.cardTitle);
            subTitle =StringUtil.nullToEmpty(model.cardSubtitle);
        }

        titleView.setText(title);
        subTitleView.setText(subTitle);

        String value = "";
        List<ListItem<?>> dataItems = new ArrayList<ListItem<?>>();
        if( model != null && model.cardKvitems != null){
            WwCorppayment.CorpPayKVItem[] items = model.cardKvitems;
            for (WwCorppayment.CorpPayKVItem kvItem : items) {
                String key = StringUtil.nullToEmpty(kvItem.key);
                String itemValue = StringUtil.nullToEmpty(kvItem.value);
                Logger.d(LOG_TAG, "QYPayMessageListPublicPayItemView.updateDataItem", kvItem.uitype, key, itemValue);
                // If several items have uitype 1, the last one wins.
                if( kvItem.uitype == 1){
                    value = itemValue;
                } else {
                    KVItem keyItem = new KVItem(kvItem);
                    dataItems.add(keyItem);
                }
            }
        }
        valueView.setText(value);

        // bindView already sets the adapter; this only restores it if it was cleared.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }

        adapter.bindData(dataItems);

        maxKeyWidth = 0;
        // The listener runs on every layout until it finds a nonzero width, then removes itself.
        recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 在第一次layout完成后，获取所有key最长的长度，设置给所有的key

                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View childView = recyclerView.getChildAt(i);
                    TextView keyView = childView.findViewById(2131300812);
                    maxKeyWidth = Math.max(keyView.getMeasuredWidth(), maxKeyWidth);
                    Logger.d(LOG_TAG, "MessageListWeAppTemplateCardView.onLayoutChange",
                            keyView.getText(), keyView.getMeasuredWidth());
                }

                // Zero means no keys have been measured yet, so the listener stays for the next
                // layout.
                if (maxKeyWidth != 0) {
                    adapter.setKeyWidth(maxKeyWidth);
                    recyclerView.removeOnLayoutChangeListener(this);
                    // Rebinding makes each row's setKeyValue apply the common width.
                    adapter.notifyDataSetChanged();
                }

            }
        });

        adapter.notifyDataSetChanged();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = getMeasuredWidth();
        // The width is stored before the rebind so the rows use the new cap.
        viewWidth = measuredWidth;

        Logger.d(LOG_TAG, "MessageListWeAppTemplateCardView.onMeasure", measuredWidth);
        // Every nonzero measure rebinds the rows so they pick up the updated width cap.
        if (measuredWidth != 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        titleView = (TextView)findViewById(2131302686);
        subTitleView = (TextView)findViewById(2131298502);
        valueView = (TextView)findViewById(2131296571);

        recyclerView = (RecyclerView)findViewById(2131300713);
        // Rows are stacked in a vertical linear list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
