/*
 * Shows a clock-reached notice as a single text row with no time, no check box and no long click.
 * Tapping the content opens its detail through ClockReachedNavigator with the remote id held by
 * the base view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.widget.TextView;

import unnamed.ClockReachedNavigator;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListClockReachedItemView extends MessageListBaseItemView {
    public MessageListClockReachedItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494881;
    }

    @Override
    public int getType() {
        return 29;
    }

    /**
     * The content layout's root must be a TextView, or this cast fails as soon as setContent runs
     * during bind.
     */
    private TextView getContentTextView() {
        return (TextView) getContentView2();
    }

    @Override
    protected boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public void bindConversationItem(ConversationItem convItem, MessageItem msgItem) {
        super.bindConversationItem(convItem, msgItem);

        this.setContent(msgItem.getContent());
    }

    @Override
    protected boolean canShowCheckBox() {
        return false;
    }


    @Override
    protected void onContentClick() {
        // Base click handling runs first, then the detail is opened with extraRemoteId from the
        // base view.
        super.onContentClick();

        this.openDetail(extraRemoteId);
    }

    // This item shows no time.
    @Override
    public void setTime(String time) {
    }

    public void setContent(CharSequence content) {
        getContentTextView().setText(content);
    }


    private void openDetail(long id) {
        ClockReachedNavigator.open(getContext(), id);
    }
}
