/*
 * Vote-card message row shared by the incoming and outgoing vote views. Binding casts the message
 * item to VoteCardMessageItem and keeps a Vote built from its info. It then shows the title and up
 * to the first three option names and registers for item-operation events. bindView must run first
 * so that the text and layout views exist. A content tap opens the vote detail screen for that
 * Vote, and revoking the message may also delete the vote on the server. Highlight events restart
 * the highlight animation only when they come from the same Context and name this row's remote id.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.common.primitives.Ints;
import com.tencent.wework.R;
import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.wework.foundation.logic.VoteService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.controller.InnerCustomerServiceMessageListActivity;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.vote.api.IVote$_CC;
import com.tencent.wework.vote.api.Vote;
import com.tencent.wework.vote.api.VoteDetailActivity_Param;

import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.VoteCardMessageItem;

/**
 * 消息列表 投票卡片消息 基类
 */
public class MessageListVoteBaseItemView extends MessageListCommonItemView implements TpfEventListener {
    /**
     * This is the only topic registered. onTPFEvent checks the type again before acting.
     */
    private static final String[] TOPICS = {
            "event_topic_message_item_operation",
    };

    /**
     * These are filled by bindView from the content view and stay null until it has run.
     */
    TextView titleView;
    View option1Layout, option2Layout, option3Layout;
    TextView option1TextView, option2TextView, option3TextView;

    /**
     * This is built from the card info on bind. onContentClick opens nothing while it is null.
     */
    private Vote vote;

    /**
     * The constructor's Context is kept so that onContentClick can tell whether the row lives in
     * the inner customer-service message list.
     */
    private Context mContext;

    public MessageListVoteBaseItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        // The message item must be a VoteCardMessageItem; any other type throws ClassCastException
        // at this cast.
        RTXReplaceProtocol.WWVoteCardMsg voteCardMsg = ((VoteCardMessageItem)messageItem).getVoteCardMsg();
        if (voteCardMsg != null && voteCardMsg.info != null) {
            vote = new Vote(voteCardMsg.info);

            titleView.setText(StringUtil.toDisplayText(voteCardMsg.info.votetitle));

            // The view's tag becomes the vote creator's vid.
            setTag(voteCardMsg.info.createvid);
            // Every option row is hidden before the relevant ones are shown again, so a recycled
            // row does not keep stale options. With 2 items, options 1 and 2 become visible and
            // option 3 stays gone. With 5 items, only the first three are shown.
            if (voteCardMsg.info.items != null) {
                option1TextView.setVisibility(View.GONE);
                option2TextView.setVisibility(View.GONE);
                option3TextView.setVisibility(View.GONE);
                option1Layout.setVisibility(View.GONE);
                option2Layout.setVisibility(View.GONE);
                option3Layout.setVisibility(View.GONE);
                if (voteCardMsg.info.items.length >= 1) {
                    option1TextView.setVisibility(View.VISIBLE);
                    option1TextView.setText(StringUtil.toDisplayText(voteCardMsg.info.items[0].itemname));
                    option1Layout.setVisibility(View.VISIBLE);
                }

                if (voteCardMsg.info.items.length >= 2) {
                    option2TextView.setVisibility(View.VISIBLE);
                    option2TextView.setText(StringUtil.toDisplayText(voteCardMsg.info.items[1].itemname));
                    option2Layout.setVisibility(View.VISIBLE);
                }

                if (voteCardMsg.info.items.length >= 3) {
                    option3TextView.setVisibility(View.VISIBLE);
                    option3TextView.setText(StringUtil.toDisplayText(voteCardMsg.info.items[2].itemname));
                    option3Layout.setVisibility(View.VISIBLE);
                }
            }
        }

        // This registers the view for TOPICS with the shared event manager so that onTPFEvent
        // receives highlight requests.
        ResourceUtil.getEventManager().registerListener(this, TOPICS);
        startHighlightAnimation(true);
    }

    public void bindView() {
        super.bindView();
        // All children are looked up inside getContentView2, so the content layout must already be
        // inflated.
        titleView = (TextView) getContentView2().findViewById(R.id.t_vote_title);
        option1TextView = (TextView) getContentView2().findViewById(R.id.t_vote_option1);
        option2TextView = (TextView) getContentView2().findViewById(R.id.t_vote_option2);
        option3TextView = (TextView) getContentView2().findViewById(R.id.t_vote_option3);
        option1Layout = getContentView2().findViewById(R.id.layout_vote_option1);
        option2Layout = getContentView2().findViewById(R.id.layout_vote_option2);
        option3Layout = getContentView2().findViewById(R.id.layout_vote_option3);
    }

    @Override
    protected void onContentClick() {
        // The entry is reported on every tap, even when there is no vote to open.
        SS.report(78503109, "vote_dialogcard_enter", 1);

        if (vote != null) {
            VoteDetailActivity_Param param = new VoteDetailActivity_Param();
            param.vote = vote;
            param.voteId = vote.getVoteId();
            param.conversationType = getConversationItem().getConversationType();
            param.conversationId = getConversationItem().getRemoteId();
            // multiChoice is set to true only inside InnerCustomerServiceMessageListActivity;
            // elsewhere it keeps the param's default.
            if (mContext instanceof InnerCustomerServiceMessageListActivity) {
                param.multiChoice = true;
            }
            ResourceUtil.startActivity(IVote$_CC.get().obtainIntent_VoteDetailActivity(ResourceUtil.appContext, param));
        }
    }

    @Override
    public int[] getMoreOperationTypes() {
        // Operation 108 is added only in debug builds for a failed message. For example, a failed
        // item in debug yields {109, 105, 108}, and every other case yields {109, 105}.
        if (isFailedStatus() && DebugFlags.isDebug) {
            return Ints.concat(new int[]{
                    109,
                    105
            }, new int[]{
                    108
            });
        }
        return new int[]{
                109,
                105
        };
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The highlight is started again after each layout pass as well as on bind.
        startHighlightAnimation(true);
    }

    @Override
    protected void onRevoke() {
        revokeMessage(new IRevokeMessageCallback() {
            @Override
            public void onResult(int errorCode, Message message) {
                // The vote is deleted only after the revoke succeeds (errorCode 0) and
                // getSendElapseTime is at most 5 × 60 = 300. The delete callback's result is not
                // used.
                if (errorCode == 0) {
                    if (getSendElapseTime() <= 5 * 60) {
                        VoteService.getService().VoteDelete(getConversationItem().getRemoteId(), vote.getVoteId(), new VoteService.OpVoteCallback() {
                            @Override
                            public void onResult(int errorCode, int responseCode, RTXReplaceProtocol.VoteOpResp resp) {

                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onTPFEvent(String type, int code, int cmdId, int source, Object context) {
        if (!TextUtils.equals(type, "event_topic_message_item_operation")) {
            return;
        }

        // source must equal the hash code of this view's Context, so events posted from another
        // screen are ignored.
        if (getContext().hashCode() != source) {
            return;
        }

        if (code == 104) {
            Logger.d("MessageListVoteBaseItemView",
                    "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", mRemoteId, context);

            // Code 104 acts only when the payload is a MessageID whose remote id matches this
            // row's mRemoteId.
            if (context instanceof MessageID && ((MessageID) context).getRemoteId() == mRemoteId) {
                startHighlightAnimation(true);
            }
        }
    }
}
