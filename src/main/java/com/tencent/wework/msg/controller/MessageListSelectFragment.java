/*
 * Message list fragment in selection mode for MessageListSelectActivity. initView switches the
 * list into a select state and shows the select actions. The top bar carries a single confirm
 * button with action 32, which leads to onConfirm; that saves the adapter's selected items for the
 * caller and finishes. initData clears any earlier selection first.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;

import unnamed.ViewUtils;

public class MessageListSelectFragment extends MessageListFragment {

    @Override
    public void initView() {
        super.initView();
        this.updateSelectState(2, false, null);
        ViewUtils.show(findViewById(R.id.message_list_select_list_actions_layout));
    }

    @Override
    protected boolean isEnterpriseToolsPanelShown() {
        return false;
    }

    @Override
    protected void showTopBarTip(Drawable bg, CharSequence text, int resId, CharSequence topic, boolean animate) {
        // Ignores all its arguments and only shows the top tip bar.
        ViewUtils.show(getTopTipBar(false));
    }

    @Override
    protected int getLayoutType() {
        return 0;
    }

    @Override
    protected boolean canShowVoipButton() {
        return false;
    }

    @Override
    protected boolean isTopAreaVisible() {
        return true;
    }

    @Override
    protected boolean isNormalMode() {
        return false;
    }

    @Override
    protected void updateTopBar() {
        super.updateTopBar();
        // Right buttons are reset first so the confirm button is the only one; its action 32 is
        // matched in onTopBarViewButtonClicked.
        getTopBar().resetTopBarRightButtons();
        getTopBar().setButton(32, 0, R.string.select_msg_ok);
    }

    @Override
    protected boolean updateTopbarInputState() {
        return false;
    }

    @Override
    protected void updateInputBarState() {
        ViewUtils.show(getSingleTabSwitch(false));
        ViewUtils.show(getMultiTabSwitch(false));
        ViewUtils.show(super.messageEditBar);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The returned list is discarded; the call only clears a selection left from an earlier
        // run.
        MessageListSelectActivity.takeSelectedList();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int action) {
        switch (action) {
            // Action 32 is the confirm button added in updateTopBar.
            case 32:
                this.onConfirm();
                break;

            case 1:
                this.doFinish(true);
                break;

            default:
                super.onTopBarViewButtonClicked(v, action);
                break;
        }
    }

    /**
     * Stores the selection before setResult(Activity.RESULT_OK) and finishing, so the caller finds it when the
     * result arrives.
     */
    protected void onConfirm() {
        MessageListSelectActivity.setSelectedList(this.messageAdapter.getSelectedItems());
        this.getActivity().setResult(Activity.RESULT_OK);
        this.doFinish(true);
    }

    @Override
    protected void doFinish(boolean back) {
        // Always passes true, whatever value of back was given.
        super.doFinish(true);
    }
}
