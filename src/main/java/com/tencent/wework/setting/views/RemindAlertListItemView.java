/*
 * One row of the reminder list. bind stores the RemindItem, shows its content, and shows the
 * delete button only for the selected row. A long press on the row reports the item to the
 * ItemEventListener. A tap on delete cancels the reminder through RemindManager and then reports
 * the deletion. Without a listener, neither event does anything.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.RemindItem;
import unnamed.RemindManager;

/**
 * 稍后提醒界面 ListItem展示内容
 */
public class RemindAlertListItemView extends RelativeLayout implements View.OnLongClickListener {

    private Context mContext;
    private TextView contentTextView;
    private TextView deleteView;
    private RemindItem remindItem;

    private ItemEventListener eventListener;

    public RemindAlertListItemView(Context context) {
        this(context, null);
    }

    public RemindAlertListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RemindAlertListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated before bindView looks up the text views, and initView needs both
     * views to attach its listeners.
     */
    private void init(Context context) {
        this.mContext = context;
        initLayout(LayoutInflater.from(mContext));
        bindView();
        initData(mContext, null);
        initView();
    }

    public void bind(RemindItem item, boolean isSelected) {
        remindItem = item;
        contentTextView.setText(item.getContent());
        // isSelected comes from the adapter, so at most the one selected row shows delete.
        if (isSelected) {
            deleteView.setVisibility(VISIBLE);
        } else {
            deleteView.setVisibility(GONE);
        }
    }

    public void bindView() {
        contentTextView = (TextView) findViewById(R.id.remind_item_content);
        deleteView = (TextView) findViewById(R.id.remind_item_delete);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.remind_alert_list_item_view, this);
        // Gives the row AbsListView.LayoutParams, wrap_content both ways; the method returns null
        // rather than the inflated view.
        AbsListView.LayoutParams lpm = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lpm);
        return null;
    }

    public void initView() {
        this.setOnLongClickListener(this);

        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != eventListener) {
                    if (null != remindItem) {
                        // Cancels by key first, then tells the listener, which may drop the row. A
                        // null remindItem skips the cancel but is still reported.
                        RemindManager.getInstance().cancelRemind(remindItem.getRemindKey());
                    }
                    eventListener.onItemDeleted(remindItem);
                }
            }
        });
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it.
        if (v == this && null != eventListener) {
            eventListener.onItemLongClicked(remindItem);
            return true;
        }
        return false;
    }

    public void setItemEventLisener(ItemEventListener l) {
        eventListener = l;
    }

    public interface ItemEventListener {

        public void onItemLongClicked(RemindItem item);

        public void onItemDeleted(RemindItem item);
    }
}
