/*
 * Shows a vote's header in three text views: the title with an inline icon after it, an info line
 * with the creator's name, creation date and voted count, and an optional status label. setData
 * stores the vote and calls updateView, which rebuilds every view from the stored field. A null
 * vote clears both texts and hides the status. The info line is filled by a user-lookup callback,
 * which writes only if the `vote` field still holds the vote it was requested for.
 */
package com.tencent.wework.vote.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.vote.api.Vote;

import unnamed.ResourceUtil;
import unnamed.DateFormatter;
import unnamed.DrawableImageSpan;

public class VoteDetailHeaderView extends FrameLayoutForRecyclerItemView {

    /**
     * Null until setData is called. The lookup callback compares this field against the vote it
     * was requested for.
     */
    private Vote vote = null;

    public VoteDetailHeaderView(Context context) {
        super(context);
        init();
    }

    public VoteDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoteDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the three view fields are set before setData can use them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(2131495953, this);
        titleView = (TextView) findViewById(2131305261);
        infoView = (TextView) findViewById(2131302267);
        statusView = (TextView) findViewById(2131305259);
    }

    public void setData(Vote vote) {
        this.vote = vote;
        updateView();
    }

    void updateView() {
        if (vote != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            StringBuilder sb = new StringBuilder();
            sb.append(vote.getTitle());
            sb.append(" ");
            // The length of originText is where the placeholder goes. For example, title "Lunch"
            // gives "Lunch " (length 6), so the icon span covers index 6 to 7, which is the "x".
            String originText = sb.toString();
            ssb.append(originText);
            // placeholder character that the icon span replaces
            ssb.append("x");

            DrawableImageSpan span;
            // The vote picks one of two icon drawables. The cast requires the resource to be a
            // BitmapDrawable, and the span is sized to the bitmap's pixel width and height.
            if (vote.usesPrimaryTitleIcon()) {
                BitmapDrawable bmp = (BitmapDrawable) ResourceUtil.getDrawable(2131236694);
                span = new DrawableImageSpan(bmp, bmp.getBitmap().getWidth(), bmp.getBitmap().getHeight());
            } else {
                BitmapDrawable bmp = (BitmapDrawable) ResourceUtil.getDrawable(2131236695);
                span = new DrawableImageSpan(bmp, bmp.getBitmap().getWidth(), bmp.getBitmap().getHeight());
            }

            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not grow the span,
            // so the span stays on the single placeholder character.
            ssb.setSpan(span, originText.length(), originText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(ssb);

            // The callback compares this captured reference with the field using ==, not equals.
            final Vote requestedVote = vote;
            IUserManager$_CC.get().getUserByIdWithScene(vote.getCreatorVid(), 4, 0L, new IGetUserCallback() {
                @Override
                public void onResult(int errorCode, User user) {
                    // A nonzero error code or a null user leaves infoView unchanged. It is not
                    // cleared here, so it keeps any earlier text.
                    if (errorCode == 0 && user != null && requestedVote == vote) {
                        StringBuilder sb = new StringBuilder();
                        ConversationID conversationID = null;
                        // The callback writes only while the `vote` field still holds the vote the
                        // request was made for. After a later setData the result is dropped.
                        if (vote != null && vote.getConversationInfo() != null) {
                            // When the vote has conversation info, a ConversationID of kind 1 is
                            // built from its convid for the nickname lookup. Otherwise null is
                            // passed.
                            conversationID = new ConversationID(1, vote.getConversationInfo().convid);
                        }
                        sb.append(user.getDisplayName(IConversation$_CC.get().getConversationNickName(user.getRemoteId(), conversationID), false, 0));
                        sb.append(" ・ ");
                        // The create time is multiplied by 1000L, which turns seconds into the
                        // milliseconds the formatter takes. The L keeps the product in long
                        // arithmetic.
                        sb.append(DateFormatter.formatDate("yyyy-MM-dd", vote.getCreateTime() * 1000L));
                        sb.append(" ・ ");
                        sb.append(ResourceUtil.getString(2131833802, vote.getVotedCount()));
                        infoView.setText(sb.toString());
                    }
                }
            });
            // The label shows fixed resource text only when hasStatusLabel is true. Otherwise it
            // is GONE, so it takes no space.
            if (vote.hasStatusLabel()) {
                statusView.setVisibility(VISIBLE);
                statusView.setText(ResourceUtil.getString(2131833787));
            } else {
                statusView.setVisibility(GONE);
            }
        } else {
            titleView.setText("");
            infoView.setText("");
            statusView.setVisibility(GONE);
        }
    }

    TextView titleView;
    TextView infoView;
    TextView statusView;
}
