/*
 * WeApp notification conversation fragment: fixed layout type, VoIP button allowed, and normal
 * mode with the top area shown. Group settings open through CommonAppConvMenuActivity. The input
 * bar shows the edit bar and the single tab switch. initView reapplies that input bar state after
 * the parent has set up the view.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.controller.CommonAppConvMenuActivity;

import unnamed.ViewUtils;

public class MessageListWeAppNotificationFragment extends MessageListFragment {
    @Override
    protected int getLayoutType() {
        return 2131236441;
    }

    @Override
    protected boolean canShowVoipButton() {
        return true;
    }

    @Override
    protected boolean isNormalMode() {
        return true;
    }

    @Override
    protected boolean isTopAreaVisible() {
        return true;
    }

    @Override
    protected void navToGroupSetting() {
        CommonAppConvMenuActivity.start(getActivity(), 10061L, 0);
    }

    @Override
    protected boolean updateTopbarInputState() {
        return false;
    }

    @Override
    protected void updateInputBarState() {
        ViewUtils.show(messageEditBar);
        ViewUtils.show(getMultiTabSwitch(false));
        ViewUtils.show(getSingleTabSwitch(true));
    }

    @Override
    public void initView() {
        super.initView();
        updateInputBarState();
    }
}
