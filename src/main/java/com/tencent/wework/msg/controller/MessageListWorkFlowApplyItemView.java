/*
 * Base item view for approval-request messages: it inflates a subclass layout, caches its text
 * views in a ViewHolder tag, and fills them from an ApplyMessage. Binding goes
 * bindConversationItem, then setApplyInfo, which stores the message and title, then bindTagViews,
 * which restores the view references from the tag, then updateViews. updateViews asks the
 * overridable getters for type, start time, detail and reason text. A click checks that the
 * required enterprise app exists and is open for types 27 and 28, then opens applyMessage.link in
 * a web page.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.R;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.msg.views.MessageListInfoItemView;
import com.tencent.wework.statistics.SS;

import unnamed.AppItemData;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public abstract class MessageListWorkFlowApplyItemView extends MessageListBaseItemView {

    /**
     * Set by initLayout, then replaced with getRootView() on each bindTagViews call.
     */
    protected View mRoot = null;

    protected TextView mName = null;
    protected TextView typeView = null;
    protected TextView startTimeView = null;
    protected TextView detailView = null;
    protected TextView reasonView = null;
    /**
     * Must be set before updateViews runs, because subclass getters dereference it without a null
     * check.
     */
    protected WwRichmessage.ApplyMessage applyMessage = null;
    protected MessageListInfoItemView infoView = null;

    /**
     * Holds the child views so bindTagViews can restore them from the root tag; the title field is
     * never filled.
     */
    class ViewHolder {
        TextView title;
        TextView nameView;
        TextView startTimeView;
        TextView typeView;
        TextView detailView;
        MessageListInfoItemView infoView;
        TextView reasonView;
    }

    public MessageListWorkFlowApplyItemView(Context context) {
        super(context);

        mName = null;
        typeView = null;
        startTimeView = null;
        detailView = null;
        reasonView = null;
        applyMessage = null;
        infoView = null;
    }

    public MessageListWorkFlowApplyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mName = null;
        typeView = null;
        startTimeView = null;
        detailView = null;
        reasonView = null;
        applyMessage = null;
        infoView = null;
    }

    /**
     * Not called by updateViews; the displayed name comes from getNameStr.
     */
    protected String getTitleStr() {
        return StringUtil.fromBytes(applyMessage.title);
    }

    /**
     * Holds the title text passed to setApplyInfo; the name row shows it only when non-empty.
     */
    protected String nameStr = "";

    protected String getNameStr() {
        return nameStr;
    }

    /**
     * The defaults return null, which leaves a row unchanged, or hides it for start time;
     * subclasses override the ones they show.
     */
    protected CharSequence getApplyStartTime() {
        return null;
    }

    protected CharSequence getApplyTypeInfo() {
        return null;
    }

    protected CharSequence getApplyDetailInfo() {
        return null;
    }

    /**
     * Layout for initLayout to inflate; each concrete subclass supplies its own.
     */
    protected abstract int getLayoutResourceId();

    @Override
    public boolean canShowCheckBox() {
        return false;
    }

    /**
     * 0 matches neither 27 nor 28, so the click handler skips the app check unless a subclass
     * overrides this.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflating with this as the parent attaches the layout to this view and returns this
        // view, so mRoot is the item itself.
        mRoot = inflater.inflate(getLayoutResourceId(), this);

        mRoot.setOnClickListener(mClickListener);

        mName = (TextView) mRoot.findViewById(R.id.worflowApply_item_name);
        typeView = (TextView) mRoot.findViewById(R.id.worflowApply_item_type);
        startTimeView = (TextView) mRoot.findViewById(R.id.worflowApply_item_start_time);
        detailView = (TextView) mRoot.findViewById(R.id.worflowApply_item_info);
        infoView = (MessageListInfoItemView) mRoot.findViewById(R.id.messagelist_shared_info);
        reasonView = (TextView) mRoot.findViewById(R.id.worflowApply_reason);

        // The holder is built only once per root; a root that already has a tag keeps its first
        // holder.
        if (mRoot.getTag() == null) {
            ViewHolder holder = new ViewHolder();
            holder.nameView = mName;
            holder.typeView = typeView;
            holder.startTimeView = startTimeView;
            holder.detailView = detailView;
            holder.infoView = infoView;
            holder.reasonView = reasonView;
            mRoot.setTag(holder);
        }

        return mRoot;
    }

    /**
     * Store the message and name before updateViews, since the getters it calls read them.
     */
    public void setApplyInfo(CharSequence titleStr, WwRichmessage.ApplyMessage item) {
        this.applyMessage = item;

        nameStr = StringUtil.asString(titleStr);

        bindTagViews();
        updateViews();
    }

    /**
     * Restores view references from the ViewHolder on getRootView(); if that view has no tag, the
     * current fields stay as they are. infoView is not restored here.
     */
    private void bindTagViews() {
        mRoot = getRootView();
        if (mRoot != null && mRoot.getTag() != null) {
            ViewHolder v = (ViewHolder) mRoot.getTag();
            mName = v.nameView;
            typeView = v.typeView;
            startTimeView = v.startTimeView;
            detailView = v.detailView;
            // The click listener is attached again here, on the view from getRootView().
            mRoot.setOnClickListener(mClickListener);

            reasonView = v.reasonView;
        }
    }

    protected View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Type 27 needs app 10018 and type 28 needs app 10019; any other type skips straight
            // to opening the link.
            int type = getType();
            // app id that has to be available before the apply detail is opened
            int appID = 0;
            if (27 == type) {
                appID = 10018;
            } else if (28 == type) {
                appID = 10019;
            }
            if (appID != 0) {
                AppItemData appItemData = IEnterprise.get().obtainAppItemData_EnterpriseAppInfoActivity(appID);
                // Missing app data shows a toast and stops; a closed app opens its info page and
                // stops. Only an open app reaches the link below.
                if (appItemData == null) {
                    Logger.log("MessageListWorkFlowApplyItemView", "onClick obtainAppItemData null");
                    ToastUtil.show(2131823775, Toast.LENGTH_SHORT);
                    return;
                } else {
                    if (!appItemData.isOpen) {
                        Logger.log("MessageListWorkFlowApplyItemView", "onClick obtainAppItemData not open");
                        IEnterprise.get().open_EnterpriseAppInfoActivity(getContext(), appItemData);
                        return;
                    }
                }
            }

            if (applyMessage != null) {
                SS.countReport(SS.EmCountReportItem.AskApprovalMsgDetailClickCnt, 1);
                JsWebLauncher.launch(ResourceUtil.getString(2131834297), applyMessage.link, 0, null);
            }
        }
    };

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        setApplyInfo(messageItem.getTitle(), messageItem.getApplyMessage());
    }

    @Override
    public void bindView() {
        super.bindView();

        bindTagViews();
    }

    protected void updateViews() {
        String title = getTitleStr();
        String name = getNameStr();

        // Name, type and detail are set only when non-empty, so a recycled view keeps its earlier
        // text when the new value is empty.
        if (!StringUtil.isEmpty(name) && mName != null) {
            mName.setText(name);
        }


        CharSequence typeInfo = getApplyTypeInfo();
        if (typeInfo != null && typeInfo.length() > 0 && typeView != null) {
            typeView.setText(typeInfo);
        }

        // Start time and reason are hidden first and shown only for non-empty text, so a recycled
        // view never keeps an old row visible.
        if (startTimeView != null) {
            startTimeView.setVisibility(View.GONE);
            CharSequence startTimeInfo = getApplyStartTime();
            if (startTimeInfo != null && startTimeInfo.length() > 0) {
                startTimeView.setText(startTimeInfo);
                startTimeView.setVisibility(View.VISIBLE);
            }
        }

        CharSequence detailInfo = getApplyDetailInfo();
        if (detailInfo != null && detailInfo.length() > 0 && detailView != null) {
            detailView.setText(detailInfo);
        }

        CharSequence reason = getApplyReason();
        if (reasonView != null) {
            reasonView.setVisibility(View.GONE);
            if (reason != null && reason.length() > 0) {
                reasonView.setVisibility(View.VISIBLE);
                reasonView.setText(reason);
            }
        }
    }

    @Override
    public void setTime(String time) {
        super.setTime(time);

        // infoView can still be null if setTime runs before initLayout found it, so it is looked
        // up on first use.
        if (infoView == null)
            infoView = (MessageListInfoItemView) findViewById(R.id.messagelist_shared_info);
        infoView.setContent(time);
    }

    /**
     * The default "" hides the reason row; subclasses return formatted text to show it.
     */
    protected CharSequence getApplyReason() {
        return "";
    }
}
