/*
 * Abstract base for single-card message rows that show a merged message's content text and an icon
 * chosen by message type. bindConversationItem copies the item's merge type, subtype, content,
 * flag and extra text into fields through setPVMergeSingleMessageContent, which also writes the
 * content text. The int messageType then drives the icon, the icon background, the click
 * statistics, the video-call check and the remote-control value that handleVoipBlocked uses.
 * bindView must run first so that itemView, the click target, is set. Content clicks go to
 * onSingleContentClick, which subclasses override.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.MessageItem;
import unnamed.VoipHelper;

public abstract class MessageListPVMergeSingleBaseItemView extends MessageListBaseItemView implements View.OnLongClickListener {
    public MessageListPVMergeSingleBaseItemView(Context context){
        super(context);
        messageContent = null;
        messageFlag = 0;
        messageExtraText = null;
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem messageItem) {
        super.bindConversationItem(conversation, messageItem);
        setPVMergeSingleMessageContent(messageItem.getMergeMessageType(), messageItem.getMergeMessageSubType(), messageItem.getMergeMessageContent(), messageItem.getMergeMessageFlag(), messageItem.getMergeMessageExtraText());
    }

    @Override
    public void bindView()
    {
        super.bindView();
        // The content view becomes the click target returned by getClickTarget, and the text view
        // is resolved here so that later content updates use the cached field.
        itemView = getContentView2();
        getMessageContentTV();
        initView();
    }

    @Override
    protected View getClickTarget()
    {
        return itemView;
    }

    protected void onSingleContentClick(){

    };

    /**
     * Types 1 and 3 are counted under the video click item and types 2 and 4 under the VOIP click
     * item; any other type reports nothing.
     */
    protected void reportClickStatistic() {
        switch(messageType) {
            case 1:
            case 3:
                SS.report(SS.EmCountReportItem.SIGLE_CALLLOG_VIDEO_CLICK, 1);
                break;
            case 2:
            case 4:
                SS.report(SS.EmCountReportItem.SIGLE_CALLLOG_VOIP_CLICK, 1);
                break;
        }
    };

    /**
     * Types 1 and 3 get the voip icon, 2 and 4 the audio icon, and 5 and 6 the workcircle icon;
     * any other type, including the initial 0, falls back to the audio icon.
     */
    protected int getIconResId() {
        switch(messageType) {
            case 1:
            case 3:
                return R.drawable.msg_group_card_voip_icon;
            case 2:
            case 4:
                return R.drawable.msg_group_card_voip_icon_audio;
            case 5:
            case 6:
                return R.drawable.msg_group_card_workcircle_icon;
        }

        return R.drawable.msg_group_card_voip_icon_audio;
    };

    /**
     * Uses the same type grouping as getIconResId, with the audio background as the fallback.
     */
    protected int getIconBackgroundResId() {
        switch(messageType) {
            case 1:
            case 3:
                return R.drawable.msg_group_card_voip_icon_bg;
            case 2:
            case 4:
                return R.drawable.msg_group_card_voip_icon_audio_bg;
            case 5:
            case 6:
                return R.drawable.msg_group_card_workcircle_icon_bg;
        }

        return R.drawable.msg_group_card_voip_icon_audio_bg;
    }

    protected boolean isVideoCallType()
    {
        return messageType == 3 ||
                messageType == 1;
    }

    /**
     * Returns true only after showing the blocked dialog, so the caller can stop on true. In this
     * class only types 5 and 6 give a value other than NO, so every other type returns false
     * without checking VoipHelper.
     */
    protected final boolean handleVoipBlocked()
    {
        if (VoipUtil_EmRemoteCtrl.NO != getRemoteCtrl(true))
        {
            if (!VoipHelper.isRemoteCtrlSupported())
            {
                DialogUtil.showAlert(getContext(), ResourceUtil.getString(R.string.voip_blocked_dialog_title), null, ResourceUtil.getString(R.string.confirm_btn_text), null, null);
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onContentClick() {
        onSingleContentClick();
    }

    public TextView getMessageContentTV(){
        if(messageContentTV == null) {
            messageContentTV = (TextView)findViewById(ViewIds.messageContentViewId);
        }

        return messageContentTV;
    }

    public ImageView getMessageIconView() {
        if(mIconView == null) {
            // The scale type is set once, on the first lookup, so later calls return the view
            // already configured.
            mIconView = (ImageView)findViewById(ViewIds.messageIconViewId);
            mIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        return mIconView;
    }

    /**
     * Types 5 and 6 map to OFFER_HELP and every other type maps to NO; subclasses can override
     * this mapping.
     */
    protected VoipUtil_EmRemoteCtrl getRemoteCtrl(boolean bReceiver){
        if(messageType == 5) {
            return VoipUtil_EmRemoteCtrl.OFFER_HELP;
        }else if(messageType == 6) {
            return VoipUtil_EmRemoteCtrl.OFFER_HELP;
        }else {
            return VoipUtil_EmRemoteCtrl.NO;
        }
    }

    /**
     * The icon, statistics and remote-control methods all read messageType, so they reflect this
     * message only after this call has run.
     */
    public void setPVMergeSingleMessageContent(int messageType, int messageSubType, CharSequence messageContent, int messageFlag, String messageExtraText){
        this.messageType = messageType;
        this.messageSubtype = messageSubType;

        this.messageContent = messageContent;
        this.messageFlag = messageFlag;
        this.messageExtraText = messageExtraText;

        getMessageContentTV().setText(this.messageContent);
    }

    /**
     * Starts at 0, which no type switch matches, so the icons use the audio fallback until content
     * is bound.
     */
    int messageType = 0;
    int messageSubtype = 0;

    CharSequence messageContent;
    int messageFlag;
    String messageExtraText;

    View itemView;
    TextView messageContentTV;
    ImageView mIconView;

    /**
     * Ids of the content text and icon views, resolved by getMessageContentTV and
     * getMessageIconView.
     */
    interface ViewIds extends MessageListBaseItemView.ViewIds {
        int messageContentViewId = R.id.msg_single_card_type_name_tv;
        int messageIconViewId = R.id.msg_inner_icon_view;
    }
}
