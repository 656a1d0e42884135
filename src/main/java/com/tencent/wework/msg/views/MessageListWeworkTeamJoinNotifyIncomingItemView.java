/*
 * Incoming team-join notification item, view type 25, that renders its content through an embedded
 * MessageListJoinNotifyView. setJoinNotifyContent lets the base class run first and then copies
 * the title and description into the child. It picks status text, color and icon from
 * headerRegion. The child is also the item's click target.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class MessageListWeworkTeamJoinNotifyIncomingItemView extends MessageListJoinNotifyBaseItemView {
    private MessageListJoinNotifyView joinNotifyView = null;

    public MessageListWeworkTeamJoinNotifyIncomingItemView(final Context context) {
        super(context);
    }

    @Override
    protected View getClickTarget() {
        return getMessageListJoinNotifyItemView();
    }

    /**
     * Looked up on first use and cached, so the first call must come after initLayout has inflated
     * the layout.
     */
    protected final MessageListJoinNotifyView getMessageListJoinNotifyItemView() {
        if (joinNotifyView == null) {
            joinNotifyView = (MessageListJoinNotifyView) findViewById(MessageListJoinNotifyBaseItemView.JoinNotifyConstants.joinNotifyLayoutId);
        }
        return joinNotifyView;
    }

    @Override
    public int getType() {
        return 25;
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {
        return inflater.inflate(R.layout.b6k, this);
    }

    @Override
    public void setJoinNotifyContent(final CharSequence greatText, final String iconUrl, final CharSequence viewBtnText, final CharSequence actionText, final int headerRegion) {
        // The base class runs before the child is updated.
        super.setJoinNotifyContent(greatText, iconUrl, viewBtnText, actionText, headerRegion);

        // The child is updated only when ViewUtils accepts it.
        if (ViewUtils.isValid(getMessageListJoinNotifyItemView())) {
            getMessageListJoinNotifyItemView().setTitle(greatText);
            // The icon is set with an empty URL and the default corp-notify drawable rather than
            // from iconUrl.
            getMessageListJoinNotifyItemView().setIconUrl("", R.drawable.message_item_corp_notify_default_icon, true);
            getMessageListJoinNotifyItemView().setDescription(actionText);

            // Region 2 and region 1 each select their own string, color and drawable; any other
            // value clears the status text, passing 0 for both the color and the drawable.
            if (headerRegion == 2) {
                getMessageListJoinNotifyItemView().setStatText(ResourceUtil.getString(R.string.bhx), getContext().getResources().getColor(R.color.bp), R.drawable.a7y);
            } else if (headerRegion == 1) {
                getMessageListJoinNotifyItemView().setStatText(ResourceUtil.getString(R.string.biw), getContext().getResources().getColor(R.color.bu), R.drawable.a80);
            } else {
                getMessageListJoinNotifyItemView().setStatText("", 0, 0);
            }
        }
    }
}
