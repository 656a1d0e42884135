/*
 * A message list row for a praise message tied to a job summary. Binding looks up the praising
 * user by id and fills the praise card with that user's avatar and display name. The data comes
 * either from cached fields or from the asynchronous onResult callback. Tapping the card shows a
 * toast and records a click count, and long press is disabled.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class MessageListJobSummaryPraiseListItemView extends MessageListBaseItemView implements IGetUserCallback{

    private MessageListJobSummaryPraiseView praiseView;
    private String mName;
    private String headUrl;
    
    /**
     * The cache is used only when this id matches the sender and both the name and the avatar URL
     * are non-empty.
     */
    private long lastVid = 0;
    
    public MessageListJobSummaryPraiseListItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem item, MessageItem messageItem) {
        super.bindConversationItem(item, messageItem);
        
        WwRichmessage.jobsummary_praisemsg jobSummaryPraiseMsg = (WwRichmessage.jobsummary_praisemsg)messageItem.getRichMessage();
        if (null == jobSummaryPraiseMsg) {
            return;
        }
        
        // A new sender, a missing name or a missing URL each trigger a new request. For example,
        // after an error both fields are empty, so the next bind asks again even for the same
        // sender.
        if (jobSummaryPraiseMsg.fromvid != lastVid || StringUtil.isEmpty(mName) || StringUtil.isEmpty(headUrl)) {
            lastVid = jobSummaryPraiseMsg.fromvid;
            IUserManager.get().getUserByIdWithScene(jobSummaryPraiseMsg.fromvid, 4, 0, this);
        } else {
            praiseView.setAvatar(headUrl);
            praiseView.setTitle(mName);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        // initView attaches a listener to praiseView, so the field must be assigned here first.
        praiseView = (MessageListJobSummaryPraiseView) getContentView2();
   }
    
    @Override
    protected boolean shouldFullWidth() {
        return true;
    }
    
    @Override
    protected boolean isClickEnabled() {
        return true;
    }

    @Override
    protected boolean isLongClickEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.b1c;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }
    
    @Override
    public int getType() {
        return 125;
    }

    @Override
    public void initView() {
        super.initView();        
        
        // Card taps are sent to the overridden onContentClick, so the toast and the click count
        // come from one place.
        praiseView.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              onContentClick();
                                          }
                                      });
    }
    
    @Override
    protected void onContentClick() {
        ToastUtil.showToast(R.string.atxj, 1);
        SS.report(EmCountReportItem.JS_PRAISEMSG_CLICK, 1);
    }
    
    @Override
    public void onResult(int errCode, User user) {
        Logger.d("MessageListJobSummaryPariseListItemView", "getUserByIdWithScene", errCode);
        // Any nonzero code clears both cached values and leaves the card showing what it showed
        // before.
        if (errCode != 0) {
            headUrl = "";
            mName = "";
        } else {
            headUrl = user.getHeadUrl();
            mName = user.getDisplayName();
            praiseView.setAvatar(headUrl);
            praiseView.setTitle(mName);
        }
    }
}
